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
import java.util.List;
import java.util.Map;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * Mine (jobs G): favourites (exhibitors, exhibits, visitors; counts), footprints, friends and
 * contacts, profile fields, the ID card and face photo of the badge, people registered by the
 * caller, company information, the company's exhibits (list, add/edit with audit, delete), staff
 * (list, add by phone, edit, unbind) and vouchers (lists, claim, give to a phone or by link,
 * transfer record).
 */
final class MineRoutes extends Area {
    private final ExhibitRoutes exhibits;

    private MineRoutes(ExpoServer s) {
        super(s);
        exhibits = new ExhibitRoutes(s, s.store());
    }

    static void install(ExpoServer s) {
        MineRoutes r = new MineRoutes(s);
        s.route("v2/collection/collectionActorList", AUTH, req -> Reply.ok(Pages.page(r.favourites(req, "ACTOR"), req)));
        s.route("v2/collection/collectionProductList", AUTH, req -> Reply.ok(Pages.page(r.favourites(req, "PRODUCT"), req)));
        s.route("v2/collection/collectionPersonList", AUTH, req -> Reply.ok(pageRows(r.favourites(req, "VISITOR"), req)));
        s.route("v2/collection/count", AUTH, r::favouriteCounts);
        s.route("v2/actorTrail/actorTrailList", AUTH, r::footprints);
        s.route("v2/friendActor/getFriendActorList", AUTH, req -> Reply.ok(Pages.page(r.views(req, "ACTOR", r.friendIds(req, true)), req)));
        s.route("v2/friendPersonPerson/getFriendPersonList", AUTH, req -> Reply.ok(Pages.page(r.views(req, "VISITOR", r.friendIds(req, false)), req)));
        s.route("v2/contactPerson/contactPersonList", AUTH, req -> Reply.ok(Pages.page(r.views(req, r.myExhibitor(req) == null ? "ACTOR" : "VISITOR",
                r.friendIds(req, r.myExhibitor(req) == null)), req)));
        s.route("v2/friendActor/addFriendActor", AUTH, req -> r.befriend(req, req.str("actorId", "exhibitorId", "id"), me(req)));
        s.route("v2/friendPersonPerson/addFriendPerson", AUTH, req -> r.befriend(req, r.myExhibitor(req), req.str("userAccountId", "id")));
        s.route("v2/personJoin/updatePersonJoin", AUTH, r::updateProfile);
        s.route("v2/visitor/judgeReplenishIdCard", AUTH, r::idCardNeeded);
        s.route("v2/visitor/updateIdCard", AUTH, r::updateIdCard);
        s.route("v2/userInfo/getFaceIdentify", AUTH, req -> r.setProfile(req, "facePhotoUrl"));
        s.route("v2/visitor/getVisitor", AUTH, r::myVisitor);
        s.route("v2/account/team/listTeamVisitor", AUTH, req -> Reply.ok(Pages.page(r.mine("teamVisitors", req), req)));
        s.route("v2/account/team/addTeamVisitor", AUTH, r::teamVisitor);
        s.route("v2/account/team/updateTeamVisitor", AUTH, r::teamVisitor);
        s.route("v2/visitor/updateHeadImage", AUTH, r::teamAvatar);
        s.route("v2/exhibitor/getExhibitorBaseInfo", AUTH, req -> r.company(req, false));
        s.route("v2/exhibitor/updateExhibitorBaseInfo", AUTH, req -> r.company(req, true));
        s.route("v2/product/productList", AUTH, r::companyExhibits);
        s.route("v2/product/insertProduct", AUTH, r::saveExhibit);
        s.route("v2/product/deleteProduct", AUTH, r::deleteExhibit);
        for (String p : new String[]{"exhibitorEmployee/manager/list", "invite/getReceptionist"}) {
            s.route("v2/" + p, AUTH, req -> Reply.ok(Json.array(r.staff(r.myExhibitor(req)))));
        }
        s.route("v2/exhibitorEmployee/addExhibitorEmployee", AUTH, r::saveStaff);
        s.route("v2/exhibitorEmployee/manager/update", AUTH, r::saveStaff);
        s.route("v2/exhibitorEmployee/manager/resigned", AUTH, r::unbindStaff);
        s.route("v2/invite/delReciver", AUTH, r::unbindStaff);
        s.route("v2/card/userQuery", AUTH, req -> Reply.ok(page(r.cards(req, c -> is(c, "ownerAccountId", me(req))), req)));
        s.route("v2/card/exhibitorQuery", AUTH, req -> Reply.ok(page(r.cards(req, c -> is(c, "exhibitorId", r.myExhibitor(req))
                && Json.str(c, "ownerAccountId") == null && Json.str(c, "targetPhone") == null && Json.str(c, "shareCode") == null), req)));
        s.route("v2/card/queryExhibitorShare", AUTH, req -> Reply.ok(page(r.cards(req, c -> is(c, "exhibitorId", r.myExhibitor(req))
                && Json.str(c, "sharedTime") != null), req)));
        s.route("v2/card/notReceive", AUTH, r::unclaimedCards);
        s.route("v2/card/receiveApp", AUTH, r::claimCards);
        s.route("v2/cardTicket/receiveCardId", AUTH, r::claimCards);
        s.route("v2/card/receiveShareCode", AUTH, r::claimCards);
        s.route("v2/card/share", AUTH, r::shareCard);
    }

