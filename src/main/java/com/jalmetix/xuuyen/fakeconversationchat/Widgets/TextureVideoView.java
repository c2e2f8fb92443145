/*
 * The caller drives playback through setDataSource, play, pause, stop and seekTo, while the
 * TextureView surface callbacks drive it from the other side; both meet in openVideo and release.
 * uri, surface, prepared and playing are the shared state: openVideo needs both uri and surface,
 * prepared guards each call on the player, and playing carries the wish to play across the
 * asynchronous prepare. The video-size listener and the view's own size changes both feed
 * updateTransform.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one looping video on a TextureView. The player is made only once both the data source and
 * the surface exist, so play() may come first: playback starts when the video is ready. Losing
 * the surface releases the player; a new surface opens the video again.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public enum ScaleType { CENTER_CROP, FIT_XY }

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Context context;
    private Uri uri;
    private ScaleType scaleType = ScaleType.FIT_XY;
    /**
     * prepared is true only between onPrepared and the next release; playing may be true long
     * before that.
     */
    private boolean prepared, playing;
    /**
     * Zero until the player reports a size, which keeps updateTransform on the identity matrix.
     */
    private float videoWidth, videoHeight;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    public void setDataSource(Context context, Uri uri) {
        // The old player goes first so two never run at once; playing is cleared so the new video
        // waits for play().
        release();
        this.context = context;
        this.uri = uri;
        playing = false;
        openVideo();
    }

    public void play() {
        playing = true;
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared && playing) mediaPlayer.pause();
        playing = false;
    }

    public void stop() {
        release();
        uri = null;
        playing = false;
    }

    public void seekTo(int ms) {
        if (prepared) mediaPlayer.seekTo(ms);
    }

    private void openVideo() {
        // Whichever of setDataSource or onSurfaceTextureAvailable comes second gets past this
        // check.
        if (uri == null || surface == null) return;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            // A source that fails to open leaves no player, so prepared stays false and play only
            // records the wish.
            release();
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            updateTransform();
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playing) mp.start();
        });
        mediaPlayer.setSurface(surface);
        mediaPlayer.prepareAsync();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /**
     * TextureView stretches the video to the view; CENTER_CROP scales it back to its own aspect
     * ratio, filling the view and cutting the overflow equally on both sides.
     */
    private void updateTransform() {
        float viewWidth = getWidth(), viewHeight = getHeight();
        Matrix matrix = new Matrix();
        if (scaleType == ScaleType.CENTER_CROP && videoWidth > 0 && videoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            // Worked: a 1080x1920 view and a 1920x1080 video give scale = max(0.5625, 1.78) =
            // 1.78, so x is stretched by 1920*1.78/1080 ≈ 3.16 and y by 1080*1.78/1920 = 1.0, both
            // about the centre.
            float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2);
        }
        // A new Matrix is the identity, which also undoes an earlier crop after switching back to
        // FIT_XY.
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        // Returning true tells TextureView to release the SurfaceTexture itself.
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
