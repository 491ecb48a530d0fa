/*
 * Stands in for the servers that the app and its SDKs call and that can't be had here, on 127.0.0.1:
 * the offer-wall API (MetaSDK serverUrl: api/v1/...), the PlayWell API (playWellServerUrl: pw/v1/...),
 * RichOX (RichOXSDK serverUrl: rox/v1/..., and ToolKits toolkits/v1/...), Aegis (sdk/device/...) and the fraud
 * SDK's reports (ServerUrls: fraud/report/...), and the app's web pages (privacy policy, terms of use, data use)
 * and the games' icons: the files of pages/ beside this file.
 * It reads what the app's interceptors send (PlayWell and RichOX bodies gzip + AES/CBC with the keys of
 * the asset metasdk_service.txt, Aegis bodies signed with SHA-256) and answers in the same form, doing
 * the work in memory: accounts and tokens, coins, offers (from offers.json beside this file), rewards,
 * withdraws, feedback, tickets, pictures, user data, badges and Aegis device ids.
 */
package com.sweat.now.record.daily.fun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {

    public static final String DATA_FILE = "stubs/com/sweat/now/record/daily/fun/server/offers.json";
    public static final String KEYS_FILE = "src/main/assets/metasdk_service.txt";

    static final int OK = 0, BAD_REQUEST = 4000, OVER_BALANCE = 4001, NOT_ALLOWED = 4003, NOT_FOUND = 4004,
            CONFLICT = 4009, BAD_TOKEN = 5401, UID_NOT_EXIST = 5402, WRONG_PASSWORD = 5403, DEVICE_CHANGE_GMAIL_LOGIN = 5413;

    /** One user: a guest of a device, or an account (name and password, or gmail). */
    static class User {
        String uid, token, assetUid, offerUid, aegisUid, deviceId, accountName, password, gmail, smId,
                partnerUserId, name = "", mediaSource = "", customInfo = "", country = "";
        long createdAt = System.currentTimeMillis(), installedAt;
        int initAppVerCode;                                             // the app's version code when the user was made
        final Map<String, Double> assets = new LinkedHashMap<>(Map.of("coin", 0d)); // a new user holds no coins
        final List<double[]> earnings = new ArrayList<>();              // {time, amount} of rewards
        final Map<Long, JsonObject> offers = new HashMap<>();           // offer id -> progress
        final List<JsonObject> records = new ArrayList<>();             // the offers' rewards paid, newest first
        final Map<Long, Integer> operations = new HashMap<>();          // advertiser id -> top/archived
        final Map<String, List<Long>> missions = new HashMap<>();       // mission id -> times done
        final Map<Integer, JsonObject> badges = new HashMap<>();
        final Map<String, JsonObject> userData = new HashMap<>();
        final Map<String, String> sns = new HashMap<>();                // sns type -> sns id bound
        final List<JsonObject> withdraws = new ArrayList<>(), tickets = new ArrayList<>(), feedbacks = new ArrayList<>();
        final List<JsonElement> events = new ArrayList<>();
        JsonObject detailInfo = new JsonObject(), deviceInfo = new JsonObject(), privilege = new JsonObject();
    }

    /** A refusal: the code and message of the reply. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Path pages;                                           // the app's web pages
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();     // playwell uid -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> aegisDevices = new HashMap<>();  // android id -> aegis device id
    private final Map<String, JsonObject> changeDevice = new HashMap<>(); // device id -> last request
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<JsonObject> fraudReports = new ArrayList<>();   // the fraud SDK's reports, by kind
    private final AtomicInteger ids = new AtomicInteger(1000);

    public LocalServer(int port) throws IOException {
        this(port, DATA_FILE, KEYS_FILE);
    }

    public LocalServer(int port, String dataFile, String keysFile) throws IOException {
        pages = Paths.get(dataFile).resolveSibling("pages");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String line : Files.readAllLines(Paths.get(keysFile), StandardCharsets.UTF_8)) {
            int i = line.indexOf('=');
            if (!line.trim().startsWith("#") && i > 0) {
                keys.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public LocalServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The bound port (a free one when started with port 0). */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the SDKs, e.g. http://127.0.0.1:8080/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Runs the server alone: args are [port] [data file] [keys file]; prints its URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LocalServer server = new LocalServer(port, args.length > 1 ? args[1] : DATA_FILE, args.length > 2 ? args[2] : KEYS_FILE).start();
        System.out.println("LocalServer listening on " + server.getUrl());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String keyName = path.startsWith("pw/") ? "playwell" : path.startsWith("rox/") || path.startsWith("toolkits/") ? "rox" : null;
        boolean sealed = keyName != null && "aesgzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("x-ssp-ce"));
        JsonElement reply;
        try {
            if (path.endsWith(".html") || path.endsWith(".png")) {
                Path page = pages.resolve(Paths.get(path).getFileName().toString());
                boolean found = Files.isRegularFile(page);
                send(ex, found ? 200 : 404, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8",
                        found ? Files.readAllBytes(page) : new byte[0], false);
                return;
            }
            if (path.startsWith("pw/v1/user/ticket/picture/")) {
                byte[] picture = pictures.get(path.substring(path.lastIndexOf('/') + 1));
                send(ex, picture == null ? 404 : 200, "image/*", picture == null ? new byte[0] : picture, false);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            if (path.equals("pw/v1/user/ticket/upload")) {
                synchronized (this) {
                    reply = ok(upload(ex, raw));
                }
            } else {
                if (sealed && raw.length > 0) {
                    raw = gunzip(aes(Cipher.DECRYPT_MODE, raw, keyName));
                }
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonObject body = text.isEmpty() ? query(ex.getRequestURI().getRawQuery()) : JsonParser.parseString(text).getAsJsonObject();
                synchronized (this) {
                    reply = path.startsWith("sdk/device/") ? aegis(path, body) : ok(route(path, body, ex.getRequestHeaders().getFirst("x-access-token")));
                }
            }
        } catch (Refused r) {
            reply = path.startsWith("sdk/device/") ? obj("code", r.code, "status", 0, "msg", r.getMessage(), "reject", true, "result", 0)
                    : obj("code", r.code, "message", r.getMessage(), "timestamp", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            reply = obj("code", BAD_REQUEST, "message", String.valueOf(e), "timestamp", System.currentTimeMillis());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", sealed ? aes(Cipher.ENCRYPT_MODE, gzip(out), keyName) : out, sealed);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, boolean sealed) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (sealed) {
            ex.getResponseHeaders().set("x-ssp-ce", "aesgzip");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private byte[] aes(int mode, byte[] in, String keyName) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keys.getOrDefault(keyName + "_id", "").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(keys.getOrDefault(keyName + "_value", "").getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(in);
        } catch (Exception e) {
            throw new Refused(BAD_REQUEST, "body can't be decrypted: " + e);
        }
    }

    private static byte[] gzip(byte[] in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(in);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] in) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(in)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    /** The parameters of a GET's query (a tracking url's), as a json object. */
    private static JsonObject query(String query) {
        JsonObject o = new JsonObject();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                o.addProperty(pair.substring(0, i), java.net.URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return o;
    }

    /** The reply of a successful call; data may be null. */
    private static JsonObject ok(Object data) {
        return obj("code", OK, "message", "success", "timestamp", System.currentTimeMillis(), "data", data);
    }

    /** A json object from name, value pairs; nulls are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v != null) {
                o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                        : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
            }
        }
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String name) {
        String s = str(o, name);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static void require(boolean condition, int code, String message) {
        if (!condition) {
            throw new Refused(code, message);
        }
    }

    private String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    // ---------------------------------------------------------------- routing

    private Object route(String path, JsonObject body, String token) {
        JsonObject header = body.has("header") ? body.getAsJsonObject("header") : new JsonObject();
        switch (path) {
            case "fraud/report/master":
            case "fraud/report/device":
            case "fraud/report/extra":
            case "fraud/report/fp": fraudReports.add(obj("type", path.substring(path.lastIndexOf('/') + 1), "report", body));
                return obj("report_id", fraudReports.size());
            case "pw/v1/user/login/guest": return guestLogin(body, header);
            case "pw/v1/user/login/account": return accountLogin(body, header);
            case "pw/v1/user/login/gmail": return gmailLogin(body, header);
            case "pw/v1/user/request/change_device": return changeDevice(body, header);
            case "pw/v1/user/device/account_info": return deviceAccount(deviceOf(body, header));
            case "rox/v1/event/report": richOXUser(body).events.add(body.get("events")); return null;
            case "rox/v1/user/bind/sns": return bindSns(richOXUser(body), body);
            case "rox/v1/mission/do": return doMission(richOXUser(body), body);
            case "rox/v1/asset/process": return assetProcess(richOXUser(body), body);
            case "rox/v1/asset/info": return assetInfo(richOXUser(body));
            case "rox/v1/withdraw/global": return withdraw(richOXUser(body), body, str(body, "wallet_channel"));
            case "rox/v1/withdraw/voucher": return withdraw(richOXUser(body), body, str(body, "voucher_type"));
            case "toolkits/v1/user_data/save": richOXUser(body).userData.put(str(body, "key"),
                    obj("value", str(body, "value"), "update_time", System.currentTimeMillis())); return null;
            case "toolkits/v1/user_data/get": return userData(richOXUser(body), str(body, "key"));
            case "track/event": trackEvent(body); return null;
            default: break;
        }
        if (!str(body, "playwell_uid").isEmpty() && !users.containsKey(str(body, "playwell_uid"))) {
            throw new Refused(UID_NOT_EXIST, "user id not exist");
        }
        User u = token == null ? null : tokens.get(token);
        require(u != null, BAD_TOKEN, "access token is missing or not valid");
        if (path.startsWith("api/v1/")) {
            return offerWall(u, path.substring("api/v1/".length()), body, header);
        }
        switch (path) {
            case "pw/v1/user/logout": tokens.remove(u.token); u.token = null; return null;
            case "pw/v1/user/cancel": cancel(u); return null;
            case "pw/v1/user/cinfo": return obj("send_mmp_event", false);
            case "pw/v1/user/info/update": if (!str(body, "sm_id").isEmpty()) u.smId = str(body, "sm_id"); return null;
            case "pw/v1/user/custom_info/update": u.customInfo = str(body, "custom_info"); return null;
            case "pw/v1/user/bind/gmail": return bindGmail(u, body);
            case "pw/v1/event/report":
            case "pw/v1/event/log-event": u.events.add(body.get("events")); return null;
            case "pw/v1/badge/list": return badgeList(u, body);
            case "pw/v1/badge/progress": return badgeProgress(u);
            case "pw/v1/badge/client_grant": return badgeGrant(u, (int) num(body, "badge_id"));
            case "pw/v1/badge/receive_reward": badgeReward(u, (int) num(body, "badge_id")); return null;
            case "pw/v1/user/create/ticket": return addTicket(u, body);
            case "pw/v1/user/fetch/ticket": return page(u.tickets, body, "list", null);
            case "pw/v1/user/feedback/create": return addFeedback(u, body);
            case "pw/v1/user/feedback/fetch": return feedbackRecords(u, body);
            case "pw/v1/user/feedback/session/reply": return replyFeedback(u, body);
            case "pw/v1/user/feedback/finish": feedback(u, body).addProperty("status", 3); return null;
            case "pw/v1/user/feedback/session/fetch": return page(sessions(feedback(u, body)), body, "list", null);
            default: throw new Refused(NOT_FOUND, "no such api: " + path);
        }
    }

    // ---------------------------------------------------------------- PlayWell users

    private String deviceOf(JsonObject body, JsonObject header) {
        String device = !str(header, "android_id").isEmpty() ? str(header, "android_id") : str(body, "sm_id");
        require(!device.isEmpty(), BAD_REQUEST, "no device id");
        return device;
    }

    /** The account last used on a device: a move asked for, else its user's login type ("" for none). */
    private JsonObject deviceAccount(String device) {
        if (changeDevice.containsKey(device)) {
            return changeDevice.get(device);
        }
        User u = users.values().stream().filter(x -> device.equals(x.deviceId)).reduce((a, b) -> b).orElse(null);
        String type = u == null ? "" : u.gmail != null ? "gmail" : u.accountName != null ? "account" : "guest";
        String account = u == null ? "" : u.gmail != null ? u.gmail : u.accountName != null ? u.accountName : "";
        return obj("status", 0, "account_type", type, "account", account);
    }

    private User newUser(JsonObject body, JsonObject header) {
        User u = new User();
        u.uid = UUID.randomUUID().toString().replace("-", "");
        u.assetUid = newId("rox");
        u.offerUid = newId("meta");
        u.aegisUid = str(body, "aegis_uid").isEmpty() ? aegisDevices.get(str(header, "android_id")) : str(body, "aegis_uid");
        u.smId = str(body, "sm_id");
        u.mediaSource = str(header, "media_source");
        u.country = str(header, "country");
        u.installedAt = (long) num(body, "installed_ts");
        u.initAppVerCode = (int) num(header, "app_ver_code");
        u.deviceInfo = body.has("device_info") && body.get("device_info").isJsonObject() ? body.getAsJsonObject("device_info") : u.deviceInfo;
        u.name = "Player" + u.uid.substring(0, 6);
        users.put(u.uid, u);
        return u;
    }

    /** Issues a new token and answers the user, as PlayWellUserInfo reads it. */
    private JsonObject login(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString();
        tokens.put(u.token, u);
        return userInfo(u);
    }

    private JsonObject userInfo(User u) {
        return obj("playwell_uid", u.uid, "token", u.token, "asset_uid", u.assetUid, "offer_uid", u.offerUid,
                "aegis_uid", u.aegisUid, "auth_status", u.gmail != null || u.accountName != null ? 1 : 0,
                "media_source", u.mediaSource, "send_mmp_event", false, "created_at", u.createdAt, "init_app_ver_code", u.initAppVerCode,
                "country_code", u.country, "installed_at", u.installedAt, "invitation_code", u.offerUid,
                "name", u.name, "custom_info", u.customInfo, "detail_info", u.detailInfo,
                "google_info", u.gmail == null ? null : obj("email", u.gmail, "google_name", u.name));
    }

    private JsonObject guestLogin(JsonObject body, JsonObject header) {
        String device = deviceOf(body, header);
        User u = users.values().stream().filter(x -> device.equals(x.deviceId) && x.accountName == null && x.gmail == null)
                .findFirst().orElse(null);
        if (u == null) {
            u = newUser(body, header);
            u.deviceId = device;
        }
        return login(u);
    }

    private JsonObject accountLogin(JsonObject body, JsonObject header) {
        String name = str(body, "account_name").trim(), password = str(body, "password");
        require(!name.isEmpty(), BAD_REQUEST, "account name is empty");
        User u = users.values().stream().filter(x -> name.equalsIgnoreCase(x.accountName)).findFirst().orElse(null);
        if (u == null) {
            u = newUser(body, header);
            u.accountName = name;
            u.password = password;
            u.name = name;
        }
        require(u.password.equals(password), WRONG_PASSWORD, "wrong password");
        return login(u);
    }

    private User byGmail(String gmail) {
        return users.values().stream().filter(x -> gmail.equalsIgnoreCase(x.gmail)).findFirst().orElse(null);
    }

    private JsonObject gmailLogin(JsonObject body, JsonObject header) {
        String gmail = str(body, "gmail").isEmpty() ? emailOf(str(body, "auth_token")) : str(body, "gmail");
        require(!gmail.isEmpty(), BAD_REQUEST, "gmail or auth token is empty");
        User u = byGmail(gmail);
        String device = deviceOf(body, header);
        if (u == null) {
            u = newUser(body, header);
            u.gmail = gmail;
            u.deviceId = device;
        }
        require(u.deviceId == null || device.equals(u.deviceId), DEVICE_CHANGE_GMAIL_LOGIN, gmail); // an account lives on one device: it moves by changeDevice
        return login(u);
    }

    /** The email in a Google id token (a JWT: its payload's "email"), else the token itself. */
    private static String emailOf(String idToken) {
        try {
            String[] parts = idToken.split("\\.");
            JsonObject payload = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return payload.has("email") ? payload.get("email").getAsString() : idToken;
        } catch (RuntimeException e) {
            return idToken;
        }
    }

    private JsonObject bindGmail(User u, JsonObject body) {
        String gmail = str(body, "gmail").isEmpty() ? emailOf(str(body, "auth_token")) : str(body, "gmail");
        require(!gmail.isEmpty(), BAD_REQUEST, "auth token is empty");
        User other = byGmail(gmail);
        require(other == null || other == u, CONFLICT, "this google account is bound to another user");
        u.gmail = gmail;
        return userInfo(u);
    }

    /** Moves a gmail account to this device: the device's later account_info reads the request, the one it left status 3. */
    private JsonObject changeDevice(JsonObject body, JsonObject header) {
        User u = byGmail(str(body, "gmail"));
        require(u != null, NOT_FOUND, "no account with this gmail");
        if (u.deviceId != null && !u.deviceId.equals(deviceOf(body, header))) { // the device it leaves answers status 3
            changeDevice.put(u.deviceId, obj("account_type", "gmail", "account", u.gmail, "status", 3,
                    "reject_reason", "the account moved to another device", "create_ts", System.currentTimeMillis()));
        }
        u.deviceId = deviceOf(body, header);
        JsonObject info = login(u);
        changeDevice.put(u.deviceId, obj("account_type", "gmail", "account", u.gmail, "status", 2,
                "create_ts", System.currentTimeMillis(), "user_info", info));
        return info;
    }

    private void cancel(User u) {
        users.remove(u.uid);
        tokens.remove(u.token);
    }

    // ---------------------------------------------------------------- coins

    private double balance(User u, String asset) {
        return u.assets.getOrDefault(asset, 0d);
    }

    private void credit(User u, String asset, double amount, boolean earning) {
        require(balance(u, asset) + amount >= 0, OVER_BALANCE, "not enough " + asset);
        u.assets.put(asset, balance(u, asset) + amount);
        if (earning && amount > 0) {
            u.earnings.add(new double[]{System.currentTimeMillis(), amount});
        }
    }

    private double earned(User u, long from, long to) {
        return u.earnings.stream().filter(e -> e[0] >= from && e[0] < to).mapToDouble(e -> e[1]).sum();
    }

    private static long startOfToday() {
        return LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private String coin() {
        return data.get("asset_name").getAsString();
    }

    // ---------------------------------------------------------------- RichOX and ToolKits

    private User richOXUser(JsonObject body) {
        String id = str(body, "uid_fission").isEmpty() ? str(body, "user_id") : str(body, "uid_fission");
        User u = users.values().stream().filter(x -> x.assetUid.equals(id)).findFirst().orElse(null);
        require(u != null, NOT_FOUND, "user not found: " + id);
        return u;
    }

    private JsonObject bindSns(User u, JsonObject body) {
        String type = str(body, "sns_type"), id = str(body, "sns_id");
        require(!id.isEmpty() && !str(body, "sns_token").isEmpty(), BAD_REQUEST, "sns id or token is empty");
        require(users.values().stream().noneMatch(x -> x != u && id.equals(x.sns.get(type))), CONFLICT, "this account is bound to another user");
        u.sns.put(type, id);
        return obj("user_id", u.assetUid, "country_code", u.country, "created_at", u.createdAt, "installed_at", u.installedAt,
                "google_info", u.gmail == null ? null : obj("email", u.gmail));
    }

    private JsonObject mission(String id) {
        JsonObject missions = data.getAsJsonObject("missions");
        return missions.has(id) ? missions.getAsJsonObject(id) : null;
    }

    /** Pays a reward mission (a group's code once per user), or exchanges one asset for another; the app may name the amount. */
    private JsonObject doMission(User u, JsonObject body) {
        String id = str(body, "mission_id");
        JsonObject m = mission(id);
        double asked = num(body, "prize_amount");
        require(m != null || asked > 0, NOT_FOUND, "no such mission: " + id);
        require(m == null || !"withdraw".equals(str(m, "type")), NOT_ALLOWED, "a withdraw mission is done by withdraw");
        require(m == null || !"code".equals(str(m, "type")) || !u.missions.containsKey(id), NOT_ALLOWED, "a group's code is exchanged once");
        String asset = m == null ? coin() : str(m, "asset_name");
        double prize = asked > 0 ? asked : num(m, "prize");
        if (m != null && "exchange".equals(str(m, "type"))) {
            credit(u, str(m, "from_asset"), -asked, false);
            prize = asked * num(m, "rate");
        }
        credit(u, asset, prize, true);
        u.missions.computeIfAbsent(id, k -> new ArrayList<>()).add(System.currentTimeMillis());
        return obj("delta_asset_name", asset, "delta_prize_amount", prize);
    }

    private JsonObject assetProcess(User u, JsonObject body) {
        JsonArray list = new JsonArray();
        long today = startOfToday();
        for (String id : str(body, "mission_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                long times = u.missions.getOrDefault(id.trim(), new ArrayList<>()).stream().filter(t -> t >= today).count();
                list.add(obj("task_id", id.trim(), "update_times", times));
            }
        }
        return obj("process_list", list);
    }

    private JsonObject assetInfo(User u) {
        JsonArray stocks = new JsonArray();
        u.assets.forEach((name, amount) -> stocks.add(obj("asset_name", name, "asset_amount", amount)));
        JsonArray records = new JsonArray();
        u.withdraws.forEach(records::add);
        return obj("asset_stocks", stocks, "withdraw_records", records);
    }

    /** Takes the mission's cost from the balance (refused when over it) and keeps the withdraw record. */
    private JsonObject withdraw(User u, JsonObject body, String channel) {
        String id = str(body, "mission_id");
        JsonObject m = mission(id);
        require(m != null && "withdraw".equals(str(m, "type")), NOT_FOUND, "no such withdraw mission: " + id);
        require(!str(body, "payee_account").isEmpty(), BAD_REQUEST, "payee account is empty");
        credit(u, str(m, "asset_name"), -num(m, "cost"), false);
        u.missions.computeIfAbsent(id, k -> new ArrayList<>()).add(System.currentTimeMillis());
        JsonObject record = obj("status", 1, "mission_id", id, "channel", channel, "cash_amount", num(m, "cash_amount"),
                "request_time", System.currentTimeMillis(), "payee_account", str(body, "payee_account"));
        if (body.has("sku_id")) {
            record.add("comment", obj("type", channel, "code", "", "pin", ""));
        }
        u.withdraws.add(record);
        return new JsonObject();
    }

    private JsonObject userData(User u, String key) {
        JsonObject saved = u.userData.getOrDefault(key, new JsonObject());   // a key never saved: no value
        return obj("value", saved.has("value") ? str(saved, "value") : null, "update_time", (long) num(saved, "update_time"),
                "server_time", System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- badges

    private JsonObject badge(User u, JsonObject b) {
        JsonObject state = u.badges.getOrDefault(b.get("id").getAsInt(), new JsonObject());
        JsonArray rewards = new JsonArray();
        rewards.add(obj("name", coin(), "amount", b.get("reward").getAsInt()));
        return obj("id", b.get("id"), "name", str(b, "name"), "desc", str(b, "desc"), "icon_url", "",
                "get_time", (long) num(state, "get_time"), "status", (int) num(state, "status"), "reward_list", rewards);
    }

    private JsonObject findBadge(int id) {
        for (JsonElement g : data.getAsJsonArray("badge_groups")) {
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("badges")) {
                if (b.getAsJsonObject().get("id").getAsInt() == id) {
                    return b.getAsJsonObject();
                }
            }
        }
        throw new Refused(NOT_FOUND, "no such badge: " + id);
    }

    private JsonObject badgeList(User u, JsonObject body) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement g : data.getAsJsonArray("badge_groups")) {
            JsonArray badges = new JsonArray();
            boolean allRewarded = true;
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("badges")) {
                JsonObject shown = badge(u, b.getAsJsonObject());
                allRewarded &= shown.get("status").getAsInt() == 2;
                badges.add(shown);
            }
            groups.add(obj("id", g.getAsJsonObject().get("id"), "name", str(g.getAsJsonObject(), "name"), "icon_rul", "",
                    "reward_status", allRewarded ? 1 : 0, "badge_list", badges));
        }
        return page(groups, body, "group_list", null);
    }

    /** The first badge obtained whose reward is not received yet, or none. */
    private JsonObject badgeProgress(User u) {
        return u.badges.entrySet().stream().filter(e -> num(e.getValue(), "status") == 1).findFirst()
                .map(e -> badge(u, findBadge(e.getKey()))).orElse(null);
    }

    private JsonObject badgeGrant(User u, int id) {
        JsonObject b = findBadge(id);
        u.badges.putIfAbsent(id, obj("status", 1, "get_time", System.currentTimeMillis()));
        return badge(u, b);
    }

    private void badgeReward(User u, int id) {
        JsonObject b = findBadge(id), state = u.badges.get(id);
        require(state != null && num(state, "status") == 1, NOT_ALLOWED, "badge not obtained or reward received");
        credit(u, coin(), b.get("reward").getAsDouble(), true);
        state.addProperty("status", 2);
    }

    // ---------------------------------------------------------------- tickets, feedback, pictures

    /** offset/count of the list, with total_count and count, under listName. */
    private static JsonObject page(List<JsonObject> all, JsonObject body, String listName, JsonObject extra) {
        int offset = Math.max(0, (int) num(body, "offset")), count = (int) num(body, "count");
        int end = count > 0 ? Math.min(all.size(), offset + count) : all.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < end; i++) {
            list.add(all.get(i));
        }
        JsonObject o = extra == null ? new JsonObject() : extra;
        o.addProperty("total_count", all.size());
        o.addProperty("count", list.size());
        o.add(listName, list);
        return o;
    }

    private Object addTicket(User u, JsonObject body) {
        require(!str(body, "problem_desc").isEmpty(), BAD_REQUEST, "problem description is empty");
        JsonObject t = obj("advertiser_id", (long) num(body, "advertiser_id"), "advertiser_title", str(body, "advertiser_title"),
                "advertiser_icon", str(body, "advertiser_icon"), "offer_id", (long) num(body, "offer_id"), "offer_name", str(body, "offer_name"),
                "problem_desc", str(body, "problem_desc"), "image", body.has("image") ? body.get("image") : new JsonArray(),
                "status", 0, "result", "");
        u.tickets.add(0, t);
        return null;
    }

    private Object addFeedback(User u, JsonObject body) {
        require(!str(body, "problem_desc").isEmpty(), BAD_REQUEST, "problem description is empty");
        JsonObject f = obj("feedback_id", ids.incrementAndGet(), "type", (int) num(body, "type"), "status", 0,
                "title", str(body, "problem_desc"), "extra_info", str(body, "extra_info"), "sessions", new JsonArray());
        u.feedbacks.add(0, f);
        return replyFeedback(u, obj("feedback_id", f.get("feedback_id"), "problem_desc", str(body, "problem_desc"), "image", body.get("image")));
    }

    private JsonObject feedback(User u, JsonObject body) {
        int id = (int) num(body, "feedback_id");
        return u.feedbacks.stream().filter(f -> f.get("feedback_id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Refused(NOT_FOUND, "no such feedback: " + id));
    }

    private Object replyFeedback(User u, JsonObject body) {
        JsonObject f = feedback(u, body);
        require(num(f, "status") != 3, NOT_ALLOWED, "feedback is finished");
        f.getAsJsonArray("sessions").add(obj("type", 0, "msg", str(body, "problem_desc"), "create_time_ms", System.currentTimeMillis(),
                "image", body.has("image") && body.get("image").isJsonArray() ? body.get("image") : new JsonArray()));
        f.addProperty("status", 0);
        return null;
    }

    private static List<JsonObject> sessions(JsonObject f) {
        List<JsonObject> list = new ArrayList<>();
        f.getAsJsonArray("sessions").forEach(s -> list.add(s.getAsJsonObject()));
        return list;
    }

    private JsonObject feedbackRecords(User u, JsonObject body) {
        List<JsonObject> records = new ArrayList<>();
        u.feedbacks.forEach(f -> records.add(obj("status", f.get("status"), "feedback_id", f.get("feedback_id"),
                "title", str(f, "title"), "type", f.get("type"))));
        return page(records, body, "list", obj("exist_pending", u.feedbacks.stream().anyMatch(f -> num(f, "status") != 3)));
    }

    /** Keeps the "picture" part of the multipart body; its url serves it back. */
    private JsonObject upload(HttpExchange ex, byte[] raw) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        require(b >= 0, BAD_REQUEST, "not a multipart body");
        String text = new String(raw, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"picture\"")) {
                String id = UUID.randomUUID().toString().replace("-", "");
                pictures.put(id, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return obj("picture_url", "http://127.0.0.1:" + getPort() + "/pw/v1/user/ticket/picture/" + id);
            }
        }
        throw new Refused(BAD_REQUEST, "no picture part");
    }

    // ---------------------------------------------------------------- offer wall (api/v1/...)

    private Object offerWall(User u, String api, JsonObject body, JsonObject header) {
        switch (api) {
            case "user/register":
            case "user/register_partner":
                if (!str(body, "partner_user_id").isEmpty()) u.partnerUserId = str(body, "partner_user_id");
                if (body.has("device_info")) u.deviceInfo = body.getAsJsonObject("device_info");
                if (num(body, "installed_ts") > 0) u.installedAt = (long) num(body, "installed_ts");
                return obj("user_id", u.offerUid, "ag_id", u.aegisUid, "created_at", u.createdAt, "installed_at", u.installedAt,
                        "country_code", u.country, "name", u.name, "partner_user_id", u.partnerUserId, "send_mmp_event", false,
                        "invitation_code", u.offerUid);
            case "user/cancel": u.offers.clear(); u.records.clear(); u.operations.clear(); u.partnerUserId = null; return null;
            case "user/info": return u.detailInfo;
            case "user/set_info":
                body.entrySet().forEach(e -> { if (!e.getKey().equals("header")) u.detailInfo.add(e.getKey(), e.getValue()); });
                return null;
            case "user/update_device": u.deviceInfo = body.has("device_info") ? body.getAsJsonObject("device_info") : u.deviceInfo; return null;
            case "user/privilege": return privilege(u);
            case "user/set_privilege":
                long now = System.currentTimeMillis();
                u.privilege = obj("privilege_status", 1, "client_privilege_status", 1, "current_level", (int) num(body, "level"),
                        "current_start_time", now, "current_end_time", now + (long) num(body, "valid_ms"));
                return privilege(u);
            case "user/value":
                long to = num(body, "end_time") > 0 ? (long) num(body, "end_time") : Long.MAX_VALUE;
                return obj("total_value", earned(u, (long) num(body, "start_time"), to));
            case "user/value_last_week":
                return String.valueOf(earned(u, System.currentTimeMillis() - 7 * 86400000L, Long.MAX_VALUE));
            case "user/get_asset":
                return obj("total_asset", earned(u, 0, Long.MAX_VALUE), "today_asset", earned(u, startOfToday(), Long.MAX_VALUE));
            case "event/app_trace":
            case "offerwall/event": u.events.add(body.get("events")); return null;
            case "offerwall/status": return obj("can_show", true, "block_code", 0, "message", "");
            case "offerwall/list":
            case "offerwall/search":
            case "offerwall/keep_playing": return offerWallList(u, api, body);
            case "advertiser/detail": return advertiser(u, findAdvertiser(body));
            case "advertiser/desc": return obj("detail_description", str(findAdvertiser(body), "detail_description"));
            case "advertiser/operation":
                long adv = (long) num(body, "advertiser_id");
                if (num(body, "operation_status") == 2) u.operations.remove(adv); else u.operations.put(adv, (int) num(body, "operation_type"));
                return null;
            case "offer/ext_info": return obj("complete_guide", str(findOffer(body)[1], "complete_guide"));
            case "offer/record": return offerRecord(u, body);
            case "offer/progress": return offerProgress(findOffer(body)[1]);
            case "offer/time": reportTime(u, body); return null;
            case "offer/finish":
                if ("finished".equals(str(progress(u, findOffer(body)[1]), "status"))) {
                    return null; // reported again (one install kept per tap on Play): an offer pays once
                }
                progress(u, findOffer(body)[1]).addProperty("status", "rewarding");
                progress(u, findOffer(body)[1]).addProperty("complete_time", System.currentTimeMillis());
                if ("install".equals(str(findOffer(body)[1], "category"))) {
                    receiveReward(u, body); // no page lists an install offer to claim: it is paid when the install is reported
                }
                return null;
            case "offer/receive_reward": receiveReward(u, body); return null;
            case "search/words": return searchWords();
            case "search/associated_words": return associatedWords(str(body, "search_string"));
            case "search/suggest": return suggest(u);
            default: throw new Refused(NOT_FOUND, "no such api: api/v1/" + api);
        }
    }

    private JsonObject privilege(User u) {
        JsonObject p = u.privilege.size() > 0 ? u.privilege.deepCopy() : obj("privilege_status", 1, "client_privilege_status", 1, "current_level", 0);
        p.add("privilege_config", data.get("privilege_config"));
        p.addProperty("user_id", u.offerUid);
        return p;
    }

    private List<JsonObject> advertisers() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("advertisers").forEach(a -> list.add(a.getAsJsonObject()));
        return list;
    }

    private JsonObject findAdvertiser(JsonObject body) {
        long id = (long) num(body, "advertiser_id"), detail = (long) num(body, "adv_detail_id");
        return advertisers().stream().filter(a -> (id != 0 && num(a, "advertiser_id") == id) || (id == 0 && num(a, "adv_detail_id") == detail))
                .findFirst().orElseThrow(() -> new Refused(NOT_FOUND, "no such advertiser"));
    }

    /** {advertiser, offer} of the body's offer_id. */
    private JsonObject[] findOffer(JsonObject body) {
        long id = (long) num(body, "offer_id");
        for (JsonObject a : advertisers()) {
            for (JsonElement o : a.getAsJsonArray("offers")) {
                if (num(o.getAsJsonObject(), "id") == id) {
                    return new JsonObject[]{a, o.getAsJsonObject()};
                }
            }
        }
        throw new Refused(NOT_FOUND, "no such offer: " + id);
    }

    /** The user's progress of an offer: status, duration played, stages paid. */
    private JsonObject progress(User u, JsonObject offer) {
        return u.offers.computeIfAbsent((long) num(offer, "id"), k -> obj("status", "init", "duration", 0, "paid", 0, "today", 0, "day", 0));
    }

    private void reportTime(User u, JsonObject body) {
        JsonObject offer = findOffer(body)[1], p = progress(u, offer);
        long played = (long) num(p, "duration") + (long) num(body, "report_duration");
        p.addProperty("duration", played);
        if (num(p, "day") != startOfToday()) {
            p.addProperty("day", startOfToday());
            p.addProperty("today", 0);
        }
        p.addProperty("today", num(p, "today") + num(body, "report_duration"));
        if ("init".equals(str(p, "status"))) {
            p.addProperty("status", "ongoing");
        }
        if (num(offer, "stage_duration") > 0 && "ongoing".equals(str(p, "status"))
                && Math.min(num(offer, "stage_max"), Math.floor(played / num(offer, "stage_duration"))) > num(p, "paid")) {
            p.addProperty("status", "rewarding");
        }
    }

    /** Pays the offer (one stage of a staged offer) when the user finished it, else refuses. */
    private void receiveReward(User u, JsonObject body) {
        JsonObject[] found = findOffer(body);
        JsonObject offer = found[1], p = progress(u, offer);
        require("rewarding".equals(str(p, "status")), NOT_ALLOWED, "offer is not finished or already rewarded");
        int stages = Math.max(1, (int) num(offer, "stage_max")), paid = (int) num(p, "paid") + 1;
        credit(u, coin(), num(offer, "asset_amount") / stages, true);
        p.addProperty("paid", paid);
        p.addProperty("status", paid >= stages ? "finished" : "ongoing");
        p.addProperty("asset_time", System.currentTimeMillis());
        JsonObject record = offerJson(u, found[0], offer);
        record.addProperty("status", "finished");
        record.addProperty("stage_current", paid);
        record.addProperty("asset_amount", num(offer, "asset_amount") / stages);
        u.records.add(0, record);
        if (num(offer, "stage_duration") > 0 && paid < stages && Math.floor(num(p, "duration") / num(offer, "stage_duration")) > paid) {
            p.addProperty("status", "rewarding");
        }
    }

    private JsonObject offerJson(User u, JsonObject a, JsonObject o) {
        JsonObject p = u.offers.getOrDefault((long) num(o, "id"), obj("status", "init"));
        int stages = Math.max(1, (int) num(o, "stage_max"));
        return obj("id", o.get("id"), "advertiser_id", a.get("advertiser_id"), "name", str(o, "name"), "category", str(o, "category"),
                "asset_amount", num(o, "asset_amount"), "original_asset_amount", num(o, "asset_amount"), "status", str(p, "status"),
                "has_ext_info", o.has("complete_guide"), "gem_total", num(o, "gem_total"), "is_unlock", true, "stage_current", Math.min(stages, (int) num(p, "paid") + 1),
                "stage_max", stages, "stage_reward", num(o, "asset_amount") / stages, "stage_duration", (long) num(o, "stage_duration"),
                "stage_lock_duration", -1, "daily_max_duration", (long) num(o, "daily_max_duration"),
                "stage_completed_duration", num(o, "stage_duration") > 0 ? (long) (num(p, "duration") % num(o, "stage_duration")) : 0,
                "complete_timestamp_ms", (long) num(p, "complete_time"), "asset_timestamp_ms", (long) num(p, "asset_time"), "material", obj("title", str(o, "name"), "text", str(o, "complete_guide")));
    }

    private JsonObject advertiser(User u, JsonObject a) {
        JsonArray offers = new JsonArray();
        double earnedHere = 0, total = 0, gems = 0;
        long played = 0, today = 0;
        boolean rewarding = false, started = false, finished = true;
        for (JsonElement e : a.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject(), shown = offerJson(u, a, o), p = u.offers.get((long) num(o, "id"));
            offers.add(shown);
            String status = str(shown, "status");
            rewarding |= status.equals("rewarding");
            started |= !status.equals("init");
            finished &= status.equals("finished");
            boolean gem = "privilege".equals(str(o, "category")); // a purchase pays gems, not coins
            total += gem ? 0 : num(o, "asset_amount");
            gems += gem ? num(o, "asset_amount") : 0;
            earnedHere += p == null ? 0 : num(o, "asset_amount") / Math.max(1, (int) num(o, "stage_max")) * num(p, "paid");
            played = Math.max(played, p == null ? 0 : (long) num(p, "duration")); // each play-time offer counts the game's time from its install
            today = Math.max(today, p == null || num(p, "day") != startOfToday() ? 0 : (long) num(p, "today"));
        }
        int operation = u.operations.getOrDefault((long) num(a, "advertiser_id"), 0);
        String pkg = str(a, "package_name");
        return obj("offerwall_id", data.get("offerwall_id").getAsString(), "adv_detail_id", a.get("adv_detail_id"),
                "advertiser_id", a.get("advertiser_id"), "package_name", pkg, "title", str(a, "title"), "description", str(a, "description"),
                "developer", str(a, "developer"), "genre", str(a, "genre"), "score", a.get("score"), "icon_url", getUrl() + str(a, "icon_url"),
                "monetization", str(a, "monetization"), "real_installs", a.get("real_installs"), "ast", 1,
                "click_url", "https://play.google.com/store/apps/details?id=" + pkg, "tracking_url_event", eventTrackingUrls(u, a),
                "status", finished ? "finished" : rewarding ? "rewarding" : started ? "ongoing" : "init",
                "has_rewarding_offer", rewarding, "is_top", operation == 1, "total_asset", total, "gem_amount", gems, "history_asset", earnedHere,
                "total_duration", played, "today_duration", today, "offers", offers);
    }

    /** The advertiser's event tracking url of the user, with the SDK's placeholders for the event, its value and version. */
    private JsonArray eventTrackingUrls(User u, JsonObject a) {
        JsonArray urls = new JsonArray();
        urls.add(getUrl() + "track/event?offer_uid=" + u.offerUid + "&advertiser_id=" + str(a, "advertiser_id")
                + "&event_name=__EVENT_NAME__&event_value=__EVENT_VALUE__&sdk_ver=__SDK_VER__");
        return urls;
    }

    /** Keeps an advertiser's event that the SDK tracks (start click, success open, install, usage, remove) with its user's events. */
    private void trackEvent(JsonObject body) {
        User u = users.values().stream().filter(x -> x.offerUid.equals(str(body, "offer_uid"))).findFirst().orElse(null);
        require(u != null && !str(body, "event_name").isEmpty(), NOT_FOUND, "no such user or event");
        u.events.add(body);
    }

    private JsonObject offerWallList(User u, String api, JsonObject body) {
        String status = str(body, "status"), search = str(body, "search_string").toLowerCase(), genre = str(body, "genre");
        List<JsonObject> list = new ArrayList<>();
        int played = 0, rewardingCount = 0;
        long playedTime = 0;
        for (JsonObject a : advertisers()) {
            JsonObject adv = advertiser(u, a);
            String s = str(adv, "status");
            boolean archived = u.operations.getOrDefault((long) num(a, "advertiser_id"), 0) == 2;
            played += s.equals("init") ? 0 : 1;
            rewardingCount += s.equals("rewarding") ? 1 : 0;
            playedTime += (long) num(adv, "total_duration");
            boolean keep = api.endsWith("keep_playing") && !status.equals("archived") // the games in play: ongoing (with rewarding), finished or rewarding ones
                    ? !archived && (status.equals("finished") || status.equals("rewarding") ? s.equals(status) : s.equals("ongoing") || s.equals("rewarding"))
                    : status.equals("archived") ? archived
                    : !archived && (status.isEmpty() || status.equals("all") || status.equals(s));
            keep &= genre.isEmpty() || genre.equalsIgnoreCase(str(a, "genre"));
            keep &= search.isEmpty() || (str(a, "title") + " " + str(a, "genre") + " " + str(a, "description")).toLowerCase().contains(search);
            if (keep) {
                list.add(adv);
            }
        }
        list.sort((x, y) -> Boolean.compare(y.get("is_top").getAsBoolean(), x.get("is_top").getAsBoolean()));
        return page(list, body, "advertisers", obj("total_played_count", played, "total_rewarding_count", rewardingCount,
                "total_played_times", playedTime, "rt_id", str(body, "rt_id").isEmpty() ? newId("rt") : str(body, "rt_id")));
    }

    /** The rewards paid to the user (of one advertiser, one category when asked), newest first. */
    private JsonObject offerRecord(User u, JsonObject body) {
        long adv = (long) num(body, "advertiser_id");
        String category = str(body, "category");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : u.records) {
            if ((adv == 0 || num(r, "advertiser_id") == adv) && (category.isEmpty() || category.equals(str(r, "category")))) {
                list.add(r);
            }
        }
        return page(list, body, "offers", null);
    }

    private JsonArray offerProgress(JsonObject offer) {
        JsonArray list = new JsonArray();
        int stages = Math.max(1, (int) num(offer, "stage_max"));
        for (int i = 1; i <= stages; i++) {
            list.add(obj("offer_id", offer.get("id"), "stage", i, "stage_duration", (int) num(offer, "stage_duration"),
                    "stage_reward", num(offer, "asset_amount") / stages));
        }
        return list;
    }

    private JsonObject searchWords() {
        JsonArray words = new JsonArray();
        advertisers().forEach(a -> words.add(obj("type", 1, "word", str(a, "title"))));
        return obj("roll_words", words, "hot_words", words);
    }

    private JsonObject associatedWords(String key) {
        JsonArray list = new JsonArray();
        advertisers().stream().map(a -> str(a, "title")).filter(t -> !key.isEmpty() && t.toLowerCase().contains(key.toLowerCase()))
                .forEach(list::add);
        return obj("list", list);
    }

    private JsonObject suggest(User u) {
        Map<String, JsonArray> genres = new LinkedHashMap<>();
        advertisers().forEach(a -> genres.computeIfAbsent(str(a, "genre"), g -> new JsonArray()).add(advertiser(u, a)));
        JsonArray list = new JsonArray();
        genres.forEach((g, advs) -> list.add(obj("genre", g, "icon_url", "", "is_more", true, "advertisers", advs))); // each genre has a page of its own
        return obj("category_list", list);
    }

    // ---------------------------------------------------------------- Aegis (sdk/device/...)

    /** Checks the body's sign (SHA-256 of the sign key and the signed fields) and hands out the device id. */
    private JsonObject aegis(String path, JsonObject body) {
        boolean isNew = path.equals("sdk/device/new");
        JsonObject signed = new JsonObject();
        for (String name : isNew ? new String[]{"android_id", "app_version", "device_info", "media_source", "sm_id", "ts"}
                : new String[]{"app_version", "device_id", "device_info", "media_source", "sm_id", "ts"}) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                signed.add(name, name.equals("device_info") ? sorted(body.get(name)) : body.get(name));
            }
        }
        require(sha256(str(data, "aegis_sign_key") + canonical(signed)).equals(str(body, "sign")), NOT_ALLOWED, "sign mismatch");
        String deviceId;
        if (isNew) {
            require(!str(body, "android_id").isEmpty(), BAD_REQUEST, "android id is empty");
            deviceId = aegisDevices.computeIfAbsent(str(body, "android_id"), k -> "ag" + UUID.randomUUID().toString().replace("-", ""));
        } else {
            deviceId = str(body, "device_id");
            require(aegisDevices.containsValue(deviceId), NOT_FOUND, "unknown device id");
        }
        return obj("code", OK, "status", 1, "msg", "success", "reject", false, "result", 1, "data", obj("device_id", deviceId));
    }

    private static JsonElement sorted(JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            return e == null ? JsonNull.INSTANCE : e;
        }
        JsonObject o = new JsonObject();
        e.getAsJsonObject().keySet().stream().sorted().forEach(k -> o.add(k, e.getAsJsonObject().get(k)));
        return o;
    }

    /** The json text as Android's org.json writes it (no spaces, '/' escaped), numbers as sent. */
    static String canonical(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "null";
        }
        if (e.isJsonObject()) {
            StringBuilder sb = new StringBuilder("{");
            e.getAsJsonObject().entrySet().forEach(en -> sb.append(sb.length() > 1 ? "," : "").append(quote(en.getKey()))
                    .append(':').append(canonical(en.getValue())));
            return sb.append('}').toString();
        }
        if (e.isJsonArray()) {
            StringBuilder sb = new StringBuilder("[");
            e.getAsJsonArray().forEach(v -> sb.append(sb.length() > 1 ? "," : "").append(canonical(v)));
            return sb.append(']').toString();
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() ? quote(p.getAsString()) : p.isNumber() ? p.getAsNumber().toString() : p.toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': case '\\': case '/': sb.append('\\').append(c); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\f': sb.append("\\f"); break;
                default: sb.append(c <= 0x1F ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
