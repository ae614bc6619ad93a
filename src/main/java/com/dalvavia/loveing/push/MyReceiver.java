/*
 * Receives JPush broadcasts and logs each one according to its action: the registration id, custom
 * messages, received and opened notifications, rich push callbacks and connection state changes.
 * Any other action is logged as unhandled. Before dispatching, printBundle turns all the intent
 * extras into one log string. Custom messages are also passed to processCustomMessage. Any
 * exception is caught and logged, including the one printBundle raises when the intent carries no
 * extras; in that case nothing after the first log line runs.
 */
package com.dalvavia.loveing.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch-all below keeps a malformed broadcast from escaping onReceive; the failure is
        // only logged together with the action.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked, so every broadcast gets its full
            // extras dump first.
            Logger.t(TAG).d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.t(TAG).d("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the id key is absent, so a missing id logs as 0.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing connection extra is reported as disconnected, because the default is
                // false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.t(TAG).w("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.t(TAG).d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.t(TAG).e(e, "[MyReceiver] onReceive failed - " + intent.getAction());
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are read with typed getters; every other
            // plain key goes through the generic get below.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA string is skipped, so that key does not appear in the
                // dump at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.t(TAG).i("This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line; for example, EXTRA
                    // {"a":1,"b":"x"} yields "value: [a - 1]" and "value: [b - x]", since
                    // optString turns 1 into "1".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // When the JSON does not parse, the EXTRA entry is left out and only the error
                    // is logged.
                    Logger.t(TAG).e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        // An empty bundle yields an empty string.
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
