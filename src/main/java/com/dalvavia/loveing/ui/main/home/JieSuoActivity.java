/*
 * Shows the unlock progress of three rewards for the bound couple: both avatars, the consecutive
 * sign-in day count, and one tile per reward coloured by whether it is unlocked. initData loads
 * the avatars and wires two ranking rows, then calls getData. getData fetches a JieSuoBean via
 * AUMSManager.activityPublic and fills the three name labels from the first three entries of its
 * result list. It counts unlocked entries into unlocked and wires each tile to open
 * JieSuoDetailsActivity with type "1" to "3".
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.JieSuoBean;
import com.dalvavia.loveing.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class JieSuoActivity  extends AppActivity {
    @BindView(R.id.tx_one)
    TextView tx_one;
    @BindView(R.id.tx_two)
    TextView tx_two;
    @BindView(R.id.tx_three)
    TextView tx_three;
    @BindView(R.id.tx_time)
    TextView tx_time;
    @BindView(R.id.tx_onename)
    TextView tx_onename;
    @BindView(R.id.tx_twoname)
    TextView tx_twoname;
    @BindView(R.id.tx_threename)
    TextView tx_threename;
    @BindView(R.id.tx_js)
    TextView tx_js;
    @BindView(R.id.image_txone)
    CircleImageView image_txone;
    @BindView(R.id.image_txtwo)
    CircleImageView image_txtwo;
    @BindView(R.id.linlay_one)
    LinearLayout linlay_one;
    @BindView(R.id.linlay_two)
    LinearLayout linlay_two;
    @BindView(R.id.linlay_three)
    LinearLayout linlay_three;
    @BindView(R.id.linlay_dzphb)
    LinearLayout linlay_dzphb;
    @BindView(R.id.linlay_plphb)
    LinearLayout linlay_plphb;
    /**
     * Running count of unlocked rewards shown in tx_js; only getData's success callback adds to
     * it.
     */
    int unlocked=0;
    private AAccount account;
    @Override
    protected int layoutId() {
        return R.layout.jiesuo_huodong;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("活动解锁");
        account=ASignManager.getInstance().getCurrentAccount();
        if(account.getBindId()==0){
            ToastUtils.show("您未绑定对方账号，无法查看");
        }
        // The user's own avatar is loaded into the first circle, cropped round.
        IPictureLoader.Options options_usericon1 = new IPictureLoader.Options(account.getHeadPortrait());
        options_usericon1.isCircle = true;
        ALoader.load(this, options_usericon1, image_txone);
        // The peer's avatar goes into the second circle.
        IPictureLoader.Options options_usericon2 = new IPictureLoader.Options(account.getHeadPortraitPeer());
        options_usericon2.isCircle = true;
        ALoader.load(this, options_usericon2, image_txtwo);
        linlay_dzphb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(JieSuoActivity.this,PhbTwoActivity.class);
                // The like ranking opens PhbTwoActivity with type "0"; the comment ranking opens
                // PhbActivity with type "1".
                intent.putExtra("type","0");
                startActivity(intent);
            }
        });
        linlay_plphb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(JieSuoActivity.this,PhbActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        // Called last, after account is set, because the request reads its bind id.
        getData();
    }
    public void getData(){
        AUMSManager.getInstance().activityPublic(account.getBindId(),new ACallback<JieSuoBean>() {
            @Override
            public void onSuccess(final JieSuoBean data) {
                // For example, a day count of 7 shows 已连续签到7天.
                tx_time.setText("已连续签到"+data.getDay()+"天");
                // Indexes 0 to 2 are read directly, so the result list must hold at least three
                // entries; entry 0 feeds the first tile, 1 the second and 2 the third.
                tx_onename.setText(  data.getActivityPublicreslutModelList().get(0).getActivity());
                tx_twoname.setText(  data.getActivityPublicreslutModelList().get(1).getActivity());
                tx_threename.setText(  data.getActivityPublicreslutModelList().get(2).getActivity());
                // Each unlocked entry adds one to unlocked and gets the blue background; locked entries
                // get the grey one.
                if(data.getActivityPublicreslutModelList().get(0).isResult()){
                    unlocked++;
                    tx_one.setBackgroundResource(R.drawable.lanse_bg);
                }else{
                    tx_one.setBackgroundResource(R.drawable.huise_bg);
                }
                if(data.getActivityPublicreslutModelList().get(1).isResult()){
                    unlocked++;
                    tx_two.setBackgroundResource(R.drawable.lanse_bg);
                }else{
                    tx_two.setBackgroundResource(R.drawable.huise_bg);
                }
                if(data.getActivityPublicreslutModelList().get(2).isResult()){
                    unlocked++;
                    tx_three.setBackgroundResource(R.drawable.lanse_bg);
                }else{
                    tx_three.setBackgroundResource(R.drawable.huise_bg);
                }

                // Click handlers are set only once data arrives, so tiles do nothing before a
                // successful response. Each handler captures the final data and reads that tile's
                // unlocked flag at click time.
                linlay_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(JieSuoActivity.this, JieSuoDetailsActivity.class);
                        intent.putExtra("type","1");
                        // The detail screen shows its contact button only when this flag is true.
                        intent.putExtra("typeIsOnclik",data.getActivityPublicreslutModelList().get(0).isResult());
                        // The label text set above becomes the detail screen's title.
                        intent.putExtra("name",tx_onename.getText().toString());
                        startActivity(intent);
                    }
                });
                linlay_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(JieSuoActivity.this, JieSuoDetailsActivity.class);
                        intent.putExtra("type","2");
                        intent.putExtra("typeIsOnclik",data.getActivityPublicreslutModelList().get(1).isResult());
                        intent.putExtra("name",tx_twoname.getText().toString());
                        startActivity(intent);
                    }
                });
                linlay_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(JieSuoActivity.this, JieSuoDetailsActivity.class);
                        intent.putExtra("type","3");
                        intent.putExtra("typeIsOnclik",data.getActivityPublicreslutModelList().get(2).isResult());
                        intent.putExtra("name",tx_threename.getText().toString());
                        startActivity(intent);
                    }
                });
                // For example, two unlocked tiles out of three give 已解锁2项权益.
                tx_js.setText("已解锁"+unlocked+"项权益");
            }

            @Override
            public void onError(int code, String desc) {
                // A failed request only calls dimsDialog; labels, colours and tile clicks stay
                // unset.
                dimsDialog();
            }
        });
    }
}
