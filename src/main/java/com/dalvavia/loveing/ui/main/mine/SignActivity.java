/*
 * Shows the sign-in centre: whether today is signed, the streak count, the month shown and a grid
 * of that month's days. getList fetches a SignBean, keeps it in signBean and refills mDayList,
 * which the adapter reads. upQd signs in for today and upbQd for a past date; both reload through
 * getList on success. A tap on a past day builds its date from signBean's year and month, so it
 * depends on a first reply having arrived. The top bar button opens the card list, and the rules
 * row opens a details page with type "3".
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.SignAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.SignBean;
import com.dalvavia.loveing.ui.main.home.JieSuoDetailsActivity;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到中心
 */
public class SignActivity extends AppActivity {

    @BindView(R.id.tx_qd)
    TextView tx_qd;
    @BindView(R.id.tx_lxqd)
    TextView tx_lxqd;
    @BindView(R.id.tx_time)
    TextView tx_time;
    @BindView(R.id.linlay_gz)
    LinearLayout linlay_gz;

    /**
     * 列表
     */
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    /**
     * Built over mDayList itself, so changing that list and calling notifyDataSetChanged is how
     * the grid updates.
     */
    private SignAdapter mAdapter;
    private List<SignBean.SignListBean> mDayList = new ArrayList<>();
    /**
     * Last reply from getList; its year and month are used to build make-up dates.
     */
    private SignBean signBean;

    @Override
    protected int layoutId() {
        return R.layout.sign;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("签到中心");
        getTopBar().setEndBtn("我的补签卡");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignActivity.this, SignListActivity.class);
                startActivity(intent);
            }
        });


        /**
         * 数据列表
         */
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        // The grid has seven columns per row.
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new SignAdapter(mDayList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Only a day whose sign_up is "0" and that is not today sends a make-up
                        // request; other taps do nothing. %02d pads one-digit values, so month 3,
                        // day 7 gives the year followed by "-03-07", while two-digit values pass
                        // through unchanged.
                        if (mDayList.get(position).getSign_up().equals("0") && !mDayList.get(position).isDayNow()) {
                            /**
                             * 补签
                             */
                            upbQd(signBean.getYear() + "-" + String.format("%02d", signBean.getMonth()) + "-" + String.format("%02d", mDayList.get(position).getDay()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        // The first load runs here; later loads come from upQd and upbQd.
        getList();

        linlay_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_dex = new Intent(SignActivity.this, JieSuoDetailsActivity.class);
                // The details screen gets type "3", a false typeIsOnclik flag and the name text as
                // extras.
                intent_dex.putExtra("type", "3");
                intent_dex.putExtra("typeIsOnclik", false);
                intent_dex.putExtra("name", "签到规则");
                startActivity(intent_dex);
            }
        });
    }


    /**
     * Clears the list when the reply arrives and fills it again, so reloads that overlap do not
     * show the days twice.
     */
    public void getList() {
        AUMSManager.getInstance().getqdList(new ACallback<SignBean>() {
            @Override
            public void onSuccess(SignBean data) {

                // The listener is set only when today is unsigned; once signed, the button text
                // changes and the listener is removed.
                if (data.getSignTody().equals("0")) {
                    tx_qd.setText("签到");
                    tx_qd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //签到
                            upQd();
                        }
                    });
                } else {
                    tx_qd.setText("已签到");
                    tx_qd.setOnClickListener(null);
                }
                // Stored before the day list is refilled, so a tap on a new cell builds its date
                // from the same reply that filled the grid.
                signBean = data;
                tx_lxqd.setText("已连续签到" + data.getTotalCount() + "天");

                // A one-digit month gets a leading zero: month 5 shows as the year followed by
                // 年05, and month 11 as 年11.
                if (String.valueOf(data.getMonth()).length() == 1) {
                    tx_time.setText(data.getYear() + "年0" + data.getMonth());
                } else {
                    tx_time.setText(data.getYear() + "年" + data.getMonth());
                }


                mDayList.clear();
                // A null sign list leaves the grid empty instead of failing.
                if (data.getSignList() != null) {
                    mDayList.addAll(data.getSignList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    public void upQd() {
        AUMSManager.getInstance().upQd(new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(SignActivity.this, message, Toast.LENGTH_LONG).show();
                // The grid is emptied at once, so old marks are not shown while getList waits;
                // getList clears the list again when its reply arrives.
                mDayList.clear();
                mAdapter.notifyDataSetChanged();
                getList();
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(SignActivity.this, desc, Toast.LENGTH_LONG).show();

            }
        });
    }


    public void upbQd(String summaryDate) {
        AUMSManager.getInstance().upbQd(summaryDate, new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(SignActivity.this, message, Toast.LENGTH_LONG).show();
                // Same reload as upQd, after signing the date string built in the click handler
                // instead of today.
                mDayList.clear();
                mAdapter.notifyDataSetChanged();
                getList();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the list stays as it was and no reload runs.
                Toast.makeText(SignActivity.this, desc, Toast.LENGTH_LONG).show();
            }
        });
    }


}
