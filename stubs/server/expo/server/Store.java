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
import com.hyphenate.chat.EMClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's records, in memory. Seeded from the JSON data file (tables of exhibitions,
 * exhibitors, exhibits, visitors, labels, news, activities, notices, launch pictures, countries,
 * provinces, cities and accounts, plus the single objects version, theme, appConfig and homeConfig),
 * then changed by what the app sends. Handlers run one at a time (the server synchronizes on the
 * store), so nothing here needs its own locking.
 */
public final class Store {
    /** How long an SMS / e-mail code and a captcha stay valid. */
    public long codeTtlMillis = 5 * 60 * 1000L;
    /** How long a session token stays valid after its last use. */
    public long sessionTtlMillis = 7L * 24 * 3600 * 1000;
    /** A phone or e-mail proven by a code may register without sending the code again for this long. */
    public long verifiedTtlMillis = 10 * 60 * 1000L;

    final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(500000);
    private final SecureRandom random = new SecureRandom();

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Membership> memberships = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Last code sent per phone (digits only) or e-mail (lower case). */
    public final Map<String, Code> codes = new LinkedHashMap<>();
    /** Phone / e-mail proven by a correct code, with the time. */
    final Map<String, Long> verified = new LinkedHashMap<>();
    /** Captcha text per captcha session token; the last one issued is also kept for callers without a token. */
    final Map<String, Code> captchas = new LinkedHashMap<>();
    volatile String lastCaptcha;
    volatile String lastCaptchaToken;

    Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && !e.getKey().equals("accounts")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        rows.add(x.getAsJsonObject().deepCopy());
                    }
                }
                tables.put(e.getKey(), rows);
            }
        }
        for (JsonElement x : Json.arr(seed, "accounts")) {
            loadAccount(x.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (created empty when the seed has none); the list is live. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A single object of the seed (version, theme, appConfig, homeConfig...), or an empty object. */
    public JsonObject single(String name) {
        JsonObject o = Json.child(seed, name);
        if (o == null) {
            o = new JsonObject();
            seed.add(name, o);
        }
        return o;
    }

    public JsonObject find(String table, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : table(table)) {
            if (id.equals(Json.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** Rows of the table in the given exhibition (rows without an exhibitionId belong to every exhibition). */
    public List<JsonObject> inExhibition(String table, String exhibitionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            String ex = Json.str(o, "exhibitionId");
            if (exhibitionId == null || ex == null || ex.equals(exhibitionId)) {
                out.add(o);
            }
        }
        return out;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The exhibition a caller means: the one given, else the only/first one of the seed. */
    public JsonObject exhibition(String id) {
        JsonObject e = find("exhibitions", id);
        if (e == null && id == null && !table("exhibitions").isEmpty()) {
            e = table("exhibitions").get(0);
        }
        return e;
    }

    // ---------------------------------------------------------------- accounts

    public static final class Account {
        public final String id;
        public String mobile;
        public String countryCode;
        public String email;
        public boolean tourist;
        /** Accepted forms of the password (as sent by the app; seeded passwords also as MD5/SHA hex). */
        public final Set<String> passwords = new LinkedHashSet<>();
        /** UserInfoNew-style profile fields (name, headImage, corporateName, post, countryId...). */
        public final JsonObject profile = new JsonObject();
        public String lastExhibitionId;
        public String easemobAccount;
        public String easemobPassword;
        /** The server asks for a new password after the next login (seed "requiredSetPassword"). */
        public boolean mustSetPassword;

        Account(String id) {
            this.id = id;
        }

        public boolean hasPassword() {
            return !passwords.isEmpty();
        }
    }

    /** The account's registration in one exhibition (the app's "exhibitionUserRegister"). */
    public static final class Membership {
        public final String id;
        public final String accountId;
        public final String exhibitionId;
        /** Roles the account holds here ("VISITOR", "EXHIBITOR") and the last one logged in with. */
        public final Set<String> subjects = new LinkedHashSet<>();
        public String subjectType;
        public String exhibitorId;
        public boolean admin;
        public String visitorId;
        public boolean completeVisitor;
        public boolean completeQuestionnaire;
        public boolean completeUserInfo;
        public String auditState;
        public boolean paid;

        Membership(String id, String accountId, String exhibitionId) {
            this.id = id;
            this.accountId = accountId;
            this.exhibitionId = exhibitionId;
        }
    }

    public static final class Session {
        public final String token;
        public String accountId;
        public String exhibitionId;
        public String subjectType;
        public long lastUsed;
        public boolean expired;

        Session(String token) {
            this.token = token;
            this.lastUsed = System.currentTimeMillis();
        }

        public boolean loggedIn() {
            return accountId != null;
        }
    }

    public static final class Code {
        public final String value;
        public final long sentAt;

        Code(String value) {
            this.value = value;
            this.sentAt = System.currentTimeMillis();
        }
    }

    private void loadAccount(JsonObject o) {
        String id = Json.str(o, "id");
        Account a = new Account(id != null ? id : newId());
        a.mobile = digits(Json.str(o, "mobile"));
        a.countryCode = Json.str(o, "countryCode") != null ? Json.str(o, "countryCode") : "86";
        a.email = lower(Json.str(o, "email"));
        imUser(a, Json.str(o, "easemobAccount") != null ? Json.str(o, "easemobAccount") : "im_" + a.id);
        a.mustSetPassword = Json.bool(o, "requiredSetPassword");
        String pwd = Json.str(o, "password");
        if (pwd != null) {
            a.passwords.add(pwd);
            for (String alg : new String[]{"MD5", "SHA-1", "SHA-256"}) {
                String h = hash(alg, pwd);
                a.passwords.add(h);
                a.passwords.add(h.toUpperCase());
            }
        }
        JsonObject profile = Json.child(o, "profile");
        Json.merge(a.profile, profile);
        accounts.put(a.id, a);
        for (JsonElement m : Json.arr(o, "memberships")) {
            JsonObject mo = m.getAsJsonObject();
            Membership ms = membership(a, Json.str(mo, "exhibitionId"));
            for (String s : Json.strings(mo.get("subjects"))) {
                ms.subjects.add(s);
            }
            ms.subjectType = Json.str(mo, "subjectType");
            if (ms.subjectType != null) {
                ms.subjects.add(ms.subjectType);
            }
            ms.exhibitorId = Json.str(mo, "exhibitorId");
            ms.admin = Json.bool(mo, "admin");
            ms.visitorId = Json.str(mo, "visitorId");
            ms.completeVisitor = Json.bool(mo, "completeVisitor");
            ms.completeQuestionnaire = Json.bool(mo, "completeQuestionnaire");
            ms.completeUserInfo = Json.bool(mo, "completeUserInfo");
            ms.auditState = Json.str(mo, "auditState");
            ms.paid = Json.bool(mo, "paid");
            a.lastExhibitionId = ms.exhibitionId;
        }
    }

    public Account accountByMobile(String mobile) {
        String d = digits(mobile);
        if (d == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (d.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    public Account accountByEmail(String email) {
        String e = lower(email);
        if (e == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (e.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    public Account newAccount() {
        Account a = new Account(newId());
        imUser(a, "im_" + a.id);
        accounts.put(a.id, a);
        return a;
    }

    /** Gives the account its chat user with a password of its own, registered with the chat server (the SDK's stand-in). */
    private void imUser(Account a, String name) {
        a.easemobAccount = name;
        a.easemobPassword = Long.toHexString(random.nextLong());
        EMClient.getInstance().createAccount(name, a.easemobPassword);
    }

    /** The account's registration in the exhibition, created on first use. */
    public Membership membership(Account a, String exhibitionId) {
        for (Membership m : memberships.values()) {
            if (m.accountId.equals(a.id) && m.exhibitionId.equals(exhibitionId)) {
                return m;
            }
        }
        Membership m = new Membership(newId(), a.id, exhibitionId);
        memberships.put(m.id, m);
        return m;
    }

    public Membership findMembership(String accountId, String exhibitionId) {
        for (Membership m : memberships.values()) {
            if (m.accountId.equals(accountId) && m.exhibitionId.equals(exhibitionId)) {
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- sessions

    public Session newSession() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("tk");
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        Session s = new Session(sb.toString());
        sessions.put(s.token, s);
        return s;
    }

    /** The live session of the token (touching it), or null when unknown or expired. */
    public Session session(String token) {
        if (token == null) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (s.expired || now - s.lastUsed > sessionTtlMillis) {
            s.expired = true;
            return null;
        }
        s.lastUsed = now;
        return s;
    }

    // ---------------------------------------------------------------- codes

    public String newNumericCode(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Checks a code sent to the phone / e-mail key; a correct one is used up and the key marked proven. */
    public boolean checkCode(String key, String value) {
        Code c = key == null ? null : codes.get(key);
        if (c == null || value == null || System.currentTimeMillis() - c.sentAt > codeTtlMillis
                || !c.value.equalsIgnoreCase(value.trim())) {
            return false;
        }
        codes.remove(key);
        verified.put(key, System.currentTimeMillis());
        return true;
    }

    /** True when the key was proven by a code a short while ago (register after "not registered yet"). */
    public boolean recentlyVerified(String key) {
        Long t = key == null ? null : verified.get(key);
        return t != null && System.currentTimeMillis() - t <= verifiedTtlMillis;
    }

    static String digits(String mobile) {
        if (mobile == null) {
            return null;
        }
        String d = mobile.replaceAll("[^0-9]", "");
        return d.isEmpty() ? null : d;
    }

    static String lower(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim().toLowerCase();
    }

    static String hash(String alg, String text) {
        try {
            byte[] h = MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : h) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray rows(String table) {
        return Json.array(table(table));
    }
}
