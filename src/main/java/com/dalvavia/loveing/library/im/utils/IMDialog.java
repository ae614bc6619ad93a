/*
 * Shows a two-button alert and returns it already on screen.
 */
package com.dalvavia.loveing.library.im.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Des：IM 的对话框
 */
public class IMDialog {

    /**
     * 提示对话框：取消只关掉对话框，确定交给 listener
     */
    public static AlertDialog showAlertDialog(Context context, String title, String content,
            String cancel, String ok, DialogInterface.OnClickListener listener) {
        // The cancel button still dismisses the dialog with a null listener, as AlertDialog
        // buttons do; listener receives the dialog and the positive button's id.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, listener)
                .show();
    }
}
