/*
 * Composes a diary from the text in edit_xpbt and up to 9 picked images, which are held in
 * mImageList and shown in a 3-column grid. Pressing 完成 clears list, shows a dialog, starts one
 * OssService upload per image and starts a one-shot 500 ms timer. Each timer tick posts to
 * handler, which compares the finished uploads in list with mImageList and either submits through
 * addDiary or restarts the timer. addDiary joins the upload results with commas and finishes the
 * screen on success. An upload error, and onDestroy, stop the polling.
 */
package com.dalvavia.loveing.ui.main.home;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.lib.imagepicker.ImagePicker;
import com.lib.imagepicker.ImagePickerOptions;
import com.lib.imagepicker.bean.ImageBean;
import com.lib.imagepicker.model.ImagePickerMode;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.DiaryAddAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.oss.OssService;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.DiaryBean;
import com.dalvavia.loveing.ui.view.LinesEditView;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 写日记
 */
public class DiaryAddActivity extends AppActivity {
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.edit_xpbt)
    LinesEditView edit_xpbt;
    private List<ImageBean> mImageList = new ArrayList<>();
    private DiaryAddAdapter mAdapter;
    private AAccount account;
    /**
     * Uploaded file results, collected by the upload callbacks; the diary is sent once this list
     * is as long as mImageList.
     */
    List<String> list = new ArrayList<>();
    private Timer timer = null;
    private TimerTask task = null;

    @Override
    protected int layoutId() {
        return R.layout.diary_add;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("写日记");
        getTopBar().setEndBtn("完成");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text alone or at least one image is enough. With no images, the first tick finds
                // both sizes at 0 and submits the text alone.
                if (TextUtils.isEmpty(edit_xpbt.getContentText()) && mImageList.size() == 0) {
                    ToastUtils.show("请输入日记内容或者选择图片");
                } else {
                    // Results from an earlier attempt are dropped, so every image is uploaded
                    // again.
                    list.clear();
                    showDialog();
                    for (int i = 0;i<mImageList.size();i++){
                        addOss(mImageList.get(i).getImagePath());
                    }
                    startTime();
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new DiaryAddAdapter(this,mImageList);
        mAdapter.setOnItemClickListener(new DiaryAddAdapter.OnItemClickListener() {
            @Override
            public void onClick(String type, int position) {
                // Type "0" opens the picker; any other type removes the image at position and
                // redraws the grid.
                if(type.equals("0")){
                    initPo();
                }else {
                    mImageList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        rcvList.setAdapter(mAdapter);
    }

    // 轮询等待全部图片上传完成后再提交日记
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With 3 images, ticks keep rescheduling until three results are in list; the diary is
            // then sent and polling stops.
            if (mImageList.size() == list.size()) {
                addDiary();
                stopTime();
            } else {
                // Stopping before restarting leaves a single live timer.
                stopTime();
                startTime();
            }
        }
    };
    public void addOss(String imagePath){
        OssService ossService = new OssService(this);
        // For /a/b/c.jpg, filename is c.jpg and path is /a/b/ with its trailing slash. A path with
        // no slash gives the whole string as filename and an empty path.
        String filename = imagePath.substring(imagePath.lastIndexOf("/")+1);
        String path = imagePath.substring(0,imagePath.lastIndexOf("/")+1);
        ossService.beginupload(this ,filename, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String result,String filetotalSize) {
                // Results are appended in the order the success callbacks run.
                list.add(result);
            }

            @Override
            public void onProgressCallback(long progress) {
            }

            @Override
            public void onErrorCallback(String error) {
                Toast.makeText(DiaryAddActivity.this, error, Toast.LENGTH_LONG).show();
                // Stopping the poll means addDiary is not called for this attempt; pressing 完成
                // again restarts every upload.
                stopTime();
                dimsDialog();
            }
        });
    }
    public void addDiary() {
        // Sends the partner's bind id, the text and the comma-joined upload results; with no
        // images the picture string is empty.
        AUMSManager.getInstance().addDiary(String.valueOf(account.getBindId()),edit_xpbt.getContentText(),listToString1(list), new ACallback<DiaryBean>() {
            @Override
            public void onSuccess(DiaryBean diary) {
                dimsDialog();
                ToastUtils.show("添加成功");
                finish();
            }
            @Override
            public void onError(int code, String desc) {
                // On failure only the dialog closes, and the screen stays open for a retry.
                dimsDialog();
            }
        });
    }

    public void initPo(){
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.MUTIL)                                            //设置选择模式  单选 or 多选
                .limitNum(9)                                                                //同时选择照片数量
                .cachePath(FCCache.getInstance().getUserHeadCachePath())                    //保存路径
                .needCrop(false)                                                             //是否剪裁
                .showCamera(false)                                                          //是否显示摄像头
                .build();
        ImagePicker.getInstance().pickWithOptions(this, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                if (images != null && images.size() > 0) {
                    // All picks are added if the total stays within 9; otherwise only as many as
                    // fit. With 7 held and 4 picked, free is 2, so only the first 2 picks are
                    // added.
                    if(mImageList.size()+images.size()<=9){
                        mImageList.addAll(images);
                    }else {
                        for(int i = 0, free = 9-mImageList.size();i<free;i++){
                            mImageList.add(images.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Joins the items with commas and no trailing comma, so [a, b] gives "a,b", matching the
     * split(",") in DiaryDetailsActivity. A null or empty list gives an empty string.
     */
    public static String listToString1(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }
    private void stopTime() {
        // Cancels the latest timer and a queued poll; each poll stops the old timer before
        // replacing the timer and task with new ones.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
    private void startTime() {
        //1:首先创建一个计时器对象
        timer = new Timer();
        //2:创建一个定时任务
        task = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's thread, so it only posts a message and leaves
                // the size check to handler.
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        };
        // Fires once after 500 ms; repeated ticks come from handler calling startTime again.
        timer.schedule(task, 500);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick, so handler cannot call addDiary after the screen is gone.
        stopTime();
        super.onDestroy();
    }
}
