/*
 * Binds each view that CreateCustomVideo marks with @BindView. It looks every id up under a root
 * view, casts it to the field's type and assigns it; unbind clears all those fields again. The
 * constructors fill the fields, and a second unbind on the same instance throws.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class CreateCustomVideo_ViewBinding implements Unbinder {
  private CreateCustomVideo target;

  /**
   * Uses the activity's decor view as the root, so the lookups search the whole window.
   */
  public CreateCustomVideo_ViewBinding(CreateCustomVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails if an id is missing under the source view or has a different
   * type. The quoted "field '...'" text names the field in that failure message.
   */
  public CreateCustomVideo_ViewBinding(CreateCustomVideo target, View source) {
    this.target = target;

    target.lnCall = Utils.findRequiredViewAsType(source, R.id.ln_call_now, "field 'lnCall'", LinearLayout.class);
    target.lnTakePicture = Utils.findRequiredViewAsType(source, R.id.lnCamera, "field 'lnTakePicture'", LinearLayout.class);
    target.lnTakeVideo = Utils.findRequiredViewAsType(source, R.id.ln_camera_video, "field 'lnTakeVideo'", LinearLayout.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.lnBack, "field 'lnBack'", LinearLayout.class);
    target.viPrieww = Utils.findRequiredViewAsType(source, R.id.vi_preview, "field 'viPrieww'", VideoView.class);
    target.edtNamee = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtNamee'", EditText.class);
    target.imAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'imAvatar'", ImageView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imBack'", ImageView.class);
    target.rdgOptionCall = Utils.findRequiredViewAsType(source, R.id.rdg_call_option, "field 'rdgOptionCall'", RadioGroup.class);
    target.rdInCall = Utils.findRequiredViewAsType(source, R.id.rd_incoming, "field 'rdInCall'", RadioButton.class);
    target.rdOutCall = Utils.findRequiredViewAsType(source, R.id.rd_outgoing, "field 'rdOutCall'", RadioButton.class);
    target.spTime = Utils.findRequiredViewAsType(source, R.id.spinner_time, "field 'spTime'", Spinner.class);
    target.txtCallAfter = Utils.findRequiredViewAsType(source, R.id.txt_call_after, "field 'txtCallAfter'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call_now, "field 'txtCall'", TextView.class);
    target.txtErrAvatar = Utils.findRequiredViewAsType(source, R.id.txt_err_avt, "field 'txtErrAvatar'", TextView.class);
    target.txtErrVideo = Utils.findRequiredViewAsType(source, R.id.txt_err_video, "field 'txtErrVideo'", TextView.class);
    target.txtCreateCall = Utils.findRequiredViewAsType(source, R.id.txt_create_a_call, "field 'txtCreateCall'", TextView.class);
    target.consParrent = Utils.findRequiredViewAsType(source, R.id.consParent, "field 'consParrent'", ConstraintLayout.class);
    target.carEdtname = Utils.findRequiredViewAsType(source, R.id.carName, "field 'carEdtname'", CardView.class);
  }

  /**
   * Dropping the target before clearing fields makes any later unbind fail with "Bindings already
   * cleared." instead of running twice.
   */
  @Override
  public void unbind() {
    CreateCustomVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's references to its views; any use of these
    // fields afterwards sees null.
    target.lnCall = null;
    target.lnTakePicture = null;
    target.lnTakeVideo = null;
    target.lnBack = null;
    target.viPrieww = null;
    target.edtNamee = null;
    target.imAvatar = null;
    target.imBack = null;
    target.rdgOptionCall = null;
    target.rdInCall = null;
    target.rdOutCall = null;
    target.spTime = null;
    target.txtCallAfter = null;
    target.txtCall = null;
    target.txtErrAvatar = null;
    target.txtErrVideo = null;
    target.txtCreateCall = null;
    target.consParrent = null;
    target.carEdtname = null;
  }
}
