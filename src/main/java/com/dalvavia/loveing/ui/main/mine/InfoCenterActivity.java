/*
 * Shows the account's own profile and, when the account is bound to a peer, the peer's name,
 * gender and avatar, and lets the user edit their own name, gender and avatar. initData reads an
 * AAccount from the launching intent's "account" extra, fills the views and wires the click
 * handlers. Each edit goes through upInfo, which sends only the changed field and sets result 100:
 * the name when the field loses focus, the gender from an action sheet, and the avatar once a
 * picked image has been uploaded. The relationship row opens a binding screen (request 20) or a
 * relationship screen (request 10), and onActivityResult then reloads the peer section through
 * getInfo. onResume calls getList to show or hide a marker image.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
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
import com.dalvavia.loveing.request.bean.FindBindListBean;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*
 *个人中心
 */
public class InfoCenterActivity extends AppActivity {
    /**
     * Set only in initData from the intent extra; getInfo, upInfo and getList all read its id, so
     * they depend on initData having found the extra.
     */
    AAccount account;
    @BindView(R.id.image_txone)
    CircleImageView image_txone;
    @BindView(R.id.tx_name)
    EditText tx_name;
    @BindView(R.id.tx_xb)
    TextView tx_xb;
    @BindView(R.id.image_txtwo)
    CircleImageView image_txtwo;
    @BindView(R.id.tx_nvname)
    TextView tx_nvname;
    @BindView(R.id.tx_nvxb)
    TextView tx_nvxb;
    @BindView(R.id.linlay_zhgx)
    LinearLayout linlay_zhgx;
    @BindView(R.id.linlay_tx)
    LinearLayout linlay_tx;
    @BindView(R.id.linlay_xb)
    LinearLayout linlay_xb;
    @BindView(R.id.linlay_clearfocus)
    LinearLayout linlay_clearfocus;
    @BindView(R.id.linlay_lybgone)
    LinearLayout linlay_lybgone;
    @BindView(R.id.tx_zhgx)
    TextView tx_zhgx;
    @BindView(R.id.image_yd)
    ImageView image_yd;
    /**
     * sex starts as the account's gender and is replaced by each action-sheet choice; headimg1
     * first holds the local path of the picked image, then the remote path returned by the upload.
     */
    private String sex, headimg1;

