/*
 * Callbacks to add or edit a member, each passed one Member.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

import java.lang.reflect.Member;

public interface AddMemberIf  {
    void addMem(Member member);
    void editMem(Member member);
}
