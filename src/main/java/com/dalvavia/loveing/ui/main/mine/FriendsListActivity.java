/*
 * Shows a vertical list of pending relationship-binding requests and lets the user accept or
 * ignore each one. initData sets the title, wires the adapter's child clicks and fetches the list
 * once through getBdList. Each accept or ignore sends handleBind for that row's phone number and
 * drops the row on success. mBindList is the data given to the adapter, and every change to it is
 * followed by a notify call on mAdapter.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.FriendListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.FindBindListBean;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsListActivity extends AppActivity {


    @BindView(R.id.rcv_list)
    RecyclerView rcvList;


    private List<FindBindListBean> mBindList = new ArrayList<>();
    private FriendListAdapter mAdapter;


    @Override
    protected int layoutId() {
        return R.layout.gxbd;
    }

    @Override
    protected void initUI() {
        super.initUI();


    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("关系绑定");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(layoutManager);

        mAdapter = new FriendListAdapter(mBindList);
        rcvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tx_tongyi:
                        //同意
                        handBind(position, mBindList.get(position).getUserModel().getTelNumber(),1);

                        break;
                    case R.id.tx_hul:
                        // 忽略
                        handBind(position, mBindList.get(position).getUserModel().getTelNumber(),0);
                        break;


                }
            }
        });

        sumbitFk();
    }

    public void sumbitFk(){
        // The launching intent must carry "id" as a decimal string: Integer.valueOf throws
        // NumberFormatException for null or non-numeric text, while "42" parses to 42.
        AUMSManager.getInstance().getBdList(Integer.valueOf(getIntent().getStringExtra("id")),new ACallback<List<FindBindListBean>>() {
            @Override
            public void onSuccess(List<FindBindListBean> list) {
                // A null list adds nothing, yet the adapter is still told to refresh; results are
                // appended to what is already held, not substituted.
                if(list!=null){
                    mBindList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
    public void handBind(int position,String phone,int flag){
        AUMSManager.getInstance().handleBind(phone,flag,new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(data);
                // The row is removed only after the server reports success; on error only the
                // toast shows and the row stays.
                mBindList.remove(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(0, mBindList.size() - position);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }


}
