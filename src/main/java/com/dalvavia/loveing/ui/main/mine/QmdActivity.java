/*
 * Edits the user's signature, which is text plus a picture, for the account passed in the
 * "account" extra. Accounts with an empty VIP date see only an upgrade prompt; other accounts get
 * the editor and a save button. getMyTails fills the editor from the server. Picking a new image
 * keeps its local path and clears the stored remote address, so saving uploads through OssService
 * first, and a successful upload then calls setMyTails. pickedImage and resultImage are shared
 * between the picker, the loader and the save paths.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.MyTailsBean;
import com.dalvavia.loveing.ui.view.LinesEditView;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.List;

public class QmdActivity extends AppActivity {
    //非VIP时显示的开通提示
   @BindView(R.id.linlay_gone)
   LinearLayout linlay_gone;
   //开通按钮
   @BindView(R.id.linlay_qkt)
   LinearLayout linlay_qkt;
   //签名档编辑内容
   @BindView(R.id.linlay_content)
   LinearLayout linlay_content;
    //签名内容
   @BindView(R.id.edit_xpbt)
   LinesEditView edit_xpbt;
    //签名图片
   @BindView(R.id.image_tp)
   ImageView image_tp;
    /**
     * Local path of the last picked image. Only addOss reads it, to split it for upload.
     */
    private String pickedImage;
    /**
     * Remote picture address, set by getMyTails or by a finished upload and cleared by a new pick.
     * When it is non-empty, save skips the upload.
     */
    private String resultImage;
    /**
     * Only getVipdate is read from this account, to choose the layout.
     */
    private AAccount account;
    @Override
    protected int layoutId() {
        return R.layout.qmd;
    }
    @Override
    protected void initUI() {
        super.initUI();
    }
    @Override
    protected void initData() {
        // 中间标题
        getTopBar().setCenter(true);
        // 设置标题
        setTopTitle("签名档");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        // Needs a Serializable AAccount in "account". MineFragment starts this screen only after
        // its fetched account is non-null.
        account = (AAccount) getIntent().getSerializableExtra("account");

        // An empty or null VIP date shows the upgrade prompt, hides the editor, and adds no save
        // button or image picker.
        if(TextUtils.isEmpty(account.getVipdate())){
            linlay_gone.setVisibility(View.VISIBLE);
            linlay_content.setVisibility(View.GONE);

            linlay_qkt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转开通vip
                    Intent intent =new Intent(QmdActivity.this, BuyVipActivity.class);
                    startActivity(intent);
                }
            });
        }else{
            linlay_gone.setVisibility(View.GONE);
            linlay_content.setVisibility(View.VISIBLE);

            image_tp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPo();
                }
            });

            // The save button exists only in the VIP branch.
            getTopBar().setEndBtn("保存");
            getTopBar().setEndBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save checks run in order: text, then a picked or stored image. If a remote
                    // address exists it saves directly; otherwise it uploads first, and the upload
                    // then calls setMyTails.
                    if (TextUtils.isEmpty(edit_xpbt.getContentText())) {
                        ToastUtils.show("请输入签名档!");
                    } else if (TextUtils.isEmpty(pickedImage) && TextUtils.isEmpty(resultImage)){
                        ToastUtils.show("请选择图片!");
                    }else if(!TextUtils.isEmpty(resultImage)){
                        //上传数据
                        showDialog();
                        // The stored address is reused, so the text is sent without an upload.
                        // setMyTails closes the dialog in both of its callbacks.
                        setMyTails();
                    }else{
                        //上传图片
                        showDialog();
                        // addOss needs pickedImage to be set. This branch is reached only when
                        // resultImage is empty and pickedImage is not.
                        addOss();
                    }
                }
            });
        }
        // Runs in both branches, so a non-VIP account still fills the hidden editor.
        getMyTails();
    }
    //获取签名档信息
    public void getMyTails(){
        AUMSManager.getInstance().getMyTails(new ACallback<MyTailsBean>() {
            @Override
            public void onSuccess(MyTailsBean tails) {
                // A null result leaves the editor empty and resultImage unchanged.
                if(tails!=null){
                    // Keeps the existing picture address so the user can save text changes without
                    // picking an image again.
                    resultImage=tails.getPictureUrl();
                    edit_xpbt.setContentText(tails.getContent());
                    IPictureLoader.Options one=new IPictureLoader.Options(tails.getPictureUrl());
                    one.isRadius=true;
                    // A 1 dp corner radius, converted to pixels for the current screen density.
                    one.radiusSize= VMDimen.dp2px(1);
                    ALoader.load1(QmdActivity.this,one,image_tp);
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);

            }
        });
    }

    //设置签名档信息
    public void setMyTails(){
        // Sends the current text and resultImage; a successful upload has already filled
        // resultImage.
        AUMSManager.getInstance().setMyTails(edit_xpbt.getContentText(), resultImage, new ACallback<MyTailsBean>() {
            @Override
            public void onSuccess(MyTailsBean tails) {
                dimsDialog();
                ToastUtils.show("保存成功");
            }

            @Override
            public void onError(int code, String desc) {
                dimsDialog();
                ToastUtils.show(desc);

            }
        });
    }

    public void initPo(){
        // Single selection with no crop step and a camera option. Picked files are cached under
        // the user head cache path.
        ImagePickerOptions headOption = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.SINGLE)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(true)
                .build();

        ImagePicker.getInstance().pickWithOptions(QmdActivity.this,  headOption, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> selectedList) {
                // A null or empty selection leaves the previous picture and both fields unchanged.
                if(selectedList!=null&&selectedList.size()>0){
                    pickedImage=selectedList.get(0).getImagePath();
                    //新选的图片需要重新上传
                    resultImage=null;
                    IPictureLoader.Options one=new IPictureLoader.Options(pickedImage);
                    one.isRadius=true;
                    one.radiusSize=VMDimen.dp2px(1);
                    ALoader.load1(QmdActivity.this,one,image_tp);
                }

            }
        });
    }
    public void addOss(){
        OssService ossService=new OssService(this);
        // Splits the path at the last slash. For example, "/a/b/c.jpg" gives the name "c.jpg" and
        // the directory "/a/b/". With no slash, lastIndexOf returns -1, so the name is the whole
        // path and the directory is "".
        String filename=pickedImage.substring( pickedImage.lastIndexOf("/")+1);
        String filePath=pickedImage.substring( 0, pickedImage.lastIndexOf("/")+1);
        ossService.beginupload(this,filename,filePath);
        //上传结果回调

        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String url, String filetotalSize) {
                // The uploaded address becomes resultImage before setMyTails reads it. A later
                // save then skips the upload unless a new image is picked.
                resultImage=url;
                setMyTails();

            }

            @Override
            public void onProgressCallback(long currentSize) {
            }

            @Override
            public void onErrorCallback(String error) {
                // Closes the dialog opened by the save handler and shows the error for a long
                // duration. resultImage stays empty, so the next save uploads again.
                dimsDialog();
                Toast.makeText(QmdActivity.this, error, Toast.LENGTH_LONG).show();

            }
        });
    }

}
