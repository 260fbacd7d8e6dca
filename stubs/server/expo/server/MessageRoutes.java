/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * Messages (jobs F): the IM contact record, notices (categories, lists, detail marking read,
 * delete), the to-do reminders built from accepted invitations, and the business circle (feed,
 * publish with a daily limit and audit, like toggle, comments, delete, own and someone's posts,
 * message types, target exhibitors).
 */
final class MessageRoutes extends Area {
    /** Posts one account may publish a day. */
    static final int DAILY_POSTS = 5;

    private MessageRoutes(ExpoServer s) {
        super(s);
    }

    static void install(ExpoServer s) {
        MessageRoutes r = new MessageRoutes(s);
        s.route("v2/imRecord/list", AUTH, req -> Reply.ok(page(r.mine("imRecords", req), req)));
        s.route("v2/imRecord/addImRecord", AUTH, r::addImRecord);
        s.route("v2/notice/listType", AUTH, r::noticeTypes);
        s.route("v2/notice/list", AUTH, req -> Reply.ok(page(r.notices(req, req.str("noticeType")), req, "pageList")));
        s.route("v2/notice/getNotice", AUTH, with(r::visibleNotice, "The notice", r::noticeDetail));
        s.route("v2/notice/deleteNotice", AUTH, with(r::visibleNotice, "The notice", (req, n) -> {
            setIn(n, "deletedBy", me(req), true);
            return Reply.ok(null);
        }));
        s.route("v2/notice/toDoList", AUTH, req -> Reply.ok(Json.array(r.todos(req).values())));
        s.route("v2/notice/toDoInfo", AUTH, req -> Reply.ok(r.todos(req).get(req.str("inviteTime"))));
        String c = "v2/commercialDistrict/";
        s.route(c + "commercialDistrictList", AUTH, req -> Reply.ok(page(r.posts(req, p -> "ONLINE".equals(Json.str(p, "verifyState"))), req)));
        s.route(c + "getMyCommercialDistrictList", AUTH, req -> Reply.ok(pageRows(r.posts(req, p -> is(p, "userAccountId", me(req))), req)));
        s.route(c + "actorTagCommercialDistrictList", AUTH, req -> Reply.ok(pageRows(r.posts(req, p -> "ONLINE".equals(Json.str(p, "verifyState"))
                && (is(p, "exhibitorId", req.str("actorId")) || is(p, "userAccountId", req.str("actorId")))), req)));
        s.route(c + "selectMyCommercialDistrictDetails", AUTH, with(r::post, "The post", r::postDetail));
        s.route(c + "saveCommercialDistrict", AUTH, r::publish);
        s.route(c + "addCommercialDistrict", AUTH, r::publish);
        s.route(c + "judgeSend", AUTH, req -> Reply.ok(r.postsToday(req) < DAILY_POSTS));
        s.route(c + "deleteCommercialDistrict", AUTH, r::deletePost);
        s.route("v2/commercialDistrictLike/addCommercialDistrictLike", AUTH, with(r::post, "The post", r::like));
        s.route("v2/commercialDistrictComment/addCommercialDistrictComment", AUTH, with(r::post, "The post", r::comment));
        s.route("v2/messageType/getMessageTypes", AUTH, req -> {
            JsonArray types = new JsonArray();
            r.store.table("messageTypes").forEach(t -> types.add(Json.obj("id", Json.str(t, "id"),
                    "name", Json.str(t, "en".equals(req.language()) ? "enName" : "name"))));
            return Reply.ok(types);
        });
        s.route("v2/tagActor/selectActorList", AUTH, r::actors);
        s.route("v2/tagActor/getActorInfoList", AUTH, r::actors);
        s.route("v2/appConfig/getAliyunSecurityToken", AUTH, req -> bad("Video upload storage is not available on this server"));
    }

    /** Adds a notice for one account (INVITE, SCHEDULE, SPONSOR, SYSTEM...). */
    static void notice(Store store, Req req, String toAccountId, String type, String title, String content, String businessId) {
        store.table("notices").add(Json.obj("id", store.newId(), "exhibitionId", req.exhibitionId(), "userAccountId", toAccountId,
                "noticeType", type, "title", title, "content", content, "businessId", businessId, "verifyState", "PENDING",
                "inviteTime", day(System.currentTimeMillis()), "createTime", System.currentTimeMillis(), "readBy", new JsonArray()));
    }

    // ------------------------------------------------------------------ IM record

    /** Keeps one record per chat partner (easemobAccount), refreshed with the last message time. */
    private Reply addImRecord(Req req) {
        String partner = req.str("easemobAccount", "fromImUser");
        if (partner == null) {
            return bad("easemobAccount is required");
        }
        List<JsonObject> old = rows("imRecords", req, o -> is(o, "userAccountId", me(req)) && is(o, "easemobAccount", partner));
        JsonObject row = old.isEmpty() ? add("imRecords", req, "easemobAccount", partner) : old.get(0);
        copy(req, row, "fromImUser", "name", "avatar", "position");
        row.addProperty("lastMsgTime", req.str("lastMsgTime") != null ? parseTime(req.str("lastMsgTime")) : System.currentTimeMillis());
        row.addProperty("createTime", System.currentTimeMillis());
        return Reply.ok(row);
    }

