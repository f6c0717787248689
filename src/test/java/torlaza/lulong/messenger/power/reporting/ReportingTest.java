/*
 * Static helpers for the reporting screens' Robolectric tests. They put the app into a logged-in
 * state, feed it GPS fixes, files and activity results, and click list rows. They also read dialog
 * titles and which server methods the app called. login should run before a screen is built, since
 * it writes the prefs, permissions, places and GPS provider state the screens start from. calls()
 * and last() read the stub server's request log in arrival order, so calls(from) expects a log
 * size taken before the action under test.
 */
package torlaza.lulong.messenger.power.reporting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/** The reporting screens' setting: a logged-in user, granted permissions, a position and places. */
abstract class ReportingTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Prefs as the login leaves them, and every permission the screens ask for. */
    static void login(String userId) {
        // Token, user id and account all derive from userId, so login("2") stores token-2, user id
        // 2 and account 13800000002.
        PrefsUtils.saveCfg(app(), "token", "token-" + userId);
        PrefsUtils.saveCfg(app(), "userID", userId);
        PrefsUtils.saveCfg(app(), "user", "1380000000" + userId);
        // Granting these up front lets permission checks for location, camera, audio and storage
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installs two fixed places, each given as coordinates plus a short and a full name.
        Places.set(Places.place(39.8911, 118.8742, "永平大街", "卢龙县永平大街"),
                Places.place(39.8876, 118.8801, "文化广场", "卢龙县文化广场"));
        // The GPS provider is switched on so location requests can receive the fixes that locate()
        // simulates.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A GPS fix at the given time (seconds). */
    static void locate(double lat, double lng, int second) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        // Wall time is a fixed base plus the offset, and elapsed realtime is the offset alone, so
        // locate(.., .., 3) gives base + 3000 ms and 3,000,000,000 ns, and a later second always
        // gives a newer fix.
        fix.setTime(1700000000000L + second * 1000L);
        fix.setElapsedRealtimeNanos(second * 1000000000L);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Writes the file (a bare name goes to the cache directory), as a picker or recorder leaves it. */
    static File file(String name, String content) throws IOException {
        // A leading slash marks an absolute path; a bare name such as "a.txt" goes into the app's
        // cache directory, and an existing file there is overwritten.
        File file = name.startsWith("/") ? new File(name) : new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Answers the screen's last request for a result. */
    static void answer(Activity activity, int resultCode, Intent data) {
        // Pops the next pending start-for-result and feeds the result back with its intent; if the
        // screen asked for none, asked is null and this throws NullPointerException.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, resultCode, data);
    }

    static void clickRow(RecyclerView list, int position) {
        // Measuring with unspecified specs and laying out at 480x800 makes the adapter bind view
        // holders, but only for rows that fit; any other position has no holder and the click
        // throws NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String alertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown or the latest one is dismissed; otherwise its title as
        // a string.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    static String method(StubServer.Request r) {
        // The Method parameter wins when present; otherwise the last path segment is used, so a
        // path ending in /Report/Submit yields Submit.
        return r.params.containsKey("Method") ? r.get("Method") : r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** The police methods the app called since the log had from entries. */
    static List<String> calls(int from) {
        List<String> methods = new ArrayList<>();
        // from must lie between 0 and the log size, or subList throws.
        for (StubServer.Request r : server.requests.subList(from, server.requests.size())) {
            methods.add(method(r));
        }
        return methods;
    }

    static StubServer.Request last(String method) {
        // Scans newest first so the latest matching request is returned; null when none matches.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (method(server.requests.get(i)).equals(method)) {
                return server.requests.get(i);
            }
        }
        return null;
    }
}
