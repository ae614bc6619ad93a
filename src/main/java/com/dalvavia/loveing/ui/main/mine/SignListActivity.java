/*
 * Shows the user's make-up sign-in cards in a vertical list. initData sets the title and calls
 * initView, which builds the adapter over mCardList and fetches the cards. The reply is appended
 * to mCardList, and the adapter is told to redraw. The child-click listener has only a default
 * branch, so taps on items do nothing.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.SignCardAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.SignCardBean;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的补签卡
 */
public class SignListActivity extends AppActivity {


    @BindView(R.id.rv_list)
    RecyclerView rcvList;

    private AAccount account;
    private SignCardAdapter mAdapter;
    /**
     * Shared with the adapter; it is changed in place and never replaced, so the adapter keeps
     * seeing its contents.
     */
    private List<SignCardBean> mCardList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.signlist;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("我的补签卡");

        initView();

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new SignCardAdapter(mCardList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    default:
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        // The load starts after the adapter is attached, so the reply has an adapter to notify.
        getSignCardList();
    }


    public void getSignCardList() {
        AUMSManager.getInstance().getSignCardList(new ACallback<List<SignCardBean>>() {
            @Override
            public void onSuccess(List<SignCardBean> cards) {
                if (cards != null) {
                    // Cards are appended without clearing, so each call adds its cards after those
                    // already listed; a null reply adds nothing, but the redraw still runs.
                    mCardList.addAll(cards);
                }
                mAdapter.notifyDataSetChanged();
            }

            // An error is shown, so an empty list is not taken for having no cards.
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });

    }


}
