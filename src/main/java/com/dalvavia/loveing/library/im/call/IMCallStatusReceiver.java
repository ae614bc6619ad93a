/*
 * Refreshes the call time on the IMCallFloatWindow singleton whenever a broadcast arrives with its
 * boolean extra "im_chat_call_time" set to true.
 */
package com.dalvavia.loveing.library.im.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Des： 音视频通话时间广播
 */
public class IMCallStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without this extra reads as false, so nothing is refreshed.
        boolean callTime = intent.getBooleanExtra("im_chat_call_time", false);
        if (callTime) {
            IMCallFloatWindow.getInstance().refreshCallTime();
        }
    }
}
