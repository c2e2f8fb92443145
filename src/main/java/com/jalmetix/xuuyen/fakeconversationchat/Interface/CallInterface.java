/*
 * Callbacks to open a call screen by type string, finish, or stop a timer.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface CallInterface {
    void toCallActivity(String type);
    void toCallActivityFromFragment(String type);
    void finish();
    void stopTimer();
}
