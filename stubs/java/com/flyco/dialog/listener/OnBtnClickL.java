// Replaces the dialog library's button listener: a small working replacement written from the
// project's calls, not from the library's source.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
