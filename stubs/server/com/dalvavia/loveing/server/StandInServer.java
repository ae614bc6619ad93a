package com.dalvavia.loveing.server;

import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.FindBindListBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server: every call of request/APIService, the file upload that
 * OssService makes and the serving of the uploaded files. State lives in memory. A reply is
 * {"code":200,"msg":...,"data":...}; any other code is an error whose msg the app shows.
 * The signed-in user is told by the "token" header that login hands out.
 */
public class StandInServer {

    /** Where the running server is kept: Robolectric loads this class once per sandbox. */
    private static final String RUNNING = "loveing.standInServer";

    private final Gson gson = new Gson();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private HttpServer http;
    private String base;
    private int seq;

    // State. Posts, comments and replies share one id sequence, so an id names one of them only.
    private final Map<Integer, AAccount> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Long> bindTime = new HashMap<>();
    private final List<FindBindListBean> bindRequests = new ArrayList<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> tails = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> notes = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> anniversaries = new HashMap<>();
    private final Map<Integer, List<Album>> albums = new HashMap<>();
    private final Map<Integer, Map<String, String>> periodSettings = new HashMap<>();
    private final Map<Integer, List<long[]>> periods = new HashMap<>(); // {start, end or 0}
    private final Map<Integer, Map<LocalDate, String>> signs = new HashMap<>(); // "1" signed, "2" made up
    private final Set<String> makeUpUsed = new HashSet<>();
    private final Map<String, Map<String, Object>> privateActivities = new HashMap<>();
    private final Map<Integer, String> startPages = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<Integer, String> devices = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> backgrounds = new ArrayList<>();
    private final List<String> refused = new ArrayList<>();
    private Map<String, Object> version = map("versionCode", "1.0.0", "title", "当前已是最新版本", "content", "", "url", "", "mustUpdate", false);

