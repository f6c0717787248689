package lulong.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The e-bike web services (ops of the .asmx service), seeded from ebike.json: accounts (outlet
 * staff have AccountType 1 or 2, owners 0), owners' identities, vehicles entered at the shops
 * with their random codes, vehicle types, colours and brands (by type Id), outlets and filings.
 */
final class EbikeRoutes {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final StubServer server;
    private final Random random = new Random();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, JsonObject> owners = new ConcurrentHashMap<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private final List<JsonObject> filings = new ArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final JsonObject seed;
    private int nextId = 1000;

    EbikeRoutes(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("ebike.json");
        for (JsonElement e : seed.getAsJsonArray("accounts")) accounts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("owners")) owners.put(str(e.getAsJsonObject(), "UserId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("vehicles")) vehicles.add(e.getAsJsonObject());
        // Seed filings are dated DaysAgo days before the server starts; their photos are one kept picture.
        String photo = server.keep("ebike", new StubServer.Part("seed.png", Base64.getDecoder().decode(str(seed, "photo"))));
        for (JsonElement e : seed.getAsJsonArray("filings")) {
            JsonObject f = e.getAsJsonObject();
            Date day = new Date(System.currentTimeMillis() - f.get("DaysAgo").getAsLong() * 86400000L);
            f.addProperty("RegisterTime", format(DAY, day) + " " + str(f, "Time"));
            f.addProperty("VehicleImg", photo);
            f.addProperty("VehicleBuyCertificateImg", photo);
            filings.add(f);
        }

        server.soap("LoginByAccount", this::login);
        server.soap("IsExistUserByPhone", r -> {
            JsonObject user = account("Phone", r.get("Phone"));
            return user == null ? StubServer.wsReply(10006, "该用户不存在", null) : StubServer.wsReply(0, "", idOf(user));
        });
        server.soap("Logout", r -> {
            JsonObject user = account("UserId", r.get("UserId"));
            if (user == null) return StubServer.wsReply(1, "用户不存在", null);
            tokens.values().removeIf(r.get("UserId")::equals);
            return StubServer.wsReply(0, "已注销", null);
        });
        server.soap("Registered", this::register);
        server.soap("RegisteredV2", this::register);
        server.soap("GetUserOwnerInfo", this::ownerInfo);
        server.soap("UpDataUserOwnerInfo", this::saveOwnerInfo);
        server.soap("GetFilingVehicleByRandomCode", this::vehicleByRandomCode);
        server.soap("GetVehicleType", r -> StubServer.wsReply(0, "", seed.getAsJsonArray("types")));
        server.soap("GetVehicleColor", r -> StubServer.wsReply(0, "", seed.getAsJsonArray("colors")));
        server.soap("GetVehicleBrand", r -> {
            JsonArray brands = seed.getAsJsonObject("brands").getAsJsonArray(r.get("Id"));
            return StubServer.wsReply(0, "", brands == null ? new JsonArray() : brands);
        });
        server.soap("UploadImage", this::upload);
        server.soap("FilingVehicleFullFromInstall", this::file);
        server.soap("BandChip", this::bindChip);
        server.soap("GetFilingVehicleListFromDepAndOutlets", this::records);
        server.soap("GetVehicleFiling", r -> {
            JsonObject f = find(filings, "FilingId", r.get("FilingId"));
            return f == null ? StubServer.wsReply(1, "备案不存在", null) : StubServer.wsReply(0, "", detail(f));
        });
    }

    // ---- accounts ----

    private Object login(StubServer.Request r) {
        String name = r.get("UserName");
        JsonObject user = account("Account", name);
        if (user == null) user = account("Phone", name);
        if (user == null || !str(user, "Password").equals(r.get("Password"))) {
            return StubServer.wsReply(1, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "UserId"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"UserId", "Nickname", "Account", "Phone"}) data.addProperty(key, str(user, key));
        data.addProperty("HeadPortrait", "");
        data.addProperty("VehicleId", "");
        data.add("AccountType", user.get("AccountType"));
        JsonObject reply = StubServer.wsReply(0, "登录成功", data);
        reply.addProperty("Token", token);
        return reply;
    }

    /** A new owner account (AccountType 0) for a phone not yet known; Data carries its UserId. */
    private Object register(StubServer.Request r) {
        String phone = r.get("Phone");
        if (!phone.matches("1[3-9]\\d{9}") || r.get("Password").length() < 6) {
            return StubServer.wsReply(1, "手机号或密码有误", null);
        }
        synchronized (accounts) {
            if (account("Phone", phone) != null) return StubServer.wsReply(1, "该手机号已注册", null);
            JsonObject user = new JsonObject();
            user.addProperty("UserId", "u" + (nextId++));
            user.addProperty("Account", phone);
            user.addProperty("Phone", phone);
            user.addProperty("Nickname", phone);
            user.addProperty("Password", r.get("Password"));
            user.addProperty("AccountType", 0);
            accounts.add(user);
            return StubServer.wsReply(0, "注册成功", idOf(user));
        }
    }

    private JsonObject account(String key, String value) {
        synchronized (accounts) {
            return find(accounts, key, value);
        }
    }

    private static JsonObject idOf(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("UserId", str(user, "UserId"));
        return data;
    }

    /** The user a request's Token belongs to, or null when it is not a live session. */
    private String session(StubServer.Request r) {
        return tokens.get(r.get("Token"));
    }

    // ---- owner identity ----

    private Object ownerInfo(StubServer.Request r) {
        String id = r.get("OwnerUserId");
        if (account("UserId", id) == null) return StubServer.wsReply(1, "用户不存在", null);
        JsonObject info = owners.get(id);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("UserId", id);
            info.addProperty("RealName", "");
        }
        return StubServer.wsReply(0, "", info);
    }

