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
import java.util.List;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * Exhibits and exhibitors (jobs C, D): label groups for the filters, exhibitor lists (keyword,
 * sort, labels, hall), exhibitor and exhibit details (counted as footprints), an exhibitor's
 * products (all / exclusive / new), receptionists, unlocking exclusive products with an invitation
 * code, intention orders, exports by e-mail; for exhibitors the visitor lists and details, and the
 * customer pool (from calls, scanned badges and codes).
 */
final class ExhibitRoutes extends Area {
    private ExhibitRoutes(ExpoServer s) {
        super(s);
    }

    static void install(ExpoServer s) {
        ExhibitRoutes r = new ExhibitRoutes(s);
        for (String p : new String[]{"customQuestions/questionSite", "customQuestions/getQusTgeList", "product/getProductTagList"}) {
            s.route("v2/" + p, AUTH, r::labels);
        }
        for (String p : new String[]{"exhibitor/visitor/getExhibitorList", "actor/getActorInfoList",
                "exhibitor/visitor/getExhibitorListByNavigateFloorId"}) {
            s.route("v2/" + p, AUTH, r::exhibitors);
        }
        s.route("v2/exhibitor/visitor/exhibitorDetails", AUTH, r::exhibitorDetail);
        s.route("v2/product/getVisibleProductQuantity", AUTH, req -> Reply.ok(String.valueOf(r.visibleExhibits(req, req.str("exhibitorId"), 0).size())));
        s.route("v2/product/simpleProductList", AUTH, req -> Reply.ok(page(r.visibleExhibits(req, req.str("exhibitorId"), req.integer("scope", 0)), req)));
        s.route("v2/productRecommend/visitor/recommendProductDetails", AUTH, r::exhibitDetail);
        s.route("v2/exhibitorEmployee/visitor/getExhibitorEmployeeList", AUTH, r::receptionists);
        s.route("v2/contactPerson/addContactPersonByInviteCode", AUTH, r::inviteCode);
        s.route("v2/intention/addOrder", AUTH, r::intentionOrder);
        s.route("v2/product/exportProductExcel", AUTH, req -> r.export(req, "exhibits"));
        s.route("v2/actor/exportActorExcel", AUTH, req -> r.export(req, "exhibitors"));
        s.route("v2/visitor/exhibitor/getVisitorList", AUTH, r::visitors);
        s.route("v2/visitor/exhibitor/getVisitorSearchList", AUTH, r::visitors);
        s.route("v2/visitor/exhibitor/getVisitorDetails", AUTH, r::visitorDetail);
        s.route("v2/personJoin/getPersonJoinDetails", AUTH, r::visitorDetail);
        s.route("v2/contactPerson/addCustomerPool", AUTH, r::addCustomer);
        s.route("v2/inviteRecord/addVisitingCard", AUTH, r::addCustomer);
        s.route("v2/contactPerson/newAddContactPerson", AUTH, r::addCustomer);
    }

    // ------------------------------------------------------------------ labels

    /**
     * FilterLabelResponse: the exhibition's label groups as LabelBean {qusId, qusName,
     * answerList / qusActorTagRes of {tagId, tagName, leaf}}; with an exhibitorId only the labels
     * that its exhibits shown to the caller carry.
     */
    private Reply labels(Req req) {
        String exhibitorId = req.str("exhibitorId");
        List<String> used = null;
        if (exhibitorId != null) {
            used = new ArrayList<>();
            for (JsonObject p : visibleExhibits(req, exhibitorId, req.integer("scope", 0))) {
                used.addAll(Json.strings(p.get("labels")));
            }
        }
        JsonArray groups = labelGroups(req, used);
        return Reply.ok(Json.obj("list", groups, "questionList", groups, "multSelector", true));
    }

