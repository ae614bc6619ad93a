/*
 * Turns an incoming-call broadcast into a call on IMCallManager, but only when a Hyphenate session
 * has been logged in before and the "to" extra names the current user. The "type" extra is mapped
 * to a numeric call type and passed with the "from" caller id.
 */
package com.dalvavia.loveing.library.im.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;

/**
 * Des： 音视频来电广播
 */
public class IMCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            String from = intent.getStringExtra("from");
            String type = intent.getStringExtra("type");
            String to = intent.getStringExtra("to");
            if (to.equals(EMClient.getInstance().getCurrentUser())) {
                // Starts at 1, so any type other than "video" ends as 1; for example "video" gives
                // 0 and "voice" or anything else gives 1.
                int callType = 1;
                if (type.equals("video")) {
                    callType = 0;
                } else if (type.equals("voice")) {
                    callType = 1;
                }
                IMCallManager.getInstance().inComingCall(from, callType);
            }
        }
    }
}
