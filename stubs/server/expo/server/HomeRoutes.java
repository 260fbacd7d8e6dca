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

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static expo.server.ExpoServer.Access.AUTH;
import static expo.server.ExpoServer.Access.OPEN;

/**
 * The home page: its configuration (banners, function buttons, pop-ups, interviews, latest news),
 * the current exhibition, news, recommended exhibits (paged, keyword and label filters, with the
 * caller's favourites), the notice bar and unread count, the live button, the favourite toggle, the
 * pavilion map, the activity agenda, the exhibitors' home list, hot search words and pop-ups.
 */
final class HomeRoutes {
    private final Store store;
    /** Ids of the pop-ups each account has been shown. */
    private final java.util.Map<String, java.util.Set<String>> popUpsShown = new java.util.HashMap<>();

    private HomeRoutes(ExpoServer server) {
        this.store = server.store();
    }

    static void install(ExpoServer s) {
        HomeRoutes h = new HomeRoutes(s);
        s.route("v2/configurationItem/visitor/jdHome", AUTH, h::homeConfig);
        s.route("v2/exhibition/getExhibition", OPEN, h::exhibition);
        s.route("v2/article/getArticleList", OPEN, h::news);
        s.route("v2/productRecommend/visitor/recommendProductList", AUTH, h::recommendedExhibits);
        s.route("v2/notice/listTypeByFirst", AUTH, h::indexNotice);
        s.route("v2/configurationItem/visitor/getUnreadNoticeNum", AUTH, h::unreadNotices);
        s.route("v2/collection/changeCollectionState", AUTH, h::changeCollection);
        s.route("v2/collection/addCollection", AUTH, h::changeCollection);
        s.route("v2/collection/update", AUTH, h::changeCollection);
        s.route("v2/navigatePlan/getList", AUTH, h::pavilions);
        // the home agenda: every activity of the exhibition by day, as the agenda screen lists them
        s.route("v2/activity/queryList", AUTH, req -> s.forward("v2/activity/queryListByType", req));
        s.route("v2/actor/homeList", AUTH, req -> s.forward("v2/actor/getActorInfoList", req));
        s.route("v2/searchTrend/getSearchTrendInfo", AUTH, h::hotKeywords);
        s.route("v2/personJoin/getPopupsCode", AUTH, h::popUps);
    }

    /**
     * model.response.HomeConfigData: the seed's homeConfig (an exhibition's own one wins), with
     * menus (of the caller's role, named in the caller's language) and banners in sequence order and
     * the latest news of the exhibition.
     */
    private Reply homeConfig(Req req) {
        String exId = req.exhibitionId();
        JsonObject ex = store.exhibition(exId);
        JsonObject own = Json.child(ex, "homeConfig");
        JsonObject c = own != null ? own.deepCopy() : store.single("homeConfig").deepCopy();
        JsonObject menus = Json.child(c, "exhibitionMenuMap");
        if (menus != null) {
            // an entry with a subjectType is for that role only (visitors find exhibitors and
            // exhibits, exhibitors find visitors); a caller without a role gets the visitor's menu
            String role = AccountRoutes.EXHIBITOR.equals(req.session.subjectType) ? AccountRoutes.EXHIBITOR : AccountRoutes.VISITOR;
            for (String key : menus.keySet()) {
                Json.arr(menus, key).asList().removeIf(e -> Json.str(e.getAsJsonObject(), "subjectType") != null
                        && !role.equals(Json.str(e.getAsJsonObject(), "subjectType")));
                menus.add(key, sortedBySequence(Json.arr(menus, key)));
                for (JsonElement e : Json.arr(menus, key)) {
                    JsonObject m = e.getAsJsonObject();
                    if ("en".equals(req.language()) && Json.str(m, "enSnName") != null) {
                        m.addProperty("snName", Json.str(m, "enSnName"));
                        m.addProperty("title", Json.str(m, "enSnName"));
                    }
                }
            }
        }
        JsonObject banners = Json.child(c, "bannerMap");
        if (banners != null) {
            for (String key : banners.keySet()) {
                banners.add(key, sortedBySequence(Json.arr(banners, key)));
            }
        }
        JsonArray news = new JsonArray();
        List<JsonObject> rows = newsRows(req);
        for (int i = 0; i < rows.size() && i < 5; i++) {
            news.add(rows.get(i));
        }
        c.add("news", news);
        return Reply.ok(c);
    }

