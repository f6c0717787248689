/*
 * Runs one HTTP server on the loopback address that plays the app's servers, standing in for them
 * rather than copying them. The constructor has each route class register handlers into three maps
 * (police methods, web-service operations, exact paths) before the server starts; PortalRoutes is
 * given the PoliceRoutes instance so it can look users up. Each request has its query, form,
 * multipart or JSON body parsed into a Request and is recorded in requests. It is then dispatched
 * in this order: paths ending .asmx go by the SOAP operation name, police paths go by the Method
 * parameter or the last path segment, /file/ paths read saved uploads from a temporary directory,
 * and any other path must match exactly. Replies are wrapped in the matching envelope, and any
 * exception becomes a 500 carrying its text.
 */
package lulong.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (police API, web services, wristband API, SMS service, file
 * host): one HTTP server on one port. Each area registers its routes from its own class, with
 * in-memory state seeded from a data file beside it; this class carries the envelopes and the
 * plumbing.
 */
public final class StubServer {

    /** One request: its path, its parameters (query, form, SOAP body or JSON body) and files. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    /** One multipart file part. */
    public static final class Part {
        public final String fileName;
        public final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** A route answers with the reply object that its envelope wraps. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    static final Gson GSON = new Gson();
    private static final Gson POLICE_GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
    private static StubServer forTests;

    public final File fileDir;
    public final VerifyRoutes verify;
    private final HttpServer http;
    private final Map<String, Handler> police = new HashMap<>();
    private final Map<String, Handler> soap = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    /** Every request served, in order: what the app sent, for tests to read. */
    public final java.util.List<Request> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public StubServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("lulong-files").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        // each area's routes
        new WristbandRoutes(this);
        verify = new VerifyRoutes(this);
        PoliceRoutes police = new PoliceRoutes(this);
        new PortalRoutes(this, police);
        new EbikeRoutes(this);
        new SmsRoutes(this);
        http.start();
    }

    /** The server the tests share: started once on a free port, the app pointed at it. */
    public static synchronized StubServer forTests() throws IOException {
        if (forTests == null) {
            forTests = new StubServer(0);
            System.setProperty("lulong.server", forTests.address());
        }
        return forTests;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on " + server.address() + " (run the app with -Dlulong.server=" + server.address() + ")");
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- registration ----

    /** A police API method: /api/api/Interface?Method=name, or an upload path api/name. */
    public void police(String method, Handler handler) {
        police.put(method, handler);
    }

    /** A web-service operation, dispatched on its name wherever the .asmx is. */
    public void soap(String op, Handler handler) {
        soap.put(op, handler);
    }

    /** Any other path (wristband API, id check, pages). */
    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** An area's seed data: the JSON file of that name beside this class. */
    public static JsonObject seed(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- envelopes ----

    /** Police API reply: {"Code": "0", "Errmsg": "", "Data": ...}, written with ": " separators. */
    public static JsonObject policeReply(String code, String errmsg, Object data) {
        return reply("Code", GSON.toJsonTree(code), "Errmsg", errmsg, "Data", data);
    }

    /** Web-service reply JSON: {"Code":0,"Msg":"...","Data":...}. */
    public static JsonObject wsReply(int code, String msg, Object data) {
        return reply("Code", GSON.toJsonTree(code), "Msg", msg, "Data", data);
    }

    /** Wristband reply: {"code":0,"errmsg":"","data":...}. */
    public static JsonObject wristbandReply(int code, String errmsg, Object data) {
        return reply("code", GSON.toJsonTree(code), "errmsg", errmsg, "data", data);
    }

    private static JsonObject reply(String codeKey, JsonElement code, String msgKey, String msg, String dataKey, Object data) {
        JsonObject reply = new JsonObject();
        reply.add(codeKey, code);
        reply.addProperty(msgKey, msg);
        reply.add(dataKey, GSON.toJsonTree(data));
        return reply;
    }

    public static String policeText(Object reply) {
        return POLICE_GSON.toJson(reply);
    }

    /**
     * SOAP 1.1 answer for op: the result (JSON, or plain text) as the text of opResult. Gson
     * escapes &lt; &gt; &amp; inside JSON strings, so JSON needs no XML escaping; plain text does.
     */
    public static String soapText(String op, Object result) {
        String text = result instanceof String ? xmlEscape((String) result) : GSON.toJson(result);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + text
                + "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>";
    }

    private static String xmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A member of a stored row as text ("" when absent or null). */
    public static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The rows of page index (from 1) of the given size. */
    public static JsonArray slice(java.util.List<JsonObject> rows, int index, int size) {
        JsonArray page = new JsonArray();
        index = Math.max(1, index);
        size = Math.max(1, size);
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    // ---- plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(path);
            for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = request.headers.containsKey("content-type") ? request.headers.get("content-type") : "";
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            } else if (type.contains("json") && body.length > 0) {
                JsonObject json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            requests.add(request);
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".asmx")) {
                String op = parseSoap(new String(body, StandardCharsets.UTF_8), request.params);
                Handler handler = soap.get(op);
                if (handler == null) {
                    send(exchange, 404, "text/plain", "no operation " + op);
                } else {
                    send(exchange, 200, "text/xml; charset=utf-8", soapText(op, handler.handle(request)));
                }
            } else if (path.endsWith("/api/Interface") || police.containsKey(path.substring(path.lastIndexOf('/') + 1))
                    && path.startsWith("/api/api/")) {
                String method = path.endsWith("/api/Interface") ? request.get("Method") : path.substring(path.lastIndexOf('/') + 1);
                Handler handler = police.get(method);
                if (handler == null) {
                    send(exchange, 404, "text/plain", "no method " + method);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", policeText(handler.handle(request)));
                }
            } else if (path.startsWith("/file/")) {
                File file = new File(fileDir, path.substring("/file/".length()));
                if (file.isFile()) {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                } else {
                    send(exchange, 404, "text/plain", "no file");
                }
            } else if (paths.containsKey(path)) {
                Object reply = paths.get(path).handle(request);
                boolean html = reply instanceof String;
                send(exchange, 200, html ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                        html ? (String) reply : GSON.toJson(reply));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Keeps an uploaded file under dir and answers the name it is served by under /file/dir/. */
    public String keep(String dir, Part part) throws IOException {
        String name = System.nanoTime() + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        File target = new File(fileDir, dir + "/" + name);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), part.data);
        return name;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The operation is the first element inside soap:Body; its children are the parameters. */
    private static String parseSoap(String xml, Map<String, String> into) throws Exception {
        XmlPullParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        String op = null;
        boolean inBody = false;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (!inBody) {
                inBody = "Body".equals(parser.getName());
            } else if (op == null) {
                op = parser.getName();
            } else {
                into.put(parser.getName(), parser.nextText());
            }
        }
        return op;
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String section : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = section.substring(0, split);
            String content = section.substring(split + 4, Math.max(split + 4, section.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                request.files.put(name, new Part(fileName, bytes));
            } else if (name != null) {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
