/*
 * Lets the user pick photos of one album in a three-column grid and delete them in one request.
 * initData reads the album from the intent and puts the photos of all its days into mPhotoList. A
 * child click on a cell flips that photo's select flag. The top-bar button runs delPic, which
 * sends the selected pictures. On success it sets result 100 and closes.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.PhotoDelAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.CreatePhotoBean;
import com.dalvavia.loveing.request.bean.PhotoBean;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除照片：相册的全部照片，点选要删除的，一次提交
 */
public class PhotoImageDelActivity extends AppActivity {
    /**
     * Arrives as the serializable extra "list". Its bindId and id name the album for both the
     * fetch and the delete.
     */
    private PhotoBean photoBean;
    private PhotoDelAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is filled in place and followed by a notify call
     * rather than replaced.
     */
    private List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> mPhotoList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.photo_del;
    }

    @Override
    protected void initData() {
        photoBean = (PhotoBean) getIntent().getSerializableExtra("list");
        getTopBar().setCenter(true);
        setTopTitle("删除照片");
        getTopBar().setEndBtn("删除");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPic();
            }
        });
        RecyclerView rcvList = findViewById(R.id.rv_list);
        rcvList.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PhotoDelAdapter(mPhotoList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag lives on the photo object itself, so the selection survives scrolling
                // and delPic can read it back.
                mPhotoList.get(position).setSelect(!mPhotoList.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
        rcvList.setAdapter(mAdapter);
        AUMSManager.getInstance().getPhotoDetails(photoBean.getBindId(), photoBean.getId(), new ACallback<CreatePhotoBean>() {
            @Override
            public void onSuccess(CreatePhotoBean album) {
                // The response groups photos by day. Appending each day's list in turn gives one
                // flat list in the same order the grid shows.
                for (CreatePhotoBean.AlbumDayVOSBean day : album.getAlbumDayVOS()) {
                    mPhotoList.addAll(day.getAlbumModelList());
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
     * 选中照片的地址以逗号连成一串作为 id 提交
     */
    private void delPic() {
        List<String> ids = new ArrayList<>();
        for (CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean item : mPhotoList) {
            if (item.isSelect()) {
                ids.add(item.getPictureUrl());
            }
        }
        // With nothing selected, no request is sent and the user gets a prompt instead.
        if (ids.isEmpty()) {
            ToastUtils.show("请选择要删除的照片");
            return;
        }
        AUMSManager.getInstance().delPic(photoBean.getBindId(), photoBean.getId(), PhotoDetailsActivity.listToString1(ids), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                // Result 100 tells the opening screen that the album changed. On failure the
                // selection stays as it was, so the user can send again.
                setResult(100);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
