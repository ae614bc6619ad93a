/*
 * Shows the couple's period state from a server fetch and lets the user record a start or an end
 * at the current moment. initData wires the buttons and calls getData. The results of getPeriod,
 * come and out all go through one callback into show. show sets the coming flag, which decides
 * whether the bottom button sends out or come next. Coming back from the settings screen with
 * result 100 fetches again. Day counts compare calendar days in the device's time zone, not raw
 * millisecond spans.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AConstants;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.PeriodBean;
import com.dalvavia.loveing.utils.DateUtils;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.TimeZone;

/**
 * The couple's period: the day of the one going on, or the days to the next one from the
 * setting's cycle; "姨妈来了"/"姨妈走了" records today as its start or end.
 */
public class PeriodActivity extends AppActivity {
    @BindView(R.id.linlay_back)
    LinearLayout linlay_back;
    @BindView(R.id.linlay_right)
    LinearLayout linlay_right;
    @BindView(R.id.image_bg)
    ImageView image_bg;
    @BindView(R.id.tx_ymq)
    TextView tx_ymq;
    @BindView(R.id.tx_ts)
    TextView tx_ts;
    @BindView(R.id.tx_ymsj)
    TextView tx_ymsj;
    @BindView(R.id.tx_ymtime)
    TextView tx_ymtime;
    @BindView(R.id.tx_btm)
    TextView tx_btm;
    @BindView(R.id.linlay_jqsz)
    LinearLayout linlay_jqsz;
    @BindView(R.id.linlay_gone)
    LinearLayout linlay_gone;

    /**
     * Read once in initData; its bindId, and for getPeriod also its id, key the period requests
     * made here.
     */
    private AAccount account;
    /**
     * Set from each PeriodBean shown. True means a period is under way, so the bottom button sends
     * out instead of come.
     */
    private boolean coming;

    @Override
    protected int layoutId() {
        return R.layout.period;
    }

    @Override
    protected void initData() {
        account = ASignManager.getInstance().getCurrentAccount();
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linlay_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PeriodActivity.this, PeriodListActivity.class));
            }
        });
        linlay_jqsz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PeriodActivity.this, PeriodSetActivity.class);
                // The bind id goes as a string extra. Request code 10 is never checked on return;
                // only the result code is.
                intent.putExtra("bindId", String.valueOf(account.getBindId()));
                startActivityForResult(intent, 10);
            }
        });
        tx_btm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current moment is sent as epoch milliseconds in text form. The shared
                // callback handles the reply, so the screen redraws from whatever PeriodBean come
                // or out returns.
                String now = String.valueOf(System.currentTimeMillis());
                if (coming) {
                    AUMSManager.getInstance().out(account.getBindId(), now, callback);
                } else {
                    AUMSManager.getInstance().come(account.getBindId(), now, callback);
                }
            }
        });
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PeriodSetActivity answers 100 once the setting is saved.
        if (resultCode == 100) {
            getData();
        }
    }

    public void getData() {
        // Asks for the period record of this couple and user; show draws the answer through the
        // shared callback.
        AUMSManager.getInstance().getPeriod(account.getBindId(), account.getId(), callback);
    }

    /**
     * Shared by getPeriod, come and out, so recording a start or an end redraws the screen. Errors
     * only show a toast and leave the view as it was.
     */
    private ACallback<PeriodBean> callback = new ACallback<PeriodBean>() {
        @Override
        public void onSuccess(PeriodBean period) {
            show(period);
        }

        @Override
        public void onError(int code, String desc) {
            ToastUtils.show(desc);
        }
    };

    private void show(PeriodBean period) {
        coming = period.isComing();
        // A menstrual start time from the setting means a cycle is configured. Without one, the
        // setup prompt stays visible and no prediction is made.
        boolean set = !TextUtils.isEmpty(period.getMenstrualStartTime());
        linlay_gone.setVisibility(set ? View.GONE : View.VISIBLE);
        long today = day(System.currentTimeMillis());
        if (coming) {
            image_bg.setImageResource(R.drawable.icon_ymq);
            tx_ymq.setText("姨妈期第");
            // The start day counts as day one. A period that began yesterday at 23:00, seen today
            // at 00:30, gives 1 + 1 = 2天, because both stamps go through day(). getStartTime must
            // be numeric text or parseLong throws.
            tx_ts.setText((today - day(Long.parseLong(period.getStartTime())) + 1) + "天");
            tx_ymsj.setText("本次开始");
            tx_ymtime.setText(DateUtils.stampToDate(period.getStartTime()));
            tx_btm.setText("姨妈走了");
            return;
        }
        image_bg.setImageResource(R.drawable.icon_aqq);
        tx_btm.setText("姨妈来了");
        tx_ymsj.setText("预计下次开始");
        if (!set) {
            tx_ymq.setText("距离下次姨妈");
            tx_ts.setText("--");
            tx_ymtime.setText("");
            return;
        }
        // The next one is due a cycle after the latest recorded start, or after the set date.
        String last = TextUtils.isEmpty(period.getStartTime()) ? period.getMenstrualStartTime() : period.getStartTime();
        // Adds cycle × TIME_DAY to the last start. With cycle "28", the due moment is 28 such days
        // after that start, at the same time of day. Both strings must parse as numbers.
        long next = Long.parseLong(last) + Long.parseLong(period.getCycle()) * AConstants.TIME_DAY;
        // Negative once the due day has passed. Due three days ago gives -3, which switches the
        // label to 姨妈推迟 and shows 3天.
        long days = day(next) - today;
        tx_ymq.setText(days < 0 ? "姨妈推迟" : "距离下次姨妈");
        tx_ts.setText(Math.abs(days) + "天");
        tx_ymtime.setText(DateUtils.stampToDate(String.valueOf(next)));
    }

    /** Days since the epoch in the device's time zone. */
    private static long day(long stamp) {
        // Adding the zone offset at that instant before dividing puts the day boundary at local
        // midnight. Two stamps on the same local date then give the same number, even across a
        // daylight-saving change.
        return (stamp + TimeZone.getDefault().getOffset(stamp)) / AConstants.TIME_DAY;
    }
}
