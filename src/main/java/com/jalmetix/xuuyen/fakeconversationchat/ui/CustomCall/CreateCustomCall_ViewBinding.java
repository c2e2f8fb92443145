/*
 * Connects CreateCustomCall's @BindView fields to their views and disconnects them again. The
 * constructor looks up each view id in the given root with findRequiredViewAsType, which fails
 * when an id is missing or has the wrong type. unbind sets every field to null and forbids a
 * second call.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class CreateCustomCall_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings have already been cleared.
   */
  private CreateCustomCall target;

  /**
   * Using the window's decor view as the root lets the lookups reach every view in the activity's
   * content.
   */
  public CreateCustomCall_ViewBinding(CreateCustomCall target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCustomCall_ViewBinding(CreateCustomCall target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.lnCallNow = Utils.findRequiredViewAsType(source, R.id.ln_call_now, "field 'lnCallNow'", LinearLayout.class);
    target.lnCamera = Utils.findRequiredViewAsType(source, R.id.lnCamera, "field 'lnCamera'", LinearLayout.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.lnBack, "field 'lnBack'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'imgAvatar'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
    target.ragrCallOption = Utils.findRequiredViewAsType(source, R.id.rdg_call_option, "field 'ragrCallOption'", RadioGroup.class);
    target.rdIncoming = Utils.findRequiredViewAsType(source, R.id.rd_incoming, "field 'rdIncoming'", RadioButton.class);
    target.rdOutGoing = Utils.findRequiredViewAsType(source, R.id.rd_outgoing, "field 'rdOutGoing'", RadioButton.class);
    target.spTime = Utils.findRequiredViewAsType(source, R.id.spinner_time, "field 'spTime'", Spinner.class);
    target.tvMakeCallTime = Utils.findRequiredViewAsType(source, R.id.txt_call_after, "field 'tvMakeCallTime'", TextView.class);
    target.tvCallNow = Utils.findRequiredViewAsType(source, R.id.txt_call_now, "field 'tvCallNow'", TextView.class);
    target.tvErrorAvt = Utils.findRequiredViewAsType(source, R.id.txt_err_avt, "field 'tvErrorAvt'", TextView.class);
    target.txtCreateCall = Utils.findRequiredViewAsType(source, R.id.txt_create_a_call, "field 'txtCreateCall'", TextView.class);
    target.consParrent = Utils.findRequiredViewAsType(source, R.id.consParent, "field 'consParrent'", ConstraintLayout.class);
    target.carEdtName = Utils.findRequiredViewAsType(source, R.id.carName, "field 'carEdtName'", CardView.class);
  }

  @Override
  public void unbind() {
    CreateCustomCall target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind call sees the
    // cleared state.
    this.target = null;

    target.lnCallNow = null;
    target.lnCamera = null;
    target.lnBack = null;
    target.edtName = null;
    target.imgAvatar = null;
    target.imgBack = null;
    target.ragrCallOption = null;
    target.rdIncoming = null;
    target.rdOutGoing = null;
    target.spTime = null;
    target.tvMakeCallTime = null;
    target.tvCallNow = null;
    target.tvErrorAvt = null;
    target.txtCreateCall = null;
    target.consParrent = null;
    target.carEdtName = null;
  }
}