    private static JsonArray sortedBySequence(JsonArray items) {
        List<JsonObject> rows = new ArrayList<>();
        items.forEach(e -> rows.add(e.getAsJsonObject()));
        rows.sort(Comparator.comparingInt(o -> Json.integer(o, "sequence", 0)));
        return Json.array(rows);
    }

    /** model.response.GetExhibitionBean: the caller's (or the given) exhibition. */
    private Reply exhibition(Req req) {
        JsonObject ex = store.exhibition(req.exhibitionId());
        if (ex == null) {
            return Reply.fail(Reply.NOT_FOUND, "No such exhibition");
        }
        JsonObject o = ex.deepCopy();
        o.remove("appConfig");
        o.remove("homeConfig");
        o.remove("theme");
        if ("en".equals(req.language()) && Json.str(ex, "enName") != null) {
            o.addProperty("name", Json.str(ex, "enName"));
        }
        return Reply.ok(o);
    }

    /** The exhibition's news (newest first), keyword-filtered, in the caller's language. */
    private List<JsonObject> newsRows(Req req) {
        String keyword = req.str("keyword", "title", "searchKeywords");
        boolean en = "en".equals(req.language());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.inExhibition("news", req.exhibitionId())) {
            if (!Json.matches(n, keyword, "title", "enTitle", "summary")) {
                continue;
            }
            JsonObject o = n.deepCopy();
            if (en && Json.str(n, "enTitle") != null) {
                o.addProperty("title", Json.str(n, "enTitle"));
            }
            rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(time(b, "publishTime"), time(a, "publishTime")));
        return rows;
    }

    /** NewsListRequest: a list of model.response.NewsData (a page of it when pageNum is sent). */
    private Reply news(Req req) {
        List<JsonObject> rows = newsRows(req);
        if (req.str("pageNum", "page") != null) {
            return Reply.ok(Pages.page(rows, req).get("list"));
        }
        return Reply.ok(Json.array(rows));
    }

    /**
     * A page of model.response.HomeRecommendExhibit: the exhibition's approved exhibits, recommended
     * ones first, filtered by keyword, exhibitor and labels, marked with the caller's favourites.
     */
    private Reply recommendedExhibits(Req req) {
        String keyword = req.str("searchKeywords", "filterCondition", "keyword", "keywords", "productName", "name");
        String exhibitorId = req.str("exhibitorId", "actorId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.inExhibition("exhibits", req.exhibitionId())) {
            if (Json.bool(p, "deleted") || !"APPROVE".equals(verifyState(p))) {
                continue;
            }
            if (exhibitorId != null && !exhibitorId.equals(Json.str(p, "exhibitorId"))) {
                continue;
            }
            JsonObject exhibitor = store.find("exhibitors", Json.str(p, "exhibitorId"));
            if (keyword != null && !Json.matches(p, keyword, "productName", "enProductName", "description")
                    && !Json.matches(exhibitor, keyword, "name", "enName")) {
                continue;
            }
            if (!Pages.labelsMatch(p, req)) {
                continue;
            }
            rows.add(exhibitView(p, exhibitor, req));
        }
        rows.sort((a, b) -> Boolean.compare(Json.bool(b, "recommend"), Json.bool(a, "recommend")));
        Area.sort(rows, req.str("sort"), "productName");
        return Reply.ok(Pages.page(rows, req));
    }

    private static String verifyState(JsonObject p) {
        String v = Json.str(p, "verifyState");
        return v == null ? "APPROVE" : v;
    }

    private JsonObject exhibitView(JsonObject p, JsonObject exhibitor, Req req) {
        return ExhibitRoutes.exhibitView(store, p, req);
    }

    /** The caller's live (not deleted) favourite of the subject, or null. */
    JsonObject collection(String accountId, String type, String subjectId) {
        return Area.favourite(store, accountId, type, subjectId);
    }

    /**
     * Add/CancleCollectionRequest {id, collectionSubjectType, collectionSubjectId, deleted}: deleted
     * true removes the favourite (by id or subject), otherwise adds it; answers {id} (CollectionResponse).
     */
    private Reply changeCollection(Req req) {
        String accountId = req.session.accountId;
        String type = req.str("collectionSubjectType", "subjectType");
        String subjectId = req.str("collectionSubjectId", "subjectId");
        boolean delete = req.bool("deleted", req.route.endsWith("collection/update"));
        JsonObject existing = null;
        String id = req.str("id", "collectionId");
        if (id != null) {
            JsonObject c = store.find("collections", id);
            if (c != null && accountId.equals(Json.str(c, "userAccountId")) && !Json.bool(c, "deleted")) {
                existing = c;
            }
        }
        if (existing == null && type != null && subjectId != null) {
            existing = collection(accountId, type, subjectId);
        }
        if (delete) {
            if (existing != null) {
                existing.addProperty("deleted", true);
            }
            return Reply.ok(Json.obj("id", existing == null ? id : Json.str(existing, "id"), "collected", false));
        }
        if (type == null || subjectId == null) {
            return Reply.fail(Reply.BAD_REQUEST, "collectionSubjectType and collectionSubjectId are required");
        }
        if (existing == null) {
            existing = Json.obj("id", store.newId(), "userAccountId", accountId, "exhibitionId", req.exhibitionId(),
                    "collectionSubjectType", type.toUpperCase(), "collectionSubjectId", subjectId,
                    "deleted", false, "createTime", System.currentTimeMillis());
            store.table("collections").add(existing);
        }
        return Reply.ok(Json.obj("id", Json.str(existing, "id"), "collected", true));
    }

    /** PavilionMapRequest: the exhibition's halls as PavilionBean rows in map order (id = the halls' exhibitors' pavilionCode). */
    private Reply pavilions(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        store.inExhibition("pavilions", req.exhibitionId()).forEach(p -> rows.add(p.deepCopy()));
        return Reply.ok(sortedBySequence(Json.array(rows)));
    }

    /** Hot search words of the exhibition, most searched first: {keyword (in the caller's language), searchCount}. */
    private Reply hotKeywords(Req req) {
        boolean en = "en".equals(req.language());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : store.inExhibition("hotKeywords", req.exhibitionId())) {
            String word = en && Json.str(k, "enKeyword") != null ? Json.str(k, "enKeyword") : Json.str(k, "keyword");
            rows.add(Json.obj("keyword", word, "searchCount", Json.integer(k, "searchCount", 0)));
        }
        rows.sort((a, b) -> Integer.compare(Json.integer(b, "searchCount", 0), Json.integer(a, "searchCount", 0)));
        return Reply.ok(Json.array(rows));
    }

    /** The home pop-ups (homeConfig.popUpList) the caller has not been shown yet; each shows once per account. */
    private Reply popUps(Req req) {
        JsonObject ex = store.exhibition(req.exhibitionId());
        JsonObject c = Json.child(ex, "homeConfig") != null ? Json.child(ex, "homeConfig") : store.single("homeConfig");
        String me = req.session.accountId;
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arr(c, "popUpList")) {
            JsonObject p = e.getAsJsonObject();
            if (popUpsShown.computeIfAbsent(me, k -> new java.util.HashSet<>()).add(Json.str(p, "id"))) {
                out.add(p.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    /** model.response.IndexNoticeResponse: the newest home notice of the exhibition, or null. */
    private Reply indexNotice(Req req) {
        JsonObject newest = null;
        for (JsonObject n : store.inExhibition("notices", req.exhibitionId())) {
            if (!"SYSTEM".equalsIgnoreCase(Json.str(n, "noticeType"))) {
                continue;
            }
            if (newest == null || time(n, "createTime") > time(newest, "createTime")) {
                newest = n;
            }
        }
        return Reply.ok(newest == null ? null : newest.deepCopy());
    }

    /** Number of the exhibition's notices to the caller (or to everyone) the caller has not read. */
    private Reply unreadNotices(Req req) {
        String accountId = req.session.accountId;
        int unread = 0;
        for (JsonObject n : store.inExhibition("notices", req.exhibitionId())) {
            String to = Json.str(n, "userAccountId");
            if ((to == null || to.equals(accountId)) && !Json.strings(n.get("readBy")).contains(accountId)) {
                unread++;
            }
        }
        return Reply.ok(unread);
    }

    private static long time(JsonObject o, String key) {
        String s = Json.str(o, key);
        if (s == null) {
            return 0;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
