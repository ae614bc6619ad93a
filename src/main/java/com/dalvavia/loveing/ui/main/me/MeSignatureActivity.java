/*
 * Edits a signature kept only in this device's preferences. The text loads from a key built from
 * the current account id, and saving writes the trimmed text back and closes.
 */
package com.dalvavia.loveing.ui.main.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.utils.ToastUtils;

/**
 * 个性签名：账户和接口都没有签名字段，签名按账户保存在本机
 */
public class MeSignatureActivity extends AppActivity {

    @BindView(R.id.me_signature_et)
    EditText mSignatureET;

    @Override
    protected int layoutId() {
        return R.layout.me_signature;
    }

    @Override
    protected void initData() {
        final SharedPreferences prefs = getSharedPreferences("me_signature", Context.MODE_PRIVATE);
        // Putting the account id in the key keeps each account's signature apart on a shared
        // device.
        final String key = "signature_" + ASignManager.getInstance().getCurrentAccount().getId();
        getTopBar().setCenter(true);
        setTopTitle("个性签名");
        mSignatureET.setText(prefs.getString(key, ""));
        getTopBar().setEndBtn("保存");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes in the background, so closing right after does not wait for
                // storage. An empty field stores an empty string; it does not remove the key.
                prefs.edit().putString(key, mSignatureET.getText().toString().trim()).apply();
                ToastUtils.show("保存成功");
                finish();
            }
        });
    }
}
