/*
 * Builds the couple's home screen: onCreateView binds the views and wires each entry icon to its
 * screen, and every onResume reloads the home data, so the names, the day count and the three
 * pictures reflect changes made elsewhere. The background icon fetches the offered backgrounds and
 * shows them in a three-column bottom sheet. Choosing one, or picking and uploading an own
 * picture, ends in setBg, which saves the url on the server, closes the sheet and reloads. getHome
 * and showBgDialog leave the views alone once the fragment is detached.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.imagepicker.ImagePicker;
import com.lib.imagepicker.ImagePickerOptions;
import com.lib.imagepicker.bean.ImageBean;
import com.lib.imagepicker.model.ImagePickerMode;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.HomeAddAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.oss.OssService;
import com.dalvavia.loveing.request.bean.HomeBean;
import com.dalvavia.loveing.ui.main.mine.SignActivity;
import com.dalvavia.loveing.ui.view.BottomDialog;
import com.dalvavia.loveing.utils.FCCache;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 首页：两人的头像与昵称、在一起的天数、首页背景和功能入口
 */
public class HomeFragment extends Fragment {
    //我的昵称
    @BindView(R.id.tx_nameone)
    TextView tx_nameone;
    //我的头像
    @BindView(R.id.image_txone)
    CircleImageView image_txone;
    //他的头像
    @BindView(R.id.image_txtwo)
    CircleImageView image_txtwo;
    //他的昵称
    @BindView(R.id.tx_nametwo)
    TextView tx_nametwo;
    //首页背景
    @BindView(R.id.image_hbg)
    ImageView image_hbg;
    //纪念日
    @BindView(R.id.image_jlr)
    ImageView image_jlr;
    //排行榜
    @BindView(R.id.image_dl)
    ImageView image_dl;
    @BindView(R.id.image_location)
    ImageView image_location;
    //日记
    @BindView(R.id.image_diary)
    ImageView image_diary;
    //例假
    @BindView(R.id.image_xym)
    ImageView image_xym;
    //私密相册
    @BindView(R.id.image_smxc)
    ImageView image_smxc;
    //活动解锁
    @BindView(R.id.image_hdjs)
    ImageView image_hdjs;
    //签到
    @BindView(R.id.image_qd)
    ImageView image_qd;
    //恋爱保险
    @BindView(R.id.image_labx)
    ImageView image_labx;
    //换背景
    @BindView(R.id.image_bj)
    ImageView image_bj;
    //在一起的天数
    @BindView(R.id.tx_time)
    TextView tx_time;

