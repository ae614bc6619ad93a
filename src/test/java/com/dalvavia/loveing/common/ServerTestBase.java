package com.dalvavia.loveing.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.server.StandInServer;

import org.junit.BeforeClass;

/**
 * Starts the stand-in server once and points BuildConfig's addresses at it before BuildConfig
 * is loaded. Replies are awaited by running the main looper, where the managers answer.
 */
public abstract class ServerTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts once per JVM. Later test classes find the property already set and
        // reuse the first server. Both addresses point at the same base.
        if (System.getProperty("loveing.baseUrl") == null) {
            String base = StandInServer.start(0);
            System.setProperty("loveing.baseUrl", base);
            System.setProperty("loveing.uploadUrl", base);
        }
    }

    /** Records one reply of a manager call. */
    public static class Reply<T> implements ACallback<T> {
        public T data;
        public int code;
        public String desc;
        /**
         * Both callbacks set done, so await ends on success and on error alike. A caller must
         * check code or data itself.
         */
        public boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String desc) {
            this.code = code;
            this.desc = desc;
            done = true;
        }
    }

    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The wait gives up after 10 s. In the meantime it runs the main looper every 10 ms,
        // because that is where the managers deliver replies.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /**
     * It returns the same reply, so callers can read .data or .code straight away.
     */
    public static <T> Reply<T> await(Reply<T> reply) throws InterruptedException {
        await(() -> reply.done);
        return reply;
    }
}
