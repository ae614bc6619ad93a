/*
 * Keeps one shared call timer. startCallTime records the start on the monotonic clock and keeps
 * the view, refreshCallTime writes the elapsed time there, and stopCallTime drops the view so
 * later refreshes do nothing.
 */
package com.dalvavia.loveing.library.im.call;

import android.os.SystemClock;
import android.widget.TextView;

import com.dalvavia.loveing.common.AConstants;

import java.util.Locale;

/**
 * Des：通话时间显示：通话接通时记下开始时间，刷新时把已通话时长写到通话界面的时间上
 */
public class IMCallFloatWindow {
    private static IMCallFloatWindow instance;

    private TextView mTimeView;
    private long mStartTime;

    public static synchronized IMCallFloatWindow getInstance() {
        if (instance == null) {
            instance = new IMCallFloatWindow();
        }
        return instance;
    }

    /**
     * 通话接通，从现在开始计时
     */
    public void startCallTime(TextView timeView) {
        mTimeView = timeView;
        mStartTime = SystemClock.elapsedRealtime();
        refreshCallTime();
    }

    /**
     * 通话结束，不再显示时间
     */
    public void stopCallTime() {
        mTimeView = null;
    }

    public void refreshCallTime() {
        if (mTimeView == null) {
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - mStartTime) / AConstants.TIME_SECOND;
        // Example: 75 s shows 01:15; minutes do not roll into hours, so 3700 s shows 61:40.
        mTimeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
