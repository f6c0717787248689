package torlaza.lulong.messenger.power;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import butterknife.internal.DebouncingOnClickListener;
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

    /** ButterKnife's click debounce is a static flag: a tap left pending by one test must not mute the next. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The list a picker dialog shows. */
    public static ListView listIn(Dialog dialog) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof ListView) {
                return (ListView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no list");
    }

    /** Puts a handler in place of a police API method's own; answers the one it replaced. */
    @SuppressWarnings("unchecked")
    public static StubServer.Handler swapPolice(String method, StubServer.Handler handler) throws Exception {
        Field routes = StubServer.class.getDeclaredField("police");
        routes.setAccessible(true);
        return ((java.util.Map<String, StubServer.Handler>) routes.get(server)).put(method, handler);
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

    /** Lets answers reach the main looper for a while, where nothing on screen tells that they came. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Android's Geocoder answering from the places a test sets, nearest first (Robolectric's own
     * keeps its answers per instance, and the map stand-ins ask a new Geocoder each time).
     * Installed for every test in robolectric.properties.
     */
    @Implements(Geocoder.class)
    public static class Places {
        private static final List<Address> PLACES = new ArrayList<>();

        public static void set(Address... places) {
            PLACES.clear();
            PLACES.addAll(Arrays.asList(places));
        }

        public static Address place(double lat, double lng, String name, String line) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(lat);
            address.setLongitude(lng);
            address.setFeatureName(name);
            address.setAddressLine(0, line);
            return address;
        }

        @Implementation
        protected List<Address> getFromLocation(final double lat, final double lng, int max) {
            List<Address> found = new ArrayList<>(PLACES);
            found.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng)));
            return found.subList(0, Math.min(max, found.size()));
        }
    }
}
