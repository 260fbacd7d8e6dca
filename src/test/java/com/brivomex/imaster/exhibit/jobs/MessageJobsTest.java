package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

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

    /** The text of the i-th label chip of the filter group on screen (chip container, its layout, its text). */
    private TextView chip(int i) {
        ViewGroup chips = (ViewGroup) app.find("tfl_item_filter_label_level_one");
        return (TextView) ((ViewGroup) ((ViewGroup) chips.getChildAt(i)).getChildAt(0)).getChildAt(0);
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
        assertTrue(app.screen(), app.text().contains(new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US).format(1756200000000L))
                && app.text().contains("Join the small-home design salon."));
        assertTrue(row("notices", "7003").get("readBy").toString().contains("9002"));
    }

    /** F5: Messages -> "New invitation" -> the pending invitation's notice -> accept -> confirm. */
    @Test
    public void acceptPendingInvitationFromItsNotice() {
        app.logIn(server, VISITOR);
        app.clickText("Messages");
        app.clickText("新的邀约 / New invitation");
        app.clickText("Details");
        assertEquals(app.screen(), "NotifyInviteDetailActivity", on());
        app.click("tv_notice_detail_agree").click("tv_notice_detail_agree");
        assertEquals("APPROVE", row("invites", "5331").get("verifyState").getAsString());
    }

    /** F10, F11: "Post" on the feed -> audience tags (chosen again) -> write, message type -> publish; the post is listed under my posts. */
    @Test
    public void publishPostAndSeeItInMyPosts() {
        app.logIn(server, VISITOR);
        app.clickText("Me").click("mine_commercialManage");
        app.clickText("Post");
        assertEquals(app.screen(), "FilterV2Activity", on());
        // a chosen chip looks chosen until it is un-chosen; the group's name sits above its chips
        int plain = chip(1).getCurrentTextColor();
        app.clickText(chip(0).getText().toString());
        assertTrue(app.screen(), chip(0).getCurrentTextColor() != plain && chip(1).getCurrentTextColor() == plain);
        app.clickText(chip(0).getText().toString());
        assertEquals(app.screen(), plain, chip(0).getCurrentTextColor());
        View chips = app.find("tfl_item_filter_label_level_one");
        assertTrue(app.screen(), ((View) chips.getParent()).findViewById(R.id.tv_item_filter_name).getBottom() <= chips.getTop());
        app.clickText("Furniture (1)");
        app.click("btn_filter_confirm");
        assertEquals(app.screen(), "DemandPublishActivity", on());
        app.clickText("Choose receivers");
        assertEquals(app.screen(), "FilterV2Activity", on());
        app.clickText("Lighting (1)").clickText("Confirm");
        // chosen again: each receiver is listed once, counted by its group
        assertEquals("Exhibitors: Furniture, Lighting", ((android.widget.TextView) app.find("et_selected_object")).getText().toString());
        assertEquals("Visitors reached: 1", ((android.widget.TextView) app.find("tv_select_count")).getText().toString());
        app.type("et_message_content", "Looking for oak tables for a showroom");
        app.clickText("Purchase demand");
        app.clickText("Publish");
        assertEquals(app.screen(), "ExhibitorsActivity", on());
        assertEquals(server.store().table("circles").toString(), 2, server.store().table("circles").size());
        // the audience labels picked in the filter travel with the post
        assertTrue(server.store().table("circles").toString(), server.store().table("circles").get(1).get("labels").getAsJsonArray().size() > 0);
        assertEquals("mt1", server.store().table("circles").get(1).get("messageTypeId").getAsString());
        assertTrue(app.screen(), app.text().contains("Looking for oak tables for a showroom"));
        openHomeFunction("My posts");
        assertTrue(app.screen(), app.text().contains("Looking for oak tables for a showroom"));
        app.clickText("Looking for oak tables for a showroom");
        assertEquals(app.screen(), "BusinessCircleDetailActivity", on());
        assertTrue(app.screen(), app.text().contains("Looking for oak tables for a showroom"));
    }

    /** My posts -> "Post" -> receivers -> Confirm opens the publish screen; the post published is stored. */
    @Test
    public void publishPostFromMyPosts() {
        app.logIn(server, VISITOR);
        openHomeFunction("My posts");
        assertOn("BusinessCircleActivity");
        app.clickText("Post");
        assertOn("FilterV2Activity");
        app.clickText("Furniture (1)").click("btn_filter_confirm");
        assertOn("DemandPublishActivity");
        app.type("et_message_content", "Oak tables wanted for a showroom");
        app.clickText("Purchase demand").clickText("Publish");
        assertEquals(server.store().table("circles").toString(), 2, server.store().table("circles").size());
        assertOn("BusinessCircleActivity");
        assertTrue(app.screen(), app.text().contains("Oak tables wanted for a showroom"));
    }

    @Test
    public void businessCircleFeedLikeAndComment() {
        row("circles", "5101").addProperty("liveState", true); // the poster is live
        row("circles", "5101").addProperty("liveId", "5003");
        app.logIn(server, VISITOR);
        app.clickText("Me").click("mine_commercialManage");
        assertTrue(app.screen(), app.text().contains("Booth 1A01: oak furniture"));
        String role = ((android.widget.TextView) app.find("tv_messagetype")).getText().toString();
        assertTrue(role, role.equals("Exhibitor") || role.equals("展商"));
        app.click("al_item_exhibitors_follow");
        assertTrue(app.screen(), row("circles", "5101").get("likedBy").toString().contains("9002"));
        app.clickText("Comment");
        app.type("box_exhibitors_comment", "Do you ship to Hangzhou?");
        app.clickText("Send");
        assertEquals(1, server.store().table("circleComments").size());
        assertTrue(app.screen(), app.text().contains("Do you ship to Hangzhou?"));
        app.clickText("LIVE");
        assertTrue("the live opens: its password gate", app.find("et_live_invite").isShown());
    }

    /**
     * F1, F2: the login logs in to the visitor's IM account; a chat with a receptionist: her
     * message arrives and the conversation is recorded on the server (the list read at login); her
     * avatar shows her card; "Send" sends a reply from the visitor's IM account.
     */
    @Test
    public void chatRecordsConversationAndAvatarShowsCard() {
        app.logIn(server, VISITOR);
        // logged in to the IM before the main screen fetches the history of the recorded chats
        assertEquals("im_9002", EMClient.getInstance().getCurrentUser());
        app.clickText("Discover").clickText("森林木业");
        app.click("ll_exhibitor_item_im");
        app.clickText("赵敏");
        assertOn("ChatActivity");
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.setFrom("im_9004");
        received.addBody(new EMTextMessageBody("Welcome to booth 1A01"));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(received));
        app.settle(500);
        assertTrue(server.store().table("imRecords").toString(), server.store().table("imRecords").stream()
                .anyMatch(r -> "im_9004".equals(r.get("easemobAccount").getAsString()) && "9002".equals(r.get("userAccountId").getAsString())));
        app.click("iv_avatar");
        assertTrue(app.screen(), app.text().contains("接待专员") && app.text().contains("森林木业有限公司"));
        app.click("tv_confirm");
        app.type("et_content", "Is the oak table in stock?");
        app.clickText("Send");
        assertTrue(app.screen(), app.text().contains("Is the oak table in stock?"));
        assertEquals("im_9002", EMClient.getInstance().chatManager().getConversation("im_9004").getLastMessage().getFrom());
    }

    private void notice(String id, String type, String title, String businessId) {
        server.store().table("notices").add(com.google.gson.JsonParser.parseString("{exhibitionId: '1001', userAccountId: '9002',"
                + " content: '" + title + "', createTime: 1755900000000, readBy: []}").getAsJsonObject());
        JsonObject n = server.store().table("notices").get(server.store().table("notices").size() - 1);
        n.addProperty("id", id);
        n.addProperty("noticeType", type);
        n.addProperty("title", title);
        n.addProperty("businessId", businessId);
    }

    /** F6: a schedule notice (test data: the salon reminder) opens the activity with its place. */
    @Test
    public void scheduleNoticeShowsTheActivity() {
        notice("7010", "SCHEDULE", "日程提醒", "6003");
        app.logIn(server, VISITOR);
        app.clickText("Messages");
        app.clickText("日程提醒");
        assertOn("NotifyListActivity");
        app.clickText("Details");
        assertOn("NotifyScheduleDetailActivity");
        assertTrue(app.screen(), app.text().contains("1号馆论坛区") || app.text().contains("Hall 1 forum area"));
    }

    /** F7: a to-do reminder (test data: the accepted invitation 5331) opens the day: who meets whom, where. */
    @Test
    public void todoReminderShowsTheDaysMeetings() {
        row("invites", "5331").addProperty("verifyState", "APPROVE");
        notice("7011", "TODOLIST", "待办提醒", "5331");
        app.logIn(server, VISITOR);
        app.clickText("Messages");
        app.clickText("待办提醒");
        assertOn("NotifyListActivity");
        app.clickText("Details");
        assertOn("NotifyTodoDetailActivity");
        assertTrue(app.screen(), app.text().contains("光影照明科技") && app.text().contains("陈明"));
    }

    /**
     * F8: tapping a push about an invitation for the visitor's other role (as JPush hands it to the
     * app) brings the app up with the dialog that offers to switch to it.
     */
    @Test
    public void pushInvitationForAnotherRoleOffersTheSwitch() {
        app.logIn(server, VISITOR);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setClass(RuntimeEnvironment.getApplication(), com.brivomex.imaster.exhibit.push.receiver.PushReceiver.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"noticeType\":\"INVITE\",\"exhibitionId\":\"1001\","
                        + "\"subjectType\":\"EXHIBITOR\",\"exhibitionName\":\"Spring Home Expo\"}"));
        app.settle(2000);
        assertTrue(app.screen(), app.dialog() != null && app.find("tv_goto").isShown());
        assertTrue(app.screen(), ((android.widget.TextView) app.find("tv_notice_content")).getText().toString().contains("Spring Home Expo"));
        app.click("tv_goto");
        app.settle(3000);
        assertEquals(app.screen(), "MainActivity", on());
    }
}
