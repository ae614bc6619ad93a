/*
 * Keeps the signed-in account in memory and in private SharedPreferences, with a separate history
 * account beside it. Login, profile fetch and profile update go through AUMSManager, and their
 * replies pass through storing(), which may make the reply the current account. Each change of
 * current account also signs the IM client in or out. The in-memory copy is loaded from
 * preferences on first read.
 */
package com.dalvavia.loveing.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.im.AIMManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.google.gson.Gson;
import com.vmloft.develop.library.tools.base.VMApp;

/**
 * 登录账户管理：登录、当前账户与历史账户（保存在 SharedPreferences，重启后仍在）
 */
public class ASignManager {

    private static final String KEY_CURRENT = "current_account";
    private static final String KEY_HISTORY = "history_account";

    private final Gson gson = new Gson();
    /**
     * Cache of the stored current account; null until first read or after sign-out, and guarded by
     * the instance lock.
     */
    private AAccount currentAccount;

    private ASignManager() {
    }

    public static final ASignManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    private static class InnerHolder {
        private static final ASignManager INSTANCE = new ASignManager();
    }

    /**
     * The application context is the one VMApp keeps, since callers such as App pass none.
     */
    private SharedPreferences prefs() {
        return VMApp.mContext.getSharedPreferences("loveing_sign", Context.MODE_PRIVATE);
    }

    private AAccount read(String key) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, AAccount.class);
    }

    private void write(String key, AAccount account) {
        // A null account stores null, which SharedPreferences treats as removing the key, so a
        // later read returns null; commit writes synchronously.
        prefs().edit().putString(key, account == null ? null : gson.toJson(account)).commit();
    }

    /**
     * 登录：新号码会建立账户（isLogin 为 0，需先注册）；返回的账户成为当前账户
     */
    public void signInByPhone(String telephone, String code, String registerId, String deviceType, ACallback<AAccount> callback) {
        // The reply goes through storing(), so an account carrying a token becomes current before
        // the callback runs.
        AUMSManager.request(AUMSManager.getInstance().api().loginAccount(telephone, code, registerId, deviceType), storing(callback));
    }

    public synchronized AAccount getCurrentAccount() {
        // Preferences are read only while the cache is empty; after sign-out the cache is null
        // again, so each call rereads the now absent key.
        if (currentAccount == null) {
            currentAccount = read(KEY_CURRENT);
        }
        return currentAccount;
    }

    private synchronized void setCurrentAccount(AAccount account) {
        currentAccount = account;
        write(KEY_CURRENT, account);
        // Keeps the IM session in step: a null account, or one without a phone number, logs IM
        // out.
        AIMManager.getInstance().signIn(account);
    }

    public AAccount getHistoryAccount() {
        return read(KEY_HISTORY);
    }

    public void setHistoryAccount(AAccount account) {
        write(KEY_HISTORY, account);
    }

    public void getInfo(int userID, ACallback<AAccount> callback) {
        AUMSManager.request(AUMSManager.getInstance().api().getInfo(userID), storing(callback));
    }

    public void upInfo(int userID, String headPortrait, String name, String gender, ACallback<AAccount> callback) {
        AUMSManager.request(AUMSManager.getInstance().api().upInfo(userID, headPortrait, name, gender), storing(callback));
    }

    /**
     * 服务端退出登录；本地账户由 signOut 清除
     */
    public void logoOut(int userID, ACallback<String> callback) {
        AUMSManager.request(AUMSManager.getInstance().api().logoOut(userID), callback);
    }

    /**
     * 清除本地登录信息
     */
    public void signOut() {
        // Clearing the current account also logs IM out through setCurrentAccount.
        setCurrentAccount(null);
        setHistoryAccount(null);
    }

    /**
     * Wraps a callback so that an account reply about the signed-in user (or a login) becomes the
     * current account before the screen sees it; a reply without a token keeps the stored one.
     */
    ACallback<AAccount> storing(ACallback<AAccount> callback) {
        return new ACallback<AAccount>() {
            @Override
            public void onSuccess(AAccount account) {
                AAccount current = getCurrentAccount();
                // Example: a profile reply for id 7 without a token, while account 7 is signed in,
                // inherits that token; for another id, or with nobody signed in, it stays
                // tokenless and is passed on without being stored.
                if (account != null && account.getUserToken() == null && current != null && current.getId() == account.getId()) {
                    account.setUserToken(current.getUserToken());
                }
                if (account != null && account.getUserToken() != null) {
                    setCurrentAccount(account);
                }
                callback.onSuccess(account);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }
}
