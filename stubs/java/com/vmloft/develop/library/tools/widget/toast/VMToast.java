// Replaces the tools library's toast: a small working replacement written from the project's
// call VMToast.make(context, text).error(), not from the library's source. It shows an Android
// Toast with the text.
package com.vmloft.develop.library.tools.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class VMToast {
    private final Context context;
    private final String text;

    private VMToast(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public static VMToast make(Context context, String text) {
        return new VMToast(context, text);
    }

    public void error() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
