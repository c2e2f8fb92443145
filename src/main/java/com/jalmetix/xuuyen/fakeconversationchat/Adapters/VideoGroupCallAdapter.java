/*
 * Lays out the participants of a group video call. A row whose member name is "MEMEME" gets view
 * type 1 and shows a live front-camera preview through CameraX. Every other row shows either an
 * add-video prompt with a flickering arrow or a still frame of the member's chosen video. Taps on
 * those rows report the row position to VideoGroupInterface.addVideo or changeVideo. The context
 * must be an AppCompatActivity, since binding the camera casts it to both Activity and
 * AppCompatActivity.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;
import com.jalmetix.xuuyen.fakeconversationchat.Models.MemberVideo;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.TextureVideoView;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.HolderVideo;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.HolderVideoMe;
import com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall.VideoGroupInterface;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoGroupCallAdapter extends RecyclerView.Adapter {
    List<MemberVideo> memberVideos;
    Context context;
    ProcessCameraProvider cameraProvider;
    VideoGroupInterface groupInterface;
    /**
     * One Animation instance, loaded once and shared by every row that starts it.
     */
    Animation flicker;

    public VideoGroupCallAdapter(List<MemberVideo> memberVideos, Context context, VideoGroupInterface groupInterface) {
        this.memberVideos = memberVideos;
        this.context = context;
        this.groupInterface = groupInterface;
        flicker = AnimationUtils.loadAnimation(context,R.anim.flicker);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Type 1 is the camera preview layout; any other type, here 2, gets the add-video layout.
        if (viewType==1){
            View view = layoutInflater.inflate(R.layout.item_my_video,parent,false);
            return new HolderVideoMe(view);
        }else {
            View view = layoutInflater.inflate(R.layout.item_add_video_call,parent,false);
            return new HolderVideo(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberVideo item = memberVideos.get(position);
        // Checks getItemViewType rather than the holder class; both agree because they come from
        // the same name check.
        if (getItemViewType(position)==1){
            HolderVideoMe hodel = (HolderVideoMe) holder;
            // Each bind of the camera row requests the provider again and rebinds the preview to
            // this PreviewView.
            setCameraProviderListener(hodel.previewView);
        }else {
            HolderVideo hodel = (HolderVideo)holder;
            if (item!=null){
                // Replaces "$" in the string resource, not in the holder's current text, so a
                // recycled holder shows this member's name.
                String name = context.getString(R.string.AddNameVideoCall).replace("$",item.getName());
                hodel.txtAddVideo.setText(""+name);
                // An empty video string means no video is set yet. The video view is hidden but
                // keeps its space, the add prompt shows and the change button is removed.
                if (item.getVideo().equals("")){
                    hodel.videoView.setVisibility(View.INVISIBLE);
                    hodel.lnAddVideo.setVisibility(View.VISIBLE);
                    hodel.lnChangeVideo.setVisibility(View.GONE);
                    hodel.imgArr.startAnimation(flicker);
                }else {
                    hodel.videoView.setVisibility(View.VISIBLE);
                    hodel.lnAddVideo.setVisibility(View.GONE);
                    hodel.lnChangeVideo.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(item.getVideo());
                    hodel.videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
                    hodel.videoView.setDataSource(context, uri);
                    // Starts from the first frame and plays, then pauses 200 ms later, leaving a
                    // frame on screen as a thumbnail instead of a running video.
                    hodel.videoView.seekTo(0);
                    hodel.videoView.play();
                    // A Handler built without a looper uses the current thread's looper, and
                    // RecyclerView binds on the main thread, so pause runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hodel.videoView.pause();
                        }
                    }, 200);
                }
                // position is the value at bind time; both listeners are set even though only one
                // of the two layouts is visible.
                hodel.lnAddVideo.setOnClickListener(view -> groupInterface.addVideo(position));
                hodel.lnChangeVideo.setOnClickListener(view -> {
                    groupInterface.changeVideo(position);
                });
            }
        }

    }
    private void setCameraProviderListener(PreviewView previewView) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        // The listener runs on the main executor after the future completes, so get() returns at
        // once; a failure is only printed.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider processCameraProvider = cameraProviderFuture.get();
                // Stored in cameraProvider as well as passed on.
                bindPreview(cameraProvider = processCameraProvider,previewView);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(context));
    }
    private void bindPreview(ProcessCameraProvider processCameraProvider,PreviewView previewView) {
        // Unbinding every use case first lets a later bind attach the preview again without
        // clashing with what an earlier bind attached.
        processCameraProvider.unbindAll();
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setTargetRotation(((Activity) context).getWindowManager()
                        .getDefaultDisplay().getRotation())
                .build();
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        // This group is built but not used; only the preview is bound below.
        new UseCaseGroup.Builder()
                .addUseCase(preview)
                .build();
        try {
            // Binds to the activity's lifecycle, so the camera starts and stops with that
            // activity.
            processCameraProvider.bindToLifecycle(
                    ((AppCompatActivity)context),
                    cameraSelector,
                    preview);
        } catch(Exception e) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A member named exactly "MEMEME" marks the local camera row.
        if (memberVideos.get(position).getName().equals("MEMEME")){
            return 1;
        }else {
            return 2;
        }

    }

    @Override
    public int getItemCount() {
        return memberVideos.size();
    }
}
