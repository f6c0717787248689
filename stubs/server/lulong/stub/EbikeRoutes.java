package lulong.stub;

import static lulong.stub.StubServer.slice;
import static lulong.stub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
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
 * with their random codes, vehicle types, colours and brands (by type Id), outlets and filings;
 * for owners also their sessions, vehicles' positions and alarms, policies and loss reports.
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
    private final Map<String, List<JsonObject>> tracks = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> alarms = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> fences = new ConcurrentHashMap<>();
    private final List<JsonObject> losses = new ArrayList<>();

    EbikeRoutes(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("ebike.json");
        for (JsonElement e : seed.getAsJsonArray("accounts")) accounts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("owners")) owners.put(text(e.getAsJsonObject(), "UserId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("vehicles")) vehicles.add(e.getAsJsonObject());
        // Seed filings are dated DaysAgo days before the server starts; their photos are one kept picture.
        String photo = server.keep("ebike", new StubServer.Part("seed.png", Base64.getDecoder().decode(text(seed, "photo"))));
        for (JsonElement e : seed.getAsJsonArray("filings")) {
            JsonObject f = e.getAsJsonObject();
            Date day = new Date(System.currentTimeMillis() - f.get("DaysAgo").getAsLong() * 86400000L);
            f.addProperty("RegisterTime", format(DAY, day) + " " + text(f, "Time"));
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
        ownerRoutes();
        appRoutes();
    }

    // ---- accounts ----

    private Object login(StubServer.Request r) {
        String name = r.get("UserName");
        JsonObject user = account("Account", name);
        if (user == null) user = account("Phone", name);
        if (user == null || !text(user, "Password").equals(r.get("Password"))) {
            return StubServer.wsReply(1, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user, "UserId"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"UserId", "Nickname", "Account", "Phone"}) data.addProperty(key, text(user, key));
        data.addProperty("HeadPortrait", "");
        data.addProperty("VehicleId", text(user, "VehicleId"));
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
        data.addProperty("UserId", text(user, "UserId"));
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
        String owner = text(data, "OwnerUserId");
        if (account("UserId", owner) == null) return StubServer.wsReply(1, "车主不存在", null);
        for (String key : new String[]{"RealName", "IdentityID", "Phone", "LinkAddress", "IdentityPositiveImg", "IdentityNegativeImg"}) {
            if (text(data, key).isEmpty()) return StubServer.wsReply(1, "车主信息不完整: " + key, null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("UserId", owner);
        info.addProperty("UserOwnerInfoId", "o" + owner);
        for (String key : new String[]{"RealName", "IdentityID", "Phone", "LinkAddress", "IdentityPositiveImg", "IdentityNegativeImg"}) {
            info.addProperty(key, text(data, key));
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
        if (account("UserId", text(data, "OwnerUserId")) == null) return StubServer.wsReply(1, "车主不存在", null);
        if (text(data, "VehicleBuyCertificateImg").isEmpty()) return StubServer.wsReply(1, "请上传购车凭证", null);
        if (text(data, "VehicleImg").isEmpty()) return StubServer.wsReply(1, "请上传车辆侧面照片", null);
        if (text(data, "VehicleCode").isEmpty()) return StubServer.wsReply(1, "请填写车架号", null);
        synchronized (filings) {
            if (find(filings, "VehicleCode", text(data, "VehicleCode")) != null) return StubServer.wsReply(1, "该车辆已备案", null);
            JsonObject filing = data.deepCopy();
            if (!"0".equals(text(data, "FilingId"))) {
                JsonObject v;
                synchronized (vehicles) {
                    v = find(vehicles, "FilingId", text(data, "FilingId"));
                    if (v == null || v.has("Filed")) return StubServer.wsReply(1, "车辆不存在或已备案", null);
                    v.addProperty("Filed", true);
                }
                filing.addProperty("RandomCode", text(v, "RandomCode"));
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
        String chip = text(data, "ChipCode");
        synchronized (filings) {
            JsonObject filing = find(filings, "VehicleCode", text(data, "VehicleCode"));
            if (filing == null) return StubServer.wsReply(1, "车辆未备案", null);
            if (!text(filing, "DeviceCode").isEmpty()) return StubServer.wsReply(1, "该车辆已绑定芯片", null);
            if (chip.isEmpty() || find(filings, "DeviceCode", chip) != null) return StubServer.wsReply(1, "芯片ID无效或已被绑定", null);
            filing.addProperty("DeviceCode", chip);
            filing.addProperty("ChipPhone", text(data, "Phone"));
            return StubServer.wsReply(0, "绑定成功", null);
        }
    }

    /** One page of the filings the operator made on Date, newest first. */
    private Object records(StubServer.Request r) {
        JsonObject q = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        int index = Math.max(1, Integer.parseInt(text(q, "PageIndex")));
        int size = Math.max(1, Integer.parseInt(text(q, "PageSize")));
        List<JsonObject> day = new ArrayList<>();
        synchronized (filings) {
            for (JsonObject f : filings) {
                if (text(f, "UserId").equals(text(q, "UserId")) && text(f, "RegisterTime").startsWith(text(q, "Date"))) day.add(f);
            }
        }
        day.sort((a, b) -> text(b, "RegisterTime").compareTo(text(a, "RegisterTime")));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(day.size(), index * size); i++) {
            JsonObject f = day.get(i), row = new JsonObject();
            for (String key : new String[]{"FilingId", "VehicleCode", "RegisterTime", "DeviceCode"}) row.addProperty(key, text(f, key));
            row.addProperty("OwnerName", text(ownerOf(f), "RealName"));
            row.addProperty("IsBindChip", !text(f, "DeviceCode").isEmpty());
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
        for (String key : new String[]{"RealName", "Phone", "IdentityID"}) d.addProperty(key, text(owner, key));
        JsonObject operator = account("UserId", text(f, "UserId"));
        JsonObject outlet = operator == null ? null : find(list(seed.getAsJsonArray("outlets")), "Id", text(operator, "OutletsId"));
        d.addProperty("OutletsName", outlet == null ? "" : text(outlet, "Name"));
        d.addProperty("IsBindChip", !text(f, "DeviceCode").isEmpty());
        String[][] photos = {{"VehicleImg", "VehicleImgUrl"}, {"VehicleImg1", "VehicleImg1Url"}, {"VehicleImg2", "VehicleImg2Url"},
                {"VehicleImg3", "VehicleImg3Url"}, {"VehicleImg4", "VehicleImg4Url"}, {"VehicleBuyCertificateImg", "VehicleBuyCertificateImgUrl"},
                {"IdentityPositiveImg_Proxy", "IdentityPositiveImg_ProxyUrl"}, {"IdentityNegativeImg_Proxy", "IdentityNegativeImg_ProxyUrl"}};
        for (String[] p : photos) {
            d.remove(p[0]);
            d.addProperty(p[1], text(f, p[0]).isEmpty() ? "" : server.address() + "/file/ebike/" + text(f, p[0]));
        }
        return d;
    }

    private JsonObject ownerOf(JsonObject filing) {
        JsonObject owner = owners.get(text(filing, "OwnerUserId"));
        return owner == null ? new JsonObject() : owner;
    }

    /** Adds VehicleTypeName, VehicleBrandName and VehicleColorName for the codes in row. */
    private void names(JsonObject row) {
        row.addProperty("VehicleTypeName", itemName(seed.getAsJsonArray("types"), text(row, "VehicleType")));
        JsonArray brands = seed.getAsJsonObject("brands").getAsJsonArray(text(row, "VehicleType"));
        row.addProperty("VehicleBrandName", brands == null ? "" : itemName(brands, text(row, "VehicleBrand")));
        row.addProperty("VehicleColorName", itemName(seed.getAsJsonArray("colors"), text(row, "VehicleColor")));
    }

    private static String itemName(JsonArray items, String code) {
        JsonObject item = find(list(items), "ItemCode", code);
        return item == null ? "" : text(item, "ItemName");
    }

    // ---- owners: their vehicles, positions, alarms, fences, loss reports, policies; outlets ----

    /** An op of a logged-in owner (its Token a live session); a UserId it names must be that owner. */
    private interface OwnerHandler {
        Object handle(StubServer.Request r, String user) throws Exception;
    }

    /** An op on one of the session owner's vehicles, named by VehicleId. */
    private interface VehicleHandler {
        Object handle(StubServer.Request r, String user, JsonObject vehicle) throws Exception;
    }

    private void owner(String op, OwnerHandler h) {
        server.soap(op, r -> {
            String user = session(r);
            if (user == null) return StubServer.wsReply(10001, "登录已失效，请重新登录", null);
            if (r.params.containsKey("UserId") && !user.equals(r.get("UserId"))) return StubServer.wsReply(1, "无权操作", null);
            return h.handle(r, user);
        });
    }

    private void vehicleOp(String op, VehicleHandler h) {
        owner(op, (r, user) -> {
            JsonObject v = ownVehicle(user, r.get("VehicleId"));
            return v == null ? StubServer.wsReply(1, "车辆不存在", null) : h.handle(r, user, v);
        });
    }

    /**
     * Seeds (tracks and alarms by VehicleId: [DaysAgo, time, ...] rows dated from the server's
     * start; policies by VehicleId; loss reports; owners' sessions) and the owner ops.
     */
    private void ownerRoutes() {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tokens").entrySet()) tokens.put(e.getKey(), e.getValue().getAsString());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tracks").entrySet()) {
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                JsonArray a = p.getAsJsonArray();
                JsonObject point = new JsonObject();
                point.addProperty("PositionId", points.size() + 1);
                point.addProperty("latitude", a.get(2).getAsString());
                point.addProperty("longitude", a.get(3).getAsString());
                point.addProperty("LocationTime", daysAgo(a.get(0).getAsLong()) + " " + a.get(1).getAsString());
                points.add(point);
            }
            tracks.put(e.getKey(), points);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("alarms").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                JsonArray a = p.getAsJsonArray();
                JsonObject alarm = new JsonObject();
                alarm.addProperty("WarningMsg", a.get(2).getAsString());
                alarm.addProperty("ReceivingTime", daysAgo(a.get(0).getAsLong()) + " " + a.get(1).getAsString());
                alarm.add("Latitude", a.get(3));
                alarm.add("Longitude", a.get(4));
                rows.add(alarm);
            }
            alarms.put(e.getKey(), rows);
        }
        losses.addAll(list(seed.getAsJsonArray("losses")));

        owner("MyVehicleList", (r, user) -> {
            JsonArray rows = vehicleRows(user, false);
            // No vehicle is Code 1, which the app takes as a message, not an error.
            return rows.size() == 0 ? StubServer.wsReply(1, "暂无车辆，请添加新车", rows) : StubServer.wsReply(0, "", rows);
        });
        owner("VehicleList", (r, user) -> StubServer.wsReply(0, "", vehicleRows(user, true)));
        owner("CanReportLossVehicleList", (r, user) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject v : ownVehicles(user)) if (canReport(v)) rows.add(vehicleRow(v));
            return StubServer.wsReply(0, "", rows);
        });
        vehicleOp("SetDefaultVehicle", (r, user, v) -> {
            if (text(v, "DeviceCode").isEmpty()) return StubServer.wsReply(1, "该车辆未安装定位设备", null);
            account("UserId", user).addProperty("VehicleId", text(v, "VehicleId"));
            return StubServer.wsReply(0, "默认车辆设置成功", null);
        });
        vehicleOp("DeleteVehicle", (r, user, v) -> {
            if (!text(v, "DeviceCode").isEmpty()) return StubServer.wsReply(1, "该车辆已绑定定位设备，无法删除", null);
            v.addProperty("Deleted", true);
            return StubServer.wsReply(0, "删除成功", null);
        });
        owner("BindingVehicle", this::bindVehicle);
        server.soap("GetFilingVehicleByFilingId", r -> {
            JsonObject f, v;
            synchronized (filings) {
                f = find(filings, "FilingId", r.get("FilingId"));
            }
            if (f != null) return StubServer.wsReply(0, "", detail(f));
            synchronized (vehicles) {
                v = find(vehicles, "FilingId", r.get("FilingId"));
            }
            if (v == null) return StubServer.wsReply(1, "备案不存在", null);
            JsonObject data = v.deepCopy();
            names(data);
            return StubServer.wsReply(0, "", data);
        });

        vehicleOp("VehiclePosition", (r, user, v) -> {
            String day = r.get("Date");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) return StubServer.wsReply(1, "日期格式错误", null);
            JsonArray rows = new JsonArray();
            for (JsonObject p : sorted(tracks.get(text(v, "VehicleId")), "LocationTime", day)) rows.add(p);
            return StubServer.wsReply(0, "", rows);
        });
        vehicleOp("GetVehiclelAlarmStatistics", (r, user, v) -> {
            YearMonth month = month(r.get("Date"));
            if (month == null) return StubServer.wsReply(1, "日期格式错误", null);
            int[] perDay = new int[month.lengthOfMonth()];
            int[] counts = new int[4];
            List<String> kinds = java.util.Arrays.asList("震动报警", "断电报警", "超速报警", "越界报警");
            List<JsonObject> rows = sorted(alarms.get(text(v, "VehicleId")), "ReceivingTime", month.toString());
            for (JsonObject a : rows) {
                perDay[Integer.parseInt(text(a, "ReceivingTime").substring(8, 10)) - 1]++;
                int kind = kinds.indexOf(text(a, "WarningMsg"));
                if (kind >= 0) counts[kind]++;
            }
            JsonObject data = new JsonObject(), total = new JsonObject();
            for (int i = 0; i < 4; i++) data.addProperty(new String[]{"ShockCount", "PowerOffCount", "SpeedingCount", "CrossDomainCount"}[i], counts[i]);
            total.addProperty("TotalCount", rows.size());
            total.add("Data", series(java.util.Arrays.stream(perDay).asDoubleStream().toArray()));
            data.add("Totle", total);
            return StubServer.wsReply(0, "", data);
        });
        vehicleOp("GetVehiclelTraveStatistics", (r, user, v) -> {
            YearMonth month = month(r.get("Date"));
            if (month == null) return StubServer.wsReply(1, "日期格式错误", null);
            double[] km = new double[month.lengthOfMonth()];
            JsonObject last = null;
            for (JsonObject p : sorted(tracks.get(text(v, "VehicleId")), "LocationTime", month.toString())) {
                String day = text(p, "LocationTime").substring(0, 10);
                if (last != null && text(last, "LocationTime").startsWith(day)) km[Integer.parseInt(day.substring(8)) - 1] += distance(last, p);
                last = p;
            }
            JsonObject data = new JsonObject(), distance = new JsonObject();
            data.addProperty("TotleTraveDays", java.util.Arrays.stream(km).filter(d -> d > 0).count());
            data.addProperty("TotleTraveDistance", String.format(Locale.ROOT, "%.2f", java.util.Arrays.stream(km).sum()));
            distance.add("Data", series(km));
            data.add("Distance", distance);
            return StubServer.wsReply(0, "", data);
        });
        vehicleOp("GetAlarmMessageHistory", (r, user, v) -> {
            YearMonth month = month(r.get("Date"));
            if (month == null) return StubServer.wsReply(1, "日期格式错误", null);
            List<JsonObject> rows = sorted(alarms.get(text(v, "VehicleId")), "ReceivingTime", month.toString());
            java.util.Collections.reverse(rows);
            JsonObject data = new JsonObject();
            data.addProperty("TotalCount", rows.size());
            data.add("DataList", slice(rows, num(r.get("PageIndex")), num(r.get("PageSize"))));
            return StubServer.wsReply(0, "", data);
        });
        vehicleOp("GetVehiclelAlarmSetting", (r, user, v) -> StubServer.wsReply(0, "", fence(text(v, "VehicleId"))));
        owner("VehiclelAlarmSetting", (r, user) -> {
            JsonObject d = new JsonParser().parse(r.get("Data")).getAsJsonObject();
            if (ownVehicle(user, text(d, "VehicleId")) == null) return StubServer.wsReply(1, "车辆不存在", null);
            double lat = d.get("ElectricFencePointlatitude").getAsDouble(), lng = d.get("ElectricFencePointlongitude").getAsDouble();
            int radius = d.get("ElectricFencePointRadius").getAsInt();
            // A fence has a centre on the globe and a radius of 100 to 1000 m; none is 0,0 and 0.
            boolean none = lat == 0 && lng == 0 && radius == 0;
            if (!none && (Math.abs(lat) > 90 || Math.abs(lng) > 180 || radius < 100 || radius > 1000)) return StubServer.wsReply(1, "区域设置有误", null);
            JsonObject fence = fence(text(d, "VehicleId"));
            fence.addProperty("IsCrossDomain", d.get("IsCrossDomain").getAsBoolean());
            fence.addProperty("ElectricFencePointlatitude", none ? "" : String.valueOf(lat));
            fence.addProperty("ElectricFencePointlongitude", none ? "" : String.valueOf(lng));
            fence.addProperty("ElectricFencePointRadius", radius);
            fence.add("ElectricFencePointZoomLevel", d.get("ElectricFencePointZoomLevel"));
            return StubServer.wsReply(0, "设置成功", null);
        });

        owner("ReportLoss", this::reportLoss);
        owner("GetReportLossList", (r, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (losses) {
                for (JsonObject l : losses) if (text(l, "UserId").equals(user)) rows.add(l);
            }
            rows.sort((a, b) -> text(b, "AddTime").compareTo(text(a, "AddTime")));
            return StubServer.wsReply(0, "", rows);
        });
        server.soap("GetPolicy", r -> {
            if (ownVehicle(r.get("UserId"), r.get("VehicleId")) == null) return StubServer.wsReply(1, "车辆不存在", null);
            JsonElement policy = seed.getAsJsonObject("policies").get(r.get("VehicleId"));
            return policy == null ? StubServer.wsReply(10006, "该车辆暂无保单", null) : StubServer.wsReply(0, "", policy);
        });
        server.soap("GetDepList", r -> {
            JsonObject q = new JsonParser().parse(r.get("Data")).getAsJsonObject();
            String key = text(q, "KeyWords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : list(seed.getAsJsonArray("outlets"))) {
                if (num(o, "Type") == num(q, "Type") && (text(o, "Name").contains(key) || text(o, "Address").contains(key))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ShowItemId", num(o, "Id"));
                    row.addProperty("ShowItemName", text(o, "Name"));
                    row.addProperty("ShowItemPhone", text(o, "Phone"));
                    row.addProperty("ShowItemAddress", text(o, "Address"));
                    row.addProperty("BusinessHours", text(o, "BusinessHours"));
                    found.add(row);
                }
            }
            int size = Math.max(1, num(q, "PageSize"));
            JsonObject data = new JsonObject();
            data.addProperty("PageIndex", Math.max(1, num(q, "PageIndex")));
            data.addProperty("PageSize", size);
            data.addProperty("TotalCount", found.size());
            data.addProperty("TotalPageCount", (found.size() + size - 1) / size);
            data.add("DataList", slice(found, num(q, "PageIndex"), size));
            return StubServer.wsReply(0, "", data);
        });
    }

    /**
     * The owners' app: the portal's Login (its user's phone names the e-bike account), the default
     * vehicle's latest position, the push id, the weather (seed, by district, else by city), the
     * news pages (seed) and the help page (a file under /file/elecmotor/).
     */
    private void appRoutes() throws IOException {
        server.soap("Login", r -> {
            JsonObject user = account("Phone", r.get("Phone"));
            if (r.get("UserId").isEmpty() || user == null) return StubServer.wsReply(1, "该手机号未注册电动车账号", null);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, text(user, "UserId"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"UserId", "Account", "Phone", "Nickname", "VehicleId"}) data.addProperty(key, text(user, key));
            JsonObject reply = StubServer.wsReply(0, "登录成功", data);
            reply.addProperty("Token", token);
            return reply;
        });
        vehicleOp("GetVehicleCodeAndPosition", (r, user, v) -> {
            List<JsonObject> track = sorted(tracks.get(text(v, "VehicleId")), "LocationTime", "");
            JsonObject last = track.isEmpty() ? new JsonObject() : track.get(track.size() - 1), data = new JsonObject();
            data.addProperty("VehicleCode", text(v, "VehicleCode"));
            data.addProperty("Latitude", text(last, "latitude"));
            data.addProperty("Longitude", text(last, "longitude"));
            return StubServer.wsReply(0, "", data);
        });
        owner("UpDataRegistrationId", (r, user) -> {
            if (r.get("RegistrationId").isEmpty()) return StubServer.wsReply(1, "推送注册ID为空", null);
            account("UserId", user).addProperty("RegistrationId", r.get("RegistrationId"));
            return StubServer.wsReply(0, "", r.get("RegistrationId"));
        });
        owner("GetWeatherNow", (r, user) -> {
            JsonObject weather = seed.getAsJsonObject("weather");
            JsonElement w = weather.has(r.get("CityZh")) ? weather.get(r.get("CityZh")) : weather.get(r.get("LeaderZh"));
            if (w == null) return StubServer.wsReply(1, "暂无该地区天气", null);
            JsonObject data = new JsonObject();
            data.add("WeatherData", w);
            return StubServer.wsReply(0, "", data);
        });

        List<JsonObject> news = list(seed.getAsJsonArray("news"));
        server.path("/H5News/Index/Index", r -> {
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>活动资讯</title></head><body>");
            for (JsonObject n : news) {
                page.append("<p><a href=\"Detail?ID=").append(text(n, "ID")).append("\">").append(text(n, "Title")).append("</a> ").append(text(n, "Date")).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
        server.path("/H5News/Index/Detail", r -> {
            JsonObject n = find(news, "ID", r.get("ID"));
            return "<html><head><meta charset=\"utf-8\"></head><body>" + (n == null ? "<p>资讯不存在</p>"
                    : "<h3>" + text(n, "Title") + "</h3><p>" + text(n, "Date") + "</p><p>" + text(n, "Content") + "</p>") + "</body></html>";
        });
        StringBuilder help = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>问题帮助</title></head><body>");
        for (JsonElement qa : seed.getAsJsonArray("help")) {
            help.append("<h4>").append(qa.getAsJsonArray().get(0).getAsString()).append("</h4><p>").append(qa.getAsJsonArray().get(1).getAsString()).append("</p>");
        }
        java.io.File page = new java.io.File(server.fileDir, "elecmotor/elec_motor.html");
        page.getParentFile().mkdirs();
        java.nio.file.Files.write(page.toPath(), help.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The owner's vehicles: filed ones, then those bound by a random code and not filed yet; deleted ones left out. */
    private List<JsonObject> ownVehicles(String user) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (filings) {
            for (JsonObject f : filings) {
                if (text(f, "OwnerUserId").equals(user) && !text(f, "VehicleId").isEmpty() && !f.has("Deleted")) mine.add(f);
            }
        }
        synchronized (vehicles) {
            for (JsonObject v : vehicles) if (text(v, "UserId").equals(user) && !v.has("Filed") && !v.has("Deleted")) mine.add(v);
        }
        return mine;
    }

    private JsonObject ownVehicle(String user, String vehicleId) {
        for (JsonObject v : ownVehicles(user)) if (text(v, "VehicleId").equals(vehicleId)) return v;
        return null;
    }

    /** The owner's vehicles as list rows; withDevice keeps those with a locating device only. */
    private JsonArray vehicleRows(String user, boolean withDevice) {
        JsonArray rows = new JsonArray();
        for (JsonObject v : ownVehicles(user)) if (!withDevice || !text(v, "DeviceCode").isEmpty()) rows.add(vehicleRow(v));
        return rows;
    }

    private static JsonObject vehicleRow(JsonObject v) {
        JsonObject row = new JsonObject();
        boolean filed = !text(v, "VehicleCode").isEmpty();
        row.addProperty("FilingId", text(v, "FilingId"));
        row.addProperty("VehicleId", num(v, "VehicleId"));
        row.addProperty("VehicleCode", text(v, "VehicleCode"));
        row.addProperty("TerminalId", text(v, "DeviceCode"));
        row.addProperty("IsBindChip", !text(v, "DeviceCode").isEmpty());
        row.addProperty("IsHaveVehicleCode", filed);
        row.addProperty("FilingStatus", filed ? 1 : 0);
        row.addProperty("FilingStatusTip", filed ? "已备案" : "待备案");
        return row;
    }

    /** A vehicle not yet filed, entered by its owner: a random code for the outlet to file it by. */
    private Object bindVehicle(StubServer.Request r, String user) {
        JsonObject d = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        if (!text(d, "UserId").equals(user)) return StubServer.wsReply(1, "无权操作", null);
        String type = text(d, "VehicleType");
        JsonArray brands = seed.getAsJsonObject("brands").getAsJsonArray(type);
        if (itemName(seed.getAsJsonArray("types"), type).isEmpty() || brands == null || itemName(brands, text(d, "VehicleBrand")).isEmpty()
                || itemName(seed.getAsJsonArray("colors"), text(d, "VehicleColor")).isEmpty()) {
            return StubServer.wsReply(1, "请选择车辆类型、品牌和颜色", null);
        }
        String bought = text(d, "VehicleBuyDate");
        if (!bought.matches("\\d{4}-\\d{2}-\\d{2}") || bought.compareTo(format(DAY, new Date())) > 0) return StubServer.wsReply(1, "购买日期有误", null);
        synchronized (vehicles) {
            String code;
            do {
                code = String.valueOf(100000 + random.nextInt(900000));
            } while (find(vehicles, "RandomCode", code) != null);
            JsonObject v = new JsonObject();
            v.addProperty("RandomCode", code);
            v.addProperty("FilingId", nextId++);
            v.addProperty("VehicleId", nextId++);
            for (String key : new String[]{"VehicleType", "VehicleBrand", "VehicleColor", "VehicleBuyDate", "UserId"}) v.addProperty(key, text(d, key));
            vehicles.add(v);
            JsonObject data = new JsonObject();
            data.addProperty("RandomCode", code);
            return StubServer.wsReply(0, "车辆添加成功", data);
        }
    }

    /** A filed vehicle can be reported lost while no report of it is pending (0) or on file (2). */
    private boolean canReport(JsonObject v) {
        if (text(v, "VehicleCode").isEmpty()) return false;
        synchronized (losses) {
            for (JsonObject l : losses) {
                if (text(l, "VehicleId").equals(text(v, "VehicleId")) && (num(l, "Status") == 0 || num(l, "Status") == 2)) return false;
            }
        }
        return true;
    }

    private Object reportLoss(StubServer.Request r, String user) {
        JsonObject d = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        if (!text(d, "UserId").equals(user)) return StubServer.wsReply(1, "无权操作", null);
        JsonObject v = ownVehicle(user, text(d, "VehicleId"));
        if (v == null || !canReport(v)) return StubServer.wsReply(1, "该车辆不能挂失", null);
        int type = java.util.Arrays.asList("0", "1", "99").indexOf(text(d, "LossType"));
        if (type < 0) return StubServer.wsReply(1, "挂失类型有误", null);
        String time = text(d, "LossDateTime");
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}") || time.compareTo(format("yyyy-MM-dd HH", new Date())) > 0) {
            return StubServer.wsReply(1, "丢失时间有误", null);
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(text(d, "LossLatitude"));
            lng = Double.parseDouble(text(d, "LossLongitude"));
        } catch (NumberFormatException e) {
            lat = lng = 999;
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || text(d, "LossAddress").isEmpty()) return StubServer.wsReply(1, "丢失地点有误", null);
        if (text(d, "ReportName").isEmpty() || !text(d, "LinkPhone").matches("1[3-9]\\d{9}")) return StubServer.wsReply(1, "挂失人或联系电话有误", null);
        JsonObject row = d.deepCopy();
        synchronized (losses) {
            row.addProperty("ReportLossId", nextId++);
            row.addProperty("VehicleId", num(v, "VehicleId"));
            row.addProperty("VehicleCode", text(v, "VehicleCode"));
            row.addProperty("LossType", Integer.parseInt(text(d, "LossType")));
            row.addProperty("LossTypeName", new String[]{"整车挂失", "电池挂失", "其它"}[type]);
            row.addProperty("Status", 0);
            row.addProperty("StatusName", "待审核");
            row.addProperty("AddTime", format(TIME, new Date()));
            losses.add(row);
        }
        return StubServer.wsReply(0, "挂失成功", null);
    }

    /** The vehicle's alarm fence, kept per vehicle; none set at first. */
    private JsonObject fence(String vehicleId) {
        return fences.computeIfAbsent(vehicleId, id -> {
            JsonObject f = new JsonObject();
            f.addProperty("VehicleId", Integer.parseInt(id));
            f.addProperty("IsCrossDomain", false);
            f.addProperty("ElectricFencePointlatitude", "");
            f.addProperty("ElectricFencePointlongitude", "");
            f.addProperty("ElectricFencePointRadius", 0);
            return f;
        });
    }

    /** The rows whose time (key) starts with prefix, oldest first. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String key, String prefix) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows == null ? new ArrayList<JsonObject>() : rows) if (text(row, key).startsWith(prefix)) found.add(row);
        found.sort((a, b) -> text(a, key).compareTo(text(b, key)));
        return found;
    }

    /** One value a day: {"Num": n}, n to two decimals. */
    private static JsonArray series(double[] values) {
        JsonArray rows = new JsonArray();
        for (double value : values) {
            JsonObject row = new JsonObject();
            row.addProperty("Num", Math.round(value * 100) / 100.0);
            rows.add(row);
        }
        return rows;
    }
    private static YearMonth month(String text) {
        try {
            return YearMonth.parse(text);
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    /** Kilometres between two positions (micro-degrees), on a sphere. */
    private static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(num(a, "latitude") / 1e6), lat2 = Math.toRadians(num(b, "latitude") / 1e6);
        double dLng = Math.toRadians((num(b, "longitude") - num(a, "longitude")) / 1e6);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String daysAgo(long days) {
        return format(DAY, new Date(System.currentTimeMillis() - days * 86400000L));
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- helpers ----

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (!value.isEmpty() && value.equals(text(row, key))) return row;
        }
        return null;
    }
    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
