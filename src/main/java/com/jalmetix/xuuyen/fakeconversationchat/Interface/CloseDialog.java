/*
 * Callback asking the host to close its dialog.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface CloseDialog {
    public void closeDialog();
}
