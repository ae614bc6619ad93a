// Replaces the tools library's logger: a small working replacement written from the project's
// call VMLog.d(format, args...), not from the library's source. Messages below the level given
// to VMTools.init (android.util.Log levels) are dropped.
package com.vmloft.develop.library.tools.utils;

import android.util.Log;

public class VMLog {
    private static final String TAG = "VMLog";
    private static int level = Log.DEBUG;

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void d(String format, Object... args) {
        if (level <= Log.DEBUG) {
            Log.d(TAG, String.format(format, args));
        }
    }
}
