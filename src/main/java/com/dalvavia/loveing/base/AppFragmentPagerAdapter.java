/*
 * Thin subclass that passes a fragment manager and a list of fragments straight to the tools
 * library's pager adapter, adding no behaviour of its own.
 */
package com.dalvavia.loveing.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vmloft.develop.library.tools.adapter.VMFragmentPagerAdapter;

import java.util.List;

/**
 * Fragment {@link android.support.v4.view.PagerAdapter} 适配器
 */

public class AppFragmentPagerAdapter extends VMFragmentPagerAdapter {
    public AppFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
