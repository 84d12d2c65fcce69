/*
 * Shared by the Robolectric tests: it keeps one backend server per JVM on the port of the
 * backend_url setting, and provides a poll that lets both background threads and the paused main
 * looper make progress.
 */
package xim.yung.desi.video;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import backend.BackendStub;
import unnamed.AppConfig;

/** Starts the backend stand-in where the backend_url setting points, and waits on background work. */
class TestSupport {

    /**
     * The server this class last started; a BindException leaves the earlier one here.
     */
    static HttpServer backend;

    static void startBackend() throws Exception {
        try {
            backend = BackendStub.start(Uri.parse(AppConfig.getKey(RuntimeEnvironment.getApplication())).getPort());
        } catch (BindException alreadyRunning) {
            // started by an earlier test in this run
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            // Sleeping lets worker threads run; idleFor then advances the paused main looper 10 ms
            // so results posted to it are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
