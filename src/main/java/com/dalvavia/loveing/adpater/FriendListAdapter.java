/*
 * Binds friend requests into friend_list_item rows, showing the requester's name and a circular
 * avatar from each item's user model. It registers two buttons for the base adapter's child-click
 * listener.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.FindBindListBean;

import java.util.List;

//好友请求列表
public class FriendListAdapter extends BaseQuickAdapter<FindBindListBean, BaseViewHolder> {

    public FriendListAdapter(@Nullable List<FindBindListBean> data) {
        super(R.layout.friend_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBindListBean item) {
        // getUserModel must not be null, since its name and avatar are read directly.
        helper.setText(R.id.txt_name, item.getUserModel().getName());
        IPictureLoader.Options options = new IPictureLoader.Options(item.getUserModel().getHeadPortrait());
        options.isCircle = true;
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));
        // Both buttons report to the same child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tx_hul,R.id.tx_tongyi);
    }
}