    /**
     * Sheet from the latest showBgDialog, kept so setBg can dismiss it after a save; it is null
     * until the first background list arrives, and each later list replaces it.
     */
    private BottomDialog bgDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);
        ButterKnife.bind(this, view);
        // Listeners are wired right after binding, because the bound fields are null before
        // ButterKnife.bind.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so returning from a sub-screen or the picker
        // shows fresh data; initData itself loads nothing.
        getHome();
    }

    protected void initData() {
        image_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBgDialog();
            }
        });
        image_jlr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), JiLianDayActivity.class));
            }
        });
        image_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DiaryActivity.class));
            }
        });
        image_smxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PhotoAlbumActivity.class));
            }
        });
        image_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SignActivity.class));
            }
        });
        image_xym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PeriodActivity.class));
            }
        });
        image_labx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LabxActivity.class));
            }
        });
        image_hdjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), JieSuoActivity.class));
            }
        });
    }

    /**
     * Skips a null or empty url and leaves whatever the view showed before, such as the layout
     * default or an earlier picture.
     */
    private void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            ALoader.load(getActivity(), new IPictureLoader.Options(url), view);
        }
    }

    /**
     * 首页信息
     */
    public void getHome() {
        AUMSManager.getInstance().getHome(new ACallback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean data) {
                // The reply can arrive after the fragment was removed; getActivity is then null
                // and the views belong to a dead layout, so it returns.
                if (!isAdded()) {
                    return;
                }
                tx_nameone.setText(data.getName());
                // An empty peer name means no partner is bound, so a null or "" name shows 未绑定.
                tx_nametwo.setText(TextUtils.isEmpty(data.getNamePeer()) ? "未绑定" : data.getNamePeer());
                // Zero days reads as not bound; for example, 5 shows 在一起 5 天.
                tx_time.setText(data.getLoveDays() == 0 ? "还没有绑定恋人" : "在一起 " + data.getLoveDays() + " 天");
                load(data.getHeadPortrait(), image_txone);
                load(data.getHeadPortraitPeer(), image_txtwo);
                load(data.getBackground(), image_hbg);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * 背景选择：系统背景与一个添加自己图片的格子
     */
    private void showBgDialog() {
        // Each tap fetches the list again and builds a new sheet, which appears only after the
        // list arrives.
        AUMSManager.getInstance().getHomeMBg(new ACallback<List<HomeBean>>() {
            @Override
            public void onSuccess(final List<HomeBean> list) {
                if (!isAdded()) {
                    return;
                }
                RecyclerView recyclerView = new RecyclerView(getActivity());
                // Three backgrounds per row.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                HomeAddAdapter adapter = new HomeAddAdapter(getActivity(), list);
                adapter.setOnItemClickListener(new HomeAddAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String type, int position) {
                        // Type "1" is an offered background whose position indexes this same list;
                        // any other type is the add cell, which opens the picker.
                        if ("1".equals(type)) {
                            setBg(list.get(position).getBackground());
                        } else {
                            pickBg();
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                bgDialog = new BottomDialog(getActivity(), 0, true);
                bgDialog.setContentView(recyclerView);
                bgDialog.show();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * Picks one image, with the camera allowed and no crop, cached under the user head cache path;
     * the file is then uploaded and its url saved as the background.
     */
    private void pickBg() {
        ImagePickerOptions options = new ImagePickerOptions.Builder()
                .pickMode(ImagePickerMode.SINGLE)
                .cachePath(FCCache.getInstance().getUserHeadCachePath())
                .needCrop(false)
                .showCamera(true)
                .build();
        ImagePicker.getInstance().pickWithOptions(getActivity(), options, new ImagePicker.OnSelectedListener() {
            @Override
            public void onSelected(List<ImageBean> images) {
                // A cancelled pick gives null or an empty list, and then nothing is uploaded.
                if (images == null || images.isEmpty()) {
                    return;
                }
                String path = images.get(0).getImagePath();
                OssService ossService = new OssService(getActivity());
                // Splits the path at its last slash: /sdcard/a/b.jpg gives the name b.jpg and the
                // folder /sdcard/a/, which keeps the slash.
                ossService.beginupload(getActivity(), path.substring(path.lastIndexOf("/") + 1), path.substring(0, path.lastIndexOf("/") + 1));
                ossService.setProgressCallback(new OssService.ProgressCallback() {
                    @Override
                    public void OnSuccessCallback(String fileUrl, String filetotalSize) {
                        // The uploaded file's url takes the same path as choosing an offered
                        // background.
                        setBg(fileUrl);
                    }

                    @Override
                    public void onProgressCallback(long currentSize) {
                    }

                    @Override
                    public void onErrorCallback(String failureMessage) {
                        ToastUtils.show(failureMessage);
                    }
                });
            }
        });
    }

    /**
     * 设置首页背景
     */
    private void setBg(String url) {
        // Reads the account id at call time, so a signed-in account is needed here.
        AUMSManager.getInstance().addHomeBg(ASignManager.getInstance().getCurrentAccount().getId(), url, new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The success reply is a message string, shown as it is.
                ToastUtils.show(data);
                if (bgDialog != null) {
                    bgDialog.dismiss();
                }
                // Reloads so the new background appears without waiting for the next resume.
                getHome();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
