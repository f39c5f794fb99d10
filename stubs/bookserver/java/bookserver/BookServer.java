package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's book server, which can't be had: a small working replacement on the JDK's
 * HTTP server, bound to loopback. It speaks the app's protocol (form POST to "/" with a numbered
 * funid, JSON replies whose keys are the app's field names, status 0 ok / 2 session invalid, HTTP
 * 210 {error,msg} for app errors, chapter text AES/CBC/NoPadding in Base64). Books, chapters, types,
 * rankings, posters and search keys come from data/books.json beside this folder; users, sessions,
 * auth codes, shelves, comments, praise, sign-ins, coins, bought chapters, orders and feedback live
 * in memory and change with each request. The app's host names reach it through the JVM's proxy
 * setting (see {@link #useAsProxy()}), so it accepts absolute-URI requests and ignores the host.
 */
public class BookServer {

    private static final String AES_KEY = "AES_KEY_16_BYTES";
    private static final String AES_IV = "AES_IV__16_BYTES";
    private static final int PAGE_SIZE = 10;
    private static final int DIR_PAGE_SIZE = 20;

    private final JsonObject data;
    private final File dataDir;
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private HttpServer http;

    /** Accounts by user name. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    /** SMS auth codes by phone number: the SMS itself can't be sent, so a test or run reads it here. */
    public final Map<String, String> authCodes = new HashMap<>();
    /** Shelves of guests, by the device's uuid. */
    private final Map<String, Set<String>> guestShelves = new HashMap<>();
    private final Map<String, Set<String>> readBooks = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, List<JsonObject>> replies = new HashMap<>();
    private final Map<String, Set<String>> praises = new HashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<String, AtomicInteger> answered = new java.util.concurrent.ConcurrentHashMap<>();

    /** One reader's account. */
    public static class Account {
        public final int id;
        public String userName;
        String password;
        public String nickname;
        public String sex = "0";
        public int coin;
        /** End of the monthly membership in epoch seconds, 0 for none. */
        public long duedate;
        public final Set<String> shelf = new LinkedHashSet<>();
        /** Bought chapter ids by book id. */
        public final Map<String, Set<String>> bought = new HashMap<>();
        /** Signed-in days as yyyyMMdd. */
        public final Set<Integer> signIns = new LinkedHashSet<>();

        Account(int id, String userName, String password) {
            this.id = id;
            this.userName = userName;
            this.password = password;
            this.nickname = userName;
        }
    }

    /** Thrown by a handler for an app error: answered with HTTP 210 {error,msg}. */
    static class AppError extends RuntimeException {
        final int error;

        AppError(int error, String msg) {
            super(msg);
            this.error = error;
        }
    }

    /** Loads the data folder (the one holding books.json and the covers). */
    public BookServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        String json = new String(Files.readAllBytes(new File(dataDir, "books.json").toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(json).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            books.put(book.get("book_id").getAsString(), book);
        }
    }

    /** The data folder of this checkout: stubs/bookserver/data under the project's root. */
    public static File defaultDataDir() {
        File dir = new File("stubs/bookserver/data");
        return dir.isDirectory() ? dir : new File(System.getProperty("user.dir"), "../stubs/bookserver/data");
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Points the JVM's plain-HTTP proxy at this server, so every host the app names reaches it. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
    }

    /** Creates an account as registration by e-mail would, and returns it. */
    public Account addAccount(String userName, String passwordSign) {
        Account account = new Account(ids.getAndIncrement(), userName, passwordSign);
        accounts.put(userName, account);
        return account;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/cover/")) {
                body = Files.readAllBytes(new File(dataDir, "cover_" + path.substring(7)).toPath());
                type = "image/png";
            } else {
                Map<String, String> form = parseForm(exchange);
                body = dispatch(form).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (AppError e) {
            code = 210;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.error);
            error.addProperty("msg", e.getMessage());
            body = error.toString().getBytes(StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            code = 404;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String all = buffer.toString("UTF-8") + (query == null ? "" : "&" + query);
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** How many requests of a funid this server has answered. */
    public int answered(int funid) {
        AtomicInteger count = answered.get(String.valueOf(funid));
        return count == null ? 0 : count.get();
    }

    JsonObject dispatch(Map<String, String> f) {
        try {
            return answer(f);
        } finally {
            answered.computeIfAbsent(f.get("funid"), k -> new AtomicInteger()).incrementAndGet();
        }
    }

    private JsonObject answer(Map<String, String> f) {
        String sessionId = f.get("session_id");
        Account user = null;
        if (sessionId != null && !sessionId.isEmpty()) {
            user = sessions.get(sessionId);
            if (user == null) {
                return status(2, "帐号已在其它设备上登录");
            }
        }
        String uuid = f.containsKey("uuid") ? f.get("uuid") : "";
        switch (Integer.parseInt(f.get("funid"))) {
            case 1: return thirdLogin(f);
            case 2: return login(f);
            case 4: return register(f);
            case 5: return forget(f);
            case 6: return authCode(f.get("userid"));
            case 7: return payRequest(need(user), f);
            case 8: return payResult(need(user), f, sessionId);
            case 9: return launch(user);
            case 10: return obj("status", 0, "updateCode", 0);
            case 11: return personPage(need(user));
            case 12: return messages(user);
            case 13: return bookPage(readBooks(user, uuid), f);
            case 14: return bookPage(user == null ? new ArrayList<String>() : new ArrayList<>(user.bought.keySet()), f);
            case 15: return userJson(need(user), sessionId);
            case 16: return payRecords(need(user), f);
            case 17: return deleteFromShelf(shelf(user, uuid), f.get("bookids"));
            case 18: return addToShelf(shelf(user, uuid), f.get("bookid"));
            case 19: return shelfPage(shelf(user, uuid));
            case 22: return buyChapters(user, f.get("bookid"), f.get("chapter_ids"));
            case 23: return chapterText(user, uuid, f.get("bookid"), f.get("chapter_ids"));
            case 24: return dirPage(user, f.get("bookid"), intOf(f.get("curr_page"), 1));
            case 25: return baoYue(need(user));
            case 26: return baoYueInfo(user);
            case 28: return obj("status", 0, "types", data.get("types"));
            case 29: return searchPage();
            case 30: return bookPage(search(f.get("key")), f);
            case 31: return selectPage();
            case 32: return bookPage(booksOfType(f.get("type")), f);
            case 33: return detail(user, uuid, f.get("bookid"));
            case 34: return reply(user, f.get("re_id"), f.get("content"));
            case 35: return praise(user, uuid, f.get("comment_id"), true);
            case 36: return replies(user, uuid, f.get("comment_id"), intOf(f.get("curr_page"), 1));
            case 37: return comment(user, f.get("bookid"), f.get("content"));
            case 38: return comments(user, uuid, f.get("bookid"), intOf(f.get("curr_page"), 1));
            case 39: return status(1, "本机号码无法识别，请用帐号登录");
            case 41: return updateUser(need(user), f);
            case 42: return obj("status", 0, "posters", data.get("posters"));
            case 43: return praise(user, uuid, f.get("comment_id"), false);
            case 44: return modifyPassword(need(user), f.get("old_password"), f.get("new_password"));
            case 45: return addFeedback(f);
            case 46: return chapterPrice(user, f.get("bookid"), f.get("chapter_ids"));
            case 47: try { return signInPage(need(user)); } catch (java.text.ParseException e) { throw new IllegalStateException(e); }
            case 48: return signIn(need(user), today());
            case 49: return obj("status", 1, "msg", "短信支付暂不可用");
            case 51: case 52: return status(1, "短信支付暂不可用");
            case 53: return addSignIn(need(user), f.get("date"));
            case 59: return autoRegister();
            case 60: return rankLists();
            case 61: return recommendPage();
            case 62: return bookPage(booksOfType(f.get("type")), f);
            case 63: return allDirs(user, f.get("bookid"), f.get("lastChapter"));
            default: throw new AppError(404, "unknown funid " + f.get("funid"));
        }
    }

    // ---- accounts ----

    private static Account need(Account user) {
        if (user == null) {
            throw new AppError(401, "请先登录");
        }
        return user;
    }

    private JsonObject login(Map<String, String> f) {
        Account account = accounts.get(f.get("userid"));
        if (account == null || !account.password.equals(f.get("nickpassword"))) {
            // the app reads a refused login from status and msg (an HTTP 210 reply loses the msg)
            return status(1, "用户名或密码错误");
        }
        return newSession(account);
    }

    private JsonObject thirdLogin(Map<String, String> f) {
        String name = f.get("accounttype") + "_" + f.get("userid");
        Account account = accounts.get(name);
        if (account == null) {
            account = addAccount(name, UUID.randomUUID().toString());
            account.nickname = f.get("nickname");
        }
        return newSession(account);
    }

    private JsonObject newSession(Account account) {
        sessions.values().removeIf(a -> a == account);
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, account);
        return userJson(account, sessionId);
    }

    private JsonObject userJson(Account a, String sessionId) {
        JsonObject user = obj("status", 0, "suserid", a.id, "user_name", a.userName, "sex", a.sex,
                "session_id", sessionId, "baoyue", isMonthly(a) ? 1 : 0, "vip", isMonthly(a) ? 1 : 0,
                "coin", String.valueOf(a.coin), "duedate", String.valueOf(a.duedate), "head_img", "",
                "online", 1, "msg", "");
        user.addProperty("nickname", a.nickname);
        JsonArray bought = new JsonArray();
        for (Map.Entry<String, Set<String>> e : a.bought.entrySet()) {
            JsonArray pids = new JsonArray();
            e.getValue().forEach(pids::add);
            bought.add(obj("book_id", Integer.parseInt(e.getKey()), "is_all", 0, "pids", pids));
        }
        user.add("buy_books", bought);
        return user;
    }

    private boolean isMonthly(Account a) {
        return a.duedate >= System.currentTimeMillis() / 1000;
    }

    private JsonObject register(Map<String, String> f) {
        String userId = f.get("userid");
        if (userId == null || userId.isEmpty()) {
            return status(1, "帐号不能为空");
        }
        if (!authCodeOk(userId, f.get("identifycode"))) {
            return status(1, "验证码错误");
        }
        if (accounts.containsKey(userId)) {
            return status(1, "该帐号已注册");
        }
        addAccount(userId, f.get("nickpassword"));
        return status(0, "注册成功");
    }

    private JsonObject forget(Map<String, String> f) {
        Account account = accounts.get(f.get("userid"));
        if (account == null) {
            return status(1, "该帐号未注册");
        }
        if (!authCodeOk(f.get("userid"), f.get("identifycode"))) {
            return status(1, "验证码错误");
        }
        account.password = f.get("nickpassword");
        return status(0, "密码已重置");
    }

    /**
     * A phone number needs the code sent to it; an e-mail account needs none. Funids 4, 5 and 6
     * answer refusals with status 1 and msg: the app reads their replies as plain JSON, where an
     * HTTP 210 reply would pass for success.
     */
    private boolean authCodeOk(String userId, String code) {
        return !userId.matches("\\d{11}") || (code != null && code.equals(authCodes.get(userId)));
    }

    private JsonObject authCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return status(1, "手机号码格式不正确");
        }
        authCodes.put(phone, String.format("%06d", Math.abs((phone + ids.getAndIncrement()).hashCode()) % 1000000));
        return status(0, "验证码已发送");
    }

    private JsonObject autoRegister() {
        String name = "u" + (100000 + ids.getAndIncrement());
        String password = String.valueOf(Math.abs(UUID.randomUUID().hashCode()) % 1000000);
        addAccount(name, sign(password));
        return obj("status", 0, "user_name", name, "pass_word", password);
    }

    private JsonObject updateUser(Account a, Map<String, String> f) {
        if (f.containsKey("nickname")) {
            String nickname = f.get("nickname").trim();
            if (nickname.isEmpty()) {
                return status(1, "昵称不能为空"); // plain JSON reply: an HTTP 210 one would pass for success
            }
            a.nickname = nickname;
        }
        if (f.containsKey("sex")) {
            a.sex = f.get("sex");
        }
        return status(0, "修改成功");
    }

    private JsonObject modifyPassword(Account a, String oldSign, String newSign) {
        if (!a.password.equals(oldSign)) {
            throw new AppError(5, "原密码错误");
        }
        a.password = newSign;
        return status(0, "密码修改成功");
    }

    private JsonObject personPage(Account a) {
        JsonObject page = userJson(a, null);
        page.addProperty("book_count", a.shelf.size());
        page.addProperty("sign_days", a.signIns.size());
        return page;
    }

    private JsonObject messages(Account a) {
        JsonArray list = new JsonArray();
        if (a != null) {
            for (JsonObject c : comments) {
                for (JsonObject r : replies.getOrDefault(c.get("comment_id").getAsString(), new ArrayList<JsonObject>())) {
                    if (c.get("user_name").getAsString().equals(a.nickname)) {
                        list.add(obj("message", r.get("user_name").getAsString() + "回复了你：" + r.get("content").getAsString(),
                                "action_id", "1", "comment_id", c.get("comment_id").getAsString()));
                    }
                }
            }
        }
        return obj("status", 0, "messages", list);
    }

    // ---- sign-in ----

    static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private JsonObject signIn(Account a, int day) {
        if (!a.signIns.add(day)) {
            return status(1, "今天已经签到过了");
        }
        int coin = data.get("sign_in_coin").getAsInt();
        a.coin += coin;
        return obj("status", 0, "coin", String.valueOf(coin), "msg", "签到成功");
    }

    /** A past day of this month, by its time in seconds; only monthly members may make one up. */
    private JsonObject addSignIn(Account a, String date) {
        if (!isMonthly(a)) {
            return status(1, "包月用户才能补签");
        }
        int day = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(Long.parseLong(date) * 1000)));
        if (day >= today() || day / 100 != today() / 100) {
            return status(1, "只能补签本月之前的日期"); // plain JSON reply: an HTTP 210 one would pass for success
        }
        return signIn(a, day);
    }

    private JsonObject signInPage(Account a) throws java.text.ParseException {
        JsonArray dates = new JsonArray();
        String coin = String.valueOf(data.get("sign_in_coin").getAsInt());
        for (int day : a.signIns) {
            if (day / 100 == today() / 100) {
                long secs = new SimpleDateFormat("yyyyMMddHH").parse(day + "12").getTime() / 1000;
                dates.add(obj("date", String.valueOf(secs), "send_coin", coin));
            }
        }
        return obj("status", 0, "curr_time", System.currentTimeMillis() / 1000, "dates", dates);
    }

    // ---- books ----

    private JsonObject bookJson(JsonObject b) {
        JsonObject book = new JsonObject();
        for (String key : new String[] {"book_id", "book_name", "author", "cover", "detail", "end_type", "price"}) {
            book.add(key, b.get(key));
        }
        JsonArray chapters = b.getAsJsonArray("chapters");
        book.addProperty("type_name", typeName(b.get("type_id").getAsString()));
        book.addProperty("chapter_count", String.valueOf(chapters.size()));
        book.addProperty("newest_chapter", chapters.get(chapters.size() - 1).getAsJsonObject().get("pname").getAsString());
        book.addProperty("is_special_price", 0);
        book.addProperty("for_vip", 0);
        book.addProperty("download_url", "");
        return book;
    }

    private String typeName(String typeId) {
        for (JsonElement t : data.getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("type_id").getAsString().equals(typeId)) {
                return t.getAsJsonObject().get("type_name").getAsString();
            }
        }
        return "";
    }

    private JsonObject book(String bookId) {
        JsonObject b = books.get(bookId);
        if (b == null) {
            throw new AppError(7, "书籍不存在");
        }
        return b;
    }

    private JsonArray bookList(Iterable<? extends JsonElement> ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(bookJson(book(id.getAsString())));
        }
        return list;
    }

    private JsonObject bookPage(List<String> ids, Map<String, String> f) {
        int page = Math.max(1, intOf(f.get("curr_page"), 1));
        int total = Math.max(1, (ids.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
            list.add(bookJson(book(ids.get(i))));
        }
        return obj("status", 0, "curr_page", String.valueOf(page), "total_page", String.valueOf(total), "books", list);
    }

    private List<String> booksOfType(String typeId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject b : books.values()) {
            if (typeId == null || typeId.isEmpty() || b.get("type_id").getAsString().equals(typeId)
                    || !isType(typeId)) {
                ids.add(b.get("book_id").getAsString());
            }
        }
        return ids;
    }

    private boolean isType(String typeId) {
        return !typeName(typeId).isEmpty();
    }

    private List<String> search(String key) {
        List<String> ids = new ArrayList<>();
        if (key == null || key.trim().isEmpty()) {
            return ids;
        }
        for (JsonObject b : books.values()) {
            if (b.get("book_name").getAsString().contains(key.trim()) || b.get("author").getAsString().contains(key.trim())) {
                ids.add(b.get("book_id").getAsString());
            }
        }
        return ids;
    }

    private JsonObject searchPage() {
        JsonArray keys = new JsonArray();
        for (JsonElement k : data.getAsJsonArray("searchkeys")) {
            keys.add(obj("name", k.getAsString()));
        }
        return obj("status", 0, "searchkeys", keys, "book_modules", modules());
    }

    private JsonArray modules() {
        JsonArray modules = new JsonArray();
        for (JsonElement m : data.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            JsonArray list = bookList(module.getAsJsonArray("books"));
            modules.add(obj("module_id", module.get("module_id").getAsString(), "title", module.get("title").getAsString(),
                    "type_id", module.get("type_id").getAsString(), "books", list, "book_details", list));
        }
        return modules;
    }

    private JsonObject selectPage() {
        return obj("status", 0, "book_modules", modules(), "posters", data.get("posters"),
                "notifyStr", obj("message", data.get("notice").getAsString(), "action_id", "0"));
    }

    private JsonObject rankLists() {
        JsonObject rank = data.getAsJsonObject("rank");
        return obj("status", 0, "top", bookList(rank.getAsJsonArray("top")), "click", bookList(rank.getAsJsonArray("click")),
                "sale", bookList(rank.getAsJsonArray("sale")));
    }

    private JsonObject recommendPage() {
        JsonObject page = obj("status", 0);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("recommend").entrySet()) {
            JsonObject r = e.getValue().getAsJsonObject();
            JsonArray types = new JsonArray();
            for (JsonElement t : r.getAsJsonArray("types")) {
                types.add(obj("type_id", t.getAsString(), "type_name", typeName(t.getAsString()), "type_flag", 2));
            }
            page.add(e.getKey(), obj("title", r.get("title").getAsString(), "type_id", r.get("type_id").getAsString(),
                    "books", bookList(r.getAsJsonArray("books")), "types", types));
        }
        return page;
    }

    private JsonObject detail(Account user, String uuid, String bookId) {
        JsonObject b = book(bookId);
        JsonObject book = bookJson(b);
        List<JsonObject> ofBook = commentsOf(bookId);
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(3, ofBook.size()); i++) {
            first.add(ofBook.get(i));
        }
        book.add("comment", obj("count", String.valueOf(ofBook.size()), "comments", first));
        JsonArray dirs = new JsonArray();
        JsonArray chapters = b.getAsJsonArray("chapters");
        for (int i = 0; i < Math.min(5, chapters.size()); i++) {
            dirs.add(dir(user, bookId, chapters.get(i).getAsJsonObject(), false));
        }
        book.add("chapter_list", dirs);
        book.addProperty("is_local", shelf(user, uuid).contains(bookId) ? "1" : "0");
        JsonArray rec = new JsonArray();
        for (JsonObject other : books.values()) {
            if (!other.get("book_id").getAsString().equals(bookId)) {
                rec.add(bookJson(other));
            }
        }
        return obj("status", 0, "book", book, "rec_books", rec);
    }

    // ---- chapters ----

    private boolean hasBought(Account user, String bookId, JsonObject chapter) {
        return chapter.get("price").getAsInt() == 0 || (user != null && (isMonthly(user)
                || user.bought.getOrDefault(bookId, new LinkedHashSet<String>()).contains(chapter.get("pid").getAsString())));
    }

    private JsonObject dir(Account user, String bookId, JsonObject chapter, boolean withText) {
        JsonObject dir = obj("pid", chapter.get("pid").getAsString(), "pname", chapter.get("pname").getAsString(),
                "price", chapter.get("price").getAsInt(), "purchase", hasBought(user, bookId, chapter) ? "1" : "0", "bookid", bookId);
        if (withText) {
            dir.addProperty("content", encrypt(chapter.get("content").getAsString()));
        }
        return dir;
    }

    private JsonObject chapter(String bookId, String pid) {
        for (JsonElement c : book(bookId).getAsJsonArray("chapters")) {
            if (c.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return c.getAsJsonObject();
            }
        }
        throw new AppError(8, "章节不存在");
    }

    private JsonObject dirPage(Account user, String bookId, int page) {
        JsonArray chapters = book(bookId).getAsJsonArray("chapters");
        int total = Math.max(1, (chapters.size() + DIR_PAGE_SIZE - 1) / DIR_PAGE_SIZE);
        page = Math.min(Math.max(1, page), total);
        JsonArray dirs = new JsonArray();
        for (int i = (page - 1) * DIR_PAGE_SIZE; i < Math.min(chapters.size(), page * DIR_PAGE_SIZE); i++) {
            dirs.add(dir(user, bookId, chapters.get(i).getAsJsonObject(), false));
        }
        return obj("status", 0, "book_id", Integer.parseInt(bookId), "book_name", book(bookId).get("book_name").getAsString(),
                "total", chapters.size(), "total_page", total, "curr_page", page, "dirs", dirs, "needUpdate", 0);
    }

    private JsonObject allDirs(Account user, String bookId, String lastChapter) {
        JsonArray chapters = book(bookId).getAsJsonArray("chapters");
        int after = intOf(lastChapter, 0);
        JsonArray dirs = new JsonArray();
        for (JsonElement c : chapters) {
            if (Integer.parseInt(c.getAsJsonObject().get("pid").getAsString()) > after) {
                dirs.add(dir(user, bookId, c.getAsJsonObject(), false));
            }
        }
        return obj("status", 0, "book_id", Integer.parseInt(bookId), "book_name", book(bookId).get("book_name").getAsString(),
                "total", chapters.size(), "total_page", 1, "curr_page", 1, "dirs", dirs, "needUpdate", 0);
    }

    /** Status 5 with the price when the chapter is paid and not bought; the text only once it is. */
    private JsonObject chapterText(Account user, String uuid, String bookId, String chapterIds) {
        JsonObject b = book(bookId);
        JsonArray list = new JsonArray();
        for (String pid : chapterIds.split(",")) {
            JsonObject chapter = chapter(bookId, pid.trim());
            if (!hasBought(user, bookId, chapter)) {
                JsonObject locked = obj("status", 5, "msg", "本章需要购买", "bookname", b.get("book_name").getAsString(),
                        "coin", chapter.get("price").getAsInt());
                locked.add("chapters", new JsonArray());
                return locked;
            }
            list.add(dir(user, bookId, chapter, true));
        }
        readBooks.computeIfAbsent(user == null ? uuid : "user:" + user.id, k -> new LinkedHashSet<>()).add(bookId);
        JsonObject first = list.get(0).getAsJsonObject();
        return obj("status", 0, "chapters", list, "bookname", b.get("book_name").getAsString(), "name",
                first.get("pname").getAsString(), "content", first.get("content").getAsString(), "for_vip", 0,
                "chapter_ids", Integer.parseInt(first.get("pid").getAsString()), "bookid", Integer.parseInt(bookId));
    }

    private List<String> readBooks(Account user, String uuid) {
        return new ArrayList<>(readBooks.getOrDefault(user == null ? uuid : "user:" + user.id, new LinkedHashSet<String>()));
    }

    private int priceOf(Account user, String bookId, String chapterIds) {
        int price = 0;
        for (String pid : chapterIds.split(",")) {
            JsonObject chapter = chapter(bookId, pid.trim());
            if (!hasBought(user, bookId, chapter)) {
                price += chapter.get("price").getAsInt();
            }
        }
        return price;
    }

    private JsonObject chapterPrice(Account user, String bookId, String chapterIds) {
        int price = priceOf(user, bookId, chapterIds);
        return price == 0 ? status(6, "已购买") : obj("status", 0, "coin", price);
    }

    /** Takes the coins and marks the chapters bought: 5 when the coins are too few, 6 when already bought. */
    private JsonObject buyChapters(Account user, String bookId, String chapterIds) {
        if (user == null) {
            return status(2, "请先登录");
        }
        int price = priceOf(user, bookId, chapterIds);
        if (price == 0) {
            return status(6, "已购买");
        }
        if (user.coin < price) {
            return obj("status", 5, "msg", "阅读币不足", "coin", String.valueOf(user.coin));
        }
        user.coin -= price;
        Set<String> bought = user.bought.computeIfAbsent(bookId, k -> new LinkedHashSet<>());
        for (String pid : chapterIds.split(",")) {
            bought.add(pid.trim());
        }
        return obj("status", 0, "msg", "购买成功", "coin", String.valueOf(user.coin));
    }

    static String encrypt(String text) {
        try {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shelf ----

    private Set<String> shelf(Account user, String uuid) {
        return user != null ? user.shelf : guestShelves.computeIfAbsent(uuid, k -> new LinkedHashSet<>());
    }

    private JsonObject addToShelf(Set<String> shelf, String bookId) {
        book(bookId);
        boolean added = shelf.add(bookId);
        return obj("status", added ? "0" : "1", "msg", added ? "已加入书架" : "书架中已有此书", "book_id", bookId);
    }

    private JsonObject deleteFromShelf(Set<String> shelf, String bookIds) {
        for (String id : bookIds.split(",")) {
            shelf.remove(id.trim());
        }
        return status(0, "删除成功");
    }

    private JsonObject shelfPage(Set<String> shelf) {
        JsonArray list = new JsonArray();
        for (String id : shelf) {
            JsonObject b = book(id);
            JsonObject rack = bookJson(b);
            rack.addProperty("chapter_amount", b.getAsJsonArray("chapters").size());
            rack.addProperty("is_new", false);
            rack.addProperty("update_time", 0);
            rack.addProperty("read_chapter", "");
            rack.addProperty("type", typeName(b.get("type_id").getAsString()));
            rack.addProperty("book_size", "");
            rack.addProperty("vip_price", "0");
            list.add(rack);
        }
        return obj("status", 0, "books", list);
    }

    // ---- comments ----

    private List<JsonObject> commentsOf(String bookId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).get("bookid").getAsString().equals(bookId)) {
                list.add(comments.get(i));
            }
        }
        return list;
    }

    /** Funids 34 and 37 are read as JSON with a status (not as HTTP 210), so a blank text is refused by status. */
    private static boolean blank(String content) {
        return content == null || content.trim().isEmpty();
    }

    private JsonObject newComment(Account user, String content) {
        return obj("comment_id", String.valueOf(ids.getAndIncrement()), "content", content,
                "user_name", user == null ? "游客" : user.nickname,
                "create_time", String.valueOf(System.currentTimeMillis() / 1000), "re_count", "0", "praise_count", "0");
    }

    private JsonObject comment(Account user, String bookId, String content) {
        book(bookId);
        if (blank(content)) {
            return status(9, "评论内容不能为空");
        }
        JsonObject c = newComment(user, content);
        c.addProperty("bookid", bookId);
        comments.add(c);
        return status(0, "评论成功");
    }

    /** A comment, or a reply (the app treats a reply as a comment in its own right), by its id. */
    private JsonObject commentById(String commentId) {
        List<JsonObject> all = new ArrayList<>(comments);
        replies.values().forEach(all::addAll);
        for (JsonObject c : all) {
            if (c.get("comment_id").getAsString().equals(commentId)) {
                return c;
            }
        }
        throw new AppError(10, "评论不存在");
    }

    private JsonObject reply(Account user, String commentId, String content) {
        JsonObject c = commentById(commentId);
        if (blank(content)) {
            return status(9, "评论内容不能为空");
        }
        replies.computeIfAbsent(commentId, k -> new ArrayList<>()).add(0, newComment(user, content));
        c.addProperty("re_count", String.valueOf(replies.get(commentId).size()));
        return status(0, "回复成功");
    }

    private JsonObject praise(Account user, String uuid, String commentId, boolean add) {
        JsonObject c = commentById(commentId);
        Set<String> who = praises.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
        String me = user == null ? uuid : "user:" + user.id;
        if (add ? !who.add(me) : !who.remove(me)) {
            return status(1, add ? "已经赞过了" : "还没有赞过");
        }
        c.addProperty("praise_count", String.valueOf(who.size()));
        return obj("status", 0, "praise_count", who.size());
    }

    private JsonObject withPraise(JsonObject c, Account user, String uuid) {
        JsonObject copy = c.deepCopy();
        copy.addProperty("is_add", praises.getOrDefault(c.get("comment_id").getAsString(), new LinkedHashSet<String>())
                .contains(user == null ? uuid : "user:" + user.id));
        return copy;
    }

    private JsonObject commentPage(List<JsonObject> list, int page, Account user, String uuid) {
        int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            items.add(withPraise(list.get(i), user, uuid));
        }
        return obj("status", 0, "total_page", total, "curr_page", page, "count", String.valueOf(list.size()), "comments", items);
    }

    private JsonObject comments(Account user, String uuid, String bookId, int page) {
        book(bookId);
        return commentPage(commentsOf(bookId), Math.max(1, page), user, uuid);
    }

    private JsonObject replies(Account user, String uuid, String commentId, int page) {
        JsonObject result = commentPage(replies.getOrDefault(commentId, new ArrayList<JsonObject>()), Math.max(1, page), user, uuid);
        result.add("book", withPraise(commentById(commentId), user, uuid));
        return result;
    }

    // ---- payment ----

    private JsonObject launch(Account user) {
        JsonObject setting = obj("status", 0, "current_time", String.valueOf(System.currentTimeMillis() / 1000),
                "activity_url", "http://reader.example:19062/activity", "launch_img", "http://reader.example:8080/cover/1001.png",
                "coin", user == null ? "0" : String.valueOf(user.coin), "pay_set", data.get("pay_set"));
        setting.add("baoyue_config", obj("title", "包月畅读", "desc", "15元包月，全站畅读30天", "imgurl", "", "payType", 2));
        return setting;
    }

    private JsonObject payRequest(Account user, Map<String, String> f) {
        String orderId = "O" + System.currentTimeMillis() + ids.getAndIncrement();
        JsonObject order = obj("orderid", orderId, "type", f.get("type"), "amount", f.get("amount"),
                "user", user.id, "state", "created", "create_time", String.valueOf(System.currentTimeMillis() / 1000));
        orders.put(orderId, order);
        return obj("status", 0, "orderid", orderId);
    }

    /**
     * The client's report of a payment. Coins (or the monthly membership) are credited only for a
     * known order of this user, with a correct signature, reported paid (result 0), and only once.
     */
    private JsonObject payResult(Account user, Map<String, String> f, String sessionId) {
        JsonObject order = orders.get(f.get("orderid"));
        if (order == null || order.get("user").getAsInt() != user.id) {
            throw new AppError(11, "订单不存在");
        }
        String expected = md5("8" + f.get("type") + f.get("orderid") + f.get("amount") + sessionId + f.get("result"));
        if (!expected.equalsIgnoreCase(f.get("md5"))) {
            throw new AppError(12, "签名错误");
        }
        if (!"created".equals(order.get("state").getAsString())) {
            return obj("status", 1, "msg", "订单已处理", "coin", String.valueOf(user.coin));
        }
        if (!"0".equals(f.get("result"))) {
            order.addProperty("state", "unpaid");
            return obj("status", 1, "msg", "支付未完成", "coin", String.valueOf(user.coin));
        }
        order.addProperty("state", "paid");
        int amount = intOf(order.get("amount").getAsString(), 0);
        for (JsonElement e : data.getAsJsonArray("pay_set")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("cny").getAsInt() == amount) {
                if (item.get("type_id").getAsInt() == 2) {
                    user.duedate = Math.max(user.duedate, System.currentTimeMillis() / 1000) + 30L * 24 * 3600;
                } else {
                    user.coin += item.get("coin").getAsInt() + item.get("send_coin").getAsInt();
                }
                order.addProperty("coin", String.valueOf(item.get("coin").getAsInt() + item.get("send_coin").getAsInt()));
                return obj("status", 0, "msg", "充值成功", "coin", String.valueOf(user.coin));
            }
        }
        user.coin += amount;
        order.addProperty("coin", String.valueOf(amount));
        return obj("status", 0, "msg", "充值成功", "coin", String.valueOf(user.coin));
    }

    private JsonObject payRecords(Account user, Map<String, String> f) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("user").getAsInt() == user.id && "paid".equals(o.get("state").getAsString())) {
                mine.add(o);
            }
        }
        int page = Math.max(1, intOf(f.get("curr_page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject o = mine.get(i);
            list.add(obj("title", "充值" + intOf(o.get("amount").getAsString(), 0) / 100 + "元", "coin", o.get("coin").getAsString(),
                    "create_time", o.get("create_time").getAsString()));
        }
        return obj("status", 0, "curr_page", page, "total_page", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE), "records", list);
    }

    /** Subscribes for 30 days, paid in coins: the monthly pay item's price in fen (1 coin = 1 fen). */
    private JsonObject baoYue(Account user) {
        int price = 0;
        for (JsonElement e : data.getAsJsonArray("pay_set")) {
            if (e.getAsJsonObject().get("type_id").getAsInt() == 2) {
                price = e.getAsJsonObject().get("cny").getAsInt();
            }
        }
        if (user.coin < price) {
            return obj("status", 1, "msg", "阅读币不足", "coin", String.valueOf(user.coin));
        }
        user.coin -= price;
        user.duedate = Math.max(user.duedate, System.currentTimeMillis() / 1000) + 30L * 24 * 3600;
        return obj("status", 0, "msg", "包月成功", "coin", String.valueOf(user.coin));
    }

    private JsonObject baoYueInfo(Account user) {
        return obj("status", 0, "title", "包月畅读", "desc", "15元包月，全站畅读30天", "price", "15",
                "duedate", user == null ? "0" : String.valueOf(user.duedate));
    }

    private JsonObject addFeedback(Map<String, String> f) {
        if (f.get("content") == null || f.get("content").trim().isEmpty()) {
            throw new AppError(13, "反馈内容不能为空");
        }
        feedback.add(obj("content", f.get("content"), "phone_number", String.valueOf(f.get("phone_number")), "qq", String.valueOf(f.get("qq"))));
        return status(0, "感谢您的反馈");
    }

    // ---- helpers ----

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends passwords as this sign of the plain text. */
    public static String sign(String password) {
        return md5(password);
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject status(int status, String msg) {
        return obj("status", status, "msg", msg);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... pairs) {
        Gson gson = new Gson();
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }
}
