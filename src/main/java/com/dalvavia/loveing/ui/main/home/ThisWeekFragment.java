/*
 * Fills RankFragment's three hooks so this page loads this week's comment ranking through
 * getCommentRank.
 */
package com.dalvavia.loveing.ui.main.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.adpater.ThisWeekAdapter;

/**
 * This week's comment ranking.
 */
public class ThisWeekFragment extends RankFragment {

    @Override
    protected String isOld() {
        return "n";
    }

    @Override
    protected boolean likes() {
        return false;
    }

    @Override
    protected BaseQuickAdapter adapter() {
        // mList already exists from RankFragment's field initializer, so the adapter wraps the
        // list that each load refills.
        return new ThisWeekAdapter(mList);
    }
}
