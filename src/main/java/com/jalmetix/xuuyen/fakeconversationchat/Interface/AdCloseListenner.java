/*
 * Callback fired once an advertisement has been closed.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface AdCloseListenner {
    public void onAdClose();
}
