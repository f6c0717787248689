/*
 * Checks the three reply converters against envelopes that the stub server builds. Each test wraps
 * a canned body in a ResponseBody and runs it through the converter chosen for its reply kind. It
 * then asserts either the parsed object or the ApiException's code and message. The two convert
 * overloads choose the converter and the charset, and assertRefused wraps convert so that a body
 * which parses without throwing fails the test. The only state the tests share is one Gson
 * instance.
 */
package torlaza.lulong.messenger.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import lulong.stub.StubServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import torlaza.lulong.messenger.power.bean.User;
import torlaza.lulong.messenger.power.electromobile.net.ApiException;
import torlaza.lulong.messenger.power.electromobile.net.HttpStatusForWS;
import torlaza.lulong.messenger.power.electromobile.net.RxGsonResponseBodyConverterForWS;
import torlaza.lulong.messenger.power.net.RxGsonResponseBodyConverter;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;
import torlaza.lulong.messenger.power.wristbands.net.WRxGsonResponseBodyConverter;

/** The first commit's reply converters read the stub server's envelopes by their rules. */
@RunWith(RobolectricTestRunner.class)
public class ConverterRulesTest {

    /**
     * A single Gson serves every converter and also builds the fixture beans and the wristband
     * JSON, so fixtures and parsing use one instance.
     */
    private static final Gson GSON = new Gson();

    /**
     * Uses UTF-8, the charset every test uses except the charset test.
     */
    private static <T> T convert(Class<T> type, String body, boolean ws) throws Exception {
        return convert(type, body, ws, "utf-8");
    }

    private static <T> T convert(Class<T> type, String body, boolean ws, String charset) throws Exception {
        TypeAdapter<T> adapter = GSON.getAdapter(type);
        // The converter follows the reply kind. When ws is set, the web-service converter is used
        // whatever the type. Otherwise WLogin gets the wristband converter and every other type
        // gets the police converter.
        Converter<ResponseBody, T> converter = ws ? new RxGsonResponseBodyConverterForWS<>(GSON, adapter)
                : type == WLogin.class ? new WRxGsonResponseBodyConverter<>(GSON, adapter)
                : new RxGsonResponseBodyConverter<>(GSON, adapter);
        // The media type declares the given charset, and ResponseBody.create encodes the string in
        // that charset, so the charset test can send real GBK bytes.
        return converter.convert(ResponseBody.create(MediaType.parse("text/xml; charset=" + charset), body));
    }

    /**
     * Passes only when conversion throws ApiException with the expected code and message. Any
     * other exception propagates and errors the test. A normal return reaches fail, which names
     * the body.
     */
    private static void assertRefused(Class<?> type, String body, boolean ws, String code, String message) throws Exception {
        try {
            convert(type, body, ws);
            fail("passed: " + body);
        } catch (ApiException e) {
            assertEquals(code, e.getCode());
            assertEquals(message, e.getErrmsg());
        }
    }

    @Test
    public void policeReplyPassesOnlyOnCodeZeroOrTakenAccount() throws Exception {
        // A data bean holding only UserID and Phone is enough, because only the user ID is checked
        // after conversion.
        User.DataBean data = GSON.fromJson("{\"UserID\":\"u1\",\"Phone\":\"13800000000\"}", User.DataBean.class);
        User user = convert(User.class, StubServer.policeText(StubServer.policeReply("0", "", data)), false);
        assertEquals("u1", user.getData().getUserID());

        // Code 1 with the message 帐号已存在 is let through as a normal reply instead of being refused,
        // so the caller reads code 1 itself.
        User taken = convert(User.class, StubServer.policeText(StubServer.policeReply("1", "帐号已存在", null)), false);
        assertEquals("1", taken.getCode());

        // The same code 1 with another message is refused, and so is that message with code 2, so
        // the pass depends on code and message together.
        assertRefused(User.class, StubServer.policeText(StubServer.policeReply("1", "密码错误", null)), false, "1", "密码错误");
        assertRefused(User.class, StubServer.policeText(StubServer.policeReply("2", "帐号已存在", null)), false, "2", "帐号已存在");
    }

    @Test
    public void webServiceReplyPassesOnCodeZeroAndTheFiveExceptions() throws Exception {
        // Code 0 passes; here the method is Login.
        assertEquals(0, convert(HttpStatusForWS.class, StubServer.soapText("Login", StubServer.wsReply(0, "ok", null)), true).getCode());
        // Each pair is a SOAP method name and the nonzero code that method may return without
        // being refused. The code is parsed to an int before it is put in the reply.
        String[][] tolerated = {{"IsExistUserByPhone", "10006"}, {"MyVehicleList", "1"}, {"GetPolicy", "10006"},
                {"AddAuthenticationRecordStart", "1"}, {"GetOrderList", "7"}};
        for (String[] t : tolerated) {
            int code = Integer.parseInt(t[1]);
            HttpStatusForWS status = convert(HttpStatusForWS.class, StubServer.soapText(t[0], StubServer.wsReply(code, "m", new ArrayList<>())), true);
            // The method name is the assertion message, so a failing pair names itself.
            assertEquals(t[0], code, status.getCode());
        }
        // The exceptions hold per method only. GetPolicy is refused on code 1 and MyVehicleList on
        // 10006, even though each of those codes passes for another method. Login is refused on 3.
        assertRefused(HttpStatusForWS.class, StubServer.soapText("GetPolicy", StubServer.wsReply(1, "无权限", null)), true, "1", "无权限");
        assertRefused(HttpStatusForWS.class, StubServer.soapText("MyVehicleList", StubServer.wsReply(10006, "无车辆", null)), true, "10006", "无车辆");
        assertRefused(HttpStatusForWS.class, StubServer.soapText("Login", StubServer.wsReply(3, "密码错误", null)), true, "3", "密码错误");
    }

    @Test
    public void wristbandReplyPassesOnlyOnCodeZero() throws Exception {
        // Only DeviceId and Battery are set, and Battery 80 is the value read back.
        WLogin.DataBean device = GSON.fromJson("{\"DeviceId\":7,\"Battery\":80}", WLogin.DataBean.class);
        // The wristband envelope goes in as plain Gson JSON, unlike the police and web-service
        // replies, which go through the stub's text wrappers.
        WLogin login = convert(WLogin.class, GSON.toJson(StubServer.wristbandReply(0, "", device)), false);
        assertEquals(80, login.getData().getBattery());
        // Code 1 is refused here with its message carried into the exception, whereas the police
        // converter passes code 1 when the message is 帐号已存在.
        assertRefused(WLogin.class, GSON.toJson(StubServer.wristbandReply(1, "用户不存在", null)), false, "1", "用户不存在");
    }

    @Test
    public void repliesAreReadInTheCharsetTheyDeclare() throws Exception {
        // Each reply kind is sent as GBK bytes. The Chinese message or device name comes back
        // intact only if the converter decodes with the declared charset rather than with UTF-8.
        User taken = convert(User.class, StubServer.policeText(StubServer.policeReply("1", "帐号已存在", null)), false, "GBK");
        assertEquals("帐号已存在", taken.getErrmsg());
        assertEquals("登录成功", convert(HttpStatusForWS.class, StubServer.soapText("Login", StubServer.wsReply(0, "登录成功", null)), true, "GBK").getMsg());
        WLogin.DataBean device = GSON.fromJson("{\"DeviceName\":\"老人手环\"}", WLogin.DataBean.class);
        assertEquals("老人手环", convert(WLogin.class, GSON.toJson(StubServer.wristbandReply(0, "", device)), false, "GBK").getData().getDeviceName());
    }
}
