/*
 * Declares callbacks that change or add a group video by position.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall;

public interface VideoGroupInterface {
    void changeVideo(int position);
    void addVideo(int position);
}
