/*
 * Runs the App under Robolectric against the MQTT broker whose address comes from the
 * loveing.mqttUrl property. One test signs a user in, listens on that user's topic with its own
 * client, and repeats a battery broadcast until the app publishes the level. The other test sends
 * two registration broadcasts to the app's package and reads Robolectric's log.
 */
package com.dalvavia.loveing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.dalvavia.loveing.ui.AppTestBase;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * App, started by Robolectric, connects to the local broker (.ci/mosquitto.conf); a battery change
 * reaches the signed-in user's topic as a fraction. A push broadcast leaves a log line.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBatteryTest extends AppTestBase {

    @Test
    public void batteryLevelGoesToSignedInUsersTopic() throws Exception {
        signIn("13800000085", "小电", "", "");

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // A separate client with in-memory persistence watches the same broker, so the test sees
        // only what actually reaches it.
        MqttClient watcher = new MqttClient(System.getProperty("loveing.mqttUrl"), MqttClient.generateClientId(), new MemoryPersistence());
        watcher.connect();
        // The topic is "pow" followed by the signed-in number. The listener runs on the MQTT
        // client's own thread, hence the blocking queue handing payloads to the test thread.
        watcher.subscribe("pow13800000085", (topic, message) ->
                received.add(new String(message.getPayload(), StandardCharsets.UTF_8)));

        // App connects in the background, so the broadcast repeats until one is published.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 85);
        String payload = null;
        // At most 20 rounds of 500 ms each, about ten seconds, before payload stays null and the
        // assertion below fails.
        for (int i = 0; i < 20 && payload == null; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(battery);
            shadowOf(Looper.getMainLooper()).idle();
            payload = received.poll(500, TimeUnit.MILLISECONDS);
        }
        watcher.disconnect();
        watcher.close();
        // A level extra of 85 is published as the text "0.85".
        assertEquals("0.85", payload);
    }

    @Test
    public void pushBroadcastIsLogged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("cn.jpush.android.REGISTRATION_ID", "reg-4711"));
        // Idling the main looper delivers the broadcast to the app's receiver before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("接收Registration Id : reg-4711")));

        // One without extras fails while it is handled; the failure is logged.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast carries no registration id. The check needs an error-level log line
        // naming NullPointerException, so the failure must be logged, not thrown out of the test.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("NullPointerException")));
    }
}
