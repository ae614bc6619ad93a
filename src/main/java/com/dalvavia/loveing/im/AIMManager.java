package com.dalvavia.loveing.im;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.dalvavia.loveing.library.im.call.IMCallPushProvider;

/**
 * IM 管理类：初始化 IM 客户端，并设置音视频通话的推送提供者
 */
public class AIMManager {
    private static AIMManager instance;

    public static synchronized AIMManager getInstance() {
        if (instance == null) {
            instance = new AIMManager();
        }
        return instance;
    }

    /**
     * 初始化 IM
     */
    public void initIM(Context context) {
        EMClient.getInstance().init(context);
        EMClient.getInstance().callManager().setPushProvider(new IMCallPushProvider());
    }
}
