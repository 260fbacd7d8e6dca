/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * VIP, orders and privileges (jobs H, and the quotas of D11 / D12). Packages and payment methods
 * come from the seed's "vip" object. Orders can be created, listed, read and cancelled, but no
 * payment ever completes here: paying answers the cashier data of an order that stays UNPAID
 * (payState 0), so nothing is unlocked. Privileges are the free membership's quotas: invitations
 * an exhibitor may send and privacy calls it may place, counted from what it did.
 */
final class VipRoutes extends Area {
    static final int UNPAID = 0;
    static final int CANCELLED = 2;

    private VipRoutes(ExpoServer s) {
        super(s);
    }

    static void install(ExpoServer s) {
        VipRoutes r = new VipRoutes(s);
        s.route("v2/functionPackage/getIncrementFunctionPackageList", AUTH, req -> Reply.ok(r.vip("incrementPackages")));
        s.route("v2/pay/getMemberList", AUTH, req -> Reply.ok(r.vip("memberProducts")));
        s.route("v2/pay/getIncrementList", AUTH, req -> Reply.ok(r.vip("incrementProducts")));
        s.route("v2/pay/getPayMethod", AUTH, req -> Reply.ok(r.vip("payMethods")));
        s.route("v2/pay/getOrderList", AUTH, req -> Reply.ok(pageRows(r.mine("vipOrders", req), req)));
        s.route("v2/pay/addOrder", AUTH, r::addOrder);
        s.route("v2/pay/getOrderInfo", AUTH, req -> r.order(req, null));
        s.route("v2/pay/cancel", AUTH, req -> r.order(req, "cancel"));
        s.route("v2/pay/pay", AUTH, req -> r.order(req, "pay"));
        s.route("v2/userFunctionPackage/getUserFunctionPackage", AUTH, r::myPackage);
        s.route("v2/functionPackage/getMemberFunctionPackageList", AUTH, r::memberPackages);
        s.route("v2/membershipIntention/membershipIntentionAdd", AUTH, req -> Reply.ok(Json.str(r.add("vipIntentions", req,
                "membershipName", req.str("membershipName", "name"), "remark", req.str("remark")), "id")));
        s.route("v2/membershipPrivileges/inviteNumber", AUTH, r::inviteQuota);
        s.route("v2/membershipPrivileges/virtualPhoneNumber", AUTH, r::callQuota);
        s.route("v2/virtualPhone/createVirtualPhone", AUTH, r::bindPhone);
        s.route("v2/virtualPhone/unbind", AUTH, r::unbindPhone);
        s.route("v2/vip/get", AUTH, r::vipApplication);
        s.route("v2/vip/insert", AUTH, r::applyVip);
    }

    private JsonArray vip(String key) {
        return Json.arr(store.single("vip"), key).deepCopy();
    }

    // ------------------------------------------------------------------ orders

    /** VipOrderData of a new unpaid order for a member or value-added product. */
    private Reply addOrder(Req req) {
        JsonObject product = null;
        for (String list : new String[]{"memberProducts", "incrementProducts"}) {
            for (JsonObject p : ExhibitRoutes.rowsOf(vip(list))) {
                if (is(p, "id", req.str("productId"))) {
                    product = p;
                }
            }
        }
        if (product == null) {
            return bad("Choose a package to buy");
        }
        JsonObject o = add("vipOrders", req, "productId", Json.str(product, "id"), "productName", Json.str(product, "name"),
                "amountPaid", product.get("amountPaid"), "payType", req.str("payType"), "payState", UNPAID,
                "orderNo", "VIP" + store.newNumericCode(10));
        o.addProperty("orderId", Json.str(o, "id"));
        return Reply.ok(o);
    }

    /** Reads, cancels (unpaid only) or "pays" one of the caller's orders; paying leaves it unpaid. */
    private Reply order(Req req, String action) {
        JsonObject o = mineById("vipOrders", req, req.str("orderId"));
        if (o == null) {
            return notFound("The order");
        }
        if ("cancel".equals(action) || "pay".equals(action)) {
            if (Json.integer(o, "payState", UNPAID) != UNPAID) {
                return bad("Only an unpaid order can be paid or cancelled");
            }
            if ("cancel".equals(action)) {
                o.addProperty("payState", CANCELLED);
                return Reply.ok(null);
            }
            server.log("payment requested for order " + Json.str(o, "orderNo") + ": no cashier here, the order stays UNPAID");
            return Reply.ok(Json.GSON.toJson(Json.obj("orderId", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"),
                    "amountPaid", o.get("amountPaid"), "payType", req.str("payType"), "state", "UNPAID")));
        }
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ privileges

    /** The free membership's functions (seed vip.baseFunctions) with what the caller used of each. */
    private JsonArray functions(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject f : ExhibitRoutes.rowsOf(vip("baseFunctions"))) {
            f.addProperty("useNum", used(req, Json.str(f, "code")));
            out.add(f);
        }
        return out;
    }

    private int total(Req req, String code) {
        for (JsonObject f : ExhibitRoutes.rowsOf(functions(req))) {
            if (is(f, "code", code)) {
                return Json.integer(f, "totalNum", 0);
            }
        }
        return 0;
    }

    /** INVITATION: invitations the caller's exhibitor sent; PHONE: privacy numbers bound by the caller's exhibitor. */
    private int used(Req req, String code) {
        String exhibitorId = myExhibitor(req);
        if ("INVITATION".equals(code)) {
            return rows("invites", req, i -> is(i, "exhibitorId", exhibitorId) && is(i, "initiator", "ACTOR")).size();
        }
        return "PHONE".equals(code) ? rows("virtualPhones", req, p -> is(p, "exhibitorId", exhibitorId)).size() : 0;
    }

