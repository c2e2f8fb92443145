package com.jalmetix.xuuyen.fakeconversationchat.Interface;

/**
 * Sends the previewed image: me is true when this user sends it, isStick when it is a sticker.
 */
public interface PreviewImage {
    void sendImage(boolean me,boolean isStick);
}
