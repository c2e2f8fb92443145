package com.jalmetix.xuuyen.fakeconversationchat.Models;

/**
 * One scripted auto-reply: the text and who sends it ("friend" or a member's name).
 */
public class SimpleMessage {
    String message;
    /**
     * Matched by name against the group members to find the avatar; a name with no match gets "".
     */
    String by;

    public SimpleMessage(String message, String by) {
        this.message = message;
        this.by = by;
    }

    public String getMessage() {
        return message;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }
}
