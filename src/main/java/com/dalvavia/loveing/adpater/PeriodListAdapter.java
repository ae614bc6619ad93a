/*
 * Shows one menstrual-period record per item_period row: start and end dates as given, plus the
 * day count and cycle length as text.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.PeriodListBean;

import java.util.List;

/**
 * 经期
 *
 */
public class PeriodListAdapter extends BaseQuickAdapter<PeriodListBean, BaseViewHolder> {


    public PeriodListAdapter(@Nullable List<PeriodListBean> data) {
        super(R.layout.item_period, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PeriodListBean item) {
        helper.setText(R.id.tx_ks,item.getStartTime());
        helper.setText(R.id.tx_js,item.getEndTime());
        // Concatenating with an empty string turns the int into text; a bare int passed to setText
        // would be taken as a string resource id.
        helper.setText(R.id.tx_ts,""+item.getDays());
        helper.setText(R.id.tx_zq,""+item.getCycle());
    }

    public void setOnItemClickListener(PhotoDelAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    private PhotoDelAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
