/*
 * Connects the group-creation screen's view fields to the widgets in its layout, and later
 * disconnects them. Each `findRequiredViewAsType` call looks up one id under the root view and
 * casts the result to the field's type. If the id is missing or the widget has the wrong type, the
 * call fails with a message that names the quoted field. `unbind` sets every bound field to null
 * and can succeed only once per binding.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jalmetix.xuuyen.fakeconversationchat.R;

public class CreateNewGroup_ViewBinding implements Unbinder {
  /**
   * Stays set while bindings are live; a null value marks them as already cleared.
   */
  private CreateNewGroup target;

  @UiThread
  public CreateNewGroup_ViewBinding(CreateNewGroup target) {
    // Uses the target's window decor view as the search root, so the lookups only find widgets
    // already in the hierarchy. This constructor therefore has to run after the screen's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewGroup_ViewBinding(CreateNewGroup target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.ivMyAvatar, "field 'ivMyAvatar'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.ivSave, "field 'ivSave'", ImageView.class);
    target.tvChangeColor = Utils.findRequiredViewAsType(source, R.id.tvChangeColor, "field 'tvChangeColor'", TextView.class);
    // The field name and the id differ here: `tvGroupName` is bound to `tvName`.
    // `lnColorReview`/`lnThemeView`, `lsMute`/`swMute` and `carEdtName`/`carName` differ the same
    // way. Renaming an id in the layout means updating the matching line here.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvGroupName'", TextView.class);
    target.errAddMem = Utils.findRequiredViewAsType(source, R.id.errAddMem, "field 'errAddMem'", TextView.class);
    target.tvCreateGroup = Utils.findRequiredViewAsType(source, R.id.tvCreateGroup, "field 'tvCreateGroup'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.tvMute = Utils.findRequiredViewAsType(source, R.id.tvMute, "field 'tvMute'", TextView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tvMyName, "field 'tvMyName'", TextView.class);
    target.lnColorReview = Utils.findRequiredViewAsType(source, R.id.lnThemeView, "field 'lnColorReview'", LinearLayout.class);
    target.lnBlank = Utils.findRequiredViewAsType(source, R.id.lnBlank, "field 'lnBlank'", LinearLayout.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.lnBack, "field 'lnBack'", LinearLayout.class);
    target.lnSave = Utils.findRequiredViewAsType(source, R.id.lnSave, "field 'lnSave'", LinearLayout.class);
    target.lnCamera = Utils.findRequiredViewAsType(source, R.id.lnCamera, "field 'lnCamera'", LinearLayout.class);
    target.lsMute = Utils.findRequiredViewAsType(source, R.id.swMute, "field 'lsMute'", LabeledSwitch.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.consAddMem = Utils.findRequiredViewAsType(source, R.id.consAddMem, "field 'consAddMem'", ConstraintLayout.class);
    target.reListMember = Utils.findRequiredViewAsType(source, R.id.reListMember, "field 'reListMember'", RecyclerView.class);
    target.reParent = Utils.findRequiredViewAsType(source, R.id.reParent, "field 'reParent'", RelativeLayout.class);
    target.carCamera = Utils.findRequiredViewAsType(source, R.id.carCamera, "field 'carCamera'", CardView.class);
    target.carEdtName = Utils.findRequiredViewAsType(source, R.id.carName, "field 'carEdtName'", CardView.class);
    target.carMute = Utils.findRequiredViewAsType(source, R.id.carMute, "field 'carMute'", CardView.class);
    target.carMem = Utils.findRequiredViewAsType(source, R.id.carMem, "field 'carMem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewGroup target = this.target;
    // A second call to `unbind` on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer refers to
    // the screen.
    this.target = null;

    // Setting each field to null drops the screen's references to its views after teardown. Any
    // later use of a field on the screen throws `NullPointerException`.
    target.ivAvatar = null;
    target.ivMyAvatar = null;
    target.ivCamera = null;
    target.ivBack = null;
    target.ivSave = null;
    target.tvChangeColor = null;
    target.tvGroupName = null;
    target.errAddMem = null;
    target.tvCreateGroup = null;
    target.tvMember = null;
    target.tvTheme = null;
    target.tvMute = null;
    target.tvMyName = null;
    target.lnColorReview = null;
    target.lnBlank = null;
    target.lnBack = null;
    target.lnSave = null;
    target.lnCamera = null;
    target.lsMute = null;
    target.edtName = null;
    target.consAddMem = null;
    target.reListMember = null;
    target.reParent = null;
    target.carCamera = null;
    target.carEdtName = null;
    target.carMute = null;
    target.carMem = null;
  }
}
