/*
 * Lists the diaries shared with the bound partner account in a vertical RecyclerView backed by
 * mDiaryList, which getList fills page by page. initData sets up the top bar, whose add icon opens
 * DiaryAddActivity with request 10. It also wires the item click handlers and a pull-to-refresh
 * view with pull-up loading turned off, then loads page 1. Tapping ll_item opens the details
 * screen with request 20 and records itemPosition, so onActivityResult can drop that row when
 * details returns 100.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.DiaryListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.DiaryBean;
import com.dalvavia.loveing.ui.view.AdHeader;
import com.dalvavia.loveing.ui.view.CustomerFooter;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示用户之间的日记本
 */
public class DiaryActivity extends AppActivity {
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    private List<DiaryBean> mDiaryList = new ArrayList<>();
    private DiaryListAdapter mAdapter;
    /**
     * Assigned only here, so onLoadMore always takes its stopLoadMore(false) branch.
     */
    private boolean noMoreData = true;
    /**
     * Page number passed to getList, starting at 1 and reset to 1 before each reload.
     */
    private int currentPage = 1;
    /**
     * Adapter position of the row last opened in details; onActivityResult removes this row when
     * details reports a deletion.
     */
    private int itemPosition;
    /**
     * Signed-in account, read once in initData; its bind id selects whose diaries are fetched.
     */
    AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.diary;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("日记本");
        getTopBar().setEndIcon(R.drawable.icon_add);
        getTopBar().setEndIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DiaryActivity.this, DiaryAddActivity.class);
                startActivityForResult(intent, 10);
            }
        });
        // Only warns: setup continues and getList still runs with bind id 0.
        if(account.getBindId()==0){
            ToastUtils.show("您未绑定对方账号，无法查看");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        // mDiaryList is handed to the adapter and later changed in place, each change followed by
        // a notify call.
        mAdapter = new DiaryListAdapter(mDiaryList);
        mAdapter.setOnItemClickListener(new DiaryListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(DiaryActivity.this, ImageViewPagerActivity.class);
                // The bean goes out under "list", the same key DiaryDetailsActivity reads back
                // with getSerializableExtra.
                intent.putExtra("list", mDiaryList.get(position));
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Saved before launching, because the row is removed only later, in
                        // onActivityResult.
                        itemPosition = position;
                        Intent intent = new Intent(DiaryActivity.this, DiaryDetailsActivity.class);
                        intent.putExtra("list", mDiaryList.get(position));
                        startActivityForResult(intent, 20);
                        break;
                    default:
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        //设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Together with the calls below, this leaves pull-down refresh as the only gesture that
        // reloads.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);

        AdHeader adHeader = new AdHeader(this);
        xRefreshView.setCustomHeaderView(adHeader);
        xRefreshView.setCustomFooterView(new CustomerFooter(this));//自定义footerView
        xRefreshView.enableReleaseToLoadMore(false);//  禁止松开加载更多
        xRefreshView.enableRecyclerViewPullUp(false);//禁止上拉加载
        xRefreshView.enablePullUpWhenLoadCompleted(false);//禁止显示上拉加载更多
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 500 ms delay the list is reset and reloaded; stopRefresh is called right
                // after getList is invoked, not in its callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        // Clearing first matters because getList only appends.
                        mDiaryList.clear();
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
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPage++;
                            getList();
                            xRefreshView.stopLoadMore();
                        }
                    }, 1000);
                }
            }
        });
        // First load of page 1 when the screen opens.
        getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the add screen; the list reloads from page 1 whatever result code came
        // back.
        if (requestCode == 10) {
            currentPage = 1;
            mDiaryList.clear();
            mAdapter.notifyDataSetChanged();
            getList();
        }
        // Checked separately from requestCode, so any child returning 100 removes the row at
        // itemPosition.
        if (resultCode == 100) {
            mDiaryList.remove(itemPosition);
            mAdapter.notifyItemRemoved(itemPosition);
            // With 10 rows and position 3 removed, this rebinds the 6 rows from position 3 on,
            // whose positions shifted.
            mAdapter.notifyItemRangeChanged(itemPosition, mDiaryList.size() - itemPosition);
        }
    }

    /**
     * Appends page currentPage of 15 diaries for the bound account to mDiaryList; callers reset
     * the page and clear the list first when reloading.
     */
    public void getList() {
        // The bind id selects the partner's diaries, currentPage the page, and 15 the page size.
        AUMSManager.getInstance().getDiaryList(account.getBindId() ,currentPage,15, new ACallback<List<DiaryBean>>() {
            @Override
            public void onSuccess(List<DiaryBean> diaries) {
                // An empty page adds nothing, but the adapter is still notified.
                if (diaries.size() > 0) {
                    mDiaryList.addAll(diaries);
                }
                mAdapter.notifyDataSetChanged();
            }
            // A failed load is shown and leaves the list as it was.
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
