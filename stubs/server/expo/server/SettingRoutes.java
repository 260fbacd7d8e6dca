/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonObject;

import java.util.List;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * Settings and account security (jobs J): feedback and its history, the WeChat binding of the
 * account (the authorisation code stands for the WeChat user), the bound phone / e-mail (verify the
 * old one with a code, then change to a new one proven by its own code), and cancelling the
 * account with a code sent to its phone or e-mail. Codes are "sent" to the log as on the start path.
 */
final class SettingRoutes extends Area {
    static final int MAX_FEEDBACK = 500;

    private SettingRoutes(ExpoServer s) {
        super(s);
    }

    static void install(ExpoServer s) {
        SettingRoutes r = new SettingRoutes(s);
        s.route("v2/suggest/addSuggest", AUTH, r::feedback);
        s.route("v2/suggest/getSuggestlist", AUTH, req -> Reply.ok(page(r.mine("feedback", req), req, "pageList")));
        String w = "v2/account/wechat/platform/";
        s.route(w + "getBindInfo", AUTH, req -> Reply.ok(Json.obj("wechatUserName", Json.str(r.account(req).profile, "wechatUserName"),
                "wechatBindStatus", r.account(req).profile.has("wechatUserName"))));
        s.route(w + "bindExisting", AUTH, r::bindWechat);
        s.route(w + "unBind", AUTH, r::unbindWechat);
        s.route("v2/account/manage/getAccount", AUTH, req -> Reply.ok(Json.obj("phone", r.account(req).mobile,
                "countryCode", r.account(req).countryCode, "email", r.account(req).email)));
        s.route("v2/account/manage/checkCode", AUTH, r::checkOld);
        s.route("v2/account/manage/changeAccount", AUTH, r::change);
        s.route("v2/account/getWrittenOffSmsCode", AUTH, req -> r.cancelCode(req, true));
        s.route("v2/account/getWrittenOffEmailCode", AUTH, req -> r.cancelCode(req, false));
        s.route("v2/account/writtenOffUser", AUTH, r::cancelAccount);
    }

    /** FeedBackRequest: up to 500 characters, kept for the history list. */
    private Reply feedback(Req req) {
        String content = req.str("content");
        if (content == null || content.length() > MAX_FEEDBACK) {
            return bad("Write your feedback (at most " + MAX_FEEDBACK + " characters)");
        }
        add("feedback", req, "content", content, "replyContent", null, "replyTime", null);
        return Reply.ok(null);
    }

    private Reply bindWechat(Req req) {
        String code = req.str("authorizeCode");
        if (code == null) {
            return bad("The WeChat authorisation failed");
        }
        for (Store.Account a : store.accounts.values()) {
            if (code.equals(Json.str(a.profile, "wechatCode")) && !a.id.equals(me(req))) {
                return bad("This WeChat is bound to another account");
            }
        }
        Store.Account a = account(req);
        a.profile.addProperty("wechatCode", code);
        a.profile.addProperty("wechatUserName", "WeChat " + code.substring(0, Math.min(6, code.length())));
        return Reply.ok(true);
    }

    private Reply unbindWechat(Req req) {
        Store.Account a = account(req);
        if (!a.profile.has("wechatUserName")) {
            return bad("No WeChat is bound");
        }
        a.profile.remove("wechatCode");
        a.profile.remove("wechatUserName");
        return Reply.ok("OK");
    }

    /** The account's phone (digits) or e-mail key for a type ("mobile" / "phone", else e-mail). */
    private static String key(Store.Account a, String type) {
        return type != null && (type.equals("mobile") || type.equals("phone")) ? Store.digits(a.mobile) : Store.lower(a.email);
    }

    /** Verifies the code sent to the currently bound phone / e-mail (before it may be changed); data is an object (the app reads it as one). */
    private Reply checkOld(Req req) {
        String k = key(account(req), req.str("type"));
        return k != null && store.checkCode(k, req.str("code")) ? Reply.ok(new JsonObject()) : Reply.fail(Reply.CODE_WRONG, "The code is wrong or expired");
    }

    /**
     * Binds a new phone / e-mail proven by its code; when one was bound before it must have been
     * verified a short while ago. An e-mail change may set the password too. Answers ChangeAccountOk.
     */
    private Reply change(Req req) {
        Store.Account a = account(req);
        boolean phone = "mobile".equals(req.str("type"));
        String newKey = phone ? Store.digits(req.str("newAccount")) : Store.lower(req.str("newAccount"));
        String old = key(a, req.str("type"));
        if (newKey == null || (!phone && !AccountRoutes.isEmail(newKey))) {
            return bad("Enter the new " + (phone ? "phone number" : "e-mail address"));
        }
        if (old != null && !store.recentlyVerified(old)) {
            return bad("Verify the account bound now first");
        }
        if ((phone ? store.accountByMobile(newKey) : store.accountByEmail(newKey)) != null) {
            return Reply.fail(Reply.ACCOUNT_OCCUPIED, "This " + (phone ? "phone number" : "e-mail") + " is used by another account");
        }
        if (!store.checkCode(newKey, req.str("code"))) {
            return Reply.fail(Reply.CODE_WRONG, "The code is wrong or expired");
        }
        if (phone) {
            a.mobile = newKey;
            a.countryCode = req.str("countryCode") == null ? a.countryCode : req.str("countryCode");
        } else {
            a.email = newKey;
            if (req.str("password") != null) {
                a.passwords.clear();
                a.passwords.add(req.str("password"));
            }
        }
        return Reply.ok(Json.obj("value", newKey));
    }

    /** Sends the cancellation code to the account's own phone / e-mail (the one given must match). */
    private Reply cancelCode(Req req, boolean phone) {
        Store.Account a = account(req);
        String given = phone ? Store.digits(req.str("mobile")) : Store.lower(req.str("email"));
        if (given == null || !given.equals(phone ? Store.digits(a.mobile) : Store.lower(a.email))) {
            return bad("That is not the " + (phone ? "phone number" : "e-mail") + " of your account");
        }
        if (phone) {
            server.sendSms(a.countryCode, a.mobile, "cancellation");
        } else {
            server.sendMail(a.email, "cancellation");
        }
        return Reply.ok(true);
    }

    /** With the right code the account, its registrations and sessions are removed; its phone / e-mail are free again. */
    private Reply cancelAccount(Req req) {
        Store.Account a = account(req);
        String k = req.str("mobile") != null ? Store.digits(a.mobile) : Store.lower(a.email);
        if (k == null || !store.checkCode(k, req.str("smsCode", "code"))) {
            return Reply.fail(Reply.CODE_WRONG, "The code is wrong or expired");
        }
        store.memberships.values().removeIf(m -> m.accountId.equals(a.id));
        store.sessions.values().removeIf(s -> a.id.equals(s.accountId));
        store.accounts.remove(a.id);
        List<JsonObject> visitors = store.table("visitors");
        visitors.removeIf(v -> is(v, "userAccountId", a.id));
        server.log("account " + a.id + " cancelled");
        return Reply.ok(true);
    }
}
