/*
 * Callbacks keyed by list position that ChatsAdapter calls on the hosting screen. The adapter also
 * passes them to DialogEditConversation.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;

public interface iChat {

  void refeshListInPosition(int position, Conversation newConversation);

  /**
   * Called by ChatsAdapter from the interstitial-ad callback, with the position captured at bind
   * time.
   */
  void toChatActivity(int position);

  void deleteInposition(int position);

  void showPeopleDialog();


}
