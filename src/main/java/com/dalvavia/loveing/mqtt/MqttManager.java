/*
 * Wraps one Paho asynchronous MQTT client. connect builds a new client and starts connecting, with
 * the outcome logged from Paho's callback thread. publish sends UTF-8 text only while that client
 * reports itself connected. No reconnect option is set, so after a failed or dropped connection
 * publish keeps skipping until connect is called again.
 */
package com.dalvavia.loveing.mqtt;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * MQTT 连接及发布：连接在后台进行，不阻塞主线程；连不上或发送失败只记日志
 */
public class MqttManager {
    private static final String TAG = "MqttManager";

    private final String url;
    private final String userName;
    private final String password;
    /**
     * Null until connect runs; each call to connect replaces it with a fresh client.
     */
    private MqttAsyncClient client;

    public MqttManager(String url, String userName, String password) {
        this.url = url;
        this.userName = userName;
        this.password = password;
    }

    /**
     * 连接服务器，结果在后台线程回来
     */
    public void connect() {
        try {
            // A generated client id and memory-only persistence mean no session state outlives
            // this process.
            client = new MqttAsyncClient(url, MqttAsyncClient.generateClientId(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session, the broker keeps no subscriptions or queued messages between
            // connections.
            options.setCleanSession(true);
            // Paho reads this value as seconds.
            options.setConnectionTimeout(10);
            options.setUserName(userName);
            options.setPassword(password.toCharArray());
            // Returns at once; onSuccess or onFailure runs later on a Paho thread, not on the
            // caller's thread.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.i(TAG, "MQTT 已连接 " + url);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "MQTT 连接失败 " + url, exception);
                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "MQTT 连接失败 " + url, e);
        }
    }

    /**
     * 发布消息；未连接时不发送，只记日志
     */
    public void publish(String topic, String payload, boolean retained, int qos) {
        // Covers both a publish before connect and a connection that is still pending or has
        // dropped.
        if (client == null || !client.isConnected()) {
            Log.w(TAG, "MQTT 未连接，未发送 " + topic);
            return;
        }
        try {
            // qos is passed straight to Paho, which accepts 0, 1 or 2; retained asks the broker to
            // keep this as the topic's last message.
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), qos, retained);
        } catch (MqttException e) {
            Log.e(TAG, "MQTT 发送失败 " + topic, e);
        }
    }
}
