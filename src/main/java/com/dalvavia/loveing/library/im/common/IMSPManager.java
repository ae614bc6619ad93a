/*
 * Keeps the last measured soft-keyboard height in a private SharedPreferences file so the emotion
 * panel can open at that height. IMKeyboardLayout writes the value when it sees the keyboard, and
 * readers fall back to a fixed default before that.
 */
package com.dalvavia.loveing.library.im.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.vmloft.develop.library.tools.utils.VMDimen;
import com.vmloft.develop.library.tools.base.VMApp;

/**
 * Des：IM 的本地存储，保存软键盘高度
 */
public class IMSPManager {

    private static final String SP_NAME = "im_sp";
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

    /**
     * Created lazily by getInstance on its first call and kept for the life of the process.
     */
    private static IMSPManager instance;

    private IMSPManager() {
    }

    public static IMSPManager getInstance() {
        if (instance == null) {
            instance = new IMSPManager();
        }
        return instance;
    }

    /**
     * Looked up through VMApp.mContext on every call, so that context must be set before any read
     * or write.
     */
    private SharedPreferences getSP() {
        return VMApp.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 键盘高度，没弹出过键盘时为表情面板的默认高度 240dp
     */
    public int getKeyboardHeight() {
        // Until setKeyboardHeight has run once, this returns 240dp converted to pixels for the
        // current screen density.
        return getSP().getInt(KEY_KEYBOARD_HEIGHT, VMDimen.dp2px(240));
    }

    public void setKeyboardHeight(int height) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        getSP().edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
    }
}
