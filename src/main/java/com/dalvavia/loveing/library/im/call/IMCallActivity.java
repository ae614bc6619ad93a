/*
 * Shows an incoming audio or video call from the caller named in the intent and lets the user
 * answer or hang up. Answering starts the shared call timer on this screen's time view; leaving
 * the screen in any way ends the call and stops the timer.
 */
package com.dalvavia.loveing.library.im.call;

import android.view.View;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.hyphenate.chat.EMClient;

/**
 * Des：音视频来电界面：接听或挂断
 */
public class IMCallActivity extends AppActivity {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_CALL_TYPE = "call_type";

    private TextView mTimeView;
    private View mAnswerView;

    @Override
    protected int layoutId() {
        return R.layout.im_call;
    }

    @Override
    protected void initData() {
        // A missing call type defaults to 1 and shows as a voice call; only 0 shows video.
        int callType = getIntent().getIntExtra(EXTRA_CALL_TYPE, 1);
        ((TextView) findViewById(R.id.tx_content)).setText(callType == 0 ? "视频通话" : "语音通话");
        ((TextView) findViewById(R.id.tx_name)).setText(getIntent().getStringExtra(EXTRA_FROM) + " 来电");
        mTimeView = findViewById(R.id.tx_time);
        mAnswerView = findViewById(R.id.tx_answer);
        mAnswerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMClient.getInstance().callManager().answerCall(mActivity);
                // The answer button hides so the call cannot be answered twice, and the time view
                // takes its place.
                mAnswerView.setVisibility(View.GONE);
                mTimeView.setVisibility(View.VISIBLE);
                IMCallFloatWindow.getInstance().startCallTime(mTimeView);
            }
        });
        findViewById(R.id.tx_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hanging up only closes the screen; onDestroy then ends the call.
                onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 离开通话界面即挂断
        EMClient.getInstance().callManager().endCall();
        IMCallFloatWindow.getInstance().stopCallTime();
        super.onDestroy();
    }
}
