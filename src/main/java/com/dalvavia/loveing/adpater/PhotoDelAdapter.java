/*
 * Shows one album day's pictures in a selectable list for deletion. Each row loads its picture
 * with rounded corners and marks it with icon_photos when the item is selected or icon_photow when
 * it is not. The mark follows isSelect only at bind time, so the screen handling the row's child
 * click must change the flag and rebind the row for the icon to change.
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
import com.dalvavia.loveing.request.bean.CreatePhotoBean;

import java.util.List;

/**
 * 照片删除
 *
 */
public class PhotoDelAdapter extends BaseQuickAdapter<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean, BaseViewHolder> {


    public PhotoDelAdapter(@Nullable List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> data) {
        super(R.layout.item_photo_del, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean item) {
        IPictureLoader.Options options = new IPictureLoader.Options(item.getPictureUrl());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext,options,(ImageView) helper.getView(R.id.image_tp));
        // Both branches set the icon, so a recycled row does not keep the previous picture's
        // selection mark.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.image_del,R.drawable.icon_photos);
        }else {
            helper.setBackgroundRes(R.id.image_del,R.drawable.icon_photow);
        }
        helper.addOnClickListener(R.id.ll_item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
