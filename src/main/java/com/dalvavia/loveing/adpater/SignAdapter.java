/*
 * Draws each day of a sign-in calendar in a sing_item row. The content view shows either the day
 * number or, for signed days, the sign_s background with no text. The tx_bq label marks past days
 * that were not signed. Row taps go to BaseQuickAdapter's child-click callback.
 */
package com.dalvavia.loveing.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.SignBean;

import java.util.List;

/**
 * 签到
 *
 */
public class SignAdapter extends BaseQuickAdapter<SignBean.SignListBean, BaseViewHolder> {


    public SignAdapter(@Nullable List<SignBean.SignListBean> data) {
        super(R.layout.sing_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean.SignListBean item) {
      // sign_up must not be null; "0" means not signed, and past days show the tx_bq label while
      // today hides it.
      // Only signed days show sign_s (set below), so every row starts with no background.
      helper.setBackgroundRes(R.id.tx_content,0);
      if (item.getSign_up().equals("0")){
          // Unsigned today shows just the number; unsigned earlier days also show the tx_bq label.
          if (item.isDayNow()){
              helper.setVisible(R.id.tx_bq,false);
              helper.setText(R.id.tx_content,""+item.getDay());
          }else {
              helper.setVisible(R.id.tx_bq,true);
              helper.setText(R.id.tx_content,""+item.getDay());
          }
      }else if (item.getSign_up().equals("1")){
          // States "1" and "2" are drawn the same way: label hidden, sign_s background, text
          // cleared.
          helper.setVisible(R.id.tx_bq,false);
          helper.setBackgroundRes(R.id.tx_content,R.drawable.sign_s);
          helper.setText(R.id.tx_content,"");
      }else if (item.getSign_up().equals("2")){
          helper.setVisible(R.id.tx_bq,false);
          helper.setBackgroundRes(R.id.tx_content,R.drawable.sign_s);
          helper.setText(R.id.tx_content,"");
      }else {
          // Any other sign_up value shows the day number with no label and no background.
          helper.setVisible(R.id.tx_bq,false);
          helper.setText(R.id.tx_content,""+item.getDay());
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
