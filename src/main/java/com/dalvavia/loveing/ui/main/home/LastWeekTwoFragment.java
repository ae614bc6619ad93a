/*
 * Fills RankFragment's three hooks so this page loads last week's like ranking through
 * getFabulousRank.
 */
package com.dalvavia.loveing.ui.main.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.adpater.LastWeekTwoAdapter;

/**
 * Last week's like ranking.
 */
public class LastWeekTwoFragment extends RankFragment {

    @Override
    protected String isOld() {
        return "y";
    }

    @Override
    protected boolean likes() {
        return true;
    }

    @Override
    protected BaseQuickAdapter adapter() {
        // mList already exists from RankFragment's field initializer, so the adapter wraps the
        // list that each load refills.
        return new LastWeekTwoAdapter(mList);
    }
}
