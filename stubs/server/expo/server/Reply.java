/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope the app parses into model.response.BaseResponse: {code, message, data} (plus a
 * "success" flag mirroring the code), with optional response headers (the session token travels in
 * "Authorization" on every login-type answer).
 */
public final class Reply {
    /** Business code of a successful answer. */
    public static final String OK = "200";
    /**
     * The token is missing, unknown or expired: EFCallback.CODE_LOGIN_TIMEOUT, which the app's
     * callbacks turn into onLoginTimeOut (the "logged out" dialog).
     */
    public static final String SESSION_EXPIRED = "401";
    /**
     * SMS or e-mail code wrong or expired (the login screens clear the captcha and reload it; they
     * treat "1003" the same way, and LoginPresenter makes up a "1003" when the session expired).
     */
    public static final String CODE_WRONG = "2001";
    /** Graphic captcha wrong or expired (same reaction as CODE_WRONG). */
    public static final String CAPTCHA_WRONG = "1006";
    /** The e-mail (or phone) is used by another account (complete-info screens show the message). */
    public static final String ACCOUNT_OCCUPIED = "1108";
    /** Wrong parameters or a refused action. */
    public static final String BAD_REQUEST = "400";
    /** The record asked for does not exist. */
    public static final String NOT_FOUND = "404";
    /** No handler for the path. */
    public static final String NO_ROUTE = "404";

    final int status;
    final String code;
    final String message;
    final JsonElement data;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String code, String message, JsonElement data) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    public static Reply ok(JsonElement data) {
        return new Reply(200, OK, "success", data);
    }

    public static Reply ok(Object data) {
        return new Reply(200, OK, "success", Json.tree(data));
    }

    public static Reply fail(String code, String message) {
        return new Reply(200, code, message, null);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Adds the session token as the "Authorization" header, the one place the app reads tokens from. */
    public Reply token(Store.Session s) {
        return s == null ? this : header("Authorization", s.token);
    }

    public boolean isOk() {
        return OK.equals(code);
    }

    JsonObject envelope() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("success", isOk());
        o.add("data", data);
        return o;
    }
}
