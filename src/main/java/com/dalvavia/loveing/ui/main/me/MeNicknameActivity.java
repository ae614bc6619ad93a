/*
 * Edits the current account's nickname. The field starts with the account's name, and the save
 * button sends the trimmed text through upInfo, then closes on success.
 */
package com.dalvavia.loveing.ui.main.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.utils.ToastUtils;

/**
 * 修改昵称：保存后由 upInfo 提交（头像、性别传空串表示不修改）
 */
public class MeNicknameActivity extends AppActivity {

    @BindView(R.id.me_nickname_et)
    EditText mNicknameET;

    /**
     * Read once in initData. Its id names the account to update, and its name fills the field.
     */
    private AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.me_nickname;
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        getTopBar().setCenter(true);
        setTopTitle("修改昵称");
        mNicknameET.setText(account.getName());
        getTopBar().setEndBtn("保存");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name made only of spaces counts as empty and is refused
                // without a request.
                String name = mNicknameET.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                ASignManager.getInstance().upInfo(account.getId(), "", name, "", new ACallback<AAccount>() {
                    @Override
                    public void onSuccess(AAccount account) {
                        ToastUtils.show("修改成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.show(desc);
                    }
                });
            }
        });
    }
}
