// Replaces the tools library's string helper: a small working replacement written from the
// project's call VMStr.byRes(id), not from the library's source.
package com.vmloft.develop.library.tools.utils;

import com.vmloft.develop.library.tools.VMTools;

public class VMStr {
    public static String byRes(int resId) {
        return VMTools.getContext().getString(resId);
    }
}
