package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * colour is a hex string such as "#ff625b"; the icon colour is left as it is.
     */
    public static void changeStatusBarColor(Window window, String colour) {
        // The translucent flag must be cleared first, or the colour set below does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the status bar background, so
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        window.setStatusBarColor(Color.parseColor(colour));
    }

    /**
     * White status bar with dark icons.
     */
    public static void setWhiteStatusBar(Window window) {
        // This replaces every system UI flag with the light status bar flag; it does not add to
        // them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        changeStatusBarColor(window, "#FFFFFF");
    }
}
