/*
 * Fills the @BindView fields of a PushNotification from a view tree using ButterKnife, and clears
 * them again on unbind. The one-argument constructor searches from the activity's decor view. The
 * two-argument constructor looks up each id and casts the view to its field's type, failing if a
 * required view is missing or has another type.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class PushNotification_ViewBinding implements Unbinder {
  private PushNotification target;

  public PushNotification_ViewBinding(PushNotification target) {
    // Searching from the decor view reaches every view in the activity's window, so this must run
    // after the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PushNotification_ViewBinding(PushNotification target, View source) {
    this.target = target;

    target.lnBack = Utils.findRequiredViewAsType(source, R.id.lnBack, "field 'lnBack'", LinearLayout.class);
    target.lnPush = Utils.findRequiredViewAsType(source, R.id.ln_push, "field 'lnPush'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
    target.rdgNotiType = Utils.findRequiredViewAsType(source, R.id.rdg_call_option, "field 'rdgNotiType'", RadioGroup.class);
    target.rdOnce = Utils.findRequiredViewAsType(source, R.id.rd_incoming, "field 'rdOnce'", RadioButton.class);
    target.rdRie = Utils.findRequiredViewAsType(source, R.id.rd_outgoing, "field 'rdRie'", RadioButton.class);
    target.spinnerTime = Utils.findRequiredViewAsType(source, R.id.spinner_time, "field 'spinnerTime'", Spinner.class);
    target.conParrent = Utils.findRequiredViewAsType(source, R.id.consParent, "field 'conParrent'", ConstraintLayout.class);
    target.txtCrNo = Utils.findRequiredViewAsType(source, R.id.txt_create_a_call, "field 'txtCrNo'", TextView.class);
  }

  @Override
  public void unbind() {
    PushNotification target = this.target;
    // target is nulled before the fields are cleared, so a second call sees null and throws
    // instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnBack = null;
    target.lnPush = null;
    target.imgBack = null;
    target.rdgNotiType = null;
    target.rdOnce = null;
    target.rdRie = null;
    target.spinnerTime = null;
    target.conParrent = null;
    target.txtCrNo = null;
  }
}
