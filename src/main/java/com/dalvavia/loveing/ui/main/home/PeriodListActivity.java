/*
 * Shows the period records for the signed-in account's bind id. initData takes the current
 * account, sets the title and attaches a vertical RecyclerView adapter built over mPeriodList. It
 * then calls getList, which fetches the records from the server, adds them to that same list and
 * refreshes the adapter.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.PeriodListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.PeriodListBean;

import java.util.ArrayList;
import java.util.List;

public class PeriodListActivity extends AppActivity {

    @BindView(R.id.rv_list)
    RecyclerView rcvList;


    /**
     * Backing list passed to the adapter; getList only ever appends to it.
     */
    private List<PeriodListBean> mPeriodList = new ArrayList<>();
    private PeriodListAdapter mAdapter;


    AAccount account;
    @Override
    protected int layoutId() {
        return R.layout.period_list;
    }


    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // Must be set before getList runs, because getList reads the bind id from it.
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("经期记录");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new PeriodListAdapter(mPeriodList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        rcvList.setAdapter(mAdapter);

        getList();
    }



    public void getList() {
        AUMSManager.getInstance().getPeriodList(account.getBindId(), new ACallback<List<PeriodListBean>>() {
            @Override
            public void onSuccess(List<PeriodListBean> periods) {
                // Records are added, never replaced, so each successful call adds to what is
                // already shown; an empty result leaves the list as it was.
                if (periods.size() > 0) {
                    mPeriodList.addAll(periods);
                }
                // Runs even for an empty result, so the adapter always redraws from the current
                // list.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
