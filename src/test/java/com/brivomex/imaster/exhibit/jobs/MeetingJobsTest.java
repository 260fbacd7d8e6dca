package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Jobs E: online meetings, invitations and schedules, from the program's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingJobsTest extends JobsTestBase {
    /** Exhibitor admin of 2001 (李雷) and a colleague (赵敏). */
    private static final String ADMIN = "13900000001";
    private static final String VISITOR = "13900000002";
    private static final String VISITOR_ACCOUNT = "9002";

    private List<JsonObject> meetings() {
        return server.store().table("meetings");
    }

    /** Home func "meeting" opens the meeting list; "create meeting" fills the form and saves it. */
    private void createMeeting(String enName) {
        app.click("create_meeting");
        assertEquals(app.screen(), "CreateMeetingActivity", on());
        fillAndCreate(enName);
    }

    private void fillAndCreate(String enName) {
        app.type("ed_name", "评审会").type("ed_name_en", enName)
                .type("ed_introduction", "新品评审").type("ed_enIntroduction", "New product review");
        app.click("meeting_type").click("btnSubmit");
        app.click("meeting_setting").click("btnSubmit");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        app.type("meeting_tv_date", tomorrow).type("meeting_tv_start_time", "10:00").type("tv_meeting_end", "11:00");
        app.click("btn_create");
    }

    @Test
    public void createdMeetingIsListedAndOpensItsDetail() {
        app.logIn(server, ADMIN);
        openHomeFunction("Online meetings");
        createMeeting("Product review");
        assertEquals(app.screen(), "OnlineMeetingActivity", on());
        assertEquals(1, meetings().size());
        String number = meetings().get(0).get("txNumber").getAsString();
        assertTrue(meetings() + app.screen(), app.text().contains("Product review") && !app.text().contains("评审会"));
        // the list shows the times as text (start date and time - end time), not milliseconds
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        assertTrue(app.screen(), app.text().contains(day + " 10:00 - 11:00"));
        // a second meeting at that hour: the clash names the first in the UI's language
        createMeeting("Product launch");
        assertTrue(app.screen(), ShadowToast.showedToast("The host has another meeting at that time: Product review"));
        app.clickText("Product review");
        assertEquals(app.screen(), "MeetingDetailsActivity", on());
        assertTrue(app.screen(), app.text().contains(number));
    }

    /**
     * E6: Home "Scan" corner pop-up -> Meetings; the detail's "more" menu shares (the share
     * sheet), edits (the form) and cancels the meeting.
     */
    @Test
    public void meetingDetailMoreMenuSharesEditsAndCancels() {
        app.logIn(server, ADMIN);
        app.click("rl_scan").click("tv_2");
        assertEquals(app.screen(), "OnlineMeetingActivity", on());
        createMeeting("Product review");
        app.clickText("Product review");
        app.click("base_tv_toolbar_icon").click("tv_1");
        assertTrue(app.screen(), app.text().contains("Save QR code"));
        app.click("tv_cancel");
        app.click("base_tv_toolbar_icon").click("tv_2");
        assertEquals(app.screen(), "CreateMeetingActivity", on());
        app.current().finish();
        app.settle(100);
        app.click("base_tv_toolbar_icon").click("tv_3");
        assertTrue(meetings().toString(), meetings().get(0).get("cancelled").getAsBoolean());
    }

    /**
     * E11, E12: a visitor books a receptionist at a booth, sees it under "sent / pending" and
     * cancels it; accepts the exhibitor's invitation (seed 5331) she received.
     */
    @Test
    public void visitorCancelsSentAndAcceptsReceivedInvitation() {
        app.logIn(server, VISITOR);
        app.clickText("Discover").clickText("森林木业");
        app.click("tv_bottom_invite");
        app.click("tv_invitation_edit_people");
        app.clickText("赵敏");
        app.clickText("Confirm");
        openHomeFunction("Invitations");
        assertEquals(app.screen(), "1", count("tv_invite_sent_pending"));
        assertEquals(app.screen(), "1", count("tv_invite_received_pending"));
        app.click("ll_invite_sent_pending");
        assertTrue(app.screen(), app.text().contains("森林木业有限公司"));
        app.click("tv_invite_cancel");
        assertTrue(server.store().table("invites").toString(), server.store().table("invites").stream()
                .anyMatch(i -> "2001".equals(i.get("exhibitorId").getAsString()) && i.get("deleted").getAsBoolean()));
        assertFalse(app.screen(), app.text().contains("森林木业有限公司"));

        openHomeFunction("Invitations");
        app.click("ll_invite_received_pending");
        assertTrue(app.screen(), app.text().contains("光影照明科技"));
        app.click("tv_invite_confirmed");
        assertEquals("APPROVE", server.store().find("invites", "5331").get("verifyState").getAsString());
    }

    private String count(String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }

    /**
     * Test data: a meeting 李雷 (exhibitor admin) created and hosts, running now, whose applicants
     * wait for his approval; with a pending applicant when one is named.
     */
    private JsonObject runningMeeting(String applicantAccount) {
        String host = server.store().findMembership("9001", "1001").id;
        long now = System.currentTimeMillis();
        JsonObject m = JsonParser.parseString("{id: 8801, exhibitionId: '1001', userAccountId: '9001', txNumber: '880100001', name: '新品发布会',"
                + " enName: 'Product launch', type: '1', limitNumber: 10, openAudit: true, openCamera: true, openMicphone: true, deleted: false,"
                + " auditStatus: 'APPROVE', persons: []}").getAsJsonObject();
        m.addProperty("createUser", host);
        m.addProperty("moderator", host);
        m.addProperty("partId", "9001");
        m.addProperty("moderatorName", "李雷");
        m.addProperty("startTime", now - 3600000L);
        m.addProperty("endTime", now + 3600000L);
        m.getAsJsonArray("persons").add(person(host, "李雷", "APPROVE", true));
        if (applicantAccount != null) {
            m.getAsJsonArray("persons").add(person(server.store().findMembership(applicantAccount, "1001").id, "王芳", "PENDING", false));
        }
        server.store().table("meetings").add(m);
        return m;
    }

    private static JsonObject person(String userId, String name, String audit, boolean host) {
        JsonObject p = JsonParser.parseString("{meetingId: 8801, txNumber: '880100001', exhibitionId: '1001', acceptedStatus: '1', deleted: false}")
                .getAsJsonObject();
        p.addProperty("id", Math.abs(userId.hashCode()));
        p.addProperty("personExhibitionUserId", userId);
        p.addProperty("userName", name);
        p.addProperty("auditStatus", audit);
        p.addProperty("host", host);
        return p;
    }

    private String auditOf(JsonObject meeting, String account) {
        String userId = server.store().findMembership(account, "1001").id;
        for (com.google.gson.JsonElement p : meeting.getAsJsonArray("persons")) {
            if (userId.equals(p.getAsJsonObject().get("personExhibitionUserId").getAsString())) {
                return p.getAsJsonObject().get("auditStatus").getAsString();
            }
        }
        return null;
    }

    /** E4: "join meeting" with its number opens the detail of an upcoming meeting; "apply" waits for the host's approval. */
    @Test
    public void visitorJoinsMeetingByNumberAndApplies() {
        JsonObject meeting = runningMeeting(null);
        meeting.addProperty("startTime", System.currentTimeMillis() + 3600000L);
        meeting.addProperty("endTime", System.currentTimeMillis() + 7200000L);
        app.logIn(server, VISITOR);
        openHomeFunction("Online meetings");
        app.click("rl_top");
        app.type("tv_dialog_ed", "880100001");
        app.click("tv_meeting_detail");
        assertOn("MeetingDetailsActivity");
        assertTrue(app.screen(), app.text().contains("880100001") && app.find("btn_apply").isShown());
        app.click("btn_apply");
        assertEquals("PENDING", auditOf(meeting, VISITOR_ACCOUNT));
    }

    /** E8: the host opens the participants, then "Pending", and approves the applicant. */
    @Test
    public void hostApprovesPendingParticipant() {
        JsonObject meeting = runningMeeting(VISITOR_ACCOUNT);
        app.logIn(server, ADMIN);
        openHomeFunction("Online meetings");
        app.clickText("Product launch");
        assertOn("MeetingDetailsActivity");
        app.click("rl_participants");
        assertOn("MeetingPeopleActivity");
        app.clickText("Pending");
        assertOn("PendingActivity");
        assertTrue(app.screen(), app.text().contains("王芳"));
        app.click("btn_ok");
        assertEquals("APPROVE", auditOf(meeting, VISITOR_ACCOUNT));
    }

    /** E8: scrolled to its end, a pending list longer than a page asks for the next page, not the first again. */
    @Test
    public void pendingListPagesWithoutRepeats() {
        JsonObject meeting = runningMeeting(VISITOR_ACCOUNT);
        for (int i = 1; i < 15; i++) {
            meeting.getAsJsonArray("persons").add(person("77" + i, "Applicant " + i, "PENDING", false));
        }
        app.logIn(server, ADMIN);
        openHomeFunction("Online meetings");
        app.clickText("Product launch");
        app.click("rl_participants");
        app.clickText("Pending");
        assertOn("PendingActivity");
        RecyclerView list = (RecyclerView) app.find("rv_my_meeting_content");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(2000);
        assertEquals(app.screen(), 15, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** E3: participants row, "add", a colleague ticked, OK on both screens: the meeting is created with her. */
    @Test
    public void hostAddsColleagueAsParticipant() {
        app.logIn(server, ADMIN);
        openHomeFunction("Online meetings");
        app.click("create_meeting");
        app.click("meeting_participants");
        assertOn("ParticipantsActivity");
        app.click("add_btn_people");
        assertOn("AddParticipantsActivity");
        app.click("rb_index_history");
        assertTrue(app.screen(), app.text().contains("赵敏"));
        tick("赵敏");
        app.click("btn_ok");
        assertOn("ParticipantsActivity");
        assertTrue(app.screen(), app.text().contains("赵敏"));
        app.click("btn_ok");
        assertOn("CreateMeetingActivity");
        fillAndCreate("Review with Zhao Min");
        assertEquals(app.screen(), 1, meetings().size());
        assertTrue(meetings().toString(), meetings().get(0).get("persons").toString().contains("赵敏"));
    }

    /** E7: the host enters his running meeting from its detail and is in the room. */
    @Test
    public void hostEntersMeetingRoom() {
        JsonObject meeting = runningMeeting(null);
        app.logIn(server, ADMIN);
        openHomeFunction("Online meetings");
        app.clickText("Product launch");
        app.click("tv_login");
        assertOn("MeetingMainActivity");
        assertTrue(meeting.toString(), meeting.getAsJsonArray("persons").get(0).getAsJsonObject().get("inRoom").getAsBoolean());
    }

    /** E9: Me, "my meetings": the activities the visitor signed up for (test data: the forum), and no other. */
    @Test
    public void visitorSeesActivitiesSignedUpFor() {
        server.store().find("activities", "6002").add("participants", JsonParser.parseString("['9002']"));
        app.logIn(server, VISITOR);
        app.clickText("Me");
        app.click("mine_meeting");
        assertOn("MeetingMineActivity");
        assertTrue(app.screen(), app.text().contains("智能照明论坛") || app.text().contains("Smart lighting forum"));
        assertFalse(app.screen(), app.text().contains("开幕式") || app.text().contains("Opening ceremony"));
    }

    /**
     * E10, E11/E12 as the exhibitor: a visitor's invitation (test data) is counted and listed as
     * received, with the booth; once accepted it is on the reception schedule.
     */
    @Test
    public void exhibitorAcceptsReceivedInvitationOntoSchedule() {
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        server.store().table("invites").add(JsonParser.parseString("{id: '5340', exhibitionId: '1001', initiator: 'VISITOR', visitorAccountId: '9003',"
                + " exhibitorId: '2001', receptionist: '赵敏', verifyState: 'PENDING', deleted: false, createTime: 1756440000000, inviteTime: '"
                + tomorrow + "'}").getAsJsonObject());
        app.logIn(server, ADMIN);
        openHomeFunction("Invitations");
        assertEquals(app.screen(), "1", count("tv_invite_received_pending"));
        assertEquals(app.screen(), "0", count("tv_invite_sent_pending"));
        app.click("ll_invite_received_pending");
        assertTrue(app.screen(), app.text().contains("John Smith") && app.text().contains("1A01"));
        app.click("tv_invite_confirmed");
        assertEquals("APPROVE", server.store().find("invites", "5340").get("verifyState").getAsString());
        assertEquals("赵敏", server.store().find("invites", "5340").get("receptionist").getAsString());
        openHomeFunction("My schedule");
        assertOn("ScheduleActivity");
        assertTrue(app.screen(), app.text().contains("John Smith"));
    }

    /** Ticks the check box of the shown row that names this person. */
    private void tick(String name) {
        android.view.View v = named(app.current().getWindow().getDecorView(), name);
        while (v.getId() != app.current().getResources().getIdentifier("item_click", "id", app.current().getPackageName())) {
            v = (android.view.View) v.getParent();
        }
        v.findViewById(app.current().getResources().getIdentifier("choose_ck", "id", app.current().getPackageName())).performClick();
        app.settle(500);
    }

    private static android.view.View named(android.view.View v, String text) {
        if (v.isShown() && v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = named(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** E5: the camera shows the QR code a host shares for his meeting: the meeting's detail opens. */
    @Test
    public void scanningMeetingCodeOpensItsDetail() throws Exception {
        runningMeeting(null);
        String code = "{\"meetingCode\":\"880100001\",\"userId\":\"" + server.store().findMembership("9001", "1001").id + "\"}";
        app.logIn(server, VISITOR);
        app.click("rl_scan").click("tv_1");
        android.hardware.Camera camera = android.hardware.Camera.open();
        ((cn.bingoogolapple.qrcode.core.QRCodeView) app.find("zxingview")).onPreviewFrame(frame(code, camera.getParameters().getPreviewSize()), camera);
        app.settle(2000);
        assertOn("MeetingDetailsActivity");
        assertTrue(app.screen(), app.text().contains("880100001"));
    }

    /** A meeting code without the sharer's user id is refused and the scanner stays open. */
    @Test
    public void meetingCodeWithoutUserIdIsRefused() throws Exception {
        app.logIn(server, VISITOR);
        app.click("rl_scan").click("tv_1");
        android.hardware.Camera camera = android.hardware.Camera.open();
        ((cn.bingoogolapple.qrcode.core.QRCodeView) app.find("zxingview")).onPreviewFrame(frame("{\"meetingCode\":\"880100001\"}", camera.getParameters().getPreviewSize()), camera);
        app.settle(2000);
        assertOn("ScanMeetingActivity");
        assertTrue(app.screen(), ShadowToast.showedToast("This QR code is not valid"));
    }

    /** An NV21 preview frame showing the QR code of this text, inside the scan box in either orientation. */
    private static byte[] frame(String text, android.hardware.Camera.Size size) throws Exception {
        int w = size.width;
        int h = size.height;
        int side = (int) (0.4f * Math.min(w, h));
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(text,
                com.google.zxing.BarcodeFormat.QR_CODE, side, side, java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.MARGIN, 1));
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                nv21[(h / 5 + y) * w + w / 5 + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        return nv21;
    }
}
