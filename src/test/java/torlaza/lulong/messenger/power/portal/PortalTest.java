package torlaza.lulong.messenger.power.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.MainActivity;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;

/** The portal's setting: the launcher, a login through it, the screens it leads to. */
abstract class PortalTest extends AppTest {

    static final String USER_1 = "3f2a9c1e-5b7d-4e21-9a0c-1d2e3f4a5b6c";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher, as the system starts it. */
    static LoginActivity launcher() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, once what earlier taps posted has run (ButterKnife lets one tap through per frame). */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in from the launcher and answers the portal's home it opens. */
    static HomeActivity home(String phone, String password) throws Exception {
        LoginActivity login = launcher();
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_submit);
        return next(login, HomeActivity.class);
    }

    /** The community app (MainActivity), reached from the portal's 群防群治 tab after a login; location granted. */
    static MainActivity community(String phone) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = home(phone, "123456");
        click(home, R.id.home_tab_qunfangqunzhi_iv);
        return next(home, MainActivity.class);
    }

    /** The screen the activity starts next (waiting for the network), started as it asked. */
    static <T extends Activity> T next(Activity from, Class<T> kind) throws Exception {
        return Robolectric.buildActivity(kind, started(from, kind)).setup().get();
    }

    /** The intent of the screen started next, without starting it. */
    static Intent started(Activity from, Class<?> kind) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(kind.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for a toast with that text (then forgets it, so the next wait wants a new one). */
    static void toast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The row of the list, laid out 400 px high and scrolled to it, after posted work has run. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
