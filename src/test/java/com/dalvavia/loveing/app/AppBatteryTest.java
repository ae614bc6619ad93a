package com.dalvavia.loveing.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.ServerTestBase;
import com.dalvavia.loveing.request.bean.AAccount;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * App, started by Robolectric, connects to the local broker (.ci/mosquitto.conf); a battery change
 * reaches the signed-in user's topic as a fraction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppBatteryTest extends ServerTestBase {
    private static final String BROKER = "tcp://127.0.0.1:61613";

    @BeforeClass
    public static void pointAtLocalBroker() {
        System.setProperty("loveing.mqttUrl", BROKER);
    }

    @Test
    public void batteryLevelGoesToSignedInUsersTopic() throws Exception {
        Reply<AAccount> login = new Reply<>();
        ASignManager.getInstance().signInByEmail("13800000085", "1234", "android", "android", login);
        assertEquals("13800000085", await(login).data.getTelNumber());

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        MqttClient watcher = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        watcher.connect();
        watcher.subscribe("pow13800000085", (topic, message) ->
                received.add(new String(message.getPayload(), StandardCharsets.UTF_8)));

        // App connects in the background, so the broadcast repeats until one is published.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 85);
        String payload = null;
        for (int i = 0; i < 20 && payload == null; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(battery);
            shadowOf(Looper.getMainLooper()).idle();
            payload = received.poll(500, TimeUnit.MILLISECONDS);
        }
        watcher.disconnect();
        watcher.close();
        assertEquals("0.85", payload);
    }
}
