package com.jalmetix.xuuyen.fakeconversationchat;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that are called without one (PrefManager,
 * SqlManage, ImageUtil).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this runs, so a helper that calls getContext before Application.onCreate gets
        // null.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
