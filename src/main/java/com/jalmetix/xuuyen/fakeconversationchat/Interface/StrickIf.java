/*
 * Callback handing over the file path of a chosen sticker.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface StrickIf {
    void getStickPath(String pathStick);
}
