package lulong.stub;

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
 * The police API (/api/api/Interface?Method=X and the uploads). Every call names its user by the
 * token the login handed out (a form field, or the Token header on uploads). Users, their
 * reports and their patrol check points are seeded from police.json; uploads keep the file and
 * answer an annex id that a report then names.
 */
final class PoliceRoutes {
    private final StubServer server;
    final JsonArray users;
    final JsonArray reports;
    final JsonArray checkPoints;
    private final Map<String, JsonObject> annexes = new HashMap<>();
    private int nextId = 1000;

    PoliceRoutes(StubServer server) throws IOException {
        this.server = server;
        JsonObject seed = StubServer.seed("police.json");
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
        reports.add(report);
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
        String[] lngLat = r.get("Point").split(",");
        try {
            if (lngLat.length != 2 || Math.abs(Double.parseDouble(lngLat[0])) > 180 || Math.abs(Double.parseDouble(lngLat[1])) > 90) {
                return refused("位置错误");
            }
        } catch (NumberFormatException e) {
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
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("Index", index);
        page.addProperty("PageSize", size);
        page.addProperty("TotalPageCount", rows.size());
        page.add("DataList", list);
        return page;
    }

    static String time(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
