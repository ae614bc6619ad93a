/*
 * Lists the albums for the current account's bind id in a two-column grid and lets the user open,
 * delete or add an album. The add screen and the details screen are both started with request code
 * 10, and a return with result code 100 clears and reloads the list. Deleting asks for
 * confirmation, then calls AUMSManager.delPhoto. On success the row is removed locally without
 * reloading.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.PhotoAlbumAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.PhotoBean;
import com.dalvavia.loveing.ui.view.TipDialog;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends AppActivity {

    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    private PhotoAlbumAdapter mAdapter;

    private AAccount account;

    private TipDialog mDelDialog;
    private List<String> list = new ArrayList<>();
    private List<PhotoBean> mAlbumList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.photo_album;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("私密相册");
        getTopBar().setEndIcon(R.drawable.icon_add);
        getTopBar().setEndIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhotoAlbumActivity.this, PhotoAddActivity.class);
                startActivityForResult(intent,10);
            }
        });
        // An unbound account (bind id 0) only gets a notice; the grid is still set up and getList
        // still runs with id 0.
        if (account.getBindId() == 0) {
            ToastUtils.show("您未绑定对方账号，无法查看");
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new PhotoAlbumAdapter(mAlbumList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        Intent intent = new Intent(PhotoAlbumActivity.this, PhotoDetailsActivity.class);
                        // The whole PhotoBean is passed under the key "list", which
                        // PhotoDetailsActivity reads back as a Serializable.
                        intent.putExtra("list", mAlbumList.get(position));
                        startActivityForResult(intent,10);
                        break;
                    case R.id.tx_del:
                        showDelDialog(position);
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);
        getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers a reload, and the list is cleared first because getList
        // appends rather than replaces.
        if(resultCode==100)
        {
            mAlbumList.clear();
            mAdapter.notifyDataSetChanged();
            getList();
        }
    }

    public void getList() {
        AUMSManager.getInstance().getPhotoList(account.getBindId(), new ACallback<List<PhotoBean>>() {

            @Override
            public void onSuccess(List<PhotoBean> albums) {
                // Results are appended to whatever is already held, so callers clear mAlbumList
                // before reloading to avoid duplicates; an empty result still refreshes the grid.
                if (albums.size() > 0) {
                    mAlbumList.addAll(albums);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                dimsDialog();

            }
        });
    }

    private void showDelDialog(int position) {
        // Built per call so the listener deletes the currently chosen album
        mDelDialog = new TipDialog.Builder(this)
                .setMessage("是否确认删除该相册？")
                .setCanCancelOutside(true)
                .setEnsureClickListener(new TipDialog.EnsureClickListener() {
                    @Override
                    public void onEnsureClick(TipDialog tipDialog) {
                        delDiay(position);
                    }
                }).build();
        mDelDialog.show();
    }

    public void delDiay(int position) {
        // The album's own bind id and id identify it on the server; position is the one captured
        // when the dialog was built.
        AUMSManager.getInstance().delPhoto(mAlbumList.get(position).getBindId(), mAlbumList.get(position).getId(), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                mDelDialog.dismiss();
                // notifyItemRangeChanged rebinds the rows after the removed one so they show their
                // new positions. With 5 albums and position 1, four remain and rows 1 to 3 are
                // rebound.
                mAlbumList.remove(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(position, mAlbumList.size() - position);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
