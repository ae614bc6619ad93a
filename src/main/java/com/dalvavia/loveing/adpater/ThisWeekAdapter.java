/*
 * Binds each weekly top-ten entry to an item_thisweek row, showing its rank, user name and comment
 * count. The rank and its colour come from the row's layout position, not from any field of the
 * entry, so the order of the supplied list alone decides who is shown first. The first three rows
 * each get their own colour and every later row shares one.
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

public class ThisWeekAdapter extends BaseQuickAdapter<ThisWeekBean.Top10Bean, BaseViewHolder> {

    private OnItemClickListener listener;

    public ThisWeekAdapter(@Nullable List<ThisWeekBean.Top10Bean> data) {
        super(R.layout.item_thisweek, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThisWeekBean.Top10Bean item) {
        // Positions 0, 1 and 2 pick distinct rank colours, and any position from 3 upward falls
        // through to the shared colour.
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
        // Layout positions start at 0, so the first row reads 1 and the tenth row reads 10.
        helper.setText(R.id.tx_postion, String.valueOf(position + 1));
        helper.setText(R.id.tx_nameone, item.getUserName());

        // Joining with an empty string turns the int into text, because setText given a bare int
        // would treat it as a string resource id.
        helper.setText(R.id.tx_all, "" + item.getCommentCount());
    }

    /**
     * 给图片设置布局
     *
     * @param img
     */
    private void setImgLayoutParams(ImageView img) {
        // The values are raw pixels, giving a 150 by 150 square with 20 pixel right and bottom
        // margins, so its on-screen size changes with density.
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


    /**
     * Callback meant to receive the position of a clicked row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
