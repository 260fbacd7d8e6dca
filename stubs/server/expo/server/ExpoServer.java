/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The exhibition backend stand-in: an HTTP server on 127.0.0.1 that answers the app's API paths
 * from in-memory records seeded from seed.json (next to this file) and from what the app sent
 * before.
 *
 * <pre>
 *   ExpoServer server = ExpoServer.start(0);          // 0 = any free port
 *   System.setProperty("expo.api.base", server.baseUrl());
 *   ...
 *   server.lastSmsCode("13800000000");                // codes a real server would text or mail
 *   server.stop();
 * </pre>
 *
 * Routing is by the path from "v2/" on (e.g. "v2/account/getGraphicCode"), one handler per path;
 * other areas add theirs with {@link #route}. An unknown path gets an error envelope and a log line.
 */
public final class ExpoServer {
    /** Who may call a path: anyone (the session is attached when the token is valid), or only a logged-in session. */
    public enum Access { OPEN, AUTH }

    /** One endpoint. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    /** Relative location of the data file from the project root. */
    public static final String SEED_PATH = "stubs/server/expo/server/seed.json";

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> lastSms = new LinkedHashMap<>();
    private final Map<String, String> lastMail = new LinkedHashMap<>();
    /** Uploaded files by their path under /files/, served back to image loaders. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private final boolean quiet = Boolean.getBoolean("expo.server.quiet");

    private ExpoServer(JsonObject seed) {
        this.store = new Store(seed);
        StartRoutes.install(this);
        AccountRoutes.install(this);
        HomeRoutes.install(this);
        ExhibitRoutes.install(this);
        MeetingRoutes.install(this);
        MessageRoutes.install(this);
        MineRoutes.install(this);
        VipRoutes.install(this);
        LiveRoutes.install(this);
        SettingRoutes.install(this);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) with the seed data file. */
    public static ExpoServer start(int port) {
        return start(port, loadSeed(null));
    }

    /** Starts the stand-in with the given seed data file. */
    public static ExpoServer start(int port, Path seedFile) {
        return start(port, loadSeed(seedFile));
    }

    /** Starts the stand-in with the given seed data (a copy is kept). */
    public static ExpoServer start(int port, JsonObject seed) {
        ExpoServer s = new ExpoServer(seed.deepCopy());
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("expo-server: cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "expo-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.createContext("/files/", s::serveFile);
        s.http.start();
        s.log("started on " + s.baseUrl());
        return s;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            log("stopped");
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for the app's "expo.api.base" property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** Adds (or replaces) the handler of an API path, given from "v2/" on or as the full API URL. */
    public ExpoServer route(String path, Access access, Handler handler) {
        String p = path.contains("://") ? path.substring(path.indexOf('/', path.indexOf("://") + 3)) : path;
        routes.put(Req.routeOf(p.startsWith("/") ? p : "/" + p), new Route(access, handler));
        return this;
    }

    public boolean handles(String path) {
        return routes.containsKey(Req.routeOf(path.startsWith("/") ? path : "/" + path));
    }

    /** The paths handled, from "v2/" on. */
    public List<String> routes() {
        return new ArrayList<>(routes.keySet());
    }

    /** Paths the app called that no handler answers (so later work can add them). */
    public List<String> unknownPaths() {
        synchronized (unknownPaths) {
            return new ArrayList<>(unknownPaths);
        }
    }

    /** The last SMS code "sent" to the phone (any formatting; digits are compared), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return lastSms.get(Store.digits(phone));
        }
    }

    /** The last e-mail code "sent" to the address, or null. */
    public String lastEmailCode(String email) {
        synchronized (store) {
            return lastMail.get(Store.lower(email));
        }
    }

    /** The text of the last graphic captcha issued. */
    public String lastCaptcha() {
        return store.lastCaptcha;
    }

    /** The text of the captcha issued to the given captcha session token, or null. */
    public String captchaFor(String token) {
        synchronized (store) {
            Store.Code c = store.captchas.get(token);
            return c == null ? null : c.value;
        }
    }

    /** Ends a session as if it had timed out; its next use gets the session-expired answer. */
    public void expireToken(String token) {
        synchronized (store) {
            Store.Session s = store.sessions.get(token);
            if (s != null) {
                s.expired = true;
            }
        }
    }

    // ------------------------------------------------------------------ used by the route classes

    /** Answers the request with another path's handler (e.g. the user info after a profile change). */
    Reply forward(String path, Req req) throws Exception {
        return routes.get(path).handler.handle(req);
    }

    /** "Sends" an SMS: keeps the code for the phone and prints it to the log. */
    String sendSms(String countryCode, String mobile, String purpose) {
        String code = store.newNumericCode(6);
        String key = Store.digits(mobile);
        store.codes.put(key, new Store.Code(code));
        lastSms.put(key, code);
        log("SMS code for " + (countryCode != null && !"86".equals(countryCode) ? "+" + countryCode + " " : "")
                + key + ": " + code + (purpose != null ? " (" + purpose + ")" : ""));
        return code;
    }

    /** "Sends" an e-mail code: keeps it for the address and prints it to the log. */
    String sendMail(String email, String purpose) {
        String code = store.newNumericCode(6);
        String key = Store.lower(email);
        store.codes.put(key, new Store.Code(code));
        lastMail.put(key, code);
        log("E-mail code for " + key + ": " + code + (purpose != null ? " (" + purpose + ")" : ""));
        return code;
    }

    void log(String line) {
        if (!quiet || line.contains("code") || line.contains("captcha") || line.startsWith("unknown")) {
            System.out.println("[expo-server] " + line);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String route = "?";
        try {
            Req req = new Req(ex);
            route = req.route;
            Route r = routes.get(req.route);
            if (r == null) {
                unknownPaths.add(req.fullPath);
                log("unknown path " + req.method + " " + req.fullPath + " " + req.params);
                reply = Reply.fail(Reply.NO_ROUTE, "The backend stand-in has no handler for " + req.fullPath);
            } else {
                synchronized (store) {
                    req.session = store.session(req.token);
                    if (r.access == Access.AUTH && (req.session == null || !req.session.loggedIn())) {
                        reply = Reply.fail(Reply.SESSION_EXPIRED, "Login has expired, please log in again");
                    } else {
                        reply = r.handler.handle(req);
                    }
                }
            }
            if (!quiet) {
                log(req.method + " " + req.route + " -> " + reply.code);
            }
        } catch (Exception e) {
            log("error in " + route + ": " + e);
            e.printStackTrace(System.out);
            reply = Reply.fail("500", "Server error: " + e.getMessage());
        }
        byte[] body = Json.GSON.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /files/...: an uploaded file, as stored. */
    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] data;
        synchronized (store) {
            data = files.get(path);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ------------------------------------------------------------------ seed

    /**
     * Reads the seed: the given file, else the file named by the "expo.server.seed" property, else
     * stubs/server/expo/server/seed.json under the working directory or one of its parents, else the
     * class-path resource expo/server/seed.json, else the file next to the compiled classes' project.
     */
    static JsonObject loadSeed(Path file) {
        List<Path> tried = new ArrayList<>();
        if (file != null) {
            tried.add(file);
        }
        String prop = System.getProperty("expo.server.seed");
        if (prop != null) {
            tried.add(Paths.get(prop));
        }
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
            tried.add(dir.resolve(SEED_PATH));
            tried.add(dir.resolve("main").resolve(SEED_PATH));
        }
        try {
            Path code = Paths.get(ExpoServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = code; p != null; p = p.getParent()) {
                tried.add(p.resolve(SEED_PATH));
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source: only the other places are tried
        }
        for (Path p : tried) {
            if (Files.isRegularFile(p)) {
                try {
                    return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("expo-server: cannot read " + p, e);
                }
            }
        }
        try (InputStream in = ExpoServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                JsonElement el = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return el.getAsJsonObject();
            }
        } catch (IOException ignored) {
            // fall through to the error below
        }
        throw new IllegalStateException("expo-server: seed data not found; tried " + tried);
    }

    /** Runs the stand-in on its own: {@code java -cp ... expo.server.ExpoServer [port]} (default 8090). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ExpoServer s = start(port);
        System.out.println("[expo-server] run the app with -Dexpo.api.base=" + s.baseUrl());
        Thread.currentThread().join();
    }
}
