/*
 * Drives the e-bike staff screens under Robolectric through whole jobs (sign-in, owner search,
 * proxy registration with OCR identity, vehicle filing, chip binding, the registration record
 * list, sign-out) and then through the input rules and thread cleanup. The static helpers chain
 * together: a screen is built from an intent, text is typed into views by id, a click is followed
 * by idling the main looper, and `follow` rebuilds the next screen from the intent the current one
 * recorded. State carries between steps through the app's saved preferences, each shadow's queue
 * of started activities, the latest toast and dialog, and files in the cache dir. Each click that
 * starts a screen must come before the `follow` that consumes it.
 */
package torlaza.lulong.messenger.power.ebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lulong.stub.SmsRoutes;

import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity;
import torlaza.lulong.messenger.power.electromobile.activity.chip.BindChipActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepUserInfo;
import torlaza.lulong.messenger.power.electromobile.activity.filing.ShowFilingUserActivity;
import torlaza.lulong.messenger.power.electromobile.activity.manager.VehicleEnteredActivity;
import torlaza.lulong.messenger.power.electromobile.activity.manager.VehicleNotEnteredActivity;
import torlaza.lulong.messenger.power.electromobile.activity.register.ProxyRegistedRecordActivity;
import torlaza.lulong.messenger.power.electromobile.activity.register.ProxyRegistedRecordDetailActivity;
import torlaza.lulong.messenger.power.electromobile.activity.register.RegisterProxyActivity;
import torlaza.lulong.messenger.power.electromobile.activity.search.SearchUserActivity;
import torlaza.lulong.messenger.power.electromobile.fragment.login.LoginFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.register.RegisterFragment;
import torlaza.lulong.messenger.power.electromobile.util.CommonUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/** Outlet staff jobs, each from the e-bike login as the portal opens it, against the stub server; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends AppTest {

    /**
     * The Robolectric application; its cache dir and preferences are shared by every helper and
     * assertion within one test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- steps ----

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start, post-create, resume and visible, so
        // its views are attached and clickable as soon as this returns; the activity sees exactly
        // the given intent's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The portal opens the e-bike login with a plain intent. */
    static LoginActivity portal() {
        return start(LoginActivity.class, new Intent(app(), LoginActivity.class));
    }

    /**
     * Fragments are found by the tag equal to their class name; if no fragment was added with that
     * tag, the lookup yields null and `getView()` throws. A hidden fragment still returns its
     * view.
     */
    static View fragment(LoginActivity login, Class<?> type) {
        return login.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    /** The next screen the activity starts, opened with the intent it gave. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Peeking leaves the intent queued, so the next line pops it; popping means a later
        // `follow` on the same activity sees the screen started after this one.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component name makes a wrong destination fail here rather than as a cast
        // error in the caller.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * The cast covers EditText as well; `setText` also fires any text watchers the screen has
     * attached.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        // `getText()` gives a CharSequence (an Editable for edit fields), so it is turned into a
        // String for comparison.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    static void click(View root, int id) {
        // The click listener runs synchronously; idling afterwards runs only what is already due
        // on the main looper, so delayed posts stay queued.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click debounce is static: a tap left pending by an earlier test would swallow this test's taps. */
    static View root(Activity a) {
        // The decor view spans the whole window (toolbar and content), so id lookups reach every
        // view of the activity, though not views inside its dialogs.
        return a.getWindow().getDecorView();
    }

    static void toast(String text) throws Exception {
        // Only the latest toast counts, so an earlier toast that a later one replaced can never
        // satisfy the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The custom dialog (DialogHelper) that shows the view id. */
    static Dialog dialogWith(int id) throws Exception {
        // All three checks are needed: a dialog exists, it is showing, and it contains the id, so
        // a previous dialog that is still the latest cannot pass for the expected one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the alert dialog (a picker, a question) opened after the given one. */
    static void confirmNewAlert(AlertDialog before) throws Exception {
        // The comparison is by reference against the given dialog (null if none was shown yet), so
        // it waits for a new alert; idling afterwards runs what the button's listener posted.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of the picker (a list in an alert dialog) that just opened and confirms it. */
    static void choose(int position) {
        // Checking the row instead of tapping it leaves the choice to the positive button's
        // listener, which reads the checked position; for example, `choose(1)` selects the second
        // row.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        listIn(picker).setItemChecked(position, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the form and taps the button; the server's answer is awaited inside `follow`, which
     * returns the search screen only after the login saved its preferences.
     */
    static SearchUserActivity login(String user, String password) throws Exception {
        LoginActivity login = portal();
        View form = fragment(login, LoginFragment.class);
        type(form, R.id.electrol_login_phone_et, user);
        type(form, R.id.electrol_login_password_et, password);
        click(form, R.id.ecectrol_login_btn);
        return follow(login, SearchUserActivity.class);
    }

    /** A picture file; with fields, the text beside it that the OCR stand-in reads. */
    static String picture(String name, String fields) throws Exception {
        // A file with the same name is overwritten; the text file sits at the same path plus
        // ".txt", and commas become line breaks, so "a=1,b=2" is written as the two lines "a=1"
        // and "b=2". With null fields no text file is written, which the failed-recognition case
        // relies on.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        if (fields != null) {
            try (FileOutputStream out = new FileOutputStream(file + ".txt")) {
                out.write(fields.replace(',', '\n').getBytes(StandardCharsets.UTF_8));
            }
        }
        return file.getPath();
    }

    /**
     * Base64 bytes that `picture` writes for every file; all pictures share them, so only the file
     * name and the text file beside it tell them apart.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAFCAIAAAD38zoCAAAAEUlEQVR4nGNoOH0EK2KggwQAEYVSWY0CFyQAAAAASUVORK5CYII=";

    /** The OCR camera screen "shoots" the given picture and hands its result back. */
    static void shoot(Activity a, String source) throws Exception {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Popping the request for a result also yields its request code, which `receiveResult`
        // needs to route the answer to `onActivityResult`.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        // The request is copied before the source path is added, so the recorded intent is left
        // unchanged; only `create()` runs, because the camera screen has already set its result
        // code and intent by then.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(request).putExtra("sourceFilePath", source)).create().get();
        shadowOf(a).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The image picker hands back the picture; the screen encodes it on its worker thread. */
    static void pick(Activity a, int id, String path) throws Exception {
        // The tap must open the picker for a result; the reply is RESULT_OK with a "select_result"
        // list holding the single path.
        click(root(a), id);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Idling the worker makes the encoding finish before the caller's next step, so a
        // following submit sees the picture.
        idleWorker(a);
    }

    static void idleWorker(Activity a) throws Exception {
        // `getDeclaredField` does not search superclasses, so the field must be declared on the
        // activity's own class; the handler's looper is a background one, which the shadow idles
        // on demand.
        Field f = a.getClass().getDeclaredField("mSubHandler");
        f.setAccessible(true);
        shadowOf(((Handler) f.get(a)).getLooper()).idle();
    }

    static void layOut(View v) {
        // A fixed 480×800 size; without a measure and layout pass the RecyclerView creates no
        // child views, so scrolling and `getChildAt` would find nothing.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    static void grantCamera() {
        // The grant must come before the tap that checks permissions, otherwise the screen asks
        // for them instead of opening the camera or picker.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Searches the phone; a known owner's dialog opens the owner's record. */
    static ShowFilingUserActivity owner(SearchUserActivity search, String phone) throws Exception {
        type(root(search), R.id.search_user_et, phone);
        click(root(search), R.id.btn_search_user);
        // The known-owner dialog offers this confirm view; tapping it starts the record screen,
        // and the wait below covers the record loading after the screen opens.
        dialogWith(R.id.proxy_ok_tv).findViewById(R.id.proxy_ok_tv).performClick();
        ShowFilingUserActivity record = follow(search, ShowFilingUserActivity.class);
        waitUntil(() -> text(root(record), R.id.show_filing_name_et).length() > 0);
        return record;
    }

    static void fillVehicle(Activity a, String prefix, String code) {
        View v = root(a);
        // The view ids are built by name: with prefix "entered_" and field "vehicle_num_et", the
        // name is "entered_filing_vehicle_num_et". For code "LL5201", the machine and VIN numbers
        // become "MLL5201" and "VLL5201", and the price is always 3200.
        for (String[] f : new String[][]{{"vehicle_num_et", code}, {"vehicle_machine_num_et", "M" + code}, {"vehicle_vin_num_et", "V" + code}, {"vehicle_price_et", "3200"}}) {
            // `getIdentifier` returns 0 for an unknown name, which makes `findViewById` return
            // null and `type` throw.
            type(v, a.getResources().getIdentifier(prefix + "filing_" + f[0], "id", a.getPackageName()), f[1]);
        }
    }

    // ---- jobs ----

    @Test
    public void staffLogInAndTheLoginIsKept() throws Exception {
        // A successful login leaves the user id, account type, login type and a non-empty token in
        // preferences.
        login("outlet01", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("s1", PrefsUtils.getCfg(app(), "e-userID", ""));
        assertEquals("1", PrefsUtils.getCfg(app(), "accountType", ""));
        assertEquals("1", PrefsUtils.getCfg(app(), CommonUtil.ELECT_LOGIN_TYPE, ""));
        assertTrue(PrefsUtils.getCfg(app(), "userToken", "").length() > 0);

        // With the saved login the portal opens the e-bike login again, which signs in by itself.
        LoginActivity again = portal();
        assertEquals("outlet01", text(fragment(again, LoginFragment.class), R.id.electrol_login_phone_et));
        assertNotNull(follow(again, SearchUserActivity.class));
    }

    @Test
    public void registerThroughTheLoginPageThenAnOwnerAccountIsRefused() throws Exception {
        LoginActivity login = portal();
        // The tap swaps fragments in a transaction; the extra idle lets it commit before the login
        // fragment's hidden state is checked.
        click(fragment(login, LoginFragment.class), R.id.login_register_tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()).isHidden());
        View form = fragment(login, RegisterFragment.class);
        type(form, R.id.register_phone_et, "13700000011");
        click(form, R.id.register_send_tv);
        toast("短信发送成功，注意查收");
        // The code recorded for that phone by the SMS route is typed back, so the registration
        // passes its code check.
        type(form, R.id.register_code_et, SmsRoutes.lastCode("13700000011"));
        type(form, R.id.register_password_et, "abc12345");
        type(form, R.id.register_password_again_et, "abc12345");
        click(form, R.id.register_ok_btn);
        toast("注册成功");
        shadowOf(Looper.getMainLooper()).idle();
        // After registering, the register fragment is hidden again and the login form shows the
        // new phone.
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()).isHidden());

        // Back on the login page with the new account filled in: an owner account may not log in here.
        View loginForm = fragment(login, LoginFragment.class);
        assertEquals("13700000011", text(loginForm, R.id.electrol_login_phone_et));
        click(loginForm, R.id.ecectrol_login_btn);
        toast("普通用户无法登陆管理员页面");
        // The refused login still writes login type "0", and no screen is started.
        assertEquals("0", PrefsUtils.getCfg(app(), CommonUtil.ELECT_LOGIN_TYPE, ""));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void searchAKnownOwnerOpensTheRecord() throws Exception {
        ShowFilingUserActivity record = owner(login("outlet01", "123456"), "13800000002");
        assertEquals("李娜", text(root(record), R.id.show_filing_name_et));
        assertEquals("居住证", text(root(record), R.id.show_filing_certificate_type));
        assertEquals("卢龙县石门镇东街3号", text(root(record), R.id.show_filing_address_et));
        // Opening the record stores the searched owner's id, not the staff member's id, under
        // "OwnerUserId".
        assertEquals("u2", PrefsUtils.getCfg(app(), "OwnerUserId", ""));
    }

    @Test
    public void unknownPhoneIsRegisteredByProxyAndGetsItsIdentityByOcr() throws Exception {
        SearchUserActivity search = login("outlet02", "654321");
        type(root(search), R.id.search_user_et, "13600000021");
        click(root(search), R.id.btn_search_user);
        // An unknown phone opens the dialog with the register option instead of the record
        // confirm.
        dialogWith(R.id.proxy_register_tv).findViewById(R.id.proxy_register_tv).performClick();
        RegisterProxyActivity register = follow(search, RegisterProxyActivity.class);
        assertEquals("13600000021", text(root(register), R.id.proxy_register_phone_et));
        click(root(register), R.id.proxy_register_send_tv);
        toast("短信发送成功，注意查收");
        type(root(register), R.id.proxy_register_code_et, SmsRoutes.lastCode("13600000021"));
        click(root(register), R.id.proxy_register_ok);
        FilingStepUserInfo identity = follow(register, FilingStepUserInfo.class);
        assertEquals("恭喜您账号注册成功", ShadowToast.getTextOfLatestToast());
        // The identity screen gets the new owner's id as the "id" extra; the check on the "u"
        // prefix separates it from staff ids such as "s1".
        String newOwner = identity.getIntent().getStringExtra("id");
        assertTrue(newOwner.startsWith("u"));

        grantCamera();
        click(root(identity), R.id.filing_idcard_front_add);
        // Recognizing the front fills the name field; the back is read afterwards, and its result
        // is applied on the worker thread, hence the idle below.
        shoot(identity, picture("front.png", "name=赵敏,address=卢龙县蛤泊乡北街6号,idNumber=130324199001011236"));
        waitUntil(() -> text(root(identity), R.id.filing_name_et).equals("赵敏"));
        click(root(identity), R.id.filing_idcard_contrary_add);
        shoot(identity, picture("back.png", "issueAuthority=卢龙县公安局,signDate=20150101,expiryDate=20350101"));
        idleWorker(identity);
        assertEquals("130324199001011236", text(root(identity), R.id.filing_idcard_et));
        type(root(identity), R.id.filing_phone_et, "13600000021");
        click(root(identity), R.id.btn_filing_next);
        waitUntil(identity::isFinishing);
        // A complete identity finishes the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());

        // The identity is the new owner's, not the operator's.
        ShowFilingUserActivity record = owner(search, "13600000021");
        assertEquals(newOwner, PrefsUtils.getCfg(app(), "OwnerUserId", ""));
        assertEquals("赵敏", text(root(record), R.id.show_filing_name_et));
        assertEquals("身份证", text(root(record), R.id.show_filing_certificate_type));
    }

    @Test
    public void fileAVehicleThatHasARandomCode() throws Exception {
        SearchUserActivity search = login("outlet01", "123456");
        ShowFilingUserActivity record = owner(search, "13800000003");
        click(root(record), R.id.show_btn_filing_next);
        // Choosing "yes" in the first dialog leads to the random-code dialog, and the code entered
        // there loads the vehicle data that prefills the form.
        dialogWith(R.id.registed_yes_tv).findViewById(R.id.registed_yes_tv).performClick();
        Dialog code = dialogWith(R.id.random_code_et);
        ((TextView) code.findViewById(R.id.random_code_et)).setText("472935");
        code.findViewById(R.id.random_yes_tv).performClick();
        VehicleEnteredActivity form = follow(record, VehicleEnteredActivity.class);
        assertEquals("两轮电动车", text(root(form), R.id.entered_filing_vehicle_type_tv));
        assertEquals("爱玛", text(root(form), R.id.entered_filing_vehicle_brand_tv));
        assertEquals("2019-04-18", text(root(form), R.id.entered_filing_vehicle_purchasing_date_tv));

        fillVehicle(form, "entered_", "LL5201");
        grantCamera();
        // Only the side photo is given at first, so completing the form is refused for the missing
        // purchase proof.
        pick(form, R.id.entered_filing_vehicle_profile_add, picture("side.png", null));
        click(root(form), R.id.entered_btn_filing_complete);
        assertEquals("请上传购车凭证", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.entered_filing_proof_purchase_add, picture("proof.png", null));
        pick(form, R.id.entered_filing_vehicle_back_add, picture("back2.png", null));
        click(root(form), R.id.entered_btn_filing_complete);
        // Declining to bind a chip returns to the search screen and finishes the form.
        dialogWith(R.id.bind_no_tv).findViewById(R.id.bind_no_tv).performClick();
        follow(form, SearchUserActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void fileANewVehicleThenBindItsChip() throws Exception {
        ShowFilingUserActivity record = owner(login("outlet01", "123456"), "13800000001");
        click(root(record), R.id.show_btn_filing_next);
        // Choosing "no" opens the form for a vehicle with no existing data, where everything comes
        // from pickers.
        dialogWith(R.id.registed_no_tv).findViewById(R.id.registed_no_tv).performClick();
        VehicleNotEnteredActivity form = follow(record, VehicleNotEnteredActivity.class);

        // Type, then brand (of that type), colour and purchase date from the pickers.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(root(form), R.id.no_entered_filing_vehicle_brand);
        assertEquals("请先选择车辆类型", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.no_entered_filing_vehicle_type, R.id.no_entered_filing_vehicle_brand,
                R.id.no_entered_filing_vehicle_color, R.id.no_entered_filing_vehicle_purchasing_date}) {
            click(root(form), id);
            // Each picker is confirmed with its default choice; `before` moves on each pass, so
            // every wait needs a newly opened alert.
            confirmNewAlert(before);
            before = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals("两轮电动车", text(root(form), R.id.no_entered_filing_vehicle_type_tv));
        assertEquals("雅迪", text(root(form), R.id.no_entered_filing_vehicle_brand_tv));
        assertEquals("白色", text(root(form), R.id.no_entered_filing_vehicle_color_tv));
        // The date picker's default depends on the current day, so only the trailing day character
        // is checked.
        assertTrue(text(root(form), R.id.no_entered_filing_vehicle_purchasing_date_tv).endsWith("日"));

        fillVehicle(form, "no_entered_", "LL5202");
        grantCamera();
        pick(form, R.id.no_entered_filing_proof_purchase_add, picture("proof3.png", null));
        pick(form, R.id.no_entered_filing_vehicle_profile_add, picture("side3.png", null));
        click(root(form), R.id.no_entered_btn_filing_complete);
        dialogWith(R.id.bind_yes_tv).findViewById(R.id.bind_yes_tv).performClick();
        BindChipActivity chip = follow(form, BindChipActivity.class);
        // The bind screen is given the vehicle code from the filing just saved.
        assertEquals("LL5202", text(root(chip), R.id.bind_chip_vehicle_code_et));
        type(root(chip), R.id.bind_chip_id_et, "8600005202");
        type(root(chip), R.id.bind_chip_phone_et, "13800000001");
        click(root(chip), R.id.bind_chip_complete);
        toast("绑定成功");
        follow(chip, SearchUserActivity.class);

        // The chip is taken now: binding it again is refused by the server.
        BindChipActivity again = start(BindChipActivity.class, new Intent(app(), BindChipActivity.class).putExtra("vehicleCode", "LL5202"));
        type(root(again), R.id.bind_chip_id_et, "8600005202");
        type(root(again), R.id.bind_chip_phone_et, "13800000001");
        click(root(again), R.id.bind_chip_complete);
        toast("该车辆已绑定芯片");
    }

    @Test
    public void listTheDaysProxyRegistrationsAndOpenOne() throws Exception {
        SearchUserActivity search = login("outlet01", "123456");
        click(root(search), R.id.search_record_iv);
        ProxyRegistedRecordActivity records = follow(search, ProxyRegistedRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.registed_record_recycclerview);
        // The first page holds ten rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Scrolled to the end, the next page is added below the first.
        list.scrollToPosition(9);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> list.getAdapter().getItemCount() > 10);

        // The listener is read by reflection so a refresh can run without a swipe gesture; the
        // refresh reloads only the first page, bringing the count back to 10.
        Field refresh = ProxyRegistedRecordActivity.class.getDeclaredField("onRefreshListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(records)).onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // A row without a chip opens its detail, where the chip can be bound.
        layOut(list);
        // Rows are scanned from the bottom, and the first one whose chip view is visible is
        // tapped; if none is, nothing starts and `follow` fails.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (list.getChildAt(i).findViewById(R.id.proxy_record_item_chip).getVisibility() == View.VISIBLE) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        ProxyRegistedRecordDetailActivity detail = follow(records, ProxyRegistedRecordDetailActivity.class);
        waitUntil(() -> text(root(detail), R.id.detail_filing_vehicle_vehicle_code_tv).length() > 0);
        assertEquals("卢龙城关电动车销售点", text(root(detail), R.id.detail_filing_outlets));
        // The detail shows at least two photos and offers to bind the chip; tapping that passes
        // the shown vehicle code to the bind screen.
        assertTrue(((RecyclerView) detail.findViewById(R.id.detail_filing_photos_recyclerview)).getAdapter().getItemCount() >= 2);
        assertEquals("立即绑定", text(root(detail), R.id.detail_filing_chip_tv));
        click(root(detail), R.id.detail_filing_chip_tv);
        assertEquals(text(root(detail), R.id.detail_filing_vehicle_vehicle_code_tv),
                follow(detail, BindChipActivity.class).getIntent().getStringExtra("vehicleCode"));
    }

    @Test
    public void logOutBackToTheLogin() throws Exception {
        SearchUserActivity search = login("outlet02", "654321");
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child; every such child is clicked,
        // which opens the sign-out question.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = follow(search, LoginActivity.class);
        // The login opens with exactly the new-task and clear-task flags, so no earlier screen
        // stays below it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getIntent().getFlags());
        // Signing out clears the saved user id, and the login form starts empty.
        assertEquals("", PrefsUtils.getCfg(app(), "e-userID", ""));
        assertEquals("", text(fragment(login, LoginFragment.class), R.id.electrol_login_phone_et));
    }

    // ---- rules and error paths ----

    @Test
    public void wrongInputIsRefused() throws Exception {
        View form = fragment(portal(), LoginFragment.class);
        type(form, R.id.electrol_login_phone_et, "outlet01");
        // The password is one digit longer than the correct one.
        type(form, R.id.electrol_login_password_et, "1234567");
        click(form, R.id.ecectrol_login_btn);
        toast("用户名或密码错误");

        SearchUserActivity search = login("outlet01", "123456");
        click(root(search), R.id.btn_search_user);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone fails the length check.
        type(root(search), R.id.search_user_et, "1380000000");
        click(root(search), R.id.btn_search_user);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());

        RegisterProxyActivity register = start(RegisterProxyActivity.class, new Intent(app(), RegisterProxyActivity.class).putExtra("register_phone", "13600000031"));
        click(root(register), R.id.proxy_register_send_tv);
        toast("短信发送成功，注意查收");
        // Whichever code was sent, the code typed differs from it: "111111" if the sent code is
        // "000000", "000000" otherwise.
        type(root(register), R.id.proxy_register_code_et, "000000".equals(SmsRoutes.lastCode("13600000031")) ? "111111" : "000000");
        click(root(register), R.id.proxy_register_ok);
        toast("验证码错误");

        FilingStepUserInfo identity = start(FilingStepUserInfo.class, new Intent(app(), FilingStepUserInfo.class).putExtra("id", "u4"));
        click(root(identity), R.id.btn_filing_next);
        assertEquals("请上传证件正面照片", ShadowToast.getTextOfLatestToast());
        grantCamera();
        click(root(identity), R.id.filing_idcard_front_add);
        // The recognized fields are incomplete (a "null" name, an empty address, a short id
        // number), so nothing is filled in and the upload is refused.
        shoot(identity, picture("blurred.png", "name=null,address=,idNumber=1303"));
        toast("识别错误，请重新上传");
        assertEquals("", text(root(identity), R.id.filing_name_et));

        // A recognition that fails is told, and leaves no thread behind.
        click(root(identity), R.id.filing_idcard_front_add);
        shoot(identity, picture("unread.png", null));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("识别失败"));
        // Every live thread's stack is scanned; the test passes only once no frame belongs to a
        // class under the OCR SDK's package.
        waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith("com.baidu.ocr.sdk.OCR")));
    }

    @Test
    public void anotherCredentialTypeNeedsItsOwnPhotos() throws Exception {
        VehicleEnteredActivity form = start(VehicleEnteredActivity.class, new Intent(app(), VehicleEnteredActivity.class));
        ((RadioButton) form.findViewById(R.id.proxy_yes)).setChecked(true);
        click(root(form), R.id.filing_user_credential_fl);
        choose(1);
        assertEquals("居住证", text(root(form), R.id.entered_filing_user_credential_tv));
        grantCamera();
        pick(form, R.id.entered_filing_idcard_front_add, picture("permit-front.png", null));
        pick(form, R.id.entered_filing_idcard_contrary_add, picture("permit-back.png", null));
        click(root(form), R.id.filing_user_credential_fl);
        // Switching to row 5 drops the permit photos, so completing the form asks for the front
        // photo again.
        choose(5);
        click(root(form), R.id.entered_btn_filing_complete);
        assertEquals("请上传证件正面照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickedImageWorkerEndsWithItsScreen() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(VehicleEnteredActivity.class, VehicleNotEnteredActivity.class, FilingStepUserInfo.class)) {
            // Each screen is run through its full lifecycle with owner id "u4", and its worker
            // thread is read from the field before it is destroyed.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, new Intent(app(), type).putExtra("id", "u4")).setup();
            Field field = type.getDeclaredField("myHandlerThread");
            field.setAccessible(true);
            Thread worker = (Thread) field.get(screen.get());
            screen.pause().stop().destroy();
            // The join waits up to five seconds; the assertion message names the screen whose
            // thread is still alive.
            worker.join(5000);
            assertFalse(type.getSimpleName(), worker.isAlive());
        }
    }
}
