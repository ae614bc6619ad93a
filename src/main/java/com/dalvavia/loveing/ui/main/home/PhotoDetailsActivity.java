/*
 * Shows one album passed in from the album list: its title, description, picture count, cover, and
 * its pictures grouped by day. Title and description are saved through AUMSManager.updatePhoto
 * whenever either field loses focus. The upload button picks images and uploads each one through
 * OssService, then polls every 500 ms until the upload results match the picks. updatePic then
 * sends them, reloads the details and sets result code 100 for the album list. The right-hand
 * button opens PhotoImageDelActivity with the same album, and any return on request code 10
 * reloads.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lib.imagepicker.ImagePicker;
import com.lib.imagepicker.ImagePickerOptions;
import com.lib.imagepicker.bean.ImageBean;
import com.lib.imagepicker.model.ImagePickerMode;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.PhotoDetailsAddapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.oss.OssService;
import com.dalvavia.loveing.request.bean.CreatePhotoBean;
import com.dalvavia.loveing.request.bean.PhotoBean;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoDetailsActivity extends AppActivity {
    @BindView(R.id.linlay_back)
    LinearLayout linlay_back;
    @BindView(R.id.linlay_right)
    LinearLayout linlay_right;
    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.edit_bt)
    EditText edit_bt;
    @BindView(R.id.edit_ms)
    EditText edit_ms;
    @BindView(R.id.tx_sc)
    TextView tx_sc;
    @BindView(R.id.tx_zs)
    TextView tx_zs;

    @BindView(R.id.image_bg)
    ImageView image_bg;
    /**
     * The album passed in under the "list" extra; its bind id and id key every request here, and
     * its pic is the cover image.
     */
    PhotoBean photoBean;

    @Override
    protected int layoutId() {
        return R.layout.photo_album_details;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    PhotoDetailsAddapter mAdapter;

    @Override
    protected void initData() {
        // Read first because getList needs photoBean's ids.
        photoBean = (PhotoBean) getIntent().getSerializableExtra("list");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvList.setLayoutManager(manager);
        // The adapter is built with the initially empty albumDays; getList later hands it the
        // loaded days through setData.
        mAdapter = new PhotoDetailsAddapter(albumDays, this);
        rcvList.setAdapter(mAdapter);
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getList();
        // Each field saves when it loses focus, and update sends both fields, so editing one also
        // resends the other's current text.
        edit_bt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    update();
                }
            }
        });
        edit_ms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    update();
                }
            }
        });
        tx_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPo();
            }
        });
        linlay_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhotoDetailsActivity.this, PhotoImageDelActivity.class);
                intent.putExtra("list", photoBean);
                startActivityForResult(intent, 10);
            }
        });
    }


    /**
     * Same picker settings as PhotoAddActivity: multi-select, up to nine, no crop, no camera.
     */
    public void initPo() {
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.MUTIL)
                .limitNum(9)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(false)
                .build();

        ImagePicker.getInstance().pickWithOptions(PhotoDetailsActivity.this, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                if (images != null && images.size() > 0) {
                    // Unlike the create screen, each pick replaces the previous batch and uploads
                    // at once; list is cleared so the poll counts only this batch's results.
                    mImageList.clear();
                    mImageList.addAll(images);
                    list.clear();
                    showDialog();
                    for (int i = 0; i < mImageList.size(); i++) {
                        addOss(mImageList.get(i).getImagePath());
                    }
                    startTime();
                }
            }
        });
    }

    /**
     * Day groups shown by the adapter; replaced as a whole on each successful load.
     */
    private List<CreatePhotoBean.AlbumDayVOSBean> albumDays = new ArrayList<>();

    public void getList() {
        AUMSManager.getInstance().getPhotoDetails(photoBean.getBindId(), photoBean.getId(), new ACallback<CreatePhotoBean>() {

            @Override
            public void onSuccess(CreatePhotoBean album) {
                // The reference is replaced rather than appended to, so repeated loads do not
                // duplicate days.
                albumDays = album.getAlbumDayVOS();
                edit_bt.setText(album.getTitle());
                edit_ms.setText(album.getAlbDescribe());
                // The count comes from the server's size field; a size of 12 shows as "12张".
                tx_zs.setText(album.getSize() + "张");
                // The cover comes from the passed-in photoBean, not from the loaded details, with
                // corners rounded by 1 dp.
                IPictureLoader.Options options = new IPictureLoader.Options(photoBean.getPic());
                options.isRadius=true;
                options.radiusSize=VMDimen.dp2px(1);
                ALoader.load(PhotoDetailsActivity.this, options, image_bg);
                mAdapter.setData(albumDays);
                // This also closes the dialog opened for uploads, because updatePic reloads
                // through here.
                dimsDialog();
            }

            @Override
            public void onError(int code, String desc) {
                dimsDialog();

            }
        });
    }

    /**
     * Flattens the days into one list: each day's getData() value is followed by its model
     * entries. Days with 2 and 0 entries give [day1, a, b, day2]; a null or empty entry list adds
     * only the day value.
     */
    private List<Object> sortData(CreatePhotoBean bean) {
        List<CreatePhotoBean.AlbumDayVOSBean> arrays = bean.getAlbumDayVOS();
        List<Object> arrays_obj = new ArrayList<>();
        for (CreatePhotoBean.AlbumDayVOSBean array : arrays) {
            List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> logs = array.getAlbumModelList();
            arrays_obj.add(array.getData());
            if (logs != null && logs.size() > 0) {
                for (CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean log : logs) {
                    arrays_obj.add(log);
                }
            }
        }
        return arrays_obj;
    }

    public void update() {
        // Sends the trimmed title and description; a toast reports the outcome and the fields are
        // not reloaded.
        AUMSManager.getInstance().updatePhoto(photoBean.getBindId(), photoBean.getId(),edit_bt.getText().toString().trim(),edit_ms.getText().toString().trim(), new ACallback<String>() {

            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
    public void updatePic() {
        // Sends the comma-joined upload results of this batch.
        AUMSManager.getInstance().updatePic(photoBean.getBindId(), photoBean.getId(),listToString1(list), new ACallback<String>() {

            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                getList();
                // Result code 100 tells PhotoAlbumActivity to reload when this screen finishes.
                setResult(100);
                dimsDialog();
            }

            // On failure the error is shown and the dialog opened in initPo is dismissed.
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
                dimsDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return on request code 10, as from PhotoImageDelActivity, reloads whatever the
        // result code.
        if (requestCode == 10) {
            getList();
        }
    }

    /**
     * Upload results of the current batch, appended by OssService callbacks and compared with
     * mImageList by the poll.
     */
    List<String> list = new ArrayList<>();
    private List<ImageBean> mImageList = new ArrayList<>();

    public void addOss(String imagePath) {
        OssService ossService = new OssService(this);
        // Splits at the last slash into file name and directory, in the same way as
        // PhotoAddActivity.
        String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        String path = imagePath.substring(0, imagePath.lastIndexOf("/") + 1);
        ossService.beginupload(this, filename, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String result, String filetotalSize) {
                // A failed upload adds nothing; its error callback stops the polling instead.
                list.add(result);
            }

            @Override
            public void onProgressCallback(long progress) {
            }

            // A failed upload ends polling and closes the dialog; the batch is not retried, and
            // picking again starts a new one.
            @Override
            public void onErrorCallback(String error) {
                Toast.makeText(PhotoDetailsActivity.this, error, Toast.LENGTH_LONG).show();
                stopTime();
                dimsDialog();
            }
        });
    }

    // Polls until every selected image has been uploaded, then saves the pictures
    private Handler handler = new Handler() {
        // Runs on the main thread, since the Handler is created along with the activity; the Timer
        // only posts to it.
        @Override
        public void handleMessage(Message msg) {
            // Once the counts match, updatePic runs and stopTime clears any queued poll. Otherwise
            // the fired timer is cancelled and a new 500 ms check is scheduled.
            if (mImageList.size() == list.size()) {
                updatePic();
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
     * Cancels the latest timer and drops queued polls; the null check covers calls made before the
     * first startTime.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Schedules a single check 500 ms ahead on a new Timer; the poll repeats only because
     * handleMessage calls this again.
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
        // Stopping the poll here keeps updatePic from running after the activity is gone.
        stopTime();
        super.onDestroy();
    }

    /**
     * Joins the same way as in PhotoAddActivity: ["a", "b"] gives "a,b", and null or empty gives
     * an empty string.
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
}
