/*
 * Looks up fifteen views of ListChatActivity by id and stores them in the activity's fields,
 * including the two RecyclerViews, the people and story buttons, and the unread-count card and
 * text. The one-argument constructor searches the window's decor view. unbind later nulls all
 * fifteen fields, and it may be called only once.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class ListChatActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. It is set to null by unbind so that a repeated call is detected.
   */
  private ListChatActivity target;

  /**
   * The search starts at the window's decor view, so the content view must already be set, or the
   * required lookups throw.
   */
  @UiThread
  public ListChatActivity_ViewBinding(ListChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListChatActivity_ViewBinding(ListChatActivity target, View source) {
    this.target = target;

    target.reOnlineFriend = Utils
        .findRequiredViewAsType(source, R.id.reOnlineFriend, "field 'reOnlineFriend'",
            RecyclerView.class);
    target.reChats = Utils
        .findRequiredViewAsType(source, R.id.reChats, "field 'reChats'", RecyclerView.class);
    target.btnPeople = Utils
        .findRequiredViewAsType(source, R.id.btnPeople, "field 'btnPeople'",
            ConstraintLayout.class);
    target.btnStory = Utils
        .findRequiredViewAsType(source, R.id.btnStory, "field 'btnStory'", ConstraintLayout.class);
    target.carNumUnSeen = Utils
        .findRequiredViewAsType(source, R.id.carNumUnSeen, "field 'carNumUnSeen'", CardView.class);
    target.txtCountNumberUnSeen = Utils
        .findRequiredViewAsType(source, R.id.txtCountNumberUnSeen, "field 'txtCountNumberUnSeen'",
            TextView.class);
    target.ivProfile = Utils
        .findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.consParent = Utils
        .findRequiredViewAsType(source, R.id.consParent, "field 'consParent'",
            ConstraintLayout.class);
    target.tvChats = Utils
        .findRequiredViewAsType(source, R.id.tvChats, "field 'tvChats'", TextView.class);
    target.lnEdit = Utils
        .findRequiredViewAsType(source, R.id.lnEdit, "field 'lnEdit'", LinearLayout.class);
    target.lnCamera = Utils
        .findRequiredViewAsType(source, R.id.lnCamera, "field 'lnCamera'", LinearLayout.class);
    target.ivCamera = Utils
        .findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivEdit = Utils
        .findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.carSearch = Utils
        .findRequiredViewAsType(source, R.id.carSearch, "field 'carSearch'", CardView.class);
    target.carBottom = Utils
        .findRequiredViewAsType(source, R.id.carBottom, "field 'carBottom'", CardView.class);
  }

  /**
   * Releases the activity's references to its views. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ListChatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.reOnlineFriend = null;
    target.reChats = null;
    target.btnPeople = null;
    target.btnStory = null;
    target.carNumUnSeen = null;
    target.txtCountNumberUnSeen = null;
    target.ivProfile = null;
    target.consParent = null;
    target.tvChats = null;
    target.lnEdit = null;
    target.lnCamera = null;
    target.ivCamera = null;
    target.ivEdit = null;
    target.carSearch = null;
    target.carBottom = null;
  }
}