    /**
     * The label groups (LabelBean) with only the given answers (all when null); productNum counts
     * the rows of the list the request's pageType names: exhibitors (ACTOR_*), approved visitors
     * (PERSON_*), else approved exhibits.
     */
    private JsonArray labelGroups(Req req, List<String> only) {
        boolean en = "en".equals(req.language());
        String type = String.valueOf(req.str("pageType"));
        List<JsonObject> counted = type.startsWith("ACTOR") ? rows("exhibitors", req, e -> true)
                : type.startsWith("PERSON") ? rows("visitors", req, v -> "APPROVE".equals(Json.str(v, "auditState")))
                : rows("exhibits", req, p -> "APPROVE".equals(Json.str(p, "verifyState")));
        JsonArray groups = new JsonArray();
        for (JsonObject q : store.inExhibition("labels", req.exhibitionId())) {
            JsonArray answers = new JsonArray();
            for (JsonObject a : rowsOf(Json.arr(q, "answers"))) {
                if (only == null || only.contains(Json.str(a, "id"))) {
                    String tag = Json.str(a, "id");
                    long products = counted.stream().filter(p -> Json.strings(p.get("labels")).contains(tag)).count();
                    answers.add(Json.obj("tagId", tag, "tagName", Json.str(a, en ? "enName" : "name"), "aliasEnName", Json.str(a, "enName"),
                            "leaf", true, "parentTagId", null, "productNum", String.valueOf(products)));
                }
            }
            if (answers.size() > 0) {
                groups.add(Json.obj("qusId", Json.str(q, "questionId"), "qusName", Json.str(q, en ? "enName" : "name"),
                        "qusEnName", Json.str(q, "enName"), "aliasName", Json.str(q, "name"), "multSelector", Json.bool(q, "multSelector"),
                        "answerList", answers, "qusActorTagRes", answers));
            }
        }
        return groups;
    }

