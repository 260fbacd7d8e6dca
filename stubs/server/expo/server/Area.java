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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the route classes of the later areas share: who the caller is, records kept per table
 * (created with owner, exhibition and time; "deleted" hides them), favourites, sorting and pages.
 */
abstract class Area {
    final ExpoServer server;
    final Store store;

    Area(ExpoServer server) {
        this(server, server.store());
    }

    Area(ExpoServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    // ------------------------------------------------------------------ the caller

    static String me(Req req) {
        return req.session.accountId;
    }

    Store.Account account(Req req) {
        return store.accounts.get(me(req));
    }

    /** The caller's registration in the exhibition (null for a caller without one). */
    Store.Membership member(Req req) {
        return store.findMembership(me(req), req.exhibitionId());
    }

    /** The caller's exhibitor (null for visitors). */
    String myExhibitor(Req req) {
        Store.Membership m = member(req);
        return m == null ? null : m.exhibitorId;
    }

    /** The exhibition-user id (registration id) of an account in the exhibition, or null. */
    String userIdOf(String accountId, String exhibitionId) {
        Store.Membership m = accountId == null ? null : store.findMembership(accountId, exhibitionId);
        return m == null ? null : m.id;
    }

    /** Name, company, post, avatar and IM account of an account (or of a registration id). */
    JsonObject person(String accountOrUserId) {
        Store.Account a = store.accounts.get(accountOrUserId);
        if (a == null && store.memberships.containsKey(accountOrUserId)) {
            a = store.accounts.get(store.memberships.get(accountOrUserId).accountId);
        }
        if (a == null) {
            return new JsonObject();
        }
        return Json.obj("userAccountId", a.id, "name", Json.str(a.profile, "name"),
                "corporateName", Json.str(a.profile, "corporateName"), "post", Json.str(a.profile, "post"),
                "headImage", Json.str(a.profile, "headImage"), "easemobAccount", a.easemobAccount,
                "mobile", a.mobile, "email", a.email);
    }

    /**
     * The exhibitor's staff (registrations bound to it) as EmployeeDetailData rows {id = registration
     * id, exhibitorId, userAccountId, name, post, mobile, email, easemobAccount, headImage, admin}.
     */
    List<JsonObject> staff(String exhibitorId) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Membership m : store.memberships.values()) {
            if (exhibitorId != null && exhibitorId.equals(m.exhibitorId)) {
                out.add(Json.merge(person(m.accountId), Json.obj("id", m.id, "exhibitorId", m.exhibitorId, "admin", m.admin,
                        "exhibitionId", m.exhibitionId)));
            }
        }
        out.sort(Comparator.comparing(o -> !Json.bool(o, "admin")));
        return out;
    }

    /** The staff row of a registration id, or null when it is no exhibitor's staff. */
    JsonObject staffMember(String id) {
        Store.Membership m = id == null ? null : store.memberships.get(id);
        return m == null || m.exhibitorId == null ? null : staff(m.exhibitorId).stream().filter(o -> is(o, "id", id)).findFirst().orElse(null);
    }

    /** IM account of the exhibitor's admin (else of its first staff member). */
    String imOf(String exhibitorId) {
        List<JsonObject> s = staff(exhibitorId);
        return s.isEmpty() ? null : Json.str(s.get(0), "easemobAccount");
    }

    // ------------------------------------------------------------------ records

    /** A new row of the table, owned by the caller, in the caller's exhibition. */
    JsonObject add(String table, Req req, Object... kv) {
        JsonObject row = Json.obj("id", store.newId(), "exhibitionId", req.exhibitionId(), "userAccountId", me(req),
                "createTime", System.currentTimeMillis(), "deleted", false);
        Json.merge(row, Json.obj(kv));
        store.table(table).add(row);
        return row;
    }

    /** The rows of the exhibition that are not deleted and pass the test. */
    List<JsonObject> rows(String table, Req req, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.inExhibition(table, req.exhibitionId())) {
            if (!Json.bool(o, "deleted") && test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The caller's rows of the table (newest first). */
    List<JsonObject> mine(String table, Req req) {
        List<JsonObject> out = rows(table, req, o -> me(req).equals(Json.str(o, "userAccountId")));
        out.sort(newestFirst());
        return out;
    }

    /** The caller's live row with that id, or null. */
    JsonObject mineById(String table, Req req, String id) {
        JsonObject o = store.find(table, id);
        return o != null && !Json.bool(o, "deleted") && me(req).equals(Json.str(o, "userAccountId")) ? o : null;
    }

    static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(Json.str(o, key));
    }

    static Comparator<JsonObject> newestFirst() {
        return (a, b) -> Long.compare(time(b, "createTime"), time(a, "createTime"));
    }

    static long time(JsonObject o, String key) {
        return parseTime(Json.str(o, key));
    }

    /** Milliseconds from a number or from "yyyy-MM-dd[ HH:mm[:ss]]"; 0 when neither. */
    static long parseTime(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException notNumber) {
            for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    return new SimpleDateFormat(f).parse(s).getTime();
                } catch (ParseException next) {
                    // try the next pattern
                }
            }
            return 0;
        }
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }

    /** Copies the named request fields that were sent onto the row. */
    static JsonObject copy(Req req, JsonObject row, String... names) {
        for (String n : names) {
            JsonElement v = req.get(n);
            if (v != null && !v.isJsonNull()) {
                row.add(n, v.deepCopy());
            }
        }
        return row;
    }

    // ------------------------------------------------------------------ favourites

    /** The account's live favourite of the subject, or null. */
    static JsonObject favourite(Store store, String accountId, String type, String subjectId) {
        for (JsonObject c : store.table("collections")) {
            if (is(c, "userAccountId", accountId) && type.equalsIgnoreCase(Json.str(c, "collectionSubjectType"))
                    && is(c, "collectionSubjectId", subjectId) && !Json.bool(c, "deleted")) {
                return c;
            }
        }
        return null;
    }

    /** Marks a view with the caller's favourite of the subject (collected, collectionId). */
    JsonObject marked(JsonObject view, Req req, String type, String subjectId) {
        JsonObject fav = favourite(store, me(req), type, subjectId);
        view.addProperty("collected", fav != null);
        view.addProperty("collectionId", fav == null ? null : Json.str(fav, "id"));
        return view;
    }

    /** Ids of the subjects of that type the caller has favourited, newest first. */
    List<String> favouriteIds(Req req, String type) {
        List<JsonObject> favs = rows("collections", req, c -> is(c, "userAccountId", me(req))
                && type.equalsIgnoreCase(Json.str(c, "collectionSubjectType")));
        favs.sort(newestFirst());
        List<String> ids = new ArrayList<>();
        favs.forEach(c -> ids.add(Json.str(c, "collectionSubjectId")));
        return ids;
    }

    // ------------------------------------------------------------------ lists

    /**
     * Orders rows by the app's sort keys: ..._INITIAL_ (name), ..._PAGE_VIEW_ / _UNIQUE_VISITOR_
     * (views), ..._VIDEO_ (with a video first); _DESC reverses. Other keys keep the order.
     */
    static void sort(List<JsonObject> rows, String key, String nameField) {
        if (key == null || key.isEmpty()) {
            return;
        }
        Comparator<JsonObject> c;
        if (key.contains("INITIAL")) {
            c = Comparator.comparing(o -> String.valueOf(Json.str(o, nameField)).toLowerCase());
        } else if (key.contains("VIEW") || key.contains("VISITOR")) {
            c = Comparator.comparingInt(o -> Json.integer(o, "pageView", 0));
        } else if (key.contains("VIDEO")) {
            c = Comparator.comparing(o -> Json.str(o, "videoUrl") != null || Json.str(o, "advertsVideo") != null);
        } else {
            return;
        }
        rows.sort(key.endsWith("DESC") ? c.reversed() : c);
    }

    /** One page (see Pages.page), its list also under the given names (pageList, records...). */
    static JsonObject page(List<JsonObject> rows, Req req, String... listNames) {
        JsonObject p = Pages.page(rows, req);
        for (String n : listNames) {
            p.add(n, p.get("list"));
        }
        return p;
    }

    /** Just the rows of the requested page. */
    static JsonElement pageRows(List<JsonObject> rows, Req req) {
        return Pages.page(rows, req).get("list");
    }

    /** True when the JSON array o[key] holds the value. */
    static boolean inSet(JsonObject o, String key, String value) {
        return Json.strings(o.get(key)).contains(value);
    }

    /** Puts the value into the JSON array o[key] (once) or takes it out; returns in. */
    static boolean setIn(JsonObject o, String key, String value, boolean in) {
        JsonArray a = Json.arr(o, key);
        a.remove(Json.p(value));
        if (in) {
            a.add(value);
        }
        o.add(key, a);
        return in;
    }

    /** Copies fields of from onto o under other names: pairs of "to", "from" field names. */
    static JsonObject alias(JsonObject o, JsonObject from, String... toFrom) {
        for (int i = 0; i + 1 < toFrom.length; i += 2) {
            o.add(toFrom[i], from == null || from.get(toFrom[i + 1]) == null ? null : from.get(toFrom[i + 1]).deepCopy());
        }
        return o;
    }

    /** A handler of one record: the finder gives it from the request (null answers "does not exist"). */
    interface RowHandler {
        Reply handle(Req req, JsonObject row) throws Exception;
    }

    static ExpoServer.Handler with(java.util.function.Function<Req, JsonObject> finder, String what, RowHandler h) {
        return req -> {
            JsonObject row = finder.apply(req);
            return row == null ? notFound(what) : h.handle(req, row);
        };
    }

    static Reply bad(String message) {
        return Reply.fail(Reply.BAD_REQUEST, message);
    }

    static Reply notFound(String what) {
        return Reply.fail(Reply.NOT_FOUND, what + " does not exist");
    }
}
