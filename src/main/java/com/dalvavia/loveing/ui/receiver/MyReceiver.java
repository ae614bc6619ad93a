/*
 * Reads the battery level from each intent it receives and publishes it over MQTT as a fraction of
 * 1. It publishes only when an account is signed in and the MQTT manager exists. The topic is
 * "pow" followed by the account's phone number. The level field is reached only through its getter
 * and setter; onReceive neither reads nor writes it.
 */
package com.dalvavia.loveing.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvavia.loveing.app.App;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.request.bean.AAccount;

public class MyReceiver extends BroadcastReceiver {

    private int level; // 电量

    @Override
    public void onReceive(Context context, Intent intent) {
        AAccount account  =  ASignManager.getInstance().getCurrentAccount();
        //得到电量值
        int batteryLevel = intent.getIntExtra("level", 0);
        // Dividing by 100.0 keeps the result fractional: 57 becomes 0.57, sent as "0.57". A
        // missing extra defaults to 0, which sends "0.0".
        double fraction = batteryLevel/100.0; //换算成小数比例
        if(account != null) {
            if(App.getMqttManager()!=null){
                //当前电量发给服务器
                App.getMqttManager().publish("pow"+ account.getTelNumber(), String.valueOf(fraction), false, 0);
            }
        }
    }

    /**
     * 得到电池电量
     */
    public int getLevel() {
        return level;
    }

    /**
     * 赋值
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
