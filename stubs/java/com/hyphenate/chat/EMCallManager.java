// Plain stand-in for the IM service's call manager: it carries no sound or video. Answering a call
// starts the call-time broadcast, sent to this app once a second until the call is hung up.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class EMCallManager {
    /** Broadcast of an incoming call; extras "from", "to" and "type" ("video" or "voice"). */
    public static final String ACTION_INCOMING_CALL = "com.dalvavia.loveing.action.incoming_call";
    /** Broadcast of the running call; extra "im_chat_call_time" true asks to refresh the call time. */
    public static final String ACTION_CALL_STATUS = "com.dalvavia.loveing.action.call_status";

    /**
     * Told when a callee is offline, so the app can reach them another way; no call goes out here,
     * so it is never told.
     */
    public interface EMCallPushProvider {
        void onRemoteOffline(String to);
    }

    private Handler handler;
    private Runnable ticker;

    public void setPushProvider(EMCallPushProvider provider) {
    }

    public void answerCall(Context context) {
        endCall();
        final Context app = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        ticker = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_CALL_STATUS).setPackage(app.getPackageName());
                app.sendBroadcast(intent.putExtra("im_chat_call_time", true));
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(ticker, 1000);
    }

    /**
     * This only stops the ticker; the SDK's endCall hangs up the active call.
     */
    public void endCall() {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }
    }
}
