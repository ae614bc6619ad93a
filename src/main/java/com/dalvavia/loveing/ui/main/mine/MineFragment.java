/*
 * Shows the signed-in user's profile screen: both partners' avatars and names, VIP status, and
 * rows that open the settings, sign-in, logo, startup-page, signature and web feature screens.
 * onCreateView inflates the layout, binds the fields through ButterKnife and calls initData.
 * initData reads the current account and attaches every click handler and the pull-to-refresh
 * setup. getInfo fetches full account details for that account's id, stores them in InfoAccount
 * and fills the views. It runs on every onResume and after each pull-down, so the rows that need
 * account details only respond once a fetch has succeeded.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.ui.view.AdHeader;
import com.dalvavia.loveing.ui.view.CustomerFooter;
import com.dalvavia.loveing.ui.view.MyWebView;
import com.dalvavia.loveing.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料
 */
public class MineFragment extends Fragment {
    private View contextView;
    //我的头像
    @BindView(R.id.image_txone)
    CircleImageView image_txone;
    //他的头像
    @BindView(R.id.image_txtwo)
    CircleImageView image_txtwo;
    //我的名字
    @BindView(R.id.tx_name)
    TextView tx_name;
    //他的昵称
    @BindView(R.id.tx_nameper)
    TextView tx_nameper;
    //vip时间
    @BindView(R.id.tx_viptime)
    TextView tx_viptime;
    //标识（开通VIP）
    @BindView(R.id.tx_vipsumbit)
    TextView tx_vipsumbit;
    //个人资料
    @BindView(R.id.linlay_content)
    LinearLayout linlay_content;
    //头部设置
    @BindView(R.id.linlay_right)
    LinearLayout linlay_right;
    //签到
    @BindView(R.id.linlay_qd)
    LinearLayout linlay_qd;
    //签到状态
    @BindView(R.id.linlay_qdzt)
    LinearLayout linlay_qdzt;
    //Logo锁定
    @BindView(R.id.linlay_logodz)
    LinearLayout linlay_logodz;
    //Logo设置
    @BindView(R.id.linlay_logodzzt)
    LinearLayout linlay_logodzzt;
    //启动锁定
    @BindView(R.id.linlay_qdydz)
    LinearLayout linlay_qdydz;
    //启动设置
    @BindView(R.id.linlay_qdydzzt)
    LinearLayout linlay_qdydzzt;
    //签名档
    @BindView(R.id.linlay_qmd)
    LinearLayout linlay_qmd;
    //签名档设置
    @BindView(R.id.linlay_qmdzt)
    LinearLayout linlay_qmdzt;
    //刷新
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    //十年大运
    @BindView(R.id.relay_sldy)
    RelativeLayout relay_sldy;
    //八字合婚
    @BindView(R.id.relay_bzhh)
    RelativeLayout relay_bzhh;
    //星座运势
    @BindView(R.id.relay_xzys)
    RelativeLayout relay_xzys;
    //塔罗
    @BindView(R.id.relay_tlp)
    RelativeLayout relay_tlp;
    //注定姻缘
    @BindView(R.id.relay_zdyy)
    RelativeLayout relay_zdyy;
    /**
     * Account taken from the sign manager in initData; getInfo sends only its id. onCreateView
     * runs before onResume, so this is set before the first getInfo call.
     */
    private AAccount account;
    //保存的账户信息
    private AAccount InfoAccount;

