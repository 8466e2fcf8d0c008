/*
 * Stand-in for the app's two backend hosts (LegalCapacityApi's and MessageUploadApi's @BaseUrl), which cannot be
 * had here. A small HTTP server on 127.0.0.1 that serves both path sets from one in-memory store seeded from
 * seed.json (a class-path resource). Answers are BaseResponse JSON {"code","msg","data"} with the codes
 * ApiResponseObserver reads: 10000 success, 20021 empty list, 20065 forced logout (no valid u_token), 20001 refusal.
 * Start by itself: java -cp <classes>:<gson jar> server.StandInServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class StandInServer {
    public static final int OK = 10000, FAIL = 20001, EMPTY = 20021, LOGOUT = 20065;
    /** Stored paths that answers also give as a full URL, under the same key plus "_full". */
    private static final String[] MEDIA = {"seller_logo", "license", "ws_pic", "cy_pic", "emp_photo", "jk_pic",
            "ry_logo", "peixun_pic", "video_url", "pic_url2"};
    /** Stored paths that answers give as full URLs under their own key. */
    private static final String[] LINKS = {"h5_url", "icon", "download_url"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();   // token -> ry_id
    private final Map<String, Upload> files = new HashMap<>();    // stored path -> content
    private final java.util.Set<String> failing = new java.util.HashSet<>();   // "endpoint#page" to fail once
    private final HttpServer http;

    private static final class Upload {
        final String type; final byte[] bytes;
        Upload(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            db = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("uploads").entrySet()) {   // .png base64, .html text
            String v = e.getValue().getAsString();
            files.put(e.getKey(), e.getKey().endsWith(".html")
                    ? new Upload("text/html; charset=utf-8", v.getBytes(StandardCharsets.UTF_8))
                    : new Upload("image/png", Base64.getDecoder().decode(v)));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one). */
    public static StandInServer start(int port) throws IOException { return new StandInServer(port); }

    public int port() { return http.getAddress().getPort(); }

    /** The URL both services' base URLs are pointed at (ends with "/"). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** For tests: the next request to this endpoint (the path's last part) for this page answers HTTP 500. */
    public synchronized void failOnce(String endpoint, int page) { failing.add(endpoint + "#" + page); }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf("/uploads/");
            if ("GET".equals(ex.getRequestMethod()) && at >= 0) {
                Upload u;
                synchronized (this) { u = files.get(path.substring(at + 1)); }
                if (u == null) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, u.type, u.bytes);
                return;
            }
            Map<String, String> f = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Upload upload = null;
            String uploadName = null;
            if (ct != null && ct.startsWith("multipart/")) {
                String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
                String raw = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
                    int sep = part.indexOf("\r\n\r\n");
                    if (sep < 0) continue;
                    String head = part.substring(0, sep);
                    String value = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2)); // drop trailing CRLF
                    String name = attr(head, "name"), file = attr(head, "filename");
                    if (file != null) {
                        String type = "application/octet-stream";
                        for (String line : head.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                        }
                        upload = new Upload(type, value.getBytes(StandardCharsets.ISO_8859_1));
                        uploadName = file;
                    } else if (name != null) {
                        f.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), f);
            }
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            JsonObject res;
            synchronized (this) {
                if (failing.remove(endpoint + "#" + f.get("page"))) throw new IllegalStateException("failing as asked");
                res = dispatch(endpoint, f, upload, uploadName);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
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
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject dispatch(String ep, Map<String, String> f, Upload upload, String uploadName) {
        if (ep.equals("lphoneLogin")) {
            JsonObject ry = find("officers", o -> s(o, "ry_phone").equals(f.get("phone")));
            if (ry == null || !s(ry, "_password").equals(f.get("login_pws"))) return res(FAIL, "手机号或密码错误", null);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(ry, "ry_id"));
            JsonObject data = view(ry);
            data.addProperty("u_token", token);   // the app stores it; SignInterceptor sends it back Base64-encoded
            return res(OK, "登录成功", data);
        }
        if (ep.equals("updateVersion")) {
            return res(OK, "ok", view(db.getAsJsonObject("version")));
        }
        JsonObject me = officer(tokens.get(decode(f.get("u_token"))));
        if (me == null) return res(LOGOUT, "登录已失效，请重新登录", null);
        String myId = s(me, "ry_id");
        switch (ep) {
            case "leditePass": {
                String p = f.getOrDefault("newPass", "");
                if (p.length() < 6) return res(FAIL, "密码至少6位", null);
                me.addProperty("_password", p);
                return res(OK, "修改成功", null);
            }
            case "llawEdit":
                for (String k : new String[]{"ry_logo", "ry_name", "ry_age", "ry_phone", "remark"}) {
                    String v = f.get(k);
                    if (v != null && !v.isEmpty()) me.addProperty(k, v);
                }
                return res(OK, "修改成功", null);
            case "llawCenter": {
                JsonObject d = view(me);
                JsonObject dw = find("units", u -> s(u, "dw_id").equals(s(me, "dw_id")));
                if (dw != null) d.add("danwei", view(dw));
                d.addProperty("renwu_num", String.valueOf(all("tasks", t -> s(t, "ry_id").equals(myId)).size()));
                return res(OK, "ok", d);
            }
            case "homepage": {
                String show = f.get("is_ry_show");
                JsonObject d = new JsonObject();
                JsonArray banners = new JsonArray();
                for (JsonObject t : all("training", t -> s(t, "_banner").equals("1")
                        && (isEmpty(show) || s(t, "is_ry_show").equals(show)))) banners.add(view(t));
                d.add("top_banner", banners);
                d.add("sys_function", array(all("functions", x -> true)));
                return res(OK, "ok", d);
            }
            case "mpeixun": {
                String cat = f.get("peixun_cat"), show = f.get("is_ry_show");
                return page(f, all("training", t -> (isEmpty(cat) || s(t, "peixun_cat").equals(cat))
                        && (isEmpty(show) || s(t, "is_ry_show").equals(show))));
            }
            case "msellerList": {
                double lat = num(f.get("latitude")), lng = num(f.get("longitude"));
                String type = f.get("type"), search = f.get("search"), dw = f.get("dw_id");
                int ws = (int) num(f.get("weisheng")), jk = (int) num(f.get("jiangkong"));
                List<JsonObject> list = all("sellers", x -> (isEmpty(type) || s(x, "type").equals(type))
                        && (ws == 0 || (ws > 0 ? !s(x, "weisheng").equals("-1") : s(x, "weisheng").equals("-1")))
                        && (jk == 0 || s(x, "is_jiankong").equals("1"))
                        && (isEmpty(dw) || s(x, "dw_id").equals(dw))
                        && (isEmpty(search) || s(x, "seller_name").contains(search) || s(x, "seller_address").contains(search)));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : list) out.add(seller(x, lat, lng));
                out.sort((a, b) -> Double.compare(num(s(a, "distance")), num(s(b, "distance"))));
                return page(f, out);
            }
            case "msellerDetail": {
                JsonObject x = find("sellers", o -> s(o, "seller_id").equals(f.get("seller_id")));
                if (x == null) return res(FAIL, "商家不存在", null);
                return res(OK, "ok", seller(x, num(f.get("latitude")), num(f.get("longitude"))));
            }
            case "sellerYuanGong":
                return page(f, all("staff", o -> s(o, "seller_id").equals(f.get("seller_id"))));
            case "sellerVideo": {
                List<JsonObject> cams = all("cameras", o -> s(o, "seller_id").equals(f.get("seller_id")));
                return cams.isEmpty() ? res(EMPTY, "暂无数据", null) : res(OK, "ok", array(cams));
            }
            case "cameraMove": {
                JsonObject cam = find("cameras", o -> s(o, "cam_id").equals(f.get("cam_id")));
                String dir = f.get("direction");
                if (cam == null || isEmpty(dir)) return res(FAIL, "摄像头不存在", null);
                cam.addProperty("direction", dir);
                return res(OK, "ok", view(cam));
            }
            case "msellerZhiDu": {
                JsonObject z = find("rules", o -> s(o, "seller_id").equals(f.get("seller_id"))
                        && s(o, "file_cat").equals(f.get("file_cat")));
                if (z == null) return res(EMPTY, "暂无数据", null);
                JsonObject d = view(z);
                JsonArray urls = new JsonArray();
                for (JsonElement u : z.getAsJsonArray("file_urls")) urls.add(full(u.getAsString()));
                d.add("file_urls", urls);
                return res(OK, "ok", d);
            }
            case "mrenwu":
                return page(f, tasks(o -> s(o, "seller_id").equals(f.get("seller_id"))));
            case "lzhifarenwu": {
                int type = (int) num(f.get("type"));
                return page(f, tasks(o -> type == 2 ? s(o, "ry_id").equals(myId)
                        : s(o, "rw_status").equals("0") || s(o, "rw_status").equals("1")));
            }
            case "lrenwuDetail": {
                JsonObject t = find("tasks", o -> s(o, "renwu_id").equals(f.get("renwu_id")));
                if (t == null) return res(FAIL, "任务不存在", null);
                JsonObject d = task(t);
                JsonArray list = new JsonArray();
                list.add(media(s(t, "rw_pics"), s(t, "rw_video")));
                if (!isEmpty(s(t, "reply_time"))) list.add(media(s(t, "reply_pics"), ""));
                d.add("list", list);
                return res(OK, "ok", d);
            }
            case "lcreateRenwu": {
                String seller = f.get("seller_id"), detail = f.get("rw_detail");
                if (find("sellers", o -> s(o, "seller_id").equals(seller)) == null) return res(FAIL, "商家不存在", null);
                if (isEmpty(detail)) return res(FAIL, "请填写任务描述", null);
                JsonObject t = new JsonObject();
                t.addProperty("renwu_id", nextId("tasks", "renwu_id"));
                t.addProperty("seller_id", seller);
                t.addProperty("rw_detail", detail);
                t.addProperty("rw_pics", f.getOrDefault("rw_pics", ""));
                t.addProperty("rw_video", f.getOrDefault("rw_video", ""));
                t.addProperty("rw_cat", f.getOrDefault("rw_cat", ""));
                t.addProperty("rw_from", f.getOrDefault("rw_from", ""));
                t.addProperty("rw_status", "0");
                t.addProperty("get_status", "0");
                for (String k : new String[]{"ry_id", "get_time", "reply_content", "reply_pics", "reply_time"}) t.addProperty(k, "");
                t.addProperty("create_time", now());
                t.addProperty("_creator", myId);
                db.getAsJsonArray("tasks").add(t);
                return res(OK, "创建成功", view(t));
            }
            case "ljiedan": {
                JsonObject t = find("tasks", o -> s(o, "renwu_id").equals(f.get("renwu_id")));
                if (t == null) return res(FAIL, "任务不存在", null);
                if (s(t, "get_status").equals("1") && !s(t, "ry_id").equals(myId)) return res(FAIL, "该任务已被接单", null);
                if (!s(t, "rw_status").equals("0") && !s(t, "rw_status").equals("1")) return res(FAIL, "该任务已结束", null);
                boolean take = !"0".equals(f.get("get_status"));   // "0" gives an accepted task back
                t.addProperty("get_status", take ? "1" : "0");
                t.addProperty("ry_id", take ? myId : "");
                t.addProperty("get_time", take ? now() : "");
                return res(OK, take ? "接单成功" : "已取消接单", null);
            }
            case "lshangbao": {
                JsonObject t = find("tasks", o -> s(o, "renwu_id").equals(f.get("renwu_id")));
                String st = f.getOrDefault("rw_status", "");
                if (t == null) return res(FAIL, "任务不存在", null);
                if (!s(t, "ry_id").equals(myId) || !s(t, "get_status").equals("1")) return res(FAIL, "请先接单", null);
                if (!st.matches("-1|1|2")) return res(FAIL, "处理状态有误", null);
                if (isEmpty(f.get("reply_content"))) return res(FAIL, "请填写处理结果", null);
                t.addProperty("rw_status", st);
                t.addProperty("reply_content", f.get("reply_content"));
                t.addProperty("reply_pics", f.getOrDefault("reply_pics", ""));
                t.addProperty("reply_time", now());
                return res(OK, "上报成功", null);
            }
            case "lsigning": {
                if (isEmpty(f.get("chuqin_address"))) return res(FAIL, "未获取到位置", null);
                JsonObject c = new JsonObject();
                c.addProperty("chuqin_id", nextId("attendance", "chuqin_id"));
                c.addProperty("ry_id", myId);
                c.addProperty("chuqin_address", f.get("chuqin_address"));
                c.addProperty("latitude", f.getOrDefault("latitude", ""));
                c.addProperty("longitude", f.getOrDefault("longitude", ""));
                c.addProperty("create_time", now());
                db.getAsJsonArray("attendance").add(c);
                return res(OK, "打卡成功", view(c));
            }
            case "lmyChuqin":
                return page(f, newestFirst(all("attendance", o -> s(o, "ry_id").equals(myId))));
            case "xuqiugaijin": {
                if (isEmpty(f.get("content"))) return res(FAIL, "请填写内容", null);
                JsonObject fb = new JsonObject();
                fb.addProperty("fk_id", nextId("feedback", "fk_id"));
                fb.addProperty("ry_id", myId);
                fb.addProperty("fk_content", f.get("content"));
                fb.addProperty("create_time", now());
                fb.addProperty("reply_status", "0");
                fb.addProperty("reply_content", "");
                fb.addProperty("reply_time", "");
                db.getAsJsonArray("feedback").add(fb);
                return res(OK, "提交成功", null);
            }
            case "getFankui": {
                String rs = f.get("reply_status");
                return page(f, newestFirst(all("feedback", o -> s(o, "ry_id").equals(myId)
                        && (isEmpty(rs) || s(o, "reply_status").equals(rs)))));
            }
            case "mtonzhiList":
                return page(f, newestFirst(all("messages", o -> flag(f, o, "is_ry_show") && flag(f, o, "is_seller_show")
                        && flag(f, o, "ismember_show"))));
            case "msingleUpload": {
                if (upload == null || upload.bytes.length == 0) return res(FAIL, "请选择文件", null);
                int dot = uploadName.lastIndexOf('.');
                String path = "uploads/" + UUID.randomUUID().toString().replace("-", "")
                        + (dot >= 0 ? uploadName.substring(dot) : "");
                files.put(path, upload);
                JsonObject d = new JsonObject();
                d.addProperty("img", path);
                d.addProperty("full_img", full(path));
                return res(OK, "上传成功", d);
            }
            default:
                return res(FAIL, "接口不存在: " + ep, null);
        }
    }

    // ---------------------------------------------------------------- store helpers

    private JsonObject seller(JsonObject x, double lat, double lng) {
        JsonObject d = view(x);
        String id = s(x, "seller_id");
        d.addProperty("distance", String.valueOf(Math.round(metres(lat, lng, num(s(x, "latitude")), num(s(x, "longitude"))))));
        d.addProperty("weigui_num", String.valueOf(all("tasks", t -> s(t, "seller_id").equals(id)
                && !s(t, "rw_status").equals("-1")).size()));
        JsonObject type = find("functions", fn -> s(fn, "type").equals(s(x, "type")));
        d.addProperty("type_name", type == null ? "" : s(type, "name"));
        return d;
    }

    private JsonObject task(JsonObject t) {
        JsonObject d = view(t);
        JsonObject ry = officer(s(t, "ry_id"));
        JsonObject seller = find("sellers", o -> s(o, "seller_id").equals(s(t, "seller_id")));
        d.addProperty("ry_name", ry == null ? "" : s(ry, "ry_name"));
        d.addProperty("seller_name", seller == null ? "" : s(seller, "seller_name"));
        return d;
    }

    private List<JsonObject> tasks(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newestFirst(all("tasks", p))) out.add(task(t));
        return out;
    }

    private JsonObject media(String pics, String videos) {
        JsonObject m = new JsonObject();
        m.add("pic", urls(pics));
        m.add("video", urls(videos));
        return m;
    }

    private JsonArray urls(String csv) {
        JsonArray a = new JsonArray();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) a.add(full(p.trim()));
        return a;
    }

    private JsonObject officer(String id) {
        return id == null ? null : find("officers", o -> s(o, "ry_id").equals(id));
    }

    private boolean flag(Map<String, String> f, JsonObject o, String key) {
        return !"1".equals(f.get(key)) || s(o, key).equals("1");
    }

    private JsonObject page(Map<String, String> f, List<JsonObject> list) {
        int page = Math.max(1, (int) num(f.get("page"))), rows = (int) num(f.get("list_rows"));
        if (rows <= 0) rows = 10;
        int from = Math.min(list.size(), (page - 1) * rows), to = Math.min(list.size(), from + rows);
        if (from == to) return res(EMPTY, "暂无数据", null);
        JsonArray a = new JsonArray();
        for (JsonObject o : list.subList(from, to)) a.add(view(o));
        return res(OK, "ok", a);
    }

    private JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(view(o));
        return a;
    }

    /** A copy for answers: private ("_") keys dropped, stored media paths also given as full URLs. */
    private JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            JsonElement val = e.getValue();
            if (val.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement x : val.getAsJsonArray()) a.add(x.isJsonObject() ? view(x.getAsJsonObject()) : x);
                val = a;
            }
            v.add(e.getKey(), val);
        }
        for (String k : MEDIA) if (o.has(k)) v.addProperty(k + "_full", full(s(o, k)));
        for (String k : LINKS) if (o.has(k)) v.addProperty(k, full(s(o, k)));
        return v;
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = all(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return l;
    }

    private String nextId(String table, String key) {
        long max = 0;
        for (JsonObject o : all(table, x -> true)) max = Math.max(max, (long) num(s(o, key)));
        return String.valueOf(max + 1);
    }

    private String full(String path) {
        if (isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static JsonObject res(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (RuntimeException e) { return 0; }
    }

    private static String decode(String b64) {
        if (isEmpty(b64)) return null;
        try { return new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { return b64; }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
