/*
 * Reads and writes typed values in the fake_chat_pref preferences through one lazily made
 * instance. get picks the getter from the requested class, and put picks the setter from the
 * runtime type of the value.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmetix.xuuyen.fakeconversationchat.App;

/**
 * The app's SharedPreferences. A key never set reads as 0, "" or false.
 */
public class PrefManager {
    public static final String PREF_NAME = "fake_chat_pref";
    private static PrefManager instance;

    /**
     * Fetched on each call rather than kept, so it follows whatever App.getContext() returns at
     * that moment.
     */
    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance() {
        if (instance == null) {
            instance = new PrefManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        if (type == Integer.class) {
            return (T) Integer.valueOf(preferences().getInt(key, 0));
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences().getBoolean(key, false));
        }
        // Any class other than Integer or Boolean reads as a String.
        return (T) preferences().getString(key, "");
    }

    public <T> void put(String key, T value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a null value
            // reads back as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        editor.apply();
    }
}
