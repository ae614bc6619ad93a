/*
 * Lets a user write a community post of text plus up to nine picked images, upload the images and
 * submit the post. Tapping the top bar's publish button clears old results, shows a dialog, starts
 * one upload per image through addOss, and arms a 500 ms one-shot Timer whose message reaches the
 * handler. The handler compares the upload count with the image count and then either calls
 * addDiary or arms the timer again, while an upload error stops the loop. mImageList is shared
 * with the grid adapter, uploadResults collects finished upload results, and isJs carries the
 * VIP-only toggle into the request.
 */
package com.dalvavia.loveing.ui.main.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.dalvavia.loveing.request.bean.CommunityBean;
import com.dalvavia.loveing.ui.main.mine.BuyVipActivity;
import com.dalvavia.loveing.ui.view.LinesEditView;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommunityAddActivity extends AppActivity {

    /**
     * Read in initData; an empty vipdate is treated as a non-VIP account.
     */
    private AAccount account;
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.edit_xpbt)
    LinesEditView edit_xpbt;
    @BindView(R.id.tx_viptz)
    TextView tx_viptz;

    @BindView(R.id.tb_yy)
    ToggleButton tbYy;
    @BindView(R.id.tb_yy1)
    ImageView tbYy1;

    /**
     * The same list instance is handed to DiaryAddAdapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<ImageBean> mImageList = new ArrayList<>();
    private DiaryAddAdapter mAdapter;

    /**
     * Filled by upload success callbacks in the order they arrive, then comma-joined for the
     * request.
     */
    List<String> uploadResults = new ArrayList<>();
    /**
     * Sent to the server as the string "yes" or "no"; only tbYy changes it.
     */
    private String isJs = "no";
    @Override
    protected int layoutId() {
        return R.layout.community_add;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("发布动态");
        getTopBar().setEndBtn("发布");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results from a previous tap are dropped so uploadResults counts only this round
                // of uploads.
                uploadResults.clear();
                showDialog();
                // With no images selected nothing is uploaded, and the first poll sees 0 == 0 and
                // goes straight to addDiary.
                for (int i = 0; i < mImageList.size(); i++) {
                    addOss(mImageList.get(i).getImagePath());
                }

                // Starts the 500 ms poll handled by handler; the uploads run independently and
                // append to uploadResults as they finish.
                startTime();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new DiaryAddAdapter(this, mImageList);
        mAdapter.setOnItemClickListener(new DiaryAddAdapter.OnItemClickListener() {
            @Override
            public void onClick(String type, int postion) {
                // Type "0" opens the picker; any other type removes the image at that position.
                if (type.equals("0")) {
                    initPo();
                } else {
                    mImageList.remove(postion);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        rcvList.setAdapter(mAdapter);

        if (TextUtils.isEmpty(account.getVipdate())){
            isJs = "no";

            tbYy.setVisibility(View.GONE);
            tbYy1.setVisibility(View.VISIBLE);
            tbYy1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show("您需要开通VIP才能使用此功能");


                }
            });
            tx_viptz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommunityAddActivity.this,BuyVipActivity.class);
                    startActivity(intent);
                }
            });

        }else {
            tbYy.setVisibility(View.VISIBLE);
            tbYy1.setVisibility(View.GONE);
        }


        tbYy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isJs = "yes";
                } else {
                    isJs = "no";
                }
            }
        });

    }



    public void addOss(String imagePath) {
        OssService  ossService =  new OssService(this);
        // Splits the path at its last slash, e.g. "/sdcard/DCIM/a.jpg" gives filename "a.jpg" and
        // path "/sdcard/DCIM/"; with no slash the whole string is the filename and path is "".
        String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        String path = imagePath.substring(0, imagePath.lastIndexOf("/") + 1);
        ossService.beginupload(this, filename, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String result, String filetotalSize) {

                    uploadResults.add(result);


            }

            @Override
            public void onProgressCallback(long progress) {

            }

            @Override
            public void onErrorCallback(String error) {
                Toast.makeText(CommunityAddActivity.this, error, Toast.LENGTH_LONG).show();
                // A failed upload never reaches the count, so polling ends here and the user may
                // publish again.
                stopTime();
                dimsDialog();
            }
        });
    }

    public void addDiary() {
        // Empty text with no images sends nothing and only closes the dialog.
        if (TextUtils.isEmpty(edit_xpbt.getContentText()) && mImageList.size() == 0){
            ToastUtils.show("请输入日记内容或者选择图片");
            dimsDialog();

        }else {
            AUMSManager.getInstance().addCommunity(edit_xpbt.getContentText(), listToString1(uploadResults), isJs,new ACallback<CommunityBean>() {
                @Override
                public void onSuccess(CommunityBean data) {
                    dimsDialog();
                    Toast.makeText(CommunityAddActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // Result code 100 tells the calling screen that a post was published.
                    setResult(100);
                    finish();


                }

                @Override
                public void onError(int code, String desc) {
                    // On failure only the dialog closes, so the user can tap publish again.
                    dimsDialog();
                }
            });
        }

    }

    /**
     * Multi-select picker capped at 9, with no cropping and no camera entry.
     */
    public void initPo() {
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.MUTIL)
                .limitNum(9)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(false)
                .build();

        ImagePicker.getInstance().pickWithOptions(this, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> list) {
                if (list != null && list.size() > 0) {
                    // E.g. holding 7 and picking 4 gives 11, so only free = 2 are added; exactly 9
                    // also takes this else path but adds every picked image.
                    if (mImageList.size()+list.size()<9){
                        mImageList.addAll(list);
                    }else {
                        // Fill up to at most 9 images
                        for (int i = 0, free = 9-mImageList.size(); i < free; i++) {
                            mImageList.add(list.get(i));
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Joins with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c"; null or empty
     * gives "".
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

    // Polls until all images are uploaded, then submits the post
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // Submission waits until one upload result exists per selected image; a failed upload
            // never adds to uploadResults, so its error callback stops the polling and closes the
            // dialog.
            if (mImageList.size() ==uploadResults.size()){
                addDiary();

                // Clears any poll still queued so addDiary runs once per round.
                stopTime();
            }else {
                // Not done yet: cancel this Timer and arm a fresh 500 ms check.
                stopTime();
                startTime();
            }
        }
    };
    /**
     * Only the most recent Timer and task are kept; stopTime cancels that one.
     */
    private Timer timer = null;
    private TimerTask task = null;

    /**
     * Cancels the latest Timer and drops a poll message still queued; each startTime call builds
     * a new Timer.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Stops polling so no message reaches addDiary after the activity is gone.
        stopTime();
        super.onDestroy();
    }

    private void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and only hands a message to handler, which does the UI
                // work.
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        };
        // A single delayed run, not a repeating one; repetition comes from the handler re-arming.
        timer.schedule(task, 500);
    }
}
