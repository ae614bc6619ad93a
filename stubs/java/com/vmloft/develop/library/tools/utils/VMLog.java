// Replaces the tools library's logger: a small working replacement written from the project's
// call VMLog.d(format, args...), not from the library's source. It writes to android.util.Log at
// debug level (the project's level, 3, lets debug messages through).
package com.vmloft.develop.library.tools.utils;

import android.util.Log;

public class VMLog {
    private static final String TAG = "VMLog";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
