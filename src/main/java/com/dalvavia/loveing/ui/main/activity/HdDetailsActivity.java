/*
 * Shows one activity entry passed in the intent and lets the user submit or edit a description and
 * picture for it. An entry with no update time opens in fill-in mode (initOne), and one with an
 * update time opens read-only (init); the top bar's edit button switches to upHd, whose cancel
 * goes back to init. Submitting needs text and a picked image. The image is uploaded through
 * OssService, the upload result is sent with the text to updateHd, and on success the activity
 * finishes with result code 100. pickedImage is set only by the picker, so a save needs an image
 * chosen on this screen.
 */
package com.dalvavia.loveing.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.oss.OssService;
import com.dalvavia.loveing.request.bean.HdBean;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.List;

public class HdDetailsActivity extends AppActivity {

    @BindView(R.id.tx_hdzt)
    TextView tx_hdzt;
    @BindView(R.id.edit_xpbt)
    EditText edit_xpbt;
    @BindView(R.id.image_tp)
    ImageView image_tp;
    @BindView(R.id.tx_wc)
    TextView tx_wc;

    HdBean hdBean;
    private String pickedImage;
    private String isLight;

    @Override
    protected int layoutId() {
        return R.layout.hd_detils;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // HdFragment puts the tapped entry under the key "list"; its update time picks the mode
        // below.
        hdBean = (HdBean) getIntent().getSerializableExtra("list");
        getTopBar().setCenter(true);
        setTopTitle("活动详情");
        if (TextUtils.isEmpty(hdBean.getUpdateTime())) {
            initOne();
        } else {
            init();
        }
    }

    /**
     * Fill-in mode: shows the title and any stored picture and description, makes the picture open
     * the picker, and makes the done button submit.
     */
    public void initOne() {
        tx_hdzt.setText("活动主题：" + hdBean.getTitle());
        if (!TextUtils.isEmpty(hdBean.getPicture())) {
            IPictureLoader.Options options = new IPictureLoader.Options(hdBean.getPicture());
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(1);
            ALoader.load(this, options, image_tp);
        }
        if (!TextUtils.isEmpty(hdBean.getDescribeLax())) {
            edit_xpbt.setText(hdBean.getDescribeLax());
        }
        image_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPo();
            }
        });
        tx_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is checked before the image, so with both missing only the description
                // prompt shows.
                if (TextUtils.isEmpty(edit_xpbt.getText().toString().trim())) {
                    ToastUtils.show("请填入您的描述！");
                } else if (TextUtils.isEmpty(pickedImage)) {
                    ToastUtils.show("请选择图片！");
                } else {
                    showDialog();
                    addOss(pickedImage);
                }
            }
        });
    }

    /**
     * Read-only mode: shows the same content as initOne, but the text field is disabled, the done
     * button is hidden and tapping the picture does nothing. The top bar offers edit, which leads
     * to upHd.
     */
    public void init() {
        getTopBar().setEndBtn("编辑");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upHd();
            }
        });
        tx_hdzt.setText("活动主题：" + hdBean.getTitle());
        if (!TextUtils.isEmpty(hdBean.getPicture())) {
            IPictureLoader.Options options = new IPictureLoader.Options(hdBean.getPicture());
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(1);
            ALoader.load(this, options, image_tp);
        }
        if (!TextUtils.isEmpty(hdBean.getDescribeLax())) {
            edit_xpbt.setText(hdBean.getDescribeLax());
        }
        edit_xpbt.setEnabled(false);
        tx_wc.setVisibility(View.GONE);
        // The listener is replaced with an empty one, so the picker set by upHd stops opening
        // after cancel.
        image_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    /**
     * Edit mode: enables the same controls as initOne. Cancel calls init, which puts back
     * read-only mode, but pickedImage and the typed text stay as they are.
     */
    public void upHd() {
        tx_wc.setVisibility(View.VISIBLE);
        // The done button is reused as save; its listener below runs the same checks and upload as
        // in initOne.
        tx_wc.setText("保存");
        getTopBar().setEndBtn("取消");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                init();
            }
        });
        edit_xpbt.setEnabled(true);
        image_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPo();
            }
        });
        tx_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edit_xpbt.getText().toString().trim())) {
                    ToastUtils.show("请填入您的描述！");
                } else if (TextUtils.isEmpty(pickedImage)) {
                    ToastUtils.show("请选择图片！");
                } else {
                    showDialog();
                    addOss(pickedImage);
                }
            }
        });
    }

    /**
     * Splits the local path at its last slash into folder and file name for the upload. For
     * "/sdcard/p/a.jpg", filename is "a.jpg" and path is "/sdcard/p/". With no slash, lastIndexOf
     * gives -1, so filename is the whole string and path is empty.
     */
    public void addOss(String imagePath) {
        OssService ossService = new OssService(this);
        String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        String path = imagePath.substring(0, imagePath.lastIndexOf("/") + 1);
        ossService.beginupload(this, filename, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String result, String filetotalSize) {
                addHd(result);
            }

            @Override
            public void onProgressCallback(long progress) {

            }

            @Override
            public void onErrorCallback(String error) {
                Toast.makeText(HdDetailsActivity.this, error, Toast.LENGTH_LONG).show();
                // The dialog opened by the save click is closed both on upload failure and when
                // the update request completes.
                dimsDialog();
            }
        });
    }

    public void addHd(String result) {
        // The flag sent follows the same test that chose the mode: "no" for an entry without
        // update time, "yes" for one that has it.
        if (TextUtils.isEmpty(hdBean.getUpdateTime())) {
            isLight = "no";
        } else {
            isLight = "yes";
        }
        AUMSManager.getInstance().updateHd(hdBean.getId(), edit_xpbt.getText().toString().trim(), result, isLight, new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                dimsDialog();
                ToastUtils.show("添加成功");
                // Code 100 is what HdFragment.onActivityResult checks before it clears and reloads
                // its list.
                setResult(100);
                finish();
            }

            @Override
            public void onError(final int code, final String desc) {
                dimsDialog();
                ToastUtils.show(desc);
            }
        });
    }


    /**
     * 图片选择
     */
    public void initPo() {
        // Only the first image of a selection is used, even though the limit is nine.
        ImagePickerOptions pickerOptions = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.SINGLE)        // 图片选择模式
                .limitNum(9)                             // 图片最大可选的数量
                .cachePath(FCCache.getInstance().getUserHeadCachePath())         // 相机拍照后图片的缓存路径
                .needCrop(false)                          // 是否需要剪切图片
                .showCamera(false)                       // 在列表是否需要显示相机选项
                .build();
        ImagePicker.getInstance().pickWithOptions(this, pickerOptions, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                // An empty or null selection leaves pickedImage and the shown picture as they were.
                if (images != null && images.size() > 0) {
                    pickedImage = images.get(0).getImagePath();
                    IPictureLoader.Options options = new IPictureLoader.Options(pickedImage);
                    options.isRadius = true;
                    options.radiusSize = VMDimen.dp2px(1);
                    ALoader.load(HdDetailsActivity.this, options, image_tp);

                }
            }
        });
    }
}
