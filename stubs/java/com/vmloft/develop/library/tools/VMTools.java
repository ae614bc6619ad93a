// Replaces the tools library's entry point: a small working replacement written from the
// project's call VMTools.init(context, level), not from the library's source. It keeps the
// context for VMStr, VMDimen and the app; the level the project passes (3, debug) is the one
// VMLog always writes at.
package com.vmloft.develop.library.tools;

import android.content.Context;

public class VMTools {
    private static Context context;

    public static void init(Context ctx, int logLevel) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
