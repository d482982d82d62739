/*
 * Stand-in for the app's backend: the servers behind HttpServiceManager's "main", "home" and "pay" domains.
 * A small HTTP server on the JDK's com.sun.net.httpserver with in-memory state seeded from seed.json
 * (stubs/stub/backend). Replies as the app's HttpClient expects: {"code","msg","data"} (or top-level "rows"),
 * code "0" on the main domain, "200" on home and pay, "401" for a missing or unknown token.
 * Standalone: java stub.backend.BackendServer [port [seed.json]]; in tests: start(0) (see testing.Backend).
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** One API path: gets the call, returns the reply (Call.ok/rows) or throws Fail for a refusal. */
    public interface Route {
        Object run(Call c) throws Exception;
    }

    /** A whole reply (code, msg, data or rows), as opposed to the data a route returns. */
    public static class Reply extends JSONObject {
        Reply(String code, String msg) {
            super(new LinkedHashMap<>());
            put("code", code);
            put("msg", msg);
        }
    }

    /** A refusal with the server's message, sent as {"code":"500","msg":...}. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** One request: verb, path, the id of a "/{id}" path, all parameters (query, form, JSON body) and the caller. */
    public static class Call {
        public final String method, path, id, success;
        public final JSONObject params;
        public final JSONObject user;

        Call(String method, String path, String id, String success, JSONObject params, JSONObject user) {
            this.method = method;
            this.path = path;
            this.id = id;
            this.success = success;
            this.params = params;
            this.user = user;
        }

        public String str(String key) {
            String v = params.getString(key);
            return v == null ? "" : v.trim();
        }

        public int integer(String key, int def) {
            return params.get(key) == null || str(key).isEmpty() ? def : params.getIntValue(key);
        }

        public JSONObject ok(Object data) {
            return envelope(success, "操作成功").fluentPut("data", data);
        }

        public JSONObject rows(List<?> rows, int total) {
            return envelope(success, "操作成功").fluentPut("rows", rows).fluentPut("total", total);
        }

        public String accid() {
            return user.getString("accid");
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> success = new HashMap<>();
    private final java.util.Set<String> open = new java.util.HashSet<>();
    private final File seedFile;
    final Random random = new Random();
    private JSONObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private long seq;
    public volatile boolean verbose;

    BackendServer(int port, File seedFile) throws IOException {
        this.seedFile = seedFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "application/json", envelope("500", String.valueOf(t)).toJSONString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        MainApi.register(this);
        PayApi.register(this);
        UserApi.register(this);
        SettingApi.register(this);
        reset();
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) seeded from stubs/stub/backend/seed.json. */
    public static synchronized BackendServer start(int port) {
        return start(port, new File("stubs/stub/backend/seed.json"));
    }

    public static synchronized BackendServer start(int port, File seed) {
        try {
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/stub/backend/seed.json"));
        server.verbose = true;
        System.out.println("backend stand-in at " + server.baseUrl() + " (demo account 13800000000 / 123456)");
        new CountDownLatch(1).await();
    }

    // ---- state ----

    /** Drops every change and token and loads the seed again (the IM server's nicks and teams too). */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
            db = JSON.parseObject(text.replace("{base}", baseUrl()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String k : new String[]{"packets", "bills", "addresses", "suggestions", "reports"}) db.put(k, new JSONArray());
        for (String k : new String[]{"sms", "pending", "uploads"}) db.put(k, new JSONObject());
        tokens.clear();
        seq = 0;
        // new ids (nextId) follow the seed's groups, so a created group never takes a seeded group's id
        for (JSONObject g : list("groups")) seq = Math.max(seq, g.getLongValue("id"));
        ImBridge.reseed(list("users"), list("groups"));
    }

    /** The live state (users, groups, packets, bills, ...); tests may read and change it. */
    public synchronized JSONObject data() {
        return db;
    }

    /** A user by accid, mobile or userId, or null. */
    public synchronized JSONObject user(String key) {
        for (JSONObject u : list("users")) {
            if (key.equals(u.getString("accid")) || key.equals(u.getString("mobile")) || key.equals(u.getString("userId"))) return u;
        }
        return null;
    }

    /** Issues a token for an account without its password (tests acting as a second account). */
    public synchronized String login(String key) {
        JSONObject u = user(key);
        if (u == null) throw new IllegalArgumentException("no user " + key);
        String token = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, u.getString("accid"));
        return token;
    }

    synchronized void logout(String accid) {
        tokens.values().removeIf(accid::equals);
    }

    /** The last SMS code sent to a mobile number, or null (an SMS gateway's log). */
    public synchronized String lastSms(String mobile) {
        return db.getJSONObject("sms").getString(mobile);
    }

    /** The text of the last captcha image served. */
    public synchronized String captcha() {
        return db.getString("captcha");
    }

    String sms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        db.getJSONObject("sms").put(mobile, code);
        if (verbose) System.out.println("[backend] SMS to " + mobile + ": " + code);
        return code;
    }

    /** A live list of the state, e.g. list("users"). */
    @SuppressWarnings("unchecked")
    List<JSONObject> list(String key) {
        return (List<JSONObject>) (List<?>) db.getJSONArray(key);
    }

    String next(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    int nextId() {
        return (int) ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    static JSONObject envelope(String code, String msg) {
        return new Reply(code, msg);
    }

    // ---- routing ----

    /** Registers a path of the "main" domain (success "0"); key is "VERB path", a last segment "*" takes an id. */
    void main(String key, Route r) {
        routes.put(key, r);
        success.put(key, "0");
    }

    /** Registers a path of the "home" or "pay" domain (success "200"). */
    void pay(String key, Route r) {
        routes.put(key, r);
        success.put(key, "200");
    }

    void open(String key) {
        open.add(key);
    }

    /** Runs one API call in-process, as the HTTP handler does; token may be null. */
    public synchronized JSONObject call(String token, String method, String path, Map<String, ?> params) {
        path = path.replaceAll("^/+", "");
        String key = method + " " + path, id = null;
        if (!routes.containsKey(key) && path.contains("/")) {
            id = path.substring(path.lastIndexOf('/') + 1);
            key = method + " " + path.substring(0, path.lastIndexOf('/')) + "/*";
        }
        Route route = routes.get(key);
        if (route == null) {
            System.err.println("[backend] no route: " + method + " " + path);
            return null;
        }
        JSONObject user = token == null || !tokens.containsKey(token) ? null : user(tokens.get(token));
        if (user == null && !open.contains(key)) return envelope("401", "登录已失效，请重新登录");
        JSONObject p = new JSONObject();
        if (params != null) p.putAll(params);
        Call c = new Call(method, path, id, success.get(key), p, user);
        try {
            Object out = route.run(c);
            return out instanceof Reply ? (JSONObject) out : c.ok(out);
        } catch (Fail f) {
            return envelope("500", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return envelope("500", String.valueOf(e));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "");
        if (path.startsWith("img/") || path.endsWith("captcha/forget_paypwd")) {
            send(ex, 200, "image/png", path.startsWith("img/") ? png(path) : captchaPng());
            return;
        }
        if (path.startsWith("uploads/")) {
            send(ex, 200, "image/jpeg", (byte[]) data().getJSONObject("uploads").get(path.substring(8)));
            return;
        }
        if (path.startsWith("files/")) {
            send(ex, 200, "application/octet-stream", ("lbdspt update package " + path.substring(6)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else if (text.startsWith("{")) {
            params.putAll(JSON.parseObject(text));
        } else if (!text.isEmpty()) {
            form(text, params);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && auth != null) token = auth.replaceFirst("^Bearer\\s+", "");
        JSONObject reply = call(token, method, path, params);
        if (verbose) System.out.println("[backend] " + method + " " + path + " " + params + " -> " + reply);
        if (reply == null) {
            send(ex, 404, "application/json", envelope("404", "no such path: " + path).toJSONString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String raw, Map<String, Object> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; a file part becomes its bytes. */
    private static void multipart(byte[] body, String boundary, Map<String, Object> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4).replaceFirst("\r\n$", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            into.put(name.group(1), file.find() ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // ---- pictures ----

    /** A picture for an image path: a solid colour picked from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        return encode(img);
    }

    /** Digits 0-9 as 3x5 pixel glyphs, one bit per pixel, top row first. */
    private static final int[] GLYPHS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A new four-digit captcha, drawn with the glyphs above. */
    private synchronized byte[] captchaPng() throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        db.put("captcha", code);
        int scale = 4;
        BufferedImage img = new BufferedImage((4 * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xFFFFFF);
        for (int d = 0; d < 4; d++) {
            int g = GLYPHS[code.charAt(d) - '0'];
            for (int bit = 0; bit < 15; bit++) {
                if ((g >> (14 - bit) & 1) == 0) continue;
                int px = (1 + d * 4 + bit % 3) * scale, py = (1 + bit / 3) * scale;
                for (int y = 0; y < scale; y++) for (int x = 0; x < scale; x++) img.setRGB(px + x, py + y, 0x202020);
            }
        }
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
