// Plain stand-in for the push service: it registers nowhere and has no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * No push registration happens here, so there is no id (callers fall back to their own value).
     */
    public static String getRegistrationID(Context context) {
        return null;
    }
}
