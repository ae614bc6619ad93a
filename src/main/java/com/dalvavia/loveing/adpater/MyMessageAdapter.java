/*
 * Binds message entries into item_myxx rows. Each row shows the item's user name, its content and
 * the first of its pictures. It then shows one of three activity kinds, checked in this order:
 * fabulousVO, commentOneVO, then commentTwoVO. The chosen kind supplies the avatar, name, text and
 * relative time, and decides whether linlay_del is shown. Both linlay_del and ll_item are
 * registered as child clicks for the host's listener.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.MyMessageBean;

import java.util.Arrays;
import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean, BaseViewHolder> {

    private OnItemClickListener listener;

    public MyMessageAdapter(@Nullable List<MyMessageBean> data) {
        super(R.layout.item_myxx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean item) {
       helper.setText(R.id.tx_nrtitle,""+item.getUserName());
       helper.setText(R.id.tx_nrcontent,""+item.getContent());

       // Clearing first stops a recycled row from keeping the previous item's picture when this
       // item has none.
       Glide.clear((ImageView) helper.getView(R.id.image_nr));
       if(!TextUtils.isEmpty(item.getPictures())){
           // pictures is a comma-separated list and only the first entry is shown; for example,
           // "a.jpg,b.jpg" shows a.jpg.
           List<String> result = Arrays.asList(item.getPictures().split(","));
           if (result.size() > 0) {
               IPictureLoader.Options options = new IPictureLoader.Options(result.get(0));
               options.isRadius = true;
               options.radiusSize = VMDimen.dp2px(1);
               ALoader.load(mContext, options, (ImageView) helper.getView(R.id.image_nr));
           }
       }

       // The checks run in order, so if more than one of these objects is set, fabulousVO wins.
       if(item.getFabulousVO()!=null){
           // linlay_del is left visible only in the fabulousVO case; both comment branches set it
           // gone.
           helper.setGone(R.id.linlay_del,false);
           IPictureLoader.Options options = new IPictureLoader.Options(item.getFabulousVO().getHeadPortrait());
           options.isRadius = true;
           options.radiusSize = VMDimen.dp2px(1);
           ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));

           helper.setText(R.id.tx_ts,""+item.getFabulousVO().getUserName());
           helper.setText(R.id.tx_content,"赞了这条动态");
           // createTime is read as milliseconds since the epoch, and Android's DateUtils renders
           // it relative to the current time, for example "5 minutes ago".
           helper.setText(R.id.tx_time,""+ DateUtils.getRelativeTimeSpanString(Long.valueOf(item.getFabulousVO().getCreateTime())));
       }else if(item.getCommentOneVO()!=null){
           helper.setGone(R.id.linlay_del,true);
           IPictureLoader.Options options = new IPictureLoader.Options(item.getCommentOneVO().getHeadPortrait());
           options.isRadius = true;
           options.radiusSize = VMDimen.dp2px(1);
           ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));

           helper.setText(R.id.tx_ts,""+item.getCommentOneVO().getUserName());
           // For commentOneVO the shown text is the comment's own content, with its author's
           // avatar and name.
           helper.setText(R.id.tx_content,""+item.getCommentOneVO().getContent());
           helper.setText(R.id.tx_time,""+ DateUtils.getRelativeTimeSpanString(Long.valueOf(item.getCommentOneVO().getCreateTime())));
       }else if(item.getCommentTwoVO()!=null){
           helper.setGone(R.id.linlay_del,true);
           IPictureLoader.Options options = new IPictureLoader.Options(item.getCommentTwoVO().getHeadPortrait());
           options.isRadius = true;
           options.radiusSize = VMDimen.dp2px(1);
           ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));

           helper.setText(R.id.tx_ts,""+item.getCommentTwoVO().getUserName());
           // With no target name, the text is prefixed by the commenter's own name; otherwise it
           // is prefixed by a reply label and the target's name. Either way a full-width colon
           // comes before the content.
           if(TextUtils.isEmpty(item.getCommentTwoVO().getTargetName())){
               helper.setText(R.id.tx_content,""+item.getCommentTwoVO().getUserName()+"："+item.getCommentTwoVO().getContent());
           }else{
               helper.setText(R.id.tx_content,"回复"+item.getCommentTwoVO().getTargetName()+"："+item.getCommentTwoVO().getContent());
           }
           helper.setText(R.id.tx_time,""+ DateUtils.getRelativeTimeSpanString(Long.valueOf(item.getCommentTwoVO().getCreateTime())));
       }

        // Registering both views lets the host's child-click listener tell a tap on linlay_del
        // from a tap on the row itself.
        helper.addOnClickListener(R.id.linlay_del).addOnClickListener(R.id.ll_item);
    }

    public void setOnItemClickListener(MyMessageAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
