/*
 * Shows the community feed in a pull-to-refresh list and keeps each row's like state in step with
 * the server. initData wires the list, its adapter, the refresh view and two buttons, then fetches
 * page 1; getList appends each page's posts to mPostList, the list the adapter was built from. A
 * pull-down refresh, or a return from the posting screen with result code 100, resets the page to
 * 1, clears the rows and fetches again. Like taps go through dz, and UpdataEvent posts on the
 * event bus update the row last opened in the details screen, so the bus registration must be live
 * while the view exists.
 */
package com.dalvavia.loveing.ui.main.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.CommunityListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.CommunityListBean;
import com.dalvavia.loveing.ui.view.AdHeader;
import com.dalvavia.loveing.ui.view.CustomerFooter;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.image_fabu)
    ImageView image_fabu;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @BindView(R.id.linlay_right)
    LinearLayout linlay_right;
    private View contextView;
    /**
     * Rows shown by the adapter, handed to CommunityListAdapter at construction; every clear or
     * addAll here is followed by a notify call so the list redraws.
     */
    private List<CommunityListBean.ListBean> mPostList = new ArrayList<>();
    private CommunityListAdapter mAdapter;
    private boolean noMoreData = true;
    /**
     * Next page to request, counted from 1; refresh and a posting result reset it, load-more adds
     * one.
     */
    private int currentPage = 1;

    AAccount account;

    /**
     * Row index saved when a row opens the details screen; handleEvent later edits that row.
     */
    private int itemPostion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contextView = inflater.inflate(R.layout.community, container, false);
        // Binding must come before initData, which uses rcvList, xRefreshView and both buttons at
        // once.
        ButterKnife.bind(this, contextView);
        initData();
        return contextView;
    }

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view exists; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread so the adapter can be notified directly. Type "0" marks the saved
     * row liked and adds one to its count; any other type unlikes it and subtracts one, so a count
     * of 7 becomes 8 or 6. It works on itemPostion, so the list must still hold the row that was
     * opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UpdataEvent event) {
        if (event.getType().equals("0")) {
            mPostList.get(itemPostion).setFabulous(1);
            mPostList.get(itemPostion).setCountUndo(mPostList.get(itemPostion).getCountUndo()+1);
        } else {
            mPostList.get(itemPostion).setFabulous(0);
            mPostList.get(itemPostion).setCountUndo(mPostList.get(itemPostion).getCountUndo()-1);
        }
        mAdapter.notifyItemChanged(itemPostion);
        mAdapter.notifyItemRangeChanged(0, mPostList.size()-itemPostion);
    }

    /**
     * Reads the current account, sets up a vertical list and routes child clicks: the like area
     * calls dz with the row's post id, and the row body records its position and opens the details
     * screen with the id as a string extra.
     */
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new CommunityListAdapter(mPostList);
        mAdapter.setOnItemClickListener(new CommunityListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linlay_dz:
                        dz(position, mPostList.get(position).getId());
                        break;
                    case R.id.ll_item:
                        itemPostion = position;
                        Intent intent = new Intent(getActivity(), CommunityDetailsActivity.class);
                        intent.putExtra("dynamicId",  mPostList.get(position).getId()+"");
                        startActivity(intent);
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);

        // Pull-down refresh with a custom header; pull-up and automatic load-more are turned off.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        final AdHeader adHeader = new AdHeader(getActivity());
        xRefreshView.setCustomHeaderView(adHeader);
        xRefreshView.setCustomFooterView(new CustomerFooter(getActivity()));
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //刷新数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        mPostList.clear();
                        mAdapter.notifyDataSetChanged();
                        getList();
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (noMoreData) {
                    xRefreshView.stopLoadMore(false);
                    return;
                }
                // When more data is allowed, waits 1000 ms, moves to the next page and lets
                // getList append it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = currentPage + 1;
                        getList();
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }
        });
        image_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommunityAddActivity.class);
                // Request code 10; onActivityResult reacts to the result code alone.
                startActivityForResult(intent, 10);
            }
        });

        linlay_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommunityRightActivity.class);
                startActivity(intent);
            }
        });
        getList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 reloads; the request code is not checked, so any screen started
        // from here that returns 100 does the same.
        if (resultCode == 100) {
            currentPage = 1;
            mPostList.clear();
            mAdapter.notifyDataSetChanged();
            getList();
        }
    }

    /**
     * Requests page currentPage of 15 posts with the flag "no" (MyFbActivity passes "yes") and
     * appends them; a null or empty page adds nothing but still redraws. Because it appends,
     * callers wanting a fresh list clear mPostList first.
     */
    public void getList() {
        AUMSManager.getInstance().getCommunityList("no", currentPage, 15, new ACallback<CommunityListBean>() {
            @Override
            public void onSuccess(CommunityListBean data) {
                if(data.getList()!=null&&data.getList().size()>0){
                    mPostList.addAll(data.getList());

                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                // On error the rows stay as they were and only the message is shown.
                ToastUtils.show(desc);
            }
        });
    }


    /**
     * Sends a like toggle for post id and, on success, flips the local state: fabulous 0 becomes 1
     * with the count up one, otherwise it becomes 0 with the count down one, so 1 and 12 become 0
     * and 11. The direction comes from the local flag; the server reply is only shown as a toast.
     */
    public void dz(final int position, int id) {
        final CommunityListBean.ListBean bean = mPostList.get(position);
        AUMSManager.getInstance().dz(id, new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                // The row is looked up again: a refresh meanwhile may have replaced the list.
                int position = mPostList.indexOf(bean);
                if (position == -1) {
                    return;
                }
                if(mPostList.get(position).getFabulous()==0){
                    mPostList.get(position).setFabulous(1);
                    mPostList.get(position).setCountUndo(mPostList.get(position).getCountUndo()+1);
                }else{
                    mPostList.get(position).setFabulous(0);
                    mPostList.get(position).setCountUndo(mPostList.get(position).getCountUndo()-1);
                }
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemRangeChanged(0, mPostList.size()-position);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
