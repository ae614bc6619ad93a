/*
 * Shows one diary received under the "list" extra: its text, and a row of thumbnails built from
 * its comma-separated picture string. Only the author, whose user id equals the current account
 * id, gets a 删除 button, which opens a confirm dialog. Confirming calls delDiay, which on success
 * sets result 100 and finishes; DiaryActivity uses that code to remove the row. Each thumbnail
 * opens ImageViewPagerActivity.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.DiaryBean;
import com.dalvavia.loveing.ui.view.TipDialog;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 日记本详情
 */
public class DiaryDetailsActivity extends AppActivity {
    @BindView(R.id.tx_content)
    TextView tx_content;
    DiaryBean diaryBean;
    private AAccount account;
    @BindView(R.id.linearlayout_image)
    LinearLayout linearLayout;
    private TipDialog mDelDialog;

    @Override
    protected int layoutId() {
        return R.layout.diary_details;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // Expects a DiaryBean under "list", as DiaryActivity sends it.
        diaryBean = (DiaryBean)getIntent().getSerializableExtra("list");
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("日记详情");
        if(diaryBean.getUserId()==account.getId()){
            getTopBar().setEndBtn("删除");
            getTopBar().setEndBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDelDialog();
                }
            });
        }
        tx_content.setText(diaryBean.getContent());
        // Clearing first means the container holds only the images built below.
        linearLayout.removeAllViews();
        if(!TextUtils.isEmpty(diaryBean.getPicture())){
            // "a.jpg,b.jpg" splits into two entries, each getting its own ImageView; an empty or
            // null string skips the image row.
            List<String> pictures = Arrays.asList(diaryBean.getPicture().split(","));
            for (int i=0;i<pictures.size();i++){
                IPictureLoader.Options options = new IPictureLoader.Options(pictures.get(i));
                options.isRadius = true;
                options.radiusSize = VMDimen.dp2px(1);
                ImageView img = new ImageView(this);
                setImgLayoutParams(img);
                ALoader.load(this, options, img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DiaryDetailsActivity.this, ImageViewPagerActivity.class);
                        // Every image opens the pager with the whole diary, at the tapped image.
                        intent.putExtra("list", diaryBean);
                        // The index is read at click time from the view's place in linearLayout
                        // and sent as a String under "postion". With three images, tapping the
                        // second sends "1".
                        intent.putExtra("postion", "" + linearLayout.indexOfChild(view));
                        startActivity(intent);
                    }
                });
                linearLayout.addView(img);
            }
        }

    }

    private void showDelDialog() {
        // Built on the first tap and reused after that.
        if (mDelDialog == null) {
            mDelDialog = new TipDialog.Builder(this)
                    .setMessage("是否确认删除？")
                    .setCanCancelOutside(true)
                    .setEnsureClickListener(new TipDialog.EnsureClickListener() {
                        @Override
                        public void onEnsureClick(TipDialog tipDialog) {
                            delDiay();
                        }
                    })
                    .build();
        }
        mDelDialog.show();
    }

    private void setImgLayoutParams(ImageView img) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        // Sizes are raw pixels, not dp: a 220 px square with 50 px right and bottom margins,
        // cropped to fill.
        lp.width = 220;
        lp.height = lp.width;
        lp.rightMargin = 50;
        lp.bottomMargin = 50;
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void delDiay() {
        AUMSManager.getInstance().delDiary(diaryBean.getUserId(),diaryBean.getId(), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                // In this file delDiay is called only from the dialog's ensure button, so
                // mDelDialog is already set here.
                mDelDialog.dismiss();
                // Result 100 tells DiaryActivity to remove the row it opened.
                setResult(100);
                finish();
            }
            // The error is shown and the dialog stays open.
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
