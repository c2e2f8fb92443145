/*
 * Shows a grid of sticker images from path strings and hands the tapped path to
 * StrickIf.getStickPath. Each path is both loaded through ImageUtil and captured by its row's
 * click listener.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.StrickIf;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.util.List;

public class PickStrickerAdapter extends RecyclerView.Adapter {
    StrickIf strickIf;
    Context context;
    List<String> paths;

    public PickStrickerAdapter(List<String> paths, Context context, StrickIf strickIf) {
        this.paths = paths;
        this.context = context;
        this.strickIf = strickIf;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_stricker, parent, false);
        return new RecuHodelStick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String path = paths.get(position);
        // A null or empty path binds nothing, neither an image load nor a listener, so the holder
        // keeps whatever image and listener it last had.
        if (path != null && !path.isEmpty()) {
            RecuHodelStick hodel = (RecuHodelStick) holder;
            ImageUtil.showImage(context, path, hodel.imgStick);
            hodel.imgStick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same path string the image was loaded from, so the receiver gets
                    // exactly that value.
                    strickIf.getStickPath(path);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class RecuHodelStick extends RecyclerView.ViewHolder {
        ImageView imgStick;

        public RecuHodelStick(@NonNull View itemView) {
            super(itemView);
            imgStick = itemView.findViewById(R.id.img_stick);
        }
    }
}
