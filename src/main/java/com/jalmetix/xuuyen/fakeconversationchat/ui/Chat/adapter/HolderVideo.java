/*
 * Holds the views of one video row: a TextureVideoView preview, the add and change controls with
 * their label, and an arrow image. All are looked up once from the inflated item view for an
 * adapter to bind.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.TextureVideoView;

public class HolderVideo extends RecyclerView.ViewHolder {

    public TextureVideoView videoView;
    public LinearLayout lnAddVideo,lnChangeVideo;
    public TextView txtAddVideo;
    public ImageView imgArr;
    public HolderVideo(@NonNull View itemView) {
        super(itemView);
        // The vi_preview view must be a TextureVideoView in the layout, or the assignment throws a
        // ClassCastException when the holder is built.
        videoView=itemView.findViewById(R.id.vi_preview);
        lnAddVideo=itemView.findViewById(R.id.ln_add_video);
        lnChangeVideo=itemView.findViewById(R.id.ln_change_video);
        txtAddVideo=itemView.findViewById(R.id.txt_add_video);
        imgArr=itemView.findViewById(R.id.imt_arr);
    }
}
