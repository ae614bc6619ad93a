/*
 * Binds each weekly top-ten entry to an item_thisweektwo row, using the same ranking logic as the
 * first weekly adapter with a different row layout. The rank number is the layout position plus
 * one. Rows 0 to 2 get individual rank colours and all later rows share a default colour, so
 * reordering the list changes both number and colour.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.ThisWeekBean;

import java.util.List;

public class ThisWeekTwoAdapter extends BaseQuickAdapter<ThisWeekBean.Top10Bean, BaseViewHolder> {

    private OnItemClickListener listener;

    public ThisWeekTwoAdapter(@Nullable List<ThisWeekBean.Top10Bean> data) {
        super(R.layout.item_thisweektwo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThisWeekBean.Top10Bean item) {
        // Only the first three positions get their own colour, and every position from 3 on uses
        // the shared one.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tx_postion, mContext.getResources().getColor(R.color.one));
        } else if (helper.getLayoutPosition() == 1) {
            helper.setTextColor(R.id.tx_postion, mContext.getResources().getColor(R.color.two));
        } else if (helper.getLayoutPosition() == 2) {
            helper.setTextColor(R.id.tx_postion, mContext.getResources().getColor(R.color.three));
        } else {
            helper.setTextColor(R.id.tx_postion, mContext.getResources().getColor(R.color.mr));
        }
        int position = helper.getLayoutPosition();
        // Converts the 0-based position to a 1-based rank, so position 4 shows 5.
        helper.setText(R.id.tx_postion, String.valueOf(position + 1));
        helper.setText(R.id.tx_nameone, item.getUserName());
        // The empty-string prefix forces the text overload, avoiding the int overload that looks
        // up a string resource.
        helper.setText(R.id.tx_all, "" + item.getCommentCount());
    }

    /**
     * 给图片设置布局
     *
     * @param img
     */
    private void setImgLayoutParams(ImageView img) {
        // Makes the image a fixed 150 pixel square with 20 pixel right and bottom gaps, with
        // center crop filling it without distortion.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = (150);
        lp.height = lp.width;
        lp.rightMargin = (20);
        lp.bottomMargin = (20);

        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }
}
