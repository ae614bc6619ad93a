/*
 * Shows the rules text for one reward chosen by the type extra and titles the screen with the name
 * extra. Types "1", "2" and "3" pick fixed texts, and any other value falls to the default text.
 * The contact button is visible only when typeIsOnclik is true; it opens a QQ chat if the QQ app
 * is installed and otherwise shows a toast.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;

public class JieSuoDetailsActivity extends AppActivity {
    @BindView(R.id.tx_gz)
    TextView tx_gz;
    @BindView(R.id.tx_kt)
    TextView tx_kt;
    @Override
    protected int layoutId() {
        return R.layout.jiesuo_details;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle(getIntent().getStringExtra("name"));
        // The type extra must be present, since equals is called on it directly; JieSuoActivity
        // sends "1", "2" or "3".
        if(getIntent().getStringExtra("type").equals("1")){
            tx_gz.setText("1.完成活动任务后，即可向官方客服提交申请审核\n" +
                    "2.申请前需准备好双方身高体重尺码等信息\n" +
                    "3.快递收件详细地址，联系人\n" +
                    "4.本活动最终解释权归情侣说所有");
        }else if(getIntent().getStringExtra("type").equals("2")){
            tx_gz.setText("1.完成活动任务后，即可向官方客服提交申请审核\n" +
                    "2.和官方客服沟通后，确认时间地点。\n" +
                    "3.本活动最终解释权归情侣说所有。");
        }else if(getIntent().getStringExtra("type").equals("3")){
            tx_gz.setText("1.\u00a0补签卡可补签有效期月份任意一天。\n" +
                    "2.\u00a0受赠的vip享有会员补签功能。\n" +
                    "3.\u00a0补签卡优先使用自己的，他人赠送的在解绑时会被回收。\n" +
                    "4.\u00a0补签功能非vip不能使用，补签功能当月只能补签一次。\n" +
                    "5.\u00a0补签卡当月有效期内未使用视为作废。");
        }else{
            tx_gz.setText("1.完成活动任务后，即可向官方客服提交申请审核\n" +
                    "2.旅游地点和时间由情侣说官方统一调配安排\n" +
                    "3.本活动最终解释权由情侣说所有");
        }
        // Defaults to false, so a missing flag hides the button.
        if(getIntent().getBooleanExtra("typeIsOnclik",false)){
            tx_kt.setVisibility(View.VISIBLE);
        }else{
            tx_kt.setVisibility(View.GONE);
        }
        tx_kt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ is detected by its package name before any chat link is opened.
                boolean installed=isPlatformInstalled(JieSuoDetailsActivity.this,"com.tencent.mobileqq");
                if(installed){
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" +
                            getString(R.string.qq);//uin是发送过去的qq号码
                    // Starts the chat through the mqqwpa URI, and only after the install check has
                    // passed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else{
                    Toast.makeText(JieSuoDetailsActivity.this, "检测到QQ未安装", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Reports whether a package is installed by asking PackageManager for its ApplicationInfo; the
     * NameNotFoundException thrown for an unknown package gives false.
     */
    public boolean isPlatformInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            if (ai != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
