/*
 * Finds each view the chat screen uses in a layout hierarchy and stores it in a field of the given
 * ChatActivity, then clears those same fields on unbind. The one-argument constructor takes the
 * activity window's decor view as the search root and passes it to the two-argument constructor,
 * which does all the lookups. unbind reverses them and may run only once per binding object. The
 * activity's view fields are the shared state: they are set and nulled here, so a field added to
 * one list needs a matching line in the other.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

/**
 * Implements butterknife's Unbinder, so a caller that keeps this object can release every bound
 * view reference with one call.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set by the constructor and nulled by unbind, and that
   * null is also the record that unbinding already happened.
   */
  private ChatActivity target;

  /**
   * The decor view is searched as a whole, so the activity's layout must already be in the window.
   * If a required view is not in that hierarchy yet, the first lookup that misses it throws.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by its R.id under source, throws IllegalStateException naming the
   * quoted field if the id is absent, and casts the view to the given class, also failing if the
   * view has another type. Lookups run in order, so a failure part way leaves the earlier fields
   * of target already assigned.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    // Kept so unbind can later reach the same activity and clear the fields assigned below.
    this.target = target;

    target.carEnterMess = Utils.findRequiredViewAsType(source, R.id.carEnterMess, "field 'carEnterMess'", CardView.class);
    target.carActive = Utils.findRequiredViewAsType(source, R.id.carActive, "field 'carActive'", CardView.class);
    target.carActiveSmall = Utils.findRequiredViewAsType(source, R.id.carActiveSmall, "field 'carActiveSmall'", CardView.class);
    target.carActiveBig = Utils.findRequiredViewAsType(source, R.id.carActiveBig, "field 'carActiveBig'", CardView.class);
    target.carStory = Utils.findRequiredViewAsType(source, R.id.carStory, "field 'carStory'", CardView.class);
    target.carFooter = Utils.findRequiredViewAsType(source, R.id.carFooter, "field 'carFooter'", CardView.class);
    target.carFooterBlock = Utils.findRequiredViewAsType(source, R.id.carFooterBlock, "field 'carFooterBlock'", CardView.class);
    // Resource ids do not always match field names: car_top feeds carTop, and carTopGroup and
    // carBotGroup feed carGrTop and carGrBot. Renaming a field or an id means editing only its own
    // side of the call.
    target.carTop = Utils.findRequiredViewAsType(source, R.id.car_top, "field 'carTop'", CardView.class);
    target.carBigAvt = Utils.findRequiredViewAsType(source, R.id.carBigAvt, "field 'carBigAvt'", CardView.class);
    target.carGrTop = Utils.findRequiredViewAsType(source, R.id.carTopGroup, "field 'carGrTop'", CardView.class);
    target.carGrBot = Utils.findRequiredViewAsType(source, R.id.carBotGroup, "field 'carGrBot'", CardView.class);
    target.carAvatar = Utils.findRequiredViewAsType(source, R.id.carAvatar, "field 'carAvatar'", CardView.class);
    target.carMem3 = Utils.findRequiredViewAsType(source, R.id.carMem3, "field 'carMem3'", CardView.class);
    target.conAvatarMem = Utils.findRequiredViewAsType(source, R.id.conAvatarMem, "field 'conAvatarMem'", ConstraintLayout.class);
    target.conFirst = Utils.findRequiredViewAsType(source, R.id.conFirst, "field 'conFirst'", ConstraintLayout.class);
    target.consParent = Utils.findRequiredViewAsType(source, R.id.consParent, "field 'consParent'", ConstraintLayout.class);
    target.conAction = Utils.findRequiredViewAsType(source, R.id.conAction, "field 'conAction'", ConstraintLayout.class);
    target.edtEnterMessage = Utils.findRequiredViewAsType(source, R.id.edtEnterMessage, "field 'edtEnterMessage'", EditText.class);
    target.ivAvatarMem1 = Utils.findRequiredViewAsType(source, R.id.ivAvatarMem1, "field 'ivAvatarMem1'", ImageView.class);
    target.ivAvatarMem2 = Utils.findRequiredViewAsType(source, R.id.ivAvatarMem2, "field 'ivAvatarMem2'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.ivVideoCall = Utils.findRequiredViewAsType(source, R.id.ivVideoCall, "field 'ivVideoCall'", ImageView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.ivMoreApp = Utils.findRequiredViewAsType(source, R.id.ivMoreApp, "field 'ivMoreApp'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.imgExpand, "field 'imgExpand'", ImageView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivSmallAvatar = Utils.findRequiredViewAsType(source, R.id.ivSmallAvatar, "field 'ivSmallAvatar'", ImageView.class);
    target.ivBigAvatar = Utils.findRequiredViewAsType(source, R.id.ivBigAvatar, "field 'ivBigAvatar'", ImageView.class);
    target.ivStory = Utils.findRequiredViewAsType(source, R.id.ivStory, "field 'ivStory'", ImageView.class);
    target.ivGroupTop = Utils.findRequiredViewAsType(source, R.id.ivGroupTop, "field 'ivGroupTop'", ImageView.class);
    target.ivGroupBot = Utils.findRequiredViewAsType(source, R.id.ivGroupBot, "field 'ivGroupBot'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.ivVerified, "field 'ivVerified'", ImageView.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.lnBack, "field 'lnBack'", LinearLayout.class);
    target.lnExpand = Utils.findRequiredViewAsType(source, R.id.lnExpand, "field 'lnExpand'", LinearLayout.class);
    target.lnLike = Utils.findRequiredViewAsType(source, R.id.lnLike, "field 'lnLike'", LinearLayout.class);
    target.lnViewProfile = Utils.findRequiredViewAsType(source, R.id.lnViewProfile, "field 'lnViewProfile'", LinearLayout.class);
    target.lnImage = Utils.findRequiredViewAsType(source, R.id.lnImage, "field 'lnImage'", LinearLayout.class);
    // The id ln_camere feeds the field lnCamera. The quoted string repeats the Java field name, so
    // a failed lookup reports the field rather than the id.
    target.lnCamera = Utils.findRequiredViewAsType(source, R.id.ln_camere, "field 'lnCamera'", LinearLayout.class);
    target.lnMic = Utils.findRequiredViewAsType(source, R.id.lnMic, "field 'lnMic'", LinearLayout.class);
    target.lnMoreApp = Utils.findRequiredViewAsType(source, R.id.lnMoreApp, "field 'lnMoreApp'", LinearLayout.class);
    target.lnCall = Utils.findRequiredViewAsType(source, R.id.lnCall, "field 'lnCall'", LinearLayout.class);
    target.lnVideoCall = Utils.findRequiredViewAsType(source, R.id.lnVideoCall, "field 'lnVideoCall'", LinearLayout.class);
    // Despite its prefix, btnBack is looked up as a LinearLayout, so the layout's btnBack view
    // must be a LinearLayout or a subclass of it, or the cast check throws.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.lnInfo, "field 'lnInfo'", LinearLayout.class);
    target.lnSticker = Utils.findRequiredViewAsType(source, R.id.lnSticker, "field 'lnSticker'", LinearLayout.class);
    target.lnNun = Utils.findRequiredViewAsType(source, R.id.lnNun, "field 'lnNun'", LinearLayout.class);
    // The progress bar field prLoad is bound from the id load, not from an id matching its name.
    target.prLoad = Utils.findRequiredViewAsType(source, R.id.load, "field 'prLoad'", ProgressBar.class);
    target.reMessages = Utils.findRequiredViewAsType(source, R.id.reMessages, "field 'reMessages'", RecyclerView.class);
    // lnBackground is cast to RelativeLayout, not LinearLayout, so changing that view's class in
    // the layout requires changing the class argument here too.
    target.lnBackground = Utils.findRequiredViewAsType(source, R.id.lnBackground, "field 'lnBackground'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tvBlock, "field 'tvBlock'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    // tvActive is read from txt_active, and tvWork below from txt_work_x, which are two more
    // places where the id and field names differ.
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.txt_active, "field 'tvActive'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvAreFriend = Utils.findRequiredViewAsType(source, R.id.tvAreFriend, "field 'tvAreFriend'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.txt_work_x, "field 'tvWork'", TextView.class);
    target.tvFb = Utils.findRequiredViewAsType(source, R.id.tvFb, "field 'tvFb'", TextView.class);
    target.tvMoreMem = Utils.findRequiredViewAsType(source, R.id.tvMoreMem, "field 'tvMoreMem'", TextView.class);
    target.tvViewProfile = Utils.findRequiredViewAsType(source, R.id.tvViewProfile, "field 'tvViewProfile'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the view fields can still be cleared after this.target is reset to
    // null.
    ChatActivity target = this.target;
    // A second call to unbind on the same binding throws instead of doing nothing, because the
    // null target is the only sign that the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that, once unbind returns, this binding no longer
    // references the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be collected
    // even if the activity object lives on. Code in ChatActivity must not use these fields after
    // unbind.
    target.carEnterMess = null;
    target.carActive = null;
    target.carActiveSmall = null;
    target.carActiveBig = null;
    target.carStory = null;
    target.carFooter = null;
    target.carFooterBlock = null;
    target.carTop = null;
    target.carBigAvt = null;
    target.carGrTop = null;
    target.carGrBot = null;
    target.carAvatar = null;
    target.carMem3 = null;
    target.conAvatarMem = null;
    target.conFirst = null;
    target.consParent = null;
    target.conAction = null;
    target.edtEnterMessage = null;
    target.ivAvatarMem1 = null;
    target.ivAvatarMem2 = null;
    target.ivBack = null;
    target.ivCall = null;
    target.ivVideoCall = null;
    target.ivInfo = null;
    target.ivMoreApp = null;
    target.ivCamera = null;
    target.ivImage = null;
    target.ivVoice = null;
    target.imgExpand = null;
    target.ivEmoji = null;
    target.ivBackGround = null;
    target.ivLike = null;
    target.ivSmallAvatar = null;
    target.ivBigAvatar = null;
    target.ivStory = null;
    target.ivGroupTop = null;
    target.ivGroupBot = null;
    target.ivVerified = null;
    target.lnBack = null;
    target.lnExpand = null;
    target.lnLike = null;
    target.lnViewProfile = null;
    target.lnImage = null;
    target.lnCamera = null;
    target.lnMic = null;
    target.lnMoreApp = null;
    target.lnCall = null;
    target.lnVideoCall = null;
    target.btnBack = null;
    target.lnInfo = null;
    target.lnSticker = null;
    target.lnNun = null;
    target.prLoad = null;
    target.reMessages = null;
    target.lnBackground = null;
    target.scroll = null;
    target.tvBlock = null;
    target.tvLastName = null;
    target.tvActive = null;
    target.tvFullName = null;
    target.tvAreFriend = null;
    target.tvSchool = null;
    target.tvWork = null;
    target.tvFb = null;
    target.tvMoreMem = null;
    // The clearing list mirrors the constructor's assignments one for one. A field bound above but
    // left out here would keep its view reference after unbind.
    target.tvViewProfile = null;
  }
}
