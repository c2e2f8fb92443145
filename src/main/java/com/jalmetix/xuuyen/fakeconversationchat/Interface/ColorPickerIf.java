package com.jalmetix.xuuyen.fakeconversationchat.Interface;

/**
 * Callbacks from the picker dialog: a chosen colour code, a chosen emoji, a member removal by list
 * position, and a backup request.
 */
public interface ColorPickerIf {
    void colorPicked(String colorCode);
    void emojiPicked(int emojiId);
    void removeMem(int position);
    void backupData();
}
