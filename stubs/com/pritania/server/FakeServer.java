// Stand-in for the app's backend server: serves the app's paths on 127.0.0.1, keeping in memory per user token what the app changes.
package com.pritania.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class FakeServer {
    public static final String URL_PROPERTY = "app.server.url";
    public static final String PORT_PROPERTY = "app.server.port";
    public static final String DATA_PROPERTY = "app.server.data";

    private static final Gson GSON = new Gson();
    private static final Random RND = new Random();
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    private static final Pattern BY_ID = Pattern.compile("(app/user-address/\\w+/)(.*)");
    private static final long QUEUE_MS = 7L * 24 * 3600 * 1000, HIT_MS = 30L * 60 * 1000;

    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, User> byToken = new HashMap<>(), byUid = new LinkedHashMap<>();
    private static final List<JsonObject> orders = new ArrayList<>(), bids = new ArrayList<>();
    private static final List<Map<String, String>> feedback = new ArrayList<>();
    private static final Map<String, Integer> reads = new HashMap<>();
    private static int seq = 1000, daysPassed;

    private static final class User {
        String token, uid, userId, name, icon, regTime, telephone = "";
        double integral;
        int activity, signDays, cardDraws;
        LocalDate lastSign;
        boolean sixHasExchange;
        JsonObject hit, composed;
        long hitEnd;
        final Map<Integer, Integer> fragments = new LinkedHashMap<>();
        final Map<String, Integer> compose = new HashMap<>();
        final Map<Integer, Long> knifeTimes = new HashMap<>();
        final Set<String> cards = new HashSet<>();
        final Set<Integer> knives = new HashSet<>(), raffles = new HashSet<>(), rafflesSeen = new HashSet<>(), raffleWins = new HashSet<>();
        final JsonArray draws = new JsonArray(), addresses = new JsonArray();
        final List<JsonObject> chats = new ArrayList<>();
        JsonArray props, invited, outTime;
    }

    private FakeServer() {
    }

    /** Starts on the port named by app.server.port (0 or unset: a free one). */
    public static int start() {
        return start(Integer.getInteger(PORT_PROPERTY, 0));
    }

    /** Starts once, sets app.server.url to this server and returns the bound port. */
    public static synchronized int start(int port) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", FakeServer::handle);
                server.start();
            }
            int bound = server.getAddress().getPort();
            String base = "http://127.0.0.1:" + bound + "/";
            System.setProperty(URL_PROPERTY, base);
            if (data == null) data = load(base);
            return bound;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        data = null;
        reset();
    }

    /** Forgets every user, order, bid and feedback; the server and its port stay. */
    public static synchronized void reset() {
        daysPassed = 0;
        byToken.clear();
        byUid.clear();
        orders.clear();
        bids.clear();
        feedback.clear();
        reads.clear();
    }

    /** Moves the stand-in's calendar on by n days, as if they had passed (day-bound rules: signs, queue ends). */
    public static synchronized void passDays(int n) {
        daysPassed += n;
    }

    private static JsonObject load(String base) throws IOException {
        String file = System.getProperty(DATA_PROPERTY);
        InputStream in = file != null ? new FileInputStream(file) : FakeServer.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream("stubs/com/pritania/server/data.json");
        try (InputStream s = in) {
            return JsonParser.parseString(new String(s.readAllBytes(), UTF_8).replace("@/", base)).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        // The raw request target, not getPath(): "//snapUpNew/..." would otherwise parse as an authority.
        String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceFirst("^/+", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("static/")) {
            out = PNG;
            type = "image/png";
        } else {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            Object r;
            try {
                if (body.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else {
                    form(body, p);
                }
                r = answer(path, p, ex.getRequestHeaders().getFirst("token"));
            } catch (RuntimeException e) {
                r = fail(-1, "参数错误: " + e.getMessage());
            }
            out = GSON.toJson(r).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static synchronized Object answer(String path, Map<String, String> p, String token) {
        Matcher m = BY_ID.matcher(path);
        if (m.matches()) {
            path = m.group(1);
            if (!m.group(2).isEmpty()) p.put("id", m.group(2));
        }
        User u = token == null ? null : byToken.get(token);
        switch (path) {
            case "config/showNewAd3": {
                JsonObject c = data.getAsJsonObject("adConfig").deepCopy();
                if (Boolean.getBoolean("app.store")) c.addProperty("open", false);
                return r2(c);
            }
            case "config/getCommonConfig": return r2(data.get("commonConfig"));
            case "snapUpNew/getNewBanner": return r2(data.get("snapUp"));
            case "app/appLogin": return login(p);
            case "app/getSharePeoples": return ok(obj("users", data.get("sharePeoples")));
            case "app/getSkinIntegralCacheTypeHasRealName": return ok(data.get("types"));
            case "app/getSkinNewIntegralActivitiesByStyle": return ok(obj("list", page(products(p.get("id")), p)));
            case "app/getActivityById": {
                String k = p.getOrDefault("keyword", "");
                return ok(obj("list", pick(arr("products"), e -> str(e, "name").contains(k) || str(e, "desc1").contains(k))));
            }
            case "daka/get_cache_pifu": return ok(products("2"));
            case "app/getBiddingProductList": return ok(arr("bidding"));
            case "app/getRandomTowerProduct": return ok(arr("products").get(RND.nextInt(arr("products").size())));
            case "card/get_cache_cards": case "card/get_cards": return ok(data.get("collectCards"));
            case "app/getVersionInfo": return ok(data.get("version"));
            case "app/getWaterfallFlowGroup": return ok(new JsonArray());
            case "app/getHighPriceProduct": return ok(obj("product", highest()));
            case "app/getPraisies": return ok(page(arr("praises"), p));
            case "app/getShareInfo": return ok(data.get("share"));
            case "question/get_pk_ques_by_type": return ok(data.get("questions"));
            case "app/getDrawType": return ok(data.get("drawTypes"));
            case "app/getDrawInfoListByType":
                return ok(obj("list", page(pick(arr("draws"), d -> str(d, "typeCode").equals(p.get("typeCode")) && !d.get("ended").getAsBoolean()), p)));
            case "app/checkDevice": return ok(null);
            case "news/add_read_count": reads.merge(p.getOrDefault("id", ""), 1, Integer::sum); return ok(null);
            case "news/get_types": return ok(data.get("newsTypes"));
            case "news/get_type_detail": {
                JsonArray list = pick(arr("pictures"), e -> str(e, "typeId").equals(p.get("typeId"))).deepCopy();
                for (JsonElement e : list) e.getAsJsonObject().addProperty("readCount", reads.getOrDefault(str(e, "id"), 0));
                return ok(page(list, p));
            }
            case "feedback/feedback": feedback.add(p); return ok(null);
            case "app/getActivities": return ok(obj("activities", knives(u)));
            default:
        }
        if (u == null) return fail(-1, token == null || token.isEmpty() ? "请先登录" : "token失效");
        return user(u, path, p);
    }

    private static Object user(User u, String path, Map<String, String> p) {
        LocalDate today = LocalDate.now().plusDays(daysPassed);
        switch (path) {
            case "app/getIntegralInfo": return ok(score(u, 0, 1));
            case "app/takeIntegral": {
                double n = num(p, "integral");
                u.integral += n;
                return ok(score(u, n, 1));
            }
            case "app/reduceIntegral": {
                double n = num(p, "integral");
                if (u.integral < n) return fail(0, "金币不足");
                u.integral -= n;
                return ok(score(u, n, 1));
            }
            case "app/getUserActivity": return ok(obj("activity", u.activity));
            case "app/addActivity": {
                int n = (int) num(p, "activity");
                if (u.activity + n < 0) return fail(0, "活跃度不足");
                u.activity += n;
                return ok(obj("activity", u.activity));
            }
            case "app/logoutUser":
                byToken.remove(u.token);
                byUid.remove(u.uid);
                orders.removeIf(o -> str(o, "userId").equals(u.userId));
                bids.removeIf(o -> str(o, "userId").equals(u.userId));
                return ok("success");
            case "app/getCardList": {
                JsonArray list = new JsonArray();
                for (JsonElement c : arr("cards")) {
                    String num = str(c, "cardNum");
                    list.add(obj("cardNum", num, "hasExchange", u.cards.contains(num), "show", false));
                }
                return ok(obj("list", list));
            }
            case "app/exchangeCardNum": {
                JsonObject c = find("cards", "cardNum", p.get("cardNum"));
                if (c == null) return fail(0, "兑换码无效");
                if (!u.cards.add(str(c, "cardNum"))) return fail(0, "兑换码已使用");
                int type = c.get("type").getAsInt();
                double n = c.get("score").getAsDouble();
                if (type == 1) u.integral += n;
                return ok(obj("type", type, "allScore", type == 1 ? u.integral : n, "rewardScore", n));
            }
            case "app/getNewSigns": {
                boolean todaySign = today.equals(u.lastSign);
                return ok(obj("todaySign", todaySign, "sign", u.signDays >= 7 && !todaySign ? 0 : u.signDays,
                        "supSign", missed(u, today), "sixHasExchange", u.sixHasExchange));
            }
            case "app/newSign":
                if (today.equals(u.lastSign)) return fail(0, "今天已经签到过了");
                if (u.signDays >= 7 || missed(u, today)) u.signDays = 0;
                return ok(sign(u, today));
            case "app/supNewSign":
                if (!missed(u, today)) return fail(0, "没有可以补签的日子");
                return ok(sign(u, today.minusDays(1)));
            case "app/newGiveUpSupSign":
                u.signDays = 0;
                u.lastSign = null;
                return ok("success");
            case "app/getFragmentList": {
                JsonArray list = new JsonArray();
                for (JsonElement f : arr("fragments")) {
                    if (frag(u, f) > 0) list.add(obj("fragmentId", f.getAsJsonObject().get("fragmentId"), "name", f.getAsJsonObject().get("name"),
                            "count", frag(u, f), "amount", f.getAsJsonObject().get("amount")));
                }
                return ok(obj("list", list));
            }
            case "app/takeFragment": {
                JsonObject t = data.getAsJsonObject("takeFragment");
                JsonObject f = addFragment(u, t.get("fragmentId").getAsInt(), t.get("count").getAsInt());
                return ok(obj("fragmentId", f.get("fragmentId"), "name", f.get("name"), "img", f.get("img"), "count", t.get("count")));
            }
            case "user_exchange/getKnapsackInfo": {
                JsonArray list = new JsonArray();
                if ("1".equals(p.get("type"))) {
                    for (JsonElement f : arr("fragments")) {
                        JsonObject o = f.getAsJsonObject();
                        if (frag(u, f) > 0) list.add(obj("type", 1, "pid", o.get("pid"), "fragmentType", o.get("fragmentType"),
                                "name", o.get("name"), "img", o.get("img"), "count", frag(u, f)));
                    }
                } else {
                    for (JsonElement e : u.props) if (str(e, "type").equals(p.get("type"))) list.add(e);
                }
                return ok(obj("list", list));
            }
            case "app/addHitRecord": {
                JsonObject prod = find("products", "pid", p.get("pid"));
                if (prod == null) prod = find("products", "isHot", "true");
                prod.addProperty("id", ++seq);
                prod.addProperty("status", 2);
                u.hit = prod;
                u.hitEnd = System.currentTimeMillis() + HIT_MS;
                return ok(hit(u));
            }
            case "app/getHitRecord":
                if (u.hit == null || System.currentTimeMillis() >= u.hitEnd) return fail(0, "暂无记录");
                return ok(hit(u));
            case "app/receiveHitProduct":
                if (u.hit == null || !str(u.hit, "id").equals(p.get("id"))) return fail(0, "奖品不存在或已领取");
                u.hit = null;
                return ok(score(u, 0, 1));
            case "app/getShareCode": {
                JsonObject k = find("knives", "id", p.get("activityId"));
                if (k == null) return fail(0, "活动不存在");
                int cut = data.get("knifeSelfCut").getAsInt();
                if (u.knives.add(k.get("id").getAsInt())) {
                    u.integral += cut;
                    u.knifeTimes.put(k.get("id").getAsInt(), System.currentTimeMillis());
                }
                k.addProperty("hasJoin", true);
                k.addProperty("allScore", u.integral);
                k.addProperty("rewardScore", cut);
                JsonArray helps = arr("knifeHelps").deepCopy();
                helps.add(obj("helpImg", u.icon, "name", u.name, "type", 2, "helpCount", String.valueOf(cut)));
                k.add("helpList", helps);
                return ok(k);
            }
            case "user_exchange/toNewQueueWelfareExchange": case "user_exchange/toNewQueueMiniFamilyExchange": {
                JsonObject prod = p.containsKey("pid") ? find("products", "pid", p.get("pid")) : data.getAsJsonObject("cashPrize");
                JsonObject set = "2".equals(p.get("type")) ? find("collectCards", "id", p.get("pid")) : null;
                if (set != null) prod = obj("pid", set.get("id"), "name", set.get("name"), "img", set.get("good_image"), "amount", 0);
                if (prod == null) return fail(0, "商品不存在");
                int type = (int) num(p, "type");
                double cost = type == 1 ? prod.get("amount").getAsDouble() : 0;
                if (u.integral < cost) return fail(0, "金币不足");
                u.integral -= cost;
                if (type == 3) u.sixHasExchange = true;
                if (type == 6) {
                    for (JsonObject o : orders) {
                        if (str(o, "userId").equals(u.userId) && view(o).get("canTake").getAsBoolean()) {
                            o.addProperty("taken", true);
                            break;
                        }
                    }
                }
                JsonObject o = order(u, prod, type, p.get("num"), p.get("remarks"));
                return ok(obj("integral", u.integral, "id", o.get("id")));
            }
            case "app/toNewQueueRanking": {
                JsonObject f = find("fragments", "fragmentId", p.get("fragmentId"));
                if (f == null) return fail(0, "碎片不存在");
                int amount = f.get("amount").getAsInt();
                if (frag(u, f) < amount) return fail(0, "碎片数量不足");
                addFragment(u, f.get("fragmentId").getAsInt(), -amount);
                u.outTime.add(obj("pid", f.get("pid"), "img", f.get("img"), "name", str(f, "name") + "碎片x" + amount, "outDate", today.toString(), "status", 3));
                order(u, find("products", "pid", str(f, "pid")), (int) num(p, "type"), p.get("num"), p.get("account"));
                return ok("success");
            }
            case "user_exchange/getOutTimeFragmentRecordByBatchId": return ok(obj("list", u.outTime));
            case "app/getNewExchangeOrderList": return ok(obj("list", orders(u, o -> true)));
            case "user_exchange/getNewExchangeAllList":
                return ok(obj("list", orders(u, o -> p.get("type") == null || str(o, "type").equals(p.get("type")))));
            case "user_exchange/getOlderExChangeList": {
                JsonArray list = orders(u, o -> o.get("status").getAsInt() == 3);
                for (JsonElement e : list) e.getAsJsonObject().addProperty("status", num(e.getAsJsonObject(), "old") == 1 ? 1 : 2);
                return ok(obj("list", list));
            }
            case "user_exchange/hasOldRecord":
                return ok(obj("hasOldRecord", orders(u, o -> o.get("status").getAsInt() == 3 && num(o, "old") == 1).size() > 0));
            case "user_exchange/hasTowerCountAndReminder":
                return ok(orders(u, o -> o.get("canTake").getAsBoolean()).size() > 0);
            case "user_exchange/hasTowerPop":
                for (JsonObject o : orders) {
                    int helps = o.getAsJsonArray("helpers").size();
                    if (!str(o, "userId").equals(u.userId) || helps <= o.get("helpSeen").getAsInt()) continue;
                    o.addProperty("helpSeen", helps);
                    return ok(obj("id", o.get("id"), "pid", o.get("pid")));
                }
                return fail(0, "暂无助力");
            case "user_exchange/newFriendHelp": {
                JsonObject o = byId(p.get("id"));
                if (o == null) return fail(0, "助力信息不存在");
                if (str(o, "userId").equals(u.userId)) return fail(0, "不可以自己给自己助力哦");
                if (o.getAsJsonArray("helpers").contains(new JsonPrimitive(u.userId))) return fail(0, "您已经为TA助力过了");
                o.getAsJsonArray("helpers").add(u.userId);
                o.addProperty("jump", o.get("jump").getAsInt() + 1);
                return ok("success");
            }
            case "user_exchange/getHelpInfo": {
                JsonObject o = byId(p.get("id"));
                if (o != null) for (User w : byUid.values()) if (w.userId.equals(str(o, "userId"))) return ok(obj("name", w.name, "imgUrl", w.icon));
                return fail(0, "助力信息不存在");
            }
            case "user_exchange/getLastExchangeFragment": case "user_exchange/getLastDrawInfo": {
                boolean frag = path.endsWith("Fragment");
                JsonArray list = orders(u, o -> o.get("status").getAsInt() == 1 && (!frag || o.get("type").getAsInt() == 2));
                if (list.size() == 0) return fail(0, "暂无记录");
                JsonObject o = list.get(list.size() - 1).getAsJsonObject();
                if (frag) return ok(obj("countDown", o.get("endTime").getAsLong() - System.currentTimeMillis(), "pid", o.get("pid"), "type", o.get("type")));
                return ok(obj("type", o.get("type"), "img", o.get("img"), "queueId", o.get("id"), "pid", o.get("pid")));
            }
            default:
        }
        JsonObject o = byId(p.get("id"));
        if (o != null && !str(o, "userId").equals(u.userId)) o = null;
        if (path.startsWith("user_exchange/")) return queue(u, path, o);
        return other(u, path, p);
    }

    /** The user's own queue order named by the request's id. */
    private static Object queue(User u, String path, JsonObject o) {
        if (o == null) return fail(0, "订单不存在");
        switch (path) {
            case "user_exchange/getReceivingOrder": return ok(view(o));
            case "user_exchange/updateQueueStatus":
                o.addProperty("status", 2);
                return ok("success");
            case "user_exchange/receiveNew": case "user_exchange/receiveOld": {
                boolean old = path.endsWith("Old");
                if (old ? o.get("status").getAsInt() != 3 || num(o, "old") != 1 : view(o).get("status").getAsInt() != 2) return fail(0, old ? "已经领取过了" : "排队尚未结束或已领取");
                o.addProperty(old ? "old" : "status", old ? 2 : 3);
                int gain = data.get(old ? "oldReward" : "queueReward").getAsInt();
                u.integral += gain;
                return ok(obj("getIntegral", gain, "integral", u.integral));
            }
            case "user_exchange/getUserDrawCount": return ok(obj("count", o.get("draws")));
            case "user_exchange/newAddJump": {
                if (o.get("draws").getAsInt() <= 0 || o.get("status").getAsInt() != 1) return fail(0, "抽奖次数已用完");
                int n = data.get("drawJump").getAsInt();
                o.addProperty("draws", o.get("draws").getAsInt() - 1);
                o.addProperty("jump", o.get("jump").getAsInt() + n);
                return say("恭喜您前进了" + n + "名");
            }
            case "user_exchange/newUseSprintCard": {
                JsonObject card = null;
                for (JsonElement e : u.props) if (str(e, "type").equals("2") && num(e.getAsJsonObject(), "count") > 0) card = e.getAsJsonObject();
                if (card == null) return fail(0, "您还没有冲刺卡");
                if (o.get("status").getAsInt() != 1) return fail(0, "本场排队已结束");
                card.addProperty("count", card.get("count").getAsInt() - 1);
                if (card.get("count").getAsInt() == 0) u.props.remove(card);
                int n = data.get("sprintJump").getAsInt();
                o.addProperty("jump", o.get("jump").getAsInt() + n);
                return say("使用冲刺卡成功，前进了" + n + "名");
            }
            case "user_exchange/newJumpRanking": {
                List<JsonElement> list = new ArrayList<>();
                arr("rankers").forEach(list::add);
                int ranking = view(o).get("ranking").getAsInt();
                list.add(Math.min(ranking - 1, list.size()), obj("name", "我", "img", u.icon, "count", o.get("jump"), "online", true));
                JsonArray out = new JsonArray();
                for (JsonElement e : list) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("position", str(r, "name").equals("我") ? ranking : out.size() + 1);
                    out.add(r);
                }
                return ok(obj("list", out));
            }
            default: return fail(-1, "未知接口: " + path);
        }
    }

    private static Object other(User u, String path, Map<String, String> p) {
        switch (path) {
            case "app/getDrawedList": {
                JsonArray list = new JsonArray();
                for (JsonElement d : arr("draws")) list.add(drawItem(d.getAsJsonObject(), null));
                return ok(obj("list", page(list, p)));
            }
            case "app/getPartakeList": case "app/getWinList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : u.draws) {
                    if (path.endsWith("WinList") && e.getAsJsonObject().get("prize").getAsInt() == 0) continue;
                    list.add(drawItem(find("draws", "id", str(e, "drawId")), e.getAsJsonObject()));
                }
                return ok(obj("list", list));
            }
            case "app/getDrawInfo": case "app/takeDraw": {
                JsonObject d = find("draws", "id", p.containsKey("drawId") ? p.get("drawId") : p.get("id"));
                if (d == null) return fail(0, "抽奖不存在");
                boolean joined = joined(u, d) != null;
                if (path.endsWith("takeDraw")) {
                    if (d.get("ended").getAsBoolean()) return fail(0, "抽奖已结束");
                    if (joined) return fail(0, "您已参与过了");
                    u.draws.add(obj("id", ++seq, "drawId", d.get("id"), "prize", 0, "exchange", 0, "codes", new JsonArray(), "helps", new JsonArray()));
                    list(joined(u, d), "codes").add(String.format("%06d", ++seq));
                    joined = true;
                }
                JsonArray users = drawUsers(d, false);
                JsonObject mine = joined(u, d);
                d.addProperty("count", users.size());
                d.add("takeUsers", page(users, Map.of("pageSize", "16")));
                d.add("helps", mine == null ? new JsonArray() : list(mine, "helps"));
                d.add("codes", mine == null ? new JsonArray() : list(mine, "codes"));
                d.addProperty("hasJoin", joined);
                d.addProperty("partake", joined);
                return ok(d);
            }
            case "app/takeDrawHelp": {
                JsonObject d = find("draws", "id", p.get("drawId"));
                JsonObject mine = d == null ? null : joined(u, d);
                if (mine == null) return fail(0, "请先参与抽奖");
                int helps = list(mine, "helps").size(), used = (int) num(mine, "used");
                if (helps <= used) return fail(0, "邀请好友助力后才能冲刺哦~");
                JsonArray got = new JsonArray();
                for (int i = used; i < helps; i++) {
                    String code = String.format("%06d", ++seq);
                    list(mine, "codes").add(code);
                    got.add(obj("code", code));
                }
                mine.addProperty("used", helps);
                return ok(got);
            }
            case "app/help": {
                JsonArray list = new JsonArray();
                if (u.knives.contains((int) num(p, "activityId"))) list = pick(arr("knifeHelps"), h -> h.get("type").getAsInt() == 1);
                return ok(obj("list", list));
            }
            case "app/getDrawUsers": case "app/getWinListByDrawId": case "app/getOutDrawInfo": {
                JsonObject d = find("draws", "id", p.containsKey("drawId") ? p.get("drawId") : p.get("id"));
                if (d == null) return fail(0, "抽奖不存在");
                if (path.endsWith("DrawUsers")) return ok(obj("list", page(drawUsers(d, false), p)));
                if (path.endsWith("DrawId")) return ok(obj("list", drawUsers(d, true)));
                JsonObject mine = joined(u, d);
                return ok(obj("drawInfo", d, "partake", mine != null, "userDrawInfo", mine, "winList", drawUsers(d, true)));
            }
            case "app/new_exchange": {
                JsonObject mine = null;
                for (JsonElement e : u.draws) if (str(e, "id").equals(p.get("id"))) mine = e.getAsJsonObject();
                if (mine == null || mine.get("prize").getAsInt() != 2) return fail(0, "没有可以兑换的奖品");
                if (mine.get("exchange").getAsInt() == 1) return fail(0, "您已兑换过积分了");
                mine.addProperty("exchange", 1);
                double n = find("draws", "id", str(mine, "drawId")).get("reward").getAsDouble();
                u.integral += n;
                return ok(obj("allScore", u.integral, "rewardScore", n));
            }
            case "app/user-address/saveAddress": {
                JsonObject a = GSON.toJsonTree(p).getAsJsonObject();
                int id = (int) num(p, "id");
                if (id > 0 && !remove(u.addresses, id)) return fail(0, "地址不存在");
                a.addProperty("id", id > 0 ? id : ++seq);
                if (num(a, "isDefault") == 1) for (JsonElement e : u.addresses) e.getAsJsonObject().addProperty("isDefault", 0);
                u.addresses.add(a);
                return ok(defaults(u));
            }
            case "app/user-address/getUserAddress/": return ok(u.addresses);
            case "app/user-address/getUserDefaultAddress": case "app/user-address/getUserAddressById/": {
                JsonObject a = null;
                for (JsonElement e : u.addresses) {
                    boolean hit = p.containsKey("id") ? str(e, "id").equals(p.get("id")) : num(e.getAsJsonObject(), "isDefault") == 1;
                    if (hit || a == null && !p.containsKey("id")) a = e.getAsJsonObject();
                }
                if (a == null && p.containsKey("id")) return fail(0, "地址不存在");
                return ok(obj("userAddress", a));
            }
            case "app/user-address/deleteUserAddressById/":
                return remove(u.addresses, (int) num(p, "id")) ? ok(defaults(u)) : fail(0, "地址不存在");
            case "app/bidding": {
                double n = num(p, "integral");
                if (u.integral < n) return fail(0, "金币不足");
                u.integral -= n;
                for (JsonObject b : bids) {
                    if (!str(b, "pid").equals(p.get("pid")) || b.get("out").getAsBoolean()) continue;
                    b.addProperty("out", true);
                    b.addProperty("read", str(b, "userId").equals(u.userId));
                }
                JsonObject b = GSON.toJsonTree(p).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj("id", ++seq, "userId", u.userId, "createTime", System.currentTimeMillis(),
                        "out", false, "read", false, "received", false).entrySet()) b.add(e.getKey(), e.getValue());
                bids.add(b);
                // The product's rivals (other bidders) each outbid the user once, right away.
                JsonObject prod = find("bidding", "pid", p.get("pid"));
                if (prod != null && pick(bids, o -> str(o, "userId").isEmpty() && str(o, "pid").equals(p.get("pid"))).size() < num(prod, "rivals")) {
                    b.addProperty("out", true);
                    bids.add(obj("id", ++seq, "userId", "", "pid", prod.get("pid"), "name", prod.get("name"), "out", false, "read", true, "received", false));
                }
                return ok(score(u, n, 1));
            }
            case "app/getBiddingSuccessList": return ok(pick(bids, b -> mine(u, b) && !b.get("out").getAsBoolean() && !b.get("received").getAsBoolean()));
            case "app/getOutBiddingInfo": return ok(pick(bids, b -> mine(u, b) && b.get("out").getAsBoolean() && !b.get("read").getAsBoolean()));
            case "app/readBiddingInfo":
                for (JsonObject b : bids) if (mine(u, b) && b.get("out").getAsBoolean()) b.addProperty("read", true);
                return ok("success");
            case "app/receiveBiddingProduct":
                for (JsonObject b : bids) {
                    if (!mine(u, b) || !str(b, "id").equals(p.get("id")) || b.get("out").getAsBoolean() || b.get("received").getAsBoolean()) continue;
                    b.addProperty("received", true);
                    b.addProperty("account", p.get("account"));
                    int gain = data.get("deliverReward").getAsInt();
                    u.integral += gain;
                    return ok(score(u, gain, 1));
                }
                return fail(0, "竞拍记录不存在或已领取");
            case "app/getComposeCardList": {
                JsonArray list = new JsonArray();
                for (JsonElement c : arr("composeCards")) list.add(card(u, c));
                return ok(list);
            }
            case "app/collectCard": {
                JsonElement c = arr("composeCards").get(u.cardDraws++ % arr("composeCards").size());
                u.compose.merge(str(c, "id"), 1, Integer::sum);
                return ok(card(u, c));
            }
            case "app/collectCardById": {
                JsonObject c = find("composeCards", "id", p.get("cardId"));
                if (c == null) return fail(0, "卡片不存在");
                u.compose.merge(str(c, "id"), 1, Integer::sum);
                return ok(card(u, c));
            }
            case "app/confirmComposeStatus":
                if (u.composed == null) return fail(0, "没有待确认的合成");
                order(u, find("products", "pid", str(u.composed, "pid")), 1, null, "");
                u.composed = null;
                return ok("success");
            case "app/composeCard": {
                JsonObject c = find("composeCards", "id", p.get("cardId"));
                if (c == null) return fail(0, "卡片不存在");
                int have = u.compose.getOrDefault(str(c, "id"), 0), need = c.get("needCount").getAsInt();
                if (have < need) return fail(0, "卡片数量不足");
                u.compose.put(str(c, "id"), have - need);
                u.composed = c;
                return ok("success");
            }
            case "app/updateTelephone": {
                String t = p.getOrDefault("telephone", "");
                if (!t.matches("1\\d{10}")) return fail(0, "手机号格式不正确");
                if (!u.telephone.isEmpty()) return fail(0, "已绑定手机号");
                u.telephone = t;
                return ok("success");
            }
            case "app/getInvitedUserList": return ok(u.invited);
            case "app/invitedUser": {
                JsonArray f = pick(u.invited, i -> str(i, "id").equals(p.get("id")));
                if (f.size() == 0 || f.get(0).getAsJsonObject().get("quit").getAsBoolean()) return fail(0, "好友不存在或已退出");
                if (f.get(0).getAsJsonObject().get("teamed").getAsBoolean()) return fail(0, "已与该好友组队");
                f.get(0).getAsJsonObject().addProperty("teamed", true);
                return ok("success");
            }
            case "customer/getCommitList": return ok(pick(u.chats, c -> str(c, "id").equals(str(c, "qid"))));
            case "customer/replyList": return ok(pick(u.chats, c -> str(c, "qid").equals(p.get("id")) && !str(c, "id").equals(p.get("id"))));
            case "customer/commitInfo": case "customer/reply": {
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail(0, "请输入内容");
                String q = path.endsWith("reply") ? p.get("id") : String.valueOf(seq + 1);
                if (pick(u.chats, c -> str(c, "id").equals(q)).size() == 0 && path.endsWith("reply")) return fail(0, "问题不存在");
                u.chats.add(obj("id", ++seq, "qid", q, "type", 0, "content", p.get("content"), "createTime", now()));
                return ok("success");
            }
            case "snapUpNew/getJackpot": {
                int joins = 0;
                for (User w : byUid.values()) joins += w.raffles.size();
                return r2(data.get("jackpot").getAsInt() + 10 * joins);
            }
            case "snapUpNew/getNewDetails": return r2(raffles(u, d -> !p.containsKey("status") || str(d, "status").equals(p.get("status"))));
            case "snapUpNew/getDrawRecord": return r2(raffles(u, d -> u.raffles.contains(d.get("id").getAsInt())));
            case "snapUpNew/getLastSevenDayRecord": return r2(raffles(u, d -> d.get("status").getAsInt() == 1));
            case "snapUpNew/getLastDrawRecord":
                return r2(obj("list", raffles(u, d -> d.get("status").getAsInt() == 1 && u.raffles.contains(d.get("id").getAsInt())
                        && u.rafflesSeen.add(d.get("id").getAsInt()))));
            case "snapUpNew/takeDrawNew": {
                JsonObject d = find("raffles", "id", p.get("id"));
                if (d == null || d.get("status").getAsInt() != 2) return fail(0, "抽奖不存在或已开奖");
                if (!u.raffles.add(d.get("id").getAsInt())) return fail(0, "您已参与过该抽奖");
                return r2("success");
            }
            default: return fail(-1, "未知接口: " + path);
        }
    }

    private static Object login(Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) return fail(0, "登录信息不完整");
        User u = byUid.get(uid);
        if (u == null) {
            u = new User();
            JsonObject n = data.getAsJsonObject("newUser");
            u.uid = uid;
            u.token = UUID.randomUUID().toString();
            u.userId = String.valueOf(++seq);
            u.name = p.getOrDefault("name", "");
            u.icon = p.getOrDefault("iconUrl", "");
            u.regTime = now();
            u.integral = n.get("integral").getAsDouble();
            u.activity = n.get("activity").getAsInt();
            for (Map.Entry<String, JsonElement> e : n.getAsJsonObject("fragments").entrySet()) {
                u.fragments.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
            }
            u.props = n.getAsJsonArray("props").deepCopy();
            u.invited = n.getAsJsonArray("invited").deepCopy();
            u.outTime = n.getAsJsonArray("outTime").deepCopy();
            for (JsonElement e : n.getAsJsonArray("draws")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("id", ++seq);
                u.draws.add(d);
            }
            for (JsonElement e : n.getAsJsonArray("orders")) {
                JsonObject o = order(u, find("products", "pid", str(e, "pid")), e.getAsJsonObject().get("type").getAsInt(), null, "");
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), f.getValue());
            }
            for (JsonElement e : n.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("id", ++seq);
                u.addresses.add(a);
            }
            for (JsonElement e : n.getAsJsonArray("raffles")) u.raffles.add(e.getAsInt());
            for (JsonElement e : n.getAsJsonArray("raffleWins")) u.raffleWins.add(e.getAsInt());
            byUid.put(uid, u);
            byToken.put(u.token, u);
        }
        return ok(obj("userId", u.userId, "uid", u.uid, "regTime", u.regTime, "name", u.name, "telephone", u.telephone,
                "token", u.token, "integral", u.integral, "activity", u.activity));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static boolean missed(User u, LocalDate today) {
        return u.lastSign != null && u.lastSign.isBefore(today.minusDays(1)) && u.signDays > 0 && u.signDays < 7;
    }

    private static JsonObject sign(User u, LocalDate day) {
        JsonObject r = arr("signRewards").get(u.signDays).getAsJsonObject();
        if (u.sixHasExchange && r.has("gift")) r = r.getAsJsonObject("gift");
        u.signDays++;
        u.lastSign = day;
        int gain = r.get("integral").getAsInt();
        u.integral += gain;
        JsonArray got = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("fragments")) {
            int count = e.getAsJsonObject().get("count").getAsInt();
            got.add(obj("name", addFragment(u, e.getAsJsonObject().get("fragmentId").getAsInt(), count).get("name"), "count", String.valueOf(count)));
        }
        return obj("activity", r.get("activity"), "integral", u.integral, "getIntegral", gain, "fragments", got);
    }

    private static JsonObject addFragment(User u, int id, int count) {
        u.fragments.merge(id, count, Integer::sum);
        return find("fragments", "fragmentId", String.valueOf(id));
    }

    private static int frag(User u, JsonElement f) {
        return u.fragments.getOrDefault(f.getAsJsonObject().get("fragmentId").getAsInt(), 0);
    }

    private static JsonObject hit(User u) {
        JsonObject h = u.hit.deepCopy();
        h.addProperty("countDown", u.hitEnd - System.currentTimeMillis());
        return h;
    }

    private static JsonObject card(User u, JsonElement c) {
        JsonObject o = c.getAsJsonObject().deepCopy();
        o.addProperty("count", u.compose.getOrDefault(str(c, "id"), 0));
        return o;
    }

    /** A new queue order; num is its session, the number of orders of that product so far. */
    private static JsonObject order(User u, JsonObject prod, int type, String orderNo, String remarks) {
        long now = System.currentTimeMillis();
        int session = 1;
        for (JsonObject e : orders) if (str(e, "pid").equals(str(prod, "pid"))) session++;
        JsonObject o = obj("id", ++seq, "userId", u.userId, "pid", prod.get("pid"), "type", type, "num", session, "orderNo", orderNo,
                "remarks", remarks, "status", 1, "name", prod.get("name"), "img", prod.get("img"), "createTime", now, "endTime", now + QUEUE_MS,
                "jump", 0, "draws", data.get("queueDraws"), "helpers", new JsonArray(), "helpSeen", 0, "taken", false, "old", 0);
        orders.add(o);
        return o;
    }

    private static JsonObject byId(String id) {
        for (JsonObject e : orders) if (str(e, "id").equals(id)) return e;
        return null;
    }

    /** The order as the app reads it: ranking behind the data's queue and earlier orders, less the places jumped. */
    private static JsonObject view(JsonObject o) {
        int ranking = arr("rankers").size() + 1 - o.get("jump").getAsInt();
        for (JsonObject e : orders) {
            if (e.get("id").getAsInt() < o.get("id").getAsInt() && str(e, "pid").equals(str(o, "pid")) && e.get("status").getAsInt() == 1) ranking++;
        }
        ranking = Math.max(1, ranking);
        if (o.get("status").getAsInt() == 1 && o.get("endTime").getAsLong() <= System.currentTimeMillis() + daysPassed * 86400000L) o.addProperty("status", 2);
        JsonObject v = o.deepCopy();
        v.addProperty("ranking", ranking);
        v.addProperty("canTake", o.get("status").getAsInt() == 1 && ranking <= data.get("prizeRank").getAsInt() && !o.get("taken").getAsBoolean());
        v.add("canTakeCount", o.get("draws"));
        return v;
    }

    private static JsonArray orders(User u, Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (!str(o, "userId").equals(u.userId)) continue;
            JsonObject v = view(o);
            if (keep.test(v)) list.add(v);
        }
        return list;
    }

    private static boolean mine(User u, JsonObject o) {
        return str(o, "userId").equals(u.userId);
    }

    /** The raffles as u sees them: how many joined, and whether u is the winner of an opened one. */
    private static JsonArray raffles(User u, Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("raffles")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            for (User w : byUid.values()) if (w.raffles.contains(d.get("id").getAsInt())) d.addProperty("count", d.get("count").getAsInt() + 1);
            boolean win = d.get("status").getAsInt() == 1 && u.raffleWins.contains(d.get("id").getAsInt());
            d.addProperty("win", win);
            if (win) d.addProperty("userName", u.name);
            if (keep.test(d)) list.add(d);
        }
        return list;
    }

    private static JsonObject joined(User u, JsonObject d) {
        for (JsonElement e : u.draws) if (str(e, "drawId").equals(str(d, "id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray drawUsers(JsonObject d, boolean winners) {
        JsonArray list = new JsonArray();
        if (winners && !d.get("ended").getAsBoolean()) return list;
        for (User w : byUid.values()) {
            JsonObject mine = joined(w, d);
            if (mine != null && (!winners || mine.get("prize").getAsInt() == 2)) list.add(obj("userImg", w.icon, "userName", w.name));
        }
        list.addAll(arr("drawUsers"));
        for (int i = 0; !winners && i < num(d, "crowd"); i++) list.add(arr("drawUsers").get(i % arr("drawUsers").size()));
        return list;
    }

    private static JsonObject drawItem(JsonObject d, JsonObject mine) {
        JsonObject i = d.deepCopy();
        i.addProperty("itemType", d.get("ended").getAsBoolean() ? 1 : 2);
        i.add("drawId", d.get("id"));
        if (mine != null) i.add("id", mine.get("id"));
        return i;
    }

    private static JsonArray knives(User u) {
        JsonArray list = arr("knives").deepCopy();
        for (JsonElement k : list) {
            int id = k.getAsJsonObject().get("id").getAsInt();
            k.getAsJsonObject().addProperty("hasJoin", u != null && u.knives.contains(id));
            if (u != null && u.knives.contains(id)) k.getAsJsonObject().addProperty("createTime", u.knifeTimes.get(id));
        }
        return list;
    }

    private static JsonArray products(String typeId) {
        JsonArray list = pick(arr("products"), e -> str(e, "typeId").equals(typeId));
        return list.size() > 0 ? list : arr("products");
    }

    private static JsonObject highest() {
        JsonObject best = null;
        for (JsonElement e : arr("products")) {
            if (best == null || num(e.getAsJsonObject(), "amount") > num(best, "amount")) best = e.getAsJsonObject();
        }
        return best;
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, (int) num(p, "page")), size = p.containsKey("pageSize") ? (int) num(p, "pageSize") : 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) list.add(all.get(i));
        return list;
    }

    private static JsonArray pick(Iterable<? extends JsonElement> from, Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        for (JsonElement e : from) if (keep.test(e.getAsJsonObject())) list.add(e);
        return list;
    }

    private static boolean remove(JsonArray a, int id) {
        for (int i = 0; i < a.size(); i++) {
            if (num(a.get(i).getAsJsonObject(), "id") == id) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Keeps one default address while there are any; returns the list. */
    private static JsonArray defaults(User u) {
        if (u.addresses.size() > 0 && pick(u.addresses, a -> num(a, "isDefault") == 1).size() == 0) {
            u.addresses.get(0).getAsJsonObject().addProperty("isDefault", 1);
        }
        return u.addresses;
    }

    private static JsonObject score(User u, double reward, int type) {
        return obj("allScore", u.integral, "rewardScore", reward, "type", type);
    }

    /** o's array under key, made empty first when o has none. */
    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    private static JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) if (str(e, field).equals(value)) return e.getAsJsonObject().deepCopy();
        return null;
    }

    private static String str(JsonElement o, String field) {
        JsonElement v = o.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double num(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(Object body) {
        return obj("resultCode", 1, "resultMsg", "success", "resultBody", body);
    }

    /** Success whose message is meant for the user (callers show resultMsg). */
    private static JsonObject say(String msg) {
        return obj("resultCode", 1, "resultMsg", msg, "resultBody", msg);
    }

    private static JsonObject r2(Object body) {
        return obj("code", 1, "msg", "success", "data", body);
    }

    private static JsonObject fail(int code, String msg) {
        return obj("resultCode", code, "resultMsg", msg, "code", code, "msg", msg);
    }
}
