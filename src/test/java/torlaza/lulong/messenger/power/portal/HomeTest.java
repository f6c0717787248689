/*
 * Robolectric tests cover the portal's HomeActivity and the test login, with accounts and content
 * served by the stub server from PortalTest. The first test checks the news rows, banner image and
 * rotating notice, then each one's target page, and finally the exit confirmation on back. Another
 * taps each bottom tab and checks the screen it starts and its extras. The last looks up a user by
 * phone alone and checks what is stored in preferences.
 */
package torlaza.lulong.messenger.power.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import torlaza.lulong.messenger.power.MainActivity;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.activity.UnderConstructionActivity;
import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;
import torlaza.lulong.messenger.power.mvp.testLogin.TestLoginActivity;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.verify.VerifyHomeActivity;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;
import torlaza.lulong.messenger.power.wristbands.home.WristbandsHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends PortalTest {

    @Test
    public void showsTheBannerTheNoticeAndTheNewsAndAsksBeforeLeaving() throws Exception {
        HomeActivity home = home("13800000001", "123456");
        RecyclerView news = home.findViewById(R.id.home_news_recyclerview);
        // The test waits both for four rows and for row 0 to be bound, since the adapter count can
        // be set before any row view exists.
        waitUntil(() -> news.getAdapter().getItemCount() == 4 && row(news, 0).findViewById(R.id.news_item_title_tv) != null);
        assertEquals("平安卢龙建设新进展", text(row(news, 0), R.id.news_item_title_tv));
        assertEquals("2024-08-02 09:00", text(row(news, 1), R.id.news_item_date_tv));
        ImageView banner = home.findViewById(R.id.home_banner);
        // The banner counts as loaded once its drawable has become a bitmap.
        waitUntil(() -> banner.getDrawable() instanceof BitmapDrawable);

        // the notice shows its titles in turn; a tap opens the one shown
        TextView notice = (TextView) ((android.widget.TextSwitcher) home.findViewById(R.id.home_notice_tvsw)).getCurrentView();
        assertEquals("群防群治志愿者表彰大会召开", notice.getText().toString());
        // Five seconds of looper time move the notice on to its next title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        notice = (TextView) ((android.widget.TextSwitcher) home.findViewById(R.id.home_notice_tvsw)).getCurrentView();
        assertEquals("警惕冒充客服退款诈骗", notice.getText().toString());
        click(home, R.id.home_notice_tvsw);
        // A tap opens the title shown at that moment, so the URL ends with that notice's ID, 101,
        // and not the first one's.
        assertTrue(started(home, HelpReadmeActivity.class).getStringExtra("url").endsWith("/h5/news?ID=101"));

        // a news row opens its page
        row(news, 1).performClick();
        HelpReadmeActivity page = next(home, HelpReadmeActivity.class);
        assertEquals("详情", page.getIntent().getStringExtra("title"));
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.help_readme_webview)).getLastLoadedUrl().endsWith("/h5/news?ID=102"));

        // The first back press is cancelled with the negative button and must leave the screen
        // open; the second is confirmed and finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确认要退出智慧卢龙吗？", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachTabReachesItsArea() throws Exception {
        HomeActivity home = home("13800000001", "123456");
        click(home, R.id.home_tab_qunfangqunzhi_iv);
        started(home, MainActivity.class);
        click(home, R.id.home_tab_verify_checkbox);
        started(home, VerifyHomeActivity.class);
        // The shop and more tabs both lead to the same under-construction screen.
        click(home, R.id.home_tab_shop_checkbox);
        started(home, UnderConstructionActivity.class);
        click(home, R.id.home_tab_more_checkbox);
        started(home, UnderConstructionActivity.class);
        click(home, R.id.home_tab_wristband_checkbox);
        // The wristband screen receives the wristband login data as a serializable extra, which
        // carries the device name.
        Intent wristbands = started(home, WristbandsHomeActivity.class);
        assertEquals("老人手环", ((WLogin.DataBean) wristbands.getSerializableExtra("data")).getDeviceName());
        click(home, R.id.home_tab_electrol_vehicle_iv);
        // the e-bike account of the same phone (u1), with its default vehicle
        assertTrue(started(home, torlaza.lulong.messenger.power.electromobile.MainActivity.class).hasExtra("vehicleID"));
        assertEquals("u1", PrefsUtils.getCfg(app(), "e-userID", ""));
    }

    @Test
    public void theTestLoginFindsTheUserByPhone() throws Exception {
        TestLoginActivity login = Robolectric.buildActivity(TestLoginActivity.class).setup().get();
        type(login, R.id.login_username, "13800000099");
        click(login, R.id.login_submit);
        // An unknown number gives this toast and opens nothing, so the next attempt below is the
        // one that reaches HomeActivity.
        toast("该用户不存在");
        type(login, R.id.login_username, "13800000002");
        click(login, R.id.login_submit);
        next(login, HomeActivity.class);
        // A successful test login stores both the user's ID and the phone number it was found by.
        assertEquals("8d41b7e2-0c6a-4f93-b215-7e9a0d3c4b21", PrefsUtils.getCfg(app(), "userID", ""));
        assertEquals("13800000002", PrefsUtils.getCfg(app(), "user", ""));
    }
}
