/*
 * A menu screen with a centred title whose rows start other screens. layoutId supplies its layout
 * to AppActivity; initData centres the top bar, sets the title and attaches a listener to two of
 * the three bound rows, one starting MyFbActivity and one MyMessageActivity, each with a plain
 * intent.
 */
package com.dalvavia.loveing.ui.main.community;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;

public class CommunityRightActivity extends AppActivity {

    @BindView(R.id.linlay_wdfb)
    LinearLayout linlay_wdfb;
    @BindView(R.id.linlay_wdxx)
    LinearLayout linlay_wdxx;
    @BindView(R.id.linlay_sqgz)
    LinearLayout linlay_sqgz;


    @Override
    protected int layoutId() {
        return R.layout.community_right;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("我的发现中心");
        linlay_wdfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityRightActivity.this, MyFbActivity.class);
                startActivity(intent);
            }
        });

        linlay_wdxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityRightActivity.this, MyMessageActivity.class);
                startActivity(intent);
            }
        });
    }
}
