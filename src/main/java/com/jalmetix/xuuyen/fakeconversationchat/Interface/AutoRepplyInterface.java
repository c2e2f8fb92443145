package com.jalmetix.xuuyen.fakeconversationchat.Interface;

import com.jalmetix.xuuyen.fakeconversationchat.Models.SimpleMessage;

import java.util.List;

/**
 * Starts an auto-reply run over the given messages, using the id, send and delay values passed in.
 */
public interface AutoRepplyInterface {
    void startAutoRep(List<SimpleMessage> messages,int id,int send,int delay);
}
