package lulong.stub;

import static lulong.stub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The police API (/api/api/Interface?Method=X and the uploads) and the H5 pages its rows link to
 * (/h5/...). Every call names its user by the token the login handed out (a form field, or the
 * Token header on uploads). Users, their reports, patrol check points, news, missions, messages,
 * comments, points and the phone book are seeded from police.json; uploads keep the file and
 * answer an annex id that a report then names.
 */
final class PoliceRoutes {
    private final StubServer server;
    final JsonArray users;
    final JsonArray reports;
    final JsonArray checkPoints;
    private final JsonObject seed;
    private final Map<String, JsonObject> annexes = new HashMap<>();
    private int nextId = 1000;

    PoliceRoutes(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("police.json");
        users = seed.getAsJsonArray("users");
        reports = seed.getAsJsonArray("reports");
        checkPoints = seed.getAsJsonArray("checkPoints");
        // the seeded check points were made today, at their time of day
        for (JsonElement e : checkPoints) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("AddTime", time("yyyy-MM-dd") + " " + p.remove("Time").getAsString());
        }

        // uploads (multipart, Token and FileType headers)
        server.police("UploadImg", r -> upload(r, "image", "img"));
        server.police("UploadVideo", r -> upload(r, "video", "video"));
        // reports: 信息传递 / 违法举报 (Type 0 or 1) and 金点子 (Type 2)
        server.police("SubmitUploadReportIllegally", r -> submitReport(r, "0", "1"));
        server.police("SubmitUpload_Idea", r -> submitReport(r, "2"));
        // patrol
        server.police("GetDayCheckPointHistory", this::dayCheckPoints);
        server.police("SubmitCheckPointHistory", this::submitCheckPoint);
        community();
        portal();
    }

    // ---- users ----

    /** The user the token names, or null. */
    synchronized JsonObject user(String token) {
        for (JsonElement e : users) {
            if (!token.isEmpty() && token.equals(e.getAsJsonObject().get("Token").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject refused(String errmsg) {
        return StubServer.policeReply("1", errmsg, null);
    }

    static final String LOGGED_OUT = "登录已失效，请重新登录";

    // ---- uploads ----

    private synchronized Object upload(StubServer.Request r, String field, String dir) throws IOException {
        JsonObject user = user(r.headers.containsKey("token") ? r.headers.get("token") : "");
        StubServer.Part part = r.files.get(field);
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (part == null || part.data.length == 0) {
            return refused("没有收到文件");
        }
        JsonObject annex = new JsonObject();
        annex.addProperty("AnnexID", String.valueOf(nextId++));
        annex.addProperty("Path", server.address() + "/file/" + dir + "/" + server.keep(dir, part));
        JsonObject kept = annex.deepCopy();
        kept.addProperty("Kind", dir);
        kept.addProperty("FileType", r.headers.containsKey("filetype") ? r.headers.get("filetype") : "");
        kept.addProperty("UserID", user.get("UserID").getAsString());
        annexes.put(annex.get("AnnexID").getAsString(), kept);
        return StubServer.policeReply("0", "", annex);
    }

    /** True when every id in the comma list is an annex of that kind the user uploaded. */
    private boolean ownAnnexes(String ids, String kind, JsonObject user) {
        for (String id : ids.split(",")) {
            JsonObject annex = annexes.get(id);
            if (!id.isEmpty() && (annex == null || !annex.get("Kind").getAsString().equals(kind)
                    || !annex.get("UserID").equals(user.get("UserID")))) {
                return false;
            }
        }
        return true;
    }

    // ---- reports ----

    private synchronized Object submitReport(StubServer.Request r, String... types) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (!java.util.Arrays.asList(types).contains(r.get("Type"))) {
            return refused("类型错误");
        }
        if (r.get("Title").trim().isEmpty() || r.get("TextContent").trim().isEmpty()) {
            return refused("标题和内容不能为空");
        }
        if (!ownAnnexes(r.get("ImgIDs"), "img", user) || !ownAnnexes(r.get("VideoID"), "video", user)) {
            return refused("附件不存在");
        }
        JsonObject report = new JsonObject();
        report.addProperty("ID", String.valueOf(nextId++));
        report.addProperty("UserID", user.get("UserID").getAsString());
        report.addProperty("Type", Integer.parseInt(r.get("Type")));
        report.addProperty("Status", 0);
        for (String key : new String[]{"Title", "TextContent", "Point", "PointName", "DiscoveryTime", "ImgIDs", "VideoID"}) {
            report.addProperty(key, r.get(key));
        }
        report.addProperty("AddTime", time("yyyy-MM-dd HH:mm:ss"));
        report.addProperty("H5Url", page("report", report));
        reports.add(report);
        earn(user, r.get("Type").equals("2") ? "2" : "1", REPORT_POINTS);
        return StubServer.policeReply("0", "", report.get("ID").getAsString());
    }

    // ---- patrol ----

    private synchronized Object dayCheckPoints(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : checkPoints) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("UserID").equals(user.get("UserID")) && p.get("AddTime").getAsString().startsWith(time("yyyy-MM-dd"))) {
                rows.add(p);
            }
        }
        JsonObject page = page(rows, r);
        return page == null ? refused("分页参数错误") : StubServer.policeReply("0", "", page);
    }

    private synchronized Object submitCheckPoint(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (!lngLat(r.get("Point"))) {
            return refused("位置错误");
        }
        if (r.get("PointName").trim().isEmpty()) {
            return refused("地址不能为空");
        }
        JsonObject point = new JsonObject();
        point.addProperty("UserID", user.get("UserID").getAsString());
        point.addProperty("Point", r.get("Point"));
        point.addProperty("PointName", r.get("PointName"));
        point.addProperty("QRcodeMsg", r.get("QRcodeMsg"));
        point.addProperty("AddTime", time("yyyy-MM-dd HH:mm:ss"));
        checkPoints.add(point);
        return StubServer.policeReply("0", "", null);
    }

    // ---- community: dashboard, feeds, comments, messages, tasks, reports, points, phone book ----

    static final int SIGN_IN_POINTS = 2, REPORT_POINTS = 5;
    private static final String[] REPORT_STATUS = {"审核中", "已退回", "已采纳", "未采纳", "已奖励"};

    private void community() {
        for (JsonElement e : seed.getAsJsonArray("news")) {
            e.getAsJsonObject().addProperty("H5Url", page("news", e.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("missions")) {
            e.getAsJsonObject().addProperty("H5Url", page("mission", e.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("JumpTo", m.get("JumpType").getAsString().isEmpty() ? "" : page("message", m));
        }
        for (JsonElement e : reports) {
            e.getAsJsonObject().addProperty("H5Url", page("report", e.getAsJsonObject()));
        }
        server.police("GetIndexStatistics", this::statistics);
        server.police("SignIn", this::signIn);
        server.police("GetNewsListByType", r -> typed(r, "news", "0", "1", "2"));
        server.police("GetMissionListByType", r -> typed(r, "missions", "0", "1"));
        server.police("SubmitComment", this::submitComment);
        server.police("GetCommentList", r -> mine(r, "comments", "MainID", r.get("MainID"), false));
        server.police("GetMessageListByStatus", r -> mine(r, "messages", "Status", r.get("Status"), true));
        server.police("SetMessageHaveReadByID", this::readMessage);
        server.police("GetMyMissionList", this::myMissions);
        server.police("GetMyReportList", r -> mine(r, "reports", "Status", r.get("Status"), true));
        server.police("GetCountBonusStatistics", this::pointsSummary);
        server.police("GetCountHistory", r -> mine(r, "points", null, null, true));
        server.police("GetBonusHistory", r -> mine(r, "bonus", null, null, true));
        server.police("GetHotlineBook", this::hotlines);
        for (String kind : new String[]{"news", "mission", "message", "report"}) {
            server.path("/h5/" + kind, r -> rowPage(kind, r.get("ID")));
        }
        server.path("/h5/shop", this::shopPage);
        server.path("/h5/points", this::pointsPage);
    }

    /** The row of that table whose key holds the value, or null. */
    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String page(String kind, JsonObject row) {
        return server.address() + "/h5/" + kind + "?ID=" + row.get("ID").getAsString();
    }

    private static int sum(List<JsonObject> rows, String key) {
        int sum = 0;
        for (JsonObject row : rows) {
            sum += row.get(key).getAsInt();
        }
        return sum;
    }

    /**
     * The rows of a table (stored oldest first), newest first: the user's (anyone's when null)
     * whose key holds the value (all when key is null).
     */
    private List<JsonObject> select(String table, JsonObject user, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if ((user == null || row.get("UserID").equals(user.get("UserID"))) && (key == null || row.get(key).getAsString().equals(value))) {
                found.add(0, row);
            }
        }
        return found;
    }

    private static Object paged(List<JsonObject> rows, StubServer.Request r) {
        JsonObject page = page(rows, r);
        return page == null ? refused("分页参数错误") : StubServer.policeReply("0", "", page);
    }

    /** A page of a table's rows where key is value; own: only the token's user's rows. */
    private synchronized Object mine(StubServer.Request r, String table, String key, String value, boolean own) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (key != null && key.equals("Status") && !value.matches(table.equals("reports") ? "[0-4]" : "[01]")) {
            return refused("状态错误");
        }
        return paged(select(table, own ? user : null, key, value), r);
    }

    /** A page of the news or missions of one type. */
    private synchronized Object typed(StubServer.Request r, String table, String... types) {
        if (user(r.get("Token")) == null) {
            return refused(LOGGED_OUT);
        }
        if (!java.util.Arrays.asList(types).contains(r.get("Type"))) {
            return refused("类型错误");
        }
        return paged(select(table, null, "Type", r.get("Type")), r);
    }

    private void earn(JsonObject user, String type, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("UserID", user.get("UserID").getAsString());
        row.addProperty("Type", type);
        row.addProperty("Count", count);
        row.addProperty("AddTime", time("yyyy-MM-dd HH:mm:ss"));
        seed.getAsJsonArray("points").add(row);
    }

    private boolean signedInToday(JsonObject user) {
        for (JsonObject row : select("points", user, "Type", "0")) {
            if (row.get("AddTime").getAsString().startsWith(time("yyyy-MM-dd"))) {
                return true;
            }
        }
        return false;
    }

    private synchronized Object statistics(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        List<JsonObject> passed = select("reports", user, "Status", "2");
        passed.addAll(select("reports", user, "Status", "4"));
        int total = sum(select("points", user, null, null), "Count");
        JsonObject data = new JsonObject();
        data.addProperty("ReportedCount", select("reports", user, null, null).size());
        data.addProperty("ReportedPassCount", passed.size());
        data.addProperty("TotalCount", total);
        data.addProperty("CanUseCount", total - sum(select("redeemed", user, null, null), "Points"));
        data.addProperty("HasSignIn", signedInToday(user) ? 1 : 0);
        return StubServer.policeReply("0", "", data);
    }

    private synchronized Object signIn(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (!lngLat(r.get("Point"))) {
            return refused("位置错误");
        }
        if (signedInToday(user)) {
            return refused("今天已经签到过了");
        }
        earn(user, "0", SIGN_IN_POINTS);
        return StubServer.policeReply("0", "签到成功，积分+" + SIGN_IN_POINTS, null);
    }

    private synchronized Object submitComment(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        String table = r.get("Type").equals("0") ? "news" : r.get("Type").equals("1") ? "missions" : null;
        if (table == null) {
            return refused("类型错误");
        }
        if (find(table, "ID", r.get("MainID")) == null) {
            return refused("内容不存在");
        }
        if (r.get("TextContent").trim().isEmpty()) {
            return refused("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("ID", String.valueOf(nextId++));
        comment.addProperty("MainID", r.get("MainID"));
        comment.addProperty("Type", Integer.parseInt(r.get("Type")));
        comment.addProperty("UserID", user.get("UserID").getAsString());
        comment.addProperty("RealName", user.get("RealName").getAsString());
        comment.addProperty("TextContent", r.get("TextContent"));
        comment.addProperty("AddTime", time("yyyy-MM-dd HH:mm:ss"));
        seed.getAsJsonArray("comments").add(comment);
        return StubServer.policeReply("0", "", comment.get("ID").getAsString());
    }

    private synchronized Object readMessage(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        JsonObject message = find("messages", "ID", r.get("ID"));
        if (message == null || !message.get("UserID").equals(user.get("UserID"))) {
            return refused("消息不存在");
        }
        message.addProperty("Status", 1);
        return StubServer.policeReply("0", "", null);
    }

    /** The user's missions of the type in that status (0 未完成, 1 已完成). */
    private synchronized Object myMissions(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (!r.get("Status").matches("[01]")) {
            return refused("状态错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : select("myMissions", user, "Status", r.get("Status"))) {
            JsonObject mission = find("missions", "ID", mine.get("MissionID").getAsString());
            if (mission.get("Type").getAsString().equals(r.get("Type"))) {
                rows.add(mission);
            }
        }
        return paged(rows, r);
    }

    private synchronized Object pointsSummary(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        int total = sum(select("points", user, null, null), "Count");
        JsonObject data = new JsonObject();
        data.addProperty("TotalCount", total);
        data.addProperty("CanUseCount", total - sum(select("redeemed", user, null, null), "Points"));
        data.addProperty("CanUseBonus", sum(select("bonus", user, null, null), "Count"));
        return StubServer.policeReply("0", "", data);
    }

    /** The phone book entries in that status (0 in use), as {Name, Tel}. */
    private synchronized Object hotlines(StubServer.Request r) {
        if (user(r.get("Token")) == null) {
            return refused(LOGGED_OUT);
        }
        JsonArray book = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("hotlines")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("Status").getAsString().equals(r.get("Status"))) {
                JsonObject row = new JsonObject();
                row.add("Name", entry.get("Name"));
                row.add("Tel", entry.get("Tel"));
                book.add(row);
            }
        }
        return StubServer.policeReply("0", "", book);
    }

    // ---- portal: accounts, profile, bound officer, the home page's navigation ----

    private String navigationPicture;

    private void portal() throws IOException {
        navigationPicture = server.keep("portal", new StubServer.Part("banner.png",
                java.util.Base64.getDecoder().decode(seed.getAsJsonObject("navigation").get("picture").getAsString())));
        server.police("Login", this::login);
        server.police("Registered", this::register);
        server.police("ForgetPassword", this::forgetPassword);
        server.police("ChangePassword", this::changePassword);
        server.police("GetNavigation", this::navigation);
        server.police("GetUserInfo", r -> {
            JsonObject user = user(r.get("Token"));
            return user == null ? refused(LOGGED_OUT) : StubServer.policeReply("0", "", profile(user));
        });
        server.police("UpdataUserInfo", this::updateProfile);
        server.police("GetPoliceUserList", this::officers);
        server.police("BindingPoliceUser", this::bindOfficer);
    }

    /** The user whose account (phone) that is, or null. */
    synchronized JsonObject userByPhone(String phone) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("UserName").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
    private static boolean passwordOk(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    /** The account part the login and the registration answer: its id, phone, token and LoginResults. */
    private static JsonObject account(JsonObject user, String results) {
        JsonObject data = new JsonObject();
        data.addProperty("UserID", text(user, "UserID"));
        data.addProperty("RealName", text(user, "RealName"));
        data.addProperty("Phone", text(user, "UserName"));
        data.addProperty("Token", text(user, "Token"));
        data.addProperty("LoginResults", results);
        return data;
    }

    /** Code 0 and LoginResults "0" for the right password; a wrong one is LoginResults "1". */
    private synchronized Object login(StubServer.Request r) {
        JsonObject user = userByPhone(r.get("UserName"));
        if (user == null) {
            return refused("帐号不存在");
        }
        if (!text(user, "Password").equals(r.get("Password"))) {
            JsonObject data = new JsonObject();
            data.addProperty("LoginResults", "1");
            return StubServer.policeReply("0", "密码错误", data);
        }
        return StubServer.policeReply("0", "登录成功", account(user, "0"));
    }

    private synchronized Object register(StubServer.Request r) {
        String phone = r.get("UserName");
        if (!phone.matches("1\\d{10}")) {
            return refused("手机号有误");
        }
        if (userByPhone(phone) != null) {
            return refused("帐号已存在");
        }
        if (!passwordOk(r.get("Password"))) {
            return refused("密码位数有误");
        }
        String id = java.util.UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("UserID", id);
        user.addProperty("UserName", phone);
        user.addProperty("Password", r.get("Password"));
        user.addProperty("Token", "token-" + id);
        for (String key : new String[]{"RealName", "Sex", "Nation", "DateOfBirth", "IDNumber", "Address", "PoliceID", "BindTime"}) {
            user.addProperty(key, "");
        }
        users.add(user);
        return StubServer.policeReply("0", "注册成功", account(user, "0"));
    }

    /** A new password for the account of that phone (the app checked the SMS code). */
    private synchronized Object forgetPassword(StubServer.Request r) {
        JsonObject user = userByPhone(r.get("Phone"));
        if (user == null) {
            return refused("帐号不存在");
        }
        if (!passwordOk(r.get("NewPassword"))) {
            return refused("密码位数有误");
        }
        user.addProperty("Password", r.get("NewPassword"));
        return StubServer.policeReply("0", "密码修改成功", null);
    }

    private synchronized Object changePassword(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (!text(user, "Password").equals(r.get("OldPassword"))) {
            return refused("原密码错误");
        }
        if (!passwordOk(r.get("NewPassword"))) {
            return refused("新密码位数有误");
        }
        user.addProperty("Password", r.get("NewPassword"));
        return StubServer.policeReply("0", "密码修改成功", null);
    }

    /** The home page: the banner's picture, the notice's titles and the news below, from the news rows it names. */
    private synchronized Object navigation(StubServer.Request r) {
        JsonObject nav = seed.getAsJsonObject("navigation");
        JsonObject data = new JsonObject();
        String[][] lists = {{"banners", "BannerList"}, {"notices", "MiddleNewsList"}, {"bottom", "BottomNewsList"}};
        for (String[] list : lists) {
            JsonArray rows = new JsonArray();
            for (JsonElement id : nav.getAsJsonArray(list[0])) {
                JsonObject news = find("news", "ID", id.getAsString());
                JsonObject row = new JsonObject();
                for (String key : new String[]{"Title", "TextContent", "AddTime", "CoverPicture", "H5Url"}) {
                    row.add(key, news.get(key));
                }
                if (list[0].equals("banners")) {
                    row.addProperty("CoverPicture", server.address() + "/file/portal/" + navigationPicture);
                }
                rows.add(row);
            }
            data.add(list[1], rows);
        }
        return StubServer.policeReply("0", "", data);
    }

    private JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"RealName", "Sex", "Nation", "DateOfBirth", "IDNumber", "Address"}) {
            data.add(key, user.get(key));
        }
        data.addProperty("Phone", text(user, "UserName"));
        JsonObject officer = find("police", "ID", text(user, "PoliceID"));
        data.addProperty("WuJianPolice", officer == null ? "" : text(officer, "RealName"));
        data.addProperty("WuJianUnit", officer == null ? "" : text(officer, "Unit"));
        data.add("WuJianTime", user.get("BindTime"));
        data.addProperty("Profession", "");
        data.addProperty("Remarks", "");
        return data;
    }

    private synchronized Object updateProfile(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        String birth = r.get("DateOfBirth");
        if (r.get("RealName").trim().isEmpty() || r.get("Nation").isEmpty() || r.get("Address").trim().isEmpty()) {
            return refused("请填写姓名、民族和地址");
        }
        if (!r.get("Sex").matches("[01]")) {
            return refused("性别错误");
        }
        if (!birth.matches("\\d{4}/\\d{2}/\\d{2}") || birth.compareTo(time("yyyy/MM/dd")) > 0) {
            return refused("出生日期有误");
        }
        if (!r.get("IDNumber").matches("(\\d{17}[\\dxX])?")) {
            return refused("身份证号有误");
        }
        if (!r.get("Phone").isEmpty() && !r.get("Phone").equals(text(user, "UserName"))) {
            return refused("手机号与帐号不符");
        }
        for (String key : new String[]{"RealName", "Sex", "Nation", "DateOfBirth", "IDNumber", "Address"}) {
            user.addProperty(key, r.get(key).trim());
        }
        return StubServer.policeReply("0", "", profile(user));
    }

    private synchronized Object officers(StubServer.Request r) {
        if (user(r.get("Token")) == null) {
            return refused(LOGGED_OUT);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("police")) {
            JsonObject officer = new JsonObject();
            officer.add("ID", e.getAsJsonObject().get("ID"));
            officer.add("RealName", e.getAsJsonObject().get("RealName"));
            list.add(officer);
        }
        return StubServer.policeReply("0", "", list);
    }

    /** One officer per user: binding a second one is refused. */
    private synchronized Object bindOfficer(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return refused(LOGGED_OUT);
        }
        if (find("police", "ID", r.get("PoliceUserID")) == null) {
            return refused("警员不存在");
        }
        if (!text(user, "PoliceID").isEmpty()) {
            return refused("您已绑定警员");
        }
        user.addProperty("PoliceID", r.get("PoliceUserID"));
        user.addProperty("BindTime", time("yyyy-MM-dd HH:mm:ss"));
        return StubServer.policeReply("0", "绑定成功", null);
    }

    // ---- H5 pages ----

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String p(String text) {
        return "<p>" + escape(text) + "</p>";
    }

    /** A news, mission, message or report row as a page. */
    private synchronized String rowPage(String kind, String id) {
        String table = kind.equals("news") ? kind : kind + "s";
        JsonObject row = find(table, "ID", id);
        if (row == null) {
            return html("内容不存在", "");
        }
        switch (kind) {
            case "news":
                return html(row.get("Title").getAsString(), p(row.get("Author").getAsString() + " " + row.get("AddTime").getAsString())
                        + p(row.get("TextContent").getAsString()));
            case "mission":
                return html(row.get("Title").getAsString(), p(row.get("StartTime").getAsString() + " 至 " + row.get("EndTime").getAsString())
                        + p(row.get("TextContent").getAsString()));
            case "message":
                return html(row.get("Title").getAsString(), p(row.get("SendTime").getAsString()) + p(row.get("MsgContent").getAsString()));
            default:
                return html(row.get("Title").getAsString(), p("状态：" + REPORT_STATUS[row.get("Status").getAsInt()])
                        + p(row.get("PointName").getAsString()) + p(row.get("TextContent").getAsString()));
        }
    }

    private synchronized String shopPage(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return html("积分商城", p(LOGGED_OUT));
        }
        int total = sum(select("points", user, null, null), "Count");
        StringBuilder body = new StringBuilder(p("可用积分：" + (total - sum(select("redeemed", user, null, null), "Points"))));
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            body.append(p(e.getAsJsonObject().get("Name").getAsString() + "　" + e.getAsJsonObject().get("Points").getAsInt() + " 积分"));
        }
        return html("积分商城", body.toString());
    }

    private static final String[] POINT_TYPES = {"签到", "提交信息/违法举报", "提交点子", "信息/举报被采纳", "点子被采纳"};

    private synchronized String pointsPage(StubServer.Request r) {
        JsonObject user = user(r.get("Token"));
        if (user == null) {
            return html("积分明细", p(LOGGED_OUT));
        }
        StringBuilder body = new StringBuilder();
        for (JsonObject row : select("points", user, null, null)) {
            body.append(p(row.get("AddTime").getAsString() + "　" + POINT_TYPES[row.get("Type").getAsInt()] + "　+" + row.get("Count").getAsInt()));
        }
        for (JsonObject row : select("redeemed", user, null, null)) {
            body.append(p(row.get("AddTime").getAsString() + "　兑换" + row.get("Name").getAsString() + "　-" + row.get("Points").getAsInt()));
        }
        return html("积分明细", body.toString());
    }

    // ---- helpers ----

    /**
     * One page of rows by Index (from 1) and PageSize: {Index, PageSize, TotalPageCount, DataList},
     * where TotalPageCount is the number of rows, as the app's paging reads it. Null on bad paging.
     */
    static JsonObject page(List<JsonObject> rows, StubServer.Request r) {
        int index, size;
        try {
            index = Integer.parseInt(r.get("Index"));
            size = Integer.parseInt(r.get("PageSize"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (index < 1 || size < 1) {
            return null;
        }
        JsonArray list = StubServer.slice(rows, index, size);
        JsonObject page = new JsonObject();
        page.addProperty("Index", index);
        page.addProperty("PageSize", size);
        page.addProperty("TotalPageCount", rows.size());
        page.add("DataList", list);
        return page;
    }

    /** Whether the text is a position "lng,lat". */
    static boolean lngLat(String point) {
        String[] lngLat = point.split(",");
        try {
            return lngLat.length == 2 && Math.abs(Double.parseDouble(lngLat[0])) <= 180 && Math.abs(Double.parseDouble(lngLat[1])) <= 90;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String time(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
