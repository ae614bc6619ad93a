/*
 * Fills RankFragment's three hooks so this page loads last week's comment ranking through
 * getCommentRank.
 */
package com.dalvavia.loveing.ui.main.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.adpater.LastWeekAdapter;

/**
 * Last week's comment ranking.
 */
public class LastWeekFragment extends RankFragment {

    @Override
    protected String isOld() {
        return "y";
    }

    @Override
    protected boolean likes() {
        return false;
    }

    @Override
    protected BaseQuickAdapter adapter() {
        // mList already exists from RankFragment's field initializer, so the adapter wraps the
        // list that each load refills.
        return new LastWeekAdapter(mList);
    }
}
