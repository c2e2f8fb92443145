/*
 * A plain data holder: every field has a getter and setter, and nothing is computed or checked. It
 * is built either empty, keeping the defaults below, or through the twenty-argument constructor,
 * which sets each field in declaration order. ChatActivity reads it to draw its header, and on
 * each save it updates lastMessage, lastMessageTime and seenType before writing the row back
 * through SqlManage.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Models;

/**
 * A friend, page or group and the state of its chat. Screens hand it to each other as Gson JSON in
 * the "conversation" extra; for a group, school and work hold the member names and avatars joined
 * by "~". Strings default to "" because callers use them without null checks.
 */
public class Conversation {
    /**
     * Besides identifying the row, the id is the MyJSON key of the message list and part of the
     * "Image" + id folder that holds sent pictures.
     */
    String id = "";
    String name = "";
    String avatar = "";
    boolean isFriend;
    String lastMessage = "";
    /**
     * Holds only the part after the last "-" of the newest message's time.
     */
    String lastMessageTime = "";
    boolean isActive;
    /**
     * Shown in the chat header in place of the ActiveNow text when isActive is false.
     */
    String activeTime = "";
    boolean isMute;
    /**
     * When true, the chat shows the blocked footer instead of the message input.
     */
    boolean isBlock;
    boolean isGroup;
    boolean isStory;
    String story = "";
    boolean isPage;
    boolean isSocial;
    /**
     * ChatActivity sets 0 when the newest real message is mine and 4 when it came from the other
     * side.
     */
    int seenType;
    String school = "";
    /**
     * Shown like school: as entered for a page, after the WorksAt label for a person, and hidden
     * when empty or for a group; in a group this joined avatar list is also handed to every sent
     * message.
     */
    String work = "";
    /**
     * ThemeUtil.isCustomTheme decides whether this names a custom theme, which switches the chat
     * to MessageAdapterCusTheme.
     */
    String theme = "";
    /**
     * Emoji id drawn on the like button and sent, as a string, with each emoji message.
     */
    int emoji;

    /**
     * Gson uses this no-argument constructor, so fields missing from the JSON keep the defaults
     * above.
     */
    public Conversation() {
    }

    /**
     * Passing null for a string argument overwrites its "" default.
     */
    public Conversation(String id, String name, String avatar, boolean isFriend, String lastMessage, String lastMessageTime, boolean isActive, String activeTime, boolean isMute, boolean isBlock, boolean isGroup, boolean isStory, String story, boolean isPage, boolean isSocial, int seenType, String school, String work, String theme, int emoji) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.isFriend = isFriend;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
        this.isActive = isActive;
        this.activeTime = activeTime;
        this.isMute = isMute;
        this.isBlock = isBlock;
        this.isGroup = isGroup;
        this.isStory = isStory;
        this.story = story;
        this.isPage = isPage;
        this.isSocial = isSocial;
        this.seenType = seenType;
        this.school = school;
        this.work = work;
        this.theme = theme;
        this.emoji = emoji;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean isStory() {
        return isStory;
    }

    /**
     * setStory is overloaded: a boolean argument sets the flag, a String the story image path.
     */
    public void setStory(boolean isStory) {
        this.isStory = isStory;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean isPage) {
        this.isPage = isPage;
    }

    public boolean isSocial() {
        return isSocial;
    }

    public void setSocial(boolean isSocial) {
        this.isSocial = isSocial;
    }

    public int getSeenType() {
        return seenType;
    }

    public void setSeenType(int seenType) {
        this.seenType = seenType;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getEmoji() {
        return emoji;
    }

    public void setEmoji(int emoji) {
        this.emoji = emoji;
    }
}
