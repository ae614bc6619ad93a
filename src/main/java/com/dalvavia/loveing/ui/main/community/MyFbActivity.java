/*
 * Lists posts fetched with the "yes" flag in the same paged, pull-to-refresh layout as
 * CommunityFragment, and lets each row be liked, deleted or opened. initData builds the list over
 * mPostList, routes item and child clicks, sets up the refresh view and loads page 1; getList
 * appends each reply to mPostList and redraws. dz and delfabu send the change to the server and
 * touch the local row only after success, finding it again by the bean captured at tap time.
 */
package com.dalvavia.loveing.ui.main.community;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.MyfbAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.CommunityListBean;
import com.dalvavia.loveing.ui.main.home.ImageViewPagerActivity;
import com.dalvavia.loveing.ui.view.AdHeader;
import com.dalvavia.loveing.ui.view.CustomerFooter;
import com.dalvavia.loveing.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFbActivity extends AppActivity {

    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    /**
     * Backs the adapter; each change is followed by a notify call.
     */
    private List<CommunityListBean.ListBean> mPostList = new ArrayList<>();
    private MyfbAdapter mAdapter;
    private boolean noMoreData = true;
    /**
     * Page number counted from 1; refresh resets it to 1, load-more adds one.
     */
    private int currentPage = 1;
    AAccount account;
    /**
     * Position of the row last opened in the details screen.
     */
    private int itemPostion;

    @Override
    protected int layoutId() {
        return R.layout.my_fb;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("我的发布");
        account = ASignManager.getInstance().getCurrentAccount();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new MyfbAdapter(mPostList);
        // An item click opens the picture viewer with type "2" and that post's pictures; the cast
        // requires getPictures to return a Serializable list.
        mAdapter.setOnItemClickListener(new MyfbAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                Intent intent = new Intent(MyFbActivity.this, ImageViewPagerActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("list", (Serializable) mPostList.get(postion).getPictures());
                startActivity(intent);
            }
        });
        // Child clicks: the like area calls dz, the delete area calls delfabu, both with the post
        // id, and the row body opens the details screen with the id as a string extra.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linlay_dz:
                        dz(position, mPostList.get(position).getId());
                        break;
                    case R.id.linlay_del:
                        delfabu(position, mPostList.get(position).getId());
                        break;
                    case R.id.ll_item:
                        itemPostion = position;
                        Intent intent = new Intent(MyFbActivity.this, CommunityDetailsActivity.class);
                        intent.putExtra("dynamicId", mPostList.get(position).getId() + "");
                        startActivity(intent);
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        // Same refresh settings as the community feed: pull-down only, 1000 ms pinned time, custom
        // header and footer.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        final AdHeader adHeader = new AdHeader(this);
        xRefreshView.setCustomHeaderView(adHeader);
        xRefreshView.setCustomFooterView(new CustomerFooter(this));
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After 500 ms, reset to page 1, empty and redraw the rows, then request page 1
                // again.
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

        getList();
    }

    /**
     * Hands results to the base class only; this screen never reloads on return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getList() {
        // Page size 15; unlike the feed, the first argument is "yes". A null or empty page adds
        // nothing but still redraws, and because rows are appended a reload must clear mPostList
        // first.
        AUMSManager.getInstance().getCommunityList("yes", currentPage, 15, new ACallback<CommunityListBean>() {
            @Override
            public void onSuccess(CommunityListBean data) {
                if(data.getList()!=null&&data.getList().size()>0){
                    mPostList.addAll(data.getList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * Toggles a like for post id; on success the local flag flips from 0 to 1 with the count up
     * one, or back with the count down one, so 0 and 4 become 1 and 5.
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
                if (mPostList.get(position).getFabulous() == 0) {
                    mPostList.get(position).setFabulous(1);
                    mPostList.get(position).setCountUndo(mPostList.get(position).getCountUndo() + 1);
                } else {
                    mPostList.get(position).setFabulous(0);
                    mPostList.get(position).setCountUndo(mPostList.get(position).getCountUndo() - 1);
                }
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemRangeChanged(0, mPostList.size() - position);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * Deletes post id on the server; on success drops that row and animates its removal. The row
     * is looked up again when the reply arrives, so a refresh before the reply cannot point it at
     * another row; a post no longer listed is left alone.
     */
    public void delfabu(final int position, int id) {
        final CommunityListBean.ListBean bean = mPostList.get(position);
        AUMSManager.getInstance().delfabu(id, new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                int position = mPostList.indexOf(bean);
                if (position == -1) {
                    return;
                }
                // The row leaves the list before notifyItemRemoved so the adapter's count already
                // matches when it animates.
                mPostList.remove(position);
                mAdapter.notifyItemRemoved(position);
                // After removal, with 10 posts left and position 3, rows 3 to 9 are redrawn.
                mAdapter.notifyItemRangeChanged(position, mPostList.size() - position);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the row stays and only the message is shown.
                ToastUtils.show(desc);
            }
        });
    }
}
