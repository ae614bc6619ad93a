package com.dalvavia.loveing.utils;

import android.content.Context;

import com.vmloft.develop.library.tools.VMTools;

import java.io.File;

/**
 * Cache folders of the app, made when asked for.
 */
public class FCCache {
    private static FCCache instance;

    /**
     * synchronized, so two threads cannot make two instances.
     */
    public static synchronized FCCache getInstance() {
        if (instance == null) {
            instance = new FCCache();
        }
        return instance;
    }

    /** Folder for picked and head images: "head" in the app's cache folder. */
    public String getUserHeadCachePath() {
        Context context = VMTools.getContext();
        File dir = new File(context.getCacheDir(), "head");
        // The result of mkdirs is not checked. It returns false also when the folder already
        // exists, and the path comes back either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
