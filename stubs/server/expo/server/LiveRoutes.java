/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * Live streaming (jobs I): live lists (all / meeting lives / wanted / watched; type, keyword, date,
 * sponsor filters), live types, the detail with its access gate (scope 2 = the sponsor's contacts,
 * 4 = password), likes, "want to watch" toggle, watch log, the room's products, the anchor's
 * can-start check and the IM user signature. liveState (as AppConfigHelper.openLiveDetail reads it): 1 not started, 2 live, 3 ended.
 */
final class LiveRoutes extends Area {
    private LiveRoutes(ExpoServer s) {
        super(s);
    }

    static void install(ExpoServer s) {
        LiveRoutes r = new LiveRoutes(s);
        s.route("v2/live/queryList", AUTH, r::lives);
        s.route("v2/live/jdQueryList", AUTH, r::lives);
        s.route("v2/activityType/queryList", AUTH, req -> Reply.ok(Json.array(r.rows("liveTypes", req,
                t -> req.integer("type", 0) == 0 || is(t, "type", req.str("type"))))));
        s.route("v2/live/queryDetail", AUTH, with(r::live, "The live", r::detail));
        s.route("v2/live/validLivePassword", AUTH, with(r::live, "The live", (req, l) -> Reply.ok(is(l, "password", req.str("password")))));
        s.route("v2/live/thumbUp", AUTH, with(r::live, "The live", (req, l) -> {
            l.addProperty("liveLikeCount", Json.integer(l, "liveLikeCount", 0) + Math.max(1, req.integer("count", 1)));
            return Reply.ok(Json.integer(l, "liveLikeCount", 0));
        }));
        // "want to watch": wantType 1 / 0 sets it, empty toggles; answers the new state
        s.route("v2/live/wantLive", AUTH, with(r::live, "The live", (req, l) -> Reply.ok(setIn(l, "wantedBy", me(req),
                req.str("wantType") == null ? !inSet(l, "wantedBy", me(req)) : req.bool("wantType", true)))));
        // a viewer counts once in the watched list and every visit in liveWatchCount
        s.route("v2/live/watchLog", AUTH, with(r::live, "The live", (req, l) -> {
            setIn(l, "watchedBy", me(req), true);
            l.addProperty("liveWatchCount", Json.integer(l, "liveWatchCount", 0) + 1);
            return Reply.ok(null);
        }));
        s.route("v2/liveProduct/getProductList", AUTH, with(r::live, "The live", (req, l) -> Reply.ok(r.sponsorExhibits(l, req))));
        s.route("v2/live/getLiveState", AUTH, r::canStart);
        s.route("v2/live/homePageLive", AUTH, r::homeLive);
        s.route("v2/live/getUserSig", AUTH, req -> Reply.ok(Base64.getEncoder().encodeToString(
                Store.hash("SHA-256", "sig:" + r.account(req).easemobAccount + ":" + req.exhibitionId()).getBytes(StandardCharsets.UTF_8))));
    }

    private JsonObject live(Req req) {
        JsonObject l = store.find("lives", req.str("liveId", "id"));
        return l == null || Json.bool(l, "deleted") ? null : l;
    }

    /** RecordsBean / LiveDetailResponse of a live for the caller (wantLive 1 when wanted, judgeContact). */
    private JsonObject view(JsonObject l, Req req) {
        JsonObject o = l.deepCopy();
        o.remove("password");
        o.remove("wantedBy");
        o.remove("watchedBy");
        if (!is(l, "liveSponsorId", myExhibitor(req)) || Json.integer(l, "liveState", 0) == 3) {
            o.remove("pushUrl"); // the push address is the sponsor's, while the live has not ended
        }
        o.addProperty("wantLive", inSet(l, "wantedBy", me(req)) ? 1 : 0);
        o.addProperty("liveWantCount", Json.strings(l.get("wantedBy")).size());
        String sponsor = Json.str(l, "liveSponsorId");
        o.addProperty("judgeContact", Json.integer(l, "scope", 1) != 2 || store.find("exhibitors", sponsor) == null
                || !rows("customers", req, c -> is(c, "exhibitorId", sponsor) && is(c, "visitorAccountId", me(req))).isEmpty()
                || is(l, "liveSponsorId", myExhibitor(req)));
        return o;
    }

