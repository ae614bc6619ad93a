package com.dalvavia.loveing.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere once init() has been given the application context.
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held. show needs init to have
        // run first.
        sContext = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
