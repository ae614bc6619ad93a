/*
 * Shows the about screen, whose check button asks the update service for the Android release and
 * toasts whether that release is newer than the running app.
 */
package com.dalvavia.loveing.ui.setting;

import android.view.View;

import butterknife.OnClick;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.app.App;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.UpdateInfo;
import com.dalvavia.loveing.utils.ToastUtils;

/**
 * 关于：检查新版本（版本号去掉点后比较）
 */
public class AboutSettingActivity extends AppActivity {

    @Override
    protected int layoutId() {
        return R.layout.about_setting;
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("关于");
    }

    @OnClick(R.id.about_setting_check_new)
    public void onClick(View view) {
        AUMSManager.getInstance().checkUpdata("安卓", new ACallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                // Both version strings lose their dots and are compared as whole numbers. For
                // example, a server "1.2.4" becomes 124 and a running "1.2.3" becomes 123, so the
                // new-version toast shows.
                if (Integer.parseInt(updateInfo.getVersionCode().replace(".", "")) > Integer.parseInt(App.getVersion().replace(".", ""))) {
                    ToastUtils.show("发现新版本V" + updateInfo.getVersionCode());
                } else {
                    ToastUtils.show("当前已是最新版本");
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Every failure code and description gives this same toast.
                ToastUtils.show("检查更新失败");
            }
        });
    }
}
