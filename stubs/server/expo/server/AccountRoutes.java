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

import java.util.Iterator;
import java.util.Map;

import static expo.server.ExpoServer.Access.AUTH;
import static expo.server.ExpoServer.Access.OPEN;

/**
 * Account endpoints: graphic captcha, SMS / e-mail codes, login by phone (SMS code or password),
 * e-mail and as a tourist, registration, password reset, exhibition list and exhibition login,
 * subject (role) login, binding to an exhibitor, visitor / exhibitor information, the logged-in
 * user, token cleanup, login with WeChat (an authorisation code not bound yet is linked to a phone or
 * e-mail proven by its code), business-card reading, the exhibitor's manual source, face checks.
 */
final class AccountRoutes {
    static final String VISITOR = "VISITOR";
    static final String EXHIBITOR = "EXHIBITOR";

    private final ExpoServer server;
    private final Store store;
    /** WeChat authorisation code waiting to be bound, by the token the WeChat login answered with. */
    private final Map<String, String> wechatPending = new java.util.HashMap<>();

    private AccountRoutes(ExpoServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void install(ExpoServer s) {
        AccountRoutes a = new AccountRoutes(s);
        s.route("v2/account/getGraphicCode", OPEN, a::graphicCode);
        s.route("v2/account/getSmsCodeWithGraphicCode", OPEN, a::smsCodeWithCaptcha);
        s.route("v2/account/getValidateMobileCode", OPEN, a::validateMobileCode);
        s.route("v2/account/getSmsCode", OPEN, a::plainSmsCode);
        s.route("v2/account/getEmailCodeByRegister", OPEN, a::emailCode);
        s.route("v2/account/getEmailCode", OPEN, a::emailCode);
        s.route("v2/account/baoli/appLogon", OPEN, a::login);
        s.route("v2/account/baoli/appRegister", OPEN, req -> a.login(req, 2));
        s.route("v2/account/touristLogon", OPEN, req -> a.login(req, 3));
        s.route("v2/account/emailLogonByCode", OPEN, a::emailLogonByCode);
        s.route("v2/exhibitorEmployee/checkEmployeeExist", OPEN, a::checkEmployeeExist);
        s.route("v2/account/resetPasswordByCode", OPEN, a::resetPassword);
        s.route("v2/account/forgotPassword", OPEN, a::forgotPassword);
        s.route("v2/account/editEmailPassword", AUTH, a::modifyPassword);
        s.route("v2/exhibition/list", OPEN, a::exhibitionList);
        s.route("v2/account/exhibitionLogon", AUTH, a::exhibitionLogin);
        s.route("v2/account/subjectLogon", AUTH, a::subjectLogin);
        s.route("v2/account/bindExhibitor", AUTH, a::bindExhibitor);
        s.route("v2/account/completeVisitor", AUTH, a::completeVisitor);
        s.route("v2/account/addVisitor", AUTH, a::completeVisitor);
        s.route("v2/account/completeUserInfo", AUTH, a::completeUserInfo);
        s.route("v2/account/get/logonInfo", AUTH, req -> Reply.ok(a.userInfo(req.session)));
        s.route("v2/personJoin/refreshUserInfo", AUTH, req -> Reply.ok(a.userInfo(req.session)));
        s.route("v2/userInfo/getUserInfoByEasemob", AUTH, a::userByIm);
        s.route("v2/account/cleanToken", AUTH, a::cleanToken);
        s.route("v2/visitor/getVisitorAuditState", AUTH, a::auditState);
        s.route("v2/visitor/getVisitorTicketPaymentStatus", AUTH, req -> Reply.ok(false));
        String w = "v2/account/wechat/platform/";
        s.route(w + "logon", OPEN, a::wechatLogin);
        s.route(w + "getGraphicCode", OPEN, a::graphicCode);
        // WechatLoginVerifyCodeResponse is an object: the plain "OK" of the phone login would not parse
        s.route(w + "getSmsCodeWithGraphicCode", OPEN, req -> {
            Reply r = a.smsCodeWithCaptcha(req);
            return r.isOk() ? Reply.ok(Json.obj("sendState", true, "repeat", false)).token(req.session) : r;
        });
        s.route(w + "getEmailCode", OPEN, a::emailCode);
        s.route(w + "bind", OPEN, a::wechatBind);
        s.route("v2/account/getCard", AUTH, a::readCard);
        s.route("v2/exhibitorRegistration/getSourceObtainManual", AUTH, a::manualSource);
        s.route("v2/personJoin/getLoginStatus", AUTH, req -> Reply.ok(a.userInfo(req.session)));
        s.route("v2/personJoin/updateFaceIdentify", AUTH, req -> s.forward("v2/userInfo/getFaceIdentify", req));
        s.route("v2/personJoin/checkVerifyFace", AUTH, req -> Reply.ok(
                a.store.accounts.get(req.session.accountId).profile.has("facePhotoUrl")));
    }

    // ------------------------------------------------------------------ codes

    /** A captcha bound to a (new or current) session; its token goes back in the Authorization header. */
    private Reply graphicCode(Req req) {
        Store.Session s = req.session != null ? req.session : store.newSession();
        String text = Captcha.text();
        store.captchas.put(s.token, new Store.Code(text));
        store.lastCaptcha = text;
        store.lastCaptchaToken = s.token;
        server.log("captcha for session " + s.token + ": " + text);
        return Reply.ok(Captcha.pngBase64(text)).token(s);
    }

    /** Checks the captcha of the caller's session (or the last one issued when no token came); one use only. */
    private Reply checkCaptcha(Req req) {
        String given = req.str("graphicCode", "code", "imgCode");
        String key = req.token != null && store.captchas.containsKey(req.token) ? req.token : store.lastCaptchaToken;
        Store.Code c = key == null ? null : store.captchas.get(key);
        if (c == null || System.currentTimeMillis() - c.sentAt > store.codeTtlMillis) {
            return Reply.fail(Reply.CAPTCHA_WRONG, "The graphic code has expired, please refresh it");
        }
        if (given == null || !c.value.equalsIgnoreCase(given)) {
            store.captchas.remove(key);
            return Reply.fail(Reply.CAPTCHA_WRONG, "The graphic code is wrong");
        }
        store.captchas.remove(key);
        return null;
    }

    private Reply smsCodeWithCaptcha(Req req) {
        String mobile = req.str("mobile", "phone");
        if (Store.digits(mobile) == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the mobile number");
        }
        Reply bad = checkCaptcha(req);
        if (bad != null) {
            return bad;
        }
        server.sendSms(req.str("countryCode"), mobile, req.str("event"));
        return Reply.ok("OK").token(req.session);
    }

    /** SMS code for changing the phone of a profile: refused ("repeat") when another account has the number. */
    private Reply validateMobileCode(Req req) {
        String mobile = req.str("mobile", "phone");
        if (Store.digits(mobile) == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the mobile number");
        }
        Store.Account owner = store.accountByMobile(mobile);
        boolean repeat = owner != null && (req.session == null || !owner.id.equals(req.session.accountId));
        if (!repeat) {
            server.sendSms(req.str("countryCode"), mobile, req.str("event"));
        }
        return Reply.ok(Json.obj("repeat", repeat, "sendState", !repeat));
    }

    private Reply plainSmsCode(Req req) {
        String mobile = req.str("mobile", "phone");
        if (Store.digits(mobile) == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the mobile number");
        }
        server.sendSms(req.str("countryCode"), mobile, req.str("event"));
        return Reply.ok(Json.obj("sendState", true, "repeat", false));
    }

    private Reply emailCode(Req req) {
        String email = req.str("email");
        if (!isEmail(email)) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter a valid e-mail address");
        }
        server.sendMail(email, req.str("event"));
        return Reply.ok(Json.obj("sendState", true, "repeat", false));
    }

