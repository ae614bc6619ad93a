/*
 * Binds anniversary records into item_jilianri rows. Each row shows a decorative icon, a
 * background image, the title, a day count, and the start date with its weekday. The icon is one
 * of eight bundled drawables. getUriFromDrawableRes turns each into an android.resource URI so the
 * same picture loader used for URL strings can load it. Taps on ll_item are reported as child
 * clicks.
 */
package com.dalvavia.loveing.adpater;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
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
import com.dalvavia.loveing.request.bean.JinianDayBean;
import com.dalvavia.loveing.utils.DateUtils;

import java.util.List;
import java.util.Random;

public class JinianDayListAdapter extends BaseQuickAdapter<JinianDayBean, BaseViewHolder> {

    public JinianDayListAdapter(@Nullable List<JinianDayBean> data) {
        super(R.layout.item_jilianri, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinianDayBean item) {
        // The eight URIs are rebuilt on every bind; they depend only on the app's resources, not
        // on the item.
        String[] icons = {getUriFromDrawableRes(R.drawable.icon_zhs),
                getUriFromDrawableRes(R.drawable.icon_zb),
                getUriFromDrawableRes(R.drawable.icon_zc),
                getUriFromDrawableRes(R.drawable.icon_zd),
                getUriFromDrawableRes(R.drawable.icon_zf),
                getUriFromDrawableRes(R.drawable.icon_zg),
                getUriFromDrawableRes(R.drawable.icon_zh),
                getUriFromDrawableRes(R.drawable.icon_zj)};

        Random r = new Random();
        // nextInt(8) returns 0 to 7, matching the eight array entries. A new icon is drawn on
        // every bind, so the same row can show a different icon after it is rebound.
        int i = r.nextInt(8);
        if(!TextUtils.isEmpty(icons[i])){

        IPictureLoader.Options options = new IPictureLoader.Options(icons[i]);
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.image_dz));}

        // Without a background the row uses the bundled jlr_bg_one drawable and clears any pending
        // load from the row's previous item.
        if(TextUtils.isEmpty(item.getBackground())){
            helper.setBackgroundRes(R.id.image_bg, R.drawable.jlr_bg_one);
            Glide.clear((ImageView) helper.getView(R.id.image_bg));
        }else{
            // A background URL is loaded with the same 1dp rounded corners as the icon.
            IPictureLoader.Options options1 = new IPictureLoader.Options(item.getBackground());
            options1.isRadius = true;
            options1.radiusSize = VMDimen.dp2px(1);
            ALoader.load(mContext, options1, (ImageView) helper.getView(R.id.image_bg));
        }


        helper.setText(R.id.tx_title,item.getTitle());
        helper.setText(R.id.tx_ts,""+item.getCountdownDay());
        // The start line joins the formatted anniDate, two spaces and the weekday that
        // DateUtils.getWeekDay derives from the same value.
        helper.setText(R.id.tx_time,"起始日："+ DateUtils.stampToDate(item.getAnniDate())+"  "+
                DateUtils.getWeekDay(Long.valueOf(item.getAnniDate())));


        helper.addOnClickListener(R.id.ll_item);
    }
    public String getUriFromDrawableRes(int id) {
        Resources resources = mContext.getResources();
        String path = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(id) + "/"
                + resources.getResourceTypeName(id) + "/"
                + resources.getResourceEntryName(id);
        return Uri.parse(path).toString();
    }
}
