// Replaces the dialog library's plain alert: a small working replacement written from the
// project's calls, not from the library's source. STYLE_TWO centres the title and the text.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        titleCenter = style == STYLE_TWO;
        return this;
    }
}
