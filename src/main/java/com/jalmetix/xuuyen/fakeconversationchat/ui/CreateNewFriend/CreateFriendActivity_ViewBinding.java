/*
 * Binds the views of a CreateFriendActivity layout to the activity's fields by resource id, and
 * later clears them. The constructor performs every lookup at once, so the activity's content view
 * must already be set, and any missing or mistyped view makes construction fail. unbind nulls the
 * same fields and detaches the binder from its activity, so it can succeed only once per binding.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jalmetix.xuuyen.fakeconversationchat.R;

/**
 * Implements butterknife's Unbinder, so a holder can release the bindings through that interface.
 */
public class CreateFriendActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second call is detected.
   */
  private CreateFriendActivity target;

  public CreateFriendActivity_ViewBinding(CreateFriendActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the listed ids, such as an inflated root.
   */
  public CreateFriendActivity_ViewBinding(CreateFriendActivity target, View source) {
    this.target = target;

    // Each call looks up one id under source and casts it to the given class; the quoted field
    // name goes into the exception if the view is absent or of another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivStory = Utils.findRequiredViewAsType(source, R.id.ivStory, "field 'ivStory'", ImageView.class);
    target.ivFriend = Utils.findRequiredViewAsType(source, R.id.ivFriend, "field 'ivFriend'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.ivVerified, "field 'ivVerified'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.ivSave, "field 'ivSave'", ImageView.class);
    // The field and the id differ here: tvSetProfilePicture receives the view whose id is
    // tvChangeColor.
    target.tvSetProfilePicture = Utils.findRequiredViewAsType(source, R.id.tvChangeColor, "field 'tvSetProfilePicture'", TextView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tvWork, "field 'tvWork'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tvActive, "field 'tvActive'", TextView.class);
    target.tvToolBar = Utils.findRequiredViewAsType(source, R.id.tvToolBar, "field 'tvToolBar'", TextView.class);
    target.tvStory = Utils.findRequiredViewAsType(source, R.id.tvStory, "field 'tvStory'", TextView.class);
    target.tvMute = Utils.findRequiredViewAsType(source, R.id.tvMute, "field 'tvMute'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.lnBack, "field 'lnBack'", LinearLayout.class);
    target.lnSave = Utils.findRequiredViewAsType(source, R.id.lnSave, "field 'lnSave'", LinearLayout.class);
    target.lnUpImgStr = Utils.findRequiredViewAsType(source, R.id.lnUpImgStr, "field 'lnUpImgStr'", LinearLayout.class);
    target.lnThemeView = Utils.findRequiredViewAsType(source, R.id.lnThemeView, "field 'lnThemeView'", LinearLayout.class);
    target.lnBlank = Utils.findRequiredViewAsType(source, R.id.lnBlank, "field 'lnBlank'", LinearLayout.class);
    // Here too the names differ: consActive and consStory bind to the ids consPopActive and
    // consPopStory.
    target.consActive = Utils.findRequiredViewAsType(source, R.id.consPopActive, "field 'consActive'", ConstraintLayout.class);
    target.consStory = Utils.findRequiredViewAsType(source, R.id.consPopStory, "field 'consStory'", ConstraintLayout.class);
    // LabeledSwitch comes from the angads25 toggle library; the layout must declare these ids with
    // that type.
    target.swFriend = Utils.findRequiredViewAsType(source, R.id.swFriend, "field 'swFriend'", LabeledSwitch.class);
    target.swActive = Utils.findRequiredViewAsType(source, R.id.swActive, "field 'swActive'", LabeledSwitch.class);
    target.swStory = Utils.findRequiredViewAsType(source, R.id.swStory, "field 'swStory'", LabeledSwitch.class);
    target.swMute = Utils.findRequiredViewAsType(source, R.id.swMute, "field 'swMute'", LabeledSwitch.class);
    target.swBlock = Utils.findRequiredViewAsType(source, R.id.swBlock, "field 'swBlock'", LabeledSwitch.class);
    // edtName through edtOnline are bound as EditText, so changing any of them to another widget
    // type in the layout fails at this point.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edtSchool, "field 'edtSchool'", EditText.class);
    target.edtWork = Utils.findRequiredViewAsType(source, R.id.edtWork, "field 'edtWork'", EditText.class);
    target.edtOnline = Utils.findRequiredViewAsType(source, R.id.edtOnline, "field 'edtOnline'", EditText.class);
    // reParent is bound as a RelativeLayout; if the XML changes that view's type, this line must
    // change with it.
    target.reParent = Utils.findRequiredViewAsType(source, R.id.reParent, "field 'reParent'", RelativeLayout.class);
    // The seven CardView fields are bound last; the order has no effect because each lookup is
    // independent.
    target.carName = Utils.findRequiredViewAsType(source, R.id.carName, "field 'carName'", CardView.class);
    target.carFriend = Utils.findRequiredViewAsType(source, R.id.carFriend, "field 'carFriend'", CardView.class);
    target.carOnline = Utils.findRequiredViewAsType(source, R.id.carOnline, "field 'carOnline'", CardView.class);
    target.carStory = Utils.findRequiredViewAsType(source, R.id.carStory, "field 'carStory'", CardView.class);
    target.carMute = Utils.findRequiredViewAsType(source, R.id.carMute, "field 'carMute'", CardView.class);
    target.carSchool = Utils.findRequiredViewAsType(source, R.id.carSchool, "field 'carSchool'", CardView.class);
    // A new field in the activity needs a lookup here and a matching null in unbind.
    target.carWork = Utils.findRequiredViewAsType(source, R.id.carWork, "field 'carWork'", CardView.class);
  }

  @Override
  public void unbind() {
    CreateFriendActivity target = this.target;
    // Throws on a second unbind rather than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder no longer keeps the activity reachable.
    this.target = null;

    // Drops every bound view reference, so the activity's fields no longer hold the views after
    // unbind.
    target.ivAvatar = null;
    target.ivStory = null;
    target.ivFriend = null;
    target.ivVerified = null;
    target.ivBack = null;
    target.ivSave = null;
    target.tvSetProfilePicture = null;
    target.tvFriend = null;
    target.tvSchool = null;
    target.tvWork = null;
    target.tvName = null;
    target.tvActive = null;
    target.tvToolBar = null;
    target.tvStory = null;
    target.tvMute = null;
    target.tvTheme = null;
    target.lnBack = null;
    target.lnSave = null;
    target.lnUpImgStr = null;
    target.lnThemeView = null;
    target.lnBlank = null;
    target.consActive = null;
    target.consStory = null;
    target.swFriend = null;
    target.swActive = null;
    target.swStory = null;
    target.swMute = null;
    target.swBlock = null;
    target.edtName = null;
    target.edtSchool = null;
    target.edtWork = null;
    target.edtOnline = null;
    target.reParent = null;
    target.carName = null;
    target.carFriend = null;
    target.carOnline = null;
    target.carStory = null;
    target.carMute = null;
    target.carSchool = null;
    target.carWork = null;
  }
}
