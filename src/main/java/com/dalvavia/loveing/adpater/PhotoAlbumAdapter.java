/*
 * Binds each photo album to an item_photo row: a cover picture loaded with rounded corners, the
 * title, and the picture count followed by 张. Taps on the row and on the delete label are
 * registered as child clicks, so the hosting screen tells them apart by view id in
 * BaseQuickAdapter's child-click callback.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.PhotoBean;

import java.util.List;

/**
 * 照片相册
 *
 */
public class PhotoAlbumAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {


    public PhotoAlbumAdapter(@Nullable List<PhotoBean> data) {
        super(R.layout.item_photo, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        IPictureLoader.Options options = new IPictureLoader.Options(item.getPic());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext,options,(ImageView) helper.getView(R.id.image_bg));
        helper.setText(R.id.tx_bt,item.getTitle());
        // A size of 12 shows as "12张".
        helper.setText(R.id.tx_zs,item.getSize()+"张");
        helper.addOnClickListener(R.id.ll_item, R.id.tx_del);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
