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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static expo.server.ExpoServer.Access.AUTH;

/**
 * Meetings, appointments and schedule (jobs E): online meetings (create, edit, cancel, join by
 * number, apply, accept, participants and their approval, the room: enter, members, force-leave,
 * end), customers and colleagues to invite, reception invitations (send, lists by state and side,
 * counts, accept/refuse, cancel, daily schedule) and the activity agenda (register, favourite).
 * Meeting stage: "1" not started, "2" running, "3" ended, "4" cancelled.
 */
final class MeetingRoutes extends Area {
    private MeetingRoutes(ExpoServer s) {
        super(s);
    }

    static void install(ExpoServer s) {
        MeetingRoutes r = new MeetingRoutes(s);
        String m = "v2/meeting/";
        s.route(m + "appListMeeting", AUTH, r::myMeetings);
        s.route(m + "checkModeratorAndExhibitorAvailableTime", AUTH, r::checkTime);
        s.route(m + "insert", AUTH, r::save);
        s.route(m + "update", AUTH, r::save);
        s.route(m + "get", AUTH, r::detail);
        s.route(m + "applyToJoin", AUTH, r::apply);
        s.route(m + "updateAcceptedMeetingPerson", AUTH, r::accept);
        s.route(m + "join", AUTH, r::enter);
        s.route(m + "listPersonByMeetingId", AUTH, r::persons);
        s.route(m + "updateAuditMeetingPerson", AUTH, r::audit);
        s.route(m + "getOnlineMeetingPersonInfo", AUTH, r::roomPersons);
        s.route(m + "getMeetingInfo", AUTH, req -> r.room(req, req.str("id"), null));
        s.route(m + "forceLeave", AUTH, req -> r.room(req, req.str("txNumber"), "leave"));
        s.route(m + "closeMeeting", AUTH, req -> r.room(req, req.str("txNumber"), "close"));
        s.route("v2/PcContactPerson/contactPersonListWithoutPage", AUTH, r::customers);
        s.route("v2/exhibitorEmployee/getExhibitorEmployeeListWithoutPage", AUTH, r::colleagues);
        s.route("v2/inviteRecord/newAddInviteRecrd", AUTH, r::invite);
        s.route("v2/invite/countInvite", AUTH, r::inviteCount);
        s.route("v2/invite/inviteList", AUTH, r::invites);
        s.route("v2/invite/updateInvite", AUTH, r::answerInvite);
        s.route("v2/invite/updateInviteState", AUTH, r::answerInvite);
        s.route("v2/invite/delInvite", AUTH, r::cancelInvite);
        s.route("v2/invite/schedule", AUTH, r::schedule);
        s.route("v2/activity/queryListByType", AUTH, req -> Reply.ok(r.byDay(r.activities(req, a -> true))));
        s.route("v2/schedule/queryUser", AUTH, req -> Reply.ok(r.byDay(r.activities(req, a -> r.joined(a, req)))));
        s.route("v2/activity/queryActivityById", AUTH, r::activity);
        // registering again unregisters; answers the new state
        s.route("v2/schedule/add", AUTH, with(r::activityRow, "The activity", (req, a) -> Reply.ok(setIn(a, "participants", me(req),
                !r.joined(a, req)))));
        s.route("v2/activity/collection", AUTH, with(r::activityRow, "The activity", r::collectActivity));
        s.route("v2/activity/queryUserCollection", AUTH, req -> Reply.ok(pageRows(r.activities(req,
                a -> favourite(r.store, me(req), "ACTIVITY", Json.str(a, "id")) != null), req)));
    }

    // ------------------------------------------------------------------ meetings

    private String myUserId(Req req) {
        return userIdOf(me(req), req.exhibitionId());
    }

    static String stage(JsonObject m) {
        if (Json.bool(m, "cancelled")) {
            return "4";
        }
        long now = System.currentTimeMillis();
        if (Json.bool(m, "closed") || now > time(m, "endTime")) {
            return "3";
        }
        return now >= time(m, "startTime") ? "2" : "1";
    }

