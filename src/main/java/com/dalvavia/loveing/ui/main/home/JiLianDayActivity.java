/*
 * Shows the anniversary entries for the current account's bind id as a vertical list. Entries are
 * fetched 15 per page through AUMSManager.getJilianDayList and appended to mAnniversaryList, which
 * the adapter renders. The top-bar add icon opens JiLianAddActivity with type "0", and a tap on an
 * item opens it with type "1" plus the chosen entry. When that screen returns, onActivityResult
 * either reloads from page 1 (request 10) or replaces the edited entry in place (request 20).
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
import com.dalvavia.loveing.adpater.JinianDayListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.JinianDayBean;
import com.dalvavia.loveing.ui.view.AdHeader;
import com.dalvavia.loveing.ui.view.CustomerFooter;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JiLianDayActivity extends AppActivity {
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    /**
     * Checked in onLoadMore: while true, a load-more gesture only stops the footer and makes no
     * request.
     */
    private boolean noMoreData = false;
    /**
     * Passed to the adapter at construction; every change made here is followed by a notify call
     * or setData so the list on screen matches it.
     */
    private List<JinianDayBean> mAnniversaryList=new ArrayList<>();
    /**
     * Page number (starting at 1) that getList requests; it is reset to 1 on refresh or after an
     * add, and increased by load-more.
     */
    private int currentPage = 1;
    private JinianDayListAdapter mAdapter;
    private  AAccount account;
    /**
     * Index of the item last tapped for editing, kept until onActivityResult for request 20 writes
     * the returned entry back at that index.
     */
    private int itemposition;
    @Override
    protected int layoutId() {
        return R.layout.jilianri;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // Read once here; its bind id is used by every list request and both intents below.
        account=ASignManager.getInstance().getCurrentAccount();
        // A zero bind id only shows a toast; the rest of setup and the first request still go
        // ahead.
        if(account.getBindId()==0){
            ToastUtils.show("您未绑定对方账号，无法查看");
        }
        getTopBar().setCenter(true);
        setTopTitle("纪念日");
        getTopBar().setEndIcon(R.drawable.icon_add);
        getTopBar().setEndIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(JiLianDayActivity.this, JiLianAddActivity.class);
                intent.putExtra("type","0");
                // The bind id is sent as a string, e.g. 42 becomes "42".
                intent.putExtra("bindId",account.getBindId()+"");
                // Request code 10 marks an add; onActivityResult reloads the list for it.
                startActivityForResult(intent,10);
            }
        });
        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new JinianDayListAdapter(mAnniversaryList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item: {
                        // Remembered so the edited result can replace this same row on return.
                        itemposition=position;
                        Intent intent=new Intent(JiLianDayActivity.this, JiLianAddActivity.class);
                        intent.putExtra("type","1");
                        intent.putExtra("bindId",account.getBindId()+"");
                        // The tapped entry is passed whole; the edit screen hands it back under
                        // accountBean.
                        intent.putExtra("list",mAnniversaryList.get(position));
                        startActivityForResult(intent,20);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        // Loads the first page using the default currentPage of 1.
        getList();
        // 设置 xRefreshView
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Only pull-down refresh is enabled; pull-up loading, auto-load and release-to-load are
        // all switched off here and below.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        AdHeader adHeader = new AdHeader(this);
        xRefreshView.setCustomHeaderView(adHeader);
        CustomerFooter customerFooter = new CustomerFooter(this);
        xRefreshView.setCustomFooterView(customerFooter);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override

            public void onRefresh(boolean isPullDown) {
                // After a 500 ms delay the list is emptied and notified before page 1 is
                // requested, so old rows disappear first; stopRefresh is called straight after
                // getList is issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        mAnniversaryList.clear();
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
                            // Advances the page so getList appends the next 15 rows after the
                            // existing ones.
                            currentPage++;
                            getList();
                            xRefreshView.stopLoadMore();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an add with returned data, the whole list is reloaded from page 1 rather than the
        // new entry being inserted locally.
        if(requestCode==10&&data!=null){
            currentPage = 1;
            mAnniversaryList.clear();
            mAdapter.notifyDataSetChanged();
            getList();
        }
        // After an edit, the entry returned under accountBean replaces the row at itemposition in
        // both the list and the adapter, without a reload.
        if(requestCode==20&&data!=null){
            JinianDayBean anniversary= (JinianDayBean) data.getSerializableExtra("accountBean");
            mAnniversaryList.set(itemposition,anniversary);
            mAdapter.setData(itemposition,anniversary);
        }
    }

    /**
     * Requests page currentPage, 15 entries long, for the account's bind id and appends the
     * results to mAnniversaryList; callers reset the page and clear the list first when they want
     * a fresh load.
     */
    public void getList(){
        // An empty page adds nothing but still notifies the adapter; an error is shown and leaves
        // the list as it was.
        AUMSManager.getInstance().getJilianDayList(account.getBindId(),currentPage,15, new ACallback<List<JinianDayBean>>() {
            @Override
            public void onSuccess(List<JinianDayBean> anniversaries) {
                if(anniversaries.size()>0){
                    mAnniversaryList.addAll(anniversaries);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
