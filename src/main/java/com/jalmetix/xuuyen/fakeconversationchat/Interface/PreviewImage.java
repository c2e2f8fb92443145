package com.jalmetix.xuuyen.fakeconversationchat.Interface;

/**
 * Sends the previewed image, with the oneshot and event flags passed through unchanged.
 */
public interface PreviewImage {
    void sendImage(boolean oneshot,boolean event);
}
