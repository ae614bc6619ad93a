/*
 * Shows a centred grey line under the list during load-more: first the pull-up prompt, then the
 * loading text while a load runs, then the prompt again once the load ends.
 */
package com.dalvavia.loveing.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.dalvavia.loveing.R;
import com.vmloft.develop.library.tools.utils.VMDimen;

/**
 * Load-more footer: one line of text that follows the load.
 */
public class CustomerFooter extends LinearLayout implements IFooterCallBack {
    private final TextView textView;

    public CustomerFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = VMDimen.dp2px(12);
        setPadding(0, pad, 0, pad);
        textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.hui));
        textView.setText("上拉加载更多");
        addView(textView);
    }

    @Override
    public void onStateLoading() {
        textView.setText("正在加载...");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        textView.setText("上拉加载更多");
        // Each finished load resets the text; hideFooter true takes the footer out of the layout,
        // and false shows it again.
        setVisibility(hideFooter ? GONE : VISIBLE);
    }
}
