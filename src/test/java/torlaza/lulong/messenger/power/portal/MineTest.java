/*
 * Drives the 我的 tab of the community screen through Robolectric, using the login and navigation
 * helpers of PortalTest. The mine helper logs a phone in, waits for the dashboard's points total,
 * then taps the mine tab, and every test starts from there. The first test checks the header text,
 * that switching tabs hides and shows the same two fragment instances, and the intent each row
 * starts. The other tests go into the personal screen, where an expired token is refused before an
 * officer is bound, and into the safe screen, where a password change forces a fresh login.
 */
package torlaza.lulong.messenger.power.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import torlaza.lulong.messenger.power.MainActivity;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.account.AccountInfoActivity;
import torlaza.lulong.messenger.power.mvp.home.HomeFragment;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;
import torlaza.lulong.messenger.power.mvp.mine.MineFragment;
import torlaza.lulong.messenger.power.mvp.password.ModifyActivity;
import torlaza.lulong.messenger.power.mvp.personal.PersonalActivity;
import torlaza.lulong.messenger.power.mvp.personal.UserInfoActivity;
import torlaza.lulong.messenger.power.mvp.points.PointsActivity;
import torlaza.lulong.messenger.power.mvp.report.ReportActivity;
import torlaza.lulong.messenger.power.mvp.safe.SafeActivity;
import torlaza.lulong.messenger.power.mvp.task.TaskActivity;
import torlaza.lulong.messenger.power.mvp.tel.UsefulTelActivity;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/** 我的 (MineFragment), the second tab of the community app reached from the portal. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends PortalTest {

    /**
     * Always logs in with the password 123456 through community; the tests pass different phones
     * and expect a different user's name for each.
     */
    private static MainActivity mine(String phone) throws Exception {
        MainActivity main = community(phone);
        // the dashboard's points total, which 我的 shows
        waitUntil(() -> GlobalUtil.mCurrentPoints != null && !text(main, R.id.home_integral_get_points).isEmpty());
        // The tab is tapped only after the points total is known, because the 我的 header is checked
        // against GlobalUtil.mCurrentPoints. The idle that follows lets the tab switch run before
        // callers look up its views.
        click(main, R.id.main_tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void showsTheUserKeepsBothTabsAndOpensItsRows() throws Exception {
        MainActivity main = mine("13800000001");
        // The name arrives some time after the tab is shown, so the test waits for it rather than
        // reading it once.
        waitUntil(() -> text(main, R.id.mine_name).equals("张伟"));
        // Built from the same static points value that mine waited for, so the header and the
        // dashboard must agree.
        assertEquals("累计为平安卢龙贡献图片" + GlobalUtil.mCurrentPoints + "点力量", text(main, R.id.mine_points_desc));
        HomeFragment home = (HomeFragment) main.findFragment(HomeFragment.class);
        MineFragment mine = (MineFragment) main.findFragment(MineFragment.class);
        // After mine the home fragment is hidden, not removed. The assertSame checks below prove
        // that a round trip through both tabs reuses the same two instances instead of creating
        // new ones.
        assertTrue(home.isHidden() && !mine.isHidden());
        click(main, R.id.main_tab_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!home.isHidden() && mine.isHidden());
        click(main, R.id.main_tab_mine);
        assertSame(home, main.findFragment(HomeFragment.class));
        assertSame(mine, main.findFragment(MineFragment.class));
        assertTrue(home.isAdded() && mine.isAdded() && mine.getView() != null);

        // Each tap is followed by started, which consumes the next started intent, so the rows
        // must be checked one at a time in this order. A tap left unchecked would leave its intent
        // to be matched by the next assertion.
        click(main, R.id.mine_points);
        started(main, PointsActivity.class);
        click(main, R.id.mine_account_info);
        // Only the account row is checked for an extra: it carries the logged-in phone.
        assertEquals("13800000001", started(main, AccountInfoActivity.class).getStringExtra("phone"));
        click(main, R.id.mine_report);
        started(main, ReportActivity.class);
        click(main, R.id.mine_task);
        started(main, TaskActivity.class);
        click(main, R.id.mine_tel);
        started(main, UsefulTelActivity.class);
        click(main, R.id.mine_electro_mobile);
        // the e-bike account of the same phone (u1), with its default vehicle
        assertTrue(started(main, torlaza.lulong.messenger.power.electromobile.MainActivity.class).hasExtra("vehicleID"));
        // Opening the e-bike row stores the e-bike user id in preferences under e-userID, and this
        // phone maps to u1 there.
        assertEquals("u1", PrefsUtils.getCfg(app(), "e-userID", ""));
        click(main, R.id.mine_share_app);
        // The share row starts a chooser, not a screen, so started cannot be used. started
        // compares the component class, and a chooser has none. Instead the wrapped EXTRA_INTENT
        // is checked to be a send.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void personalInfoBindsAnOfficerAndOpensTheProfileForm() throws Exception {
        MainActivity main = mine("13800000002");
        waitUntil(() -> text(main, R.id.mine_name).equals("李娜"));
        // with the session run out the officers are refused, and a tap on the bind row opens nothing
        String token = PrefsUtils.getCfg(app(), "token", "");
        PrefsUtils.saveCfg(app(), "token", "expired");
        click(main, R.id.mine_info);
        // The bind row is tapped on a PersonalActivity built while the token is expired. That
        // screen is then left behind, and a second one is opened with the good token.
        click(next(main, PersonalActivity.class), R.id.bind_police_fl);
        toast("登录已失效，请重新登录");
        PrefsUtils.saveCfg(app(), "token", token);

        click(main, R.id.mine_info);
        PersonalActivity personal = next(main, PersonalActivity.class);
        assertEquals("女", text(personal, R.id.personal_sex));
        assertEquals("满族", text(personal, R.id.personal_national));
        assertEquals("无", text(personal, R.id.personal_idcard));
        assertEquals("13800000002", text(personal, R.id.personal_phone));
        assertEquals("点此绑定警员", text(personal, R.id.personal_police));

        // the picker opens once the officers have arrived
        Field officers = PersonalActivity.class.getDeclaredField("mOptionsItems");
        officers.setAccessible(true);
        waitUntil(() -> ((List<?>) officers.get(personal)).size() == 3);
        click(personal, R.id.bind_police_fl);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 is checked in the picker's list and tv_finish confirms it; the confirmation
        // dialog that follows names the chosen officer.
        listIn(picker).setItemChecked(1, true);
        picker.findViewById(R.id.tv_finish).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您当前只能绑定一个警员，请确认是否绑定警员（陈志明)?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming binds the officer. Both the label on the screen and a fresh info request with
        // token-2 must show the bound officer, which proves the binding reached the server and not
        // only the view.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("绑定成功");
        assertEquals("陈志明", text(personal, R.id.personal_police));
        assertEquals("陈志明", NetWork.getUserInfoApi().infoApi("token-2").blockingFirst().getData().getWuJianPolice());

        // The profile form opens prefilled from the same user record shown above: sex as the woman
        // radio button, and the birth date written as year/month/day with slashes.
        click(personal, R.id.complete_info_submit);
        UserInfoActivity form = next(personal, UserInfoActivity.class);
        assertEquals("李娜", text(form, R.id.user_info_name));
        assertTrue(((RadioButton) form.findViewById(R.id.radioButton_woman)).isChecked());
        assertEquals("满族", text(form, R.id.user_info_national));
        assertEquals("1990/05/20", text(form, R.id.user_info_birth));
        assertEquals("卢龙县文化路8号", text(form, R.id.user_info_address));
    }

    @Test
    public void safeChangesThePasswordThenTheNewOneLogsIn() throws Exception {
        MainActivity main = mine("13800000002");
        click(main, R.id.mine_safe);
        SafeActivity safe = next(main, SafeActivity.class);
        click(safe, R.id.safe_modify_password);
        ModifyActivity modify = next(safe, ModifyActivity.class);
        // A wrong old password is tried first. The refusal leaves the form open, so only the old
        // field is retyped before the second submit.
        type(modify, R.id.old_password_et, "000000");
        type(modify, R.id.new_password_et, "newpass1");
        type(modify, R.id.new_password2_et, "newpass1");
        click(modify, R.id.btn_modify_submit);
        toast("原密码错误");
        type(modify, R.id.old_password_et, "123456");
        click(modify, R.id.btn_modify_submit);
        // Success shows an alert. Its positive button clears the token, as checked below, and
        // starts the login screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = next(modify, LoginActivity.class);
        assertEquals("", PrefsUtils.getCfg(app(), "token", ""));
        type(login, R.id.login_username, "13800000002");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_submit);
        // The old password is now refused, while the new one logs in through a fresh launcher.
        toast("密码错误");
        home("13800000002", "newpass1");
        // Sets the password back to 123456, so later logins of this phone with 123456 keep
        // working.
        NetWork.getChangePasswordApi().changePasswordApi("token-2", "newpass1", "123456").blockingFirst();
    }
}
