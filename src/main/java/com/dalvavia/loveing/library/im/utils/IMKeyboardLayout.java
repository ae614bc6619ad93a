/*
 * A vertical layout that watches global layout passes to tell when the soft keyboard shows, hides
 * or changes height. It records the height in IMSPManager and reports changes to one
 * IKeyboardListener. The watcher is added on attach and removed on detach, so detection runs only
 * while the view is in a window. setResizeLayout, showKeyboard and hideKeyboard act on the
 * activity's window and input method, not on this view's state.
 */
package com.dalvavia.loveing.library.im.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvavia.loveing.library.im.common.IMSPManager;
import com.vmloft.develop.library.tools.utils.VMDimen;

/**
 * Des：监听软键盘弹出和收起的布局（竖排）。窗口可见区域底部比根视图矮出一截时，
 * 认为键盘弹出，那一截就是键盘高度，并存到 IMSPManager
 */
public class IMKeyboardLayout extends LinearLayout {

    /**
     * The last reported state, compared with each new measurement so the listener fires only on a
     * change.
     */
    private boolean isActive;
    /**
     * The last height seen while the keyboard was shown; it is kept after hiding and passed with
     * the hide event.
     */
    private int mKeyboardHeight;
    private IKeyboardListener mListener;

    /**
     * Held as one reference so the same object can be removed in onDetachedFromWindow.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::checkKeyboard;

    public IMKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing exactly the listener added on attach keeps repeated attach and detach cycles
        // from stacking callbacks.
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        // Example: a root view 2000px tall with the visible frame's bottom at 1200 gives 800. That
        // is over the threshold, so the keyboard counts as shown with height 800.
        int height = getRootView().getHeight() - rect.bottom;
        // 小于 100dp 的差是导航栏之类，不算键盘
        boolean active = height > VMDimen.dp2px(100);
        // Returns early when the keyboard is still hidden, or still shown at the same height; a
        // height change while shown is still reported.
        if (active == isActive && (!active || height == mKeyboardHeight)) {
            return;
        }
        isActive = active;
        if (active) {
            // Only heights above the 100dp threshold are stored, so the saved value is never a
            // small gap.
            mKeyboardHeight = height;
            IMSPManager.getInstance().setKeyboardHeight(height);
        }
        if (mListener != null) {
            mListener.onKeyboardChange(active, mKeyboardHeight);
        }
    }

    public void setKeyboardListener(IKeyboardListener listener) {
        mListener = listener;
    }

    /**
     * 键盘是否弹出
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * 键盘弹出时窗口是否缩到键盘上方；关掉时键盘盖住底部（表情面板占键盘的位置）
     */
    public void setResizeLayout(Activity activity, boolean resize) {
        // ADJUST_RESIZE shrinks the window to sit above the keyboard; ADJUST_NOTHING leaves it at
        // full size.
        activity.getWindow().setSoftInputMode(resize
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void showKeyboard(Activity activity, EditText editText) {
        // Focus comes first, since showSoftInput acts on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes a request that the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token; flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 键盘变化回调，height 为键盘高度
     */
    public interface IKeyboardListener {
        /**
         * height is the last shown height, even when active is false.
         */
        void onKeyboardChange(boolean active, int height);
    }
}
