package com.dalvavia.loveing.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.ui.view.AppTopBar;

/**
 * Base of every screen. The screen's layoutId() goes under a top bar that stays hidden until the
 * screen calls getTopBar() or setTopTitle(); its back icon closes the screen unless the screen
 * sets its own listener. ButterKnife binds the screen, then initUI() and initData() run.
 */
public abstract class AppActivity extends FragmentActivity {
    protected Activity mActivity;
    private AppTopBar mTopBar;
    private Dialog mProgressDialog;

    protected abstract int layoutId();

    protected abstract void initData();

    protected void initUI() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        int layout = layoutId();
        setContentView(R.layout.app_activity);
        mTopBar = findViewById(R.id.app_top_bar);
        // The screen's layout must sit inside app_content before ButterKnife.bind runs, or its
        // views would not be found.
        getLayoutInflater().inflate(layout, findViewById(R.id.app_content), true);
        // initUI() and initData() run after this, so a listener a screen sets there replaces the
        // default close.
        mTopBar.setIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        // Binding comes before initUI() and initData() so both can use the bound fields.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    /**
     * Calling this is what makes the top bar visible; it stays hidden otherwise.
     */
    public AppTopBar getTopBar() {
        mTopBar.setVisibility(View.VISIBLE);
        return mTopBar;
    }

    public void setTopTitle(String title) {
        getTopBar().setTitle(title);
    }

    /** Shows the loading dialog; one at a time. */
    public void showDialog() {
        // Built once and reused, so repeated calls show the same dialog instead of stacking new
        // ones.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(mActivity);
            mProgressDialog.setContentView(R.layout.widget_custom_progress_dialog);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void dimsDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Action of the back icon; a screen overrides this to do work before it closes.
     */
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so no dialog is left showing over a destroyed screen.
        dimsDialog();
        super.onDestroy();
    }
}
