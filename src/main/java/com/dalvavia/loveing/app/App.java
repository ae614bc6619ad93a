/*
 * Application start-up: it loads the stored account, then initialises the tools library, crash
 * reporting, IM, push and toasts, opens an MQTT connection and listens for battery-change
 * broadcasts. The MQTT manager and account sit in static fields shared across the app. As a
 * result, getMqttManager returns null until initMqtt has run, and each initMqtt call replaces the
 * previous manager.
 */
package com.dalvavia.loveing.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.vmloft.develop.library.tools.VMTools;
import com.vmloft.develop.library.tools.base.VMApp;
import com.vmloft.develop.library.tools.utils.VMLog;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.im.AIMManager;
import com.dalvavia.loveing.mqtt.MqttManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.ui.receiver.MyReceiver;
import com.dalvavia.loveing.utils.ToastUtils;

public class App extends VMApp {
    private MyReceiver mReceiver;
    private static MqttManager mqttManager;
    private static AAccount account;

    @Override
    public void onCreate() {
        super.onCreate();
        VMLog.d("是否为 Debug 环境 %b", false);
        account= ASignManager.getInstance().getHistoryAccount();
        init();
    }

    private void init() {
        VMLog.d("是否为 Debug 环境 %b", false);
        VMTools.init(mContext, 3);
        initBugly();
        //初始化IM
        AIMManager.getInstance().initIM(mContext);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        ToastUtils.init(mContext);
        App.initMqtt();
        mReceiver = new MyReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // battery state as soon as it is registered.
        registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


    }
    public static MqttManager getMqttManager() {
        return mqttManager;
    }
    public static void initMqtt() {
            // The broker address is read from the loveing.mqttUrl system property, falling back to
            // the built-in address when the property is unset.
            mqttManager = new MqttManager(System.getProperty("loveing.mqttUrl", "tcp://203.0.113.10:61613"), "YOUR_MQTT_USERNAME", "YOUR_MQTT_PASSWORD");
        mqttManager.connect();

    }

    public static String getVersion() {
        // Looks up this app's own package to read its version name.
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    private void initBugly() {
        // Marks this device as a non-development device before crash reporting is initialised.
        CrashReport.setIsDevelopmentDevice(mContext, false);
        CrashReport.initCrashReport(mContext);
    }

}
