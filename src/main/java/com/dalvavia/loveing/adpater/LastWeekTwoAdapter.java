/*
 * Uses the same ranking display as LastWeekAdapter but inflates item_thisweektwo. Each row shows
 * its 1-based rank, the user name and a comment count. Positions 0, 1 and 2 get the one, two and
 * three colors, and every later row gets mr.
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

public class LastWeekTwoAdapter extends BaseQuickAdapter<ThisWeekBean.Top10Bean, BaseViewHolder> {

    private LastWeekTwoAdapter.OnItemClickListener listener;

    public LastWeekTwoAdapter(@Nullable List<ThisWeekBean.Top10Bean> data) {
        super(R.layout.item_thisweektwo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThisWeekBean.Top10Bean item) {

        // Each branch assigns a color, so a rank color never carries over to another row when
        // views are recycled.
        if(helper.getLayoutPosition()==0){
            helper.setTextColor(R.id.tx_postion,mContext.getResources().getColor(R.color.one));
        }else if(helper.getLayoutPosition()==1){
            helper.setTextColor(R.id.tx_postion,mContext.getResources().getColor(R.color.two));
        }else if(helper.getLayoutPosition()==2){
            helper.setTextColor(R.id.tx_postion,mContext.getResources().getColor(R.color.three));
        }else{
            helper.setTextColor(R.id.tx_postion,mContext.getResources().getColor(R.color.mr));
        }
        int position = helper.getLayoutPosition();
        // The shown rank is the zero-based layout position plus one; for example, position 2 is
        // drawn as "3" in the three color.
        helper.setText(R.id.tx_postion, String.valueOf(position+1));
        helper.setText(R.id.tx_nameone, item.getUserName());
        // The comment count is converted to text by concatenation before it is set.
        helper.setText(R.id.tx_all, ""+item.getCommentCount());


    }

    private void setImgLayoutParams(ImageView img) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = 150;
        lp.height = lp.width;
        lp.rightMargin = 20;
        lp.bottomMargin = 20;
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    public void setOnItemClickListener(LastWeekTwoAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }

}
