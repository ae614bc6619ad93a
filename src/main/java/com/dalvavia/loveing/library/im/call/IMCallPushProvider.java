/*
 * Registers with Hyphenate's call push hook but does nothing when the callee is offline.
 */
package com.dalvavia.loveing.library.im.call;

import com.hyphenate.chat.EMCallManager;

public class IMCallPushProvider implements EMCallManager.EMCallPushProvider {

    @Override
    public void onRemoteOffline(String to) {
    }
}
