/*
 * Performs the field lookups that `ButterKnife.bind(holder, view)` carries out for a member row.
 * The lookups search only under the given row view. `unbind` sets the five fields to null and
 * works once per binding.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderMember_ViewBinding implements Unbinder {
  private HolderMember target;

  @UiThread
  public HolderMember_ViewBinding(HolderMember target, View source) {
    // No single-argument constructor exists, so a caller must always pass the row view to search.
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the row or has a
    // different widget type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivMemAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tvMemName, "field 'tvMemName'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
    target.consParent = Utils.findRequiredViewAsType(source, R.id.consParent, "field 'consParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderMember target = this.target;
    // A repeated `unbind` on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row widgets.
    target.ivAvatar = null;
    target.ivDelete = null;
    target.tvMemName = null;
    target.btnDelete = null;
    target.consParent = null;
  }
}
