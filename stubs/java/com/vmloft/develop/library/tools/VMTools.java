// Replaces the tools library's entry point: a small working replacement written from the
// project's call VMTools.init(context, level), not from the library's source. It keeps the
// context for VMStr and VMDimen and the log level for VMLog.
package com.vmloft.develop.library.tools;

import android.content.Context;

import com.vmloft.develop.library.tools.utils.VMLog;

public class VMTools {
    private static Context context;

    public static void init(Context ctx, int logLevel) {
        context = ctx.getApplicationContext();
        VMLog.setLevel(logLevel);
    }

    public static Context getContext() {
        return context;
    }
}
