/*
 * Shows whether the bound couple has the insurance and lists existing records, reloading both on
 * every resume. The 规则 button opens the rules screen. The join button, shown only while the couple
 * is not insured, opens a payment sheet in which payType records the chosen method. Buying
 * requests a server order for the couple's bind id. For Alipay, the blocking payV2 runs on a
 * worker thread and its result returns to mHandler on the main thread; for WeChat, a PayReq is
 * filled and sent to the WeChat app. A successful Alipay payment reloads the state at once, while
 * a WeChat payment is reflected by the reload on the next resume.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.LabxAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.RecordByInsuranceBean;
import com.dalvavia.loveing.request.bean.WhetherInsuranceBean;
import com.dalvavia.loveing.request.bean.WxPayBean;
import com.dalvavia.loveing.ui.view.BottomDialog;
import com.dalvavia.loveing.utils.PayResult;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 例假保险: whether the couple has joined, the couples who joined, the rules, and joining by
 * paying 99 yuan through WeChat or Alipay.
 */
public class LabxActivity extends AppActivity {
    private TextView tx_state;
    private TextView tx_kt;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<RecordByInsuranceBean> mList = new ArrayList<>();
    private LabxAdapter mAdapter;
    /**
     * getData and both order requests read its bind id, so a signed-in account must exist when the
     * screen opens.
     */
    private AAccount account;
    /** "1" WeChat, "2" Alipay, empty while none is chosen. */
    private String payType = "";

    @Override
    protected int layoutId() {
        return R.layout.labx;
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("例假保险");
        getTopBar().setEndBtn("规则");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LabxActivity.this, BxGzActivity.class));
            }
        });
        // Must be set before getData runs, since every request reads it.
        account = ASignManager.getInstance().getCurrentAccount();
        tx_state = findViewById(R.id.tx_state);
        tx_kt = findViewById(R.id.tx_kt);
        RecyclerView rcvList = findViewById(R.id.rv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LabxAdapter(mList);
        rcvList.setAdapter(mAdapter);
        tx_kt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSheetDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again after coming back from a payment.
        getData();
    }

    public void getData() {
        AUMSManager.getInstance().getWhetherInsurance(account.getBindId(), new ACallback<WhetherInsuranceBean>() {
            @Override
            public void onSuccess(WhetherInsuranceBean data) {
                // An insured couple gets the join button hidden, so the payment sheet cannot be
                // opened again from here.
                tx_state.setText(data.isInsured() ? "你们已参加例假保险" : "你们还没有参加例假保险");
                tx_kt.setVisibility(data.isInsured() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
        AUMSManager.getInstance().getRecordByInsurance(account.getBindId(), new ACallback<List<RecordByInsuranceBean>>() {
            @Override
            public void onSuccess(List<RecordByInsuranceBean> data) {
                // Replaces the rows rather than appending, so repeated resumes do not duplicate
                // them.
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            // A failed record load is silent, and the previous rows stay.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void showSheetDialog() {
        // Each tap builds a fresh sheet, but payType lives on the activity, so a method chosen in
        // an earlier sheet is still used if buy is tapped without choosing again.
        final BottomDialog dialog = new BottomDialog(this, 0, true);
        View view = LayoutInflater.from(this).inflate(R.layout.btn_vip, null, false);
        ((TextView) view.findViewById(R.id.tx_money)).setText("￥99");
        final ImageView image_wx = view.findViewById(R.id.image_wx);
        final ImageView image_zfb = view.findViewById(R.id.image_zfb);
        view.findViewById(R.id.linlay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.linlay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ic_vips marks the chosen method and ic_vipw the other; each tap sets both icons,
                // so exactly one is marked.
                payType = "1";
                image_wx.setBackgroundResource(R.drawable.ic_vips);
                image_zfb.setBackgroundResource(R.drawable.ic_vipw);
            }
        });
        view.findViewById(R.id.linlay_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "2";
                image_wx.setBackgroundResource(R.drawable.ic_vipw);
                image_zfb.setBackgroundResource(R.drawable.ic_vips);
            }
        });
        view.findViewById(R.id.linlay_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty means no method was picked; "1" goes to WeChat and any other value to
                // Alipay.
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.show("请选择支付方式");
                } else if (payType.equals("1")) {
                    getWxOrder();
                } else {
                    getOrder();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void getOrder() {
        // The reply is the whole order string, handed to payV2 unchanged.
        AUMSManager.getInstance().aliPayInsurance(account.getBindId(), "例假保险", "安卓", new ACallback<String>() {
            @Override
            public void onSuccess(final String orderInfo) {
                // payV2 blocks until the payment ends, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(LabxActivity.this).payV2(orderInfo, true);
                        // The message's what is 1, which handleMessage does not check; obj carries
                        // the result map to the main thread.
                        mHandler.sendMessage(mHandler.obtainMessage(1, result));
                    }
                }).start();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * Created on the main thread with the activity, so its messages run there, where the toasts
     * and getData may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 9000 means paid.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                ToastUtils.show("支付成功");
                getData();
            } else {
                // Any status other than 9000 counts as a failure.
                ToastUtils.show("支付失败");
            }
        }
    };

    private void getWxOrder() {
        AUMSManager.getInstance().getWechatPayInsurance(account.getBindId(), "例假保险", "安卓", new ACallback<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean) {
                // createWXAPI gets no app id; registerApp below registers one before sendReq.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(LabxActivity.this, null);
                if (!(iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT)) {
                    ToastUtils.show("您还没有安装微信~");
                }
                iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                // Constant package value that the WeChat pay request expects; it is not part of
                // WxPayBean.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = bean.getTimestamp();
                request.sign = bean.getSign();
                // sendReq only hands the request to the WeChat app; the outcome is not read here,
                // and the insured state refreshes through the onResume reload.
                iwxapi.sendReq(request);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
}