    // ------------------------------------------------------------------ login

    private Reply login(Req req) {
        return login(req, req.integer("type", 1));
    }

    /**
     * LoginRequest / LoginEnRequest: type 1 log in (SMS code or password), 2 register (the code may be
     * left out right after a login that proved it and answered "not registered"), 3 tourist.
     */
    private Reply login(Req req, int type) {
        if (type == 3) {
            Store.Account a = store.newAccount();
            a.tourist = true;
            a.profile.addProperty("name", "Guest " + a.id);
            return loggedIn(req, a, null);
        }
        String email = req.str("email");
        if (email != null && req.str("mobile") == null) {
            return emailLogin(req, type, email);
        }
        String mobile = req.str("mobile", "phone");
        String key = Store.digits(mobile);
        if (key == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the mobile number");
        }
        String sms = req.str("smsCode", "code", "validateCode");
        String password = req.str("password");
        Store.Account a = store.accountByMobile(mobile);
        if (type == 2) {
            if (sms != null) {
                if (!store.checkCode(key, sms)) {
                    return Reply.fail(Reply.CODE_WRONG, "The SMS code is wrong or has expired");
                }
            } else if (!store.recentlyVerified(key)) {
                return Reply.fail(Reply.CODE_WRONG, "Please get an SMS code first");
            }
            if (a != null) {
                JsonObject data = new JsonObject();
                data.addProperty("accountRepeat", true);
                data.addProperty("userAccountId", a.id);
                return Reply.ok(data);
            }
            a = store.newAccount();
            a.mobile = key;
            a.countryCode = req.str("countryCode") != null ? req.str("countryCode") : "86";
            a.profile.addProperty("mobile", key);
            if (password != null) {
                a.passwords.add(password);
            }
            server.log("registered account " + a.id + " for mobile " + key);
            return loggedIn(req, a, knownExhibition(req));
        }
        if (password != null) {
            if (a == null) {
                return Reply.ok(Json.obj("requiredUserRegister", true));
            }
            if (!a.hasPassword()) {
                return Reply.fail(Reply.BAD_REQUEST, "No password is set for this number; log in with an SMS code");
            }
            if (!a.passwords.contains(password)) {
                return Reply.fail(Reply.BAD_REQUEST, "The mobile number or password is wrong");
            }
            return loggedIn(req, a, knownExhibition(req));
        }
        if (sms == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the SMS code");
        }
        if (!store.checkCode(key, sms)) {
            return Reply.fail(Reply.CODE_WRONG, "The SMS code is wrong or has expired");
        }
        if (a == null) {
            return Reply.ok(Json.obj("requiredUserRegister", true));
        }
        return loggedIn(req, a, knownExhibition(req));
    }

