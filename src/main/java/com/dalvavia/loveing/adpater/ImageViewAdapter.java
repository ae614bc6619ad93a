/*
 * Shows a list of image URLs as rounded thumbnails. A tap opens ImageViewPagerActivity with the
 * full list and the tapped index. The click handler is attached directly to each row's ll_item
 * view during convert, not through the adapter's child-click mechanism.
 */
package com.dalvavia.loveing.adpater;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.ui.main.home.ImageViewPagerActivity;

import java.io.Serializable;
import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   private ImageViewAdapter.OnItemClickListener listener;
    public ImageViewAdapter(@Nullable List<String> data) {
        super(R.layout.image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        IPictureLoader.Options options = new IPictureLoader.Options(item);
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.image_bg));

        // Each bind replaces the previous handler on the recycled view. The position is read when
        // the tap happens, so it matches the row's current place.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putExtra("type","1");
                // The index travels as a string under the key "postion", so the receiving screen
                // must read that exact key and parse it back to a number.
                intent.putExtra("postion",""+helper.getLayoutPosition());
                // The cast requires getData() to be a Serializable list such as ArrayList; any
                // other List implementation throws ClassCastException here.
                intent.putExtra("list", (Serializable) getData());
                mContext.startActivity(intent);
            }
        });
    }
    public void setOnItemClickListener(ImageViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
