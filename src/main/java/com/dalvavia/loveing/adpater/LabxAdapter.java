/*
 * Shows RecordByInsuranceBean entries as a pair of users. The first user's avatar and name go on
 * one side and the second user's on the other. Row taps on ll_item are reported as child clicks.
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
import com.dalvavia.loveing.request.bean.RecordByInsuranceBean;

import java.util.List;

public class LabxAdapter extends BaseQuickAdapter<RecordByInsuranceBean, BaseViewHolder> {

    private LabxAdapter.OnItemClickListener listener;

    public LabxAdapter(@Nullable List<RecordByInsuranceBean> data) {
        super(R.layout.item_labx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordByInsuranceBean item) {

        // Each item must carry at least two users. Indexes 0 and 1 are read unconditionally, and a
        // shorter list throws IndexOutOfBoundsException.
        IPictureLoader.Options options = new IPictureLoader.Options(item.getUsers().get(0).getHeadPortrait());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext, options, (ImageView) helper.getView(R.id.image_txone));

        // The second user's avatar goes to image_txtwo and the name to tx_nameper, mirroring the
        // first user's image_txone and tx_name.
        IPictureLoader.Options options1 = new IPictureLoader.Options(item.getUsers().get(1).getHeadPortrait());
        options1.isRadius = true;
        options1.radiusSize = VMDimen.dp2px(1);
        ALoader.load(mContext, options1, (ImageView) helper.getView(R.id.image_txtwo));

        helper.setText(R.id.tx_name, item.getUsers().get(0).getName());
        helper.setText(R.id.tx_nameper, item.getUsers().get(1).getName());

        helper.addOnClickListener(R.id.ll_item);
    }

    public void setOnItemClickListener(LabxAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }

}