    @Override
    protected int layoutId() {
        return R.layout.info;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("个人中心");
        // When the extra is missing, no listener below is attached and the views keep their layout
        // defaults.
        account = (AAccount) getIntent().getSerializableExtra("account");
        if (account != null) {
            // Tapping this row takes focus away from the name field, which fires the focus
            // listener below and saves the name.
            linlay_clearfocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tx_name.clearFocus();
                }
            });
            IPictureLoader.Options options = new IPictureLoader.Options(account.getHeadPortrait());
            options.isCircle = true;
            ALoader.load(this, options, image_txone);
            if (!TextUtils.isEmpty(account.getName())) {
                tx_name.setText(account.getName());
            }
            if (!TextUtils.isEmpty(account.getGender())) {
                tx_xb.setText(account.getGender());
            }
            // A bindId of 0 is treated as unbound: the peer section is hidden and the row leads to
            // the binding screen instead of the relationship screen.
            if (account.getBindId() == 0) {
                linlay_lybgone.setVisibility(View.GONE);
                tx_zhgx.setText("关系绑定");
                linlay_zhgx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(InfoCenterActivity.this, BindPhoneActivity.class);
                        // The id is passed as a String by concatenating with an empty string;
                        // request code 20 makes onActivityResult reload on any return.
                        intent.putExtra("id", account.getId() + "");
                        startActivityForResult(intent, 20);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(account.getNamePeer())) {
                    tx_nvname.setText(account.getNamePeer());
                }
                if (!TextUtils.isEmpty(account.getGenderPeer())) {
                    tx_nvxb.setText(account.getGenderPeer());
                }
                IPictureLoader.Options options1 = new IPictureLoader.Options(account.getHeadPortraitPeer());
                options1.isCircle = true;
                ALoader.load(this, options1, image_txtwo);
                linlay_lybgone.setVisibility(View.VISIBLE);
                linlay_zhgx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(InfoCenterActivity.this, AccountRelationshipActivity.class);
                        // This passes the peer's user id, not the account id; a return with result
                        // 100 triggers getInfo.
                        intent.putExtra("id", account.getUserIdPeer() + "");
                        startActivityForResult(intent, 10);
                    }
                });
            }

            sex = account.getGender();
            linlay_tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPo();
                }
            });
            linlay_xb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetDialogGen();
                }
            });

            // Runs on every loss of focus, whether or not the text changed, and sends the trimmed
            // name as the only changed field.
            tx_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        upInfo("", tx_name.getText().toString().trim(), "");
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the marker is refreshed after any child
        // screen closes.
        super.onResume();
        getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent: a request-20 return carrying result 100 passes both, so
        // getInfo runs twice.
        if (resultCode == 100) {
            getInfo();
        }
        if (requestCode == 20) {
            getInfo();
        }

    }

    /**
     * Fetches the account by id and redraws only the relationship section; the own name, gender
     * and avatar are left as they are. The callback's parameter shadows the field, so the new
     * click handlers use the fetched account while the field keeps the copy from the intent.
     */
    public void getInfo() {
        ASignManager.getInstance().getInfo(account.getId(), new ACallback<AAccount>() {
            @Override
            public void onSuccess(final AAccount account) {
                if (account.getBindId() == 0) {
                    linlay_lybgone.setVisibility(View.GONE);
                    tx_zhgx.setText("关系绑定");
                    linlay_zhgx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(InfoCenterActivity.this, BindPhoneActivity.class);
                            intent.putExtra("id", account.getId() + "");
                            startActivityForResult(intent, 20);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(account.getNamePeer())) {
                        tx_nvname.setText(account.getNamePeer());
                    }
                    if (!TextUtils.isEmpty(account.getGenderPeer())) {
                        tx_nvxb.setText(account.getGenderPeer());
                    }
                    IPictureLoader.Options options = new IPictureLoader.Options(account.getHeadPortraitPeer());
                    options.isCircle = true;
                    ALoader.load(InfoCenterActivity.this, options, image_txtwo);
                    linlay_lybgone.setVisibility(View.VISIBLE);
                    tx_zhgx.setText("账号关系");
                    linlay_zhgx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(InfoCenterActivity.this, AccountRelationshipActivity.class);
                            intent.putExtra("id", account.getUserIdPeer() + "");
                            startActivityForResult(intent, 10);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }


    //开启图片选择器
    public void initPo() {

        // Allows a single image, cropped, with the camera offered, and caches the result under the
        // user-head cache path.
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.SINGLE)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(true)
                .showCamera(true)
                .build();

        ImagePicker.getInstance().pickWithOptions(this, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> imageBeanList) {
                // Only the first entry is used; a null or empty list leaves the avatar and
                // headimg1 unchanged.
                if (imageBeanList != null && imageBeanList.size() > 0) {
                    headimg1 = imageBeanList.get(0).getImagePath();
                    IPictureLoader.Options options = new IPictureLoader.Options(headimg1);
                    options.isCircle = true;
                    // The local image is shown at once, before the upload below has finished.
                    ALoader.load(InfoCenterActivity.this, options, image_txone);
                    addOss(headimg1);
                }
            }
        });
    }

    /**
     * Splits the path at its last "/": "/a/b/c.jpg" gives filename "c.jpg" and session "/a/b/". A
     * path with no "/" gives lastIndexOf -1, so the filename is the whole path and the session is
     * empty.
     */
    public void addOss(String headimg) {
        OssService ossService;
        String filename;
        String session;
        ossService = new OssService(this);
        filename = headimg.substring(headimg.lastIndexOf("/") + 1);
        session = headimg.substring(0, headimg.lastIndexOf("/") + 1);
        ossService.beginupload(this, filename, session);

        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(long progress) {

            }

            @Override
            public void OnSuccessCallback(String ossPath, String filetotalSize) {
                // The remote path replaces the local one and is sent as the only changed field.
                headimg1 = ossPath;
                upInfo(headimg1, "", "");
            }

            @Override
            public void onErrorCallback(final String errorMsg) {
                Toast.makeText(InfoCenterActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void ActionSheetDialogGen() {
        // Position 0 picks the first label and 1 the second; with only two items, no other
        // position reaches the switch.
        final String[] stringItems = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(InfoCenterActivity.this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        sex = "男";
                        // The label is set right after the request is sent, without waiting for
                        // the server's answer, so it shows the choice even if the update fails.
                        upInfo("", "", sex);
                        tx_xb.setText(sex);
                        break;
                    case 1:
                        sex = "女";
                        upInfo("", "", sex);
                        tx_xb.setText(sex);
                        break;

                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Fields that are not being changed are passed as empty strings. Setting result 100 on success
     * lets the launching screen know the profile changed.
     */
    public void upInfo(String head, String name, String gender) {
        ASignManager.getInstance().upInfo(account.getId(), head, name, gender, new ACallback<AAccount>() {
            @Override
            public void onSuccess(AAccount account) {
                ToastUtils.show("修改成功");
                setResult(100);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * The marker image is shown only when the server returns a list with entries; a null or empty
     * list hides it.
     */
    public void getList() {
        AUMSManager.getInstance().getBdList(account.getId(), new ACallback<List<FindBindListBean>>() {
            @Override
            public void onSuccess(List<FindBindListBean> bindList) {
                if (bindList != null && bindList.size() > 0)
                    image_yd.setVisibility(View.VISIBLE);
                else {
                    image_yd.setVisibility(View.GONE);

                }
            }


            @Override
            public void onError(int code, String desc) {
                // On failure only the message is shown, and the marker keeps its previous
                // visibility.
                ToastUtils.show(desc);
            }
        });
    }
}
