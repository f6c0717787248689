package lulong.stub;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SMS service (/COMMONSERVICE/COMMONSERVICES.ASMX, SOAP ops SendIdentifyCodeMsg and
 * ValidateIdentifyCode, properties phone and number): sending makes a random 6-digit code for the
 * phone and prints it instead of texting it; validating checks the code against the last one sent.
 */
public final class SmsRoutes {

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private final Random random = new Random();

    SmsRoutes(StubServer server) {
        server.soap("SendIdentifyCodeMsg", r -> {
            String phone = r.get("phone");
            if (!phone.matches("1\\d{10}")) return "result=1&description=手机号码格式错误";
            String code = String.valueOf(100000 + random.nextInt(900000));
            CODES.put(phone, code);
            System.out.println("SMS to " + phone + ": 验证码 " + code);
            return "result=0&description=发送短信成功";
        });
        server.soap("ValidateIdentifyCode", r -> {
            String code = CODES.get(r.get("phone"));
            boolean ok = code != null && code.equals(r.get("number"));
            if (ok) CODES.remove(r.get("phone"));
            return "{\"ret\":\"" + (ok ? "0" : "1") + "\"}";
        });
    }

    /** The last code sent to the phone and not yet used (for tests; the app never reads it). */
    public static String lastCode(String phone) {
        return CODES.get(phone);
    }
}
