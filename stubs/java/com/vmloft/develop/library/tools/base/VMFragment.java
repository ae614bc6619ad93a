// Replaces the tools library's fragment base: a small working replacement written from the
// project's calls, not from the library's source. A support-v4 Fragment that inflates layoutId()
// into mView, then runs initView() and initData() once the activity is there.
package com.vmloft.develop.library.tools.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class VMFragment extends Fragment {
    protected Activity mActivity;
    protected View mView;

    protected abstract int layoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(layoutId(), container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initView();
        initData();
    }
}
