/*
 * Shows the guide card fragment, then after SHOW_TIME milliseconds routes by the stored account:
 * to the main screen when one exists and its login flag is non-zero, otherwise to sign-in. The
 * delayed task is posted to a Handler created with the activity, and onDestroy removes it, so the
 * route never fires for a destroyed screen.
 */
package com.dalvavia.loveing.ui.guide;

import android.content.Intent;
import android.os.Handler;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.router.ARouter;
import com.dalvavia.loveing.ui.sign.SignInActivity;

/**
 * 启动页：显示情侣的启动页片刻，已登录进入首页，否则去登录
 */
public class GuideActivity extends AppActivity {
    /** How long the start page shows, in milliseconds. */
    public static final long SHOW_TIME = 2000;

    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            AAccount account = ASignManager.getInstance().getCurrentAccount();
            // An account that has not finished sign-up signs in again.
            if (account != null && account.getIsLogin() != 0) {
                ARouter.goMain(mActivity);
            } else {
                startActivity(new Intent(mActivity, SignInActivity.class));
                // Finishes so that back from sign-in leaves the app instead of returning here;
                // goMain finishes the activity itself.
                finish();
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.guide_container, new GuideFragment()).commit();
        handler.postDelayed(next, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
