/*
 * Binds diary entries into item_diary rows: rounded avatar, name, content, a formatted creation
 * time and a three-column grid of comma-separated pictures. Each bind gives the nested grid a
 * fresh ImageViewAdapter, or removes its adapter when there are no pictures. Row taps are reported
 * through the base adapter's child-click listener for ll_item.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.DiaryBean;
import com.dalvavia.loveing.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

public class DiaryListAdapter extends BaseQuickAdapter<DiaryBean, BaseViewHolder> {
    private LinearLayout linearLayout;
    private OnItemClickListener listener;
    private RecyclerView rv_list_item;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
    public DiaryListAdapter(@Nullable List<DiaryBean> data) {
        super(R.layout.item_diary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiaryBean item) {
        IPictureLoader.Options options = new IPictureLoader.Options(item.getHeadPortrait());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1); // 1dp 的圆角弧度
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));
        helper.setText(R.id.tx_ts,item.getName());
        helper.setText(R.id.tx_content,item.getContent());
        // stampToDate1 comes from the app's own com.dalvavia.loveing.utils.DateUtils, not
        // Android's DateUtils.
        helper.setText(R.id.tx_time, DateUtils.stampToDate1(item.getCreateTime()));

        linearLayout = (LinearLayout) helper.getView(R.id.linearlayout_image);
        rv_list_item = (RecyclerView) helper.getView(R.id.rv_list_item);
        if (!TextUtils.isEmpty(item.getPicture())){
            // A value like "a.jpg,b.jpg,c.jpg" becomes a three-item list. Arrays.asList gives a
            // fixed-size list backed by the split array.
            List<String> result = Arrays.asList(item.getPicture().split(","));//字符串转List数组
            // With three spans, five pictures lay out as a row of 3 and a row of 2.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            rv_list_item.setLayoutManager(layoutManager);
            // A new adapter on every bind keeps a recycled row from showing another diary's
            // pictures.
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(result);
            rv_list_item.setAdapter(imageViewAdapter);
            imageViewAdapter.notifyDataSetChanged();
        } else {
            // 复用的条目不应显示上一条日记的图片
            rv_list_item.setAdapter(null);
        }

        helper.addOnClickListener(R.id.ll_item);
    }

    /**
     * 设置每张图片的样式
     */
    private void setImgLayoutParams(ImageView img) {
        // Sizes are raw pixels: a 150×150 square with 20 px right and bottom gaps, center-cropped.
        // The 0,0 passed to the constructor is overwritten at once.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = 150;
        lp.height = lp.width;
        lp.rightMargin = 20;
        lp.bottomMargin = 20;
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
