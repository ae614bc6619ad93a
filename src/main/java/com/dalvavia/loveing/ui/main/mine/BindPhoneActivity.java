/*
 * Lets the user bind a partner by phone number. Each onResume asks the server for the bound list
 * of the record named by the "id" extra, and shows the top-right image only when that list has
 * entries. Coming back from FriendsListActivity, which the right-hand bar opens with the same id,
 * therefore refreshes the image. Submitting trims the number, refuses an empty one and sends it
 * alone to bd. The server's reply is toasted either way, and neither the list nor the screen
 * changes afterwards.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.FindBindListBean;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.List;

public class BindPhoneActivity extends AppActivity {

    @BindView(R.id.linlay_back)
    LinearLayout linlay_back;
    @BindView(R.id.linlay_right)
    RelativeLayout linlay_right;
    @BindView(R.id.image_righthd)
    ImageView image_righthd;

    @BindView(R.id.ed_sjh)
    EditText ed_sjh;
    @BindView(R.id.tx_tj)
    TextView tx_tj;

    @Override
    protected int layoutId() {
        return R.layout.bd;
    }

    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void initData() {
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linlay_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BindPhoneActivity.this, FriendsListActivity.class);
                // Forwards this screen's id extra unchanged to the friends list.
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
        //提交信息
        tx_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a number made only of spaces counts as empty and is never
                // sent.
                if (TextUtils.isEmpty(ed_sjh.getText().toString().trim())) {
                    ToastUtils.show("请填写恋人手机号");
                } else {
                    sumbitFk();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return, so the image follows changes made on
        // other screens.
        getList();
    }

    //绑定恋人接口
    public void sumbitFk() {
        AUMSManager.getInstance().bd(ed_sjh.getText().toString().trim(), new ACallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Both outcomes show a long toast with the server's text; the entered number is
                // kept in the field.
                Toast.makeText(BindPhoneActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(BindPhoneActivity.this, desc, Toast.LENGTH_LONG).show();
            }
        });
    }


    //获取绑定恋人列表
    public void getList() {
        // The id extra must parse as an integer, or Integer.valueOf throws.
        AUMSManager.getInstance().getBdList(Integer.valueOf(getIntent().getStringExtra("id")), new ACallback<List<FindBindListBean>>() {
            @Override
            public void onSuccess(List<FindBindListBean> bindList) {
                // A null or empty list hides the image.
                if (bindList != null && bindList.size() > 0) {
                    image_righthd.setVisibility(View.VISIBLE);
                } else {
                    image_righthd.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String desc) {

                ToastUtils.show(desc);

            }
        });
    }

}
