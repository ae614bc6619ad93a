// Plain stand-in for the IM service's call manager: it places and receives no calls; it only
// keeps the push provider it is given.
package com.hyphenate.chat;

public class EMCallManager {

    /**
     * Told when a callee is offline, so the app can reach them another way.
     */
    public interface EMCallPushProvider {
        void onRemoteOffline(String to);
    }

    private EMCallPushProvider pushProvider;

    public void setPushProvider(EMCallPushProvider provider) {
        pushProvider = provider;
    }
}