    /**
     * ButterKnife.bind has to run before initData, because initData attaches listeners to the
     * bound fields and they are null until binding. The view is not attached here (false); the
     * fragment manager adds it to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contextView = inflater.inflate(R.layout.mine, container, false);
        ButterKnife.bind(this, contextView);
        initData();
        return contextView;
    }

    protected void initData() {
        // Read once each time the view is created; later getInfo calls reuse this id and do not
        // read the sign manager again.
        account = ASignManager.getInstance().getCurrentAccount();

        linlay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到个人信息
                if(InfoAccount!=null){
                    // InfoAccount stays null until the first successful getInfo, so a tap before
                    // that does nothing. The fetched account goes to the next screen as the
                    // "account" extra, with request code 10.
                    Intent intent =new Intent(getActivity(),InfoCenterActivity.class);
                    intent.putExtra("account",InfoAccount);
                    startActivityForResult(intent,10);
                }
            }
        });

        linlay_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到设置中心
                Intent intent =new Intent(getActivity(),SetActivity.class);
                startActivity(intent);
            }
        });

        tx_vipsumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到开通vip
                Intent intent =new Intent(getActivity(),BuyVipActivity.class);
                startActivity(intent);
            }
        });

        // The lock row and the settings row below it open the same logo screen with the same
        // extra. The startup, sign-in and signature pairs are wired the same way.
        linlay_logodz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到Logo
                if(InfoAccount!=null){
                    Intent intent =new Intent(getActivity(),LogoDzActivity.class);
                    intent.putExtra("account",InfoAccount);
                    startActivity(intent);
                }
            }
        });

        linlay_logodzzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到Logo
                if(InfoAccount!=null){
                    Intent intent =new Intent(getActivity(),LogoDzActivity.class);
                    intent.putExtra("account",InfoAccount);
                    startActivity(intent);
                }
            }
        });

        linlay_qdydz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到启动页
                if(InfoAccount!=null){
                    Intent intent =new Intent(getActivity(),StartDzActivity.class);
                    intent.putExtra("account",InfoAccount);
                    // Both startup rows use request code 30.
                    startActivityForResult(intent,30);
                }
            }
        });

        linlay_qdydzzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InfoAccount!=null){
                    Intent intent =new Intent(getActivity(),StartDzActivity.class);
                    intent.putExtra("account",InfoAccount);
                    startActivityForResult(intent,30);
                }
            }
        });

        linlay_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至签到
                Intent intent =new Intent(getActivity(), SignActivity.class);
                startActivity(intent);
            }
        });

        linlay_qdzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到签到
                Intent intent =new Intent(getActivity(), SignActivity.class);
                startActivity(intent);

            }
        });

        linlay_qmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InfoAccount!=null){
                    //跳转到签名
                    Intent intent =new Intent(getActivity(), QmdActivity.class);
                    intent.putExtra("account",InfoAccount);
                    startActivity(intent);
                }
            }
        });

        linlay_qmdzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InfoAccount!=null){
                    //跳转到签名
                    Intent intent =new Intent(getActivity(), QmdActivity.class);
                    intent.putExtra("account",InfoAccount);
                    startActivity(intent);
                }
            }
        });

        //这里做一些初始化操作
        xRefreshView.setPinnedTime(1000);
        // Only pull-down refresh is used. Pull-up loading is turned off by this group of flags,
        // and the footer is set but never asked to load.
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        // A custom header and footer replace the library's default refresh views.
        AdHeader header=new AdHeader(getActivity());

        xRefreshView.setCustomHeaderView(header);

        CustomerFooter footer=new CustomerFooter(getActivity());
        xRefreshView.setCustomFooterView(footer);

        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Handler uses the main looper because initData runs on the UI thread. After
                // 500 ms it starts getInfo and then calls stopRefresh at once, so the header
                // closes without waiting for the network reply. A slow or failed fetch still ends
                // the refresh animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //下拉刷新时重新获取个人资料
                        getInfo();
                        xRefreshView.stopRefresh();

                    }
                }, 500);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more is disabled, but if the callback still fires it is closed at once with
                // false.
                xRefreshView.stopLoadMore(false);
            }
        });


        // The five fortune rows each open MyWebView with a fixed "title" and "url" extra. Every
        // address carries the same channel query parameter, so adding a row means copying this
        // pattern with its own title and address.
        relay_sldy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyWebView.class);
                intent.putExtra("title", "十年大运（未来十年运势）");
                intent.putExtra("url", "https://dayun.caiyun555.com/?channel=qinglvshuo");
                startActivity(intent);
            }
        });

        relay_bzhh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyWebView.class);
                intent.putExtra("title", "八字合婚(婚姻鉴定)");
                intent.putExtra("url", "https://hehun.caiyun555.com/?channel=qinglvshuo");
                startActivity(intent);
            }
        });

        relay_tlp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyWebView.class);
                intent.putExtra("title", "塔罗牌");
                intent.putExtra("url", "https://taluo.caiyun555.com/?channel=qinglvshuo");
                startActivity(intent);
            }
        });


        relay_xzys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyWebView.class);
                intent.putExtra("title", "星座运势");
                intent.putExtra("url", "https://xingzuo.caiyun555.com/?channel=qinglvshuo");
                startActivity(intent);
            }
        });

        relay_zdyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyWebView.class);
                intent.putExtra("title", "注定姻缘(另一半,最佳伴侣)");
                intent.putExtra("url", "https://yinyuan.caiyun555.com/v2/index.html?channel=qinglvshuo");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Calling getInfo here refreshes the data on the first display and again whenever the user
        // comes back from a screen started above, such as after editing the profile or buying VIP.
        super.onResume();
        //重新回来的时候刷新数据
        getInfo();
    }

    //获取个人资料
    public void getInfo(){
        // Asynchronous: the views change only in the callback. The callback parameter is also
        // named account, so inside onSuccess that name means the fetched account and the field is
        // left unchanged.
        ASignManager.getInstance().getInfo(account.getId(), new ACallback<AAccount>() {
            @Override
            public void onSuccess(AAccount account) {
                // Saving the fetched account enables the guarded rows and is what they pass on to
                // the next screens.
                InfoAccount=account;
                // Both avatars load as circles from the account's own and partner portrait
                // addresses.
                IPictureLoader.Options mine=new IPictureLoader.Options(account.getHeadPortrait());
                mine.isCircle=true;
                ALoader.load(getActivity(),mine,image_txone);

                IPictureLoader.Options peer=new IPictureLoader.Options(account.getHeadPortraitPeer());
                peer.isCircle=true;
                ALoader.load(getActivity(),peer,image_txtwo);

                tx_name.setText(account.getName());
                tx_nameper.setText(account.getNamePeer());
                // TextUtils.isEmpty treats null and "" alike. Either one shows the join prompt
                // with the open-now label. Any other value is appended unchanged after the
                // member-until prefix, and the button label switches to renew.
                if(TextUtils.isEmpty(account.getVipdate())){
                    tx_viptime.setText("加入尊享VIP，立享超多专属特权");
                    tx_vipsumbit.setText("立即开通");
                }else{
                    tx_viptime.setText("尊享VIP会员至："+account.getVipdate());
                    tx_vipsumbit.setText("续费会员");
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the server's description is shown as a toast, and the views and
                // InfoAccount keep their previous values.
                ToastUtils.show(desc);

            }
        });
    }
}