    /**
     * LiveQueryListResponse {records, total}: listType 1 all, 2 meeting lives (with an activity),
     * 3 wanted, 4 watched; activityType, keyWord, liveParty, sponsorRecommendation, liveStartTime
     * (that day) filter; newest start first with orderDesc 1, else soonest first.
     */
    private Reply lives(Req req) {
        int listType = req.integer("listType", 1);
        List<String> types = Json.strings(req.get("activityType"));
        String keyword = req.str("keyWord", "keyword");
        String date = req.str("liveStartTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows("lives", req, l -> (listType != 2 || Json.integer(l, "activityId", 0) != 0)
                && (listType != 3 || inSet(l, "wantedBy", me(req))) && (listType != 4 || inSet(l, "watchedBy", me(req)))
                && (types.isEmpty() || types.contains(Json.str(l, "activityType")))
                && Json.matches(l, keyword, "liveName", "liveSponsorName", "anchorName")
                && (date == null || day(time(l, "liveStartDate")).equals(day(parseTime(date))))
                && (req.str("liveParty") == null || req.integer("liveParty", 0) == 0 || is(l, "liveParty", req.str("liveParty")))
                && (req.integer("sponsorRecommendation", 0) == 0 || Json.integer(l, "sponsorRecommendation", 0) == 1))) {
            out.add(view(l, req));
        }
        out.sort((a, b) -> Long.compare(time(a, "liveStartDate"), time(b, "liveStartDate")) * (req.integer("orderDesc", 0) == 1 ? -1 : 1));
        return Reply.ok(page(out, req, "records"));
    }

    /** LiveDetailResponse with the sponsor's exhibits (productList) and those who want to watch. */
    private Reply detail(Req req, JsonObject l) {
        JsonObject o = view(l, req);
        o.add("productList", sponsorExhibits(l, req));
        JsonArray want = new JsonArray();
        Json.strings(l.get("wantedBy")).forEach(a -> want.add(person(a)));
        o.add("wantSeeList", want);
        return Reply.ok(o);
    }

    private JsonArray sponsorExhibits(JsonObject l, Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows("exhibits", req, p -> is(p, "exhibitorId", Json.str(l, "liveSponsorId")) && "APPROVE".equals(Json.str(p, "verifyState")))) {
            out.add(ExhibitRoutes.exhibitView(store, p, req));
        }
        return out;
    }

    /**
     * model.response.HomeLiveStateResponse for the home live button: the caller's exhibitor's live
     * that has not ended, liveState 1 while it runs, 2 before it starts; 0 (no button) otherwise.
     */
    private Reply homeLive(Req req) {
        String exhibitorId = myExhibitor(req);
        JsonObject upcoming = null;
        for (JsonObject l : rows("lives", req, l -> exhibitorId != null && is(l, "liveSponsorId", exhibitorId))) {
            if (Json.integer(l, "liveState", 0) == 2) {
                return Reply.ok(Json.obj("liveState", 1, "liveId", Json.integer(l, "id", 0)));
            }
            upcoming = upcoming == null && Json.integer(l, "liveState", 0) == 1 ? l : upcoming;
        }
        return Reply.ok(Json.obj("liveState", upcoming == null ? 0 : 2, "liveId", upcoming == null ? 0 : Json.integer(upcoming, "id", 0)));
    }

    /** GetCanLiveStateResponse: the caller's exhibitor sponsors the live and it has not ended. */
    private Reply canStart(Req req) {
        JsonObject l = live(req);
        boolean can = l != null && is(l, "liveSponsorId", myExhibitor(req)) && Json.integer(l, "liveState", 0) != 3;
        if (can) {
            l.addProperty("liveState", 2);
        }
        return Reply.ok(Json.obj("canLiveState", can));
    }
}
