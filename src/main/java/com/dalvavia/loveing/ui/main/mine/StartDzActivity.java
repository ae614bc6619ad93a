/*
 * Shows the start-page customisation screen, with one action button whose label and target depend
 * on the passed account. initData sets the title and a top-bar button that opens a web page of
 * service rules. initView runs on each onResume, rereads the "account" extra and rebinds the
 * button. An account with an empty vipdate gets a button to BuyVipActivity. Otherwise the button
 * opens StartDzAddActivity with the account, or shows a toast when bindId is 0.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.ui.view.MyWebView;
import com.dalvavia.loveing.utils.ToastUtils;

/**
 * 启动页定制主页
 */
public class StartDzActivity extends AppActivity {

    @BindView(R.id.tx_kt)
    TextView tx_kt;

    private AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.qdye_dz;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("启动页定制");
        getTopBar().setEndBtn("服务规则");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //服务规则
                Intent intent = new Intent(StartDzActivity.this, MyWebView.class);
                intent.putExtra("title", "启动页服务规则说明");
                intent.putExtra("url", "http://www.app-site.example/resources/html/resource/CustomStartupPage.html");
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Read again from the launching intent on each resume, so the button follows the account
        // passed when the screen was opened.
        account = (AAccount) getIntent().getSerializableExtra("account");
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the user to buy.
        if (TextUtils.isEmpty(account.getVipdate())) {
            tx_kt.setText("立即开通");
            tx_kt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //开通
                    Intent intent = new Intent(StartDzActivity.this, BuyVipActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            tx_kt.setText("立即定制");
            tx_kt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //定制
                    if (account.getBindId() == 0) {
                        //未绑定恋人
                        ToastUtils.show("您还没有恋人！");
                    } else {
                        // The same account object goes on to the next screen as a serializable
                        // extra.
                        Intent intent = new Intent(StartDzActivity.this, StartDzAddActivity.class);
                        intent.putExtra("account", account);
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called here, not in initData, so the button is set again each time the screen comes back
        // to the front, and the new listener replaces the old one.
        initView();
    }
}
