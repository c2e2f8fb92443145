/*
 * Holds the widgets of one member row in the group list. The constructor fills the annotated
 * fields from the row's view, so every field is ready as soon as the holder exists.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderMember extends RecyclerView.ViewHolder {

  @BindView(R.id.ivMemAvatar)
  public ImageView ivAvatar;
  @BindView(R.id.ivDelete)
  public ImageView ivDelete;
  @BindView(R.id.tvMemName)
  public TextView tvMemName;
  @BindView(R.id.btnDelete)
  public LinearLayout btnDelete;
  @BindView(R.id.consParent)
  public ConstraintLayout consParent;


  public HolderMember(@NonNull View itemView) {
    super(itemView);
    // Looks up each annotated id inside this row only. If the row layout lacks any of them, the
    // holder cannot be built.
    ButterKnife.bind(this, itemView);

  }
}
