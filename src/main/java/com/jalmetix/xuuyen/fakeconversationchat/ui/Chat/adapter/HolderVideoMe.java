/*
 * Wraps a row that contains a CameraX PreviewView. The view is found once in the constructor, so
 * that an adapter can reach it directly.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderVideoMe extends RecyclerView.ViewHolder {

    public PreviewView previewView;

    public HolderVideoMe(@NonNull View itemView) {
        super(itemView);
        previewView=itemView.findViewById(R.id.pre_my_camera);
    }
}