    /** UserFuntionPackageResponse of the caller's exhibitor (the free membership: buying never completes); end time in ms. */
    private Reply myPackage(Req req) {
        JsonObject e = store.find("exhibitors", myExhibitor(req));
        JsonObject base = Json.child(store.single("vip"), "baseMembership");
        return Reply.ok(Json.obj("membershipName", Json.str(base, "membershipName"), "membershipMarkImage", Json.str(base, "image"),
                "exhibitorName", Json.str(e, "name"), "logoImage", Json.str(e, "logoImage"), "packageEndTime",
                String.valueOf(time(store.exhibition(req.exhibitionId()), "endTime")), "functionPackageList", functions(req)));
    }

    /** MemberRunctionPackageListResponse rows: the membership levels, the free one marked as the caller's. */
    private Reply memberPackages(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject level : ExhibitRoutes.rowsOf(vip("memberLevels"))) {
            level.addProperty("whetherMember", Json.integer(level, "membershiplevel", 0) == 0);
            out.add(level);
        }
        return Reply.ok(out);
    }

    /** InviteResponse: functionState true while invitations remain, else the buy-more message. */
    private Reply inviteQuota(Req req) {
        if (!"INVITATION".equalsIgnoreCase(req.str("type") == null ? "INVITATION" : req.str("type")) || myExhibitor(req) == null) {
            return Reply.ok(Json.obj("functionState", true, "message", null));
        }
        boolean left = used(req, "INVITATION") < total(req, "INVITATION");
        return Reply.ok(Json.obj("functionState", left, "message", left ? null
                : "Your " + total(req, "INVITATION") + " invitations are used up; buy a value-added package for more"));
    }

    /** PhoneCallResponse: type 0 with the calls left, or type 3 with the buy-more message when none are left. */
    private Reply callQuota(Req req) {
        int left = total(req, "PHONE") - used(req, "PHONE");
        if (left <= 0) {
            return Reply.ok(Json.obj("type", 3, "message", "Your privacy calls are used up; buy a value-added package for more"));
        }
        return Reply.ok(Json.obj("type", 0, "lastNumber", String.valueOf(left), "successRate", "60%",
                "discourse", "Introduce your company and invite the visitor to your booth."));
    }

    /** VirtualPhoneResponse: a privacy number bound to the visitor's phone (uses one call). */
    private Reply bindPhone(Req req) {
        Store.Account visitor = store.accounts.get(req.str("userAccountId"));
        if (visitor == null || visitor.mobile == null) {
            return bad("The visitor has no phone number");
        }
        if (total(req, "PHONE") - used(req, "PHONE") <= 0) {
            return bad("Your privacy calls are used up");
        }
        String exhibitorId = myExhibitor(req);
        JsonObject p = add("virtualPhones", req, "exhibitorId", exhibitorId, "visitorAccountId", visitor.id,
                "virtualPhone", "170" + store.newNumericCode(8), "subsId", "S" + store.newId(), "bound", true);
        boolean inPool = !rows("customers", req, c -> is(c, "exhibitorId", exhibitorId) && is(c, "visitorAccountId", visitor.id)).isEmpty();
        server.log("privacy number " + Json.str(p, "virtualPhone") + " -> " + visitor.mobile);
        // customerPoolFlag: the visitor may still be added to the pool (PhoneActivity offers it after the call)
        return Reply.ok(Json.obj("virtualPhone", Json.str(p, "virtualPhone"), "subsId", Json.str(p, "subsId"), "customerPoolFlag", !inPool));
    }

    private Reply unbindPhone(Req req) {
        List<JsonObject> p = rows("virtualPhones", req, x -> is(x, "subsId", req.str("subsId")) || is(x, "virtualPhone", req.str("virtualPhone")));
        p.forEach(x -> x.addProperty("bound", false));
        return p.isEmpty() ? notFound("The privacy number") : Reply.ok(null);
    }

    // ------------------------------------------------------------------ VIP (buyer) application

    /** VipApplyGetInfoResponse: the caller's application, or the profile to start one from (vipAuditState null). */
    private Reply vipApplication(Req req) {
        List<JsonObject> mine = mine("vipApplications", req);
        JsonObject o = Json.merge(person(me(req)), mine.isEmpty() ? null : mine.get(0));
        Store.Membership m = member(req);
        o.addProperty("visitorId", m == null ? null : m.visitorId);
        return Reply.ok(o);
    }

    /**
     * Saves the application (name, company, post, photos, passport...) as PENDING, for the organiser
     * to audit; answers LoginResponse with the application's state as exhibitionUserRegister.visitor.auditState.
     */
    private Reply applyVip(Req req) {
        if (req.str("headImage") == null || req.str("workPass") == null) {
            return bad("Add your photo and passport");
        }
        mine("vipApplications", req).forEach(o -> o.addProperty("deleted", true));
        JsonObject o = add("vipApplications", req, "vipAuditState", "PENDING");
        copy(req, o, "corporateName", "post", "address", "name", "headImage", "telephone", "wechat", "emailHeadQuater", "workPass");
        Store.Membership m = member(req);
        return Reply.ok(Json.obj("userAccountId", me(req), "exhibition", store.find("exhibitions", req.exhibitionId()),
                "exhibitionUserRegister", Json.obj("id", m == null ? null : m.id, "subjectType", req.session.subjectType,
                        "visitor", Json.obj("id", m == null ? null : m.visitorId, "auditState", Json.str(o, "vipAuditState")))));
    }
}
