/*
 * Opens the incoming-call screen for a caller and call type, from any context.
 */
package com.dalvavia.loveing.library.im.call;

import android.content.Context;
import android.content.Intent;

import com.vmloft.develop.library.tools.base.VMApp;

/**
 * Des：音视频通话管理：来电时打开通话界面
 */
public class IMCallManager {
    private static IMCallManager instance;

    public static synchronized IMCallManager getInstance() {
        if (instance == null) {
            instance = new IMCallManager();
        }
        return instance;
    }

    /**
     * 来电：callType 0 为视频通话，1 为语音通话
     */
    public void inComingCall(String from, int callType) {
        Context context = VMApp.mContext;
        Intent intent = new Intent(context, IMCallActivity.class);
        // These keys are the ones IMCallActivity reads in initData.
        intent.putExtra(IMCallActivity.EXTRA_FROM, from);
        intent.putExtra(IMCallActivity.EXTRA_CALL_TYPE, callType);
        // The application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
