package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;

/** Mine tab jobs (G1-G18), from the main screen on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends JobsTestBase {
    /** Visitor 王芳: favourites Lumen Lighting + the silk bedding set, a footprint and a friend at Cloudweave (seed). */
    private static final String VISITOR = "13900000002";
    /** Admin of exhibitor 2001 (Forest Woodworks), whose staff is 赵敏 (13900000004). */
    private static final String ADMIN = "13900000001";
    private static final String STAFF = "13900000004";

    /** Logs in and opens the Mine tab. */
    private void openMine(String phone) {
        app.logIn(server, phone);
        assertEquals(app.screen(), "MainActivity", on());
        app.clickText("Me");
    }

    private void assertShows(String text) {
        assertTrue("\"" + text + "\" not shown:\n" + app.screen(), app.text().contains(text));
    }

    /** The system back: the top screen finishes and the one below comes back. */
    private void back() {
        app.current().finish();
        app.settle(800);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The text field of the form row titled so (the rows pair a title with an input). */
    private EditText field(String title) {
        View label = withText(app.current().getWindow().getDecorView(), title);
        assertNotNull("no row \"" + title + "\":\n" + app.screen(), label);
        int content = app.current().getResources().getIdentifier("et_content", "id", app.current().getPackageName());
        for (View v = label; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            View e = ((View) v.getParent()).findViewById(content);
            if (e instanceof EditText) {
                return (EditText) e;
            }
        }
        throw new AssertionError("no input in row " + title);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ visitor

    /** G1 (visitor card and menu), G5 favourites, G6 footprints, G7 friends, G16 orders, G15 online service. */
    @Test
    public void visitorSeesHerPageFavouritesFootprintsAndFriends() {
        openMine(VISITOR);
        assertEquals("王芳", text("tv_mine_name"));
        assertEquals("设计总监", text("tv_mine_grade"));
        assertEquals("宜居设计工作室", text("tv_mine_company"));
        assertEquals("Visitor", text("tv_mine_user_type"));
        assertEquals("visitors may register others", View.VISIBLE, app.find("mine_other_registration").getVisibility());
        assertEquals("company management is for exhibitors", View.GONE, app.find("mine_business_circle").getVisibility());

        app.click("mine_collection");
        assertOn("CollectionExhibitorActivity");
        assertShows("光影照明");
        app.clickText("Exhibits");
        assertShows("真丝床品四件套");
        back();

        app.click("tv_mine_footprint");
        assertOn("FootPrintActivity");
        assertShows("云纹家纺");
        back();

        app.click("tv_mine_friends");
        assertOn("FriendActivity");
        assertShows("云纹家纺");
        back();

        app.click("mine_order");
        assertOn("MineOrderActivity");
        back();

        app.click("mine_customerServiceOnline");
        assertOn("ChatActivity");
    }

    /** G2: the card opens the visitor form in edit mode; a saved change reaches the account and the card. */
    @Test
    public void visitorEditsHerProfile() {
        openMine(VISITOR);
        app.click("arll_mine_card");
        assertOn("VisitorInfoActivity");
        field("Job title").setText("Head of design");
        app.click("btn_next");
        assertEquals("Head of design", server.store().accountByMobile(VISITOR).profile.get("post").getAsString());
        app.settle(1000);
        if (!on().equals("MainActivity")) {
            back();
        }
        assertEquals(app.screen(), "Head of design", text("tv_mine_grade"));
    }

    /** G3: without a photo the badge asks for one first, and OK opens the profile form. */
    @Test
    public void badgeAsksForAPhotoFirst() {
        openMine(VISITOR);
        app.click("mine_qr_code");
        assertNotNull("a prompt to upload a photo", app.dialog());
        assertShows("Please upload a photo first");
        app.clickText("OK");
        assertOn("VisitorInfoActivity");
    }

    // ------------------------------------------------------------------ exhibitor

    /** G1 (exhibitor card), G10 hub, G11 company info, G12 exhibit list + delete, G14 staff list, G4 scan. */
    @Test
    public void adminManagesTheCompany() {
        openMine(ADMIN);
        assertEquals("李雷", text("tv_mine_name"));
        assertEquals("Exhibitor", text("tv_mine_user_type"));
        assertEquals("Forest Woodworks Co., Ltd.", text("tv_mine_company"));

        app.click("mine_business_circle");
        assertOn("CompanyManagementActivity");
        assertEquals(View.VISIBLE, app.find("layout_company_info").getVisibility());
        assertEquals(View.VISIBLE, app.find("layout_staff_management").getVisibility());

        app.click("layout_company_info");
        assertOn("CompanyInfoActivity");
        assertShows("森林木业有限公司");
        back();

        app.click("layout_exhibits_management");
        assertOn("ManageExhibitActivity");
        assertShows("橡木餐桌");
        assertShows("胡桃木书柜");
        app.click("tv_manage_exhibit_delete");
        if (app.dialog() != null) {
            app.clickText("OK");
        }
        JsonObject oak = server.store().find("exhibits", "3001");
        assertTrue(app.screen(), oak.has("deleted") && oak.get("deleted").getAsBoolean());
        assertTrue(app.screen(), !app.text().contains("橡木餐桌"));
        back();

        app.click("layout_staff_management");
        assertOn("ReceptionistListActivity");
        assertShows("赵敏");
        back();
        back();

        app.click("mine_scan");
        assertOn("ScanMeetingActivity");
    }

    /** G10: a staff member who is not the admin sees only the exhibits row. */
    @Test
    public void staffSeesOnlyExhibits() {
        openMine(STAFF);
        app.click("mine_business_circle");
        assertOn("CompanyManagementActivity");
        assertEquals(View.GONE, app.find("layout_company_info").getVisibility());
        assertEquals(View.GONE, app.find("layout_staff_management").getVisibility());
        assertEquals(View.VISIBLE, app.find("layout_exhibits_management").getVisibility());
        back();

        // G17: the vouchers page (Home func cardCoupon) lists the company's cards to give away
        app.start(new android.content.Intent(app.current(), com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity.class));
        assertShows("VIP 观众票");
    }
}
