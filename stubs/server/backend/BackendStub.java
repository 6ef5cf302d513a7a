package backend;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Stands in for the company's web services that the app cannot reach here (MobileService.asmx,
 * VisitService.asmx, HrmsService.asmx/HrService.asmx, Service.asmx, OrderWebService/InboundCall.svc),
 * the tracking SDK's service and Google's geocoding: a plain HTTP server on 127.0.0.1.
 *
 * Start: {@code BackendStub.start()} (once per JVM or Robolectric sandbox; port from system property rise.port, else a free
 * one) sets system property {@code rise.backend} to {@code http://127.0.0.1:PORT}, which
 * app.config.ServiceUrls puts in place of the app's hosts, keeping the path. {@code main} starts it alone.
 *
 * What it speaks: the app posts one form field "request" (asmx) or a JSON body {"data": ...} (svc),
 * either plain JSON or AES/CBC text under the app's signature key (AesCrypto; key from system
 * property rise.key, else the app's AppUtils2.getSignatureHash). A reply goes back the way the
 * request came. The action is the "servicename" of the request's Authentication object, else the
 * last path segment. Actions added with {@link #on} need the token a sign-in gave
 * ({@link CoreEndpoints}); without it the reply carries "RisecheckAuth", which sends the app to login.
 *
 * Extension point: each area of the app adds ONLY its own endpoints, in its own file beside this one, as a
 * class with {@code static void register(BackendStub stub)} that calls {@link #on}, {@link #open},
 * {@link #path}, {@link #saves} and {@link #lists}; then one line in {@link #registerEndpoints}.
 * Seed data (users, masters, products, policies) lives in stubs/server/data/NAME.json: {@link #seed}.
 */
public class BackendStub {

    /** Answers one decrypted request; the returned object is the reply. */
    public interface Handler {
        JsonElement handle(Call call) throws Exception;
    }

    /** One request as the server received it, and the signed-in user it carries (null if none). */
    public static class Call {
        public String path;
        public String action;
        public JsonObject body;
        public JsonObject user;
        public Map<String, String> query = new HashMap<>();
        /** The raw body of a path request (the tracking SDK posts JSON arrays). */
        public String text;
    }

    public static final Gson GSON = new Gson();
    /** How long a token lasts, in seconds (the app reads tokenValidityTime as seconds from now). */
    static final long TOKEN_SECONDS = 60 * 60;
    private static BackendStub instance;
    /** The application of the test that last started the stand-in (Robolectric makes one per test). */
    private static Object application;

    private final HttpServer server;
    private final Map<String, Handler> actions = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private final Map<String, Handler> paths = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    /** token -> session {user, token, refresh_token, tokenValidityTime, expires (ms)} */
    final Map<String, JsonObject> sessions = new HashMap<>();

    /** Starts the server once per JVM (or sandbox); under Robolectric call it in each test's setup (see signApp). */
    public static synchronized BackendStub start() throws IOException {
        if (instance == null) {
            instance = new BackendStub(Integer.getInteger("rise.port", 0));
        }
        // each Robolectric sandbox (one per graphics mode) has its own stand-in; the app asks the current one
        System.setProperty("rise.backend", instance.address());
        signApp();
        releaseLocks();
        newTest();
        return instance;
    }

    /**
     * A new test (a new application) starts on the seeded data alone: what earlier tests stored, sent
     * and signed in is dropped, and so are the app's database instance and the tracking SDK's instances,
     * which are kept per process.
     */
    private static void newTest() {
        Object app;
        try {
            app = RuntimeEnvironment.getApplication();
        } catch (NoClassDefFoundError standalone) {
            return;
        }
        if (app == null || app == application) return;
        application = app;
        synchronized (instance) {
            instance.store.clear();
            instance.received.clear();
            instance.sessions.clear();
        }
        try {
            java.lang.reflect.Field database = Class.forName("com.database.KentRiseDatabase").getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            for (String[] kept : new String[][]{{"com.utils.DraneTecLocation", "sdkInstance"}, {"com.dranetec.sdk.CoreSDKState", "instance"},
                    {"com.dranetec.sdk.persistence.database.DBHelper", "instance"}, {"com.dranetec.sdk.config.HTConfig", "instance"},
                    {"com.dranetec.sdk.config.HTConfig", "sp"}}) {
                java.lang.reflect.Field field = Class.forName(kept[0]).getDeclaredField(kept[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException standalone) {
            // run outside the app
        }
    }

    /**
     * A new test starts with the app's one-request, toast, number-picker and tap locks open: the app frees
     * them from a delayed message, which a test that ends sooner never runs.
     */
    private static void releaseLocks() {
        try {
            for (String[] lock : new String[][] {{"app.checkin.RequestHelper", "inProgress"}, {"com.utils.UtilityFunctions", "isToast"},
                    {"com.calrevex.picker.NumberPickerHelper", "isShowing"}}) {
                java.lang.reflect.Field field = Class.forName(lock[0]).getDeclaredField(lock[1]);
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
            // ButterKnife takes taps again from a posted message as well
            java.lang.reflect.Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
        } catch (ReflectiveOperationException standalone) {
            // run outside the app (the stand-in on its own)
        }
    }

    /**
     * Stands in for the app's release signing certificate, from which the app makes its request key
     * (AppUtils2.getSignatureHash): Robolectric's package of the app has none, so it is given one.
     */
    private static void signApp() {
        try {
            Class.forName("org.robolectric.RuntimeEnvironment");
        } catch (ClassNotFoundException standalone) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        if (app == null) return;
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info != null && info.signatures == null) info.signatures = new Signature[]{new Signature("72697365207374616e642d696e")};
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in at " + start().address());
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        registerEndpoints();
        server.start();
    }

    /** One line per endpoints file. */
    private void registerEndpoints() {
        CoreEndpoints.register(this);
        SalesEndpoints.register(this);
        AttendanceEndpoints.register(this);
        AccountEndpoints.register(this);
        RetailerEndpoints.register(this);
        CustomerServiceEndpoints.register(this);
        VisitEndpoints.register(this);
        ProspectEndpoints.register(this);
        TrackingEndpoints.register(this);
        IspStoreEndpoints.register(this);
        SurveyEndpoints.register(this);
        TargetSchemeEndpoints.register(this);
        ReportEndpoints.register(this);
        LmsEndpoints.register(this);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** An action that needs a valid token. */
    public synchronized void on(String action, Handler handler) {
        actions.put(action.toLowerCase(), handler);
        needsToken.put(action.toLowerCase(), true);
    }

    /** An action that anyone may call (sign-in, forgot password). */
    public synchronized void open(String action, Handler handler) {
        actions.put(action.toLowerCase(), handler);
        needsToken.put(action.toLowerCase(), false);
    }

    /** Requests whose URL path starts with prefix (plain HTTP services: geocoding, tracking SDK). */
    public synchronized void path(String prefix, Handler handler) {
        paths.put(prefix, handler);
    }

    /** The action stores what the screen sent (less Authentication) in collection, with the user and an id. */
    public void saves(String action, final String collection) {
        on(action, call -> {
            JsonObject record = call.body.deepCopy();
            record.remove(authKey(record));
            record.addProperty("Id", String.valueOf(records(collection).size() + 1));
            record.add("_user", call.user.get("uid"));
            add(collection, record);
            return res("1", "Saved successfully");
        });
    }

    /** The action lists the records of collection that are the user's or seeded and agree with the request's fields. */
    public void lists(String action, final String collection, final String replyKey) {
        on(action, call -> {
            JsonArray found = new JsonArray();
            for (JsonObject record : records(collection)) {
                if (matches(record, call)) found.add(record);
            }
            JsonObject reply = found.size() > 0 ? res("1", found.size() + " record(s)") : res("0", "No record found");
            reply.add(replyKey, found);
            return reply;
        });
    }

    private static boolean matches(JsonObject record, Call call) {
        if (record.has("_user") && !record.get("_user").equals(call.user.get("uid"))) return false;
        for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonPrimitive() && record.has(field.getKey())
                    && !record.get(field.getKey()).getAsString().equalsIgnoreCase(value.getAsString())) {
                return false;
            }
        }
        return true;
    }

    public synchronized List<JsonObject> records(String collection) {
        if (!store.containsKey(collection)) {
            List<JsonObject> list = new ArrayList<>();
            JsonElement seeded = seed(collection);
            if (seeded != null) {
                for (JsonElement e : seeded.getAsJsonArray()) list.add(e.getAsJsonObject());
            }
            store.put(collection, list);
        }
        return store.get(collection);
    }

    public synchronized void add(String collection, JsonObject record) {
        records(collection).add(record);
    }

    /** What the server received for an action, decrypted, oldest first (for tests). */
    public synchronized List<JsonObject> received(String action) {
        List<JsonObject> list = received.get(action.toLowerCase());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * stubs/server/data/NAME.json, or null. Date tokens in its text are resolved against today before it is
     * parsed, so that a seeded record keeps its place relative to the clock (this month's, last month's...):
     * {@code {{d:N:PATTERN}}} is the day N days from today (N may be negative), {@code {{m:N:DAY:PATTERN}}}
     * the DAYth day (at most the month's last) of the month N months from this one, each written with the
     * java.time PATTERN (English names): {@code {{m:-1:20:yyyy-MM-dd}}}, {@code {{m:0:1:M}}}, {@code {{d:-3:dd/MM/yyyy}}}.
     */
    public static JsonElement seed(String name) {
        File file = new File(System.getProperty("rise.stubData", "stubs/server/data"), name + ".json");
        try {
            return file.exists() ? JsonParser.parseString(dates(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("\\{\\{(?:d:(-?\\d+)|m:(-?\\d+):(\\d+)):([^}]+)}}");

    /** The text with its date tokens (see {@link #seed}) written out. */
    static String dates(String text) {
        LocalDate today = LocalDate.now();
        Matcher token = DATE_TOKEN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (token.find()) {
            YearMonth month = YearMonth.from(today).plusMonths(token.group(2) == null ? 0 : Long.parseLong(token.group(2)));
            LocalDate day = token.group(1) != null ? today.plusDays(Long.parseLong(token.group(1)))
                    : month.atDay(Math.min(Integer.parseInt(token.group(3)), month.lengthOfMonth()));
            token.appendReplacement(out, Matcher.quoteReplacement(day.format(DateTimeFormatter.ofPattern(token.group(4), Locale.US))));
        }
        return token.appendTail(out).toString();
    }

    public static JsonObject res(String status, String message) {
        JsonObject res = new JsonObject();
        res.addProperty("Status", status);
        res.addProperty("Msg", message);
        JsonObject reply = new JsonObject();
        reply.add("res", res);
        return reply;
    }

    /** The session a token belongs to, while it is valid. */
    synchronized JsonObject session(String token) {
        JsonObject session = token == null ? null : sessions.get(token);
        return session != null && session.get("expires").getAsLong() > System.currentTimeMillis() ? session : null;
    }

    /** A new token pair for the user. */
    synchronized JsonObject newSession(JsonObject user) {
        JsonObject session = new JsonObject();
        session.add("user", user);
        session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("tokenValidityTime", TOKEN_SECONDS);
        session.addProperty("expires", System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        sessions.put(session.get("token").getAsString(), session);
        return session;
    }

    /** The key of the request's Authentication object (the one naming the service), or null. */
    static String authKey(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject() && field(e.getValue().getAsJsonObject(), "servicename") != null) return e.getKey();
        }
        return null;
    }

    static JsonObject auth(JsonObject body) {
        String key = authKey(body);
        return key != null ? body.getAsJsonObject(key) : body;
    }

    /** A string field by name in any letter case, or null. */
    public static String field(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] reply;
        try {
            reply = answer(exchange).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String answer(HttpExchange exchange) throws Exception {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), call.query);
        String text = new String(readAll(exchange), StandardCharsets.UTF_8).trim();
        for (Map.Entry<String, Handler> route : paths.entrySet()) {
            if (call.path.startsWith(route.getKey())) {
                call.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                call.text = text;
                JsonElement reply = route.getValue().handle(call);
                // a plain file (a version file, a PDF) goes out as its text
                return reply.isJsonPrimitive() ? reply.getAsString() : reply.toString();
            }
        }
        String method = call.path.substring(call.path.lastIndexOf('/') + 1);
        boolean svc = call.path.contains(".svc/");
        Map<String, String> form = new HashMap<>(call.query);
        if (svc) {
            form.put("request", JsonParser.parseString(text).getAsJsonObject().get("data").getAsString());
        } else {
            parseForm(text, form);
        }
        // the form field, else the whole body (a JSON body), else the query's fields (a GET)
        String request = form.containsKey("request") ? form.get("request") : !text.isEmpty() ? text : GSON.toJson(call.query);
        boolean encrypted = !request.trim().startsWith("{");
        call.body = JsonParser.parseString(encrypted ? decrypt(request) : request).getAsJsonObject();
        String service = field(auth(call.body), "servicename");
        call.action = service != null ? service : method;
        synchronized (this) {
            received.computeIfAbsent(call.action.toLowerCase(), k -> new ArrayList<>()).add(call.body);
        }
        String reply = dispatch(call, exchange.getRequestHeaders().getFirst("Authorization")).toString();
        if (encrypted) reply = encrypt(reply);
        if (svc) {
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty(method + "Result", reply);
            reply = wrapped.toString();
        }
        return reply;
    }

    private JsonElement dispatch(Call call, String header) throws Exception {
        Handler handler;
        boolean tokenNeeded;
        synchronized (this) {
            handler = actions.get(call.action.toLowerCase());
            tokenNeeded = !Boolean.FALSE.equals(needsToken.get(call.action.toLowerCase()));
        }
        String token = field(auth(call.body), "token");
        JsonObject session = session(token != null ? token : header != null ? header.replace("Bearer ", "") : null);
        if (session != null) call.user = session.getAsJsonObject("user");
        if (tokenNeeded && session == null) return res("RisecheckAuth", "Your session has expired. Please sign in again.");
        if (handler == null) return res("0", "No service named " + call.action);
        return handler.handle(call);
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty() || text.startsWith("{")) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // AES/CBC/PKCS5Padding, key and IV = the first 16 bytes of the key text, Base64 (as AesCrypto)
    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] text = key().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, key, 0, Math.min(16, text.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    public static String encrypt(String value) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String value) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    /** The app's key: system property rise.key, else what the app under Robolectric computes. */
    static String key() throws Exception {
        String key = System.getProperty("rise.key");
        if (key != null) return key;
        return (String) Class.forName("com.velnetia.attendance.util.AppUtils2")
                .getMethod("getSignatureHash", android.content.Context.class).invoke(null, RuntimeEnvironment.getApplication());
    }
}
