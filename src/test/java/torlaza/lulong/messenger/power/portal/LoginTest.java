/*
 * Robolectric tests cover LoginActivity against the stub server, with the preferences written by
 * one launch read by the next. One test logs in, checks the four stored values and sees a second
 * launch log in on its own. Others check refused logins, a failing automatic login, and a password
 * reset by SMS code that the new password then logs in with.
 */
package torlaza.lulong.messenger.power.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lulong.stub.SmsRoutes;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.mvp.forget.ForgetPasswordActivity;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PortalTest {

    @Test
    public void logsInKeepsTheAccountAndLogsInByItselfNextTime() throws Exception {
        LoginActivity login = launcher();
        // the button takes taps only once both fields are long enough
        assertFalse(login.findViewById(R.id.login_submit).isClickable());
        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_submit);
        toast("登录成功");
        next(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        // A successful login stores the token, user ID, phone and password, which the next launch
        // uses.
        assertEquals("token-1", PrefsUtils.getCfg(app(), "token", ""));
        assertEquals(USER_1, PrefsUtils.getCfg(app(), "userID", ""));
        assertEquals("13800000001", PrefsUtils.getCfg(app(), "user", ""));
        assertEquals("123456", PrefsUtils.getCfg(app(), "password", ""));

        // A second launch with those stored values reaches HomeActivity without any typing.
        next(launcher(), HomeActivity.class);
    }

    @Test
    public void refusedLoginsShowTheServersMessageAndTheFormStaysUsable() throws Exception {
        LoginActivity login = launcher();
        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_submit);
        toast("密码错误");
        type(login, R.id.login_username, "13800000099");
        click(login, R.id.login_submit);
        toast("帐号不存在");
        // After both refusals no activity has been started.
        assertNull(shadowOf(login).getNextStartedActivity());

        // stored credentials that no longer hold: the automatic login fails, the form still works
        PrefsUtils.saveCfg(app(), "user", "13800000002");
        PrefsUtils.saveCfg(app(), "password", "000000");
        login = launcher();
        toast("密码错误");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_submit);
        next(login, HomeActivity.class);
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCodeAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = launcher();
        click(login, R.id.login_forget_password_tv);
        // The forgot link first checks the phone field: an empty field and a seven-digit number
        // are both rejected before the reset screen opens.
        toast("请输入手机号");
        type(login, R.id.login_username, "1380000");
        click(login, R.id.login_forget_password_tv);
        toast("手机号输入有误");
        type(login, R.id.login_username, "13800000003");
        click(login, R.id.login_forget_password_tv);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        assertEquals("13800000003", text(forget, R.id.id_phone));

        click(forget, R.id.get_verify_num);
        toast("短信发送成功，注意查收");
        type(forget, R.id.new_password, "abc123");
        type(forget, R.id.new_password_second, "abc123");
        // The wrong code is always different from the one sent: if 000000 was sent, 111111 is
        // typed, otherwise 000000.
        type(forget, R.id.verify_num, "000000".equals(SmsRoutes.lastCode("13800000003")) ? "111111" : "000000");
        click(forget, R.id.btn_confirm);
        toast("验证码错误");
        // SmsRoutes.lastCode gives the code the stub sent to that number.
        type(forget, R.id.verify_num, SmsRoutes.lastCode("13800000003"));
        click(forget, R.id.btn_confirm);
        toast("密码修改成功");

        // The old password is now refused, and the new one logs in through home.
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_submit);
        toast("密码错误");
        home("13800000003", "abc123");
        // The account's password is set back to 123456 directly through the API.
        NetWork.getForgetPasswordApi().forgetPasswordApi("", "13800000003", "123456").blockingFirst();
    }
}
