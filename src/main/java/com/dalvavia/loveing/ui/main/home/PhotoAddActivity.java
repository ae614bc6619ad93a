/*
 * Creates a shared photo album from a title, a description and up to nine picked images. Tapping
 * the top-bar save button checks both fields, uploads each picked image through its own
 * OssService, and starts a 500 ms poll. Each successful upload appends its result to list. Once
 * list is as long as mImageList, addDiary sends the comma-joined results to
 * AUMSManager.createPhoto, and success finishes the screen with result code 100. The upload
 * callbacks, the Handler and the Timer all share list and mImageList, so list is cleared at the
 * start of every save.
 */
package com.dalvavia.loveing.ui.main.home;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalvavia.loveing.request.bean.CreatePhotoBean;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoAddActivity extends AppActivity {

    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.edit_bt)
    EditText edit_bt;
    @BindView(R.id.edit_ms)
    EditText edit_ms;
    /**
     * Picked images in display order; the adapter reads this same list, so every change to it is
     * followed by a notify call.
     */
    private DiaryAddAdapter mAdapter;
    private List<ImageBean> mImageList = new ArrayList<>();


    /**
     * Read from ASignManager in initData; its bind id is what createPhoto sends as the album
     * owner.
     */
    private AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.photo_add;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("创建相册");
        getTopBar().setEndBtn("保存");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is checked before the description, so with both blank only the title
                // prompt shows; trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(edit_bt.getText().toString().trim())) {
                    ToastUtils.show("请输入相册标题");
                } else if (TextUtils.isEmpty(edit_ms.getText().toString().trim())) {
                    ToastUtils.show("请输入相册描述");
                } else {
                    // Results from an earlier save are dropped so the count the poll compares
                    // starts at zero.
                    list.clear();
                    showDialog();
                    // With no images picked the loop uploads nothing, and the first poll finds 0
                    // == 0 and creates the album without pictures.
                    for (int i = 0; i < mImageList.size(); i++) {
                        addOss(mImageList.get(i).getImagePath());
                    }
                    startTime();
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new DiaryAddAdapter(this, mImageList);
        mAdapter.setOnItemClickListener(new DiaryAddAdapter.OnItemClickListener() {
            @Override
            public void onClick(String type, int position) {
                // Type "0" opens the picker; any other type removes the image at that position and
                // redraws the grid.
                if (type.equals("0")) {
                    initPo();
                } else {
                    mImageList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rcvList.setAdapter(mAdapter);
    }

    public void addOss(String imagePath) {
        OssService ossService = new OssService(this);
        // Splits at the last slash: "/sdcard/DCIM/a.jpg" gives filename "a.jpg" and path
        // "/sdcard/DCIM/"; with no slash lastIndexOf returns -1, so filename is the whole string
        // and path is empty.
        String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        String path = imagePath.substring(0, imagePath.lastIndexOf("/") + 1);
        ossService.beginupload(this, filename, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            // Each success appends one entry to list, and the poll compares list's size with
            // mImageList's.
            @Override
            public void OnSuccessCallback(String result, String filetotalSize) {
                list.add(result);
            }

            @Override
            public void onProgressCallback(long progress) {
            }

            // A failed upload adds nothing to the list, so polling stops here and the dialog
            // closes; saving again uploads the picked images anew.
            @Override
            public void onErrorCallback(String error) {
                Toast.makeText(PhotoAddActivity.this, error, Toast.LENGTH_LONG).show();
                stopTime();
                dimsDialog();
            }
        });
    }

    public void addDiary() {
        // The fields are read when the uploads finish, so edits made while uploading are included.
        AUMSManager.getInstance().createPhoto(account.getBindId(),
                edit_bt.getText().toString().trim(),
                edit_ms.getText().toString().trim(),
                listToString1(list), new ACallback<CreatePhotoBean>() {

                    @Override
                    public void onSuccess(CreatePhotoBean album) {
                        dimsDialog();
                        ToastUtils.show("添加成功");
                        // Result code 100 is what PhotoAlbumActivity checks before it reloads its
                        // album list.
                        setResult(100);
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure only the dialog closes; the screen stays open with its picks,
                        // so saving can be tried again.
                        dimsDialog();
                    }
                });
    }

    public void initPo() {
        // Multi-select with at most nine per pick, no cropping and no camera entry.
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.MUTIL)
                .limitNum(9)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(false)
                .build();

        ImagePicker.getInstance().pickWithOptions(PhotoAddActivity.this, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                if (images != null && images.size() > 0) {
                    // Under nine in total everything is added. For example, 5 held and 6 picked
                    // makes 11, so only the first 4 new picks are kept. Exactly 9 (4 + 5) also
                    // takes the else branch and keeps all 5.
                    if (mImageList.size() + images.size() < 9) {
                        mImageList.addAll(images);
                    } else {
                        // Only fill up the remaining free slots
                        int remaining = 9 - mImageList.size();
                        for (int i = 0; i < remaining && i < images.size(); i++) {
                            mImageList.add(images.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Upload results for the current save, filled by OssService callbacks and read by the poll and
     * addDiary.
     */
    List<String> list = new ArrayList<>();

    /**
     * Joins the entries with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c"; null or
     * empty gives an empty string.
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

    // Polls until every selected image has been uploaded, then creates the album
    private Handler handler = new Handler() {
        // The Handler is created along with the activity on the main thread, so this runs there
        // while the TimerTask only posts to it from the Timer's thread.
        @Override
        public void handleMessage(Message msg) {
            // Sizes are compared, not contents. The album is created once the number of results
            // equals the number of picked images, and stopTime then clears any queued poll.
            if (mImageList.size() == list.size()) {
                addDiary();
                stopTime();
            } else {
                stopTime();
                startTime();
            }
        }
    };

    private Timer timer = null;
    private TimerTask task = null;

    /**
     * Each Timer fires once, so this releases the latest Timer's background thread and drops a
     * poll that is still queued.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A new Timer is created for every 500 ms check, because the task is scheduled once rather
     * than repeated; handleMessage stops the previous one first.
     */
    private void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 500);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and queued polls here keeps addDiary from running after the
        // activity is destroyed.
        stopTime();
        super.onDestroy();
    }
}
