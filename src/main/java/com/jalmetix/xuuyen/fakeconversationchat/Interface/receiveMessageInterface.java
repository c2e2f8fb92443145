/*
 * Group chat callbacks naming the member: receive, image or sticker, voice seconds, emoji.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface receiveMessageInterface {
    void receiveGroup(String name);
    void sendGroupImage(String name,boolean isStick);
    void senVoiceGroup(String name, int seconds);
    void sendGroupEmoji(String name);

}
