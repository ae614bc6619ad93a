// Plain stand-in for the IM service's client: it connects to no server; state stays on this device.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {
    private static EMClient instance;

    private String currentUser;
    private final EMCallManager callManager = new EMCallManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * Logs in as the given user; no password is checked, since there is no server.
     */
    public void login(String username, String password) {
        // This returns at once, unlike the SDK's asynchronous login, which reports through a
        // callback.
        currentUser = username;
    }

    public void logout() {
        currentUser = null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
