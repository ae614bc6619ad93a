/*
 * Feedback screen: setup caches the signed-in account, and the submit button sends that account's
 * id with the typed text to the server. On success the screen closes; otherwise it stays open and
 * shows the error text.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.utils.ToastUtils;

public class AdviceActivity extends AppActivity {

    private AAccount account;

    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.tx_lgout)
    TextView tx_lgout;

    @Override
    protected int layoutId() {
        return R.layout.jianyi;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("意见反馈");
        // Read once at setup; sumbitFk relies on it, so it must not run before initData.
        account = ASignManager.getInstance().getCurrentAccount();
        //提交意见反馈
        tx_lgout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sumbitFk();
            }
        });
    }

    //意见反馈
    public void sumbitFk() {
        // The text is sent as typed, untrimmed and with no empty check, and every tap sends a new
        // request.
        AUMSManager.getInstance().sumbitFk(account.getId(), edit_content.getText().toString(), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
