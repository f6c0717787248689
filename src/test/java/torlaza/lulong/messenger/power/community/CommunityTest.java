package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/** The community screens' setting: prefs as the login leaves them, lists, pages and server calls. */
abstract class CommunityTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void login(String userId) {
        PrefsUtils.saveCfg(app(), "token", "token-" + userId);
        PrefsUtils.saveCfg(app(), "userID", userId);
        PrefsUtils.saveCfg(app(), "user", "1380000000" + userId);
    }

    /** Lays the list out 400 px high, scrolled to the row, and lets posted work run. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The text of that view in the row; null while the list shows its empty view. */
    static String text(RecyclerView list, int position, int id) {
        TextView view = row(list, position).itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The screen the activity started, started as it asked. */
    static <T extends Activity> T next(Activity from, Class<T> kind) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().get();
    }

    /**
     * Opens the tabbed list with its first tab's list held back at the server, picks the second
     * tab, then lets the first list go: the rows shown stay the second tab's.
     */
    static RecyclerView secondTabWhileTheFirstIsAnswered(Class<? extends Activity> type, int listId, int tabsId, String method) throws Exception {
        CountDownLatch firstTab = new CountDownLatch(1);
        AtomicBoolean secondAnswered = new AtomicBoolean();
        StubServer.Handler own = swapPolice(method, null);
        swapPolice(method, r -> {
            if ("0".equals(r.get("Status"))) firstTab.await();
            Object reply = own.handle(r);
            if ("1".equals(r.get("Status"))) secondAnswered.set(true);
            return reply;
        });
        try {
            Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
            RecyclerView list = activity.findViewById(listId);
            ((TabLayout) activity.findViewById(tabsId)).getTabAt(1).select();
            waitUntil(secondAnswered::get);
            settle(500);
            int shown = list.getAdapter().getItemCount();
            firstTab.countDown();
            settle(1000);
            assertEquals(shown, list.getAdapter().getItemCount());
            return list;
        } finally {
            firstTab.countDown();
            swapPolice(method, own);
        }
    }

    /** The page the web view loads, fetched from the server. */
    static String page(WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    static StubServer.Request last(String method) {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (method.equals(server.requests.get(i).get("Method"))) {
                return server.requests.get(i);
            }
        }
        return null;
    }
}
