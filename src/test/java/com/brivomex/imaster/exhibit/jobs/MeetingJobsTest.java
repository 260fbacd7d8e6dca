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

    private List<JsonObject> meetings() {
        return server.store().table("meetings");
    }

    /** Home func "meeting" opens the meeting list; "create meeting" fills the form and saves it. */
    private void createMeeting(String enName) {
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
        app.start(new Intent(RuntimeEnvironment.getApplication(), OnlineMeetingActivity.class));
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
        open(OnlineMeetingActivity.class);
        app.clickText("评审会");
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
}
