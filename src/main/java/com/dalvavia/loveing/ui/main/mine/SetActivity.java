/*
 * Shows the settings screen: the app version, links to the feedback and about screens, and a
 * log-out action. initData reads the current account once, and its id is sent with the server
 * log-out request. Only when that request succeeds is a confirmation dialog shown. Confirming it
 * clears the stored sign-in, closes this screen and the main screen, and opens the sign-in screen.
 * A server failure is shown as a toast and the user stays signed in.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vmloft.develop.library.tools.utils.VMStr;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.app.App;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.library.im.utils.IMDialog;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.sign.SignInActivity;
import com.dalvavia.loveing.utils.ToastUtils;

/**
 * 设置
 */
public class SetActivity extends AppActivity {

    @BindView(R.id.tx_lgout)
    TextView tx_lgout;
    @BindView(R.id.tx_version)
    TextView tx_version;
    @BindView(R.id.linlay_fk)
    LinearLayout linlay_fk;
    @BindView(R.id.linlay_gy)
    LinearLayout linlay_gy;

    /**
     * Set in initData from ASignManager; logoOut reads its id, so initData must run before any
     * log-out click.
     */
    private AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.set;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("设置");


        tx_lgout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoOut();
            }
        });

        // The version from App is shown with a leading "V".
        tx_version.setText("V" + App.getVersion());


        linlay_fk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //反馈
                Intent intent = new Intent(SetActivity.this, AdviceActivity.class);
                startActivity(intent);
            }
        });

        linlay_gy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关于
                Intent intent = new Intent(SetActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });


    }

    public void logoOut() {
        // The server log-out runs first; the dialog and the local clean-up start only from
        // onSuccess.
        ASignManager.getInstance().logoOut(account.getId(), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                signOut();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * 退出登录
     */
    private void signOut() {
        String title = VMStr.byRes(R.string.sign_out_hint_title);
        String content = VMStr.byRes(R.string.sign_out_hint_content);
        String cancel = VMStr.byRes(R.string.im_cancel);
        String ok = VMStr.byRes(R.string.im_ok);

        // Inside the lambda the stored sign-in is cleared before any screen is closed or opened.
        IMDialog.showAlertDialog(mActivity, title, content, cancel, ok, (dialog, which) -> {
            // 清除缓存数据
            ASignManager.getInstance().signOut();
            onFinish();
            // Closes the main screen while it exists, so it does not stay under the sign-in
            // screen; MainActivity clears instance when it is destroyed.
            if (MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
            // Inside the lambda, this is the SetActivity, so the intent starts from the activity
            // and not from the dialog.
            Intent intent = new Intent(this, SignInActivity.class);
            startActivity(intent);
        });
    }

}
