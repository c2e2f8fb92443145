package com.jalmetix.xuuyen.fakeconversationchat.Interface;

/**
 * Group-chat send callbacks for text, image, voice and emoji.
 */
public interface receiveMessageInterface {
    void receiveGroup(String aahihihi);
    void sendGroupImage(String path,boolean oneshot);
    void senVoiceGroup(String path, int s);
    void sendGroupEmoji(String emoji);

}
