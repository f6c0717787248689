package lulong.stub;

import static lulong.stub.StubServer.text;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Identity verification (核验): orders and their authentication records (web service on :82),
 * the fee and WeChat pay parameters (:83; no payment notice arrives, so only a test marks an order
 * paid), the portrait upload, and the id check. The id check stands in for the identity record of
 * an ID number: it decrypts the request with the app key's public half and compares the sent photo
 * and name with that number's reference, the portrait and name of the first order ever placed with
 * it, whatever order is being verified.
 */
public final class VerifyRoutes {

    /** One order, in the fields the app reads (GetOrder, GetOrderList). */
    public static final class Order {
        int OrderId;
        int ProjectId = 1;
        String OrderNo;
        double Money;
        public int IsState;
        String UserId;
        String UserAccount;
        public String PaymentTime;
        String OrderTime;
        String AuthenticationTime;
        public int AuthenticationState;
        String AuthenticationUser;
        String AuthenticationCardId;
        String AuthenticationPhone;
        String AuthenticationFileName;
        String Msg;
        transient boolean cancelled;
        public transient boolean payRequested;
    }

    private final StubServer server;
    private final JsonObject seed;
    private final PublicKey appKey;
    private final List<Order> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public VerifyRoutes(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("verify.json");
        try (InputStream in = VerifyRoutes.class.getResourceAsStream("elvetia_pub.pem")) {
            appKey = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.path("/api/Authen/UploadImg", this::upload);
        server.soap("CreateOrder", this::createOrder);
        server.soap("GetOrder", r -> withOrder(r, o -> StubServer.wsReply(0, "", o)));
        server.soap("CancelOrder", r -> withOrder(r, this::cancel));
        server.soap("GetOrderList", this::orderList);
        server.soap("AddAuthenticationRecordStart", r -> withOrder(r, this::recordStart));
        server.soap("AddAuthenticationRecordEnd", r -> withOrder(r, o -> recordEnd(o, r)));
        server.soap("GetPaymentMoney", r -> fee(r.get("ProjectId")) == null
                ? StubServer.wsReply(1, "项目不存在", "") : StubServer.wsReply(0, "", fee(r.get("ProjectId"))));
        server.soap("WeChatPayment", this::weChatPayment);
        server.path("/biology/v5/hdPhotoAuth/", this::idCheck);
    }

    private interface OrderReply {
        Object reply(Order order) throws Exception;
    }

    private Object upload(StubServer.Request r) throws IOException {
        StubServer.Part image = r.files.get("image");
        if (image == null || image.data.length == 0) {
            return StubServer.policeReply("1", "没有收到图片", "");
        }
        return StubServer.policeReply("0", "", server.keep("Authen", image));
    }

    private synchronized Object createOrder(StubServer.Request r) {
        if (!seed.get("token").getAsString().equals(r.get("Token"))) {
            return StubServer.wsReply(1, "令牌无效", "");
        }
        for (String field : new String[]{"UserId", "AuthenticationUser", "AuthenticationCardId", "AuthenticationPhone"}) {
            if (r.get(field).trim().isEmpty()) {
                return StubServer.wsReply(1, "缺少" + field, "");
            }
        }
        if (!portrait(r.get("AuthenticationFileName")).isFile()) {
            return StubServer.wsReply(1, "人像未上传", "");
        }
        Order o = new Order();
        o.OrderId = orders.size() + 1;
        Date now = new Date();
        o.OrderNo = "V" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", o.OrderId);
        o.OrderTime = time(now);
        o.Money = Double.parseDouble(fee("1"));
        o.UserId = r.get("UserId");
        o.UserAccount = r.get("UserAccount");
        o.AuthenticationUser = r.get("AuthenticationUser").trim();
        o.AuthenticationCardId = r.get("AuthenticationCardId").trim();
        o.AuthenticationPhone = r.get("AuthenticationPhone").trim();
        o.AuthenticationFileName = r.get("AuthenticationFileName");
        orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("OrderNo", o.OrderNo);
        return StubServer.wsReply(0, "", data);
    }

    private synchronized Object withOrder(StubServer.Request r, OrderReply then) throws Exception {
        if (!seed.get("token").getAsString().equals(r.get("Token"))) {
            return StubServer.wsReply(1, "令牌无效", "");
        }
        Order o = order(r.get("OrderNo"));
        return o == null ? StubServer.wsReply(1, "订单不存在", "") : then.reply(o);
    }

    private Object cancel(Order o) {
        if (o.IsState != 0) {
            return StubServer.wsReply(1, "已支付的订单不能取消", "");
        }
        o.cancelled = true;
        return StubServer.wsReply(0, "订单已取消", "");
    }

    private synchronized Object orderList(StubServer.Request r) {
        if (!seed.get("token").getAsString().equals(r.get("Token"))) {
            return StubServer.wsReply(1, "令牌无效", new ArrayList<>());
        }
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.cancelled && o.UserId.equals(r.get("UserId"))) {
                mine.add(o);
            }
        }
        return StubServer.wsReply(0, "", mine);
    }

    /** Paid orders not yet verified may start a record; a finished one answers code 1. */
    private Object recordStart(Order o) {
        if (o.IsState != 1) {
            return StubServer.wsReply(2, "订单未支付", "");
        }
        if (o.AuthenticationState == 1 || o.AuthenticationState == 2) {
            return StubServer.wsReply(1, "该订单已完成认证", "");
        }
        o.AuthenticationTime = time(new Date());
        return StubServer.wsReply(0, "", "");
    }

    /** The record's state (1 match, 2 no match, 0 other) and message become the order's. */
    private Object recordEnd(Order o, StubServer.Request r) {
        if (o.AuthenticationTime == null || !r.get("State").matches("[012]")) {
            return StubServer.wsReply(1, o.AuthenticationTime == null ? "认证未开始" : "状态无效", "");
        }
        o.AuthenticationState = Integer.parseInt(r.get("State"));
        o.Msg = r.get("Msg");
        return StubServer.wsReply(0, "", "");
    }

    private synchronized Object weChatPayment(StubServer.Request r) throws Exception {
        String fee = fee(r.get("ProjectId"));
        Order o = order(r.get("OrderNo"));
        if (fee == null || o == null) {
            return StubServer.wsReply(1, fee == null ? "项目不存在" : "订单不存在", "");
        }
        if (o.IsState != 0) {
            return StubServer.wsReply(1, "订单已支付", "");
        }
        if (!r.get("Postage").matches("\\d+(\\.\\d+)?") || new BigDecimal(r.get("Postage")).compareTo(new BigDecimal(fee)) != 0) {
            return StubServer.wsReply(1, "支付金额不符", "");
        }
        JsonObject wechat = seed.getAsJsonObject("wechat");
        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("appid", wechat.get("appid").getAsString());
        pay.put("noncestr", hex(16));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", wechat.get("partnerid").getAsString());
        // The prepay id is made up here from the time and random hex. With WeChat Pay it comes
        // back from WeChat's unified-order call, so WeChat itself never issued this one.
        pay.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hex(10));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=").append(wechat.get("key").getAsString());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        pay.put("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
        o.payRequested = true;
        return StubServer.wsReply(0, "", StubServer.GSON.toJson(pay));
    }

    private synchronized Object idCheck(StubServer.Request r) {
        JsonObject plain;
        try {
            byte[] sealed = Base64.getDecoder().decode(r.get("data_content"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, appKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < sealed.length; off += 256) {
                out.write(cipher.doFinal(sealed, off, Math.min(256, sealed.length - off)));
            }
            String json = new String(Base64.getDecoder().decode(out.toString("UTF-8")), StandardCharsets.UTF_8);
            plain = new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception e) {
            return idFailure("数据解密失败");
        }
        JsonObject ids = seed.getAsJsonObject("idcheck");
        for (String key : new String[]{"member_id", "terminal_id"}) {
            if (!ids.get(key).getAsString().equals(r.get(key)) || !r.get(key).equals(text(plain, key))) {
                return idFailure("商户或终端号不符");
            }
        }
        if (r.get("photo").isEmpty()) {
            return idFailure("缺少照片");
        }
        Order o = null;
        for (Order each : orders) {
            if (each.AuthenticationCardId.equals(text(plain, "id_card"))) {
                o = each;
                break;
            }
        }
        if (o == null) {
            return idFailure("查无此身份证号");
        }
        JsonObject data = new JsonObject();
        if (!o.AuthenticationUser.equals(text(plain, "id_holder"))) {
            data.addProperty("code", "2");
            data.addProperty("desc", "姓名与身份证号不符");
        } else if (samePicture(Base64.getMimeDecoder().decode(r.get("photo")), portrait(o.AuthenticationFileName))) {
            data.addProperty("code", "0");
            data.addProperty("desc", "比对通过，是同一人");
        } else {
            data.addProperty("code", "1");
            data.addProperty("desc", "比对未通过，不是同一人");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject idFailure(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("errorMsg", msg);
        return reply;
    }

    /** Same bytes, or the same picture after re-encoding: same size, pixels close on average. */
    static boolean samePicture(byte[] photo, File stored) {
        try {
            byte[] kept = Files.readAllBytes(stored.toPath());
            if (Arrays.equals(photo, kept)) {
                return true;
            }
            BufferedImage a = ImageIO.read(new ByteArrayInputStream(photo));
            BufferedImage b = ImageIO.read(new ByteArrayInputStream(kept));
            if (a == null || b == null || a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
                return false;
            }
            long diff = 0;
            for (int y = 0; y < a.getHeight(); y++) {
                for (int x = 0; x < a.getWidth(); x++) {
                    int p = a.getRGB(x, y), q = b.getRGB(x, y);
                    for (int shift = 0; shift < 24; shift += 8) {
                        diff += Math.abs((p >> shift & 0xff) - (q >> shift & 0xff));
                    }
                }
            }
            return diff < 12L * 3 * a.getWidth() * a.getHeight();
        } catch (IOException e) {
            return false;
        }
    }

    /** The live order of that number (WeChat never pays here: only a test marks an order paid). */
    public synchronized Order order(String orderNo) {
        for (Order o : orders) {
            if (!o.cancelled && o.OrderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private String fee(String projectId) {
        JsonObject fees = seed.getAsJsonObject("fees");
        return fees.has(projectId) ? fees.get(projectId).getAsString() : null;
    }

    private File portrait(String name) {
        return new File(server.fileDir, "Authen/" + name.replaceAll("[/\\\\]", ""));
    }
    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new java.math.BigInteger(1, b));
    }
}
