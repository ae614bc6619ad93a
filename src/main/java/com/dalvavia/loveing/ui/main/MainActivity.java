/*
 * Hosts the app's main screen: a radio-button bar switches among four tab fragments (home,
 * community, activity, mine) that share one frame layout, and a chat entry opens messaging with
 * the bound partner. initUI runs the setup in order: views are looked up, listeners are attached
 * to them, then the fragments are built. Tabs are added lazily under tags equal to their index and
 * afterwards only hidden or shown, so each keeps its state, and mIndex records which one is
 * visible. A static instance field exposes the running activity to other code.
 */
package com.dalvavia.loveing.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.umeng.commonsdk.UMConfigure;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.APermissionManager;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.mqtt.MqttManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.router.ARouter;
import com.dalvavia.loveing.ui.main.activity.HdFragment;
import com.dalvavia.loveing.ui.main.community.CommunityFragment;
import com.dalvavia.loveing.ui.main.home.HomeFragment;
import com.dalvavia.loveing.ui.main.mine.MineFragment;
import com.dalvavia.loveing.utils.ToastUtils;

public class MainActivity extends AppActivity {
    /**
     * Set in initUI and cleared in onDestroy only while it still points at this activity.
     */
    public static Activity instance;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private Fragment[] mFragments;
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private RadioButton mRbHome;
    private RadioButton mRbPond;
    private RadioButton mRbMsg;
    private RadioButton mRbPerson;
    private LinearLayout linlay_chat;
    private RadioGroup mRbGroup;
    private AAccount account;
    /**
     * Starts at 0 by field default, which is why home is treated as already selected.
     */
    private int mIndex; // 当前点击到第几个fragment

    private static MqttManager mqttManager; // 连接MQTT 及管理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int layoutId() {
        setTheme(R.style.AppTheme);
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        instance = this;
        APermissionManager.getInstance().requestPermissions(mActivity);
        account = ASignManager.getInstance().getCurrentAccount();
        // initViews has to run before initListener, since the listeners are attached to the fields
        // it fills.
        initViews(); // 初始化布局中view
        initListener();
        initFragment();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    protected void initData() {

    }

    private void initFragment() {
        Fragment homeFragment = new HomeFragment();
        Fragment communityFragment = new CommunityFragment();
        Fragment hdFragment = new HdFragment();
        Fragment mineFragment = new MineFragment();
        mFragments = new Fragment[]{homeFragment, communityFragment, hdFragment, mineFragment};//把4个fragment放入到数组中
        manager = getSupportFragmentManager();
        // After a recreate the manager has restored the tabs added before, under their index tags;
        // those are kept in place of the new ones.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = manager.findFragmentByTag("" + i);
            if (restored != null) {
                mFragments[i] = restored;
            }
        }
        transaction = manager.beginTransaction();
        // Skipped when home came back from the manager, so the restored copy is not added a second
        // time; otherwise the new homeFragment, the same object as mFragments[0], is added with
        // tag 0.
        if (!mFragments[0].isAdded()) {
            transaction.add(R.id.frame_layout, homeFragment, "0");
        }
        transaction.commit();
        // mIndex is already 0, so this returns at once; home was added or restored above.
        setIndexSelected(0);
    }

    /**
     * Switches the visible tab in one transaction: the current fragment is hidden, and the target
     * is either added with its index as tag on first use or just shown. For example, going from
     * home to mine hides mFragments[0], adds mFragments[3] under tag "3", and sets mIndex to 3.
     * Selecting the current tab does nothing.
     */
    private void setIndexSelected(int index) {
        if (mIndex == index) {
            return;
        }
        //开启事务
        FragmentTransaction ft = manager.beginTransaction();
        //隐藏上一个fragment
        ft.hide(mFragments[mIndex]);//查找到上一个界面的位置 显示另一个fragment
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.frame_layout, mFragments[index], "" + index).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        mIndex = index;
    }

    private void initListener() {
        mRbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its tab index; an id not listed leaves the tab unchanged.
                switch (checkedId) {
                    case R.id.rb_home:
                        setIndexSelected(0);
                        break;
                    case R.id.rb_pond:
                        setIndexSelected(1);
                        break;
                    case R.id.rb_message:
                        setIndexSelected(2);
                        break;
                    case R.id.rb_me:
                        setIndexSelected(3);
                        break;
                }
            }
        });

        linlay_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every click, so a partner bound after initUI is seen.
                account = ASignManager.getInstance().getCurrentAccount();
                if (!TextUtils.isEmpty(account.getUserTelPeer())) {
                    ARouter.goIm(MainActivity.this, account.getUserTelPeer());

                } else {
                    ToastUtils.show("您还没有绑定恋人无法使用此功能");
                }
            }
        });
    }

    private void initViews() {
        mRbHome = findViewById(R.id.rb_home);
        mRbPond = findViewById(R.id.rb_pond);
        mRbMsg = findViewById(R.id.rb_message);
        mRbPerson = findViewById(R.id.rb_me);
        linlay_chat = findViewById(R.id.linlay_chat);
        mRbGroup = findViewById(R.id.radioGroup);
    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity may already have replaced this one in instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity; the router is asked to go to
        // the launcher instead.
        ARouter.goLauncher(mActivity);
    }
}
