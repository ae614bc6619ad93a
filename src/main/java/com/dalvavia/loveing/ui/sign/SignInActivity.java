/*
 * Signs a user in with a phone number and an SMS code. initData creates a 60-second countdown,
 * reports the MobSDK privacy grant, and wires the taps. The code button checks the phone field,
 * starts the countdown, and requests an SMS for country code 86. The login area checks both fields
 * and the agreement tick, shows a progress dialog, and calls signInByPhone with the JPush
 * registration id. On success it routes to sign-up or the main screen, depending on the account's
 * isLogin flag. The countdown disables the code button until it finishes, and onDestroy cancels
 * it.
 */
package com.dalvavia.loveing.ui.sign;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;
import com.vmloft.develop.library.tools.widget.toast.VMToast;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.router.ARouter;
import com.dalvavia.loveing.ui.view.MyWebView;
import com.dalvavia.loveing.utils.ToastUtils;

public class SignInActivity extends AppActivity {
    @BindView(R.id.image_xy)
    ImageView image_xy;

    @BindView(R.id.linlay_login)
    LinearLayout linlay_login;

    @BindView(R.id.tx_yzm)
    TextView txYzm;

    @BindView(R.id.edit_phone)
    EditText edit_phone;

    @BindView(R.id.edit_code)
    EditText edit_code;

    @BindView(R.id.tx_userxy)
    TextView tx_userxy;

    @BindView(R.id.tx_ystk)
    TextView tx_ystk;

    /**
     * Falls back to "android" when JPush returns no registration id.
     */
    private String reid;// 极光ID

    private String deviceBrand;//品牌


    private Dialog mDialog;

    private MyCountDownTimer timer;

    /**
     * Starts true, so login is refused until the agreement image is tapped; each tap flips it and
     * swaps the drawable.
     */
    private boolean isXyUnticked = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // 60000 ms total with a 1000 ms tick, so the button counts down about once a second for
        // one minute.
        timer =  new MyCountDownTimer(60000,1000);
        // A non-null policy reports a grant of true and a failure reports false; a null policy
        // reports nothing.
        MobSDK.getPrivacyPolicyAsync(1, new PrivacyPolicy.OnPolicyListener() {
            public void onComplete(PrivacyPolicy data) {
                if (data != null) {
                    submitPrivacyGrantResult(true);
                }
            }
            public void onFailure(Throwable t) {
                submitPrivacyGrantResult(false);
            }
        });
        linlay_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByPhone();
            }
        });

        image_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isXyUnticked){
                    isXyUnticked = false;
                    image_xy.setBackgroundResource(R.drawable.xy_s);
                }else{
                    isXyUnticked = true;
                    image_xy.setBackgroundResource(R.drawable.icon_xyw);
                }
            }
        });

        txYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edit_phone.getText().toString();
                // Checks the untrimmed text, so a phone made only of spaces passes here and is
                // sent as typed.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请填写手机号");
                    return;
                }
                // The timer starts before the request, and its ticks make the button unclickable
                // until onFinish.
                timer.start();
                SMSSDK.getVerificationCode("86",edit_phone.getText().toString());
            }
        });

        tx_userxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInActivity.this, MyWebView.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.docs-host.example/resources/html/resource/UserAgreement.html");
                startActivity(intent);
            }
        });

        tx_ystk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInActivity.this, MyWebView.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.docs-host.example/resources/html/resource/PrivacyPolicy.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Both result callbacks are empty, so the outcome of the report is ignored.
     */
    private void submitPrivacyGrantResult(boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            public void onComplete(Void data) {

            }
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Signs in with phone number and SMS code. Empty or blank fields and an
     * unticked agreement stop before the dialog is shown.
     */
    private void loginByPhone() {
        if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
            VMToast.make(this, "请输入手机号").error();
            return;
        }
        if (TextUtils.isEmpty(edit_code.getText().toString().trim())) {
            VMToast.make(this, "请输入验证码").error();
            return;
        }
        // Checked after both fields, so a missing field is reported before a missing tick.
        if (isXyUnticked) {
            VMToast.make(this, "请勾选协议").error();
            return;
        }
        showDialog();
        reid = JPushInterface.getRegistrationID(SignInActivity.this);//极光ID
        if(reid==null){
            reid = "android";
        }
        // The brand sent to the server is always the fixed string "android".
        deviceBrand = "android";
        ASignManager.getInstance().signInByPhone(edit_phone.getText().toString().trim(), edit_code.getText().toString().trim(), reid,deviceBrand, new ACallback<AAccount>() {
            @Override
            public void onSuccess(AAccount account) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // An isLogin of 0 means the phone has no profile yet, so the account id is passed
                // to sign-up.
                if (account.getIsLogin() == 0) {// 先注册
                    ARouter.goSignUp(mActivity, account.getId());
                } else {// 已有账号
                    ARouter.goMain(mActivity);
                }
                // The account is stored as history in both branches, after navigation starts.
                ASignManager.getInstance().setHistoryAccount(account);
            }
            @Override
            public void onError(int code, String desc) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The dialog is closed before the server's description is shown.
                VMToast.make(mActivity, desc).error();
            }
        });
    }

    @Override
    public void showDialog() {
        // Each call builds a new dialog and overwrites mDialog, the reference the callbacks and
        // onDestroy dismiss.
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(R.layout.widget_custom_progress_dialog);
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Cancelling stops further ticks from touching txYzm after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {
        //millisInFuture 从开始调用start()方法到倒计时完成onFinish()方法的时间
        //countDownInterval 设置的开始调用start()方法和第一次调用onTick()的时间间隔 也是调用onTick()的时间间隔(1秒回调一次)

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {//回调函数，定时回调，查看还剩余多少时间，参数millisUntilFinished为剩余时间。
            txYzm.setClickable(false); //设置不能点击
            // Integer division to seconds: 45300 ms remaining shows "重新获取（45S）".
            txYzm.setText("重新获取（" + millisUntilFinished / 1000 + "S）");//设置倒计时时间
        }
        @Override
        public void onFinish() {//回调函数，计时完毕时触发
            // Makes the button clickable again and restores its label, ready for a new request.
            txYzm.setClickable(true);//重新获得点击
            txYzm.setText("获取验证码");
        }
    }
}
