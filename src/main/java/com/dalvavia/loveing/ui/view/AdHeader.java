/*
 * Draws a centred, grey, text-only header for the pull-to-refresh view and switches its text
 * between pull, refreshing, and done or failed as the refresh view reports each state.
 */
package com.dalvavia.loveing.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.dalvavia.loveing.R;
import com.vmloft.develop.library.tools.utils.VMDimen;

/**
 * Pull-down refresh header: one line of text that follows the refresh.
 */
public class AdHeader extends LinearLayout implements IHeaderCallBack {
    private final TextView textView;

    public AdHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = VMDimen.dp2px(12);
        setPadding(0, pad, 0, pad);
        textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.hui));
        addView(textView);
        // Sets the starting text so the header is not blank before the first state call.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        textView.setText("下拉刷新");
    }

    @Override
    public void onStateRefreshing() {
        textView.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        // A failed refresh keeps the failure text until the next onStateNormal.
        textView.setText(success ? "刷新完成" : "刷新失败");
    }
}
