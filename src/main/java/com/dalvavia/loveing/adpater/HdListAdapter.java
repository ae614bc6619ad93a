/*
 * Binds a list of HdBean records into item_hd_list rows through BaseQuickAdapter, which calls
 * convert once for each visible row with that row's bean. Each row shows the record's picture or a
 * grey background, its title, a formatted update time and a description. Empty time and
 * description fields fall back to a fixed placeholder text. Taps on a row's ll_item view are
 * registered as child clicks, so they go to the child-click listener the hosting screen sets on
 * the adapter.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.HdBean;
import com.dalvavia.loveing.utils.DateUtils;

import java.util.List;

public class HdListAdapter extends BaseQuickAdapter<HdBean, BaseViewHolder> {
    private PhotoDelAdapter.OnItemClickListener listener;

    public HdListAdapter(@Nullable List<HdBean> data) {
        super(R.layout.item_hd_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdBean item) {
        // With a picture, the linlay_gone view is hidden and the image is loaded with 1dp rounded
        // corners.
        if (!TextUtils.isEmpty(item.getPicture())) {
            helper.setVisible(R.id.linlay_gone,false);
            IPictureLoader.Options options = new IPictureLoader.Options(item.getPicture());
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(1);
            ALoader.load(mContext, options, (ImageView) helper.getView(R.id.image_bg));
        }else{
            helper.setVisible(R.id.linlay_gone,true);
            // Rows are recycled, so clearing cancels any load started for an earlier item that
            // could otherwise land on top of the grey background.
            Glide.clear((ImageView) helper.getView(R.id.image_bg));
            helper.setBackgroundRes(R.id.image_bg, R.drawable.hui_bg);
        }

        helper.setText(R.id.tx_title,item.getTitle());
        // updateTime goes through DateUtils.stampToDate for display, and an empty value shows the
        // placeholder text.
        if(!TextUtils.isEmpty(item.getUpdateTime())){
            helper.setText(R.id.tx_time, DateUtils.stampToDate(item.getUpdateTime()));
        }else{
            helper.setText(R.id.tx_time,"尚未填写");
        }

        // The description gets the same treatment: its own text when present, otherwise the
        // placeholder.
        if(!TextUtils.isEmpty(item.getDescribeLax())){
            helper.setText(R.id.tx_ms, item.getDescribeLax());
        }else{
            helper.setText(R.id.tx_ms,"尚未填写");
        }
        helper.addOnClickListener(R.id.ll_item);


    }

    public void setOnItemClickListener(PhotoDelAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }
}
