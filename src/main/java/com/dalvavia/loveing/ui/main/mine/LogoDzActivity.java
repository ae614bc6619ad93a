/*
 * Shows the logo-customization screen, whose top-bar button opens a rules page in MyWebView. On
 * each resume, initView reads the AAccount extra and sets up the action button from its VIP date.
 * When the date is empty, the button opens BuyVipActivity. Otherwise it opens a chat deep link in
 * an installed messaging app, or shows a toast if that app's package is not installed.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.ui.view.MyWebView;

public class LogoDzActivity extends AppActivity {
    @BindView(R.id.tx_kt)
    TextView tx_kt;
    private AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.logodz;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("LOGO定制");
        getTopBar().setEndBtn("服务规则");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogoDzActivity.this, MyWebView.class);
                intent.putExtra("title", "LOGO服务规则说明");
                intent.putExtra("url", "http://www.app-host.example/resources/html/resource/LogoCustom.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Called from onResume rather than initData, so the button's label and handler are rebuilt on
     * each return to the screen; the intent must carry the "account" extra.
     */
    private void initView() {
        account = (AAccount) getIntent().getSerializableExtra("account");
        // TextUtils.isEmpty is true for both null and "", so either counts as no membership.
        if (TextUtils.isEmpty(account.getVipdate())) {
            tx_kt.setText("立即开通");
            tx_kt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LogoDzActivity.this, BuyVipActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            tx_kt.setText("立即定制");
            tx_kt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The package check comes before the view intent, so when the app is absent
                    // the user sees a toast instead of the intent being started.
                    if (isPlatformInstalled(LogoDzActivity.this, "com.tencent.mobileqq")) {
                        // The chat id comes from a string resource and is appended to the URI's
                        // query.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + getString(R.string.qq);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                    } else {
                        Toast.makeText(LogoDzActivity.this, "检测到QQ未安装", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }

    /**
     * Returns true only when the package manager returns info for the name; a
     * NameNotFoundException gives false. Flags 0 request no extra metadata.
     */
    public boolean isPlatformInstalled(Context context, String packagename) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packagename, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }
}
