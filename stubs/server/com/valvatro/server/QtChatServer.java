/*
 * Stand-in for the app's own API server (the qt-app/... endpoints of ApiService) and for the Qiniu upload host,
 * not the real server: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, Gson) with an in-memory
 * store and its rules, started and stopped from tests. Every answer is the HttpResult envelope {code, msg, data};
 * every call but login and the splash pictures needs the token from verifyLogin/wxLogin/qqLogin in the
 * "satoken" header. Starting data comes from SeedData.
 */
package com.valvatro.server;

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
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

/**
 * Serves the app's API calls and the upload host from one in-memory store. Each qt-app request is
 * read outside the lock; then, under the server's monitor, it is checked against the failNext list
 * and dispatched. The synchronized test-facing methods take the same monitor. dispatch resolves
 * the satoken header to a user and hands the call to route, and a Failure thrown there comes back
 * as the envelope's code and msg. start calls reset, which clears the collections and loads
 * SeedData again.
 */
public final class QtChatServer {
    public static final int OK = 200;
    public static final int NOT_LOGGED_IN = 401;
    public static final int FAILED = 500;
    public static final String TOKEN_HEADER = "satoken";
    public static final String BASE_URL_PROPERTY = "qtchat.baseUrl";
    public static final String QINIU_HOST_PROPERTY = "qtchat.qiniuHost";
    /** Reward an inviter earns when the invited user buys VIP. */
    static final BigDecimal INVITE_REWARD = new BigDecimal("10.00");
    /** Product.months of a card that never ends. */
    static final int LIFETIME = 0;
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "getVerifyCode", "verifyLogin", "wxLogin", "qqLogin", "home/getPicUrl"));
    private static QtChatServer shared;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<String, Long> verifyCodeTimes = new HashMap<>();
    final List<Item> tags = new ArrayList<>();
    final List<Item> hobbies = new ArrayList<>();
    final Map<String, List<String>> industries = new LinkedHashMap<>();
    final List<String[]> banners = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    final Map<String, Dynamic> dynamics = new LinkedHashMap<>();
    final Set<String> follows = new HashSet<>();
    final Map<String, Long> followTimes = new HashMap<>();
    final Map<String, Long> visits = new LinkedHashMap<>();
    final Map<String, String> blacks = new LinkedHashMap<>();
    final Set<String> talked = new HashSet<>();
    final List<Notice> notices = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final List<String> accostWords = new ArrayList<>();
    final List<String> failing = new ArrayList<>();
    String serviceUserId;
    boolean payRequired;
    private int nextId = 100;

    // ---- start / stop --------------------------------------------------------------------------------------

    public synchronized QtChatServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/qt-app/", this::handleApi);
        server.createContext("/", this::handleFiles);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        reset();
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for ApiManager, e.g. http://127.0.0.1:40123/ (the API paths are qt-app/...). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** host:port the Qiniu client uploads to; uploaded and seeded files are served at baseUrl() + key. */
    public String qiniuHost() {
        return "127.0.0.1:" + port();
    }

    /** Sets qtchat.baseUrl and qtchat.qiniuHost so ApiManager and QiNiuUploadManger (when first built) use this server. */
    public QtChatServer pointAppHere() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(QINIU_HOST_PROPERTY, qiniuHost());
        return this;
    }

    /** One started server for the whole JVM (the app keeps its ApiManager singleton), already pointed at. */
    public static synchronized QtChatServer shared() throws IOException {
        if (shared == null) {
            shared = new QtChatServer().start().pointAppHere();
        }
        return shared;
    }

    /** Drops all data and loads the starting data again (tokens and codes included). */
    public synchronized void reset() {
        for (Object c : new Object[]{users, tokens, verifyCodes, verifyCodeTimes, industries, dynamics, followTimes,
                visits, blacks, orders, files}) {
            ((Map<?, ?>) c).clear();
        }
        tags.clear(); hobbies.clear(); banners.clear(); products.clear(); follows.clear(); talked.clear();
        notices.clear(); reports.clear(); complaints.clear(); uploadTokens.clear(); accostWords.clear(); failing.clear();
        payRequired = false;
        nextId = 100;
        SeedData.load(this);
    }

    // ---- test-facing -------------------------------------------------------------------------------------

    /** The code the last getVerifyCode made for this phone (null if none). */
    public synchronized String lastVerifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    public synchronized String userIdOfPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone) && !u.destroyed) return u.id;
        }
        return null;
    }

    /** Logs a phone in without the code step (creating the user) and answers the verifyLogin data as JSON. */
    public synchronized String loginJson(String phone) {
        User u = userIdOfPhone(phone) == null ? newUser(phone) : users.get(userIdOfPhone(phone));
        return gson.toJson(loginAnswer(u));
    }

    /** Like loginJson, with the registration already done (given nickname and sex, a seed avatar). */
    public synchronized String registeredLoginJson(String phone, String nickName, int sex) {
        User u = userIdOfPhone(phone) == null ? newUser(phone) : users.get(userIdOfPhone(phone));
        if (!u.registered) {
            u.nickName = nickName;
            u.sex = sex;
            u.birthDay = "1995-06-01";
            u.province = "广东";
            u.city = "深圳";
            u.avatar = url("seed/" + users.keySet().iterator().next() + "_avatar.png");
            u.registered = true;
        }
        return gson.toJson(loginAnswer(u));
    }

    /** Runs one API call as this user (e.g. a seed user liking a dynamic; path may carry ?a=b) and answers the envelope as JSON. */
    public synchronized String call(String userId, String path, String jsonBody) {
        String token = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(userId)) token = e.getKey();
        }
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(token, userId);
        }
        int q = path.indexOf('?');
        try {
            return gson.toJson(dispatch(q < 0 ? path : path.substring(0, q), parseQuery(q < 0 ? null : path.substring(q + 1)),
                    jsonBody == null ? "" : jsonBody, token));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized String lastOrderNo(String userId) {
        String no = null;
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) no = o.no;
        }
        return no;
    }

    public synchronized boolean isOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        return o != null && o.paid;
    }

    /** What a pay platform's notice would do: the order becomes paid, its user VIP, the inviter rewarded. */
    public synchronized void markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return;
        o.paid = true;
        User u = users.get(o.userId);
        Product p = product(o.productId);
        long from = Math.max(System.currentTimeMillis(), isVip(u) ? u.vipUntil : 0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, p.months);
        u.vipUntil = p.months == LIFETIME ? Long.MAX_VALUE : c.getTimeInMillis();
        u.vipStatus = 1;
        notify(u.id, "会员开通成功", "你已开通" + p.name + "，有效期至" + day(u.vipUntil));
        User inviter = u.invitedBy == null ? null : users.get(u.invitedBy);
        if (inviter != null && u.reward.signum() == 0) {
            u.reward = INVITE_REWARD;
            inviter.amount = inviter.amount.add(INVITE_REWARD);
            notify(inviter.id, "邀请奖励", "你邀请的" + u.nickName + "开通了会员，奖励" + INVITE_REWARD + "元");
        }
    }

    public synchronized void sendNotification(String userId, String title, String content) {
        notify(userId, title, content);
    }

    /** Review of a real-person (face) submission: 1 passed, 3 failed. */
    public synchronized void reviewRealPerson(String userId, boolean passed) {
        User u = users.get(userId);
        u.realStatus = passed ? 1 : 3;
        notify(userId, "真人认证", passed ? "恭喜你，真人认证已通过" : "真人认证未通过，请重新认证");
    }

    /** Finishes the audit of pending withdrawals. */
    public synchronized void approveWithdrawals(String userId) {
        users.get(userId).freezeBalance = BigDecimal.ZERO;
    }

    /** What an outage would do: the next call of this API path (e.g. "person/detail") answers HTTP 503. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    /** Whether getUserPayType answers payStatus 1 (must buy VIP before entering) for users without VIP. */
    public synchronized void setPayRequired(boolean required) {
        payRequired = required;
    }

    public synchronized boolean isFollowing(String userId, String otherId) {
        return follows.contains(userId + ">" + otherId);
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<JsonObject> complaints() {
        return new ArrayList<>(complaints);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** A user's current state as JSON (profile fields, statuses, balances). */
    public synchronized String userJson(String userId) {
        return gson.toJson(users.get(userId));
    }

    public synchronized List<String> userIds() {
        return new ArrayList<>(users.keySet());
    }

    // ---- HTTP ------------------------------------------------------------------------------------------

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/qt-app/".length());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject answer;
            synchronized (this) {
                if (failing.remove(path)) {
                    send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer = dispatch(path, query, body, ex.getRequestHeaders().getFirst(TOKEN_HEADER));
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** GET: uploaded and seeded files (a video with ?vframe... gets a frame picture); POST /: the Qiniu form upload. */
    private void handleFiles(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            if ("POST".equals(ex.getRequestMethod())) {
                qiniuUpload(ex, body);
                return;
            }
            String key = ex.getRequestURI().getPath().substring(1);
            String query = ex.getRequestURI().getRawQuery();
            byte[] data;
            synchronized (this) {
                data = files.get(key);
            }
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (key.endsWith(".mp4") && query != null && query.startsWith("vframe")) {
                // This stub answers every vframe request with the same generated picture, whatever
                // the video and the vframe parameters. Qiniu's vframe processing instead cuts a
                // frame out of the stored video at the requested offset, size and format.
                send(ex, 200, "image/png", SeedData.png(160, 284, 0x455A64));
            } else {
                send(ex, 200, contentType(key), data);
            }
        } finally {
            ex.close();
        }
    }

    private void qiniuUpload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, byte[]> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String token = text(form.get("token"));
        String key = text(form.get("key"));
        byte[] file = form.get("file");
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        int status;
        JsonObject answer = new JsonObject();
        synchronized (this) {
            // This stub accepts an upload token only if it issued the token itself and the token's
            // policy deadline has not passed. It does not check the middle part, which here is a
            // SHA-1 of a random UUID. Qiniu reads the token as
            // AccessKey:EncodedSign:EncodedPutPolicy and verifies the sign against the account's
            // secret key and the policy's scope.
            if (!uploadTokens.contains(token) || deadline(token) < System.currentTimeMillis() / 1000) {
                status = 401;
                answer.addProperty("error", "bad token");
            } else if (file == null || key.isEmpty()) {
                status = 400;
                answer.addProperty("error", "file or key missing");
            } else if (form.get("crc32") != null && !text(form.get("crc32")).equals(String.valueOf(crc32(file)))) {
                status = 406;
                answer.addProperty("error", "crc32 not match");
            } else if (files.containsKey(key)) {
                status = 614;
                answer.addProperty("error", "file exists");
            } else {
                files.put(key, file);
                status = 200;
                answer.addProperty("key", key);
                // The hash here is plain lowercase hex SHA-1 of the whole file. Qiniu's hash is
                // its etag: URL-safe Base64 of a prefix byte followed by a SHA-1, taken over the
                // data for small files or over the per-block SHA-1s for larger ones. Client code
                // that compares hashes will therefore see a different value here.
                answer.addProperty("hash", sha1(file));
            }
        }
        send(ex, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    JsonObject dispatch(String path, Map<String, String> query, String body, String token) {
        JsonObject answer = new JsonObject();
        try {
            JsonObject req = body.trim().startsWith("{") ? gson.fromJson(body, JsonObject.class) : new JsonObject();
            User me = token == null ? null : users.get(tokens.get(token));
            if (!OPEN.contains(path) && (me == null || me.destroyed)) {
                throw new Failure(NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            Object data = route(path, query, req, me);
            answer.addProperty("code", OK);
            answer.addProperty("msg", "操作成功");
            answer.add("data", gson.toJsonTree(data));
        } catch (Failure f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        }
        return answer;
    }

    // ---- the endpoints -----------------------------------------------------------------------------------

    private Object route(String path, Map<String, String> q, JsonObject r, User me) {
        switch (path) {
            // login and registration
            case "getVerifyCode": {
                String phone = str(r, "phone");
                if (!phone.matches("1\\d{10}")) throw new Failure("请输入正确的手机号");
                String code = String.format(Locale.US, "%04d", random.nextInt(10000));
                verifyCodes.put(phone, code);
                verifyCodeTimes.put(phone, System.currentTimeMillis());
                return null;
            }
            case "verifyLogin": {
                String phone = str(r, "phone");
                String code = verifyCodes.get(phone);
                if (code == null) throw new Failure("请先获取验证码");
                if (System.currentTimeMillis() - verifyCodeTimes.get(phone) > 5 * 60 * 1000L) {
                    verifyCodes.remove(phone);
                    throw new Failure("验证码已过期");
                }
                if (!code.equals(str(r, "verifyCode"))) throw new Failure("验证码错误");
                verifyCodes.remove(phone);
                String id = userIdOfPhone(phone);
                User u = id == null ? newUser(phone) : users.get(id);
                if (!u.registered && !str(r, "invitationCode").isEmpty()) u.pendingInvitation = str(r, "invitationCode");
                return loginAnswer(u);
            }
            case "wxLogin":
            case "qqLogin": {
                String openid = str(r, "openid");
                if (openid.isEmpty()) throw new Failure("授权信息不完整");
                boolean wx = path.equals("wxLogin");
                User u = null;
                for (User x : users.values()) {
                    if (!x.destroyed && openid.equals(wx ? x.wxOpenid : x.qqOpenid)) u = x;
                }
                if (u == null) {
                    u = newUser(null);
                    if (wx) u.wxOpenid = openid; else u.qqOpenid = openid;
                    u.nickName = str(r, "nickName");
                    u.avatar = str(r, "headPicture");
                }
                return loginAnswer(u);
            }
            case "user/existNickName":
                if (nickTaken(str(r, "nickName"), me)) throw new Failure("昵称已存在");
                return null;
            case "user/randomNickName": {
                int sex = Integer.parseInt(q.containsKey("sex") ? q.get("sex") : "1");
                String[] first = sex == 0 ? SeedData.FEMALE_NAMES : SeedData.MALE_NAMES;
                for (int i = 0; i < 50; i++) {
                    String name = first[random.nextInt(first.length)] + SeedData.NAME_ENDS[random.nextInt(SeedData.NAME_ENDS.length)];
                    if (!nickTaken(name, me)) return name;
                }
                return first[0] + (nextId++);
            }
            case "user/save": {
                if (me.registered) throw new Failure("资料已提交");
                String nick = str(r, "nickName");
                if (nick.isEmpty() || str(r, "birthDay").isEmpty() || str(r, "avatar").isEmpty()) throw new Failure("请完善资料");
                if (nickTaken(nick, me)) throw new Failure("昵称已存在");
                String code = str(r, "invitationCode").isEmpty() ? me.pendingInvitation : str(r, "invitationCode");
                User inviter = null;
                if (code != null && !code.isEmpty()) {
                    for (User x : users.values()) {
                        if (code.equalsIgnoreCase(x.invitationCode) && x != me) inviter = x;
                    }
                    if (inviter == null) throw new Failure("邀请码不存在");
                }
                me.sex = intOf(r, "sex", 1);
                me.nickName = nick;
                me.birthDay = str(r, "birthDay");
                me.province = str(r, "province");
                me.city = str(r, "city");
                me.avatar = str(r, "avatar");
                me.tags = ids(str(r, "tags"));
                me.hobbies = ids(str(r, "hobbies"));
                me.registered = true;
                if (inviter != null) me.invitedBy = inviter.id;
                notify(me.id, "欢迎加入", "欢迎你，" + nick + "！完善资料和认证能让更多人认识你。");
                return rcToken(me);
            }
            case "rongCloud/findRcToken":
                return rcToken(me);
            case "qiniu/getToken": {
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "qtchat");
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                String token = "standin-ak:" + sha1(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)) + ":"
                        + Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
                uploadTokens.add(token);
                return map("qiniuToken", token);
            }
            case "getUserPayType":
                return map("payStatus", payRequired && !isVip(me) ? 1 : 0);
            case "userTag/findAll":
            case "userHobbies/findAll": {
                boolean isTag = path.startsWith("userTag");
                int sex = intOf(r, "sex", 1);
                List<Object> out = new ArrayList<>();
                for (Item i : isTag ? tags : hobbies) {
                    if (i.sex == sex) out.add(map("id", i.id, isTag ? "tagName" : "hobbiesName", i.name));
                }
                return out;
            }
            case "industry/findAll": {
                List<Object> out = new ArrayList<>();
                for (Map.Entry<String, List<String>> e : industries.entrySet()) {
                    List<Object> children = new ArrayList<>();
                    for (String c : e.getValue()) children.add(map("name", c));
                    out.add(map("name", e.getKey(), "children", children));
                }
                return out;
            }
            case "home/getPicUrl": {
                JsonObject o = map("openPicUrl", url("seed/splash.png"), "loginPicUrl", url("seed/login.png"), "key", "standin");
                for (int i = 1; i <= 5; i++) o.addProperty("agreement" + i, url("seed/agreement" + i + ".html"));
                return o;
            }
            case "personal/savePosition":
                me.lng = dbl(r, "lng");
                me.lat = dbl(r, "lat");
                me.located = true;
                return null;

            // mine / profile
            case "mine/index":
                return map("nickName", me.nickName, "avatar", me.avatar, "signature", me.signature, "sex", me.sex,
                        "vipStatus", isVip(me) ? 1 : 0, "realStatus", me.realStatus, "authStatus", me.authStatus,
                        "lookNum", countVisitsTo(me), "likeMeNum", relationList(me, "liker").size(),
                        "ilikeNum", relationList(me, "iLike").size(), "likeEachNum", relationList(me, "each").size());
            case "mine/detail": {
                User u = users.get(q.get("userId"));
                if (u == null || u.destroyed) throw new Failure("用户不存在");
                if (blocked(me, u) && u != me) throw new Failure("异常");
                if (u != me) {
                    visits.remove(me.id + ">" + u.id);
                    visits.put(me.id + ">" + u.id, System.currentTimeMillis());
                }
                JsonObject o = card(u, me);
                o.addProperty("birthday", u.birthDay);
                o.addProperty("constellation", constellation(u.birthDay));
                o.addProperty("weight", u.weight);
                o.addProperty("address", (u.province + " " + u.city).trim());
                o.addProperty("weChatNo", u.weChatNo);
                o.addProperty("qqNo", u.qqNo);
                o.add("photos", gson.toJsonTree(u.photos));
                o.add("tags", gson.toJsonTree(names(tags, u.tags)));
                o.add("hobbies", gson.toJsonTree(names(hobbies, u.hobbies)));
                return o;
            }
            case "mine/saveDetail": {
                String nick = str(r, "nickName");
                if (!nick.isEmpty() && nickTaken(nick, me)) throw new Failure("昵称已存在");
                if (!nick.isEmpty()) me.nickName = nick;
                if (r.has("birthDay")) me.birthDay = str(r, "birthDay");
                if (r.has("weChatNo")) me.weChatNo = str(r, "weChatNo");
                if (r.has("qqNo")) me.qqNo = str(r, "qqNo");
                if (r.has("signature")) me.signature = str(r, "signature");
                if (!str(r, "avatar").isEmpty()) me.avatar = str(r, "avatar");
                if (r.has("stature")) me.stature = str(r, "stature");
                if (r.has("weight")) me.weight = str(r, "weight");
                if (r.has("occupation")) me.occupation = str(r, "occupation");
                if (r.has("province")) me.province = str(r, "province");
                if (r.has("city")) me.city = str(r, "city");
                if (r.has("tags")) me.tags = ids(str(r, "tags"));
                if (r.has("hobbies")) me.hobbies = ids(str(r, "hobbies"));
                return null;
            }
            case "mine/savePhoto": {
                List<String> photos = new ArrayList<>();
                if (r.has("photos") && r.get("photos").isJsonArray()) {
                    for (JsonElement e : r.getAsJsonArray("photos")) photos.add(e.getAsString());
                }
                if (photos.size() > 8) throw new Failure("最多上传8张照片");
                me.photos = photos;
                return null;
            }
            case "mine/isVip": {
                User u = users.get(q.containsKey("userId") && !q.get("userId").isEmpty() ? q.get("userId") : me.id);
                if (u == null) throw new Failure("用户不存在");
                return map("vipStatus", isVip(u) ? 1 : 0, "vipDate", isVip(u) ? day(u.vipUntil) : "");
            }
            case "mine/isExistWechatId":
                return map("openid", me.wxBindOpenid, "nickName", me.wxBindNick, "headPicture", me.wxBindAvatar);
            case "mine/saveWeChatId": {
                String openid = str(r, "openid");
                if (openid.isEmpty()) throw new Failure("微信授权信息不完整");
                for (User x : users.values()) {
                    if (x != me && openid.equals(x.wxBindOpenid)) throw new Failure("该微信已绑定其他账号");
                }
                me.wxBindOpenid = openid;
                me.wxBindNick = str(r, "nickName");
                me.wxBindAvatar = str(r, "headPicture");
                return map("openid", me.wxBindOpenid, "nickName", me.wxBindNick, "headPicture", me.wxBindAvatar);
            }
            case "mine/destroyAccount":
                if (me.phone != null && !me.phone.equals(str(r, "phone"))) throw new Failure("手机号与当前账号不一致");
                me.destroyed = true;
                tokens.values().removeAll(Collections.singleton(me.id));
                return null;
            case "user/checkUserAuth": {
                if (me.authStatus == 1) throw new Failure("已完成实名认证");
                if (!str(r, "userName").matches("[\\u4e00-\\u9fa5·]{2,15}")) throw new Failure("请输入正确的姓名");
                if (!idCardValid(str(r, "idCardNo"))) throw new Failure("身份证号码有误");
                me.realName = str(r, "userName");
                me.idCardNo = str(r, "idCardNo").toUpperCase(Locale.US);
                me.authStatus = 1;
                notify(me.id, "实名认证", "恭喜你，实名认证已通过");
                return null;
            }
            case "user/checkUserAuthFace": {
                if (me.authStatus != 1) throw new Failure("请先进行实名认证");
                if (me.realStatus == 1) throw new Failure("已完成真人认证");
                if (!files.containsKey(key(str(r, "imgUrl"))) || !files.containsKey(key(str(r, "faceUrl")))) {
                    throw new Failure("认证照片或视频未上传");
                }
                me.faceUrl = str(r, "faceUrl");
                me.imgUrl = str(r, "imgUrl");
                me.realStatus = 2;
                return null;
            }

            // people and relations
            case "home/userPageList":
                return page(homeList(me, r), r);
            case "user/matchList": {
                List<Object> out = new ArrayList<>();
                for (User u : others(me)) {
                    if ((me.sex < 0 || u.sex != me.sex) && !follows.contains(me.id + ">" + u.id) && !talked.contains(me.id + ">" + u.id)) {
                        out.add(card(u, me));
                    }
                }
                return page(out, r);
            }
            case "home/userRecommend": {
                List<Object> out = new ArrayList<>();
                for (User u : others(me)) {
                    if ((me.sex < 0 || u.sex != me.sex) && !talked.contains(me.id + ">" + u.id) && out.size() < 6) {
                        out.add(card(u, me));
                    }
                }
                return out;
            }
            case "mine/likeUser":
                follow(me, str(r, "likeUserId"), 1);
                return null;
            case "talk/friend/updateFollow":
                follow(me, str(r, "followUserId"), intOf(r, "status", 1));
                return null;
            case "talk/friend/isFollow":
                return map("status", follows.contains(me.id + ">" + q.get("followUserId")) ? 1 : 0);
            case "talk/friend/findMyFollow":
            case "mine/iLike":
                return page(relationList(me, "iLike"), r);
            case "talk/friend/findFollowMe":
            case "mine/liker":
                return page(relationList(me, "liker"), r);
            case "talk/friend/findFollowEach":
            case "mine/likerEach":
                return page(relationList(me, "each"), r);
            case "mine/reader": {
                List<Object> out = new ArrayList<>();
                List<String> keys = new ArrayList<>(visits.keySet());
                Collections.reverse(keys);
                for (String k : keys) {
                    User u = users.get(k.substring(0, k.indexOf('>')));
                    if (k.endsWith(">" + me.id) && visible(me, u)) {
                        JsonObject o = card(u, me);
                        o.addProperty("time", time(visits.get(k)));
                        out.add(o);
                    }
                }
                return page(out, r);
            }
            case "personal/doBlackList": {
                User u = users.get(str(r, "blackUserId"));
                if (u == null || u == me) throw new Failure("用户不存在");
                blacks.put(me.id + ">" + u.id, str(r, "reason"));
                follows.remove(me.id + ">" + u.id);
                follows.remove(u.id + ">" + me.id);
                return null;
            }
            case "personal/removeBlackList":
                if (blacks.remove(me.id + ">" + str(r, "blackUserId")) == null) throw new Failure("该用户不在黑名单中");
                return null;
            case "blackList/pageList": {
                List<Object> out = new ArrayList<>();
                for (String k : blacks.keySet()) {
                    if (k.startsWith(me.id + ">")) {
                        User u = users.get(k.substring(k.indexOf('>') + 1));
                        out.add(map("blackUserId", u.id, "avatar", u.avatar, "nickName", u.nickName));
                    }
                }
                return page(out, r);
            }
            case "personal/doReport": {
                User u = users.get(str(r, "reportUserId"));
                if (u == null) throw new Failure("用户不存在");
                if (intOf(r, "reportType", 0) < 1 || intOf(r, "reportType", 0) > 6) throw new Failure("请选择举报类型");
                r.addProperty("userId", me.id);
                reports.add(r);
                notify(me.id, "举报已受理", "你对" + u.nickName + "的举报已收到，我们会尽快核实处理");
                return null;
            }
            case "personal/doComplaint":
                if (str(r, "content").isEmpty()) throw new Failure("请输入投诉或建议内容");
                r.addProperty("userId", me.id);
                complaints.add(r);
                notify(me.id, "反馈已收到", "感谢你的反馈，我们会尽快处理");
                return null;
            case "talkMessage/findMsg": {
                User u = users.get(q.get("toUserId"));
                if (u == null || u.destroyed) throw new Failure("用户不存在");
                if (blocked(me, u)) throw new Failure("对方已拒收你的消息");
                boolean was = !talked.add(me.id + ">" + u.id);
                return map("message", accostWords.get(random.nextInt(accostWords.size())), "isTalked", was);
            }
            case "customer/findOne": {
                User s = users.get(serviceUserId);
                return map("userId", s.id, "nickName", s.nickName, "avatar", s.avatar);
            }

            // dynamics
            case "dynamic/pageList":
                return page(dynamicList(me, r), r);
            case "mine/dynamics": {
                User u = users.get(str(r, "userId").isEmpty() ? me.id : str(r, "userId"));
                if (u == null || u.destroyed) throw new Failure("用户不存在");
                List<Object> out = new ArrayList<>();
                for (Dynamic d : newestFirst()) {
                    if (d.userId.equals(u.id)) out.add(dynamicJson(d, me, me.lng, me.lat));
                }
                return page(out, r);
            }
            case "dynamic/detail": {
                Dynamic d = dynamics.get(q.get("dynamicId"));
                if (d == null) throw new Failure("动态不存在或已删除");
                if (!d.userId.equals(me.id)) d.readNum++;
                JsonObject o = dynamicJson(d, me, me.lng, me.lat);
                o.addProperty("likeStatus", d.likes.containsKey(me.id));
                o.addProperty("address", d.address);
                JsonArray list = new JsonArray();
                for (Comment c : d.comments) {
                    if (c.level != 1) continue;
                    JsonObject co = commentJson(c);
                    co.addProperty("id", c.id);
                    JsonArray children = new JsonArray();
                    for (Comment k : d.comments) {
                        if (c.id.equals(k.parentId)) children.add(commentJson(k));
                    }
                    co.add("children", children);
                    list.add(co);
                }
                o.add("commentList", list);
                return o;
            }
            case "dynamic/save": {
                if (str(r, "content").isEmpty()) throw new Failure("请输入动态内容");
                List<String> urls = new ArrayList<>();
                if (r.has("urls") && r.get("urls").isJsonArray()) {
                    for (JsonElement e : r.getAsJsonArray("urls")) urls.add(e.getAsString());
                }
                int type = intOf(r, "dynamicType", 0);
                if (type == 1 && (urls.size() != 1 || !urls.get(0).endsWith(".mp4"))) throw new Failure("请上传一个视频");
                if (type == 0 && urls.size() > 9) throw new Failure("最多9张图片");
                Dynamic d = new Dynamic();
                d.id = "d" + (nextId++);
                d.userId = me.id;
                d.content = str(r, "content");
                d.type = type;
                d.urls = urls;
                d.lng = dbl(r, "lng");
                d.lat = dbl(r, "lat");
                d.address = str(r, "address");
                d.time = System.currentTimeMillis();
                dynamics.put(d.id, d);
                return null;
            }
            case "dynamic/deleteById": {
                Dynamic d = dynamics.get(str(r, "id"));
                if (d == null) throw new Failure("动态不存在或已删除");
                if (!d.userId.equals(me.id)) throw new Failure("只能删除自己的动态");
                dynamics.remove(d.id);
                return null;
            }
            case "dynamic/updateLike": {
                Dynamic d = dynamics.get(str(r, "dynamicId"));
                if (d == null) throw new Failure("动态不存在或已删除");
                if (intOf(r, "status", 1) == 1) {
                    if (!d.likes.containsKey(me.id)) d.likes.put(me.id, System.currentTimeMillis());
                } else {
                    d.likes.remove(me.id);
                }
                return null;
            }
            case "dynamic/comment": {
                Dynamic d = dynamics.get(str(r, "dynamicId"));
                if (d == null) throw new Failure("动态不存在或已删除");
                if (str(r, "content").trim().isEmpty()) throw new Failure("评论内容不能为空");
                int level = intOf(r, "level", 1);
                String parent = str(r, "parentId");
                if (level == 2 && findComment(d, parent) == null) throw new Failure("评论不存在");
                Comment c = new Comment();
                c.id = "c" + (nextId++);
                c.userId = me.id;
                c.content = str(r, "content");
                c.level = level;
                c.parentId = level == 2 ? parent : "0";
                c.time = System.currentTimeMillis();
                d.comments.add(c);
                return null;
            }
            case "dynamic/findLike":
            case "dynamic/findComment": {
                boolean likes = path.endsWith("findLike");
                List<Object[]> rows = new ArrayList<>();
                for (Dynamic d : dynamics.values()) {
                    if (likes && d.userId.equals(me.id)) {
                        for (Map.Entry<String, Long> e : d.likes.entrySet()) {
                            if (!e.getKey().equals(me.id)) rows.add(new Object[]{e.getValue(), e.getKey(), d, "赞了你的动态"});
                        }
                    }
                    if (!likes) {
                        for (Comment c : d.comments) {
                            Comment parent = findComment(d, c.parentId);
                            boolean toMe = c.level == 1 ? d.userId.equals(me.id) : parent != null && parent.userId.equals(me.id);
                            if (toMe && !c.userId.equals(me.id)) rows.add(new Object[]{c.time, c.userId, d, c.content});
                        }
                    }
                }
                rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
                List<Object> out = new ArrayList<>();
                for (Object[] row : rows) {
                    User u = users.get((String) row[1]);
                    Dynamic d = (Dynamic) row[2];
                    if (!visible(me, u)) continue;
                    out.add(map("userId", u.id, "nickName", u.nickName, "avatar", u.avatar, "content", row[3],
                            "desc", time((Long) row[0]), "resourceUrl", d.urls.isEmpty() ? "" : d.urls.get(0), "dynamicId", d.id));
                }
                return page(out, r);
            }
            case "banner/findAll": {
                List<Object> out = new ArrayList<>();
                for (String[] b : banners) out.add(map("imgUrl", url(b[0]), "hrefUrl", b[1]));
                return out;
            }
            case "notify/pageList": {
                List<Object> out = new ArrayList<>();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    Notice n = notices.get(i);
                    if (n.userId.equals(me.id)) out.add(map("title", n.title, "content", n.content, "createTime", time(n.time)));
                }
                return page(out, r);
            }

            // VIP and money
            case "vipProduct/findSale": {
                List<Object> out = new ArrayList<>();
                for (Product p : products) {
                    if (p.sale) out.add(productJson(p));
                }
                return out;
            }
            case "vipProduct/findNormal": {
                Product normal = null;
                for (Product p : products) {
                    if (!p.sale) normal = p;
                }
                List<Object> vips = new ArrayList<>();
                for (User u : others(me)) {
                    if (isVip(u)) vips.add(map("avatar", u.avatar, "nickName", u.nickName, "city", u.city, "age", age(u.birthDay)));
                }
                JsonObject p = productJson(normal);
                p.addProperty("amountPrice", new BigDecimal(normal.sellPrice).divide(BigDecimal.valueOf(30L * normal.months), 2,
                        RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                p.addProperty("showOaType", "天");
                return map("vipPicUrl", url("seed/vip.png"), "payTitle", "开通会员，立即开始聊天", "appVipProduct", p, "list", vips);
            }
            case "vipOrder/placeAliOrder":
            case "vipOrder/placeWxOrder": {
                Product p = product(str(r, "productId"));
                if (p == null) throw new Failure("商品不存在");
                Order o = new Order();
                o.no = "QT" + System.currentTimeMillis() + (nextId++);
                o.userId = me.id;
                o.productId = p.id;
                o.payType = path.endsWith("AliOrder") ? "alipay" : "wechat";
                orders.put(o.no, o);
                if (path.endsWith("AliOrder")) {
                    return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                            + "&biz_content=%7B%22out_trade_no%22%3A%22" + o.no + "%22%2C%22total_amount%22%3A%22"
                            + p.sellPrice + "%22%2C%22subject%22%3A%22" + p.name + "%22%7D&sign=standin";
                }
                String nonce = UUID.randomUUID().toString().replace("-", "");
                return map("appId", "wx0000000000000000", "partnerId", "1600000000", "prepayId", "wx" + o.no,
                        "packageX", "Sign=WXPay", "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", sha1((o.no + nonce).getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.US));
            }
            case "invitation/detail": {
                int size = 0;
                for (User u : users.values()) {
                    if (me.id.equals(u.invitedBy)) size++;
                }
                return map("amount", me.amount, "size", size, "shareUrl", url("seed/invite.html") + "?code=" + me.invitationCode,
                        "invitationCode", me.invitationCode, "freezeBalance", me.freezeBalance, "withdrawalBalance", me.withdrawalBalance);
            }
            case "invitation/pageList": {
                List<Object> out = new ArrayList<>();
                for (User u : users.values()) {
                    if (me.id.equals(u.invitedBy)) {
                        out.add(map("invitationUserId", u.id, "avatar", u.avatar, "nickName", u.nickName,
                                "status", u.reward.signum() > 0 ? 2 : 1, "invitationAmount", u.reward));
                    }
                }
                return page(out, r);
            }
            case "wallet/withdraw": {
                if (me.wxBindOpenid.isEmpty()) throw new Failure("请先绑定微信");
                BigDecimal available = me.amount.subtract(me.withdrawalBalance);
                if (available.signum() <= 0) throw new Failure("暂无可提现金额");
                me.withdrawalBalance = me.withdrawalBalance.add(available);
                me.freezeBalance = me.freezeBalance.add(available);
                notify(me.id, "提现申请已提交", "提现" + available + "元，审核通过后将转入你的微信");
                return null;
            }
            default:
                throw new Failure(404, "接口不存在: " + path);
        }
    }

    // ---- rules and views ---------------------------------------------------------------------------------

    User newUser(String phone) {
        User u = new User();
        u.id = String.valueOf(10000 + (nextId++));
        u.phone = phone;
        u.invitationCode = Long.toString(Long.parseLong(u.id) * 7919 + 104729, 36).toUpperCase(Locale.US);
        users.put(u.id, u);
        return u;
    }

    private JsonObject loginAnswer(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject user = map("userId", u.id, "nickName", u.nickName, "avatar", u.avatar, "sex", u.sex,
                "vipStatus", isVip(u) ? 1 : 0, "vipDate", isVip(u) ? day(u.vipUntil) : "", "realStatus", u.realStatus,
                "authStatus", u.authStatus);
        return map("user", user, "saTokenInfo", map("tokenName", TOKEN_HEADER, "tokenValue", token), "unSubmitInfo", !u.registered);
    }

    private JsonObject rcToken(User me) {
        if (!me.registered) throw new Failure("请先完善资料");
        return map("rcToken", "rc:" + me.id + ":" + sha1((me.id + "qtchat").getBytes(StandardCharsets.UTF_8)));
    }

    boolean isVip(User u) {
        if (u.vipStatus == 1 && u.vipUntil < System.currentTimeMillis()) u.vipStatus = 0;
        return u.vipStatus == 1;
    }

    private boolean nickTaken(String nick, User me) {
        for (User u : users.values()) {
            if (u != me && !u.destroyed && nick.equals(u.nickName)) return true;
        }
        return false;
    }

    private boolean blocked(User a, User b) {
        return blacks.containsKey(a.id + ">" + b.id) || blacks.containsKey(b.id + ">" + a.id);
    }

    private boolean visible(User me, User u) {
        return u != null && u != me && !u.destroyed && u.registered && !u.id.equals(serviceUserId) && !blocked(me, u);
    }

    private List<User> others(User me) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (visible(me, u)) out.add(u);
        }
        return out;
    }

    private void follow(User me, String otherId, int status) {
        User u = users.get(otherId);
        if (u == null || u.destroyed || u == me) throw new Failure("用户不存在");
        String k = me.id + ">" + u.id;
        if (status == 1) {
            if (blocked(me, u)) throw new Failure("对方在黑名单中");
            if (follows.add(k)) followTimes.put(k, System.currentTimeMillis());
        } else {
            follows.remove(k);
        }
    }

    private List<Object> relationList(User me, String kind) {
        List<Object> out = new ArrayList<>();
        for (User u : others(me)) {
            boolean iLike = follows.contains(me.id + ">" + u.id);
            boolean likesMe = follows.contains(u.id + ">" + me.id);
            if ("iLike".equals(kind) ? iLike : "liker".equals(kind) ? likesMe : iLike && likesMe) {
                JsonObject o = card(u, me);
                Long t = followTimes.get("liker".equals(kind) ? u.id + ">" + me.id : me.id + ">" + u.id);
                o.addProperty("time", time(t == null ? 0 : t));
                out.add(o);
            }
        }
        return out;
    }

    private int countVisitsTo(User me) {
        int n = 0;
        for (String k : visits.keySet()) {
            if (k.endsWith(">" + me.id)) n++;
        }
        return n;
    }

    private List<Object> homeList(User me, JsonObject r) {
        String type = str(r, "type");
        double lng = str(r, "lng").isEmpty() ? me.lng : dbl(r, "lng");
        double lat = str(r, "lat").isEmpty() ? me.lat : dbl(r, "lat");
        List<User> list = new ArrayList<>();
        for (User u : others(me)) {
            String sex = str(r, "sex");
            if (sex.isEmpty() && "recommend".equals(type) && me.sex >= 0 && u.sex == me.sex) continue;
            if (!sex.isEmpty() && !sex.equals(String.valueOf(u.sex))) continue;
            int age = age(u.birthDay);
            if (!str(r, "minAge").isEmpty() && age < dbl(r, "minAge")) continue;
            if (!str(r, "maxAge").isEmpty() && age > dbl(r, "maxAge")) continue;
            double km = distance(lng, lat, u);
            if (!str(r, "minDistance").isEmpty() && km < dbl(r, "minDistance")) continue;
            if (!str(r, "maxDistance").isEmpty() && km > dbl(r, "maxDistance")) continue;
            list.add(u);
        }
        if ("nearby".equals(type)) {
            list.sort(Comparator.comparingDouble(u -> distance(lng, lat, u)));
        } else {
            list.sort((a, b) -> (isVip(b) ? 1 : 0) + b.online - (isVip(a) ? 1 : 0) - a.online);
        }
        List<Object> out = new ArrayList<>();
        for (User u : list) {
            JsonObject o = card(u, me);
            o.addProperty("distance", km(distance(lng, lat, u)));
            out.add(o);
        }
        return out;
    }

    private List<Object> dynamicList(User me, JsonObject r) {
        String type = str(r, "type");
        double lng = str(r, "lng").isEmpty() ? me.lng : dbl(r, "lng");
        double lat = str(r, "lat").isEmpty() ? me.lat : dbl(r, "lat");
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : newestFirst()) {
            User u = users.get(d.userId);
            if (u != me && !visible(me, u)) continue;
            if ("follow".equals(type) && !follows.contains(me.id + ">" + u.id)) continue;
            list.add(d);
        }
        if ("nearby".equals(type)) {
            list.sort(Comparator.comparingDouble(d -> haversine(lng, lat, d.lng, d.lat)));
        }
        List<Object> out = new ArrayList<>();
        for (Dynamic d : list) out.add(dynamicJson(d, me, lng, lat));
        return out;
    }

    private List<Dynamic> newestFirst() {
        List<Dynamic> list = new ArrayList<>(dynamics.values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private JsonObject dynamicJson(Dynamic d, User me, double lng, double lat) {
        User u = users.get(d.userId);
        JsonObject o = card(u, me);
        o.addProperty("id", d.id);
        o.addProperty("content", d.content);
        o.add("resourceUrl", gson.toJsonTree(d.urls));
        o.addProperty("time", time(d.time));
        o.addProperty("readNum", d.readNum);
        o.addProperty("distance", km(haversine(lng, lat, d.lng, d.lat)));
        o.addProperty("likeNum", d.likes.size());
        o.addProperty("commentNum", d.comments.size());
        return o;
    }

    private JsonObject commentJson(Comment c) {
        User u = users.get(c.userId);
        return map("userId", u.id, "avatar", u.avatar, "nickName", u.nickName, "content", c.content, "time", time(c.time));
    }

    private Comment findComment(Dynamic d, String id) {
        for (Comment c : d.comments) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /** The fields every user row shares (home, match, relations, dynamics, detail). */
    private JsonObject card(User u, User me) {
        return map("userId", u.id, "avatar", u.avatar, "nickName", u.nickName, "sex", u.sex, "age", age(u.birthDay),
                "occupation", u.occupation, "stature", u.stature, "signature", u.signature, "realStatus", u.realStatus,
                "vipStatus", isVip(u) ? 1 : 0, "online", u.online, "talkStatus", talked.contains(me.id + ">" + u.id) ? 1 : 0,
                "distance", km(distance(me.lng, me.lat, u)));
    }

    private JsonObject productJson(Product p) {
        return map("id", p.id, "productType", p.productType, "productName", p.name, "sellPrice", p.sellPrice,
                "amountPrice", p.amountPrice, "originalPrice", p.originalPrice);
    }

    Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    void notify(String userId, String title, String content) {
        Notice n = new Notice();
        n.userId = userId;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis();
        notices.add(n);
    }

    private List<Object> page(List<Object> all, JsonObject r) {
        int page = Math.max(1, intOf(r, "currentPage", 1));
        int size = intOf(r, "pageSize", 20) <= 0 ? 20 : intOf(r, "pageSize", 20);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<String> names(List<Item> items, List<String> ids) {
        List<String> out = new ArrayList<>();
        for (Item i : items) {
            if (ids.contains(i.id)) out.add(i.name);
        }
        return out;
    }

    private static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String s : commaList.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    static int age(String birthDay) {
        if (birthDay == null || !birthDay.matches("\\d{4}-\\d{2}-\\d{2}.*")) return 0;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthDay.substring(0, 4));
        int md = Integer.parseInt(birthDay.substring(5, 7)) * 100 + Integer.parseInt(birthDay.substring(8, 10));
        return (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md ? age - 1 : age;
    }

    private static String constellation(String birthDay) {
        if (birthDay == null || !birthDay.matches("\\d{4}-\\d{2}-\\d{2}.*")) return "";
        int md = Integer.parseInt(birthDay.substring(5, 7)) * 100 + Integer.parseInt(birthDay.substring(8, 10));
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        for (int i = starts.length - 1; i >= 0; i--) {
            if (md >= starts[i]) return names[i];
        }
        return "摩羯座";
    }

    /** Mainland resident ID: 18 characters, a real date, and the ISO 7064 check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        f.setLenient(false);
        try {
            if (f.parse(id.substring(6, 14)).after(new Date())) return false;
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private double distance(double lng, double lat, User u) {
        return haversine(lng, lat, u.lng, u.lat);
    }

    private static double haversine(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String km(double km) {
        return String.format(Locale.US, "%.1f", km);
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(t));
    }

    private static String day(long t) {
        if (t == Long.MAX_VALUE) return "永久";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    String url(String key) {
        return baseUrl() + key;
    }

    /** The file key of a URL on this server ("" for any other URL). */
    private String key(String url) {
        String base = baseUrl();
        if (!url.startsWith(base)) return "";
        String k = url.substring(base.length());
        return k.contains("?") ? k.substring(0, k.indexOf('?')) : k;
    }

    // ---- small helpers -----------------------------------------------------------------------------------

    JsonObject map(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] == null ? null : gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String name, int dflt) {
        String s = str(o, name);
        return s.isEmpty() ? dflt : (int) Double.parseDouble(s);
    }

    private static double dbl(JsonObject o, String name) {
        String s = str(o, name);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static long deadline(String uploadToken) {
        String[] parts = uploadToken.split(":");
        JsonObject policy = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        return policy.get("deadline").getAsLong();
    }

    /** multipart/form-data fields by name (values as bytes). */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> out = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return out;
        String b = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        if (b.contains(";")) b = b.substring(0, b.indexOf(';'));
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                out.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim();
    }

    private static long crc32(byte[] b) {
        CRC32 c = new CRC32();
        c.update(b);
        return c.getValue();
    }

    static String sha1(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String key) {
        if (key.endsWith(".png")) return "image/png";
        if (key.endsWith(".jpg") || key.endsWith(".jpeg")) return "image/jpeg";
        if (key.endsWith(".mp4")) return "video/mp4";
        if (key.endsWith(".html")) return "text/html;charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- the store's records -----------------------------------------------------------------------------

    static final class User {
        String id, phone, wxOpenid, qqOpenid, invitationCode, invitedBy, pendingInvitation, realName, idCardNo, faceUrl, imgUrl;
        String nickName = "", avatar = "", birthDay = "", province = "", city = "", signature = "", weChatNo = "", qqNo = "",
                stature = "", weight = "", occupation = "", wxBindOpenid = "", wxBindNick = "", wxBindAvatar = "";
        int sex = -1, vipStatus, realStatus, authStatus, online;
        long vipUntil;
        boolean registered, destroyed, located;
        double lng, lat;
        List<String> tags = new ArrayList<>(), hobbies = new ArrayList<>(), photos = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO, withdrawalBalance = BigDecimal.ZERO, freezeBalance = BigDecimal.ZERO,
                reward = BigDecimal.ZERO;
    }

    static final class Item {
        final String id, name;
        final int sex;

        Item(String id, String name, int sex) {
            this.id = id;
            this.name = name;
            this.sex = sex;
        }
    }

    static final class Product {
        String id, productType, name, sellPrice, amountPrice, originalPrice;
        int months;
        boolean sale;
    }

    static final class Dynamic {
        String id, userId, content, address = "";
        int type, readNum;
        double lng, lat;
        long time;
        List<String> urls = new ArrayList<>();
        Map<String, Long> likes = new LinkedHashMap<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id, userId, content, parentId;
        int level;
        long time;
    }

    static final class Notice {
        String userId, title, content;
        long time;
    }

    static final class Order {
        String no, userId, productId, payType;
        boolean paid;
    }

    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(String msg) {
            this(FAILED, msg);
        }

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
