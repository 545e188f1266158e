package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnefen.yaofanli.utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own server, which cannot be had here. It answers the old plain-text API
 * of http/ApiService (/urlapi/app.php and /urlapi/appsk.php by "type") and the JSON API of
 * managers/UserManager (/api/NAME, {"code","msg","data"}; all but the goods need a logged-in
 * account), computing every answer from the request, data.json beside this file and its own
 * state (sessions, WeChat binding, shakes, shares); a login answers the session cookie
 * "userlogininfo=TOKEN". It also serves the pictures in files/ and the app package named by the
 * update check. The site's web pages are not served. Start it alone with: mvn -q compile exec:java
 */
public class ApiServer implements HttpHandler {
    private static final int PAGE_SIZE = 4;
    private final JsonObject mData;
    private final String mBase;
    private final Map<String, String> mSessions = new HashMap<>();
    private final Map<String, Integer> mShakes = new HashMap<>();
    private final List<String> mShares = new ArrayList<>();
    private final List<String> mUserInfos = new ArrayList<>();
    private HttpServer mServer;

    public ApiServer(String base) {
        mBase = base;
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
        mData = new Gson().fromJson(text, JsonObject.class);
    }

    /**
     * Starts a server on 127.0.0.1 at the port of the app's setting (read here as the app reads it,
     * without loading the app's Android classes).
     */
    public static ApiServer start() throws IOException {
        String base = System.getProperty(Constants.SERVER_SETTING, Constants.DEFAULT_SERVER);
        ApiServer api = new ApiServer(base);
        api.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
        api.mServer.createContext("/", api);
        api.mServer.start();
        return api;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("server stand-in listening at " + start().mBase);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        // a password comes as a form in the body of a POST, never in the address
        Map<String, String> form = query("POST".equals(exchange.getRequestMethod())
                ? new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8) : null);
        byte[] body;
        String type = "text/plain; charset=utf-8";
        int status = 200;
        synchronized (this) {
            if (path.startsWith("/urlapi/")) {
                body = oldApi(q.get("type"), q, form).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/api/")) {
                body = newApi(path.substring(5), q).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.startsWith("/download/")) {
                // The package served here is only a short text line naming the requested file, not
                // an installable app package, even though it is sent with the Android package
                // content type.
                body = ("yaofanli package " + path.substring(10)).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/files/") && ApiServer.class.getResource("files/" + path.substring(7)) != null) {
                body = readAll(ApiServer.class.getResourceAsStream("files/" + path.substring(7)));
                type = "image/" + path.substring(path.lastIndexOf('.') + 1);
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String oldApi(String type, Map<String, String> q, Map<String, String> form) {
        String account = q.containsKey("accout") ? q.get("accout") : "";
        JsonObject user = user(account);
        switch (type == null ? "" : type) {
            case "1":
                if (user == null || !str(user, "password").equals(form.get("password"))) {
                    return "0$账号或密码错误";
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                mSessions.put(token, account);
                return "1$userlogininfo=" + token;
            case "2":
                return user == null ? "0" : "1";
            case "3":
                if (user != null || !account.matches("\\d{11}")) {
                    return "0$账号已注册或不是手机号";
                }
                JsonObject created = mData.getAsJsonObject("new_user").deepCopy();
                created.addProperty("account", account);
                created.addProperty("password", form.get("password"));
                mData.getAsJsonArray("users").add(created);
                return "1$注册成功";
            case "4":
                JsonObject parsed = findGoods(q.get("msg"));
                return parsed == null ? "0" : str(parsed, "title");
            case "5":
                if (user == null) {
                    return "0$账号不存在";
                }
                String text = decodeTwice(q.get("url"));
                JsonObject goods = findGoods(text);
                if (goods == null) {
                    return "这个商品暂时没有返利$" + text + "$$没有找到返利$$0$换一个商品试试";
                }
                return "预估返利" + str(goods, "rebate") + "元[enter]价格" + str(goods, "price") + "元$"
                        + str(goods, "code") + "$" + str(goods, "client_url") + "$" + str(goods, "title") + "$"
                        + str(goods, "img") + "$1$返利将在确认收货后到账";
            case "7":
                String cookies = q.get("userinfo");
                int at = cookies == null ? -1 : cookies.indexOf("userlogininfo=");
                String session = at < 0 ? null : mSessions.get(cookies.substring(at + 14).split(";")[0].trim());
                return session == null ? "0" : session;
            case "8":
                return join(mData.getAsJsonArray("keywords"));
            case "10":
                String version = str(mData, "version");
                return compareVersions(version, q.get("appversion")) > 0 ? mBase + "/download/yaofanli-" + version + ".apk" : "";
            case "18":
                mUserInfos.add(q.get("username") + " " + q.get("phonename"));
                return "1";
            case "34":
                if (user == null || !mSessions.containsValue(account)) {
                    return "0$请先登录$";
                }
                JsonArray rewards = mData.getAsJsonArray("shake");
                int count = mShakes.containsKey(account) ? mShakes.get(account) : 0;
                if (count >= rewards.size()) {
                    return "0$今天的摇一摇次数已用完$";
                }
                mShakes.put(account, count + 1);
                JsonObject reward = rewards.get(count).getAsJsonObject();
                return "1$" + str(reward, "message") + "$" + str(reward, "url");
            case "35":
                mShares.add(q.get("fxtype") + " " + q.get("result") + " " + q.get("fxurl"));
                return "1".equals(q.get("result")) ? "分享成功，已记录" : q.get("fxtype") + "分享失败，已记录";
            default:
                return "0$未知的请求";
        }
    }

    private JsonObject newApi(String name, Map<String, String> q) {
        String account = q.containsKey("account") ? q.get("account") : "";
        JsonObject user = user(account);
        if (!name.startsWith("goods/") && (user == null || !mSessions.containsValue(account))) {
            return answer("401", "账号不存在或未登录", null);
        }
        switch (name) {
            case "user/info":
                return answer("200", "ok", mine(user));
            case "mama":
                return answer("200", "ok", mama(user));
            case "setting":
                JsonObject info = new JsonObject();
                info.addProperty("head_pic", str(user, "head_pic"));
                info.addProperty("mobile", account);
                info.addProperty("nick_name", str(user, "nick"));
                info.addProperty("status", user.get("wechat").getAsBoolean() ? 1 : 0);
                JsonObject setting = new JsonObject();
                setting.add("user_info", info);
                setting.add("set_list", mData.get("settings"));
                return answer("200", "ok", setting);
            case "logout":
                for (Iterator<String> it = mSessions.values().iterator(); it.hasNext(); ) {
                    if (it.next().equals(account)) {
                        it.remove();
                    }
                }
                return answer("200", "已退出", null);
            case "wx/bind":
                if (q.getOrDefault("unionid", "").isEmpty()) {
                    return answer("400", "微信授权信息为空", null);
                }
                user.addProperty("wechat", true);
                return answer("200", "绑定成功", null);
            case "wx/unbind":
                user.addProperty("wechat", false);
                return answer("200", "解绑成功", null);
            case "tools/more":
                return answer("200", "ok", mData.get("tools"));
            case "poster/qr":
                return keyed("qr", q.getOrDefault("type", "").isEmpty() ? "tg" : q.get("type"));
            case "poster/haibao":
                return keyed("haibao", q.get("key"));
            case "goods/category":
                return keyed("categories", q.get("type"));
            case "goods/list":
                return answer("200", "ok", goods(q));
            case "balance/tabs":
                JsonObject tabs = new JsonObject();
                tabs.add("search_desc", mData.get("search_desc"));
                tabs.add("list", mData.get("tabs"));
                return answer("200", "ok", tabs);
            case "balance/list":
                JsonObject records = new JsonObject();
                records.add("list", records(account, q.get("type"), q.get("key"), q.get("keyword")));
                return answer("200", "ok", records);
            default:
                return answer("404", "未知的接口", null);
        }
    }

    private JsonObject mine(JsonObject user) {
        JsonObject mine = mData.getAsJsonObject("mine").deepCopy();
        mine.addProperty("username", str(user, "nick"));
        mine.addProperty("head_pic", str(user, "head_pic"));
        mine.addProperty("grade", str(user, "grade"));
        mine.addProperty("level", str(user, "level"));
        mine.add("money_list", money(user, "name", "value"));
        for (String platform : new String[]{"tb", "jd", "pdd", "1688", "mall"}) {
            mine.addProperty(platform + "_level", records(str(user, "account"), platform, "wait", "").size());
        }
        return mine;
    }

    private JsonObject mama(JsonObject user) {
        JsonObject mama = mData.getAsJsonObject("mama").deepCopy();
        if (user.has("ad_local")) {
            mama.getAsJsonObject("ad_new").addProperty("img_src_type", "local");
        }
        mama.addProperty("aliname", str(user, "nick"));
        mama.addProperty("head_pic", str(user, "head_pic"));
        mama.addProperty("level", str(user, "level"));
        mama.add("account", money(user, "title", "amount"));
        JsonArray balance = new JsonArray();
        for (JsonElement record : records(str(user, "account"), "", "done", "")) {
            JsonObject line = new JsonObject();
            line.addProperty("title", str(record.getAsJsonObject(), "title") + " 返利 +" + str(record.getAsJsonObject(), "money"));
            balance.add(line);
        }
        mama.add("balance", balance);
        for (JsonElement slot : mama.getAsJsonObject("order").getAsJsonArray("list")) {
            JsonObject s = slot.getAsJsonObject();
            s.addProperty("number", String.valueOf(records(str(user, "account"), str(s, "p1"), "wait", "").size()));
        }
        return mama;
    }

    /**
     * The user's money items as objects with the given names for name and amount.
     */
    private static JsonArray money(JsonObject user, String nameKey, String valueKey) {
        JsonArray money = new JsonArray();
        for (JsonElement item : user.getAsJsonArray("money")) {
            JsonObject m = new JsonObject();
            m.add(nameKey, item.getAsJsonArray().get(0));
            m.add(valueKey, item.getAsJsonArray().get(1));
            money.add(m);
        }
        return money;
    }

    /**
     * The account's records of a platform ("" or a code that is not a platform: all), a tab key
     * ("" or "all": all) and a keyword in the title ("": all).
     */
    private JsonArray records(String account, String platform, String key, String keyword) {
        JsonArray result = new JsonArray();
        boolean anyPlatform = !mData.getAsJsonObject("platforms").has(platform == null ? "" : platform);
        for (JsonElement element : mData.getAsJsonArray("records")) {
            JsonObject r = element.getAsJsonObject();
            if (str(r, "account").equals(account)
                    && (anyPlatform || str(r, "platform").equals(platform))
                    && (key == null || key.isEmpty() || key.equals("all") || str(r, "key").equals(key))
                    && (keyword == null || str(r, "title").contains(keyword))) {
                result.add(r);
            }
        }
        return result;
    }

    private JsonObject goods(Map<String, String> q) {
        String type = q.getOrDefault("type", "all");
        String kw = q.getOrDefault("kw", "");
        String search = q.getOrDefault("search", "");
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        JsonArray matching = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray("goods")) {
            JsonObject g = element.getAsJsonObject();
            if ((type.isEmpty() || type.equals("all") || str(g, "type").equals(type))
                    && (kw.isEmpty() || Arrays.asList(str(g, "kw").split(" ")).contains(kw))
                    && (search.isEmpty() || str(g, "title").contains(search) || str(g, "code").contains(search))) {
                matching.add(g);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            pageItems.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("goodList", pageItems);
        return result;
    }

    /**
     * The goods item whose code or title stands in the text.
     */
    private JsonObject findGoods(String text) {
        for (JsonElement element : mData.getAsJsonArray("goods")) {
            JsonObject g = element.getAsJsonObject();
            if (text != null && (text.contains(str(g, "code")) || text.contains(str(g, "title")))) {
                return g;
            }
        }
        return null;
    }

    private JsonObject keyed(String table, String key) {
        JsonObject values = mData.getAsJsonObject(table);
        return key != null && values.has(key) ? answer("200", "ok", values.get(key)) : answer("404", "没有这项内容", null);
    }

    private JsonObject user(String account) {
        for (JsonElement element : mData.getAsJsonArray("users")) {
            if (str(element.getAsJsonObject(), "account").equals(account)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answer(String code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    /**
     * Compares dotted versions number by number, a missing number being 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String join(JsonArray array) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : array) {
            sb.append(sb.length() == 0 ? "" : "$").append(e.getAsString());
        }
        return sb.toString();
    }

    /**
     * The app encodes some copied texts before Retrofit encodes them again.
     */
    private static String decodeTwice(String text) {
        try {
            return text != null && text.contains("%") ? URLDecoder.decode(text, "UTF-8") : text;
        } catch (Exception e) {
            return text;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    q.put(pair, "");
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
