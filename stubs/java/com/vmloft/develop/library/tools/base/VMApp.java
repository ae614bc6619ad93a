// Replaces the tools library's application base: a small working replacement written from the
// project's calls (App extends it; App and the managers read mContext), not from the library's source.
package com.vmloft.develop.library.tools.base;

import android.app.Application;
import android.content.Context;

public class VMApp extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