    // ------------------------------------------------------------------ favourites, footprints, friends

    /** Views (ExhibitorListData / HomeRecommendExhibit / VisitorListData+AudienceListData) of subjects by id, label filtered. */
    private List<JsonObject> views(Req req, String type, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = store.find(type.equals("ACTOR") ? "exhibitors" : type.equals("PRODUCT") ? "exhibits" : "visitors", id);
            if (row == null || Json.bool(row, "deleted") || !Pages.labelsMatch(row, req)) {
                continue;
            }
            if (type.equals("ACTOR")) {
                out.add(exhibits.exhibitorView(row, req));
            } else if (type.equals("PRODUCT")) {
                out.add(ExhibitRoutes.exhibitView(store, row, req));
            } else {
                JsonObject v = exhibits.visitorView(row, req, myExhibitor(req));
                out.add(alias(v, row, "psjName", "visitorName", "psjComName", "corporateName", "psjComEName", "corporateEnName",
                        "psjRank", "post", "imUserName", "easemobAccount"));
            }
        }
        return out;
    }

    private List<JsonObject> favourites(Req req, String type) {
        return views(req, type, favouriteIds(req, type));
    }

    /** {actorCount, productCount, visitorCount, activityCount}: the caller's favourites by kind. */
    private Reply favouriteCounts(Req req) {
        return Reply.ok(Json.obj("actorCount", favouriteIds(req, "ACTOR").size(), "productCount", favouriteIds(req, "PRODUCT").size(),
                "visitorCount", favouriteIds(req, "VISITOR").size(), "activityCount", favouriteIds(req, "ACTIVITY").size()));
    }

    /** ExhibitListResponse of the caller's footprints of one kind (ACTOR / PRODUCT), last visited first. */
    private Reply footprints(Req req) {
        String type = req.str("subjectType") == null ? "ACTOR" : req.str("subjectType").toUpperCase();
        List<String> ids = new ArrayList<>();
        mine("footprints", req).stream().filter(f -> type.equals(Json.str(f, "subjectType"))).forEach(f -> ids.add(Json.str(f, "subjectId")));
        return Reply.ok(Pages.page(views(req, type, ids), req));
    }

    /** Exhibitors whose customer pool holds the caller (asExhibitors), or visitors in the caller's exhibitor's pool. */
    private List<String> friendIds(Req req, boolean asExhibitors) {
        String exhibitorId = myExhibitor(req);
        List<String> ids = new ArrayList<>();
        for (JsonObject c : rows("customers", req, c -> asExhibitors ? is(c, "visitorAccountId", me(req)) : is(c, "exhibitorId", exhibitorId))) {
            if (asExhibitors) {
                ids.add(Json.str(c, "exhibitorId"));
            } else {
                rows("visitors", req, v -> is(v, "userAccountId", Json.str(c, "visitorAccountId"))).forEach(v -> ids.add(Json.str(v, "id")));
            }
        }
        return ids;
    }

    private Reply befriend(Req req, String exhibitorId, String visitorAccountId) {
        if (store.find("exhibitors", exhibitorId) == null || store.accounts.get(visitorAccountId) == null) {
            return bad("Choose an exhibitor and a visitor");
        }
        exhibits.pool(req, exhibitorId, visitorAccountId, "FRIEND");
        return Reply.ok(true);
    }

    // ------------------------------------------------------------------ profile, badge

    /** What the forms send for a place (country, province, city) not chosen: none is stored. */
    private static final String NOT_CHOSEN = "null";
    private static final String[] PROFILE_SKIP = {"id", "exhibitionId", "userAccountId", "mobile", "email", "token", "languageType"};

    /** Saves the sent profile fields (not the account's phone / e-mail) and answers the user info (UserInfoNew). */
    private Reply updateProfile(Req req) throws Exception {
        Store.Account a = account(req);
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            if (NOT_CHOSEN.equals(Json.str(req.params, e.getKey()))) {
                a.profile.remove(e.getKey());
            } else if (!List.of(PROFILE_SKIP).contains(e.getKey())) {
                a.profile.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return server.forward("v2/account/get/logonInfo", req);
    }

    private Reply setProfile(Req req, String field) throws Exception {
        if (req.str(field) == null) {
            return bad(field + " is required");
        }
        account(req).profile.addProperty(field, req.str(field));
        return Reply.ok(true);
    }

    /** True when the exhibition wants an ID card (configSwitch.replenishIdCard or replenish sent) and none is on file. */
    private Reply idCardNeeded(Req req) {
        boolean wanted = req.bool("replenish", false)
                || Json.bool(Json.child(StartRoutes.appConfig(store, req.exhibitionId()), "configSwitch"), "replenishIdCard");
        return Reply.ok(wanted && Json.str(account(req).profile, "idCard") == null);
    }

    /** A mainland ID card number: 17 digits and a digit or X. */
    private Reply updateIdCard(Req req) throws Exception {
        String id = req.str("idCard");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return bad("The ID card number is not valid");
        }
        return setProfile(req, "idCard");
    }

    private Reply myVisitor(Req req) {
        Store.Membership m = member(req);
        JsonObject v = m == null ? null : store.find("visitors", m.visitorId);
        return v == null ? notFound("Your visitor registration") : Reply.ok(Json.merge(v.deepCopy(), person(me(req))));
    }

    /** Adds (no id) or edits one of the people the caller registers (OtherDataResponse fields as sent). */
    private Reply teamVisitor(Req req) {
        String id = req.str("id");
        JsonObject row = id == null ? add("teamVisitors", req, "exist", true) : mineById("teamVisitors", req, id);
        if (row == null) {
            return notFound("The person");
        }
        if (req.str("firstName", "lastName", "name") == null && id == null) {
            store.table("teamVisitors").remove(row);
            return bad("Enter the person's name");
        }
        // a new (or re-sent) application is audited when the exhibition audits visitors
        boolean applies = id == null || "DISAPPROVE".equals(Json.str(row, "auditState"));
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            if (!List.of("id", "userAccountId", "exhibitionId", "auditState").contains(e.getKey())) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        row.addProperty("exhibitionUserCompleteState", "COMPLETE");
        if (applies) {
            boolean audit = Json.bool(Json.child(StartRoutes.appConfig(store, req.exhibitionId()), "configSwitch"), "visitorAudit");
            row.addProperty("auditState", audit ? "PENDING" : "APPROVE");
            row.addProperty("cardNumber", req.exhibitionId() + Json.str(row, "id"));
        }
        return Reply.ok(row);
    }

    private Reply teamAvatar(Req req) {
        JsonObject row = mineById("teamVisitors", req, req.str("id"));
        if (row == null || req.str("headImage") == null) {
            return bad("Choose one of your people and a picture");
        }
        row.addProperty("headImage", req.str("headImage"));
        return Reply.ok(req.str("headImage"));
    }

    // ------------------------------------------------------------------ company

    /** CompanyInfo of the caller's exhibitor; with update (admins only) the sent fields are saved first. */
    private Reply company(Req req, boolean update) {
        Store.Membership m = member(req);
        JsonObject e = m == null ? null : store.find("exhibitors", m.exhibitorId);
        if (e == null) {
            return bad("You are not an exhibitor's staff");
        }
        if (update) {
            if (!m.admin) {
                return bad("Only the company administrator may edit the company");
            }
            for (Map.Entry<String, JsonElement> f : req.params.entrySet()) {
                String key = f.getKey().equals("nameEn") ? "enName" : f.getKey();
                if (NOT_CHOSEN.equals(Json.str(req.params, f.getKey()))) {
                    e.remove(key);
                } else if (!List.of("id", "exhibitionId", "confirmationCode").contains(f.getKey())) {
                    e.add(key, f.getValue().deepCopy());
                }
            }
        }
        JsonObject o = e.deepCopy();
        o.remove("confirmationCode");
        o.addProperty("nameEn", Json.str(e, "enName"));
        return Reply.ok(o);
    }

    /** ExhibitListResponse of the company's exhibits in every audit state (state, keyword, date range, sort). */
    private Reply companyExhibits(Req req) {
        String exhibitorId = myExhibitor(req);
        String state = req.str("verifyState");
        String keyword = req.str("searchKeywords");
        long from = parseTime(req.str("startTime"));
        long to = req.str("endTime") == null ? Long.MAX_VALUE : parseTime(req.str("endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows("exhibits", req, p -> is(p, "exhibitorId", exhibitorId) && (state == null || is(p, "verifyState", state))
                && Json.matches(p, keyword, "productName", "enProductName") && time(p, "createTime") >= from && time(p, "createTime") <= to)) {
            out.add(ExhibitRoutes.exhibitView(store, p, req));
        }
        sort(out, req.str("sort", "order"), "productName");
        return Reply.ok(Pages.page(out, req));
    }

    /** Adds (no id) or edits a company exhibit; it waits for audit when configSwitch.productAudit is on. */
    private Reply saveExhibit(Req req) {
        String exhibitorId = myExhibitor(req);
        if (exhibitorId == null) {
            return bad("You are not an exhibitor's staff");
        }
        String id = req.str("id");
        JsonObject p = id == null ? null : store.find("exhibits", id);
        if (id != null && (p == null || !is(p, "exhibitorId", exhibitorId))) {
            return notFound("The exhibit");
        }
        if (p == null) {
            if (req.str("productName") == null) {
                return bad("Enter the exhibit's name");
            }
            p = add("exhibits", req, "exhibitorId", exhibitorId, "scope", 0, "newProduct", true);
        }
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            if (!List.of("id", "exhibitorId", "exhibitionId", "verifyState", "userAccountId").contains(e.getKey())) {
                p.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        boolean audit = Json.bool(Json.child(StartRoutes.appConfig(store, req.exhibitionId()), "configSwitch"), "productAudit");
        p.addProperty("verifyState", audit ? "PENDING" : "APPROVE");
        return Reply.ok(Json.str(p, "id"));
    }

    private Reply deleteExhibit(Req req) {
        JsonObject p = store.find("exhibits", req.str("id"));
        if (p == null || !is(p, "exhibitorId", myExhibitor(req))) {
            return notFound("The exhibit");
        }
        p.addProperty("deleted", true);
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ staff

    /**
     * The company administrator adds a staff member by phone (the account is created when new and
     * can then log in by SMS) or edits one (id); answers the staff row.
     */
    private Reply saveStaff(Req req) {
        Store.Membership admin = member(req);
        if (admin == null || admin.exhibitorId == null || !admin.admin) {
            return bad("Only the company administrator manages staff");
        }
        Store.Account a;
        if (req.str("id") != null) {
            JsonObject row = staffMember(req.str("id"));
            if (row == null || !is(row, "exhibitorId", admin.exhibitorId)) {
                return notFound("The staff member");
            }
            a = store.accounts.get(Json.str(row, "userAccountId"));
        } else {
            String mobile = Store.digits(req.str("mobile"));
            if (mobile == null || req.str("name") == null) {
                return bad("Enter the name and phone number");
            }
            a = store.accountByMobile(mobile);
            if (a == null) {
                a = store.newAccount();
                a.mobile = mobile;
                a.countryCode = "86";
            }
            Store.Membership m = store.membership(a, admin.exhibitionId);
            if (m.exhibitorId != null && !m.exhibitorId.equals(admin.exhibitorId)) {
                return bad("That phone number belongs to another exhibitor's staff");
            }
            m.exhibitorId = admin.exhibitorId;
            m.subjects.add("EXHIBITOR");
            m.subjectType = m.subjectType == null ? "EXHIBITOR" : m.subjectType;
            m.completeUserInfo = true;
        }
        for (String f : new String[]{"name", "post"}) {
            if (req.str(f) != null) {
                a.profile.addProperty(f, req.str(f));
            }
        }
        if (req.str("email") != null && store.accountByEmail(req.str("email")) == null) {
            a.email = Store.lower(req.str("email"));
        }
        a.profile.addProperty("corporateName", Json.str(store.find("exhibitors", admin.exhibitorId), "name"));
        return Reply.ok(staffMember(userIdOf(a.id, admin.exhibitionId)));
    }

    /** The administrator unbinds (resigns) a staff member other than himself. */
    private Reply unbindStaff(Req req) {
        Store.Membership admin = member(req);
        JsonObject row = staffMember(req.str("id"));
        if (row == null && req.str("userAccountId") != null) {
            row = staffMember(userIdOf(req.str("userAccountId"), req.exhibitionId()));
        }
        if (admin == null || !admin.admin || row == null || !is(row, "exhibitorId", admin.exhibitorId) || is(row, "id", admin.id)) {
            return bad("Only the administrator may unbind another staff member");
        }
        Store.Membership m = store.memberships.get(Json.str(row, "id"));
        m.exhibitorId = null;
        m.admin = false;
        m.subjects.remove("EXHIBITOR");
        if ("EXHIBITOR".equals(m.subjectType)) {
            m.subjectType = null;
        }
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ vouchers

    private List<JsonObject> cards(Req req, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = rows("cards", req, test);
        out.sort(newestFirst());
        return out;
    }

    /** UnaccalimedVoucherResponse {dataList}: ids of the cards given to the caller's phone and not yet claimed. */
    private Reply unclaimedCards(Req req) {
        JsonArray ids = new JsonArray();
        String phone = account(req).mobile;
        cards(req, c -> phone != null && is(c, "targetPhone", phone) && Json.str(c, "ownerAccountId") == null)
                .forEach(c -> ids.add(Json.str(c, "id")));
        return Reply.ok(Json.obj("dataList", ids));
    }

    /** Claims cards: by id list (given to the caller's phone) or by a share code; answers how many. */
    private Reply claimCards(Req req) {
        String phone = Store.digits(req.str("phone")) != null ? Store.digits(req.str("phone")) : account(req).mobile;
        String code = req.str("shareCode", "cardCode", "code");
        List<String> ids = Json.strings(req.get("idList"));
        List<JsonObject> got = cards(req, c -> Json.str(c, "ownerAccountId") == null && (code != null ? is(c, "shareCode", code)
                : is(c, "targetPhone", phone) && (ids.isEmpty() || ids.contains(Json.str(c, "id")))));
        if (got.isEmpty()) {
            return bad(code != null ? "The code is not valid or already used" : "No card waits for this phone number");
        }
        got.forEach(c -> {
            c.addProperty("ownerAccountId", me(req));
            c.addProperty("state", "RECEIVED");
        });
        return Reply.ok(got.size());
    }

    /**
     * An exhibitor gives one of its free cards to a phone number, or by a link: the share code the
     * app made for the link comes as the tag, and a visitor claims the card with it.
     */
    private Reply shareCard(Req req) {
        String exhibitorId = myExhibitor(req);
        JsonObject c = store.find("cards", req.str("cardId"));
        if (c == null || !is(c, "exhibitorId", exhibitorId) || Json.str(c, "sharedTime") != null) {
            return bad("That card is not yours to give");
        }
        String phone = Store.digits(req.str("phone"));
        c.addProperty("sharedTime", System.currentTimeMillis());
        c.addProperty("tag", req.str("tag"));
        c.addProperty("state", "SHARED");
        if (phone != null) {
            c.addProperty("targetPhone", phone);
            server.log("SMS to " + phone + ": you received a card (" + Json.str(c, "cardName") + ")");
            return Reply.ok(phone);
        }
        c.addProperty("shareCode", req.str("tag"));
        return Reply.ok(Json.str(c, "shareCode"));
    }
}