    private JsonObject personIn(JsonObject m, String userId) {
        for (JsonElement p : Json.arr(m, "persons")) {
            if (is(p.getAsJsonObject(), "personExhibitionUserId", userId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean manages(JsonObject m, Req req) {
        String u = myUserId(req);
        return is(m, "createUser", u) || is(m, "moderator", u);
    }

    private JsonObject meeting(Req req) {
        String id = req.str("meetingId", "id");
        String tx = req.str("txNumber");
        for (JsonObject m : store.table("meetings")) {
            if ((id != null && is(m, "id", id)) || (tx != null && is(m, "txNumber", tx))) {
                return m;
            }
        }
        return null;
    }

    /** A participant row (PersonnelStateResponse.ListBean) for the registration. */
    private JsonObject newPerson(JsonObject m, String userId, String audit, String accepted, boolean host) {
        JsonObject who = person(userId);
        JsonObject p = Json.obj("id", Integer.parseInt(store.newId()), "meetingId", Json.integer(m, "id", 0),
                "txNumber", Json.str(m, "txNumber"), "personExhibitionUserId", userId,
                "userName", Json.str(who, "name"), "userCorporateName", Json.str(who, "corporateName"),
                "userHeadImage", Json.str(who, "headImage"), "userMobile", Json.str(who, "mobile"),
                "userEmail", Json.str(who, "email"), "auditStatus", audit, "acceptedStatus", accepted, "host", host,
                "exhibitionId", Json.str(m, "exhibitionId"), "createTime", System.currentTimeMillis(), "deleted", false);
        Json.arr(m, "persons").add(p);
        return p;
    }

    /** MyMeetingResponse: meetings the caller takes part in, by stage and own audit state (either with orEnabled). */
    private Reply myMeetings(Req req) {
        String u = myUserId(req);
        List<String> stages = Json.strings(req.get("stages"));
        List<String> states = Json.strings(req.get("auditStatusList"));
        boolean or = req.bool("orEnabled", false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : rows("meetings", req, m -> personIn(m, u) != null)) {
            boolean s = stages.isEmpty() || stages.contains(stage(m));
            boolean a = states.isEmpty() || states.contains(Json.str(personIn(m, u), "auditStatus"));
            if (or ? s || a : s && a) {
                rows.add(listView(m, req));
            }
        }
        rows.sort((a, b) -> Long.compare(time(b, "startTime"), time(a, "startTime")));
        return Reply.ok(Pages.page(rows, req));
    }

    /** MyMeetingDataResponse: as view, the times as text (start "yyyy-MM-dd HH:mm", end "HH:mm" on the same day). */
    private JsonObject listView(JsonObject m, Req req) {
        JsonObject o = view(m, req);
        long start = time(m, "startTime");
        long end = time(m, "endTime");
        o.addProperty("startTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(start));
        o.addProperty("endTime", new java.text.SimpleDateFormat(day(start).equals(day(end)) ? "HH:mm" : "yyyy-MM-dd HH:mm").format(end));
        return o;
    }

    /**
     * MeetingDetailsResponse: the meeting (auditStatus its own review state), its stage, its
     * meetingName in the caller's language and the caller's accepted state; each participant's
     * review state is in meetingPersonVOList.
     */
    private JsonObject view(JsonObject m, Req req) {
        JsonObject o = m.deepCopy();
        o.addProperty("stage", stage(m));
        o.addProperty("meetingName", name(m, req));
        JsonObject mine = personIn(m, myUserId(req));
        o.addProperty("acceptedStatus", Json.str(mine, "acceptedStatus"));
        o.addProperty("personExhibitionUserId", Json.str(mine, "personExhibitionUserId"));
        o.add("meetingPersonVOList", o.remove("persons"));
        return o;
    }

    /** The meeting's name in the caller's language: enName in English where it has one, else name. */
    private static String name(JsonObject m, Req req) {
        String enName = Json.str(m, "enName");
        return "en".equals(req.language()) && enName != null && !enName.isEmpty() ? enName : Json.str(m, "name");
    }

    /** The moderator may not have another live meeting overlapping the time (the edited one aside). */
    private Reply checkTime(Req req) {
        long start = parseTime(req.str("startTime"));
        long end = parseTime(req.str("endTime"));
        if (end <= start) {
            return bad("The end time must be after the start time");
        }
        String id = req.str("id");
        String moderator = req.str("moderator");
        for (JsonObject m : rows("meetings", req, m -> !is(m, "id", id) && personIn(m, moderator) != null
                && !"4".equals(stage(m)) && !"3".equals(stage(m)))) {
            if (start < time(m, "endTime") && time(m, "startTime") < end) {
                return bad("The host has another meeting at that time: " + name(m, req));
            }
        }
        return Reply.ok("available");
    }

    /**
     * Create (no id) or update a meeting; cancelStatus "1" cancels it (manager only). A new meeting
     * is approved (no one reviews meetings here). The creator and the host are approved
     * participants; invited people are approved but not yet accepted.
     */
    private Reply save(Req req) {
        JsonObject m = req.str("id") == null ? null : meeting(req);
        if (req.str("id") != null && (m == null || !manages(m, req))) {
            return m == null ? notFound("The meeting") : bad("Only the creator or host may change the meeting");
        }
        if (m != null && "1".equals(req.str("cancelStatus"))) {
            m.addProperty("cancelled", true);
            return Reply.ok(Json.str(m, "id"));
        }
        List<String> invited = new ArrayList<>();
        for (JsonElement e : req.get("meetingPersonList") == null ? new JsonArray() : req.get("meetingPersonList").getAsJsonArray()) {
            invited.add(Json.str(e.getAsJsonObject(), "personExhibitionUserId"));
        }
        if (req.integer("limitNumber", 0) < invited.size()) {
            return bad("More participants than the meeting allows");
        }
        if (m == null) {
            m = add("meetings", req, "txNumber", store.newNumericCode(9), "createUser", myUserId(req), "partId", me(req),
                    "auditStatus", "APPROVE", "persons", new JsonArray());
            m.addProperty("id", Integer.parseInt(Json.str(m, "id")));
        }
        copy(req, m, "name", "enName", "introduction", "enIntroduction", "type", "limitNumber", "openAudit", "openCamera",
                "openMicphone", "moderator");
        m.addProperty("startTime", parseTime(req.str("startTime")));
        m.addProperty("endTime", parseTime(req.str("endTime")));
        m.addProperty("moderatorName", Json.str(person(req.str("moderator")), "name"));
        for (JsonObject t : ExhibitRoutes.rowsOf(Json.arr(store.single("dictionaries"), "MEETING_TYPE"))) {
            if (is(t, "code", req.str("type"))) {
                m.addProperty("typeName", Json.str(t, "name"));
                m.addProperty("typeEnName", Json.str(t, "enName"));
            }
        }
        invited.add(myUserId(req));
        invited.add(req.str("moderator"));
        for (String u : invited) {
            if (u != null && personIn(m, u) == null) {
                boolean host = u.equals(req.str("moderator")) || u.equals(myUserId(req));
                newPerson(m, u, "APPROVE", host ? "1" : "0", u.equals(req.str("moderator")));
            }
        }
        return Reply.ok(Json.str(m, "id"));
    }

    private Reply detail(Req req) {
        JsonObject m = meeting(req);
        return m == null || Json.bool(m, "deleted") ? Reply.fail(Reply.NOT_FOUND, "No meeting has that number") : Reply.ok(view(m, req));
    }

    /** Apply to join: approved at once, or pending when the meeting audits; refused when full or over. */
    private Reply apply(Req req) {
        JsonObject m = meeting(req);
        if (m == null || "3".equals(stage(m)) || "4".equals(stage(m))) {
            return bad("The meeting is over or cancelled");
        }
        JsonObject p = personIn(m, myUserId(req));
        if (p == null) {
            if (Json.arr(m, "persons").size() >= Json.integer(m, "limitNumber", Integer.MAX_VALUE)) {
                return bad("The meeting is full");
            }
            p = newPerson(m, myUserId(req), Json.bool(m, "openAudit") ? "PENDING" : "APPROVE", "1", false);
            copy(req, p, "shareType", "shareExhibitionUserId");
        }
        return Reply.ok(p);
    }

    private Reply accept(Req req) {
        JsonObject m = meeting(req);
        JsonObject p = m == null ? null : personIn(m, myUserId(req));
        if (p == null) {
            return bad("You are not invited to this meeting");
        }
        p.addProperty("acceptedStatus", req.str("acceptedStatus"));
        return Reply.ok("ok");
    }

    /** Entering needs an approved, accepted place in a meeting that is not over; answers the room number. */
    private Reply enter(Req req) {
        JsonObject m = meeting(req);
        JsonObject p = m == null ? null : personIn(m, myUserId(req));
        if (p == null || !"APPROVE".equals(Json.str(p, "auditStatus"))) {
            return bad("You have no approved place in this meeting");
        }
        if ("3".equals(stage(m)) || "4".equals(stage(m))) {
            return bad("The meeting is over");
        }
        p.addProperty("acceptedStatus", "1");
        p.addProperty("realJoin", true);
        p.addProperty("inRoom", true);
        return Reply.ok(Json.str(m, "txNumber"));
    }

    /** A page of participants by audit state(s) and accepted state. */
    private Reply persons(Req req) {
        JsonObject m = meeting(req);
        if (m == null) {
            return notFound("The meeting");
        }
        List<String> audits = Json.strings(req.get("auditStatusList"));
        audits.addAll(Json.strings(req.get("auditStatus")));
        String accepted = req.str("acceptedStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : ExhibitRoutes.rowsOf(Json.arr(m, "persons"))) {
            if ((audits.isEmpty() || audits.contains(Json.str(p, "auditStatus"))) && (accepted == null || is(p, "acceptedStatus", accepted))) {
                rows.add(p);
            }
        }
        return Reply.ok(Pages.page(rows, req));
    }

    /** The host or creator approves / refuses a participant (by participant id). */
    private Reply audit(Req req) {
        JsonObject m = meeting(req);
        if (m == null || !manages(m, req)) {
            return bad("Only the creator or host may approve participants");
        }
        for (JsonObject p : ExhibitRoutes.rowsOf(Json.arr(m, "persons"))) {
            if (is(p, "id", req.str("id"))) {
                p.addProperty("auditStatus", req.str("auditStatus"));
                return Reply.ok("ok");
            }
        }
        return notFound("The participant");
    }

    /** The people in the room (entered and not forced out). */
    private Reply roomPersons(Req req) {
        JsonObject m = meeting(req);
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject p : m == null ? new ArrayList<JsonObject>() : ExhibitRoutes.rowsOf(Json.arr(m, "persons"))) {
            if (Json.bool(p, "inRoom")) {
                in.add(p);
            }
        }
        return Reply.ok(Json.array(in));
    }

    /** Heartbeat (the stage), force a participant out, or end the meeting (host / creator only). */
    private Reply room(Req req, String key, String action) {
        JsonObject m = meeting(req);
        if (m == null) {
            return notFound("The meeting " + key);
        }
        if (action != null && !manages(m, req)) {
            return bad("Only the host may do that");
        }
        if ("close".equals(action)) {
            m.addProperty("closed", true);
            Json.arr(m, "persons").forEach(p -> p.getAsJsonObject().addProperty("inRoom", false));
        } else if ("leave".equals(action)) {
            JsonObject p = personIn(m, req.str("personExhibitionUserId"));
            if (p != null) {
                p.addProperty("inRoom", false);
            }
        }
        return Reply.ok(stage(m));
    }

    /** CustomerResponse rows of the caller's exhibitor's customer pool. */
    private Reply customers(Req req) {
        String exhibitorId = myExhibitor(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("customers", req, c -> is(c, "exhibitorId", exhibitorId))) {
            out.add(customer(Json.str(c, "visitorAccountId"), req));
        }
        return Reply.ok(Json.array(out));
    }

    /** CustomerResponse rows of the caller's colleagues with an account (the caller left out). */
    private Reply colleagues(Req req) {
        String exhibitorId = myExhibitor(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : staff(exhibitorId)) {
            if (!is(e, "userAccountId", me(req))) {
                out.add(customer(Json.str(e, "userAccountId"), req));
            }
        }
        return Reply.ok(Json.array(out));
    }

    private JsonObject customer(String accountId, Req req) {
        JsonObject p = person(accountId);
        p.addProperty("exhibitionUserId", userIdOf(accountId, req.exhibitionId()));
        return p;
    }

    // ------------------------------------------------------------------ reception invitations

    /**
     * Sends a reception invitation. A visitor names a receptionist (employee id); an exhibitor names
     * the visitor (visitor id or account). The other side gets an INVITE notice.
     */
    private Reply invite(Req req) throws Exception {
        String target = req.str("userId");
        JsonObject employee = staffMember(target);
        JsonObject row;
        if (employee != null) {
            row = add("invites", req, "initiator", "VISITOR", "visitorAccountId", me(req),
                    "exhibitorId", Json.str(employee, "exhibitorId"), "receptionistId", target,
                    "receptionist", Json.str(employee, "name"));
        } else {
            String exhibitorId = myExhibitor(req);
            List<JsonObject> v = rows("visitors", req, x -> is(x, "id", target) || is(x, "userAccountId", target));
            if (exhibitorId == null || v.isEmpty()) {
                return bad("Choose whom to invite");
            }
            JsonObject quota = server.forward("v2/membershipPrivileges/inviteNumber", req).data.getAsJsonObject();
            if (!Json.bool(quota, "functionState")) {
                return bad(Json.str(quota, "message"));
            }
            row = add("invites", req, "initiator", "ACTOR", "visitorAccountId", Json.str(v.get(0), "userAccountId"),
                    "exhibitorId", exhibitorId, "receptionistId", null, "receptionist", Json.str(person(me(req)), "name"));
            // the invited visitor joins the exhibitor's customer pool ("invitation sent and added to the client pool")
            new ExhibitRoutes(server, store).pool(req, exhibitorId, Json.str(v.get(0), "userAccountId"), req.route);
        }
        row.addProperty("verifyState", "PENDING");
        row.addProperty("inviteTime", day(System.currentTimeMillis()));
        for (String to : otherSide(row, req)) {
            MessageRoutes.notice(store, req, to, "INVITE", "新的邀约 / New invitation",
                    Json.str(person(me(req)), "name") + " invites you to meet at the booth", Json.str(row, "id"));
        }
        return Reply.ok(Json.str(row, "id"));
    }

    /** Accounts on the other side of an invitation from the caller (the visitor, or the exhibitor's receptionist / staff). */
    private List<String> otherSide(JsonObject inv, Req req) {
        List<String> out = new ArrayList<>();
        if (!is(inv, "visitorAccountId", me(req))) {
            out.add(Json.str(inv, "visitorAccountId"));
            return out;
        }
        for (JsonObject e : staff(Json.str(inv, "exhibitorId"))) {
            if (Json.str(inv, "receptionistId") == null || is(e, "id", Json.str(inv, "receptionistId")) || Json.bool(e, "admin")) {
                out.add(Json.str(e, "userAccountId"));
            }
        }
        return out;
    }

    /** Invitations the caller is a party to (as the visitor, or as staff of the exhibitor). */
    private List<JsonObject> myInvites(Req req) {
        String exhibitorId = myExhibitor(req);
        List<JsonObject> rows = rows("invites", req, i -> is(i, "visitorAccountId", me(req)) || is(i, "exhibitorId", exhibitorId));
        rows.sort(newestFirst());
        return rows;
    }

    /** Whether the caller's side sent the invitation (the visitor sent a "VISITOR" one, the exhibitor's staff an "ACTOR" one). */
    private static boolean sentByMe(JsonObject i, Req req) {
        return "VISITOR".equals(Json.str(i, "initiator")) == is(i, "visitorAccountId", me(req));
    }

    /** InviteListData of an invitation, naming the other side; the booth is the exhibitor's, where they meet. */
    private JsonObject inviteView(JsonObject i, Req req) {
        JsonObject o = i.deepCopy();
        JsonObject e = store.find("exhibitors", Json.str(i, "exhibitorId"));
        o.addProperty("bthCode", Json.str(e, "exhibitionBoothNumber"));
        if (is(i, "visitorAccountId", me(req))) {
            o.addProperty("actor", Json.str(e, "name"));
            o.addProperty("actorId", Json.str(e, "id"));
            o.addProperty("logo", Json.str(e, "logoImage"));
            o.addProperty("imUserName", imOf(Json.str(e, "id")));
        } else {
            JsonObject v = person(Json.str(i, "visitorAccountId"));
            o.addProperty("actor", Json.str(v, "name"));
            o.addProperty("actorId", Json.str(i, "visitorAccountId"));
            o.addProperty("logo", Json.str(v, "headImage"));
            o.addProperty("imUserName", Json.str(v, "easemobAccount"));
        }
        return o;
    }

    /** InviteListResponse {totalCount, pageList}: by state and side, "VISITOR" the ones the caller sent, "ACTOR" the ones received. */
    private Reply invites(Req req) {
        String state = req.str("verifyState");
        String side = req.str("subjectType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : myInvites(req)) {
            if ((state == null || is(i, "verifyState", state)) && (side == null || "VISITOR".equals(side) == sentByMe(i, req))) {
                rows.add(inviteView(i, req));
            }
        }
        return Reply.ok(page(rows, req, "pageList"));
    }

    /** Counts of the caller's invitations: {VISITOR_PENDING: n (sent), ACTOR_APPROVE: n (received), ..., total}. */
    private Reply inviteCount(Req req) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<JsonObject> all = myInvites(req);
        for (JsonObject i : all) {
            counts.merge((sentByMe(i, req) ? "VISITOR_" : "ACTOR_") + Json.str(i, "verifyState"), 1, Integer::sum);
        }
        JsonObject o = Json.tree(counts).getAsJsonObject();
        o.addProperty("total", all.size());
        return Reply.ok(o);
    }

    /**
     * The invited side answers: verifyState APPROVE / DISAPPROVE (or inviteState true / false), with
     * receptionist and verifyContent (an empty one keeps the stored value); the sender gets a notice.
     */
    private Reply answerInvite(Req req) {
        JsonObject i = store.find("invites", req.str("id", "businessId"));
        if (i == null || !myInvites(req).contains(i)) {
            return notFound("The invitation");
        }
        if (sentByMe(i, req)) {
            return bad("The invited side answers an invitation");
        }
        String state = req.str("verifyState");
        if (state == null) {
            state = req.bool("inviteState", false) ? "APPROVE" : "DISAPPROVE";
        }
        i.addProperty("verifyState", state);
        for (String n : new String[]{"receptionist", "verifyContent"}) {
            if (req.str(n) != null) {
                i.addProperty(n, req.str(n));
            }
        }
        for (JsonObject n : rows("notices", req, n -> is(n, "businessId", Json.str(i, "id")))) {
            n.addProperty("verifyState", state);
        }
        for (String to : otherSide(i, req)) {
            MessageRoutes.notice(store, req, to, "INVITE", "邀约回复 / Invitation answered",
                    Json.str(person(me(req)), "name") + ": " + state, Json.str(i, "id"));
        }
        return Reply.ok(state);
    }

    /** The sender withdraws an invitation that is still pending. */
    private Reply cancelInvite(Req req) {
        JsonObject i = store.find("invites", req.str("id"));
        if (i == null || !myInvites(req).contains(i) || !"PENDING".equals(Json.str(i, "verifyState"))) {
            return bad("Only a pending invitation can be cancelled");
        }
        i.addProperty("deleted", true);
        return Reply.ok(null);
    }

    /** ScheduleListData: the caller's accepted invitations (of one receptionist, from a date) by year, month and day. */
    private Reply schedule(Req req) {
        String receptionist = req.str("receptionist");
        long from = parseTime(req.str("date"));
        Map<String, JsonObject> months = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : myInvites(req)) {
            if ("APPROVE".equals(Json.str(i, "verifyState")) && (receptionist == null || is(i, "receptionistId", receptionist)
                    || is(i, "receptionist", receptionist)) && parseTime(Json.str(i, "inviteTime")) >= from) {
                rows.add(inviteView(i, req));
            }
        }
        rows.sort((a, b) -> Json.str(a, "inviteTime").compareTo(Json.str(b, "inviteTime")));
        for (JsonObject i : rows) {
            String[] ymd = Json.str(i, "inviteTime").split("-");
            JsonObject month = months.computeIfAbsent(ymd[0] + ymd[1], k -> Json.obj("year", ymd[0], "month", ymd[1],
                    "daysListData", new JsonArray()));
            JsonArray days = month.getAsJsonArray("daysListData");
            JsonObject last = days.size() == 0 ? null : days.get(days.size() - 1).getAsJsonObject();
            if (last == null || !is(last, "dayNum", ymd[2])) {
                last = Json.obj("dayNum", ymd[2], "schedule", new JsonArray());
                days.add(last);
            }
            last.getAsJsonArray("schedule").add(i);
        }
        return Reply.ok(Json.array(new ArrayList<>(months.values())));
    }

    // ------------------------------------------------------------------ activities (agenda)

    private boolean joined(JsonObject a, Req req) {
        return inSet(a, "participants", me(req));
    }

    /** MeetingResponse.ListBean rows of the exhibition's activities (by start), with the caller's marks. */
    private List<JsonObject> activities(Req req, java.util.function.Predicate<JsonObject> test) {
        String type = req.str("type", "activityType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows("activities", req, a -> test.test(a) && (type == null || Json.str(a, "type") == null || is(a, "type", type)))) {
            JsonObject o = marked(a.deepCopy(), req, "ACTIVITY", Json.str(a, "id"));
            o.addProperty("participateNum", Json.strings(a.get("participants")).size());
            o.addProperty("joined", joined(a, req));
            o.addProperty("activityDateState", Long.compare(System.currentTimeMillis(), time(a, "activityStartDate")) + 1);
            out.add(o);
        }
        out.sort((x, y) -> Long.compare(time(x, "activityStartDate"), time(y, "activityStartDate")));
        return out;
    }

    /** MeetingResponse {dataList: [{listDay: [{list}]}]}: one listDay entry per day. */
    private JsonObject byDay(List<JsonObject> rows) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject a : rows) {
            days.computeIfAbsent(day(time(a, "activityStartDate")), k -> new JsonArray()).add(a);
        }
        JsonArray listDay = new JsonArray();
        days.forEach((d, list) -> listDay.add(Json.obj("day", d, "list", list, "expend", true)));
        return Json.obj("dataList", Json.array(List.of(Json.obj("listDay", listDay))));
    }

    private Reply activity(Req req) {
        List<JsonObject> a = activities(req, x -> is(x, "id", req.str("id")));
        return a.isEmpty() ? notFound("The activity") : Reply.ok(a.get(0));
    }

    private JsonObject activityRow(Req req) {
        return store.find("activities", req.str("id", "activityId"));
    }

    /** Favourites an activity (again: removes the favourite); answers the new state. */
    private Reply collectActivity(Req req, JsonObject a) {
        JsonObject fav = favourite(store, me(req), "ACTIVITY", Json.str(a, "id"));
        if (fav != null) {
            fav.addProperty("deleted", true);
        } else {
            add("collections", req, "collectionSubjectType", "ACTIVITY", "collectionSubjectId", Json.str(a, "id"));
        }
        return Reply.ok(fav == null);
    }
}
