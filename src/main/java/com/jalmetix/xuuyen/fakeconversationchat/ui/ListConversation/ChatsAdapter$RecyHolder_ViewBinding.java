/*
 * Fills each view field of a ChatsAdapter.RecyHolder from one row's view tree, and clears those
 * fields again. The constructor runs when ButterKnife.bind is called in RecyHolder's constructor.
 * It looks up all eighteen ids under source with Utils.findRequiredViewAsType. That call throws if
 * a view is missing or has the wrong class, so the row layout must contain every id. unbind may
 * run only once, because a second call finds target already null and throws.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class ChatsAdapter$RecyHolder_ViewBinding implements Unbinder {

  /**
   * The holder being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ChatsAdapter.RecyHolder target;

  @UiThread
  public ChatsAdapter$RecyHolder_ViewBinding(ChatsAdapter.RecyHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils
        .findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivNotify = Utils
        .findRequiredViewAsType(source, R.id.ivNotify, "field 'ivNotify'", ImageView.class);
    target.ivSeen = Utils.findRequiredViewAsType(source, R.id.ivSeen, "field 'ivSeen'", ImageView.class);
    target.ivStory = Utils
        .findRequiredViewAsType(source, R.id.ivStory, "field 'ivStory'", ImageView.class);
    target.ivGroupTop = Utils
        .findRequiredViewAsType(source, R.id.ivGroupTop, "field 'ivGroupTop'", ImageView.class);
    target.ivGroupBot = Utils
        .findRequiredViewAsType(source, R.id.ivGroupBot, "field 'ivGroupBot'", ImageView.class);
    target.tvName = Utils
        .findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLastMessage = Utils
        .findRequiredViewAsType(source, R.id.tvLastMessage, "field 'tvLastMessage'",
            TextView.class);
    target.tvPoint = Utils
        .findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvTime = Utils
        .findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.carActive = Utils
        .findRequiredViewAsType(source, R.id.carActive, "field 'carActive'", CardView.class);
    target.carSeen = Utils
        .findRequiredViewAsType(source, R.id.carSeen, "field 'carSeen'", CardView.class);
    target.carStory = Utils
        .findRequiredViewAsType(source, R.id.carStory, "field 'carStory'", CardView.class);
    target.carInStory = Utils
        .findRequiredViewAsType(source, R.id.carInStory, "field 'carInStory'", CardView.class);
    target.carTopGroup = Utils
        .findRequiredViewAsType(source, R.id.carTopGroup, "field 'carTopGroup'", CardView.class);
    target.carBotGroup = Utils
        .findRequiredViewAsType(source, R.id.carBotGroup, "field 'carBotGroup'", CardView.class);
    target.carAvatar = Utils
        .findRequiredViewAsType(source, R.id.carAvatar, "field 'carAvatar'", CardView.class);
    target.consParent = Utils
        .findRequiredViewAsType(source, R.id.consParent, "field 'consParent'",
            ConstraintLayout.class);
  }

  /**
   * Drops the holder's references to the row's views. It must not be called twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatsAdapter.RecyHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the guard above trips on any later call while the
    // local copy is still used below.
    this.target = null;

    target.ivAvatar = null;
    target.ivNotify = null;
    target.ivSeen = null;
    target.ivStory = null;
    target.ivGroupTop = null;
    target.ivGroupBot = null;
    target.tvName = null;
    target.tvLastMessage = null;
    target.tvPoint = null;
    target.tvTime = null;
    target.carActive = null;
    target.carSeen = null;
    target.carStory = null;
    target.carInStory = null;
    target.carTopGroup = null;
    target.carBotGroup = null;
    target.carAvatar = null;
    target.consParent = null;
  }
}
