/*
 * Styles each sign-in card in a singcard_item row according to its type. Types 1 and 2 are usable
 * cards with the bqk_bgs background and app_primary text, labelled VIP赠送 or ta充赠送. Type 3 (已使用)
 * and every other value (已过期) use bqk_bgw and grey text. All four branches set the same views, so
 * a recycled row is fully restyled whatever it showed before, and each one writes a validity line
 * from the start and end timestamps.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.SignCardBean;
import com.dalvavia.loveing.utils.DateUtils;

import java.util.List;

/**
 * 签到卡
 *
 */
public class SignCardAdapter extends BaseQuickAdapter<SignCardBean, BaseViewHolder> {


    public SignCardAdapter(@Nullable List<SignCardBean> data) {
        super(R.layout.singcard_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SignCardBean item) {
        // Types 1 and 2 differ only in the badge text.
        if (item.getType()==1){
            helper.setBackgroundRes(R.id.linlay_bg,R.drawable.bqk_bgs);
            helper.setText(R.id.tx_zs,"VIP赠送");
            helper.setBackgroundRes(R.id.tx_zs,R.drawable.bqk_types);
            helper.setTextColor(R.id.tx_zs,mContext.getResources().getColor(R.color.app_primary));
            helper.setTextColor(R.id.tx_wnbqk,mContext.getResources().getColor(R.color.app_primary));
            helper.setTextColor(R.id.tx_lq,mContext.getResources().getColor(R.color.app_primary));
            helper.setTextColor(R.id.tx_time,mContext.getResources().getColor(R.color.app_primary));
            // Both timestamps are turned into strings for DateUtils.stampToDate, and the line
            // reads 有效期： followed by the start date, a hyphen and the end date.
            helper.setText(R.id.tx_time,"有效期："+ DateUtils.stampToDate(String.valueOf(item.getStartTime()))+"-"+DateUtils.stampToDate(String.valueOf(item.getEndTime())));
        }else if (item.getType()==2){
            helper.setBackgroundRes(R.id.linlay_bg,R.drawable.bqk_bgs);
            helper.setText(R.id.tx_zs,"ta充赠送");
            helper.setBackgroundRes(R.id.tx_zs,R.drawable.bqk_types);
            helper.setTextColor(R.id.tx_zs,mContext.getResources().getColor(R.color.app_primary));
            helper.setTextColor(R.id.tx_wnbqk,mContext.getResources().getColor(R.color.app_primary));
            helper.setTextColor(R.id.tx_lq,mContext.getResources().getColor(R.color.app_primary));
            helper.setTextColor(R.id.tx_time,mContext.getResources().getColor(R.color.app_primary));
            helper.setText(R.id.tx_time,"有效期："+ DateUtils.stampToDate(String.valueOf(item.getStartTime()))+"-"+DateUtils.stampToDate(String.valueOf(item.getEndTime())));
        }else if (item.getType()==3){
            // Type 3 and the fallback share all styling and differ only in the badge text.
            helper.setBackgroundRes(R.id.linlay_bg,R.drawable.bqk_bgw);
            helper.setText(R.id.tx_zs,"已使用");
            helper.setBackgroundRes(R.id.tx_zs,R.drawable.bqk_typew);
            // The badge uses the mr color, while the other three texts use hui.
            helper.setTextColor(R.id.tx_zs,mContext.getResources().getColor(R.color.mr));
            helper.setTextColor(R.id.tx_wnbqk,mContext.getResources().getColor(R.color.hui));
            helper.setTextColor(R.id.tx_lq,mContext.getResources().getColor(R.color.hui));
            helper.setTextColor(R.id.tx_time,mContext.getResources().getColor(R.color.hui));
            helper.setText(R.id.tx_time,"有效期："+ DateUtils.stampToDate(String.valueOf(item.getStartTime()))+"-"+DateUtils.stampToDate(String.valueOf(item.getEndTime())));
        }else {
            // Any type other than 1, 2 or 3, including 0 and negative values, is shown as expired.
            helper.setBackgroundRes(R.id.linlay_bg,R.drawable.bqk_bgw);
            helper.setText(R.id.tx_zs,"已过期");
            helper.setBackgroundRes(R.id.tx_zs,R.drawable.bqk_typew);
            helper.setTextColor(R.id.tx_zs,mContext.getResources().getColor(R.color.mr));
            helper.setTextColor(R.id.tx_wnbqk,mContext.getResources().getColor(R.color.hui));
            helper.setTextColor(R.id.tx_lq,mContext.getResources().getColor(R.color.hui));
            helper.setTextColor(R.id.tx_time,mContext.getResources().getColor(R.color.hui));
            helper.setText(R.id.tx_time,"有效期："+ DateUtils.stampToDate(String.valueOf(item.getStartTime()))+"-"+DateUtils.stampToDate(String.valueOf(item.getEndTime())));

        }

        // Taps on the whole card are reported by view id through BaseQuickAdapter's child-click
        // callback.
        helper.addOnClickListener(R.id.ll_item);
    }

    /**
     * Replaces any listener stored before; passing null clears it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
