/*
 * Keeps one server in a static field for the whole test run, and waits in a poll loop that
 * alternates main-looper idling with short sleeps.
 */
package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Test helper: starts the backend stand-in once and points the app at it, and runs the main looper
 * until a reply that arrives from the network threads has been handled.
 */
public final class Backend {

    private static ApiServer server;

    private Backend() {
    }

    public static synchronized ApiServer start() throws IOException {
        // Created only on the first call; later calls reuse the running server.
        if (server == null) {
            server = ApiServer.start();
        }
        // Set on every call, so a test that repoints api.base gets the server back at the next
        // setUp.
        System.setProperty("api.base", server.base());
        return server;
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so replies already posted to the main thread have been
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
