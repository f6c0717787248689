package torlaza.lulong.messenger.power;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;

import lulong.stub.StubServer;

/** Tests that reach the servers: the stub server runs in-process and the app points at it. */
public abstract class AppTest {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.forTests();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets network answers reach the main looper until the condition holds (at most 10 s). */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
