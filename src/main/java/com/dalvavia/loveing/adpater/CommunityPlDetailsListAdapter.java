/*
 * Binds second-level replies into item_community_detailspllist rows, showing author,
 * emotion-enabled content, relative time and target name. Tapping the target-name view calls this
 * adapter's own OnItemClickListener with the row position. Whole-row taps go through the base
 * adapter's child-click listener. setOnItemClickListener must be called before tx_all can be
 * tapped, because the click handler calls the listener directly.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.library.im.widget.IMEmotionTextView;
import com.dalvavia.loveing.request.bean.CommunityDetailsBean;

import java.util.List;

public class CommunityPlDetailsListAdapter extends BaseQuickAdapter<CommunityDetailsBean.ListComVoBean.ListComTwoBean, BaseViewHolder> {
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
    public CommunityPlDetailsListAdapter(@Nullable List<CommunityDetailsBean.ListComVoBean.ListComTwoBean> data) {
        super(R.layout.item_community_detailspllist, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommunityDetailsBean.ListComVoBean.ListComTwoBean item) {
        IPictureLoader.Options options = new IPictureLoader.Options("");
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1); // 1dp 的圆角弧度
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.profile_image));

        IMEmotionTextView imEmotionTextView = (IMEmotionTextView) helper.getView(R.id.tx_content);
        // Emotion display is switched on before the content is set, so setText runs with that mode
        // already enabled.
        imEmotionTextView.setEnableEmotion(true);
        imEmotionTextView.setText(item.getContent());
        helper.setText(R.id.tx_ts,item.getUserName());
        // The creation time is treated as epoch milliseconds and shown relative to the current
        // time.
        helper.setText(R.id.tx_time, DateUtils.getRelativeTimeSpanString(Long.valueOf(item.getCreateTime())));
        helper.setText(R.id.tx_all,item.getTargetName());

        helper.getView(R.id.tx_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after rows move.
                listener.onClick(helper.getLayoutPosition());
            }
        });
        helper.addOnClickListener(R.id.ll_item);
    }
}
