/*
 * Binds each community post into an item_community row: rounded avatar, author, text, relative
 * time, like icon, like count and comment count. An optional tails attachment shows an extra
 * picture and caption. Its absence hides that block and resets the content margin. Comma-separated
 * picture URLs fill a nested three-column grid, which gets a fresh ImageViewAdapter on every bind.
 * Taps on the row and on the like area are reported through the base adapter's child-click
 * listener, not through the OnItemClickListener stored here.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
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

public class CommunityListAdapter extends BaseQuickAdapter<CommunityListBean.ListBean, BaseViewHolder> {
    private LinearLayout linearLayout;
    private OnItemClickListener listener;
    private RecyclerView rv_list_item;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
    public CommunityListAdapter(@Nullable List<CommunityListBean.ListBean> data) {
        super(R.layout.item_community, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListBean.ListBean item) {
        // Both avatar and tails picture use the same options: rounded corners of 1dp converted to
        // pixels for the current screen density.
        IPictureLoader.Options options = new IPictureLoader.Options(item.getHeadPortrait());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1); // 1dp 的圆角弧度
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));
        // Rows are recycled, so each branch sets the content block's bottom margin itself. This
        // branch sets it to 0, and the other sets it to 20 px, so no row keeps the previous post's
        // layout.
        if (item.getTailsVO()!=null){
            helper.setGone(R.id.relay_gone,true);
            ((LinearLayout.LayoutParams) helper.getView(R.id.linlay_content).getLayoutParams()).bottomMargin = 0;
            IPictureLoader.Options options1 = new IPictureLoader.Options(item.getTailsVO().getPictureUrl());
            options1.isRadius = true;
            options1.radiusSize = VMDimen.dp2px(1); // 1dp 的圆角弧度
            ALoader.load(mContext, options1, (ImageView) helper.getView(R.id.image_xwb));
            helper.setText(R.id.tx_xwb, item.getTailsVO().getContent());
        }else {
            helper.setGone(R.id.relay_gone,false);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)helper.getView(R.id.linlay_content).getLayoutParams();
            // The margin is in raw pixels, not dp. setLayoutParams is called again so the changed
            // params take effect on the view.
            params.setMargins(0,0,0, 20 );
            helper.getView(R.id.linlay_content).setLayoutParams(params);
        }
        helper.setText(R.id.tx_ts,item.getUserName());
        helper.setText(R.id.tx_content,item.getContent());
        // A fabulous value of 0 shows the unliked icon, and any other value shows the liked icon.
        if (item.getFabulous()==0){
            helper.setBackgroundRes(R.id.image_ax,R.drawable.icon_axw);
        }else {
            helper.setBackgroundRes(R.id.image_ax,R.drawable.icon_axs);
        }
        // The creation time is read as epoch milliseconds and shown relative to now, e.g. a value
        // from five minutes earlier shows as "5 minutes ago".
        helper.setText(R.id.tx_time, DateUtils.getRelativeTimeSpanString(Long.valueOf(item.getCreateTime())));

        rv_list_item = (RecyclerView) helper.getView(R.id.rv_list_item);
        if (!TextUtils.isEmpty(item.getPictures())){
            rv_list_item.setVisibility(View.VISIBLE);
            // A value like "a.jpg,b.jpg" becomes the list [a.jpg, b.jpg]. Arrays.asList gives a
            // fixed-size list backed by the split array.
            List<String> result = Arrays.asList(item.getPictures().split(","));//字符串转List数组
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            rv_list_item.setLayoutManager(layoutManager);
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(result);
            rv_list_item.setAdapter(imageViewAdapter);
            imageViewAdapter.notifyDataSetChanged();
        }else {
            // Hiding the grid for posts without pictures keeps a recycled row from showing the
            // previous post's images.
            rv_list_item.setVisibility(View.GONE);
        }
        // The like count gets a "人" suffix, e.g. 3 becomes "3人". The comment count is shown as a
        // bare number.
        helper.setText(R.id.tx_dz, item.getCountUndo()+ "人");
        helper.setText(R.id.tx_pl, item.getCountCom()+"");
        helper.addOnClickListener(R.id.ll_item, R.id.linlay_dz);
    }

    /**
     * 设置每张图片的样式
     */
    private void setImgLayoutParams(ImageView img) {
        // Sizes are raw pixels: a 150×150 square with 20 px right and bottom gaps. The 0,0 passed
        // to the constructor is overwritten at once.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = 150;
        lp.height = lp.width;
        lp.rightMargin = 20;
        lp.bottomMargin = 20;
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
