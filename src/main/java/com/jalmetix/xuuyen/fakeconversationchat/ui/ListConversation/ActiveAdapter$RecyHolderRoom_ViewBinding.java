/*
 * Connects the four view fields of an ActiveAdapter.RecyHolderRoom to views looked up by id inside
 * a source view, and clears them again in unbind. The constructor fills each field and fails if a
 * view is missing or has the wrong type. unbind may run only once, because a second call throws.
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

public class ActiveAdapter$RecyHolderRoom_ViewBinding implements Unbinder {
  /**
   * This holder is set by the constructor and cleared by unbind. While it is null, the bindings
   * count as released.
   */
  private ActiveAdapter.RecyHolderRoom target;

  @UiThread
  public ActiveAdapter$RecyHolderRoom_ViewBinding(ActiveAdapter.RecyHolderRoom target,
      View source) {
    this.target = target;

    target.consParent = Utils.findRequiredViewAsType(source, R.id.consParent, "field 'consParent'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tvFriendName, "field 'tvFriendName'", TextView.class);
    target.carAvatar = Utils.findRequiredViewAsType(source, R.id.carAvatar, "field 'carAvatar'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveAdapter.RecyHolderRoom target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so this binding keeps neither
    // the holder nor its views alive.
    this.target = null;

    target.consParent = null;
    target.ivAvatar = null;
    target.tvFriendName = null;
    target.carAvatar = null;
  }
}