    static List<JsonObject> rowsOf(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    // ------------------------------------------------------------------ exhibitors

    /** ExhibitorListResponse {pageNum, total, list of ExhibitorListData}. */
    private Reply exhibitors(Req req) {
        String keyword = req.str("filterCondition", "atrName", "searchKeywords", "keyword");
        String area = req.str("areaId", "navigateFloorId");
        List<JsonObject> rows = new ArrayList<>();
        // filterCondition is a keyword, or a label id (home tag entries, TAG_EXHIBITOR)
        for (JsonObject e : rows("exhibitors", req, e -> (Json.matches(e, keyword, "name", "enName", "atrName",
                "exhibitionBoothNumber") || Json.strings(e.get("labels")).contains(keyword)) && (area == null || area.equals(Json.str(e, "pavilionCode"))
                || area.equals(Json.str(e, "exhibitionFloor"))) && Pages.labelsMatch(onFloor(e, area), req))) {
            rows.add(exhibitorView(e, req));
        }
        sort(rows, req.str("sort", "exhibitorSort"), "atrName");
        return Reply.ok(Pages.page(rows, req));
    }

    /** The hall list also sends its floor id as a label answer: the exhibitor's hall counts as one of its labels there. */
    private static JsonObject onFloor(JsonObject e, String area) {
        if (area == null) {
            return e;
        }
        JsonObject o = Json.obj("labels", e.has("labels") ? e.get("labels").deepCopy() : new JsonArray());
        o.getAsJsonArray("labels").add(area);
        return o;
    }

    JsonObject exhibitorView(JsonObject e, Req req) {
        String id = Json.str(e, "id");
        JsonObject o = e.deepCopy();
        o.addProperty("actorId", id);
        o.addProperty("atrLogo", Json.str(e, "logoImage"));
        o.addProperty("bthCode", Json.str(e, "exhibitionBoothNumber"));
        o.addProperty("exhibitorName", Json.str(e, "name"));
        o.addProperty("imUserName", imOf(id));
        o.addProperty("inPool", inPool(req, id));
        if ("en".equals(req.language()) && Json.str(e, "enName") != null) {
            o.addProperty("name", Json.str(e, "enName"));
        }
        JsonObject live = liveOf(req, id);
        o.addProperty("liveState", live != null);
        o.addProperty("liveId", live == null ? null : Json.str(live, "id"));
        o.addProperty("invite", invited(req, id));
        return marked(o, req, "ACTOR", id);
    }

    private JsonObject liveOf(Req req, String exhibitorId) {
        List<JsonObject> l = rows("lives", req, o -> is(o, "liveSponsorId", exhibitorId) && Json.integer(o, "liveState", 0) == 2);
        return l.isEmpty() ? null : l.get(0);
    }

    /** True when the caller has a pending or accepted invitation with the exhibitor. */
    private boolean invited(Req req, String exhibitorId) {
        return !rows("invites", req, i -> is(i, "exhibitorId", exhibitorId) && is(i, "visitorAccountId", me(req))
                && !"DISAPPROVE".equals(Json.str(i, "verifyState"))).isEmpty();
    }

    /** True when the caller is in the exhibitor's customer pool (code entered, card scanned, invitation). */
    boolean inPool(Req req, String exhibitorId) {
        return !rows("customers", req, c -> is(c, "exhibitorId", exhibitorId) && is(c, "visitorAccountId", me(req))).isEmpty();
    }

    /** ExhibitorDetailResponse; the visit counts as a footprint and a page view. */
    private Reply exhibitorDetail(Req req) {
        JsonObject e = store.find("exhibitors", req.str("id", "exhibitorId"));
        if (e == null) {
            return notFound("The exhibitor");
        }
        String id = Json.str(e, "id");
        e.addProperty("pageView", Json.integer(e, "pageView", 0) + 1);
        footprint(req, "ACTOR", id);
        JsonObject o = exhibitorView(e, req);
        o.addProperty("uniqueVisitor", Json.integer(e, "pageView", 0));
        o.addProperty("currentExhibition", is(e, "exhibitionId", req.exhibitionId()));
        o.add("questionList", questions(req, Json.strings(e.get("labels"))));
        o.add("details", Json.array(List.of(Json.obj("title", "简介", "enTitle", "Introduction",
                "content", Json.str(e, "introduction"), "enContent", Json.str(e, "introduction")))));
        JsonArray media = new JsonArray();
        Json.strings(e.get("imageUrls")).forEach(u -> media.add(Json.obj("video", false, "atrImageUrl", u)));
        if (Json.str(e, "advertsVideo") != null) {
            media.add(Json.obj("video", true, "atrVideoUrl", Json.str(e, "advertsVideo")));
        }
        o.add("totalUrl", media);
        o.add("products", pageRows(visibleExhibits(req, id, 0), req));
        return Reply.ok(o);
    }

    /** Keeps one footprint per subject, moved to the front on every visit. */
    private void footprint(Req req, String type, String id) {
        rows("footprints", req, f -> is(f, "userAccountId", me(req)) && is(f, "subjectType", type) && is(f, "subjectId", id))
                .forEach(f -> f.addProperty("deleted", true));
        add("footprints", req, "subjectType", type, "subjectId", id);
    }

    /**
     * The label groups with only the given answers (ExbitionRecommendQuestionList); the detail
     * shows a group and its answers by aliasName, in the caller's language.
     */
    private JsonArray questions(Req req, List<String> answerIds) {
        String alias = "en".equals(req.language()) ? "enName" : "name";
        JsonArray out = new JsonArray();
        for (JsonObject q : store.inExhibition("labels", req.exhibitionId())) {
            JsonArray answers = new JsonArray();
            for (JsonObject a : rowsOf(Json.arr(q, "answers"))) {
                if (answerIds.contains(Json.str(a, "id"))) {
                    answers.add(Json.merge(a.deepCopy(), Json.obj("questionId", Json.str(q, "questionId"), "leaf", true,
                            "aliasName", Json.str(a, alias), "aliasEnName", Json.str(a, "enName"))));
                }
            }
            if (answers.size() > 0) {
                out.add(Json.obj("id", Json.str(q, "questionId"), "name", Json.str(q, "name"), "enName", Json.str(q, "enName"),
                        "aliasName", Json.str(q, alias), "aliasEnName", Json.str(q, "enName"), "answerList", answers));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ exhibits

    /**
     * The approved exhibits (of one exhibitor when given) as HomeRecommendExhibit rows, keyword
     * and label filtered and sorted.
     */
    List<JsonObject> exhibits(Req req, String exhibitorId) {
        String keyword = req.str("searchKeywords", "keyword", "productName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows("exhibits", req, p -> (exhibitorId == null || is(p, "exhibitorId", exhibitorId))
                && "APPROVE".equals(Json.str(p, "verifyState")) && Json.matches(p, keyword, "productName", "enProductName")
                && Pages.labelsMatch(p, req))) {
            out.add(exhibitView(store, p, req));
        }
        sort(out, req.str("sort"), "productName");
        return out;
    }

    /**
     * The exhibits of the exhibitor's detail as its scope asks for them (1: as the exhibitor's
     * customer pool sees them, 2: as a visitor outside the pool does, 0: all the caller may see):
     * exclusive ones (scope 1) only for a caller in the pool or of the exhibitor's own staff.
     */
    List<JsonObject> visibleExhibits(Req req, String exhibitorId, int scope) {
        boolean open = scope != 2 && (inPool(req, exhibitorId) || (exhibitorId != null && exhibitorId.equals(myExhibitor(req))));
        List<JsonObject> out = exhibits(req, exhibitorId);
        out.removeIf(p -> !open && Json.integer(p, "scope", 0) == 1);
        return out;
    }

    /** HomeRecommendExhibit of an exhibit for the caller (favourite, customer-pool and invitation marks). */
    static JsonObject exhibitView(Store store, JsonObject p, Req req) {
        ExhibitRoutes self = new ExhibitRoutes(null, store);
        JsonObject exhibitor = store.find("exhibitors", Json.str(p, "exhibitorId"));
        String exhibitorId = Json.str(p, "exhibitorId");
        JsonObject o = p.deepCopy();
        o.addProperty("productId", Json.str(p, "id"));
        o.addProperty("actorId", exhibitorId);
        o.addProperty("exhibitorName", Json.str(exhibitor, "en".equals(req.language()) && Json.str(exhibitor, "enName") != null ? "enName" : "name"));
        if ("en".equals(req.language()) && Json.str(p, "enProductName") != null) {
            o.addProperty("productName", Json.str(p, "enProductName"));
        }
        if (!o.has("enabled")) {
            o.addProperty("enabled", true);
        }
        o.addProperty("inPool", self.inPool(req, exhibitorId));
        o.addProperty("invite", self.invited(req, exhibitorId));
        JsonObject live = self.liveOf(req, exhibitorId);
        o.addProperty("liveState", live != null);
        o.addProperty("liveId", live == null ? null : Json.str(live, "id"));
        return self.marked(o, req, "PRODUCT", Json.str(p, "id"));
    }

    ExhibitRoutes(ExpoServer s, Store store) {
        super(s, store);
    }

    /** ProductDetailResponse; the visit counts as a footprint and a page view. */
    private Reply exhibitDetail(Req req) {
        JsonObject p = store.find("exhibits", req.str("id", "productId"));
        if (p == null || Json.bool(p, "deleted")) {
            return notFound("The exhibit");
        }
        p.addProperty("pageView", Json.integer(p, "pageView", 0) + 1);
        footprint(req, "PRODUCT", Json.str(p, "id"));
        JsonObject o = exhibitView(store, p, req);
        JsonObject e = store.find("exhibitors", Json.str(p, "exhibitorId"));
        alias(o, p, "pdtId", "id", "productEnName", "enProductName", "iconUrl", "atrLogo", "previewImageUrl", "atrLogo",
                "productIntro", "description", "pdtIntro", "description", "uniqueVisitor", "pageView");
        alias(o, e, "atrId", "id", "atrName", "name", "exhibitorEnName", "enName", "exhibitionBoothNumber", "exhibitionBoothNumber",
                "bthCode", "exhibitionBoothNumber", "exhibitionFloor", "exhibitionFloor");
        o.addProperty("pdtName", Json.str(o, "productName"));
        o.addProperty("imUserName", imOf(Json.str(e, "id")));
        o.addProperty("currentExhibition", true);
        JsonArray questions = questions(req, Json.strings(p.get("labels")));
        o.add("questionList", questions);
        JsonArray tags = new JsonArray();
        rowsOf(questions).forEach(q -> rowsOf(Json.arr(q, "answerList")).forEach(a -> tags.add(Json.str(a, "name"))));
        o.add("tagName", tags);
        o.add("details", Json.array(List.of(Json.obj("title", "产品介绍", "enTitle", "Description",
                "content", Json.str(p, "description"), "enContent", Json.str(p, "description")))));
        List<JsonObject> others = exhibits(req, Json.str(p, "exhibitorId"));
        others.removeIf(x -> is(x, "id", Json.str(p, "id")));
        // the "may like" grid reads each ProductDetailResponse's iconUrl (its cover)
        others.forEach(x -> x.addProperty("iconUrl", Json.str(x, "atrLogo")));
        o.add("productList", Json.array(others));
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ receptionists, codes, orders

    /** ReceptionDetailData {list of {id, name, post, headImage, easemobAccount}, hasNextPage, size}. */
    private Reply receptionists(Req req) {
        String exhibitorId = req.str("exhibitorId");
        JsonObject p = page(staff(exhibitorId), req);
        p.addProperty("size", p.getAsJsonArray("list").size());
        return Reply.ok(p);
    }

    /**
     * An exhibitor's invitation code (its confirmationCode) puts the caller into its customer pool,
     * which unlocks its exclusive exhibits and lives; answers true, or a refusal for a wrong code.
     */
    private Reply inviteCode(Req req) {
        String code = req.str("inviteCode");
        String exhibitorId = req.str("exhibitorId");
        for (JsonObject e : rows("exhibitors", req, e -> exhibitorId == null || is(e, "id", exhibitorId))) {
            if (code != null && code.equalsIgnoreCase(Json.str(e, "confirmationCode"))) {
                pool(req, Json.str(e, "id"), me(req), "INVITE_CODE");
                return Reply.ok(true);
            }
        }
        return bad("The invitation code is not correct");
    }

    /** Adds the visitor account to the exhibitor's customer pool once. */
    void pool(Req req, String exhibitorId, String visitorAccountId, String source) {
        if (rows("customers", req, c -> is(c, "exhibitorId", exhibitorId) && is(c, "visitorAccountId", visitorAccountId)).isEmpty()) {
            add("customers", req, "exhibitorId", exhibitorId, "visitorAccountId", visitorAccountId, "source", source);
        }
    }

    /**
     * OrderAddRequest as OrderActivity fills it: unitId = exhibitor, unitName = receptionist,
     * spaceId = exhibit, contactId = quantity, payMode = remark. Answers AddOrderResponse.
     */
    private Reply intentionOrder(Req req) {
        JsonObject p = store.find("exhibits", req.str("spaceId"));
        JsonObject e = store.find("exhibitors", req.str("unitId"));
        if (p == null || e == null) {
            return bad("Choose an exhibit of an exhibitor");
        }
        int num = req.integer("contactId", 0);
        if (num <= 0) {
            return bad("The quantity must be at least 1");
        }
        JsonObject employee = staffMember(req.str("unitName"));
        JsonObject who = person(me(req));
        JsonObject o = add("intentionOrders", req, "orderId", "IO" + store.newId(), "userId", me(req),
                "productId", Json.str(p, "id"), "productName", Json.str(p, "productName"),
                "productEnName", Json.str(p, "enProductName"), "exhibitorId", Json.str(e, "id"),
                "exhibitorName", Json.str(e, "name"), "exhibitorEnName", Json.str(e, "enName"),
                "employeeId", Json.str(employee, "id"), "employeeName", Json.str(employee, "name"),
                "userName", Json.str(who, "name"), "userCompany", Json.str(who, "corporateName"),
                "num", num, "remark", req.str("payMode"), "status", false, "assigned", employee != null,
                "updateTime", System.currentTimeMillis());
        return Reply.ok(o);
    }

    /** "Mails" the list the caller sees (exhibits or exhibitors) to the given address: a log line. */
    private Reply export(Req req, String table) {
        String email = req.str("email");
        if (email == null || !AccountRoutes.isEmail(email)) {
            return bad("Enter a valid e-mail address");
        }
        int n = table.equals("exhibits") ? exhibits(req, myExhibitor(req)).size()
                : rows(table, req, e -> Pages.labelsMatch(e, req)).size();
        server.log("E-mail to " + email + ": " + table + " export with " + n + " rows (tags " + req.str("tags") + ")");
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ visitors (exhibitor side)

    /** VisitorListResponse {pageNum, total, list of VisitorListData}: approved visitors, keyword and label filtered. */
    private Reply visitors(Req req) {
        String keyword = req.str("searchKeywords", "keyword");
        String exhibitorId = myExhibitor(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : rows("visitors", req, v -> "APPROVE".equals(Json.str(v, "auditState"))
                && Json.matches(v, keyword, "visitorName", "corporateName", "corporateEnName", "post") && Pages.labelsMatch(v, req))) {
            rows.add(visitorView(v, req, exhibitorId));
        }
        sort(rows, req.str("visitorSort"), "visitorName");
        return Reply.ok(Pages.page(rows, req));
    }

    JsonObject visitorView(JsonObject v, Req req, String exhibitorId) {
        JsonObject o = v.deepCopy();
        String account = Json.str(v, "userAccountId");
        o.addProperty("invite", !rows("invites", req, i -> is(i, "exhibitorId", exhibitorId) && is(i, "visitorAccountId", account)
                && !"DISAPPROVE".equals(Json.str(i, "verifyState"))).isEmpty());
        o.addProperty("inPool", !rows("customers", req, c -> is(c, "exhibitorId", exhibitorId) && is(c, "visitorAccountId", account)).isEmpty());
        return marked(o, req, "VISITOR", Json.str(v, "id"));
    }

    /** VisitorDetailResponse {collected, collectionId, invite, personRes, details}. */
    private Reply visitorDetail(Req req) {
        String id = req.str("id");
        JsonObject v = store.find("visitors", id);
        if (v == null) {
            List<JsonObject> byAccount = rows("visitors", req, x -> is(x, "userAccountId", id));
            v = byAccount.isEmpty() ? null : byAccount.get(0);
        }
        if (v == null) {
            return notFound("The visitor");
        }
        JsonObject o = visitorView(v, req, myExhibitor(req));
        o.add("personRes", alias(Json.obj("questionList", labelGroups(req, Json.strings(v.get("labels")))), v, "id", "id",
                "userAccountId", "userAccountId", "exhibitionId", "exhibitionId", "psjName", "visitorName", "psjComName", "corporateName",
                "psjComEName", "corporateEnName", "psjRank", "post", "headPortrait", "headPortrait", "easemobAccount", "easemobAccount",
                "imUserName", "easemobAccount", "vip", "vip"));
        o.add("details", new JsonArray());
        o.addProperty("disableIm", Json.str(v, "easemobAccount") == null);
        o.addProperty("disableCircle", false);
        return Reply.ok(o);
    }

    /**
     * Puts a visitor into the caller's (exhibitor's) customer pool: by userAccountId (after a call),
     * or by the scanned badge text (visitor id, card number or IM account; "code"). Answers
     * AddContactPersonResponse {id, visible}.
     */
    private Reply addCustomer(Req req) {
        String exhibitorId = myExhibitor(req);
        if (exhibitorId == null) {
            return bad("Only exhibitors collect customers");
        }
        String key = req.str("userAccountId", "code", "visitorId", "id");
        List<JsonObject> found = rows("visitors", req, v -> key != null && (key.equals(Json.str(v, "id"))
                || key.equals(Json.str(v, "userAccountId")) || key.equals(Json.str(v, "cardNumber"))
                || key.equals(Json.str(v, "easemobAccount"))));
        if (found.isEmpty()) {
            return bad("No visitor matches " + key);
        }
        pool(req, exhibitorId, Json.str(found.get(0), "userAccountId"), req.route);
        return Reply.ok(Json.obj("id", Json.str(found.get(0), "id"), "visible", true));
    }
}
