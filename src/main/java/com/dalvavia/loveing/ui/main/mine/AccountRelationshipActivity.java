/*
 * Shows the account relationship screen, whose one button calls removeBind on AUMSManager with the
 * integer from the "id" extra. On success it shows the server's message, sets result code 100 and
 * closes. On error it stays open and shows the reason.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.utils.ToastUtils;

public class AccountRelationshipActivity extends AppActivity {
    @BindView(R.id.tx_jcgx)
    TextView tx_jcgx;

    @Override
    protected int layoutId() {
        return R.layout.zhgx;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("账号关系");
        //解除绑定
        tx_jcgx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBind();
            }
        });
    }

    //解绑接口
    public void removeBind() {
        // The loading dialog shown here is dismissed in both callbacks.
        showDialog();
        // The id extra must be a decimal integer string; a null or non-numeric extra makes
        // Integer.valueOf throw before any request is sent.
        AUMSManager.getInstance().removeBind(Integer.valueOf(getIntent().getStringExtra("id")), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                dimsDialog();
                ToastUtils.show(message);
                setResult(100);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                dimsDialog();
                ToastUtils.show(desc);
            }
        });
    }
}
