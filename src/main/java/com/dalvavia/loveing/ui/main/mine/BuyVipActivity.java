/*
 * Shows the user's VIP status and sells one of three VIP terms, paid through WeChat or Alipay.
 * initData fills the header from the cached account and wires the tier buttons, which store the
 * chosen price string in vipMoney, and onResume refreshes the header from the server. Tapping
 * tx_kt opens a bottom sheet where the user sets payType. The buy button then requests an order
 * for the tier mapped from vipMoney and hands it to the chosen SDK on a background thread. Alipay
 * results return to the main thread through mHandler, which toasts the outcome.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.WxPayBean;
import com.dalvavia.loveing.ui.view.BottomDialog;
import com.dalvavia.loveing.ui.view.MyWebView;
import com.dalvavia.loveing.utils.PayResult;
import com.dalvavia.loveing.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class BuyVipActivity extends AppActivity {

    @BindView(R.id.linlay_back)
    LinearLayout linlay_back;
    @BindView(R.id.tx_name)
    TextView tx_name;
    @BindView(R.id.tx_tq)
    TextView tx_tq;
    @BindView(R.id.tx_kt)
    TextView tx_kt;
    @BindView(R.id.linlay_by)
    LinearLayout linlay_by;
    @BindView(R.id.linlay_bj)
    LinearLayout linlay_bj;
    @BindView(R.id.linlay_bn)
    LinearLayout linlay_bn;
    @BindView(R.id.image_txone)
    CircleImageView image_txone;
    @BindView(R.id.linlay_right)
    LinearLayout linlay_right;
    /**
     * Current account from ASignManager; initData and every order request read it without a null
     * check, so a signed-in account is required before this screen opens.
     */
    private AAccount account;

    private IWXAPI msgApi;
    private BottomDialog mBottomDialog;

    /**
     * Selected price kept as text, not a number; it starts at "49.8", the same value linlay_bj
     * sets, and getOrder and getWxOrder map it to a tier by exact string match.
     */
    private String vipMoney = "49.8";

    @Override
    protected int layoutId() {
        return R.layout.vip;
    }

    @Override
    protected void initUI() {
        super.initUI();


    }

    @Override
    protected void initData() {

        msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        account= ASignManager.getInstance().getCurrentAccount();
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is filled twice: here from the locally cached account, and again in getInfo
        // on every onResume from the server's copy.
        IPictureLoader.Options options = new IPictureLoader.Options(account.getHeadPortrait());
        options.isCircle = true;
        ALoader.load(this, options, image_txone);
        tx_name.setText(account.getName());
        // An empty or null vip date means no active membership; otherwise the date string is shown
        // as the expiry.
        if(TextUtils.isEmpty(account.getVipdate())){
            tx_tq.setText("暂未开通尊享VIP，无法享受专属特权");
        }else {
            tx_tq.setText("尊享VIP会员至"+account.getVipdate());
        }
        linlay_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tier click sets vipMoney, rewrites the button label with it, and gives only
                // the clicked tier the vip_s background and the other two vip_w.
                vipMoney = "19.8";
                tx_kt.setText("立即以" + vipMoney+"元开通");
                linlay_by.setBackgroundResource(R.drawable.vip_s);
                linlay_bj.setBackgroundResource(R.drawable.vip_w);
                linlay_bn.setBackgroundResource(R.drawable.vip_w);
            }
        });

        linlay_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipMoney = "49.8";
                tx_kt.setText("立即以" + vipMoney+"元开通");
                linlay_by.setBackgroundResource(R.drawable.vip_w);
                linlay_bj.setBackgroundResource(R.drawable.vip_s);
                linlay_bn.setBackgroundResource(R.drawable.vip_w);
            }
        });

        linlay_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipMoney = "199.8";
                tx_kt.setText("立即以" + vipMoney+"元开通");
                linlay_by.setBackgroundResource(R.drawable.vip_w);
                linlay_bj.setBackgroundResource(R.drawable.vip_w);
                linlay_bn.setBackgroundResource(R.drawable.vip_s);
            }
        });
        tx_kt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSheetDialog();
            }
        });
        linlay_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyWebView on the rules page, passing the screen title and address as the
                // "title" and "url" extras.
                Intent intent = new Intent(BuyVipActivity.this, MyWebView.class);
                intent.putExtra("title", "VIP会员服务规则说明");
                intent.putExtra("url",  "http://www.vipinfo.example/resources/html/resource/VipStatement.html");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Runs each time the screen returns to the front, including after coming back from a
       // payment app, so the shown VIP date follows the server.
       getInfo();
    }
    public void getInfo(){
        // The callbacks write to views directly; on failure only desc is toasted and the header
        // keeps its previous contents.
        ASignManager.getInstance().getInfo(account.getId(),new ACallback<AAccount>() {
            @Override
            public void onSuccess(AAccount data) {
                IPictureLoader.Options options = new IPictureLoader.Options(data.getHeadPortrait());
                options.isCircle = true;
                ALoader.load(BuyVipActivity.this, options, image_txone);
                tx_name.setText(data.getName());
                if(TextUtils.isEmpty(data.getVipdate())){
                    tx_tq.setText("暂未开通尊享VIP，无法享受专属特权");
                }else {
                    tx_tq.setText("尊享VIP会员至"+data.getVipdate());
                }

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Payment method chosen in the sheet: "" until a method is tapped, "1" for WeChat, "2" for
     * Alipay; the buy button refuses to order while it is empty.
     */
    String payType="";
    public void getOrder(){
        String vipType="";
        // Exact string match on vipMoney: "19.8" gives VIP30天, "49.8" gives VIP90天, and any other
        // value, including "199.8", falls through to VIP365天. getWxOrder repeats the same mapping,
        // so a price change needs both places updated.
        if(vipMoney.equals("49.8")){
            vipType="VIP90天";
        }else if(vipMoney.equals("19.8")){
            vipType="VIP30天";
        }else {vipType="VIP365天";
        }
        // The server returns the Alipay order string, which toZFBPay passes to the SDK unchanged.
        AUMSManager.getInstance().getOrder(account.getId(),vipType,"安卓", new ACallback<String>() {
            @Override
            public void onSuccess(String orderInfo) {
                toZFBPay(orderInfo);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
    private void toZFBPay(String orderInfo){
        // payV2 blocks until the Alipay flow finishes, so it runs on a fresh thread; its result
        // map travels back as a Message whose what must equal SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in a field initializer while the activity is built on the main thread, so it uses
     * the main looper and handleMessage can show toasts; messages with any other what are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Any status other than "9000", including a null one, takes the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Prepay parameters from the last successful getWxOrder; toWXPay reads them, so it must run
     * only after this field is set.
     */
    private WxPayBean baseBean;
    private void getWxOrder(){
        String vipType="";
        if(vipMoney.equals("49.8")){
            vipType="VIP90天";
        }else if(vipMoney.equals("19.8")){
            vipType="VIP30天";
        }else {vipType="VIP365天";
        }
        // The bean is stored before toWXPay starts because the pay thread reads baseBean rather
        // than taking a parameter.
        AUMSManager.getInstance().getWxOrder(account.getId(), vipType, "安卓", new ACallback<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean wxPayBean) {
                baseBean=wxPayBean;
                toWXPay();

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
    private IWXAPI iwxapi;
    private void toWXPay(){

        // A fresh IWXAPI is built on each payment and is registered with the app id before the
        // request is sent.
        iwxapi=WXAPIFactory.createWXAPI(this,null);
        // The toast appears when WeChat is absent or when its supported API level is below
        // PAY_SUPPORTED_SDK_INT.
        if(!(iwxapi.isWXAppInstalled()&&iwxapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT)){
            ToastUtils.show("您还没有安装微信~");
        }
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Every request field except packageValue is copied as-is from the server's prepay
                // bean.
                PayReq request = new PayReq();
                request.appId =baseBean.getAppid();
                request.partnerId =baseBean.getPartnerid();
                request.prepayId= baseBean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr= baseBean.getNoncestr();
                request.timeStamp= baseBean.getTimestamp();
                request.sign= baseBean.getSign();
                iwxapi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /////////////////////////////////////////////////////////////选中弹框////////////////////////////////////////////////////////////

    private void showSheetDialog() {
        // A new dialog is built on every tap of tx_kt, replacing the previous mBottomDialog
        // reference; the price label shows the current vipMoney with a ￥ prefix, e.g. "￥49.8".
        mBottomDialog = new BottomDialog(this, 0, true);
        final View view = LayoutInflater.from(this).inflate(R.layout.btn_vip, null, false);
        TextView textView = view.findViewById(R.id.tx_money);
        textView.setText("￥"+vipMoney);
        final ImageView image_wx=view.findViewById(R.id.image_wx);
        final ImageView image_zfb=view.findViewById(R.id.image_zfb);
        LinearLayout linlay_back=view.findViewById(R.id.linlay_back);
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });
        mBottomDialog.setContentView(view);
        view.findViewById(R.id.linlay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType was just set to "1", so the first branch runs: the WeChat icon gets
                // ic_vips and the Alipay icon gets ic_vipw. The Alipay handler below does the
                // reverse.
                payType="1";
                if(payType.equals("1")){
                    image_wx.setBackgroundResource(R.drawable.ic_vips);
                    image_zfb.setBackgroundResource(R.drawable.ic_vipw);
                }else {
                    image_wx.setBackgroundResource(R.drawable.ic_vipw);
                    image_zfb.setBackgroundResource(R.drawable.ic_vips);
                }
            }
        });
        view.findViewById(R.id.linlay_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType="2";
                if(payType.equals("1")){
                    image_wx.setBackgroundResource(R.drawable.ic_vips);
                    image_zfb.setBackgroundResource(R.drawable.ic_vipw);
                }else {
                    image_wx.setBackgroundResource(R.drawable.ic_vipw);
                    image_zfb.setBackgroundResource(R.drawable.ic_vips);
                }
            }
        });
        view.findViewById(R.id.linlay_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" orders through WeChat; any other non-empty value, here only "2", orders
                // through Alipay.
                if(!TextUtils.isEmpty(payType)){
                    if(payType.equals("1")){
                       getWxOrder();
                    }else {
                        getOrder();
                    }
                }else {
                    ToastUtils.show("请选择支付方式");
                }

            }
        });


        // 获得dialog的view:
        View mDialogView = mBottomDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // 设置背景透明:
        mDialogView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomDialog.show();
    }
    /**
     * 两个double相乘，结果保留两位小数后取int.
     *
     * @param first  double数
     * @param second double数
     * @return 返回乘积 int
     */
    public static int multiplication(double first, double second) {
        // BigDecimal(double) keeps the double's exact binary value. The product is rounded to two
        // decimals with HALF_UP, then intValue drops the fraction, e.g. 2.5 × 3 = 7.5 → 7.50 → 7.
        BigDecimal b1 = new BigDecimal(first);
        BigDecimal b2 = new BigDecimal(second);
        return b1.multiply(b2).setScale(2, RoundingMode.HALF_UP).intValue();
    }
}
