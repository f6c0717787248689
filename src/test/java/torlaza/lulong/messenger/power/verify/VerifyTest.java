/*
 * Robolectric tests for the identity-verification flow against the stub server. They cover
 * entering user details and a portrait, creating an order, paying, the order list and detail
 * screens, and the face compare after payment. next() moves from screen to screen by building the
 * expected activity from the intent the current one started, and click() idles the main looper
 * after each tap. Orders are often made and read directly through the app's own network clients.
 * Payment is completed by paidNotice changing the stub order's state, after which
 * WXPayEntryActivity is built with a success intent. Before each test, login() stores user prefs
 * and registers two sensors.
 */
package torlaza.lulong.messenger.power.verify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvetia.id_check.request.AuthRequest;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import lulong.stub.StubServer;
import lulong.stub.VerifyRoutes;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.verify.net.NetWorkForUpload;
import torlaza.lulong.messenger.power.wxapi.NetWorkForVerify;
import torlaza.lulong.messenger.power.wxapi.NodeForWXPay;
import torlaza.lulong.messenger.power.wxapi.WXPayEntryActivity;

/** Identity verification, started as the portal starts VerifyHomeActivity (no extras, logged in). */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest extends AppTest {

    /**
     * Application context, set again by login() before each test.
     */
    private Context app;
    /**
     * Sensor service of that application, kept so login() can add sensors to it.
     */
    private SensorManager sensors;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        PrefsUtils.saveCfg(app, "userID", "u-1");
        PrefsUtils.saveCfg(app, "user", "13800000001");
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer and a magnetic-field sensor, so lookups of either type find
        // one during the test.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    @Test
    public void enterCaptureConfirmAndPay() throws Exception {
        VerifyHomeActivity home = Robolectric.buildActivity(VerifyHomeActivity.class).setup().get();
        // Start must open the user-info screen; next() fails if a different activity was started.
        click(home.findViewById(R.id.verify_start_tv));
        VerifyUserInfoActivity info = next(home, VerifyUserInfoActivity.class);
        fill(info, "李四", "130324199001011236", "13800000002");
        // The picture file is kept so the portrait the server stores can be compared with it byte
        // for byte.
        File face = picture(1);
        capture(info, face);
        click(info.findViewById(R.id.verify_user_info_tv));
        // Confirming the check dialog creates the order and opens the pay screen with the order
        // number as an extra.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.check_yes_tv));

        VerifyPayActivity pay = next(info, VerifyPayActivity.class);
        String orderNo = pay.getIntent().getStringExtra("orderno");
        TextView money = pay.findViewById(R.id.verify_pay_money_tv);
        // The amount arrives from the server asynchronously, so the test polls until it is shown.
        waitUntil(() -> "￥ 0.01".equals(money.getText().toString()));
        click(pay.findViewById(R.id.verify_pay_tv));
        // Polls the log under this tag until the pay request's send result appears.
        waitUntil(() -> logged("wangwu", "wxpay sendReq false"));
        // The logged parameters show which app id and partner id the pay request was built with.
        assertTrue(logged("wangwu", "appid YOUR_WECHAT_APP_ID parternid  1900000109"));

        VOrder.DataBean order = order(orderNo);
        // IsState stays 0 because only paidNotice marks an order paid (1).
        assertEquals(0, order.getIsState());
        assertEquals("李四", order.getAuthenticationUser());
        // Fetches the stored portrait through the stub's file route, using the file name the order
        // records.
        byte[] portrait = new OkHttpClient().newCall(new Request.Builder()
                .url(server.address() + "/file/Authen/" + order.getAuthenticationFileName()).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(face.toPath()), portrait);
    }

    @Test
    public void orderListCancelOrPayAgain() throws Exception {
        // Two orders for the same person, so cancelling one must leave the other listed.
        String first = makeOrder("王五", "130324198512024560", picture(2));
        String second = makeOrder("王五", "130324198512024560", picture(2));
        VerifyOrderRecordActivity list = records();
        // row() lays the list out before the order's state label is read.
        View row = row(list, first);
        assertEquals("未支付", ((TextView) row.findViewById(R.id.verify_record_state_tv)).getText().toString());
        click(row);
        VerifyDetailIncompleteActivity detail = next(list, VerifyDetailIncompleteActivity.class);
        TextView name = detail.findViewById(R.id.verify_detail_incomplete_name_tv);
        waitUntil(() -> "姓名:王五".equals(name.getText().toString()));
        click(detail.findViewById(R.id.incomplete_cancel_order));
        // The positive button of the confirm dialog sends the cancel; success is reported in a
        // later dialog's message.
        button(ShadowDialog.getLatestDialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "订单已取消".equals(message(ShadowDialog.getLatestDialog())));
        // A fresh list is loaded so the missing order reflects the server, not the old screen.
        list = records();
        assertEquals(-1, position(list, first));

        click(row(list, second));
        detail = next(list, VerifyDetailIncompleteActivity.class);
        // An unpaid order's detail offers to pay now.
        assertEquals("立即支付", ((TextView) detail.findViewById(R.id.imcomplete_pay_and_verify)).getText().toString());
        click(detail.findViewById(R.id.imcomplete_pay_and_verify));
        VerifyPayActivity pay = next(detail, VerifyPayActivity.class);
        // The pay screen gets the existing order number instead of creating a new order.
        assertEquals(second, pay.getIntent().getStringExtra("orderno"));
        click(pay.findViewById(R.id.verify_pay_tv));
        waitUntil(() -> logged("wangwu", "wxpay sendReq false"));
        // Requesting payment alone leaves the state at 0.
        assertEquals(0, order(second).getIsState());
    }

    @Test
    public void paidCompareAndRecords() throws Exception {
        String paying = makeOrder("赵六", "130324197906157898", picture(3));
        // A second order's number is saved under V-OrderNO, yet the result screen must show the
        // order actually paid.
        PrefsUtils.saveCfg(app, "V-OrderNO", makeOrder("赵六", "130324197906157898", picture(3)));
        VerifyOrderRecordActivity list = records();
        click(row(list, paying));
        VerifyDetailIncompleteActivity detail = next(list, VerifyDetailIncompleteActivity.class);
        click(detail.findViewById(R.id.imcomplete_pay_and_verify));
        VerifyPayActivity pay = next(detail, VerifyPayActivity.class);
        click(pay.findViewById(R.id.verify_pay_tv));
        waitUntil(() -> logged("wangwu", "wxpay sendReq false"));

        // The pay tap marked the order as pay-requested, so paidNotice can now mark it paid.
        assertTrue(paidNotice(paying));
        // The success response makes the entry activity show a toast and start the pay result
        // screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid()).setup().get();
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        PayResultActivity result = next(entry, PayResultActivity.class);
        TextView orderNo = result.findViewById(R.id.result_order_no_tv);
        waitUntil(() -> paying.equals(orderNo.getText().toString()));
        assertEquals("开始比对", ((TextView) result.findViewById(R.id.right_btn)).getText().toString());
        click(result.findViewById(R.id.right_btn));
        // The compare result arrives in a dialog once the server answers; its OK button leads back
        // to the verification home.
        waitUntil(() -> "比对通过，是同一人".equals(message(ShadowDialog.getLatestDialog())));
        button(ShadowDialog.getLatestDialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        // recorded() opens the record list from that home and checks the success state in both the
        // row and the detail.
        VerifyDetailActivity done = recorded(next(result, VerifyHomeActivity.class), paying, "认证成功");
        assertEquals("130324197906157898", ((TextView) done.findViewById(R.id.verify_detail_idcard_tv)).getText().toString());
    }

    @Test
    public void anotherFaceThanTheNumbersFirstOrderFailsTheCompare() throws Exception {
        // The earlier order under this id number carries picture(8), and the paid order carries a
        // different picture(9), so the compare must fail.
        makeOrder("周晓梅", "13032419920714451X", picture(8));
        String paying = makeOrder("周晓梅", "13032419920714451X", picture(9));
        pay(paying);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid()).setup().get();
        PayResultActivity result = next(entry, PayResultActivity.class);
        TextView orderNo = result.findViewById(R.id.result_order_no_tv);
        waitUntil(() -> paying.equals(orderNo.getText().toString()));
        click(result.findViewById(R.id.right_btn));
        waitUntil(() -> "比对未通过，不是同一人".equals(message(ShadowDialog.getLatestDialog())));
        button(ShadowDialog.getLatestDialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        recorded(next(result, VerifyHomeActivity.class), paying, "认证失败");
    }

    @Test
    public void userInfoIsCheckedBeforeTheOrder() throws Exception {
        VerifyHomeActivity home = Robolectric.buildActivity(VerifyHomeActivity.class).setup().get();
        click(home.findViewById(R.id.verify_start_tv));
        VerifyUserInfoActivity info = next(home, VerifyUserInfoActivity.class);
        // Each row holds name, id number, phone and the toast expected on submit, run in order.
        // For example, a 21-letter name, an id number changed only in its last digit, and a phone
        // starting with 12 or having 10 digits are each refused. The last row is valid but has no
        // portrait yet.
        String[][] refused = {
                {"", "130324199001011236", "13800000002", "姓名不能为空"},
                {"abcdefghijklmnopqrstu", "130324199001011236", "13800000002", "姓名最长20个字符"},
                {"李4", "130324199001011236", "13800000002", "姓名不符合规范"},
                {"李四", "130324199001011237", "13800000002", "身份证号格式不对,请重输"},
                {"李四", "130324199001011236", "", "手机号不能为空"},
                {"李四", "130324199001011236", "12800000002", "手机号有误"},
                {"李四", "130324199001011236", "1380000000", "手机号有误"},
                {"李四", "130324199001011236", "13800000002", "请先采集人像"}};
        for (String[] c : refused) {
            fill(info, c[0], c[1], c[2]);
            click(info.findViewById(R.id.verify_user_info_tv));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The portrait tap starts the capture screen for a result; the same start also sits in the
        // plain started-activity queue, which is drained so a later next() doesn't pick it up.
        click(info.findViewById(R.id.verify_user_info_pic_iv));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).getNextStartedActivity();
        ActivityController<FOSSilentDetAct> camera = Robolectric.buildActivity(FOSSilentDetAct.class, request.intent).setup();
        FOSSilentDetAct det = camera.get();
        click(det.findViewById(R.id.l_top_tv_left));
        camera.pause();
        // The capture screen's result after its top-left tap is forwarded to the user-info screen,
        // which must show the cancel toast.
        shadowOf(info).receiveResult(request.intent, shadowOf(det).getResultCode(), shadowOf(det).getResultIntent());
        assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());

        capture(info, picture(5));
        click(info.findViewById(R.id.verify_user_info_tv));
        // Declining the check dialog clears the name field and starts no activity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.check_no_tv));
        assertEquals("", ((EditText) info.findViewById(R.id.verify_user_info_name_et)).getText().toString());
        assertTrue(shadowOf(info).peekNextStartedActivity() == null);
    }

    @Test
    public void livenessNeedsNetworkAndItsEngineLicence() throws Exception {
        Intent intent = new Intent(app, FOSSilentDetAct.class).putExtra("flag", "True");
        FOSSilentDetAct det = Robolectric.buildActivity(FOSSilentDetAct.class, intent).setup().get();
        // an earlier test's capture screen may still report its own refusal: wait for this one
        waitUntil(det::isFinishing);
        // Without a verifiable engine licence the capture screen finishes with the licence-check
        // toast.
        assertEquals("SDK校验失败", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen report no connection and finish.
        shadowOf(cm).setActiveNetworkInfo(null);
        det = Robolectric.buildActivity(FOSSilentDetAct.class, intent).setup().get();
        // Idling runs the queued work, so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(det.isFinishing());
    }

    @Test
    public void idCheckRequestIsSealedAndTheDetailScreenCompares() throws Exception {
        File face = picture(6);
        String orderNo = makeOrder("孙七", "130324200002293218", face);
        byte[] photo = Files.readAllBytes(face.toPath());
        // AuthRequest.build turns the parameters into a request map: terminal id and data type in
        // plain text, the photo as Base64, and the rest sealed in data_content.
        Map<String, Object> request = AuthRequest.build(app, idParams("孙七", photo));
        assertEquals("YOUR_TERMINAL_ID", request.get("terminal_id"));
        assertEquals("json", request.get("data_type"));
        assertArrayEquals(photo, Base64.getDecoder().decode((String) request.get("photo")));
        byte[] sealed = Base64.getDecoder().decode((String) request.get("data_content"));
        // data_content is opened with the public key from the certificate bundled with the stub
        // server.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        try (InputStream in = StubServer.class.getResourceAsStream("elvetia_pub.pem")) {
            cipher.init(Cipher.DECRYPT_MODE, CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey());
        }
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // The sealed bytes are decrypted in 256-byte blocks, the RSA block size the test assumes;
        // for example, 512 sealed bytes give two blocks whose plaintexts are joined.
        for (int off = 0; off < sealed.length; off += 256) {
            plain.write(cipher.doFinal(sealed, off, 256));
        }
        // The plaintext is Base64 of a JSON string; booleans become strings, is_photo says
        // noPhoto, and cer_name, cer_password, photo and data_type don't appear.
        assertEquals("{\"terminal_id\":\"YOUR_TERMINAL_ID\",\"member_id\":\"YOUR_MEMBER_ID\",\"trans_id\":\"1\","
                        + "\"trade_date\":\"20240101120000\",\"id_card\":\"130324200002293218\",\"pre_deal\":\"true\","
                        + "\"is_photo\":\"noPhoto\",\"alivedet\":\"false\",\"id_holder\":\"孙七\"}",
                new String(Base64.getDecoder().decode(plain.toString("UTF-8")), "UTF-8"));

        // Once the order is paid, the list shows it as awaiting compare, and the detail's main
        // button runs the compare directly.
        pay(orderNo);
        VerifyOrderRecordActivity list = records();
        assertEquals("待比对", ((TextView) row(list, orderNo).findViewById(R.id.verify_record_state_tv)).getText().toString());
        click(row(list, orderNo));
        VerifyDetailIncompleteActivity detail = next(list, VerifyDetailIncompleteActivity.class);
        TextView name = detail.findViewById(R.id.verify_detail_incomplete_name_tv);
        waitUntil(() -> "姓名:孙七".equals(name.getText().toString()));
        click(detail.findViewById(R.id.imcomplete_pay_and_verify));
        waitUntil(() -> "比对通过，是同一人".equals(message(ShadowDialog.getLatestDialog())));
        // A passed compare sets AuthenticationState to 1; paidNotice had set it to 9.
        assertEquals(1, order(orderNo).getAuthenticationState());
    }

    // ---- helpers ----

    /** A tap; idling lets ButterKnife take the next tap. */
    private static void click(View view) {
        view.performClick();
        // Idling runs everything the tap posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The id-check parameters as the pay-result screen puts them. */
    private static Map<String, Object> idParams(String name, byte[] photo) {
        // Fixed member, terminal, transaction and date values keep the sealed JSON asserted above
        // stable; photo is raw bytes, and the two flags are booleans.
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", "YOUR_MEMBER_ID");
        map.put("terminal_id", "YOUR_TERMINAL_ID");
        map.put("trans_id", "1");
        map.put("trade_date", "20240101120000");
        map.put("id_card", "130324200002293218");
        map.put("id_holder", name);
        map.put("cer_name", "elvetia_pri.pfx");
        map.put("cer_password", "YOUR_CER_PASSWORD");
        map.put("photo", photo);
        map.put("alivedet", false);
        map.put("pre_deal", true);
        return map;
    }

    /** The order's pay screen, started as the order detail starts it; then paid, by test code only. */
    private static void pay(String orderNo) throws Exception {
        // The pay screen is built for the given order, and the test waits for the amount before
        // tapping pay. paidNotice is then polled until the stub has seen the pay request and has
        // marked the order paid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPayActivity.class).putExtra("orderno", orderNo);
        VerifyPayActivity pay = Robolectric.buildActivity(VerifyPayActivity.class, intent).setup().get();
        TextView money = pay.findViewById(R.id.verify_pay_money_tv);
        waitUntil(() -> "￥ 0.01".equals(money.getText().toString()));
        click(pay.findViewById(R.id.verify_pay_tv));
        waitUntil(() -> paidNotice(orderNo));
    }

    /** The order's row and detail in the list opened from the verification home show the state. */
    private static VerifyDetailActivity recorded(VerifyHomeActivity home, String orderNo, String state) throws Exception {
        click(home.findViewById(R.id.home_verify_record_tv));
        VerifyOrderRecordActivity list = next(home, VerifyOrderRecordActivity.class);
        // The list loads asynchronously; position stays -1 until the order is in its data.
        waitUntil(() -> position(list, orderNo) >= 0);
        View row = row(list, orderNo);
        assertEquals(state, ((TextView) row.findViewById(R.id.verify_record_state_tv)).getText().toString());
        click(row);
        VerifyDetailActivity done = next(list, VerifyDetailActivity.class);
        assertEquals(state, ((TextView) done.findViewById(R.id.verify_detail_state_tv)).getText().toString());
        return done;
    }

    /** The order list opened from the verification home. */
    private VerifyOrderRecordActivity records() throws Exception {
        VerifyHomeActivity home = Robolectric.buildActivity(VerifyHomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_verify_record_tv));
        VerifyOrderRecordActivity list = next(home, VerifyOrderRecordActivity.class);
        // Waits until the list's data holds at least one order.
        waitUntil(() -> !list.data.isEmpty());
        return list;
    }

    private static int position(VerifyOrderRecordActivity list, String orderNo) {
        // Linear search by order number; it returns -1 when the order is absent, and row() then
        // finds no view holder and throws.
        for (int i = 0; i < list.data.size(); i++) {
            if (orderNo.equals(list.data.get(i).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of an order, laid out. */
    private static View row(VerifyOrderRecordActivity list, String orderNo) {
        RecyclerView recycler = list.findViewById(R.id.order_record_recycclerview);
        // Exact 480x20000 specs make the list tall enough that rows far down still get view
        // holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 20000);
        return recycler.findViewHolderForAdapterPosition(position(list, orderNo)).itemView;
    }

    private static String message(Dialog dialog) {
        // Null when there's no dialog or it has no standard message view; otherwise the message
        // text.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static void button(Dialog dialog, int which) {
        // The dialog must be a support-library AlertDialog, or the cast throws.
        click(((android.support.v7.app.AlertDialog) dialog).getButton(which));
    }

    /** Uploads a portrait and creates an order for it, as the user-info screen does. */
    private static String makeOrder(String name, String card, File picture) throws Exception {
        // The upload returns the stored file name, which the new order refers to; blockingFirst
        // waits for each call.
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), picture);
        String stored = NetWorkForUpload.getVerifyUploadFileApi()
                .verifyUploadFileApi(MultipartBody.Part.createFormData("image", picture.getName(), file)).blockingFirst().getData();
        Map<String, String> params = new HashMap<>();
        // Fixed account values; the caller supplies only the name, id number and picture.
        params.put("Token", "YOUR_API_TOKEN");
        params.put("UserId", "u1");
        params.put("UserAccount", "13800000001");
        params.put("AuthenticationUser", name);
        params.put("AuthenticationCardId", card);
        params.put("AuthenticationPhone", "13800000009");
        params.put("AuthenticationFileName", stored);
        // The params are passed through NodeForWXPay.getRequestParams with the method name before
        // being sent; the new order's number is returned.
        return NetWorkForVerify.getInstance().mServiceStore
                .createOrder("CreateOrder", NodeForWXPay.getRequestParams("CreateOrder", params)).blockingFirst().getData().getOrderNo();
    }

    /** WeChat's server would tell the merchant the order was paid; here only the test does. */
    private static boolean paidNotice(String orderNo) {
        // Returns false until the app has asked to pay for this order, so callers can poll it.
        VerifyRoutes.Order order = server.verify.order(orderNo);
        if (order == null || !order.payRequested) {
            return false;
        }
        // IsState 1 and AuthenticationState 9 are the states the result and list screens are then
        // tested against.
        order.IsState = 1;
        order.AuthenticationState = 9;
        order.PaymentTime = "2026-12-17 12:00:00";
        return true;
    }

    /** What WeChat hands WXPayEntryActivity after a successful payment. */
    private static Intent weChatPaid() {
        PayResp resp = new PayResp();
        // errCode 0 marks a successful payment.
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum extra is derived from the same content, version and package values put in
        // the intent, so the three must stay in step.
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", 5);
        return intent;
    }

    /** The activity the given one started last, created with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Polls until the activity has started something, then takes that intent; the class check
        // fails if a different screen opened.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the three input fields without submitting them.
     */
    private static void fill(VerifyUserInfoActivity info, String name, String card, String phone) {
        ((EditText) info.findViewById(R.id.verify_user_info_name_et)).setText(name);
        ((EditText) info.findViewById(R.id.verify_user_info_idcard_et)).setText(card);
        ((EditText) info.findViewById(R.id.verify_user_info_phone_et)).setText(phone);
    }

    /**
     * Taps the portrait. The liveness check runs behind the face engine's licence, which can't be
     * verified here, so the test begins behind it: the camera screen's result, the captured picture,
     * is handed back as FOSSilentDetAct hands it.
     */
    private void capture(VerifyUserInfoActivity info, File picture) throws Exception {
        click(info.findViewById(R.id.verify_user_info_pic_iv));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // Drains the plain started-activity entry for the same start, so next() doesn't see it.
        shadowOf(info).getNextStartedActivity();
        assertEquals(FOSSilentDetAct.class.getName(), request.intent.getComponent().getClassName());
        // The result carries the picture's bytes under image, in the form the capture screen
        // returns.
        Intent captured = new Intent().putExtra("image", Files.readAllBytes(picture.toPath()));
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, captured);
    }

    private static boolean logged(String tag, String text) {
        // True if any message logged under the tag contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static VOrder.DataBean order(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);
        // Reads the order back through the app's own client.
        return NetWorkForVerify.getInstance().mServiceStore
                .getVOrder("GetOrder", NodeForWXPay.getRequestParams("GetOrder", params)).blockingFirst().getData();
    }

    /** A JPEG picture that differs with its seed. */
    private static File picture(int seed) throws Exception {
        BufferedImage image = new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 64; y++) {
                // Red, green and blue each depend on position and seed, mod 256; for example, seed
                // 1 at x=10, y=10 gives red 50, green 40, blue 70, so different seeds give
                // different images.
                image.setRGB(x, y, (x * 5 * seed % 256) << 16 | (y * 4 * seed % 256) << 8 | (seed * 70 % 256));
            }
        }
        // Each call writes a new temp file; the same seed gives the same pixels.
        File file = File.createTempFile("face" + seed, ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
