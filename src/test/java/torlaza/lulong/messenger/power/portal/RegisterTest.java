/*
 * Covers sign-up from the launcher's register link against stub SMS and server routes. register
 * opens the form, and submit fills both passwords and a verification code. The right code is read
 * from SmsRoutes for the phone already typed. One test registers, then completes the profile and
 * reads it back through the info API. One walks the form's refusals in the order the screen checks
 * them. One destroys the screen while the code check is pending.
 */
package torlaza.lulong.messenger.power.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torlaza.lulong.messenger.power.ebike.OwnerTest.pickYear;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import lulong.stub.SmsRoutes;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;
import torlaza.lulong.messenger.power.mvp.personal.UserInfoActivity;
import torlaza.lulong.messenger.power.mvp.register.RegisterActivity;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends PortalTest {

    private static RegisterActivity register() throws Exception {
        LoginActivity login = launcher();
        click(login, R.id.login_reegister);
        return next(login, RegisterActivity.class);
    }

    /** Fills the form and sends the code the SMS service sent (or a wrong one). */
    private static void submit(RegisterActivity register, String password, String password2, boolean rightCode) {
        type(register, R.id.register_password, password);
        type(register, R.id.register_password2, password2);
        // The code is looked up by the phone already in the username field, so a code must have
        // been sent for that phone before submit is called.
        String code = SmsRoutes.lastCode(text(register, R.id.register_username));
        // For a wrong code this takes whichever of 000000 and 111111 differs from the sent one. A
        // sent 000000 gives 111111, and any other code gives 000000, so the wrong code never
        // matches by chance.
        type(register, R.id.register_code_et, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        click(register, R.id.register_submit);
    }

    @Test
    public void registersWithTheSmsCodeThenCompletesTheProfile() throws Exception {
        RegisterActivity register = register();
        type(register, R.id.register_username, "13800000009");
        click(register, R.id.tv_send_code);
        toast("短信发送成功，注意查收");
        submit(register, "pass1234", "pass1234", true);
        // Registration already logs the user in: the token and phone are stored before the profile
        // is filled, and the token is kept to read the profile back at the end.
        toast("注册成功,请完善基本信息");
        UserInfoActivity info = next(register, UserInfoActivity.class);
        assertEquals("13800000009", info.getIntent().getStringExtra("phone"));
        String token = PrefsUtils.getCfg(app(), "token", "");
        assertEquals("13800000009", PrefsUtils.getCfg(app(), "user", ""));

        type(info, R.id.user_info_name, "赵敏");
        click(info, R.id.radioButton_woman);
        click(info, R.id.user_info_national_fl);
        // Item 2 of the nation list is picked, and the assertion pins which entry that is.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("回族", text(info, R.id.user_info_national));
        click(info, R.id.user_info_birth_fl);
        // pickYear comes from the e-bike owner test and sets only the year, so only the year
        // prefix of the date is asserted.
        pickYear(1995);
        assertTrue(text(info, R.id.user_info_birth).startsWith("1995/"));
        type(info, R.id.user_info_address, "卢龙县永平大街1号");
        // The first ID number is refused with a toast and the form stays open; the second differs
        // only in its last character.
        type(info, R.id.user_info_idcard, "130324199501011233");
        click(info, R.id.user_info_submit);
        toast("身份证号有误");
        type(info, R.id.user_info_idcard, "130324199501011232");
        click(info, R.id.user_info_submit);
        next(info, HomeActivity.class);

        UserInfo.DataBean saved = NetWork.getUserInfoApi().infoApi(token).blockingFirst().getData();
        assertEquals("赵敏", saved.getRealName());
        // The woman radio button is stored as sex 1.
        assertEquals("1", saved.getSex());
        assertEquals("回族", saved.getNation());
        // The birth date is compared with the form's own text, since only its year was chosen.
        assertEquals(text(info, R.id.user_info_birth), saved.getDateOfBirth());
        assertEquals("130324199501011232", saved.getIDNumber());
        assertEquals("13800000009", saved.getPhone());
    }

    @Test
    public void refusesAMissingCodeABadPhoneUnequalPasswordsAWrongCodeAndATakenPhone() throws Exception {
        RegisterActivity register = register();
        // With every field empty the first refusal is the missing code, so submit checks the code
        // before the phone.
        click(register, R.id.register_submit);
        toast("请输入验证码");
        // Five digits are refused both when sending a code and on submit once a code is present.
        type(register, R.id.register_username, "12345");
        click(register, R.id.tv_send_code);
        toast("手机号有误");
        type(register, R.id.register_code_et, "123456");
        click(register, R.id.register_submit);
        toast("手机号有误");

        type(register, R.id.register_username, "13800000002");
        click(register, R.id.tv_send_code);
        toast("短信发送成功，注意查收");
        // Each submit below changes one thing, tracing the order of checks: equal passwords first,
        // then length (five characters refused, six accepted), then the code, then whether the
        // phone is already taken.
        submit(register, "abc123", "abc124", true);
        toast("两次密码不一致");
        submit(register, "abc12", "abc12", true);
        toast("密码位数有误");
        submit(register, "abc123", "abc123", false);
        toast("验证码错误");
        submit(register, "abc123", "abc123", true);
        toast("帐号已存在");
        // None of the refusals starts a screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void leavingWhileTheCodeIsCheckedRegistersNothing() throws Exception {
        LoginActivity login = launcher();
        click(login, R.id.login_reegister);
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup();
        RegisterActivity register = screen.get();
        type(register, R.id.register_username, "13800000008");
        click(register, R.id.tv_send_code);
        toast("短信发送成功，注意查收");
        submit(register, "pass1234", "pass1234", true);
        // The screen is torn down right after submitting, before the code check can answer.
        screen.pause().stop().destroy();
        // the check's answer comes after the screen is gone
        settle(2000);
        // Nothing may be started by the late answer.
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
