/*
 * Starts the test server at the app's server_base_url and step_page_url settings around each test.
 * It lets tests wait for replies that ApiClient delivers on its worker thread by running the main
 * looper until a condition holds.
 */
package com.renrilin.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The stand-in server at the app's settings, and waiting for the server's answers. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** the stand-in server, up for each test */
    public static class ServerRule extends ExternalResource {
        public StandInServer server;

        @Override
        protected void before() throws IOException {
            server = startServer();
        }

        @Override
        protected void after() {
            // Stopped after every test, and a new server starts before the next one.
            server.stop();
        }
    }

    public static StandInServer startServer() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        return new StandInServer(context.getString(R.string.server_base_url), context.getString(R.string.step_page_url));
    }

    /** runs the main looper until the condition holds: answers come from a worker thread */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // Running queued main-looper tasks first lets results posted from the worker, such as
            // SignDialog's, take effect before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Polls every 10 ms and fails after 5000 ms.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 5 s");
            }
            Thread.sleep(10);
        }
    }

    /** the resource a view's background was made from */
    public static int backgroundOf(View view) {
        // Robolectric records which resource id a drawable was made from; tests compare it with
        // mipmap ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
