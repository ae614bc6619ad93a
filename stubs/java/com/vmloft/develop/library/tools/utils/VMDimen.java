// Replaces the tools library's dimension helper: a small working replacement written from the
// project's call VMDimen.dp2px(dp), not from the library's source.
package com.vmloft.develop.library.tools.utils;

import android.content.res.Resources;

import com.vmloft.develop.library.tools.VMTools;

public class VMDimen {
    public static int dp2px(int dp) {
        Resources res = VMTools.getContext() != null ? VMTools.getContext().getResources() : Resources.getSystem();
        return Math.round(dp * res.getDisplayMetrics().density);
    }
}
