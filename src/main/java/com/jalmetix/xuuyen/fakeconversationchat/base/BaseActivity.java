/*
 * Base for screens. onCreate sets the layout from layoutRes, binds views with ButterKnife, loads
 * the fade animations, calls darkTheme or lightTheme from the DarkMode preference, and only then
 * calls onCreated, so subclasses start with their views bound and the theme applied. A stopped
 * call screen can hand its players to pauseRinging; the one paused is kept in pausedSound until
 * onRestart.
 */
package com.jalmetix.xuuyen.fakeconversationchat.base;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

public abstract class BaseActivity extends AppCompatActivity {
    public boolean isGold;
    private boolean darkTheme;
    public Animation fadeIn, fadeOut;
    private MediaPlayer pausedSound;

    @LayoutRes
    protected abstract int layoutRes();

    protected abstract void darkTheme();

    protected abstract void lightTheme();

    protected abstract void onCreated();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes());
        ButterKnife.bind(this);
        initAnimation();
        // A DarkMode value of 1 means dark; any other number picks the light hook.
        darkTheme = PrefManager.getInstance().get("DarkMode", Integer.class) == 1;
        if (darkTheme) {
            darkTheme();
        } else {
            lightTheme();
        }
        onCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is read on each start rather than once in onCreate, so isGold follows a FakeGold
        // value changed while this screen was stopped.
        isGold = new PrefManager().get("FakeGold", Integer.class) == 1;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A ring that pauseRinging paused plays on, so its end still connects or closes the call.
        if (pausedSound != null) {
            pausedSound.start();
            pausedSound = null;
        }
    }

    /**
     * Pauses, not stops, whichever of a call screen's ringing players plays, so that onRestart
     * plays it on.
     */
    protected void pauseRinging(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) {
                player.pause();
                // Only one player is kept, so if several are playing, the last one in the
                // arguments is the one onRestart resumes.
                pausedSound = player;
            }
        }
    }

    public boolean getDarkTheme() {
        // This reads the preference on each call and overwrites the cached field, so the result
        // can differ from the theme chosen in onCreate.
        darkTheme = PrefManager.getInstance().get("DarkMode", Integer.class) == 1;
        return darkTheme;
    }

    private void initAnimation() {
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

    }

}
