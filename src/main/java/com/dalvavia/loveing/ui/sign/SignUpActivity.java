/*
 * Collects the new user's avatar, nickname, gender and partner number, uploads the picked avatar
 * to object storage, then creates the account under the id from the launching intent. pickHead
 * keeps the chosen local path in headimg and previews it. submit checks the inputs, shows a
 * progress dialog and starts the upload, whose success callback hands the remote file URL to
 * createAccount. Each ending of that chain closes the dialog: upload failure, account failure or
 * success.
 */
package com.dalvavia.loveing.ui.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lib.imagepicker.ImagePicker;
import com.lib.imagepicker.ImagePickerOptions;
import com.lib.imagepicker.bean.ImageBean;
import com.lib.imagepicker.model.ImagePickerMode;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.oss.OssService;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.router.ARouter;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 注册：头像、昵称、性别与恋人手机号，为登录返回的 id 建立账户
 */
public class SignUpActivity extends AppActivity {
    private CircleImageView image_tx;
    private EditText edit_name;
    private EditText edit_peer;
    private RadioGroup rg_gender;
    // 选中的本地头像
    private String headimg;

    @Override
    protected int layoutId() {
        return R.layout.sign_up;
    }

    @Override
    protected void initUI() {
        setTopTitle("完善资料");
        image_tx = findViewById(R.id.image_tx);
        edit_name = findViewById(R.id.edit_name);
        edit_peer = findViewById(R.id.edit_peer);
        rg_gender = findViewById(R.id.rg_gender);
    }

    @Override
    protected void initData() {
        image_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickHead();
            }
        });
        findViewById(R.id.linlay_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void pickHead() {
        // Single pick with no cropping and the camera offered; files go to the user head cache
        // folder.
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.SINGLE)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(true)
                .build();
        ImagePicker.getInstance().pickWithOptions(mActivity, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                // Only the first picked image is used, and a null or empty result keeps any
                // earlier avatar.
                if (images != null && images.size() > 0) {
                    headimg = images.get(0).getImagePath();
                    IPictureLoader.Options options = new IPictureLoader.Options(headimg);
                    options.isCircle = true;
                    ALoader.load(mActivity, options, image_tx);
                }
            }
        });
    }

    private String gender() {
        int checked = rg_gender.getCheckedRadioButtonId();
        // With no button checked the id is -1, which gives "", and submit treats that as no gender
        // chosen.
        return checked == R.id.rb_man ? "男" : checked == R.id.rb_woman ? "女" : "";
    }

    /**
     * Refuses an empty avatar, name or gender, uploads the avatar, then creates the account; the
     * partner's number may stay empty, a single user binds later.
     */
    private void submit() {
        final String name = edit_name.getText().toString().trim();
        final String peer = edit_peer.getText().toString().trim();
        if (TextUtils.isEmpty(headimg)) {
            ToastUtils.show("请选择头像");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(gender())) {
            ToastUtils.show("请选择性别");
            return;
        }
        showDialog();
        OssService ossService = new OssService(mActivity);
        // The path is split at its last slash into file name and folder, so "/cache/head/a.jpg"
        // gives "a.jpg" and "/cache/head/".
        ossService.beginupload(mActivity, headimg.substring(headimg.lastIndexOf("/") + 1), headimg.substring(0, headimg.lastIndexOf("/") + 1));
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String fileUrl, String filetotalSize) {
                // The uploaded file's URL becomes the account's head image, and the dialog stays
                // open until the account call ends.
                createAccount(fileUrl, name, peer);
            }

            @Override
            public void onProgressCallback(long currentSize) {
            }

            @Override
            public void onErrorCallback(String failureMessage) {
                // Closes the dialog that submit opened, then shows the upload's own failure text.
                dimsDialog();
                ToastUtils.show(failureMessage);
            }
        });
    }

    private void createAccount(String head, String name, String peer) {
        // The account id comes from the launching intent and is 0 when the extra is missing.
        int id = getIntent().getIntExtra("id", 0);
        // gender() reads the radio group again here, at the moment the upload ends, not when
        // submit ran.
        AUMSManager.getInstance().createAccount(id, head, name, gender(), peer, new ACallback<AAccount>() {
            @Override
            public void onSuccess(AAccount account) {
                dimsDialog();
                // The new account is stored as the history account before the main screen opens.
                ASignManager.getInstance().setHistoryAccount(account);
                ARouter.goMain(mActivity);
            }

            @Override
            public void onError(int code, String desc) {
                dimsDialog();
                // The server's description is shown as the failure toast.
                ToastUtils.show(desc);
            }
        });
    }
}