    static final String[] ACTIVITIES = {"一起看一次日出", "一起做一顿饭", "一起看一场电影", "一起去旅行", "一起拍情侣照", "一起养一盆花"};
    static final String[] UNLOCKS = {"免费领取情侣装", "官方约会", "补签卡"};
    static final int[] UNLOCK_DAYS = {30, 100, 7};

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    class Req {
        final Map<String, String> p;
        final AAccount user;

        Req(Map<String, String> p, AAccount user) {
            this.p = p;
            this.user = user;
        }

        String str(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + name);
            }
        }

        AAccount me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        AAccount self(String param) {
            if (num(param) != me().getId()) {
                throw new Fail(403, "无权操作");
            }
            return user;
        }

        /** The caller's couple's bind id. */
        int bind() {
            if (me().getBindId() == 0) {
                throw fail("请先绑定恋人");
            }
            return user.getBindId();
        }

        /** The couple's bind id given in param, which must be the caller's own. */
        int bind(String param) {
            int bindId = num(param);
            if (bindId != bind()) {
                throw new Fail(403, "无权操作");
            }
            return bindId;
        }
    }

    static class Post {
        int id, userId;
        String content, pictures, openTails;
        long time;
        Map<Integer, Long> likes = new LinkedHashMap<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id, postId, userId, parentId, targetUserId; // parentId 0 for a first-level comment
        String content;
        long time;
        List<Comment> replies = new ArrayList<>();
    }

    static class Msg {
        int toUserId, fromUserId, postId, targetUserId;
        String kind, content;
        long time;
        boolean done;
    }

    static class Album {
        int id, bindId;
        String title, describe;
        List<Object[]> pictures = new ArrayList<>(); // {url, time}
    }

    // ------------------------------------------------------------------ start and stop

    /** Starts a server on the port (0: a free one) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        server.init();
        System.getProperties().put(RUNNING, server);
        return server.base;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("loveing.serverPort", "8090"));
        System.out.println("Stand-in server on " + start(port));
    }

    /** For tests only: makes the user with this telephone VIP until the date (yyyy-MM-dd). */
    public static void setVip(String telephone, String date) {
        onRunning("makeVip", telephone, date);
    }

    /** For tests only: the user with this telephone signed in on each of the last days, today included. */
    public static void setSigned(String telephone, int days) {
        onRunning("signDays", telephone, days);
    }

    /** For tests only: the insurance orders of this telephone's couple are paid. */
    public static void payInsurance(String telephone) {
        onRunning("payCouple", telephone);
    }

    /** For tests only: offers a newer app version whose package the server serves. */
    public static void setVersion(String versionCode, String title, String content, byte[] apk, boolean mustUpdate) {
        onRunning("offerVersion", versionCode, title, content, apk, mustUpdate);
    }

    /** For tests only: the next request on this path (a call of APIService, or "upload") answers an error. */
    public static void failNext(String path) {
        onRunning("refuse", path);
    }

    /** Runs a test hook on the running server, which may belong to another sandbox's copy of this class. */
    private static void onRunning(String hook, Object... args) {
        Object server = System.getProperties().get(RUNNING);
        try {
            for (java.lang.reflect.Method m : server.getClass().getDeclaredMethods()) {
                if (m.getName().equals(hook)) {
                    m.setAccessible(true);
                    synchronized (server) {
                        m.invoke(server, args);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void makeVip(String telephone, String date) {
        byTel(telephone).setVipdate(date);
    }

    private void refuse(String path) {
        refused.add(path);
    }

    private void signDays(String telephone, int days) {
        Map<LocalDate, String> mine = signs(byTel(telephone).getId());
        for (int i = 0; i < days; i++) {
            mine.put(LocalDate.now().minusDays(i), "1");
        }
    }

    private void payCouple(String telephone) {
        Integer bind = byTel(telephone).getBindId();
        orders.stream().filter(o -> "insurance".equals(o.get("kind")) && bind.equals(o.get("owner")))
                .forEach(o -> o.put("paid", true));
    }

    private void offerVersion(String versionCode, String title, String content, byte[] apk, boolean mustUpdate) {
        version = map("versionCode", versionCode, "title", title, "content", content,
                "url", store("loveing-" + versionCode + ".apk", apk), "mustUpdate", mustUpdate);
    }

    private void init() {
        int[] colours = {0xF8BBD0, 0xB3E5FC, 0xFFE0B2, 0xC8E6C9};
        for (int i = 0; i < colours.length; i++) {
            BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(colours[i]));
            g.fillRect(0, 0, 72, 128);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            backgrounds.add(store("background" + (i + 1) + ".png", out.toByteArray()));
        }

        on("user/login", this::login);
        on("user/addInfo", this::addInfo);
        on("user/findBindRequest", this::findBindRequest);
        on("user/logout", r -> {
            // The app signs out on the server before it asks; after a cancel the account has no
            // open session, and signing out again still succeeds.
            int id = r.num("userID");
            tokens.values().removeIf(v -> v == id);
            return "退出成功";
        });
        on("apkVersion/getVersionInfo", r -> version);
        on("user/findUserInfo", r -> {
            AAccount a = users.get(r.num("userID"));
            if (a == null || (a.getId() != r.me().getId() && a.getId() != r.me().getUserIdPeer())) {
                throw fail("用户不存在");
            }
            return a;
        });
        on("user/updateUserInfo", this::updateUserInfo);
        on("user/bindRequest", this::bindRequest);
        on("user/handleBind", this::handleBind);
        on("user/RemoveBindRrelationship", this::removeBind);
        on("userExtra/addUserExtra", r -> {
            devices.put(r.me().getId(), r.str("deviceType"));
            return "成功";
        });
        on("user/submitFeedback", r -> {
            r.self("userID");
            if (r.str("feedback").isEmpty()) {
                throw fail("请输入反馈内容");
            }
            feedback.add(r.str("feedback"));
            return "提交成功，感谢您的反馈";
        });
        on("user/uploadCharBackground", r -> {
            r.self("userID").setChatBackground(r.str("userCharBackground"));
            return "设置成功";
        });
        on("user/uploadBackground", r -> {
            r.self("userID").setBackgroud(r.str("userBackground"));
            return "设置成功";
        });
        on("user/findFristPageUserInfo", this::home);
        Function<Req, Object> backgroundList = r -> backgrounds.stream().map(u -> map("background", u)).collect(Collectors.toList());
        on("user/selectBackground", backgroundList);
        on("anniversary/selectBack", backgroundList);
        on("advertise/fristPage", r -> r.user == null || !startPages.containsKey(r.user.getBindId())
                ? null : map("url", startPages.get(r.user.getBindId()), "advertisingType", r.str("advertisingType")));
        on("advertise/uploadFristPage", r -> {
            int bind = r.bind("bindID");
            if (r.str("url").isEmpty()) {
                throw fail("上传失败");
            }
            startPages.put(bind, r.str("url"));
            return "设置成功";
        });

        on("period/getPeriodRecords", r -> {
            r.bind("bind_id");
            return periodState(r.user.getBindId());
        });
        on("period/menstrualRecord", this::periodList);
        on("period/setPeriodRecords", this::setPeriod);
        on("period/menstrualCome", r -> period(r, true));
        on("period/menstrualOut", r -> period(r, false));

        on("dynamic/getDynamicList", this::postList);
        on("dynamic/releaseDynamic", this::releasePost);
        on("fabulous/startFabulous", this::like);
        on("dynamic/selDynamicDetails", r -> postDetails(post(r.num("dynamicId")), r.me()));
        on("dynamic/deleteDynamic", r -> {
            Post post = post(r.num("dynamicId"));
            if (post.userId != r.me().getId()) {
                throw fail("只能删除自己的动态");
            }
            posts.remove(post.id);
            post.comments.forEach(c -> {
                comments.remove(c.id);
                c.replies.forEach(x -> comments.remove(x.id));
            });
            messages.removeIf(m -> m.postId == post.id);
            return "删除成功";
        });
        on("fabulous/getFabulousRank", r -> rank(r, true));
        on("comment/getCommentRank", r -> rank(r, false));
        on("dynamic/commentDynamic", this::comment);
        on("comment/selCommentDetails", r -> {
            r.me();
            Comment c = comments.get(r.num("comOneId"));
            if (c == null || c.parentId != 0) {
                throw fail("评论不存在");
            }
            return commentMap(c);
        });
        on("dynamic/getDynamicUndo", this::undo);
        on("tails/getMyTails", r -> tails.get(r.me().getId()));
        on("tails/setMyTails", r -> {
            if (r.str("content").isEmpty() && r.str("pictureUrl").isEmpty()) {
                throw fail("请输入签名档内容");
            }
            tails.put(r.me().getId(), map("content", r.str("content"), "pictureUrl", r.str("pictureUrl")));
            return tails.get(r.user.getId());
        });

        on("note/selectNote", r -> page(notes.getOrDefault(r.bind("bindID"), new ArrayList<>()), r));
        on("note/write", this::writeNote);
        on("note/delNote", r -> {
            List<Map<String, Object>> list = notes.getOrDefault(r.me().getBindId(), new ArrayList<>());
            Map<String, Object> note = list.stream().filter(n -> n.get("id").equals(r.num("id"))).findFirst()
                    .orElseThrow(() -> fail("日记不存在"));
            if (!note.get("userId").equals(r.me().getId()) || r.num("userId") != r.me().getId()) {
                throw fail("只能删除自己的日记");
            }
            list.remove(note);
            return "删除成功";
        });
        on("anniversary/select", r -> {
            List<Map<String, Object>> list = anniversaries.getOrDefault(r.bind("bindId"), new ArrayList<>());
            list.forEach(a -> a.put("countdownDay", countdown(a)));
            return page(list, r);
        });
        on("anniversary/update", this::anniversary);

        on("album/createAlbums", this::createAlbum);
        on("album/delAlbums", r -> {
            albums.get(r.bind("bindID")).remove(album(r));
            return "删除成功";
        });
        on("album/updateAlbums", r -> {
            Album album = album(r);
            if (r.str("title").isEmpty()) {
                throw fail("请输入相册名称");
            }
            album.title = r.str("title");
            album.describe = r.str("describe");
            return "修改成功";
        });
        on("album/uploadPic", r -> {
            addPictures(album(r), r);
            return "上传成功";
        });
        on("album/delPic", r -> {
            Album album = album(r);
            List<String> gone = split(r.str("pictureIDs"));
            album.pictures.removeIf(p -> gone.contains((String) p[0]));
            return "删除成功";
        });
        on("album/selectAlbums", r -> albums.getOrDefault(r.bind("bindID"), new ArrayList<>()).stream()
                .map(a -> map("id", a.id, "bindId", a.bindId, "title", a.title, "size", a.pictures.size(),
                        "pic", a.pictures.isEmpty() ? "" : a.pictures.get(a.pictures.size() - 1)[0]))
                .collect(Collectors.toList()));
        on("album/getAlbums", r -> albumDetails(album(r)));

        on("weixinPay/getWechatPayVIP", r -> wxOrder(order("VIP", r.self("userID").getId(), r)));
        on("alipay/aliPayVIP", r -> aliOrder(order("VIP", r.self("userID").getId(), r)));
        on("weixinPay/getWechatPayInsurance", r -> wxOrder(order("insurance", r.bind("bindID"), r)));
        on("alipay/aliPayInsurance", r -> aliOrder(order("insurance", r.bind("bindID"), r)));
        on("insurance/getRecordByInsurance", r -> {
            // Every couple (still bound) that has paid, once each.
            r.bind("bindID");
            return paidInsurance().map(o -> o.get("owner")).distinct()
                    .map(bind -> users.values().stream().filter(u -> bind.equals(u.getBindId()))
                            .map(u -> map("headPortrait", u.getHeadPortrait(), "name", u.getName())).collect(Collectors.toList()))
                    .filter(couple -> couple.size() == 2).map(couple -> map("users", couple))
                    .collect(Collectors.toList());
        });
        on("insurance/getWhetherInsurance", r -> {
            int bind = r.bind("bindID");
            return map("insured", paidInsurance().anyMatch(o -> o.get("owner").equals(bind)));
        });

        on("activityPublic/WhetherSatisfyConditions", r -> {
            r.bind("bindID");
            int day = streak(r.user.getId());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < UNLOCKS.length; i++) {
                list.add(map("activity", UNLOCKS[i], "result", day >= UNLOCK_DAYS[i]));
            }
            return map("day", day, "activityPublicreslutModelList", list);
        });
        on("activityPrivate/getActivityPrivateList", r -> {
            int bind = r.bind();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < ACTIVITIES.length; i++) {
                Map<String, Object> hd = privateActivities.getOrDefault(bind + "-" + (i + 1), map());
                list.add(map("id", i + 1, "title", ACTIVITIES[i], "picture", hd.get("picture"),
                        "describeLax", hd.get("describeLax"), "updateTime", hd.get("updateTime")));
            }
            return list;
        });
        on("activityPrivate/modifyActivityPrivate", r -> {
            int bind = r.bind();
            int id = r.num("activityId");
            if (id < 1 || id > ACTIVITIES.length) {
                throw fail("活动不存在");
            }
            if (r.str("content").isEmpty()) {
                throw fail("请输入活动描述");
            }
            privateActivities.put(bind + "-" + id, map("describeLax", r.str("content"), "picture", r.str("pictureUrl"),
                    "isLight", r.str("isLight"), "updateTime", String.valueOf(System.currentTimeMillis())));
            return "保存成功";
        });
        on("sign/getSignCardList", this::signCards);
        on("sign/getSignList", this::signList);
        on("sign/signInUp", r -> {
            Map<LocalDate, String> mine = signs(r.me().getId());
            if (mine.containsKey(LocalDate.now())) {
                throw fail("今天已签到");
            }
            mine.put(LocalDate.now(), "1");
            return "签到成功，已连续签到" + streak(r.user.getId()) + "天";
        });
        on("sign/SupSignature", this::makeUpSign);
    }

    private void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                byte[] data = files.get(path.substring(6));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data;
                if (refused.remove(path)) {
                    throw new Fail(500, "服务器错误");
                }
                if (path.equals("upload") && "POST".equals(ex.getRequestMethod())) {
                    data = upload(ex);
                } else {
                    Function<Req, Object> route = routes.get(path);
                    if (route == null) {
                        throw new Fail(404, "接口不存在");
                    }
                    Map<String, String> params = form(ex.getRequestURI().getRawQuery());
                    params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    Integer userId = tokens.get(ex.getRequestHeaders().getFirst("token"));
                    data = route.apply(new Req(params, userId == null ? null : users.get(userId)));
                }
                reply.put("code", 200);
                reply.put("msg", "成功");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("code", 500);
                reply.put("msg", "服务器错误");
            }
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Keeps the first file of a multipart body and answers the address it is served at. */
    private String upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw fail("上传失败");
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        int partStart = text.indexOf(marker);
        int headersEnd = text.indexOf("\r\n\r\n", partStart);
        int partEnd = text.indexOf("\r\n" + marker, headersEnd);
        if (partStart < 0 || headersEnd < 0 || partEnd < 0) {
            throw fail("上传失败");
        }
        String headers = text.substring(partStart, headersEnd);
        int nameAt = headers.indexOf("filename=\"");
        String name = nameAt < 0 ? "file" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
        return store(name.replaceAll("[^A-Za-z0-9._-]", "_"), Arrays.copyOfRange(body, headersEnd + 4, partEnd));
    }

    private String store(String name, byte[] data) {
        String key = (++seq) + "-" + name;
        files.put(key, data);
        return base + "files/" + key;
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static List<String> split(String list) {
        return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** Page currentPage (from 1) of pageSize items. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.num("pageSize"));
        int from = Math.max(0, (r.num("currentPage") - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private AAccount byTel(String tel) {
        return users.values().stream().filter(u -> tel.equals(u.getTelNumber())).findFirst().orElse(null);
    }

    private String name(int userId) {
        AAccount a = users.get(userId);
        return a == null ? "" : a.getName();
    }

    private static LocalDate date(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long stamp(Req r, String param) {
        try {
            return Long.parseLong(r.str(param));
        } catch (NumberFormatException e) {
            throw fail("请选择日期");
        }
    }

    // ------------------------------------------------------------------ accounts and binding

    private Object login(Req r) {
        String tel = r.str("telephone");
        if (!tel.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (r.str("verificationCode").isEmpty()) {
            throw fail("请输入验证码");
        }
        AAccount a = byTel(tel);
        if (a == null) {
            a = new AAccount();
            a.setId(++seq);
            a.setTelNumber(tel);
            users.put(a.getId(), a);
        }
        devices.put(a.getId(), r.str("deviceType"));
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.getId());
        AAccount reply = gson.fromJson(gson.toJson(a), AAccount.class);
        reply.setUserToken(token);
        return reply;
    }

    /** Sign-up: the profile of the account that logged in; a partner's number files a bind request. */
    private Object addInfo(Req r) {
        AAccount me = r.self("id");
        if (r.str("name").isEmpty()) {
            throw fail("请输入昵称");
        }
        me.setName(r.str("name"));
        me.setHeadPortrait(r.str("headPortrait"));
        me.setGender(r.str("gender"));
        me.setIsLogin(1);
        AAccount peer = byTel(r.str("telPeer"));
        if (peer != null && peer != me && me.getBindId() == 0 && peer.getBindId() == 0 && request(me.getId(), peer.getId()) == null) {
            addRequest(me, peer);
        }
        return me;
    }

    private Object updateUserInfo(Req r) {
        AAccount me = r.self("userID");
        if (!r.str("headPortrait").isEmpty()) {
            me.setHeadPortrait(r.str("headPortrait"));
        }
        if (!r.str("name").isEmpty()) {
            me.setName(r.str("name"));
        }
        if (!r.str("gender").isEmpty()) {
            me.setGender(r.str("gender"));
        }
        AAccount peer = users.get(me.getUserIdPeer());
        if (peer != null) {
            setPeer(peer, me);
        }
        return me;
    }

    private FindBindListBean request(int from, int to) {
        return bindRequests.stream().filter(q -> q.getUserIdMy() == from && q.getUserIdPeer() == to).findFirst().orElse(null);
    }

    private void addRequest(AAccount from, AAccount to) {
        FindBindListBean q = new FindBindListBean();
        q.setId(++seq);
        q.setUserIdMy(from.getId());
        q.setUserIdPeer(to.getId());
        q.setCreateTime(String.valueOf(System.currentTimeMillis()));
        bindRequests.add(q);
    }

    private Object bindRequest(Req r) {
        AAccount me = r.me();
        AAccount peer = byTel(r.str("telephonePeer"));
        if (peer == null || peer.getIsLogin() == 0) {
            throw fail("该手机号未注册");
        }
        if (peer == me) {
            throw fail("不能绑定自己");
        }
        if (me.getBindId() != 0) {
            throw fail("你已绑定恋人，请先解除绑定");
        }
        if (peer.getBindId() != 0) {
            throw fail("对方已绑定恋人");
        }
        if (request(me.getId(), peer.getId()) != null) {
            throw fail("已发送过绑定请求，请等待对方处理");
        }
        addRequest(me, peer);
        return "绑定请求已发送";
    }

    /** The requests others sent to this user; null when there are none. */
    private Object findBindRequest(Req r) {
        AAccount me = r.self("userID");
        List<FindBindListBean> list = bindRequests.stream().filter(q -> q.getUserIdPeer() == me.getId()).collect(Collectors.toList());
        list.forEach(q -> q.setUserModel(gson.fromJson(gson.toJson(users.get(q.getUserIdMy())), FindBindListBean.UserModelBean.class)));
        return list.isEmpty() ? null : list;
    }

    /** flag 1 accepts the request from telephonePeer, any other value refuses it. */
    private Object handleBind(Req r) {
        AAccount me = r.me();
        AAccount peer = byTel(r.str("telephonePeer"));
        FindBindListBean q = peer == null ? null : request(peer.getId(), me.getId());
        if (q == null) {
            throw fail("绑定请求不存在");
        }
        bindRequests.remove(q);
        if (r.num("flag") != 1) {
            return "已忽略该请求";
        }
        if (me.getBindId() != 0 || peer.getBindId() != 0) {
            throw fail("对方已绑定恋人");
        }
        int bindId = ++seq;
        bindTime.put(bindId, System.currentTimeMillis());
        for (AAccount a : new AAccount[]{me, peer}) {
            a.setBindId(bindId);
            bindRequests.removeIf(x -> x.getUserIdMy() == a.getId() || x.getUserIdPeer() == a.getId());
        }
        setPeer(me, peer);
        setPeer(peer, me);
        return "绑定成功";
    }

    private static void setPeer(AAccount a, AAccount peer) {
        a.setUserIdPeer(peer == null ? 0 : peer.getId());
        a.setUserTelPeer(peer == null ? null : peer.getTelNumber());
        a.setNamePeer(peer == null ? null : peer.getName());
        a.setHeadPortraitPeer(peer == null ? null : peer.getHeadPortrait());
        a.setGenderPeer(peer == null ? null : peer.getGender());
    }

    private Object removeBind(Req r) {
        AAccount me = r.me();
        AAccount peer = users.get(r.num("userIDPeer"));
        if (me.getBindId() == 0 || peer == null || me.getUserIdPeer() != peer.getId()) {
            throw fail("你们还不是恋人关系");
        }
        for (AAccount a : new AAccount[]{me, peer}) {
            a.setBindId(0);
            setPeer(a, null);
        }
        return "已解除绑定";
    }

    private Object home(Req r) {
        AAccount me = r.me();
        Long since = bindTime.get(me.getBindId());
        return map("background", me.getBackgroud(), "name", me.getName(), "headPortrait", me.getHeadPortrait(),
                "namePeer", me.getNamePeer(), "headPortraitPeer", me.getHeadPortraitPeer(),
                "loveDays", since == null ? 0 : ChronoUnit.DAYS.between(date(since), LocalDate.now()) + 1);
    }

    // ------------------------------------------------------------------ period

    private Object periodState(int bind) {
        Map<String, Object> state = new LinkedHashMap<>(periodSettings.getOrDefault(bind, new HashMap<>()));
        long[] last = last(periods.getOrDefault(bind, new ArrayList<>()));
        state.put("coming", last != null && last[1] == 0);
        if (last != null) {
            state.put("startTime", String.valueOf(last[0]));
        }
        return state;
    }

    private static long[] last(List<long[]> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private Object setPeriod(Req r) {
        int bind = r.bind("bind_id");
        stamp(r, "menstrualStartTime");
        if (r.num("cycle") < 1 || r.num("menstrualDays") < 1) {
            throw fail("请输入正确的周期和天数");
        }
        Map<String, String> settings = new HashMap<>();
        for (String k : new String[]{"menstrualStartTime", "cycle", "menstrualDays"}) {
            settings.put(k, r.str(k));
        }
        periodSettings.put(bind, settings);
        return "设置成功";
    }

    private Object period(Req r, boolean come) {
        int bind = r.bind("bind_id");
        List<long[]> list = periods.computeIfAbsent(bind, k -> new ArrayList<>());
        long[] last = last(list);
        boolean open = last != null && last[1] == 0;
        if (come) {
            if (open) {
                throw fail("经期已经开始了");
            }
            list.add(new long[]{stamp(r, "startTime"), 0});
        } else {
            if (!open) {
                throw fail("经期还没有开始");
            }
            long end = stamp(r, "endTime");
            if (end < last[0]) {
                throw fail("结束时间不能早于开始时间");
            }
            last[1] = end;
        }
        return periodState(bind);
    }

    private Object periodList(Req r) {
        List<long[]> list = periods.getOrDefault(r.bind("bind_id"), new ArrayList<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            long[] p = list.get(i);
            out.add(map("startTime", date(p[0]).toString(), "endTime", p[1] == 0 ? "" : date(p[1]).toString(),
                    "days", p[1] == 0 ? 0 : ChronoUnit.DAYS.between(date(p[0]), date(p[1])) + 1,
                    "cycle", i == 0 ? 0 : ChronoUnit.DAYS.between(date(list.get(i - 1)[0]), date(p[0]))));
        }
        return out;
    }

    // ------------------------------------------------------------------ community

    private Post post(int id) {
        Post post = posts.get(id);
        if (post == null) {
            throw fail("动态不存在");
        }
        return post;
    }

    private Map<String, Object> postMap(Post p, AAccount me) {
        AAccount author = users.get(p.userId);
        return map("id", p.id, "headPortrait", author.getHeadPortrait(), "userName", author.getName(), "content", p.content,
                "createTime", String.valueOf(p.time), "pictures", p.pictures, "fabulous", p.likes.containsKey(me.getId()) ? 1 : 0,
                "countUndo", p.likes.size(),
                "countCom", p.comments.stream().mapToInt(c -> 1 + c.replies.size()).sum());
    }

    private Object postList(Req r) {
        AAccount me = r.me();
        boolean mine = "yes".equals(r.str("isMyself"));
        List<Post> all = new ArrayList<>(posts.values());
        all.removeIf(p -> mine && p.userId != me.getId());
        all.sort(Comparator.comparingInt((Post p) -> p.id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : page(all, r)) {
            Map<String, Object> item = postMap(p, me);
            if ("yes".equals(p.openTails)) {
                item.put("tailsVO", tails.get(p.userId));
            }
            list.add(item);
        }
        return map("list", list);
    }

    private Object releasePost(Req r) {
        AAccount me = r.me();
        if (r.str("content").isEmpty() && r.str("pictures").isEmpty()) {
            throw fail("请输入动态内容");
        }
        Post p = new Post();
        p.id = ++seq;
        p.userId = me.getId();
        p.content = r.str("content");
        p.pictures = r.str("pictures");
        p.openTails = r.str("openTails");
        p.time = System.currentTimeMillis();
        posts.put(p.id, p);
        return postMap(p, me);
    }

    private Object postDetails(Post p, AAccount me) {
        Map<String, Object> m = postMap(p, me);
        m.put("list_comVo", p.comments.stream().map(this::commentMap).collect(Collectors.toList()));
        return m;
    }

    private Map<String, Object> commentMap(Comment c) {
        AAccount a = users.get(c.userId);
        return map("id", c.id, "userId", c.userId, "headPortrait", a.getHeadPortrait(), "userName", a.getName(),
                "content", c.content, "createTime", String.valueOf(c.time),
                "list_comTwo", c.replies.stream().map(this::replyMap).collect(Collectors.toList()));
    }

    /** A reply's commentId is its first-level comment's id, so replying to a reply row lands there too. */
    private Map<String, Object> replyMap(Comment x) {
        Comment parent = comments.get(x.parentId);
        return map("commentId", x.parentId, "userId", x.userId, "userName", name(x.userId),
                "targetName", x.targetUserId == parent.userId ? "" : name(x.targetUserId),
                "content", x.content, "createTime", String.valueOf(x.time));
    }

    private Object like(Req r) {
        AAccount me = r.me();
        Post p = post(r.num("dynamicId"));
        if (p.likes.remove(me.getId()) != null) {
            messages.removeIf(m -> "like".equals(m.kind) && m.postId == p.id && m.fromUserId == me.getId());
            return "已取消点赞";
        }
        p.likes.put(me.getId(), System.currentTimeMillis());
        notify(p, me.getId(), "like", null, 0);
        return "点赞成功";
    }

    private void notify(Post p, int from, String kind, String content, int target) {
        if (p.userId != from) {
            Msg m = new Msg();
            m.toUserId = p.userId;
            m.fromUserId = from;
            m.postId = p.id;
            m.kind = kind;
            m.content = content;
            m.targetUserId = target;
            m.time = System.currentTimeMillis();
            messages.add(m);
        }
    }

    /**
     * targetId is a comment id (a reply under it), or a post id: with no targetUserId a new
     * first-level comment, otherwise a reply under the latest comment thread on that post in which
     * targetUserId took part (the messages screen sends the post id).
     */
    private Object comment(Req r) {
        AAccount me = r.me();
        if (r.str("content").isEmpty()) {
            throw fail("请输入评论");
        }
        int targetUser = r.str("targetUserId").isEmpty() ? 0 : r.num("targetUserId");
        Comment parent = comments.get(r.num("targetId"));
        if (parent != null && parent.parentId != 0) {
            parent = comments.get(parent.parentId);
        }
        Post p = parent != null ? posts.get(parent.postId) : post(r.num("targetId"));
        if (parent == null && targetUser != 0) {
            for (Comment c : p.comments) {
                if (c.userId == targetUser || c.replies.stream().anyMatch(x -> x.userId == targetUser)) {
                    parent = c;
                }
            }
        }
        Comment c = new Comment();
        c.id = ++seq;
        c.postId = p.id;
        c.userId = me.getId();
        c.content = r.str("content");
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        // Answering someone on one's own post settles that person's messages about it.
        messages.stream().filter(m -> m.toUserId == me.getId() && m.postId == p.id && m.fromUserId == targetUser)
                .forEach(m -> m.done = true);
        if (parent == null) {
            p.comments.add(c);
            notify(p, me.getId(), "comment", c.content, 0);
            return commentMap(c);
        }
        c.parentId = parent.id;
        c.targetUserId = targetUser == 0 ? parent.userId : targetUser;
        parent.replies.add(c);
        notify(p, me.getId(), "reply", c.content, c.targetUserId);
        return replyMap(c);
    }

    /** The signed-in user's unsettled messages, newest first; a like is settled once listed. */
    private Object undo(Req r) {
        AAccount me = r.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (m.toUserId != me.getId() || m.done) {
                continue;
            }
            Post p = posts.get(m.postId);
            AAccount from = users.get(m.fromUserId);
            Map<String, Object> vo = map("userId", from.getId(), "headPortrait", from.getHeadPortrait(), "userName", from.getName(),
                    "content", m.content, "createTime", String.valueOf(m.time));
            if ("reply".equals(m.kind)) {
                vo.put("targetName", m.targetUserId == me.getId() ? "" : name(m.targetUserId));
            }
            list.add(map("id", p.id, "userName", me.getName(), "content", p.content, "pictures", p.pictures,
                    "like".equals(m.kind) ? "fabulousVO" : "comment".equals(m.kind) ? "commentOneVO" : "commentTwoVO", vo));
            m.done |= "like".equals(m.kind);
        }
        return list;
    }

    /** Users ranked by likes (or comments and replies) their posts got this week, or last week when isOld. */
    private Object rank(Req r, boolean likes) {
        r.me();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks("y".equals(r.str("isOld")) ? 1 : 0);
        long from = millis(monday), to = millis(monday.plusWeeks(1));
        Map<Integer, Integer> count = new HashMap<>();
        for (Post p : posts.values()) {
            List<Long> times = likes ? new ArrayList<>(p.likes.values()) : p.comments.stream()
                    .flatMap(c -> Stream.concat(Stream.of(c), c.replies.stream()))
                    .map(c -> c.time).collect(Collectors.toList());
            long n = times.stream().filter(t -> t >= from && t < to).count();
            count.merge(p.userId, (int) n, Integer::sum);
        }
        return map("top10", count.entrySet().stream().filter(e -> e.getValue() > 0)
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).limit(10)
                .map(e -> map("userName", name(e.getKey()), "commentCount", e.getValue())).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ diary, anniversaries, albums

    private Object writeNote(Req r) {
        int bind = r.bind("bindID");
        if (r.str("content").isEmpty() && r.str("pictures").isEmpty()) {
            throw fail("请输入日记内容");
        }
        Map<String, Object> note = map("id", ++seq, "userId", r.user.getId(), "headPortrait", r.user.getHeadPortrait(),
                "name", r.user.getName(), "content", r.str("content"), "picture", r.str("pictures"),
                "createTime", String.valueOf(System.currentTimeMillis()));
        notes.computeIfAbsent(bind, k -> new ArrayList<>()).add(0, note);
        return note;
    }

    /** type 0: days to the next yearly return of the date; otherwise days since the date. */
    private static long countdown(Map<String, Object> a) {
        LocalDate d = date(Long.parseLong((String) a.get("anniDate")));
        LocalDate today = LocalDate.now();
        if (!"0".equals(String.valueOf(a.get("type")))) {
            return Math.abs(ChronoUnit.DAYS.between(d, today));
        }
        LocalDate next = d.withYear(today.getYear());
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        return ChronoUnit.DAYS.between(today, next);
    }

    private Object anniversary(Req r) {
        int bind = r.bind("bindId");
        if (r.str("title").isEmpty()) {
            throw fail("请输入纪念日名称");
        }
        stamp(r, "anniDate");
        List<Map<String, Object>> list = anniversaries.computeIfAbsent(bind, k -> new ArrayList<>());
        Map<String, Object> a;
        if (r.str("anniversaryId").isEmpty()) {
            a = map("id", ++seq);
            list.add(0, a);
        } else {
            a = list.stream().filter(x -> x.get("id").equals(r.num("anniversaryId"))).findFirst().orElseThrow(() -> fail("纪念日不存在"));
        }
        a.put("title", r.str("title"));
        a.put("anniDate", r.str("anniDate"));
        a.put("background", r.str("background"));
        a.put("type", r.str("type").isEmpty() ? 1 : r.num("type"));
        a.put("countdownDay", countdown(a));
        return a;
    }

    private Album album(Req r) {
        int bind = r.bind("bindID");
        return albums.getOrDefault(bind, new ArrayList<>()).stream().filter(a -> a.id == r.num("id")).findFirst()
                .orElseThrow(() -> fail("相册不存在"));
    }

    private Object createAlbum(Req r) {
        int bind = r.bind("bindID");
        if (r.str("title").isEmpty()) {
            throw fail("请输入相册名称");
        }
        Album a = new Album();
        a.id = ++seq;
        a.bindId = bind;
        a.title = r.str("title");
        a.describe = r.str("describe");
        addPictures(a, r);
        albums.computeIfAbsent(bind, k -> new ArrayList<>()).add(0, a);
        return albumDetails(a);
    }

    private static void addPictures(Album a, Req r) {
        for (String url : split(r.str("pictures"))) {
            a.pictures.add(new Object[]{url, System.currentTimeMillis()});
        }
    }

    /** The album's pictures grouped by the day they were added, newest day first. */
    private Object albumDetails(Album a) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (int i = a.pictures.size() - 1; i >= 0; i--) {
            Object[] p = a.pictures.get(i);
            days.computeIfAbsent(date((Long) p[1]).toString(), k -> new ArrayList<>()).add(map("pictureUrl", p[0]));
        }
        return map("title", a.title, "albDescribe", a.describe, "size", a.pictures.size(),
                "albumDayVOS", days.entrySet().stream().map(e -> map("data", e.getKey(), "albumModelList", e.getValue()))
                        .collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ payment: orders are made, never paid

    private Map<String, Object> order(String kind, int owner, Req r) {
        if (r.str("title").isEmpty()) {
            throw fail("请选择商品");
        }
        Map<String, Object> o = map("no", "LO" + System.currentTimeMillis() + (++seq), "kind", kind, "owner", owner,
                "title", r.str("title"), "tradeFrom", r.str("tradeFrom"), "paid", false);
        orders.add(o);
        return o;
    }

    private Stream<Map<String, Object>> paidInsurance() {
        return orders.stream().filter(o -> "insurance".equals(o.get("kind")) && (Boolean) o.get("paid"));
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object wxOrder(Map<String, Object> o) {
        Map<String, Object> pay = map("appid", "wx-loveing", "partnerid", "loveing", "prepayid", o.get("no"),
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay checks a signature made with the merchant key over the sorted key=value
        // pairs. A SHA-256 digest of this map's toString() is not one it accepts, so the WeChat
        // client cannot pay such an order.
        pay.put("sign", sign(pay.toString()));
        return pay;
    }

    private Object aliOrder(Map<String, Object> o) {
        String info = "app_id=loveing&method=alipay.trade.app.pay&out_trade_no=" + o.get("no") + "&subject=" + o.get("title");
        // Alipay checks an RSA signature on an app-pay order string. This hex SHA-256 digest is
        // not one it accepts, so the Alipay client cannot pay such an order.
        return info + "&sign=" + sign(info);
    }

    // ------------------------------------------------------------------ check-ins

    private boolean vip(AAccount a) {
        return a.getVipdate() != null && !a.getVipdate().isEmpty() && !LocalDate.parse(a.getVipdate()).isBefore(LocalDate.now());
    }

    private Map<LocalDate, String> signs(int userId) {
        return signs.computeIfAbsent(userId, k -> new HashMap<>());
    }

    /** This month's make-up card of the user. */
    private static String card(AAccount a) {
        return a.getId() + "-" + LocalDate.now().withDayOfMonth(1);
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    private int streak(int userId) {
        Map<LocalDate, String> mine = signs(userId);
        LocalDate d = mine.containsKey(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (mine.containsKey(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private Object signList(Req r) {
        Map<LocalDate, String> mine = signs(r.me().getId());
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> days = new ArrayList<>();
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            days.add(map("day", d.getDayOfMonth(), "sign_up", mine.getOrDefault(d, d.isAfter(today) ? "3" : "0"), "dayNow", d.equals(today)));
        }
        return map("year", today.getYear(), "month", today.getMonthValue(), "signTody", mine.containsKey(today) ? "1" : "0",
                "totalCount", streak(r.user.getId()), "signList", days);
    }

    /** A VIP may make up one earlier day of the current month per month. */
    private Object makeUpSign(Req r) {
        AAccount me = r.me();
        LocalDate d;
        try {
            d = LocalDate.parse(r.str("signDate"));
        } catch (RuntimeException e) {
            throw fail("日期格式错误");
        }
        LocalDate today = LocalDate.now();
        Map<LocalDate, String> mine = signs(me.getId());
        if (!d.isBefore(today) || d.getMonth() != today.getMonth() || d.getYear() != today.getYear()) {
            throw fail("只能补签本月今天以前的日期");
        }
        if (mine.containsKey(d)) {
            throw fail("这一天已签到");
        }
        if (!vip(me)) {
            throw fail("补签功能非vip不能使用");
        }
        if (!makeUpUsed.add(card(me))) {
            throw fail("补签卡当月只能使用一次");
        }
        mine.put(d, "2");
        return "补签成功";
    }

    /** A VIP gets one make-up card per month: type 1 while unused, 3 once used. */
    private Object signCards(Req r) {
        AAccount me = r.me();
        List<Map<String, Object>> cards = new ArrayList<>();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        if (vip(me)) {
            cards.add(map("type", makeUpUsed.contains(card(me)) ? 3 : 1,
                    "startTime", millis(first), "endTime", millis(first.plusMonths(1)) - 1));
        }
        return cards;
    }
}
