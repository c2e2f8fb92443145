package com.jalmetix.xuuyen.fakeconversationchat.Interface;

/**
 * Callbacks from the message list to its host screen; positions are list indexes, and language is
 * the one whose pattern the time row is written in.
 */
public interface MessageInterface {
    void setHintReceive(boolean receive);
    void editMessage(int position,boolean reacted,int reactName);
    void showPickDateTimeDialog(int startDay, int startMonth, int startYear,int startHour,int startMin,String language,boolean isSend,int position);
    void viewImage(String path);
    void intentToCall(String name);
    void intentToGroupVideoCall(String name);
    void intentToGroupCall(String name);
    void intentToVideoCall(String name);
    void toEditProfile();

}
