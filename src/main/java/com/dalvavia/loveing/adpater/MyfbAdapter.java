/*
 * Binds each of the user's own posts to an item_myfb row, filling in the avatar with rounded
 * corners, user name, content, a like icon, relative post time, a picture grid, and like and
 * comment counts. Pictures arrive as one comma-separated string. Each bind splits it and hands it
 * to a new ImageViewAdapter in a three-column grid. Row, delete and like taps are registered as
 * child clicks, so the hosting screen tells them apart by view id.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.CommunityListBean;

import java.util.Arrays;
import java.util.List;

/**
 * 我发布的
 *
 */
public class MyfbAdapter extends BaseQuickAdapter<CommunityListBean.ListBean, BaseViewHolder> {

    private LinearLayout linearLayout;
    /**
     * Reassigned on every convert call, so it points at the grid of whichever row was bound most
     * recently, not at any fixed row.
     */
    private RecyclerView rv_list_item;



    /**
     * Uses item_myfb as the row layout; the list may be null, as the annotation allows.
     */
    public MyfbAdapter(@Nullable List<CommunityListBean.ListBean> data) {
        super(R.layout.item_myfb, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListBean.ListBean item) {
        //头像
        IPictureLoader.Options options = new IPictureLoader.Options(item.getHeadPortrait());
        options.isRadius = true;
        // Corner radius of 1 dp, converted to pixels for the device density.
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext,options,(ImageView) helper.getView(R.id.profile_image));
        //用户名
        helper.setText(R.id.tx_ts,item.getUserName());
        //内容
        helper.setText(R.id.tx_content,item.getContent());
        // A fabulous value of 0 picks icon_axw, and any other value, negatives included, picks
        // icon_axs.
        if (item.getFabulous()==0){
            helper.setBackgroundRes(R.id.image_ax,R.drawable.icon_axw);
        }else {
            helper.setBackgroundRes(R.id.image_ax,R.drawable.icon_axs);
        }

        //时间
        helper.setText(R.id.tx_time,DateUtils.getRelativeTimeSpanString(Long.valueOf(item.getCreateTime())));
        //图片
        rv_list_item = (RecyclerView) helper.getView(R.id.rv_list_item);
        if (!TextUtils.isEmpty(item.getPictures())){
            // Splits on commas, so "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty
            // strings, so a trailing comma adds nothing, but a leading or doubled comma yields an
            // empty URL.
            List<String> result = Arrays.asList(item.getPictures().split(","));
            // A new manager and adapter are made on every bind, so a recycled row shows only this
            // post's pictures.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            rv_list_item.setLayoutManager(layoutManager);
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(result);
            rv_list_item.setAdapter(imageViewAdapter);
            imageViewAdapter.notifyDataSetChanged();

        }else {
            // 复用的条目不应显示上一条的图片
            rv_list_item.setAdapter(null);
        }

        //点赞
        helper.setText(R.id.tx_dz,""+item.getCountUndo()+"人");
        //评论
        helper.setText(R.id.tx_pl,""+item.getCountCom());

        // Clicks on the row, the delete control and the like control go to the BaseQuickAdapter
        // child-click callback, not to the local listener.
        helper.addOnClickListener(R.id.ll_item, R.id.linlay_del, R.id.linlay_dz);
    }

    /**
     * Sets a fixed size of 200 by 200 raw pixels (not dp) with 20-pixel right and bottom margins
     * and center-crop scaling. It uses LinearLayout.LayoutParams.
     */
    private void setImgLayoutParams(ImageView img) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = 200;
        lp.height = lp.width;
        lp.rightMargin = 20;
        lp.bottomMargin = 20;
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
