package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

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

    /** The exhibit row shown offers no Chat, Book or star: favourites and footprints take only the row tap. */
    private void assertNoRowControls() {
        View row = (View) app.find("tv_main_exhibit_item_name").getParent();
        for (String control : new String[] {"Chat", "Book", "☆", "★"}) {
            View v = withText(row, control);
            assertTrue(control + " shown in the row:\n" + app.screen(), v == null || !v.isShown());
        }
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

        app.clickText("Favourites");
        assertOn("CollectionExhibitorActivity");
        assertShows("光影照明");
        assertEquals("Filter", text("iv_main_tool_filter"));
        app.click("iv_main_tool_filter");
        assertOn("FilterV2Activity");
        app.clickText("Textiles (1)").click("btn_filter_confirm");
        // no starred exhibitor in Textiles: the no-data picture and text under the Filter row
        assertTrue(app.screen(), app.text().contains("No data") && app.find("iv_main_tool_filter").isShown());
        app.clickText("Exhibits");
        assertEquals("Filter", text("iv_main_tool_filter"));
        assertShows("Silk bedding set");
        assertNoRowControls();
        app.clickText("Silk bedding set"); // opening it leaves a footprint
        assertOn("ExhibitDetailActivity");
        back();
        back();

        app.click("tv_mine_footprint");
        assertOn("FootPrintActivity");
        assertShows("云纹家纺");
        app.clickText("Exhibits");
        assertShows("Silk bedding set");
        assertNoRowControls();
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

    /** G3: with a photo on file the badge shows the visitor's card number (logonInfo carries it). */
    @Test
    public void visitorWithAPhotoOpensHerBadge() {
        server.store().accountByMobile(VISITOR).profile.addProperty("headImage", "http://img.expo-platform.example/avatar/9002.jpg");
        openMine(VISITOR);
        app.click("mine_qr_code");
        assertOn("QrCodeXhibitorActivity");
        assertShows("100104001");
    }

    /** G3: a visitor whose card number is not issued yet still opens her badge. */
    @Test
    public void visitorWithoutACardNumberOpensHerBadge() {
        server.store().accountByMobile(VISITOR).profile.addProperty("headImage", "http://img.expo-platform.example/avatar/9002.jpg");
        server.store().find("visitors", "4001").addProperty("cardNumber", "");
        openMine(VISITOR);
        app.click("mine_qr_code");
        assertOn("QrCodeXhibitorActivity");
    }

    /** G18: Settings → my card shows the visitor's business card with her card number. */
    @Test
    public void visitorOpensHerBusinessCard() {
        openMine(VISITOR);
        app.click("mine_setting").click("layout_setting_card");
        assertOn("MyCardActivity");
        assertShows("王芳");
        assertTrue(app.screen(), text("tv_my_card_number").contains("100104001"));
    }

    /** G8: the Contacts tab loads the contacts web app for the visitor's account. */
    @Test
    public void contactsTabLoadsTheVisitorsContacts() {
        app.logIn(server, VISITOR);
        app.clickText("Contacts");
        String url = shadowOf((android.webkit.WebView) app.find("wv_web_view")).getLastLoadedUrl();
        assertTrue(url, url.contains("showType=VISITOR") && url.contains("account=" + VISITOR) && url.contains("index.html#/contacts?") && !url.contains("/#/"));
    }

    /** G9: a visitor registers a colleague abroad (the phone prefix follows the country); the new record is approved. */
    @Test
    public void visitorRegistersAColleague() {
        openMine(VISITOR);
        app.click("mine_other_registration");
        assertOn("OthersActivity");
        app.click(app.find("btn_list_next").isShown() ? "btn_list_next" : "btn_next");
        assertOn("OthersInfoActivity");
        app.type("et_other_name", "Tom Brown").click("btn_next");
        assertEquals("no country yet", 0, server.store().table("teamVisitors").size());
        app.click("et_other_countries");
        android.widget.NumberPicker wheel = first(app.current().getWindow().getDecorView(), android.widget.NumberPicker.class);
        wheel.setValue(wheel.getMinValue() + java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("United Kingdom"));
        app.clickText("OK");
        assertEquals("+44", ((EFPublicEditText) app.find("et_other_phone")).getCountryCode());
        app.type("et_other_email", "tom@smith-interiors.example").type("et_other_company_name", "Smith Interiors Ltd.");
        ((EFPublicEditText) app.find("et_other_company_phone")).getContentEditText().setText("2079460000");
        app.click("btn_next");
        assertEquals(app.screen(), 1, server.store().table("teamVisitors").size());
        JsonObject tom = server.store().table("teamVisitors").get(0);
        assertEquals("APPROVE", tom.get("auditState").getAsString());
        assertOn("OthersActivity");
        assertShows("Tom Brown");
    }

    /** The first shown view of that class (a picker's wheel, a dialog's text field). */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T w = first(((ViewGroup) v).getChildAt(i), type);
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** G17: told of a voucher given to her phone, a visitor claims it, then claims a shared one by its code. */
    @Test
    public void visitorClaimsHerVouchers() {
        JsonObject given = server.store().find("cards", "5201");
        given.addProperty("targetPhone", VISITOR);
        given.addProperty("state", "SHARED");
        server.store().find("cards", "5202").addProperty("shareCode", "40213377");
        app.logIn(server, VISITOR);
        assertShows("You have 1 voucher(s) waiting to be claimed.");
        app.clickText("View");
        assertOn("VoucherListActivity");
        app.click("tv_voucher_unclaimed");
        assertEquals("9002", given.get("ownerAccountId").getAsString());
        app.click("tv_voucher_action");
        first(app.dialog().getWindow().getDecorView(), EditText.class).setText("40213377");
        app.clickText("OK");
        assertEquals("9002", server.store().find("cards", "5202").get("ownerAccountId").getAsString());
        assertEquals(app.screen(), 2, ((androidx.recyclerview.widget.RecyclerView) app.find("rv_voucher")).getAdapter().getItemCount());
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

        // G11: the company's own fields from the config, prefilled; a save changes the exhibitor
        app.click("layout_company_info");
        assertOn("CompanyInfoActivity");
        assertEquals("森林木业有限公司", field("Company name").getText().toString());
        assertEquals("Forest Woodworks Co., Ltd.", field("English name").getText().toString());
        field("Introduction").setText("Oak and walnut furniture.");
        assertTrue(app.screen(), !app.find("btn_next").isShown());
        app.clickText("Submit");
        assertEquals(app.screen(), "Oak and walnut furniture.", server.store().find("exhibitors", "2001").get("introduction").getAsString());
        assertOn("CompanyManagementActivity");

        app.click("layout_exhibits_management");
        assertOn("ManageExhibitActivity");
        assertShows("Oak dining table");
        assertShows("Walnut bookcase");
        app.click("tv_manage_exhibit_delete");
        if (app.dialog() != null) {
            app.clickText("OK");
        }
        JsonObject oak = server.store().find("exhibits", "3001");
        assertTrue(app.screen(), oak.has("deleted") && oak.get("deleted").getAsBoolean());
        assertTrue(app.screen(), !app.text().contains("Oak dining table"));
        back();

        app.click("layout_staff_management");
        assertOn("ReceptionistListActivity");
        assertShows("赵敏");
        // G14: a new staff member by phone gets an account bound to the company
        app.click("base_tv_toolbar_icon");
        assertOn("ReceptionistEditActivity");
        app.type("et_recept_name", "孙丽").type("et_recept_phone", "13900000077").click("btn_confirm_save");
        assertNotNull(app.screen(), server.store().accountByMobile("13900000077"));
        assertOn("ReceptionistListActivity");
        assertShows("孙丽");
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

        // G17: the vouchers page (Home func cardCoupon) lists the company's cards to give away or share
        openHomeFunction("Vouchers");
        assertShows("VIP 观众票");
        app.click("tv_voucher_give");
        first(app.dialog().getWindow().getDecorView(), EditText.class).setText("13800000009");
        app.clickText("OK");
        // the other card is shared by a link: it carries the card's new share code, which a visitor claims it with
        app.click("tv_voucher_share");
        withText(shadowOf(app.current().getApplication()).getLatestPopupWindow().getContentView(), "Copy link").performClick();
        String link = ((android.content.ClipboardManager) app.current().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        String code = server.store().find("cards", "5201").get("shareCode").getAsString();
        assertEquals(com.brivomex.imaster.exhibit.data.API.SHARE_VOUVHER_URL + "?shareCode=" + code, link);
        app.click("tv_voucher_action");
        assertShows("Transfer record");
        assertShows("Given to 13800000009");
        assertShows("Given to " + code);
    }

    /** G13: an edited exhibit is saved and waits for the organiser's audit again. */
    @Test
    public void adminEditsAnExhibit() {
        openMine(ADMIN);
        app.click("mine_business_circle").click("layout_exhibits_management");
        app.click("tv_manage_exhibit_edit");
        assertOn("EditExhibitActivity");
        EditText name = (EditText) app.find("et_edit_exhibit_name");
        String id = name.getText().toString().equals("Oak dining table") ? "3001" : "3002";
        name.setText("实木长桌");
        app.click("tv_edit_exhibit_save");
        JsonObject exhibit = server.store().find("exhibits", id);
        assertEquals(app.screen(), "实木长桌", exhibit.get("productName").getAsString());
        assertEquals("PENDING", exhibit.get("verifyState").getAsString());
    }
}
