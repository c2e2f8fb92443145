/*
 * Shows the given message on the given context as a short-length Android toast.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.Context;
import android.widget.Toast;

public class Toask {
    /**
     * A short toast.
     */
    public static void sort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
