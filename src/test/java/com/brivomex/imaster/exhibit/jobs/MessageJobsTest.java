package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs F: chats, notices, to-dos and the business circle, from the program's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest extends JobsTestBase {
    private static final String ADMIN = "13900000001";
    private static final String VISITOR = "13900000002";

    private JsonObject row(String table, String id) {
        return server.store().find(table, id);
    }

    /**
     * F1, F3-F5: the Messages tab replaces the home page with the notice centre (chats stay hidden:
     * no app config turns IM on); a category lists its notices; the detail marks the notice read.
     */
    @Test
    public void messageTabNoticeCategoryListAndDetailMarksRead() {
        app.logIn(server, VISITOR);
        app.clickText("Messages");
        assertEquals(android.view.View.GONE, app.find("ll_index_root").getVisibility());
        assertTrue(app.screen(), app.text().contains("主办方活动"));
        app.clickText("主办方活动");
        assertEquals(app.screen(), "NotifyListActivity", on());
        assertTrue(app.screen(), app.text().contains("欢迎参加小户型设计沙龙。") || app.text().contains("Join the small-home design salon."));
        app.click("tv_item_notify_invite_detail");
        assertEquals(app.screen(), "NotifyInviteDetailActivity", on());
        assertTrue(row("notices", "7003").get("readBy").toString().contains("9002"));
    }

    /** F5: Messages -> "New invitation" -> the pending invitation's notice -> accept -> confirm. */
    @Test
    public void acceptPendingInvitationFromItsNotice() {
        app.logIn(server, VISITOR);
        app.clickText("Messages");
        app.clickText("新的邀约 / New invitation");
        app.click("tv_item_notify_invite_detail");
        assertEquals(app.screen(), "NotifyInviteDetailActivity", on());
        app.click("tv_notice_detail_agree").click("tv_notice_detail_agree");
        assertEquals("APPROVE", row("invites", "5331").get("verifyState").getAsString());
    }

    /** F10, F11: "Post" on the feed -> audience tags -> write -> publish; the post is listed under my posts. */
    @Test
    public void publishPostAndSeeItInMyPosts() {
        app.logIn(server, VISITOR);
        app.start(new Intent(RuntimeEnvironment.getApplication(), ExhibitorsActivity.class));
        app.clickText("Post");
        assertEquals(app.screen(), "FilterV2Activity", on());
        app.clickText("家具 (2)");
        app.click("btn_filter_confirm");
        assertEquals(app.screen(), "DemandPublishActivity", on());
        app.type("et_message_content", "Looking for oak tables for a showroom");
        app.clickText("Publish");
        assertEquals(app.screen(), "ExhibitorsActivity", on());
        assertEquals(server.store().table("circles").toString(), 2, server.store().table("circles").size());
        assertTrue(app.screen(), app.text().contains("Looking for oak tables for a showroom"));
        Intent mine = new Intent(RuntimeEnvironment.getApplication(),
                com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity.class).putExtra("page_tag", "mine");
        app.start(mine);
        assertTrue(app.screen(), app.text().contains("Looking for oak tables for a showroom"));
        app.clickText("Looking for oak tables for a showroom");
        assertEquals(app.screen(), "BusinessCircleDetailActivity", on());
        assertTrue(app.screen(), app.text().contains("Looking for oak tables for a showroom"));
    }

    @Test
    public void businessCircleFeedLikeAndComment() {
        app.logIn(server, VISITOR);
        app.start(new Intent(RuntimeEnvironment.getApplication(), ExhibitorsActivity.class));
        assertTrue(app.screen(), app.text().contains("Booth 1A01: oak furniture"));
        app.click("al_item_exhibitors_follow");
        assertTrue(app.screen(), row("circles", "5101").get("likedBy").toString().contains("9002"));
        app.clickText("Comment");
        app.type("box_exhibitors_comment", "Do you ship to Hangzhou?");
        app.clickText("Send");
        assertEquals(1, server.store().table("circleComments").size());
        assertTrue(app.screen(), app.text().contains("Do you ship to Hangzhou?"));
    }

}
