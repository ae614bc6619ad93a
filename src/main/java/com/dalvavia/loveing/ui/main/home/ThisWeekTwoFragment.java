/*
 * Fills RankFragment's three hooks so this page loads this week's like ranking through
 * getFabulousRank.
 */
package com.dalvavia.loveing.ui.main.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.adpater.ThisWeekTwoAdapter;

/**
 * This week's like ranking.
 */
public class ThisWeekTwoFragment extends RankFragment {

    @Override
    protected String isOld() {
        return "n";
    }

    @Override
    protected boolean likes() {
        return true;
    }

    @Override
    protected BaseQuickAdapter adapter() {
        // mList already exists from RankFragment's field initializer, so the adapter wraps the
        // list that each load refills.
        return new ThisWeekTwoAdapter(mList);
    }
}
