package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.InviteManageActivity;
import com.brivomex.imaster.exhibit.online.view.OnlineMeetingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        app.start(new Intent(RuntimeEnvironment.getApplication(), OnlineMeetingActivity.class));
        app.click("create_meeting");
        assertEquals(app.screen(), "CreateMeetingActivity", on());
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
        createMeeting("Product review");
        assertEquals(app.screen(), "OnlineMeetingActivity", on());
        assertEquals(1, meetings().size());
        String number = meetings().get(0).get("txNumber").getAsString();
        // the list reloads on the create screen's result; the driver does not deliver results, so reopen it
        app.start(new Intent(RuntimeEnvironment.getApplication(), OnlineMeetingActivity.class));
        assertTrue(meetings() + app.screen(), app.text().contains("评审会"));
        // the list shows the times as text (start date and time - end time), not milliseconds
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        assertTrue(app.screen(), app.text().contains(day + " 10:00 - 11:00"));
        app.clickText("评审会");
        assertEquals(app.screen(), "MeetingDetailsActivity", on());
        assertTrue(app.screen(), app.text().contains(number));
    }

    private void open(Class<? extends Activity> screen) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * E11, E12: a visitor books a receptionist at a booth, sees it under "sent / pending" and
     * cancels it; accepts the exhibitor's invitation (seed 5331) she received.
     */
    @Test
    public void visitorCancelsSentAndAcceptsReceivedInvitation() {
        app.logIn(server, VISITOR);
        app.start(new Intent(RuntimeEnvironment.getApplication(), ExhibitorDetailActivity.class).putExtra("actor_id", "2001"));
        app.click("tv_bottom_invite");
        app.click("tv_invitation_edit_people");
        app.clickText("赵敏");
        app.clickText("Confirm");
        open(InviteManageActivity.class);
        assertEquals(app.screen(), "1", count("tv_invite_sent_pending"));
        assertEquals(app.screen(), "1", count("tv_invite_received_pending"));
        app.click("ll_invite_sent_pending");
        assertTrue(app.screen(), app.text().contains("森林木业有限公司"));
        app.click("tv_invite_cancel");
        assertTrue(server.store().table("invites").toString(), server.store().table("invites").stream()
                .anyMatch(i -> "2001".equals(i.get("exhibitorId").getAsString()) && i.get("deleted").getAsBoolean()));
        assertFalse(app.screen(), app.text().contains("森林木业有限公司"));

        open(InviteManageActivity.class);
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
                + " persons: []}").getAsJsonObject();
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

    /** E4: "join meeting" with its number opens the detail; "apply" waits for the host's approval. */
    @Test
    public void visitorJoinsMeetingByNumberAndApplies() {
        JsonObject meeting = runningMeeting(null);
        app.logIn(server, VISITOR);
        open(OnlineMeetingActivity.class);
        app.click("rl_top");
        app.type("tv_dialog_ed", "880100001");
        app.click("tv_meeting_detail");
        assertOn("MeetingDetailsActivity");
        assertTrue(app.screen(), app.text().contains("880100001"));
        app.click("btn_apply");
        assertEquals("PENDING", auditOf(meeting, VISITOR_ACCOUNT));
    }

    /** E8: the host opens the participants, then "Pending", and approves the applicant. */
    @Test
    public void hostApprovesPendingParticipant() {
        JsonObject meeting = runningMeeting(VISITOR_ACCOUNT);
        app.logIn(server, ADMIN);
        open(OnlineMeetingActivity.class);
        app.clickText("新品发布会");
        assertOn("MeetingDetailsActivity");
        app.click("rl_participants");
        assertOn("MeetingPeopleActivity");
        app.clickText("Pending");
        assertOn("PendingActivity");
        assertTrue(app.screen(), app.text().contains("王芳"));
        app.click("btn_ok");
        assertEquals("APPROVE", auditOf(meeting, VISITOR_ACCOUNT));
    }
}