    private Object saveOwnerInfo(StubServer.Request r) {
        if (session(r) == null) return StubServer.wsReply(10001, "登录已失效，请重新登录", null);
        JsonObject data = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        String owner = str(data, "OwnerUserId");
        if (account("UserId", owner) == null) return StubServer.wsReply(1, "车主不存在", null);
        for (String key : new String[]{"RealName", "IdentityID", "Phone", "LinkAddress", "IdentityPositiveImg", "IdentityNegativeImg"}) {
            if (str(data, key).isEmpty()) return StubServer.wsReply(1, "车主信息不完整: " + key, null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("UserId", owner);
        info.addProperty("UserOwnerInfoId", "o" + owner);
        for (String key : new String[]{"RealName", "IdentityID", "Phone", "LinkAddress", "IdentityPositiveImg", "IdentityNegativeImg"}) {
            info.addProperty(key, str(data, key));
        }
        info.addProperty("IdentityIDType", data.get("IdentityIDType").getAsInt());
        owners.put(owner, info);
        return StubServer.wsReply(0, "车主信息保存成功", null);
    }

    // ---- vehicles and filings ----

    private Object vehicleByRandomCode(StubServer.Request r) {
        JsonObject v;
        synchronized (vehicles) {
            v = find(vehicles, "RandomCode", r.get("RandomCode"));
        }
        if (v == null || v.has("Filed")) return StubServer.wsReply(1, "随机码无效或车辆已备案", null);
        JsonObject data = v.deepCopy();
        data.remove("RandomCode");
        data.addProperty("UserId", r.get("OwnerUserId"));
        names(data);
        return StubServer.wsReply(0, "", data);
    }

    private Object upload(StubServer.Request r) throws Exception {
        if (session(r) == null) return StubServer.wsReply(10001, "登录已失效，请重新登录", null);
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(r.get("ImgIn"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return StubServer.wsReply(1, "图片格式错误", null);
        return StubServer.wsReply(0, "上传成功", server.keep("ebike", new StubServer.Part("vehicle.jpg", bytes)));
    }

    /**
     * Files a vehicle for an owner: FilingId 0 is a new vehicle, otherwise the vehicle entered at
     * the shop under that FilingId. The proof of purchase and the side photo are required.
     */
    private Object file(StubServer.Request r) {
        String operator = session(r);
        if (operator == null) return StubServer.wsReply(10001, "登录已失效，请重新登录", null);
        JsonObject data = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        if (account("UserId", str(data, "OwnerUserId")) == null) return StubServer.wsReply(1, "车主不存在", null);
        if (str(data, "VehicleBuyCertificateImg").isEmpty()) return StubServer.wsReply(1, "请上传购车凭证", null);
        if (str(data, "VehicleImg").isEmpty()) return StubServer.wsReply(1, "请上传车辆侧面照片", null);
        if (str(data, "VehicleCode").isEmpty()) return StubServer.wsReply(1, "请填写车架号", null);
        synchronized (filings) {
            if (find(filings, "VehicleCode", str(data, "VehicleCode")) != null) return StubServer.wsReply(1, "该车辆已备案", null);
            JsonObject filing = data.deepCopy();
            if (!"0".equals(str(data, "FilingId"))) {
                JsonObject v;
                synchronized (vehicles) {
                    v = find(vehicles, "FilingId", str(data, "FilingId"));
                    if (v == null || v.has("Filed")) return StubServer.wsReply(1, "车辆不存在或已备案", null);
                    v.addProperty("Filed", true);
                }
                filing.addProperty("RandomCode", str(v, "RandomCode"));
            } else {
                filing.addProperty("FilingId", String.valueOf(nextId++));
                filing.addProperty("VehicleId", String.valueOf(nextId++));
                filing.addProperty("RandomCode", String.valueOf(100000 + random.nextInt(900000)));
            }
            filing.addProperty("UserId", operator);
            filing.addProperty("RegisterTime", format(TIME, new Date()));
            filing.addProperty("DeviceCode", "");
            filings.add(filing);
            return StubServer.wsReply(0, "备案成功", detail(filing));
        }
    }

    private Object bindChip(StubServer.Request r) {
        if (session(r) == null) return StubServer.wsReply(10001, "登录已失效，请重新登录", null);
        JsonObject data = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        String chip = str(data, "ChipCode");
        synchronized (filings) {
            JsonObject filing = find(filings, "VehicleCode", str(data, "VehicleCode"));
            if (filing == null) return StubServer.wsReply(1, "车辆未备案", null);
            if (!str(filing, "DeviceCode").isEmpty()) return StubServer.wsReply(1, "该车辆已绑定芯片", null);
            if (chip.isEmpty() || find(filings, "DeviceCode", chip) != null) return StubServer.wsReply(1, "芯片ID无效或已被绑定", null);
            filing.addProperty("DeviceCode", chip);
            filing.addProperty("ChipPhone", str(data, "Phone"));
            return StubServer.wsReply(0, "绑定成功", null);
        }
    }

    /** One page of the filings the operator made on Date, newest first. */
    private Object records(StubServer.Request r) {
        JsonObject q = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        int index = Math.max(1, Integer.parseInt(str(q, "PageIndex")));
        int size = Math.max(1, Integer.parseInt(str(q, "PageSize")));
        List<JsonObject> day = new ArrayList<>();
        synchronized (filings) {
            for (JsonObject f : filings) {
                if (str(f, "UserId").equals(str(q, "UserId")) && str(f, "RegisterTime").startsWith(str(q, "Date"))) day.add(f);
            }
        }
        day.sort((a, b) -> str(b, "RegisterTime").compareTo(str(a, "RegisterTime")));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(day.size(), index * size); i++) {
            JsonObject f = day.get(i), row = new JsonObject();
            for (String key : new String[]{"FilingId", "VehicleCode", "RegisterTime", "DeviceCode"}) row.addProperty(key, str(f, key));
            row.addProperty("OwnerName", str(ownerOf(f), "RealName"));
            row.addProperty("IsBindChip", !str(f, "DeviceCode").isEmpty());
            rows.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("PageIndex", index);
        page.addProperty("PageSize", size);
        page.addProperty("TotalCount", day.size());
        page.add("DataList", rows);
        return StubServer.wsReply(0, "", page);
    }

    /** A filing as the detail screens read it: names, owner, outlet and photo addresses. */
    private JsonObject detail(JsonObject f) {
        JsonObject d = f.deepCopy();
        for (String key : new String[]{"VehicleType", "VehicleBrand", "VehicleColor", "IdentityIDType_Proxy"}) {
            d.addProperty(key, num(f, key));
        }
        names(d);
        JsonObject owner = ownerOf(f);
        for (String key : new String[]{"RealName", "Phone", "IdentityID"}) d.addProperty(key, str(owner, key));
        JsonObject operator = account("UserId", str(f, "UserId"));
        JsonObject outlet = operator == null ? null : find(list(seed.getAsJsonArray("outlets")), "Id", str(operator, "OutletsId"));
        d.addProperty("OutletsName", outlet == null ? "" : str(outlet, "Name"));
        d.addProperty("IsBindChip", !str(f, "DeviceCode").isEmpty());
        String[][] photos = {{"VehicleImg", "VehicleImgUrl"}, {"VehicleImg1", "VehicleImg1Url"}, {"VehicleImg2", "VehicleImg2Url"},
                {"VehicleImg3", "VehicleImg3Url"}, {"VehicleImg4", "VehicleImg4Url"}, {"VehicleBuyCertificateImg", "VehicleBuyCertificateImgUrl"},
                {"IdentityPositiveImg_Proxy", "IdentityPositiveImg_ProxyUrl"}, {"IdentityNegativeImg_Proxy", "IdentityNegativeImg_ProxyUrl"}};
        for (String[] p : photos) {
            d.remove(p[0]);
            d.addProperty(p[1], str(f, p[0]).isEmpty() ? "" : server.address() + "/file/ebike/" + str(f, p[0]));
        }
        return d;
    }

    private JsonObject ownerOf(JsonObject filing) {
        JsonObject owner = owners.get(str(filing, "OwnerUserId"));
        return owner == null ? new JsonObject() : owner;
    }

    /** Adds VehicleTypeName, VehicleBrandName and VehicleColorName for the codes in row. */
    private void names(JsonObject row) {
        row.addProperty("VehicleTypeName", itemName(seed.getAsJsonArray("types"), str(row, "VehicleType")));
        JsonArray brands = seed.getAsJsonObject("brands").getAsJsonArray(str(row, "VehicleType"));
        row.addProperty("VehicleBrandName", brands == null ? "" : itemName(brands, str(row, "VehicleBrand")));
        row.addProperty("VehicleColorName", itemName(seed.getAsJsonArray("colors"), str(row, "VehicleColor")));
    }

    private static String itemName(JsonArray items, String code) {
        JsonObject item = find(list(items), "ItemCode", code);
        return item == null ? "" : str(item, "ItemName");
    }

    // ---- helpers ----

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (!value.isEmpty() && value.equals(str(row, key))) return row;
        }
        return null;
    }

    /** A member as text ("" when absent or null). */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
