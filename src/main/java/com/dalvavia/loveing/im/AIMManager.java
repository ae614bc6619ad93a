/*
 * Sets up the IM client with a call push provider and logs it in or out to match the current
 * account. initIM must run first; ASignManager calls signIn again on each change of account.
 */
package com.dalvavia.loveing.im;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.library.im.call.IMCallPushProvider;
import com.dalvavia.loveing.request.bean.AAccount;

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
        signIn(ASignManager.getInstance().getCurrentAccount());
    }

    /**
     * IM 账号为登录账户的手机号；没有登录账户时退出 IM
     */
    public void signIn(AAccount account) {
        if (account != null && account.getTelNumber() != null) {
            // The IM user name is the phone number, signed in with the account's getPasswordHx
            // value.
            EMClient.getInstance().login(account.getTelNumber(), account.getPasswordHx());
        } else {
            EMClient.getInstance().logout();
        }
    }
}
