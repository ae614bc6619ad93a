/*
 * Renders JinianDayBgBean background choices as rounded images in item_jilianri_bg rows. Each
 * image is registered as a child-click target. Selection is therefore handled by the child-click
 * listener the host sets on the adapter, which receives the tapped position.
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
import com.dalvavia.loveing.request.bean.JinianDayBgBean;

import java.util.List;

public class JinianAddListAdapter extends BaseQuickAdapter<JinianDayBgBean, BaseViewHolder> {

    public JinianAddListAdapter(@Nullable List<JinianDayBgBean> data) {
        super(R.layout.item_jilianri_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinianDayBgBean item) {

            // The bean's background URL is loaded with 1dp rounded corners through the shared
            // picture loader.
            IPictureLoader.Options options = new IPictureLoader.Options(item.getBackground());
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(1);
            ALoader.load(mContext, options, (ImageView) helper.getView(R.id.image_bg));
        helper.addOnClickListener(R.id.image_bg);
    }
}
