/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the app sends it: BaseNewRequest posts the @Expose fields of a request object as a
 * JSON body (or a caller's own JSON), GETs carry IGetHttpApi.getParams() as the query, postForm sends
 * form fields. All three end up in one parameter object here; the body wins over the query.
 */
public final class Req {
    public final String method;
    /** The path from "v2/" (or "v3/") on, e.g. "v2/account/getGraphicCode"; the full path if neither occurs. */
    public final String route;
    public final String fullPath;
    public final String token;
    /** Host and port the caller reached the stand-in at (for URLs of uploaded files). */
    public final String host;
    public final String rawBody;
    /** The app's language as its HTTP layer names it ("en" / "zh"), or null. */
    public final String acceptLanguage;
    /** The body when it is a JSON array (uploads post lists); null otherwise. */
    public final JsonArray bodyArray;
    /** Query, form and JSON-object body fields merged. */
    public final JsonObject params = new JsonObject();
    /** Set by the server before the handler runs: the caller's session, or null. */
    Store.Session session;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        fullPath = ex.getRequestURI().getRawPath();
        route = routeOf(fullPath);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        acceptLanguage = ex.getRequestHeaders().getFirst("Accept-Language");
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        String body = readAll(ex.getRequestBody());
        rawBody = body;
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, String> e : query.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        JsonArray array = null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!body.isEmpty()) {
            String t = body.trim();
            boolean looksJson = t.startsWith("{") || t.startsWith("[");
            if (!looksJson && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, String> e : parseQuery(body).entrySet()) {
                    params.addProperty(e.getKey(), e.getValue());
                }
            } else {
                try {
                    JsonElement el = JsonParser.parseString(body);
                    if (el.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                            params.add(e.getKey(), e.getValue());
                        }
                    } else if (el.isJsonArray()) {
                        array = el.getAsJsonArray();
                    }
                } catch (RuntimeException notJson) {
                    // a body that is not JSON leaves only the query parameters
                }
            }
        }
        bodyArray = array;
        if (auth == null || auth.isEmpty()) {
            auth = query.containsKey("token") ? query.get("token") : query.get("Token");
        }
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            auth = auth.substring(7);
        }
        token = auth == null || auth.trim().isEmpty() ? null : auth.trim();
    }

    static String routeOf(String path) {
        String p = path.replaceAll("/{2,}", "/");
        int i = p.indexOf("/v2/");
        if (i < 0) {
            i = p.indexOf("/v3/");
        }
        String r = i >= 0 ? p.substring(i + 1) : (p.startsWith("/") ? p.substring(1) : p);
        while (r.endsWith("/")) {
            r = r.substring(0, r.length() - 1);
        }
        return r;
    }

    public Store.Session session() {
        return session;
    }

    /** First non-empty value among the given parameter names, as text; null when none is given. */
    public String str(String... names) {
        for (String n : names) {
            JsonElement el = params.get(n);
            if (el == null || el.isJsonNull()) {
                continue;
            }
            String v = el.isJsonPrimitive() ? el.getAsString() : el.toString();
            if (!v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    public int integer(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String name, boolean def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public JsonElement get(String name) {
        return params.get(name);
    }

    /** The exhibition the caller works in: the parameter, else the session's, else null. */
    public String exhibitionId() {
        String id = str("exhibitionId", "exhId");
        if (id == null && session != null) {
            id = session.exhibitionId;
        }
        return id;
    }

    /** "en" when the caller asked for English (languageType en/EN/3, else its Accept-Language), else "cn". */
    public String language() {
        String l = str("languageType", "language", "lang");
        if (l == null) {
            l = acceptLanguage == null ? "cn" : acceptLanguage;
        }
        l = l.toLowerCase();
        return l.startsWith("en") || l.equals("3") ? "en" : "cn";
    }

    /** The language of the app that sent the request ("en" / "cn"): its Accept-Language, else {@link #language()}. */
    public String appLanguage() {
        return acceptLanguage == null ? language() : acceptLanguage.toLowerCase().startsWith("en") ? "en" : "cn";
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> map = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return map;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    @Override
    public String toString() {
        return method + " " + fullPath + " " + params;
    }
}
