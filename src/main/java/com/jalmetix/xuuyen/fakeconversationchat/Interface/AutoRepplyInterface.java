package com.jalmetix.xuuyen.fakeconversationchat.Interface;

import com.jalmetix.xuuyen.fakeconversationchat.Models.SimpleMessage;

import java.util.List;

/**
 * Starts an auto-reply run over the given messages: a reply after replyAfter messages, replyCount
 * replies at a time, and typing 1 to show the typing row, 0 not.
 */
public interface AutoRepplyInterface {
    void startAutoRep(List<SimpleMessage> messages,int replyAfter,int replyCount,int typing);
}
