package com.jalmetix.xuuyen.fakeconversationchat.Interface;

/**
 * Callbacks from the message list to its host screen; positions are list indexes, and tvId names
 * the view whose date and time is being changed.
 */
public interface MessageInterface {
    void setHintReceive(boolean receive);
    void editMessage(int positon,boolean me,int message);
    void showPickDateTimeDialog(int startYear, int startMonth, int startDay,int startHour,int startMin,String tvId,boolean isSend,int positions);
    void viewImage(String path);
    void intentToCall(String name);
    void intentToGroupVideoCall(String name);
    void intentToGroupCall(String name);
    void intentToVideoCall(String name);
    void toEditProfile();

}
