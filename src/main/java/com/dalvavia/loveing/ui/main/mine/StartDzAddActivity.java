/*
 * Lets the user pick one picture as a custom startup background, preview it, upload it, and
 * register the uploaded URL with the server. On each resume, initView reads the account from the
 * intent and wires the two main taps. Tapping the picture area runs initPo, which stores the
 * chosen path in pickedImage. Tapping the button runs addOss, which splits that path and uploads
 * the file. When the upload succeeds, resultImage holds the returned URL and addBg sends it with
 * the account's bind id.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.text.TextUtils;
import android.view.View;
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
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.List;

public class StartDzAddActivity extends AppActivity {

    @BindView(R.id.tx_kt)
    TextView tx_kt;

    @BindView(R.id.relay_top)
    ImageView image_top;

    @BindView(R.id.image_dzsc)
    ImageView image_dzsc;

    /**
     * Local path of the chosen picture; null until a pick succeeds and again after the delete icon
     * is tapped.
     */
    private String pickedImage ;

    /**
     * Filled from the "account" extra in initView; addBg reads its bind id, so it must be set
     * before an upload finishes.
     */
    private AAccount account;

    /**
     * URL returned by a successful upload, written just before addBg reads it.
     */
    private String resultImage;

    @Override
    protected int layoutId() {
        return R.layout.qdye_dzadd;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("立即定制启动页");
    }

    /**
     * Runs from onResume, so the account is re-read and both listeners are set again each time the
     * screen comes back.
     */
    private void initView(){
        account = (AAccount) getIntent().getSerializableExtra("account");
        tx_kt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickedImage is only set by a successful pick, so this blocks an upload with no
                // chosen file.
                if(TextUtils.isEmpty(pickedImage)){
                    ToastUtils.show("请选择图片！");
                }else{
                    addOss();
                }
            }
        });

        image_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPo();
            }
        });
    }

    //单选图片
    public void initPo() {
        // Single pick with no crop step and the camera offered; files go to the user head cache
        // path.
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.SINGLE)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(true)
                .build();
        ImagePicker.getInstance().pickWithOptions(StartDzAddActivity.this, options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                // A cancelled or empty pick leaves pickedImage and the preview unchanged.
                if(images!=null && images.size()>0){
                    pickedImage = images.get(0).getImagePath();
                    // Previews the picked file in the picture area with corners rounded by 1 dp.
                    IPictureLoader.Options options = new IPictureLoader.Options(pickedImage);
                    options.isRadius = true;
                    options.radiusSize = VMDimen.dp2px(1);
                    ALoader.load(StartDzAddActivity.this, options, image_top);
                    image_dzsc.setVisibility(View.VISIBLE);
                    // The delete icon only becomes visible after a pick, and its listener is set
                    // again on each pick.
                    image_dzsc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting clears the chosen file and its preview, so the add
                            // placeholder shows and the upload button asks for a picture again.
                            pickedImage = null;
                            image_top.setImageDrawable(null);
                            image_dzsc.setVisibility(View.GONE);
                            image_top.setBackgroundResource(R.drawable.icon_dzadd);
                        }
                    });
                }
            }
        });
    }

    public void addOss(){
        OssService ossService  = new OssService(StartDzAddActivity.this);
        // Splits at the last '/': "/sdcard/pics/a.jpg" gives name "a.jpg" and path
        // "/sdcard/pics/"; with no '/', lastIndexOf is -1, so the name is the whole string and the
        // path is "".
        String name = pickedImage.substring(pickedImage.lastIndexOf("/") + 1);
        String path = pickedImage.substring(0, pickedImage.lastIndexOf("/") + 1);
        ossService.beginupload(StartDzAddActivity.this,name,path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {

            @Override
            public void onProgressCallback(long currentSize) {//上传进度

            }
            @Override
            public void OnSuccessCallback(String fileUrl,String filetotalSize) {
                // The URL is stored in the field first because addBg takes no argument and reads
                // resultImage.
                resultImage  =  fileUrl;
                addBg();//上传成功
                   }
            @Override
            public void onErrorCallback(String failureMessage) {//上传失败
                Toast.makeText(StartDzAddActivity.this, failureMessage, Toast.LENGTH_LONG).show();
             }
        });
    }

    //修改启动背景图
    public void addBg(){
        // Sends the uploaded URL together with the account's bind id.
        AUMSManager.getInstance().addBg(resultImage,account.getBindId(), new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                // After success the button shows a done message and gets an empty listener, so
                // further taps do nothing.
                tx_kt.setText("已上传成功，退出APP，重新进入即可");
                tx_kt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ToastUtils.show(data);
            }

            @Override
            public void onError(int code, String desc) {
                // Code 400 shows a fixed failure text; any other code shows the server's
                // description.
                if(code==400){
                    ToastUtils.show("上传失败");
                }else{
                    ToastUtils.show(desc);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView is called here rather than in initData.
        initView();
    }
}