    /** The exhibitionId the request names when the stand-in knows it (requests carry the app's current one). */
    private String knownExhibition(Req req) {
        String id = req.str("exhibitionId");
        return store.find("exhibitions", id) != null ? id : null;
    }

    private Reply emailLogin(Req req, int type, String email) {
        if (!isEmail(email)) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter a valid e-mail address");
        }
        String password = req.str("password");
        Store.Account a = store.accountByEmail(email);
        if (type == 2) {
            if (a != null && !a.profile.has("emailPending")) {
                return Reply.ok(Json.obj("accountRepeat", true, "userAccountId", a.id));
            }
            if (password == null) {
                return Reply.fail(Reply.BAD_REQUEST, "Please set a password");
            }
            if (a == null) {
                a = store.newAccount();
                a.email = Store.lower(email);
                a.profile.addProperty("email", a.email);
            }
            a.passwords.clear();
            a.passwords.add(password);
            a.profile.addProperty("emailPending", true);
            server.sendMail(email, "APP_EMAIL_REGISTER");
            return Reply.ok(Json.obj("requiredValidateEmail", true, "userAccountId", a.id));
        }
        if (a == null) {
            return Reply.ok(Json.obj("requiredUserRegister", true));
        }
        if (password == null || !a.passwords.contains(password)) {
            return Reply.fail(Reply.BAD_REQUEST, "The e-mail or password is wrong");
        }
        if (a.profile.has("emailPending")) {
            return Reply.ok(Json.obj("requiredValidateEmail", true, "userAccountId", a.id));
        }
        return loggedIn(req, a, null);
    }

    /** VerifyCodeRequest: the e-mail code proves the address and logs the account in. */
    private Reply emailLogonByCode(Req req) {
        String email = req.str("email");
        Store.Account a = store.accountByEmail(email);
        if (a == null) {
            return Reply.fail(Reply.NOT_FOUND, "This e-mail is not registered");
        }
        if (!store.checkCode(Store.lower(email), req.str("smsCode", "code"))) {
            return Reply.fail(Reply.CODE_WRONG, "The e-mail code is wrong or has expired");
        }
        a.profile.remove("emailPending");
        String password = req.str("password");
        if (password != null && !a.hasPassword()) {
            a.passwords.add(password);
        }
        return loggedIn(req, a, null);
    }

    /** LoginValidationRequest: true when the phone / e-mail belongs to an exhibitor's staff. */
    private Reply checkEmployeeExist(Req req) {
        Store.Account a = req.str("mobile") != null ? store.accountByMobile(req.str("mobile"))
                : store.accountByEmail(req.str("email"));
        boolean employee = false;
        if (a != null) {
            for (Store.Membership m : store.memberships.values()) {
                if (m.accountId.equals(a.id) && m.exhibitorId != null) {
                    employee = true;
                }
            }
        }
        return Reply.ok(employee);
    }

    // ------------------------------------------------------------------ WeChat

    /**
     * WechatLoginRequest {authorizeCode}: the code stands for one WeChat user. One bound to an account
     * logs it in; otherwise the answer asks to bind (requireBindAccount) on a session that keeps the code.
     */
    private Reply wechatLogin(Req req) {
        String code = req.str("authorizeCode");
        if (code == null) {
            return Reply.fail(Reply.BAD_REQUEST, "The WeChat authorisation failed");
        }
        Store.Account bound = wechatAccount(code);
        if (bound != null) {
            return loggedIn(req, bound, knownExhibition(req));
        }
        Store.Session s = store.newSession();
        wechatPending.put(s.token, code);
        return Reply.ok(Json.obj("requireBindAccount", true, "wechatUserInfo", Json.obj("nickname", wechatName(code))))
                .token(s);
    }

    private Store.Account wechatAccount(String code) {
        for (Store.Account a : store.accounts.values()) {
            if (code.equals(Json.str(a.profile, "wechatCode"))) {
                return a;
            }
        }
        return null;
    }

    /** The name SettingRoutes gives a bound WeChat user too. */
    private static String wechatName(String code) {
        return "WeChat " + code.substring(0, Math.min(6, code.length()));
    }

    /**
     * WechatLoginBindAccountRequest {countryCode, mobile | email, smsCode}: the phone (or e-mail) proven
     * by its code gets the WeChat user of the caller's WeChat login (a new account when none has it)
     * and is logged in.
     */
    private Reply wechatBind(Req req) {
        String code = req.token == null ? null : wechatPending.get(req.token);
        if (code == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please log in with WeChat first");
        }
        String mobile = req.str("mobile");
        String email = mobile == null ? req.str("email") : null;
        String key = mobile != null ? Store.digits(mobile) : Store.lower(email);
        if (key == null || (email != null && !isEmail(email))) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the mobile number or e-mail");
        }
        if (!store.checkCode(key, req.str("smsCode", "code"))) {
            return Reply.fail(Reply.CODE_WRONG, "The verification code is wrong or has expired");
        }
        Store.Account a = mobile != null ? store.accountByMobile(mobile) : store.accountByEmail(email);
        if (a != null && a.profile.has("wechatCode") && !code.equals(Json.str(a.profile, "wechatCode"))) {
            return Reply.fail(Reply.BAD_REQUEST, "This account is bound to another WeChat");
        }
        if (a == null) {
            a = store.newAccount();
            if (mobile != null) {
                a.mobile = key;
                a.countryCode = req.str("countryCode") != null ? req.str("countryCode") : "86";
                a.profile.addProperty("mobile", key);
            } else {
                a.email = key;
                a.profile.addProperty("email", key);
            }
            server.log("registered account " + a.id + " for " + key + " through WeChat");
        }
        a.profile.addProperty("wechatCode", code);
        a.profile.addProperty("wechatUserName", wechatName(code));
        wechatPending.remove(req.token);
        store.sessions.remove(req.token);
        return loggedIn(req, a, knownExhibition(req));
    }

    // ------------------------------------------------------------------ cards, manual

    /** CardAnalyzeRequest {url}: the card image (uploaded to the stand-in) read into UserInfoNew fields. */
    private Reply readCard(Req req) {
        String url = req.str("url");
        int at = url == null ? -1 : url.indexOf("/files/");
        byte[] image = at < 0 ? null : server.files.get(url.substring(at));
        if (image == null) {
            return Reply.fail(Reply.NOT_FOUND, "The card image was not uploaded");
        }
        JsonObject card = BusinessCard.read(image);
        return card == null ? Reply.fail(Reply.BAD_REQUEST, "No contact details could be read from the card") : Reply.ok(card);
    }

    /**
     * SourceObtainManualRequest {actorId}: where the exhibitor's manual comes from
     * (SourceObtainManualResponse: whereEnter, ambergExhId, dataSouer, boothArea) from its record.
     */
    private Reply manualSource(Req req) {
        JsonObject e = store.find("exhibitors", req.str("actorId", "exhibitorId"));
        if (e == null) {
            return Reply.ok(Json.obj("whereEnter", false));
        }
        return Reply.ok(Json.obj("whereEnter", Json.bool(e, "whereEnter"), "ambergExhId", Json.str(e, "ambergExhId"),
                "dataSouer", Json.str(e, "dataSouer"), "boothArea", Json.str(e, "boothArea")));
    }

    // ------------------------------------------------------------------ passwords

    /** SetPasswordRequest: a new password for the phone / e-mail proven by its code. */
    private Reply resetPassword(Req req) {
        String email = req.str("email");
        String mobile = req.str("mobile");
        Store.Account a = mobile != null ? store.accountByMobile(mobile) : store.accountByEmail(email);
        String key = mobile != null ? Store.digits(mobile) : Store.lower(email);
        if (key == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the mobile number or e-mail");
        }
        if (!store.checkCode(key, req.str("smsCode", "code"))) {
            return Reply.fail(Reply.CODE_WRONG, "The verification code is wrong or has expired");
        }
        if (a == null) {
            return Reply.ok(Json.obj("success", false, "requireRegister", true));
        }
        String password = req.str("password");
        if (password == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the new password");
        }
        a.passwords.clear();
        a.passwords.add(password);
        a.profile.remove("emailPending");
        return Reply.ok(Json.obj("success", true, "requireRegister", false));
    }

    /** RetrievePasswordRequest: sets a new password for a registered address and mails it. */
    private Reply forgotPassword(Req req) {
        String email = req.str("email");
        Store.Account a = store.accountByEmail(email);
        if (a == null) {
            return Reply.fail(Reply.NOT_FOUND, "This e-mail is not registered");
        }
        a.passwords.clear();
        a.passwords.add(Store.hash("MD5", server.sendMail(email, "FORGOT_PASSWORD")));
        a.profile.remove("emailPending");
        return Reply.ok(Json.obj("sendState", true, "repeat", false));
    }

    /** ModifyPwdRequest: the session's account's new password (an e-mail sent must not be another account's); the server's request for a new password is then met. */
    private Reply modifyPassword(Req req) {
        Store.Account a = store.accounts.get(req.session.accountId);
        String newPwd = req.str("newPassword", "newPwd");
        if (newPwd == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please enter the new password");
        }
        Store.Account owner = store.accountByEmail(req.str("email"));
        if (owner != null && owner != a) {
            return Reply.fail(Reply.BAD_REQUEST, "That is not the e-mail of your account");
        }
        a.passwords.clear();
        a.passwords.add(newPwd);
        a.mustSetPassword = false;
        return Reply.ok(Json.obj("sendState", true));
    }

    // ------------------------------------------------------------------ exhibition and role

    private Reply exhibitionList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject e : store.table("exhibitions")) {
            list.add(exhibitionSummary(e));
        }
        return Reply.ok(Json.obj("list", list, "total", list.size()));
    }

    private Reply exhibitionLogin(Req req) {
        String id = req.str("exhibitionId", "id");
        if (store.find("exhibitions", id) == null) {
            return Reply.fail(Reply.NOT_FOUND, "No such exhibition");
        }
        Store.Account a = store.accounts.get(req.session.accountId);
        enterExhibition(req.session, a, id);
        return Reply.ok(loginResponse(req.session)).token(req.session);
    }

    /** SubjectLoginRequest: log in as VISITOR or EXHIBITOR in the session's (or the given) exhibition. */
    private Reply subjectLogin(Req req) {
        Store.Session s = req.session;
        Store.Account a = store.accounts.get(s.accountId);
        String exhibitionId = req.str("exhibitionId");
        if (exhibitionId != null) {
            if (store.find("exhibitions", exhibitionId) == null) {
                return Reply.fail(Reply.NOT_FOUND, "No such exhibition");
            }
            enterExhibition(s, a, exhibitionId);
        }
        if (s.exhibitionId == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please select an exhibition first");
        }
        String subject = req.str("subjectType");
        subject = subject == null ? VISITOR : subject.toUpperCase();
        // the app names the exhibitor role "ACTOR" (EFBaseActivity, SelectCharacterActivity)
        subject = "ACTOR".equals(subject) ? EXHIBITOR : subject;
        if (!VISITOR.equals(subject) && !EXHIBITOR.equals(subject)) {
            return Reply.fail(Reply.BAD_REQUEST, "Unknown role " + subject);
        }
        JsonObject exhibition = store.find("exhibitions", s.exhibitionId);
        if (VISITOR.equals(subject) && Json.bool(exhibition, "forbidVisitorLogon")) {
            return Reply.fail(Reply.BAD_REQUEST, "This exhibition is open to exhibitors only");
        }
        Store.Membership m = store.membership(a, s.exhibitionId);
        m.subjects.add(subject);
        m.subjectType = subject;
        s.subjectType = subject;
        return Reply.ok(loginResponse(s)).token(s);
    }

    /** BindExhibitorRequest: the exhibitor's name and confirmation code make the account its staff. */
    private Reply bindExhibitor(Req req) {
        Store.Session s = req.session;
        Store.Account a = store.accounts.get(s.accountId);
        if (s.exhibitionId == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please select an exhibition first");
        }
        String code = req.str("confirmationCode", "code");
        String name = req.str("name");
        JsonObject found = null;
        for (JsonObject e : store.inExhibition("exhibitors", s.exhibitionId)) {
            if (code != null && code.equalsIgnoreCase(Json.str(e, "confirmationCode"))
                    && (name == null || name.equalsIgnoreCase(Json.str(e, "name"))
                    || name.equalsIgnoreCase(Json.str(e, "enName")))) {
                found = e;
            }
        }
        if (found == null) {
            return Reply.fail(Reply.BAD_REQUEST, "The exhibitor name or exhibitor code is wrong");
        }
        String exhibitorId = Json.str(found, "id");
        boolean hasStaff = false;
        for (Store.Membership other : store.memberships.values()) {
            if (exhibitorId.equals(other.exhibitorId)) {
                hasStaff = true;
            }
        }
        Store.Membership m = store.membership(a, s.exhibitionId);
        m.exhibitorId = exhibitorId;
        m.admin = m.admin || !hasStaff;
        m.subjects.add(EXHIBITOR);
        m.subjectType = EXHIBITOR;
        s.subjectType = EXHIBITOR;
        return Reply.ok(loginResponse(s)).token(s);
    }

    // ------------------------------------------------------------------ user information

    private static final String[] CONTROL_FIELDS = {"exhibitionId", "androidVersion", "terminal", "languageType",
            "registerState", "event", "eventType", "editEmail", "editMobile", "validateCode", "smsCode", "token"};

    /** Visitor form (CompleteVisitorInfoRequest posts the form's JSON): saves it and completes the visitor step. */
    private Reply completeVisitor(Req req) {
        Store.Session s = req.session;
        Store.Account a = store.accounts.get(s.accountId);
        String exhibitionId = req.str("exhibitionId") != null ? req.str("exhibitionId") : s.exhibitionId;
        if (exhibitionId == null || store.find("exhibitions", exhibitionId) == null) {
            return Reply.fail(Reply.BAD_REQUEST, "Please select an exhibition first");
        }
        JsonObject config = StartRoutes.appConfig(store, exhibitionId);
        for (JsonElement f : Json.arr(config, "formFieldList")) {
            JsonObject field = f.getAsJsonObject();
            String keyword = Json.str(field, "keyword");
            if (Json.bool(field, "required") && keyword != null && !filled(req, keyword)) {
                return Reply.fail(Reply.BAD_REQUEST, "Please fill in " + Json.str(field, "enName"));
            }
        }
        Reply clash = checkContactClash(req, a);
        if (clash != null) {
            return clash;
        }
        saveProfile(req, a);
        Store.Membership m = store.membership(a, exhibitionId);
        m.subjects.add(VISITOR);
        if (m.subjectType == null) {
            m.subjectType = VISITOR;
        }
        m.completeVisitor = true;
        if (m.auditState == null || "DISAPPROVE".equals(m.auditState)) {
            boolean audit = Json.bool(Json.child(config, "configSwitch"), "visitorAudit");
            m.auditState = audit ? "PENDING" : "APPROVE";
        }
        upsertVisitor(a, m);
        if (s.exhibitionId == null) {
            s.exhibitionId = exhibitionId;
        }
        if (s.subjectType == null) {
            s.subjectType = VISITOR;
        }
        return Reply.ok(userInfo(s));
    }

    /** CompleteUserInfoRequest (exhibitor staff): profile, with an SMS code when the phone changes. */
    private Reply completeUserInfo(Req req) {
        Store.Session s = req.session;
        Store.Account a = store.accounts.get(s.accountId);
        if (req.bool("editMobile", false) && req.str("mobile") != null) {
            String key = Store.digits(req.str("mobile"));
            if (!key.equals(a.mobile) && !store.checkCode(key, req.str("validateCode", "smsCode"))) {
                return Reply.fail(Reply.CODE_WRONG, "The SMS code is wrong or has expired");
            }
        }
        Reply clash = checkContactClash(req, a);
        if (clash != null) {
            return clash;
        }
        saveProfile(req, a);
        if (s.exhibitionId != null) {
            Store.Membership m = store.membership(a, s.exhibitionId);
            m.completeUserInfo = true;
        }
        return Reply.ok(userInfo(s));
    }

    private Reply checkContactClash(Req req, Store.Account a) {
        String email = req.str("email");
        if (email != null) {
            Store.Account owner = store.accountByEmail(email);
            if (owner != null && !owner.id.equals(a.id)) {
                return Reply.fail(Reply.ACCOUNT_OCCUPIED, "This e-mail is already used by another account");
            }
        }
        String mobile = req.str("mobile");
        if (mobile != null) {
            Store.Account owner = store.accountByMobile(mobile);
            if (owner != null && !owner.id.equals(a.id)) {
                return Reply.fail(Reply.BAD_REQUEST, "This mobile number is already used by another account");
            }
        }
        return null;
    }

    private static boolean filled(Req req, String keyword) {
        if (req.str(keyword) != null) {
            return true;
        }
        if (keyword.endsWith("Name") && req.str(keyword.substring(0, keyword.length() - 4) + "Id") != null) {
            return true;
        }
        return false;
    }

    /** Copies the sent fields onto the profile (ids resolved to names), phone and e-mail onto the account. */
    private void saveProfile(Req req, Store.Account a) {
        outer:
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            for (String c : CONTROL_FIELDS) {
                if (c.equals(e.getKey())) {
                    continue outer;
                }
            }
            JsonElement v = e.getValue();
            if (v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().trim().isEmpty()
                    || isNumberField(e.getKey()) && v.isJsonPrimitive() && !v.getAsString().matches("-?\\d+")) {
                // an empty choice ("provinceId": "", or "countryId": "null" when none was picked) clears the
                // field (and the name it stood for) rather than storing text a number field can't take
                a.profile.remove(e.getKey());
                if (isNumberField(e.getKey())) {
                    a.profile.remove(e.getKey().substring(0, e.getKey().length() - 2) + "Name");
                }
            } else if (isNumberField(e.getKey()) && v.isJsonPrimitive() && v.getAsString().matches("-?\\d+")) {
                a.profile.addProperty(e.getKey(), Long.parseLong(v.getAsString()));
            } else {
                a.profile.add(e.getKey(), v.deepCopy());
            }
        }
        resolveName(a.profile, "countryId", "countries", "countryName");
        resolveName(a.profile, "provinceId", "provinces", "provinceName");
        resolveName(a.profile, "cityId", "cities", "cityName");
        resolveName(a.profile, "corporateCountryId", "countries", "corporateCountryName");
        resolveName(a.profile, "countryHeadQuaterId", "countries", "countryHeadQuater");
        if (req.str("mobile") != null) {
            a.mobile = Store.digits(req.str("mobile"));
            if (req.str("countryCode") != null) {
                a.countryCode = req.str("countryCode");
            }
        }
        if (req.str("email") != null) {
            a.email = Store.lower(req.str("email"));
        }
    }

    /** Profile fields the app's UserInfoNew / VisitorData keep as numbers. */
    private static boolean isNumberField(String key) {
        return key.equals("countryId") || key.equals("provinceId") || key.equals("cityId")
                || key.equals("corporateCountryId") || key.equals("countryHeadQuaterId");
    }

    private void resolveName(JsonObject profile, String idKey, String table, String nameKey) {
        JsonObject row = store.find(table, Json.str(profile, idKey));
        if (row != null) {
            profile.addProperty(nameKey, Json.str(row, "name"));
        }
    }

    /** The visitor record others see (exhibitors' visitor lists, details). */
    private void upsertVisitor(Store.Account a, Store.Membership m) {
        JsonObject v = m.visitorId != null ? store.find("visitors", m.visitorId) : null;
        if (v == null) {
            v = new JsonObject();
            m.visitorId = store.newId();
            v.addProperty("id", m.visitorId);
            v.addProperty("cardNumber", m.exhibitionId + m.visitorId);
            store.table("visitors").add(v);
        }
        Json.merge(v, a.profile);
        v.addProperty("id", m.visitorId);
        v.addProperty("exhibitionId", m.exhibitionId);
        v.addProperty("userAccountId", a.id);
        v.addProperty("exhibitionUserId", m.id);
        v.addProperty("visitorName", Json.str(a.profile, "name"));
        v.addProperty("headPortrait", Json.str(a.profile, "headImage"));
        v.addProperty("easemobAccount", a.easemobAccount);
        v.addProperty("mobile", a.mobile);
        v.addProperty("email", a.email);
        v.addProperty("auditState", m.auditState);
    }

    private Reply userByIm(Req req) {
        String im = req.str("easemobAccount");
        for (Store.Account a : store.accounts.values()) {
            if (im != null && im.equals(a.easemobAccount)) {
                JsonObject o = Json.merge(new JsonObject(), a.profile);
                o.addProperty("userAccountId", a.id);
                o.addProperty("easemobAccount", a.easemobAccount);
                return Reply.ok(o);
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "No such user");
    }

    /** ClearTokenRequest: ends the account's other sessions (older logins, captcha sessions); keeps the caller's. */
    private Reply cleanToken(Req req) {
        Iterator<Store.Session> it = store.sessions.values().iterator();
        while (it.hasNext()) {
            Store.Session other = it.next();
            if (other != req.session && req.session.accountId.equals(other.accountId)) {
                it.remove();
            }
        }
        return Reply.ok("OK");
    }

    private Reply auditState(Req req) {
        Store.Membership m = req.session.exhibitionId == null ? null
                : store.findMembership(req.session.accountId, req.session.exhibitionId);
        return Reply.ok(Json.obj("auditState", m == null ? null : m.auditState,
                "visitorId", m == null ? null : m.visitorId,
                "completeVisitor", m != null && m.completeVisitor));
    }

    // ------------------------------------------------------------------ login answers

    /** A new logged-in session for the account: its token goes back in the Authorization header. */
    private Reply loggedIn(Req req, Store.Account a, String exhibitionId) {
        Store.Session s = store.newSession();
        s.accountId = a.id;
        // the account works in the language of the app it logged in from
        a.profile.addProperty("languageType", req.appLanguage());
        String ex = exhibitionId;
        if (ex == null && a.lastExhibitionId != null && store.find("exhibitions", a.lastExhibitionId) != null) {
            ex = a.lastExhibitionId;
        }
        if (ex == null && store.table("exhibitions").size() == 1) {
            ex = Json.str(store.table("exhibitions").get(0), "id");
        }
        if (ex != null) {
            enterExhibition(s, a, ex);
        }
        if (a.tourist && s.exhibitionId != null) {
            Store.Membership m = store.membership(a, s.exhibitionId);
            m.subjects.add(VISITOR);
            m.subjectType = VISITOR;
            s.subjectType = VISITOR;
        }
        server.log("login of account " + a.id + " -> token " + s.token);
        return Reply.ok(loginResponse(s)).token(s);
    }

    private void enterExhibition(Store.Session s, Store.Account a, String exhibitionId) {
        s.exhibitionId = exhibitionId;
        a.lastExhibitionId = exhibitionId;
        Store.Membership m = store.findMembership(a.id, exhibitionId);
        s.subjectType = m == null ? null : m.subjectType;
    }

    /** model.response.LoginResponse for the session (plus the user's fields, which that class ignores). */
    JsonObject loginResponse(Store.Session s) {
        Store.Account a = store.accounts.get(s.accountId);
        JsonObject data = userInfo(s);
        data.addProperty("userAccountId", a.id);
        data.addProperty("touristUser", a.tourist);
        data.addProperty("requiredValidateEmail", a.profile.has("emailPending"));
        data.addProperty("requiredSetPassword", a.mustSetPassword);
        data.addProperty("requiredUserRegister", false);
        data.addProperty("accountRepeat", false);
        data.addProperty("requireBindAccount", false);
        if (s.exhibitionId == null) {
            data.addProperty("requiredSelectExhibition", true);
            JsonArray list = new JsonArray();
            for (JsonObject e : store.table("exhibitions")) {
                list.add(exhibitionSummary(e));
            }
            data.add("exhibitionList", list);
            return data;
        }
        data.add("exhibition", exhibitionSummary(store.find("exhibitions", s.exhibitionId)));
        if (s.subjectType == null) {
            data.addProperty("requiredSelectSubject", true);
            return data;
        }
        Store.Membership m = store.membership(a, s.exhibitionId);
        data.add("exhibitionUserRegister", exhibitionUserRegister(a, m, s.subjectType));
        return data;
    }

    private JsonObject exhibitionUserRegister(Store.Account a, Store.Membership m, String subject) {
        JsonObject r = new JsonObject();
        r.addProperty("id", m.id);
        r.addProperty("subjectType", subject);
        r.addProperty("exhibitionId", m.exhibitionId);
        r.addProperty("userAccountId", a.id);
        r.add("exhibitionUserCompleteState", Json.obj(
                "completeVisitor", m.completeVisitor,
                "completeQuestionnaire", questionnaireDone(m),
                "completeExhibitionRegistration", registrationDone(m),
                "completePaid", m.paid));
        JsonObject visitor = m.visitorId != null ? store.find("visitors", m.visitorId) : null;
        JsonObject v = visitor != null ? visitor.deepCopy() : new JsonObject();
        v.addProperty("auditState", m.auditState);
        r.add("visitor", v);
        if (m.exhibitorId != null) {
            r.add("exhibitorEmployee", Json.obj("admin", m.admin, "exhibitorId", m.exhibitorId,
                    "userAccountId", a.id, "name", Json.str(a.profile, "name")));
        }
        return r;
    }

    /** Visitor form filled, approved, questionnaire answered and, where tickets are sold, paid. */
    private boolean registrationDone(Store.Membership m) {
        JsonObject sw = Json.child(StartRoutes.appConfig(store, m.exhibitionId), "configSwitch");
        boolean ticketDone = !Json.bool(sw, "ticket") || m.paid;
        return m.completeVisitor && "APPROVE".equals(m.auditState) && questionnaireDone(m) && ticketDone;
    }

    private boolean questionnaireDone(Store.Membership m) {
        return m.completeQuestionnaire || !Json.bool(store.find("exhibitions", m.exhibitionId), "requireQuestionnaire");
    }

    /** entity.UserInfoNew of the session's account in its exhibition and role. */
    JsonObject userInfo(Store.Session s) {
        Store.Account a = store.accounts.get(s.accountId);
        JsonObject u = Json.merge(new JsonObject(), a.profile);
        u.remove("emailPending");
        u.addProperty("userAccountId", a.id);
        u.addProperty("mobile", a.mobile);
        u.addProperty("countryCode", a.countryCode);
        u.addProperty("email", a.email);
        u.addProperty("easemobAccount", a.easemobAccount);
        u.addProperty("easemobPassword", a.easemobPassword);
        // the account's language ("cn" / "en"; SettingActivity reads it as the login language)
        u.addProperty("languageType", a.profile.has("languageType") ? Json.str(a.profile, "languageType") : "cn");
        // the start reads this for every role (false until an exhibitor's staff has completed its info)
        u.addProperty("completeExhibitorRegister", false);
        u.addProperty("touristUser", a.tourist);
        u.addProperty("vip", Json.bool(a.profile, "vip"));
        u.addProperty("vipWhiteList", Json.bool(a.profile, "vipWhiteList"));
        u.addProperty("certificationVisitor", Json.bool(a.profile, "certificationVisitor"));
        u.addProperty("requiredValidateEmail", a.profile.has("emailPending"));
        u.addProperty("requiredSetPassword", a.mustSetPassword);
        u.addProperty("requiredSelectExhibition", s.exhibitionId == null);
        u.addProperty("requiredSelectSubject", s.exhibitionId != null && s.subjectType == null);
        if (s.exhibitionId == null) {
            u.addProperty("requiredBindExhibitor", false);
            u.addProperty("requiredCompleteUserInfo", false);
            return u;
        }
        JsonObject exhibition = store.find("exhibitions", s.exhibitionId);
        Store.Membership m = store.membership(a, s.exhibitionId);
        u.addProperty("exhibitionId", s.exhibitionId);
        u.addProperty("projectId", Json.str(exhibition, "projectId"));
        u.addProperty("exhibitionName", Json.str(exhibition, "name"));
        u.addProperty("subjectType", s.subjectType);
        u.addProperty("id", m.id);
        u.addProperty("subjectId", EXHIBITOR.equals(s.subjectType) ? m.exhibitorId : m.visitorId);
        u.addProperty("visitorId", m.visitorId);
        u.addProperty("cardNumber", Json.str(store.find("visitors", m.visitorId), "cardNumber"));
        u.addProperty("auditState", m.auditState);
        u.addProperty("completeVisitor", m.completeVisitor);
        u.addProperty("completeVisitorRegister", m.completeVisitor);
        u.addProperty("completeQuestionnaire", questionnaireDone(m));
        u.addProperty("completePaid", m.paid);
        u.addProperty("paymentState", m.paid ? "PAID" : "UNPAID");
        u.addProperty("completeExhibitionRegistration", registrationDone(m));
        u.addProperty("faceRecognationCompleteState", u.has("facePhotoUrl"));
        u.addProperty("requiredSelectSubject", s.subjectType == null);
        u.addProperty("requiredBindExhibitor", EXHIBITOR.equals(s.subjectType) && m.exhibitorId == null);
        u.addProperty("requiredCompleteUserInfo", EXHIBITOR.equals(s.subjectType) && m.exhibitorId != null
                && !m.completeUserInfo);
        u.addProperty("admin", m.admin);
        if (m.exhibitorId != null) {
            JsonObject ex = store.find("exhibitors", m.exhibitorId);
            u.addProperty("exhibitorId", m.exhibitorId);
            u.addProperty("employeeId", m.id);
            u.addProperty("exhibitorName", Json.str(ex, "name"));
            u.addProperty("companyName", Json.str(ex, "name"));
            u.addProperty("companyEnName", Json.str(ex, "enName"));
            u.addProperty("exhibitionBoothNumber", Json.str(ex, "exhibitionBoothNumber"));
            u.addProperty("completeExhibitorRegister", m.completeUserInfo);
        }
        u.addProperty("vip", Json.bool(a.profile, "vip"));
        return u;
    }

    static JsonObject exhibitionSummary(JsonObject e) {
        if (e == null) {
            return null;
        }
        return e.deepCopy();
    }

    static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
