/*
 * Lists activity entries in a three-column grid inside a pull-to-refresh view and opens
 * HdDetailsActivity for a tapped item. mHdList is the single list the adapter shows. getList
 * replaces its contents from AUMSManager each time it runs: on creation, on every resume, after a
 * pull-down, and when the details screen returns code 100. Load-more is turned off in every form,
 * so only pull-down refresh acts.
 */
package com.dalvavia.loveing.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.HdListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.HdBean;
import com.dalvavia.loveing.ui.view.AdHeader;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HdFragment extends Fragment {
    private View contextView;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;


    private HdListAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    private List<HdBean> mHdList = new ArrayList<>();
    @BindView(R.id.image_bg)
    ImageView image_bg;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contextView = inflater.inflate(R.layout.home_hd, container, false);
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this, contextView);
        initData();
        return contextView;
    }


    protected void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new HdListAdapter(mHdList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.ll_item:
                        intent = new Intent(HdFragment.this.getActivity(), HdDetailsActivity.class);
                        // position indexes mHdList directly, so the adapter data and this list
                        // must stay the same object.
                        intent.putExtra("list", mHdList.get(position));
                        // Request code 10 routes the result back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 10);
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        // AdHeader replaces the default pull-down header.
        AdHeader adHeader = new AdHeader(getActivity());
        xRefreshView.setCustomHeaderView(adHeader);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After 500 ms the list is emptied and a new load is started. stopRefresh runs at
                // once rather than after the response, so the header closes while data may still
                // be loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHdList.clear();
                        mAdapter.notifyDataSetChanged();
                        getList();
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pull-up loading is disabled above; this just ends any load-more state at once.
                xRefreshView.stopLoadMore(false);
            }
        });
        getList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this fragment, including after HdDetailsActivity closes, in
        // addition to the reload in onActivityResult.
        getList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success code set by HdDetailsActivity triggers the reload; request code 10 is
        // not checked.
        if (resultCode == 100) {
            mHdList.clear();
            mAdapter.notifyDataSetChanged();
            getList();
        }
    }


    public void getList() {
        AUMSManager.getInstance().getHdList(new ACallback<List<HdBean>>() {
            @Override
            public void onSuccess(List<HdBean> items) {
                // each load replaces the whole list
                mHdList.clear();
                // An empty response leaves the list empty and the grid blank.
                if (items.size() > 0) {
                    mHdList.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final int code, final String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
