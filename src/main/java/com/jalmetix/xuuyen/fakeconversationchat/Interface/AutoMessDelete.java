/*
 * Callbacks to edit a message's text or delete it, by list position.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface AutoMessDelete {
    void edit(int position,String content);
    void delete(int position);
}
