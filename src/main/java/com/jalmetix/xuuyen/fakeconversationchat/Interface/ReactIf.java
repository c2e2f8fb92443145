/*
 * Callback setting reaction reactId on the item at posId.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface ReactIf {
    void setReact(int posId,int reactId);
}
