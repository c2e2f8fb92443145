package com.jalmetix.xuuyen.fakeconversationchat.Models;

/**
 * A group member: a name and an avatar path.
 */
public class Member {
    String name;
    /**
     * Avatar path; "" when the group lists fewer avatars than names.
     */
    String avt;

    public Member(String name, String avt) {
        this.name = name;
        this.avt = avt;
    }

    public String getName() {
        return name;
    }

    public String getAvt() {
        return avt;
    }
}