    // ------------------------------------------------------------------ notices

    /** NoticeListData rows the caller receives (newest first), of one type when given; read marks per caller. */
    private List<JsonObject> notices(Req req, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows("notices", req, n -> (Json.str(n, "userAccountId") == null || is(n, "userAccountId", me(req)))
                && (type == null || type.equalsIgnoreCase(Json.str(n, "noticeType"))) && !inSet(n, "deletedBy", me(req)))) {
            JsonObject o = noticeView(n, req);
            o.addProperty("read", inSet(n, "readBy", me(req)));
            out.add(o);
        }
        out.sort(newestFirst());
        return out;
    }

    /** One NoticeListData per category: its newest notice, read only when all of it is read, with the unread count. */
    private Reply noticeTypes(Req req) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject n : notices(req, null)) {
            JsonObject t = types.computeIfAbsent(Json.str(n, "noticeType"), k -> Json.merge(n.deepCopy(), Json.obj("unreadNum", 0)));
            if (!Json.bool(n, "read")) {
                t.addProperty("read", false);
                t.addProperty("unreadNum", Json.integer(t, "unreadNum", 0) + 1);
            }
        }
        return Reply.ok(Json.array(types.values()));
    }

    private JsonObject visibleNotice(Req req) {
        for (JsonObject n : notices(req, null)) {
            if (is(n, "id", req.str("id"))) {
                return store.find("notices", req.str("id"));
            }
        }
        return null;
    }

    /** The notice with createTime in epoch milliseconds and its content in the caller's language. */
    private static JsonObject noticeView(JsonObject n, Req req) {
        JsonObject o = n.deepCopy();
        o.addProperty("createTime", time(n, "createTime"));
        if ("en".equals(req.language()) && Json.str(n, "enContent") != null) {
            o.addProperty("content", Json.str(n, "enContent"));
        }
        return o;
    }

    /** NoticeDetailResponse; reading marks the notice read for the caller. */
    private Reply noticeDetail(Req req, JsonObject n) {
        setIn(n, "readBy", me(req), true);
        return Reply.ok(noticeView(n, req));
    }

    /** NoticeTodoDetailResponse per day (inviteTime): the caller's accepted invitations of that day. */
    private Map<String, JsonObject> todos(Req req) {
        String exhibitorId = myExhibitor(req);
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject i : rows("invites", req, i -> "APPROVE".equals(Json.str(i, "verifyState"))
                && (is(i, "visitorAccountId", me(req)) || is(i, "exhibitorId", exhibitorId)))) {
            String d = Json.str(i, "inviteTime");
            JsonObject e = store.find("exhibitors", Json.str(i, "exhibitorId"));
            String text = Json.str(person(Json.str(i, "visitorAccountId")), "name") + " - " + Json.str(e, "name")
                    + " (" + Json.str(e, "exhibitionBoothNumber") + ")" + (Json.str(i, "receptionist") == null ? "" : ", " + Json.str(i, "receptionist"));
            days.computeIfAbsent(d, k -> Json.obj("inviteTime", d, "subjectName", Json.str(e, "name"), "list", new JsonArray()))
                    .getAsJsonArray("list").add(Json.obj("content", text, "id", Json.str(i, "id")));
        }
        return days;
    }

    // ------------------------------------------------------------------ business circle

    /** ExhibitorCircleData / BusinessCircleData views of the posts passing the test, newest first. */
    private List<JsonObject> posts(Req req, java.util.function.Predicate<JsonObject> test) {
        String keyword = req.str("keyword", "searchKeywords", "content");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows("circles", req, p -> test.test(p) && Json.matches(p, keyword, "content", "commercialName")
                && (req.str("messageTypeId") == null || is(p, "messageTypeId", req.str("messageTypeId"))) && Pages.labelsMatch(p, req))) {
            out.add(postView(p, req));
        }
        out.sort(newestFirst());
        return out;
    }

    private JsonObject postView(JsonObject p, Req req) {
        JsonObject o = p.deepCopy();
        String id = Json.str(p, "id");
        o.addProperty("commercialDistrictId", id);
        o.addProperty("AMECreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(time(p, "createTime")));
        o.addProperty("liked", inSet(p, "likedBy", me(req)));
        o.addProperty("likeTotal", Json.arr(p, "likedBy").size());
        // the feed shows this as the poster's role label
        boolean en = "en".equals(req.language());
        o.addProperty("businessType", "VISITOR".equals(Json.str(p, "businessType")) ? (en ? "Visitor" : "观众") : (en ? "Exhibitor" : "展商"));
        o.add("data", Json.array(rows("circleComments", req, c -> is(c, "commercialDistrictId", id))));
        o.remove("likedBy");
        return o;
    }

    private JsonObject post(Req req) {
        JsonObject p = store.find("circles", req.str("commercialDistrictId", "id"));
        return p == null || Json.bool(p, "deleted") ? null : p;
    }

    private int postsToday(Req req) {
        String today = day(System.currentTimeMillis());
        return rows("circles", req, p -> is(p, "userAccountId", me(req)) && today.equals(day(time(p, "createTime")))).size();
    }

    /**
     * Publishes a post (PublishDemandRequest: content, messageTypeId, attr = target exhibitors,
     * imageUrls, videoUrl, thumbUrl, mediaType, questionList); audited first when the exhibition's
     * configSwitch.commercialDistrictAudit is on. An id edits the caller's own post.
     */
    private Reply publish(Req req) {
        String content = req.str("content");
        if (content == null && req.str("imageUrls", "videoUrl") == null) {
            return bad("Write something or add pictures or a video");
        }
        JsonObject p = req.str("id") == null ? null : mineById("circles", req, req.str("id"));
        if (p == null) {
            if (postsToday(req) >= DAILY_POSTS) {
                return bad("You can publish " + DAILY_POSTS + " posts a day");
            }
            JsonObject who = person(me(req));
            String exhibitorId = myExhibitor(req);
            JsonObject e = store.find("exhibitors", exhibitorId);
            p = add("circles", req, "exhibitorId", exhibitorId, "operateSubjectId", exhibitorId != null ? exhibitorId : me(req),
                    "commercialName", e != null ? Json.str(e, "name") : Json.str(who, "name"),
                    "headPortrait", e != null ? Json.str(e, "logoImage") : Json.str(who, "headImage"),
                    "businessType", exhibitorId != null ? "ACTOR" : "VISITOR", "likedBy", new JsonArray());
        }
        copy(req, p, "content", "messageTypeId", "sourceType", "sourceId", "attr", "imageUrls", "videoUrl", "mediaType", "questionList");
        p.addProperty("previewImageUrl", req.str("thumbUrl"));
        List<String> labels = new ArrayList<>();
        ExhibitRoutes.rowsOf(Json.arr(req.params, "questionList")).forEach(q -> labels.addAll(Json.strings(q.get("answerIds"))));
        p.add("labels", Json.tree(labels));
        boolean audit = Json.bool(Json.child(StartRoutes.appConfig(store, req.exhibitionId()), "configSwitch"), "commercialDistrictAudit");
        p.addProperty("verifyState", audit ? "PENDING" : "ONLINE");
        return Reply.ok(Json.str(p, "id"));
    }

    private Reply deletePost(Req req) {
        JsonObject p = mineById("circles", req, req.str("id"));
        if (p == null) {
            return bad("Only your own post can be deleted");
        }
        p.addProperty("deleted", true);
        return Reply.ok(null);
    }

    /** Likes (liked true) or unlikes (false) a post; without liked it toggles. */
    private Reply like(Req req, JsonObject p) {
        boolean liked = setIn(p, "likedBy", me(req), req.bool("liked", !inSet(p, "likedBy", me(req))));
        return Reply.ok(Json.obj("liked", liked, "likeTotal", Json.arr(p, "likedBy").size()));
    }

    private Reply comment(Req req, JsonObject p) {
        String text = req.str("commentContent");
        if (text == null) {
            return bad("Write a comment");
        }
        String exhibitorId = myExhibitor(req);
        JsonObject c = add("circleComments", req, "commercialDistrictId", Json.str(p, "id"), "commentContent", text,
                "commentName", Json.str(person(me(req)), "name"), "commentSubjectId", exhibitorId != null ? exhibitorId : me(req),
                "commentSubjectType", exhibitorId != null ? "ACTOR" : "VISITOR");
        copy(req, c, "receiveCommentSubjectId", "receiveCommentSubjectType", "receiveCommentName");
        return Reply.ok(c);
    }

    /** BusinessCircleDetailData {commercialDistrictId, liked (0/1), likeTotal, likes [{id, atrLogo}], data = comments}. */
    private Reply postDetail(Req req, JsonObject p) {
        JsonObject o = postView(p, req);
        o.addProperty("liked", Json.bool(o, "liked") ? 1 : 0);
        JsonArray likes = new JsonArray();
        for (String a : Json.strings(p.get("likedBy"))) {
            likes.add(Json.obj("id", a, "atrLogo", Json.str(person(a), "headImage")));
        }
        o.add("likes", likes);
        return Reply.ok(o);
    }

    /** Exhibitors to address a post to: a page of {id, atrName, atrLogo}, keyword filtered. */
    private Reply actors(Req req) {
        String keyword = req.str("atrName", "keyword", "searchKeywords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : rows("exhibitors", req, e -> Json.matches(e, keyword, "name", "enName", "atrName") && Pages.labelsMatch(e, req))) {
            rows.add(Json.obj("id", Json.str(e, "id"), "atrName", Json.str(e, "atrName"), "name", Json.str(e, "name"),
                    "atrLogo", Json.str(e, "logoImage")));
        }
        return Reply.ok(Pages.page(rows, req));
    }
}
