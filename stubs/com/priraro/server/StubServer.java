/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server (JDK HttpServer + Gson)
 * on 127.0.0.1 that serves the endpoints the app calls with the same wire rules:
 * the {"code","msg","data"} envelope with numeric codes, the "token" header, paged replies, query, form and
 * multipart parameters, GET and POST alike. It keeps real state in memory (users, passwords, tokens, the SMS
 * codes it makes, likes, collections, follows, comments, orders, invoices, notices, feedback, verification),
 * seeded from seed.json beside this file, and serves the files and images that the data points at.
 */
package com.priraro.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** One request: its path segments after the endpoint's fixed part, its parameters and the caller. */
    static class Call {
        String method;
        String[] args;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject user;

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** A refusal that reaches the app as the envelope's code and msg. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> loginNeeded = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Set<String>> hits = new HashMap<>();
    private final Map<String, Set<String>> collects = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final List<JsonObject> opinions = new ArrayList<>();
    private JsonObject data;
    private HttpServer server;
    private String base;
    private int nextId = 20000;

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        s.load();
        s.routes();
        s.server.createContext("/", s::serve);
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    /** The base URL, with its trailing slash, that the app's Url.baseUrl is pointed at. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to a phone: the stand-in's inbox, as the phone would show it. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The server's live data (users, moments, orders ...), as seeded from seed.json and changed since. */
    public JsonObject data() {
        return data;
    }

    /** Back to the state it started in: the seed data, and no tokens, codes, uploads, likes, follows or feedback. */
    public synchronized void reset() throws IOException {
        load();
        for (Map<?, ?> m : List.of(tokens, codes, uploads, hits, collects, follows)) {
            m.clear();
        }
        opinions.clear();
        nextId = 20000;
    }

    private void load() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    /** One request at a time, so the maps and the data are never changed by two at once. */
    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
            if (path.startsWith("files/") || path.startsWith("img/") || path.startsWith("upload/")
                    || path.startsWith("enterprise/") || path.equals("xieyi.html")) {
                serveFile(ex, path);
                return;
            }
            Call call = new Call();
            call.method = ex.getRequestMethod();
            readParams(ex, call);
            String key = null;
            for (String route : routes.keySet()) {
                if (path.equals(route) || path.startsWith(route + "/") || (path + "/").equals(route)) {
                    key = route;
                    break;
                }
            }
            if (key == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rest = path.length() > key.length() ? path.substring(key.length()) : "";
            List<String> args = new ArrayList<>();
            for (String a : rest.split("/")) {
                if (!a.isEmpty()) {
                    args.add(URLDecoder.decode(a, StandardCharsets.UTF_8));
                }
            }
            call.args = args.toArray(new String[0]);
            String token = ex.getRequestHeaders().getFirst("token");
            String phone = token == null ? null : tokens.get(token);
            call.user = phone == null ? null : user(phone);
            JsonObject reply = new JsonObject();
            try {
                if (loginNeeded.get(key) && call.user == null) {
                    throw new Refusal("899", "登录已失效，请重新登录");
                }
                JsonElement result = routes.get(key).handle(call);
                if (key.endsWith(".json")) {
                    reply = result.getAsJsonObject();
                } else {
                    reply.addProperty("code", "200");
                    reply.addProperty("msg", "操作成功");
                    reply.add("data", result);
                }
            } catch (Refusal r) {
                reply.addProperty("code", r.code);
                reply.addProperty("msg", r.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "500");
            reply.addProperty("msg", "服务器错误：" + e);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void readParams(HttpExchange ex, Call call) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.params);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type.contains("json")) {
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                call.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, mark, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headValue(head, "name");
            if (name != null) {
                if (headValue(head, "filename") != null) {
                    call.files.put(name, content);
                } else {
                    call.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headValue(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.equals("xieyi.html")) {
            byte[] page = ("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h1>用户服务协议</h1>"
                    + "<p>欢迎使用本应用。注册即表示您同意本协议的全部条款。</p></body></html>").getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "text/html; charset=utf-8", page);
        } else if (uploads.containsKey(path)) {
            send(ex, 200, "application/octet-stream", uploads.get(path));
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            // Any .png or .jpg path that was not uploaded gets a generated one-colour PNG, picked
            // from the path's hash, rather than a stored image. A .jpg path is answered with
            // image/png as well.
            send(ex, 200, "image/png", png(Math.abs(path.hashCode())));
        } else if (path.startsWith("files/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            send(ex, 200, "application/octet-stream", ("文件：" + name + "\n").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain 32x32 PNG of one colour, for the images that the data points at. */
    private static byte[] png(int seed) {
        byte[] raw = new byte[32 * (1 + 32 * 3)];
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int o = y * 97 + 1 + x * 3;
                raw[o] = (byte) (seed >> 16);
                raw[o + 1] = (byte) (seed >> 8);
                raw[o + 2] = (byte) seed;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(new byte[]{(byte) (body.length >> 24), (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(t);
        out.writeBytes(body);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- state helpers -------------------------------------------------------------------------

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject user(String phone) {
        for (JsonElement e : list("users")) {
            if (phone.equals(str(e.getAsJsonObject(), "mobileNum"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String need(String value, String msg) {
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("400", msg);
        }
        return value;
    }

    private JsonArray owned(String name, Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            if (str(call.user, "mobileNum").equals(str(e.getAsJsonObject(), "owner"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** One page of items: the Page fields and pageData, from pageIndex and pageSize. */
    private static JsonObject page(JsonArray items, Call call, int defSize) {
        int index = Math.max(1, call.intParam("pageIndex", 1));
        int size = Math.max(1, call.intParam("pageSize", defSize));
        int count = (items.size() + size - 1) / size;
        JsonArray part = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            part.add(items.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", index);
        p.addProperty("pageSize", size);
        p.addProperty("totalCount", items.size());
        p.addProperty("pageCount", count);
        p.addProperty("first", index <= 1);
        p.addProperty("last", index >= count);
        p.addProperty("hasPrev", index > 1);
        p.addProperty("hasNext", index < count);
        p.addProperty("prevPage", Math.max(1, index - 1));
        p.addProperty("nextPage", index < count ? index + 1 : index);
        p.add("pageData", part);
        return p;
    }

    private static Set<String> set(Map<String, Set<String>> sets, Call call) {
        return sets.computeIfAbsent(str(call.user, "mobileNum"), k -> new HashSet<>());
    }

    /** The phone of a registration: one not yet registered, with a password given twice alike. */
    private String newAccount(Call c) {
        String phone = need(c.param("mobileNum"), "请输入手机号");
        if (user(phone) != null) {
            throw new Refusal("402", "该手机号已注册");
        }
        need(c.param("userPassword"), "请输入密码");
        if (!c.param("userPassword").equals(c.param("confirmPassword"))) {
            throw new Refusal("400", "两次密码不一样");
        }
        return phone;
    }

    private void checkCode(String phone, String code) {
        need(code, "请输入验证码");
        if (!code.equals(codes.get(phone))) {
            throw new Refusal("401", "验证码错误或已失效");
        }
        codes.remove(phone);
    }

    private JsonObject loginInfo(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "mobileNum"));
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("mobileNum", str(user, "mobileNum"));
        // the IM token is the IM cloud's, asked for the user as the real backend asks its cloud
        info.addProperty("imToken", io.rong.imlib.TokenService.issue(str(user, "mobileNum")));
        return info;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        JsonObject label = find(list("labels"), "labelId", str(user, "industryLabelId"));
        info.addProperty("industryLabelName", label == null ? "" : str(label, "labelName"));
        return info;
    }

    /** True once the stored membership end date (yyyy-MM-dd) has passed, or when the user never held one. */
    private static boolean expired(JsonObject user) {
        return !user.has("expireDate") || str(user, "expireDate").compareTo(java.time.LocalDate.now().toString()) < 0;
    }

    private JsonObject lawyer(int id) {
        return find(list("lawyers"), "lawyerUserId", String.valueOf(id));
    }

    private JsonObject moment(JsonObject m, Call call) {
        String id = str(m, "contentId");
        JsonObject o = m.deepCopy();
        o.remove("contentDetail");
        JsonObject lawyer = lawyer(num(m, "createdUserId"));
        if (lawyer != null) {
            o.addProperty("lawyerName", str(lawyer, "lawyerName"));
            o.addProperty("lawyerHeadPic", str(lawyer, "headPicUrl"));
        }
        flags(o, id, num(m, "createdUserId"), call);
        return o;
    }

    private void flags(JsonObject o, String contentId, int lawyerId, Call call) {
        int likes = 0;
        int collections = 0;
        for (Set<String> s : hits.values()) {
            likes += s.contains(contentId) ? 1 : 0;
        }
        for (Set<String> s : collects.values()) {
            collections += s.contains(contentId) ? 1 : 0;
        }
        int comments = 0;
        for (JsonElement c : list("comments")) {
            comments += contentId.equals(str(c.getAsJsonObject(), "contentId")) ? 1 : 0;
        }
        o.addProperty("greatCount", likes);
        o.addProperty("collectionCount", collections);
        o.addProperty("commentCount", comments);
        o.addProperty("hitFlag", call.user != null && set(hits, call).contains(contentId));
        o.addProperty("collectFlag", call.user != null && set(collects, call).contains(contentId));
        o.addProperty("attentionFlag", call.user != null && set(follows, call).contains(String.valueOf(lawyerId)));
    }

    private JsonObject actionStatus(String contentId, int lawyerId, Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("pkId", contentId == null ? 0 : Integer.parseInt(contentId));
        o.addProperty("lawyerId", lawyerId);
        if (contentId != null) {
            JsonObject m = find(list("moments"), "contentId", contentId);
            o.addProperty("contentTitle", str(m, "contentTitle"));
        }
        o.addProperty("hitFlag", contentId != null && set(hits, call).contains(contentId));
        o.addProperty("collectFlag", contentId != null && set(collects, call).contains(contentId));
        o.addProperty("attentionFlag", set(follows, call).contains(String.valueOf(lawyerId)));
        return o;
    }

    private static boolean toggle(Set<String> s, String v) {
        if (!s.remove(v)) {
            s.add(v);
            return true;
        }
        return false;
    }

    /** The rows of a seed list whose key is one of the ids the home picks name, in the picks' order. */
    private JsonArray picked(JsonObject picks, String ids, String items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement id : picks.getAsJsonArray(ids)) {
            JsonObject row = find(list(items), key, id.getAsString());
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    private JsonObject momentOf(String contentId) {
        JsonObject m = find(list("moments"), "contentId", contentId);
        if (m == null) {
            throw new Refusal("404", "内容不存在");
        }
        return m;
    }

    private JsonObject productOf(String id) {
        JsonObject p = find(list("products"), "productId", id);
        if (p == null) {
            throw new Refusal("404", "产品不存在");
        }
        return p;
    }

    private JsonObject order(Call call, String orderId, String goodsType) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", Long.parseLong(need(orderId, "缺少订单id")));
        o.addProperty("orderNo", "NO" + orderId + "-" + (++nextId));
        o.addProperty("orderType", "2".equals(goodsType) ? 2 : 1);
        // what is bought and its price: a member plan, or a product at the member or common price
        if ("2".equals(goodsType)) {
            JsonObject plan = find(list("vipList"), "pkId", orderId);
            if (plan == null) {
                throw new Refusal("404", "会员服务不存在");
            }
            o.addProperty("vipServiceName", str(plan, "vipServiceName"));
            o.addProperty("vipServicePrice", Double.parseDouble(str(plan, "vipServicePrice")));
        } else {
            JsonObject p = productOf(orderId);
            o.addProperty("vipServiceName", str(p, "productName"));
            o.addProperty("vipServicePrice", Double.parseDouble(str(p, num(call.user, "memberType") > 1 ? "vipUserPrice" : "commonUserPrice")));
        }
        o.addProperty("orderStatus", 1);
        o.addProperty("usedFlag", false);
        o.addProperty("owner", str(call.user, "mobileNum"));
        list("orders").add(o);
        return o;
    }

    // ---- endpoints -----------------------------------------------------------------------------

    private void route(String path, boolean login, Handler h) {
        routes.put(path, h);
        loginNeeded.put(path, login);
    }

    private void routes() {
        // account
        route("api/user/doLogin", false, c -> {
            JsonObject u = c.args.length > 0 ? user(c.args[0]) : null;
            if (u == null || c.args.length < 2 || !c.args[1].equals(str(u, "password"))) {
                throw new Refusal("401", "手机号或密码错误");
            }
            return loginInfo(u);
        });
        route("api/user/doLoginCode", false, c -> {
            JsonObject u = c.args.length > 0 ? user(c.args[0]) : null;
            if (u == null) {
                throw new Refusal("401", "该手机号未注册");
            }
            checkCode(c.args[0], c.args.length > 1 ? c.args[1] : null);
            return loginInfo(u);
        });
        route("api/user/getVerifyCode", false, c -> {
            String phone = need(c.args.length > 0 ? c.args[0] : null, "请输入手机号");
            // The code is kept in memory only, where lastCode can read it; no SMS message is sent
            // to the phone. The code stays valid until checkCode consumes it or a newer request
            // replaces it, and it never expires with time.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            return new JsonPrimitive("验证码已发送");
        });
        route("api/user/registerFirstStep", false, c -> {
            String phone = newAccount(c);
            if (!need(c.param("verifyCode"), "请输入验证码").equals(codes.get(phone))) {
                throw new Refusal("401", "验证码错误或已失效");
            }
            return new JsonPrimitive("验证通过");
        });
        route("api/user/register", false, c -> {
            String phone = newAccount(c);
            checkCode(phone, c.param("verifyCode"));
            JsonObject u = new JsonObject();
            u.addProperty("mobileNum", phone);
            u.addProperty("password", c.param("userPassword"));
            u.addProperty("userName", "");
            u.addProperty("companyName", c.param("companyName"));
            u.addProperty("userNick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("memberType", 1);
            u.addProperty("authStatus", 0);
            u.addProperty("industryLabelId", c.intParam("industryLabelId", 0));
            list("users").add(u);
            return new JsonPrimitive("注册成功");
        });
        route("api/user/getLabelList", false, c -> list("labels"));
        route("api/user/modifyForgotPassword", false, c -> {
            String phone = need(c.param("mobileNum"), "请输入手机号");
            JsonObject u = user(phone);
            if (u == null) {
                throw new Refusal("401", "该手机号未注册");
            }
            need(c.param("newPassword"), "请输入新密码");
            if (!c.param("newPassword").equals(c.param("confirmPassword"))) {
                throw new Refusal("400", "两次密码不一样");
            }
            checkCode(phone, c.param("verifyCode"));
            u.addProperty("password", c.param("newPassword"));
            tokens.values().removeIf(phone::equals);
            return new JsonPrimitive("修改成功");
        });
        route("api/user/logOut", true, c -> {
            tokens.values().removeIf(str(c.user, "mobileNum")::equals);
            return new JsonPrimitive("退出成功");
        });
        route("api/user/getUserInfo", true, c -> userInfo(c.user));
        route("api/user/modifyUserInfo", true, c -> {
            for (String k : new String[]{"position", "userName", "userNick"}) {
                if (c.param(k) != null) {
                    c.user.addProperty(k, c.param(k));
                }
            }
            if (c.param("avatarImgUrl") != null && !c.param("avatarImgUrl").isEmpty()) {
                c.user.addProperty("headPicUrl", c.param("avatarImgUrl"));
            }
            return new JsonPrimitive("修改成功");
        });
        route("api/file/uploadFile", true, c -> {
            byte[] file = c.files.get("uploadFile");
            if (file == null) {
                throw new Refusal("400", "请选择文件");
            }
            String path = "upload/" + (c.param("updateType") == null ? "file" : c.param("updateType")) + "/" + (++nextId) + ".png";
            uploads.put(path, file);
            return new JsonPrimitive(base + path);
        });
        route("api/user/getAuthenInfo", true, c -> {
            JsonObject info = c.user.getAsJsonObject("authentication");
            if (info == null) {
                throw new Refusal("404", "尚未提交企业认证");
            }
            return info;
        });
        route("api/user/doAuthentication", true, c -> {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"companyName", "companySize", "addressProvince", "addressCity", "addressRegion", "detailAddress"}) {
                info.addProperty(k, need(c.param(k), "请填写完整的认证信息"));
            }
            info.addProperty("businessLicenseNum", need(c.param("businessLisNum"), "请填写完整的认证信息"));
            byte[] file = c.files.get("uploadFile");
            if (file == null || file.length == 0) {
                throw new Refusal("400", "请上传营业执照");
            }
            String path = "upload/license/" + (++nextId) + ".png";
            uploads.put(path, file);
            info.addProperty("businessLicensePath", base + path);
            info.addProperty("mobileNum", str(c.user, "mobileNum"));
            c.user.add("authentication", info);
            c.user.addProperty("authStatus", 2);
            c.user.addProperty("companyName", c.param("companyName"));
            return new JsonPrimitive("提交成功");
        });
        // home, contracts, products
        route("api/index/getHomePage", false, c -> {
            JsonObject home = new JsonObject();
            JsonArray wheel = new JsonArray();
            for (JsonElement e : list("adverts")) {
                if (num(e.getAsJsonObject(), "locationType") == 1) {
                    wheel.add(e);
                }
            }
            home.add("wheelList", wheel);
            // the home picks: contract categories then products on one shelf, liked and hot moments, lawyers
            JsonObject picks = data.getAsJsonObject("home");
            JsonArray products = picked(picks, "productClassIds", "productClasses", "productClassId");
            products.addAll(picked(picks, "productIds", "products", "productId"));
            home.add("productClassList", products);
            for (String[] group : new String[][] {{"likeList", "likeIds"}, {"hotInfoList", "hotIds"}}) {
                JsonArray moments = new JsonArray();
                for (JsonElement e : picked(picks, group[1], "moments", "contentId")) {
                    moments.add(moment(e.getAsJsonObject(), c));
                }
                home.add(group[0], moments);
            }
            home.add("lawyerList", picked(picks, "lawyerIds", "lawyers", "lawyerUserId"));
            return home;
        });
        route("api/index/getAdvert", false, c -> {
            JsonObject a = find(list("adverts"), "locationType", c.args.length > 0 ? c.args[0] : null);
            if (a == null) {
                throw new Refusal("404", "没有广告");
            }
            return a;
        });
        route("api/contract/getLevelOneList", false, c -> list("productClasses"));
        route("api/contract/getLevelSecendList", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("productSubClasses")) {
                if (c.args.length > 0 && c.args[0].equals(str(e.getAsJsonObject(), "productClassId"))) {
                    out.add(e);
                }
            }
            return out;
        });
        route("api/contract/getProductList", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (c.args.length > 1 && c.args[0].equals(str(p, "productClassId")) && c.args[1].equals(str(p, "productClassSubId"))) {
                    out.add(p);
                }
            }
            return out;
        });
        route("api/contract/getContractDetail", false, c -> productOf(c.args.length > 0 ? c.args[0] : null));
        route("api/contract/getCustomServiceList", false, c -> data.get("customService"));
        route("api/center/getUserVipService", true, c -> {
            JsonObject s = new JsonObject();
            int member = num(c.user, "memberType");
            JsonObject vip = member > 1 ? find(list("vipList"), "pkId", String.valueOf(member)) : null;
            s.addProperty("memberStatus", member > 1 ? 1 : 0);
            s.addProperty("expireFlag", expired(c.user));
            s.addProperty("firstBuyFlag", !c.user.has("expireDate"));
            s.addProperty("expireDate", c.user.has("expireDate") ? str(c.user, "expireDate") : "");
            s.addProperty("vipServiceName", vip == null ? "" : str(vip, "vipServiceName"));
            s.add("vipServicePrice", vip == null ? null : vip.get("vipServicePrice"));
            if (vip != null) {
                s.add("userVip", vip);
            }
            s.add("vipList", list("vipList"));
            return s;
        });
        // consultation and worktop
        route("api/order/quickConsult", true, c -> {
            // the lawyer of the order asked about, or else the member's own lawyer
            String orderId = c.param("orderId");
            JsonObject of = orderId == null || orderId.isEmpty() ? c.user : find(owned("orders", c), "orderId", orderId);
            JsonObject lawyer = of == null ? null : lawyer(num(of, "lawyerUserId"));
            if (lawyer == null) {
                throw new Refusal("404", "暂无可咨询的律师");
            }
            JsonObject im = new JsonObject();
            im.addProperty("targetUserId", str(lawyer, "lawyerUserId"));
            im.addProperty("lawyerUserId", num(lawyer, "lawyerUserId"));
            im.addProperty("lawyerUserName", str(lawyer, "lawyerName"));
            im.addProperty("headPicUrl", str(lawyer, "headPicUrl"));
            im.addProperty("userDialogId", ++nextId);
            return im;
        });
        route("api/platform/addEvaluate", true, c -> {
            need(c.param("targetUserId"), "缺少评价对象");
            int score = c.intParam("score", 0);
            if (score < 1 || score > 5) {
                throw new Refusal("400", "评分无效");
            }
            for (JsonElement e : owned("consults", c)) {
                if (c.param("targetUserId").equals(str(e.getAsJsonObject(), "targetUserId"))) {
                    e.getAsJsonObject().addProperty("evaluateFlag", true);
                }
            }
            return new JsonPrimitive("评价成功");
        });
        route("api/platform/getMyplatform", true, c -> {
            JsonObject w = new JsonObject();
            w.addProperty("userNick", str(c.user, "userNick"));
            w.addProperty("memberType", num(c.user, "memberType"));
            w.addProperty("headPicUrl", str(c.user, "headPicUrl"));
            w.addProperty("expireFlag", expired(c.user));
            w.addProperty("documentCount", owned("documents", c).size());
            w.addProperty("modelCount", 0);
            w.add("vipConfigList", list("vipConfigList"));
            JsonArray consults = new JsonArray();
            String type = c.param("searchType");
            for (JsonElement e : owned("consults", c)) {
                int status = num(e.getAsJsonObject(), "itemStatus");
                if (!"2".equals(type) || status != 1) {
                    consults.add(e);
                }
            }
            w.add("consultPage", page(consults, c, 10));
            return w;
        });
        route("api/platform/getDocumentList", true, c -> page(owned("documents", c), c, 10));
        // moments
        route("api/interaction/getContentList", false, c -> {
            int type = c.intParam("searchType", 0);
            String lawyer = c.param("lawyerUserId");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("moments")) {
                JsonObject m = e.getAsJsonObject();
                if ((type == 0 || num(m, "contentType") == type)
                        && (lawyer == null || lawyer.isEmpty() || lawyer.equals(str(m, "createdUserId")))) {
                    out.add(moment(m, c));
                }
            }
            return page(out, c, 10);
        });
        route("api/interaction/getContentDetail", false, c -> {
            JsonObject m = momentOf(c.args.length > 0 ? c.args[0] : null);
            JsonObject d = m.deepCopy();
            d.addProperty("contentIntrudction", str(m, "contentIntroduction"));
            d.addProperty("lawyerUserId", num(m, "createdUserId"));
            d.addProperty("shareUrl", base + "files/share/" + str(m, "contentId") + ".html");
            JsonObject lawyer = lawyer(num(m, "createdUserId"));
            if (lawyer != null) {
                d.addProperty("lawyerName", str(lawyer, "lawyerName"));
                d.addProperty("lawyerHeadPic", str(lawyer, "headPicUrl"));
                d.addProperty("workPlace", str(lawyer, "workPlace"));
            }
            flags(d, str(m, "contentId"), num(m, "createdUserId"), c);
            JsonArray comments = new JsonArray();
            for (JsonElement e : list("comments")) {
                if (str(m, "contentId").equals(str(e.getAsJsonObject(), "contentId"))) {
                    comments.add(e);
                }
            }
            d.add("commentList", comments);
            return d;
        });
        route("api/interaction/addComment", true, c -> {
            JsonObject m = momentOf(c.param("contentId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", ++nextId);
            comment.addProperty("contentId", num(m, "contentId"));
            comment.addProperty("commentContent", need(c.param("content"), "请编辑回复内容"));
            comment.addProperty("commentTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            comment.addProperty("commentUserNick", str(c.user, "userNick"));
            comment.addProperty("commentUserHeadImg", str(c.user, "headPicUrl"));
            comment.addProperty("replyTotalCount", 0);
            list("comments").add(comment);
            return new JsonPrimitive("评论成功");
        });
        route("api/interaction/hitLike", true, c -> {
            JsonObject m = momentOf(c.args.length > 0 ? c.args[0] : null);
            toggle(set(hits, c), str(m, "contentId"));
            return actionStatus(str(m, "contentId"), num(m, "createdUserId"), c);
        });
        route("api/interaction/collectContent", true, c -> {
            JsonObject m = momentOf(c.args.length > 0 ? c.args[0] : null);
            toggle(set(collects, c), str(m, "contentId"));
            return actionStatus(str(m, "contentId"), num(m, "createdUserId"), c);
        });
        route("api/center/getMyCollectionList", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("moments")) {
                if (set(collects, c).contains(str(e.getAsJsonObject(), "contentId"))) {
                    out.add(moment(e.getAsJsonObject(), c));
                }
            }
            return page(out, c, 10);
        });
        route("api/interaction/fullTextSearch", false, c -> {
            String word = c.param("searchParam") == null ? "" : c.param("searchParam");
            JsonObject r = new JsonObject();
            JsonArray products = new JsonArray();
            JsonArray documents = new JsonArray();
            for (JsonElement e : list("products")) {
                if (str(e.getAsJsonObject(), "productName").contains(word)) {
                    (e.getAsJsonObject().has("downloadFileUrl") ? documents : products).add(e);
                }
            }
            JsonArray cases = new JsonArray();
            JsonArray articles = new JsonArray();
            for (JsonElement e : list("moments")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "contentTitle").contains(word) || str(m, "contentIntroduction").contains(word)) {
                    (num(m, "contentType") == 2 ? cases : articles).add(moment(m, c));
                }
            }
            r.add("productList", products);
            r.add("documentList", documents);
            r.add("caseList", cases);
            r.add("articleAndVideoList", articles);
            return r;
        });
        // lawyers
        route("api/lawyer/getLawyerList", false, c -> page(list("lawyers"), c, 20));
        route("api/lawyer/getLawyerDetail", false, c -> {
            JsonObject l = lawyer(c.intParam("lawyerId", 0));
            if (l == null) {
                throw new Refusal("404", "律师不存在");
            }
            JsonObject d = l.deepCopy();
            d.addProperty("lawyerId", num(l, "lawyerUserId"));
            d.addProperty("attentionFlag", c.user != null && set(follows, c).contains(str(l, "lawyerUserId")));
            return d;
        });
        route("api/center/followLawyer", true, c -> {
            JsonObject l = lawyer(c.args.length > 0 ? Integer.parseInt(c.args[0]) : 0);
            if (l == null) {
                throw new Refusal("404", "律师不存在");
            }
            toggle(set(follows, c), str(l, "lawyerUserId"));
            return actionStatus(null, num(l, "lawyerUserId"), c);
        });
        route("api/center/getMyFollowList", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("lawyers")) {
                if (set(follows, c).contains(str(e.getAsJsonObject(), "lawyerUserId"))) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    l.addProperty("attentionFlag", true);
                    out.add(l);
                }
            }
            return page(out, c, 20);
        });
        // orders and payment: an order is recorded when a payment is asked for, and stays unpaid
        route("api/order/wxPaymentProduct", true, c -> {
            JsonObject o = order(c, c.args.length > 0 ? c.args[0] : null, c.args.length > 1 ? c.args[1] : null);
            JsonObject w = new JsonObject();
            w.addProperty("appid", "stand-in-app");
            w.addProperty("partnerid", "stand-in-partner");
            w.addProperty("prepayid", "prepay-" + str(o, "orderNo"));
            w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("packageValue", "Sign=WXPay");
            // The prepayid and sign are made locally from the order number, with no call to WeChat
            // Pay, so they are not an order or a signature that WeChat Pay issued.
            w.addProperty("sign", Integer.toHexString(str(o, "orderNo").hashCode()));
            return w;
        });
        route("api/order/aliPaymentProduct", true, c -> {
            JsonObject o = order(c, c.args.length > 0 ? c.args[0] : null, c.args.length > 1 ? c.args[1] : null);
            // The fields follow an Alipay app-pay request, but no sign field is added despite
            // sign_type, and nothing is sent to Alipay.
            JsonObject a = new JsonObject();
            a.addProperty("app_id", "stand-in-app");
            a.addProperty("method", "alipay.trade.app.pay");
            a.addProperty("charset", "utf-8");
            a.addProperty("format", "json");
            a.addProperty("sign_type", "RSA2");
            a.addProperty("version", "1.0");
            a.addProperty("timestamp", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            a.addProperty("out_trade_no", str(o, "orderNo"));
            a.addProperty("subject", "订单" + str(o, "orderId"));
            a.addProperty("body", "订单" + str(o, "orderId"));
            a.addProperty("total_amount", String.format("%.2f", o.get("vipServicePrice").getAsDouble()));
            a.addProperty("product_code", "QUICK_MSECURITY_PAY");
            a.addProperty("notify_url", base + "api/order/notify");
            return a;
        });
        route("api/order/loadOrderPage", true, c -> {
            JsonArray paid = new JsonArray();
            for (JsonElement e : owned("orders", c)) {
                if (num(e.getAsJsonObject(), "orderStatus") == 2) {
                    paid.add(e);
                }
            }
            return page(paid, c, 20);
        });
        // invoices, notices, feedback
        route("api/invoice/getInvoiceMsgInfo", true, c -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : owned("orders", c)) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "orderStatus") == 2 && !o.has("invoiceId")) {
                    JsonObject i = o.deepCopy();
                    i.addProperty("orderName", str(o, "vipServiceName"));
                    i.addProperty("paymentAmount", str(o, "vipServicePrice"));
                    open.add(i);
                }
            }
            JsonObject p = page(open, c, 20);
            if (c.user.has("invoiceRise")) {
                p.add("invoiceRise", c.user.get("invoiceRise"));
            }
            return p;
        });
        route("api/invoice/drawInvoiceBill", true, c -> {
            String ids = need(c.param("invoiceOrderIds"), "请选择订单");
            JsonObject rise = c.user.getAsJsonObject("invoiceRise");
            if (rise == null) {
                throw new Refusal("400", "请先填写发票抬头");
            }
            JsonArray records = c.user.has("invoiceRecords") ? c.user.getAsJsonArray("invoiceRecords") : new JsonArray();
            c.user.add("invoiceRecords", records);
            double total = 0;
            int invoiceId = ++nextId;
            for (String id : ids.split(",")) {
                JsonObject o = id.isEmpty() ? null : find(owned("orders", c), "orderId", id);
                if (o != null && num(o, "orderStatus") == 2 && !o.has("invoiceId")) {
                    o.addProperty("invoiceId", invoiceId);
                    total += o.get("vipServicePrice").getAsDouble();
                }
            }
            if (total == 0) {
                throw new Refusal("400", "请选择订单");
            }
            JsonObject r = new JsonObject();
            r.addProperty("invoiceId", invoiceId);
            r.addProperty("invoiceApplyTime", java.time.LocalDate.now().toString());
            r.addProperty("invoiceContent", "法律服务费");
            r.addProperty("invoiceStatus", 0);
            r.addProperty("invoiceTotalAmount", (int) Math.round(total));
            r.addProperty("invoiceType", 1);
            records.add(r);
            return new JsonPrimitive("申请成功");
        });
        route("api/invoice/getInvoiceRecordList", true, c ->
                c.user.has("invoiceRecords") ? c.user.getAsJsonArray("invoiceRecords") : new JsonArray());
        route("api/invoice/getInvoiceRiseInfo", true, c -> {
            if (!c.user.has("invoiceRise")) {
                throw new Refusal("404", "尚未填写发票抬头");
            }
            return c.user.get("invoiceRise");
        });
        Handler rise = c -> {
            JsonObject old = c.user.has("invoiceRise") ? c.user.getAsJsonObject("invoiceRise") : new JsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("invoiceId", old.has("invoiceId") ? num(old, "invoiceId") : ++nextId);
            for (String k : new String[]{"companyName", "taxNumber", "bankName", "mobileNum", "emailAddress",
                    "addressProvince", "addressCity", "addressRegion", "detailAddress"}) {
                r.addProperty(k, c.param(k) == null ? "" : c.param(k));
            }
            r.addProperty("bankAcct", c.param("bankAccount"));
            c.user.add("invoiceRise", r);
            return new JsonPrimitive("保存成功");
        };
        route("api/invoice/addInvoiceRise", true, rise);
        route("api/invoice/modifyInvoiceRise", true, rise);
        route("api/center/getMyNoticeList", true, c -> page(owned("notices", c), c, 20));
        route("api/center/addOpinion", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("feedBack", need(c.param("feedBack"), "请填写反馈内容"));
            o.addProperty("mobileNum", c.param("mobileNum"));
            o.addProperty("userName", c.param("userName"));
            // Only whether a file was attached is kept; the uploaded image bytes are not stored.
            o.addProperty("image", c.files.containsKey("uploadFile"));
            opinions.add(o);
            return new JsonPrimitive("提交成功");
        });
        // app update: enveloped like the API replies
        route("android-upgrade-version.json", false, c -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", "200");
            r.addProperty("msg", "操作成功");
            r.add("data", data.get("update"));
            return r;
        });
    }

    /** The feedback received so far. */
    public List<JsonObject> opinions() {
        return opinions;
    }
}
