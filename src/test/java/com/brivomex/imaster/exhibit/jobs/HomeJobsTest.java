package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.webkit.WebView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.common.WebPDFActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ExhibitRecommendWebFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/** Home (B) and exhibit (C) jobs, from the main screen on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends JobsTestBase {
    /** Visitor 9002 of exhibition 1001, registration complete. */
    private static final String VISITOR = "13900000002";
    /** Admin of exhibitor 2001 (data source "dsb"). */
    private static final String EXHIBITOR = "13900000001";

    private void assertShows(String... texts) {
        String shown = app.text();
        for (String t : texts) {
            assertTrue("\"" + t + "\" not shown on " + on() + "\n" + app.screen(), shown.contains(t));
        }
    }

    /** The system back: the top screen finishes and the one below comes back. */
    private void back() {
        app.current().finish();
        app.settle(500);
    }

    /** The address the screen's web view loaded last. */
    private String loadedUrl() {
        WebView web = webView(app.current().getWindow().getDecorView());
        assertNotNull("no web view on " + on(), web);
        return shadowOf(web).getLastLoadedUrl();
    }

    private List<JsonObject> rows(String table, String key, String value) {
        return server.store().table(table).stream()
                .filter(o -> o.has(key) && value.equals(o.get(key).getAsString())).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ B: home

    /** B1: without any activity the home page still shows the exhibition. */
    @Test
    public void homeShowsWithoutActivities() {
        server.store().table("activities").clear();
        app.logIn(server, VISITOR);
        assertOn("MainActivity");
        assertShows("Oak dining table");
    }

    /** B1, B3, B4, B5, B8, B9: the home page shows the exhibition and opens each of its sections. */
    @Test
    public void homeShowsTheExhibitionAndOpensItsSections() {
        app.logIn(server, VISITOR);
        assertOn("MainActivity");
        // B1: functions, newest home notice, news, activity agenda, halls, recommended exhibits
        assertShows("Exhibitors", "Metro line 2 runs extra trains during the expo.", "Travel and parking guide",
                "Opening ceremony", "Hall 1", "Hall 5", "Oak dining table", "Silk bedding set");
        assertFalse("an exhibit under review is not recommended", app.text().contains("Hand-tufted wool rug"));

        // B3: news list, then an article
        app.click("news_look_more");
        assertOn("ExhibitionNewsActivity");
        assertShows("Home Furnishing Expo opens on 10 September", "Smart lighting forum speakers announced");
        app.clickText("Smart lighting forum speakers announced");
        assertOn("APIWebDetailActivity");
        back();
        back();

        // B4: the activity agenda
        app.click("tv_to_meetingdetail");
        assertOn("MeetingDetailActivity");
        assertShows("Opening ceremony", "Smart lighting forum");
        back();

        // B5: a hall lists the exhibitors of that hall only
        app.clickText("Hall 2");
        assertOn("ExhibitorActivity");
        assertShows("光影照明", "云纹家纺");
        assertFalse(app.screen(), app.text().contains("森林木业"));
        back();

        // B8: the announcements entry opens the notification centre
        app.click("rl_ast");
        assertOn("NotifyPageActivity");
        assertShows("交通提示");
        back();

        // B9: an interview opens its page in the app
        app.clickText("Interview: designing for small homes");
        assertOn("EFWebViewActivity");
        assertEquals("https://www.fair-site.example/interview/1", loadedUrl());
    }

    /** B2, B7, B11, B12: grid functions, "All" functions, tag entries and banners reach their targets. */
    @Test
    public void homeFunctionsAndBannersOpenTheirTargets() {
        app.logIn(server, VISITOR);
        // more than ten functions: nine in the grid, the rest behind "All"
        assertFalse(app.text().contains("Star exhibit"));
        app.clickText("All");
        assertOn("FuncAllShownActivity");
        assertShows("Star exhibit", "Furniture exhibitors", "Exhibitors");
        // B7 tag mode: the exhibitors carrying label a1 only
        app.clickText("Furniture exhibitors");
        assertOn("FindActorActivity");
        assertShows("森林木业");
        assertFalse(app.text().contains("光影照明"));
        back();
        // PRODUCT_DETAILS entry: the exhibit's detail
        app.clickText("Star exhibit");
        assertOn("ExhibitDetailActivity");
        assertShows("Smart ceiling lamp");
        back();
        back();

        // B7 shortcut: exhibitors and exhibits of the exhibition
        app.clickText("Exhibitors");
        assertOn("FindActorActivity");
        assertShows("3 exhibitors", "森林木业");
        back();

        // B2: an in-app web entry and a banner
        app.clickText("Getting there");
        assertOn("EFWebViewActivity");
        assertEquals("https://www.fair-site.example/traffic", loadedUrl());
        back();
        ViewGroup pager = (ViewGroup) ((ViewGroup) app.find("bn_main_header")).getChildAt(0);
        pager.getChildAt(0).performClick();
        app.settle(1000);
        assertOn("EFWebViewActivity");
        assertEquals("https://www.fair-site.example/about", loadedUrl());
        back();

        // B12: the sourcing zone for visitors, signed with the session token
        app.clickText("Sourcing meetings");
        assertOn("EFWebViewActivity");
        String url = loadedUrl();
        assertTrue(url, url.startsWith(API.PROCUREMENT_WILL_AUDIENCE_EN + "?t=") && url.endsWith("&appSource=android"));
        back();

        // B11: the exhibitor sign-up web flow
        app.clickText("Exhibit with us");
        assertOn("ExhibitionInterActorActivity");
        assertTrue(loadedUrl(), loadedUrl().startsWith(API.EXHIBITION_INTER_ACTOR));
    }

    /** B6 search and C5 recommended exhibits page. */
    @Test
    public void searchFindsExhibitorsAndExhibitsByKeyword() {
        app.logIn(server, VISITOR);
        app.click("rv_main_tool_search");
        assertOn("SearchActivity");
        app.type("et_search_keyword", "Lumen");
        app.click("tv_search_submit");
        app.settle(2000);
        assertOn("SearchresultsActivity");
        // Robolectric's TabHost keeps each tab's intent but starts no child activity (README): each
        // tab's screen is started here with the intent the results screen built for it
        TabHost tabs = (TabHost) app.find("tabhost");
        app.start(shadowOf(shadowOf(tabs).getSpecByTag("tab_exhibitor")).getContentAsIntent());
        assertOn("FilterExhibitorActivity");
        assertShows("光影照明");
        assertFalse(app.text().contains("森林木业"));
        TextView invited = (TextView) app.find("tv_exhibitor_item_invite");
        assertTrue(app.screen(), "Invited".equals(invited.getText().toString()) && invited.getCurrentTextColor() != Color.WHITE);
        back();
        app.start(shadowOf(shadowOf(tabs).getSpecByTag("tab_exhibit")).getContentAsIntent());
        assertOn("FilterExhibitActivity");
        assertShows("2 results", "Smart ceiling lamp", "Brass desk lamp");
        back();
        back();
        back();

        // no hit: the empty view names the keyword
        app.click("rv_main_tool_search");
        app.type("et_search_keyword", "Zebra");
        app.click("tv_search_submit");
        app.settle(2000);
        app.start(shadowOf(shadowOf((TabHost) app.find("tabhost")).getSpecByTag("tab_exhibitor")).getContentAsIntent());
        assertShows("No results for “Zebra”");
        back();
        back();
        back();

        // C5: the recommendation page of the current user, hosted by the main screen
        FragmentActivity main = (FragmentActivity) app.current();
        ExhibitRecommendWebFragment page = new ExhibitRecommendWebFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        app.settle(500);
        String url = shadowOf((WebView) webView(page.getView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(API.PAGE_EXHIBIT_RECOMMENDED_EN) && url.contains("userId=9002")
                && url.contains("showType=VISITOR") && url.contains("exhibitionId=1001"));
    }

    // ------------------------------------------------------------------ C: exhibits

    /** C3, C4: exhibit detail, favourite, intention order; a restricted exhibit asks for an invitation. */
    @Test
    public void exhibitDetailTakesFavouriteAndOrder() {
        app.logIn(server, VISITOR);
        app.clickText("Walnut bookcase");
        assertOn("MainActivity");
        assertNotNull("a customers-only exhibit asks for an invitation first", app.dialog());
        assertShows("Limited access");
        app.dialog().dismiss();

        app.clickText("Oak dining table");
        assertOn("ExhibitDetailActivity");
        assertShows("Oak dining table", "Six-seat solid oak table.", "Walnut bookcase");
        app.click("ll_exhibitor_item_collection");
        assertEquals(1, rows("collections", "collectionSubjectId", "3001").size());
        assertShows("★");
        // a "may like" row: labelled chat, white Order, and its star takes the tap
        View like = ((RecyclerView) app.find("exhibit_detail_like_recycler")).getChildAt(0);
        assertEquals("Chat", ((TextView) like.findViewById(R.id.tv_item_im)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) like.findViewById(R.id.iv_item_invite)).getCurrentTextColor());
        ((View) like.findViewById(R.id.iftv_collection).getParent()).performClick();
        app.settle(1000);
        assertEquals(1, rows("collections", "collectionSubjectId", "3002").size());

        app.click("tv_bottom_order");
        assertOn("OrderActivity");
        app.click("rl_edt_user");
        assertOn("EmployeeListActivity");
        app.clickText("李雷");
        assertOn("OrderActivity");
        assertShows("李雷");
        app.click("rl_edt_desc");
        assertTrue("the note row puts the cursor in its field, the quantity takes digits\n" + app.screen(), app.find("edt_desc").isFocused()
                && ((TextView) app.find("edt_count")).getInputType() == android.text.InputType.TYPE_CLASS_NUMBER);
        app.type("edt_count", "2").type("edt_desc", "Two for the showroom");
        app.click("btn_next");
        assertOn("ExhibitDetailActivity");
        List<JsonObject> orders = rows("intentionOrders", "productId", "3001");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).get("num").getAsInt());
        assertEquals("李雷", orders.get(0).get("employeeName").getAsString());
    }

    /** C1, C2, C6: the exhibit list, its label filter and the export by e-mail. */
    @Test
    public void exhibitListFiltersByLabelAndExports() {
        server.store().find("lives", "5001").addProperty("liveState", 2); // Lumen Lighting's live runs
        app.logIn(server, VISITOR);
        app.click("look_exhibit");
        assertOn("FindActorActivity");
        assertShows("5 exhibits", "Oak dining table");

        app.click("iv_main_tool_filter");
        assertOn("FilterV2Activity");
        app.clickText("Lighting (2)");
        app.click("btn_filter_confirm");
        assertOn("FindActorActivity");
        assertShows("2 exhibits", "Smart ceiling lamp", "Lumen Lighting Technology");
        // a row of the live exhibitor: LIVE badge, labelled chat, white Order
        View row = (View) app.find("tv_main_exhibit_item_name").getParent();
        TextView badge = (TextView) ((ViewGroup) row.findViewById(R.id.ll_live)).getChildAt(0);
        assertTrue(app.screen(), badge.isShown() && "LIVE".equals(badge.getText().toString()));
        assertEquals("Chat", ((TextView) row.findViewById(R.id.tv_item_im)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.iv_item_invite)).getCurrentTextColor());
        assertFalse(app.text().contains("Oak dining table"));

        app.click("iv_main_tool_export");
        assertOn("ExportDataActivity");
        app.type("et_export_email", "buyer@livable.example");
        app.click("btn_export_confirm");
        assertOn("FindActorActivity");
        assertEquals("已发送到邮箱", ShadowToast.getTextOfLatestToast());

        // a filter that finds nothing: "No data" on the page's own ground over the last rows; Reset gives all back
        app.click("iv_main_tool_filter");
        app.clickText("Hall 1 (2)");
        app.click("btn_filter_confirm");
        View state = app.find("ev_exhibit_state_view");
        assertTrue(app.screen(), app.text().contains("0 exhibits") && state.isShown()
                && state.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) state.getBackground()).getAlpha() == 255);
        app.click("iv_main_tool_filter");
        app.click("btn_filter_reset").click("btn_filter_confirm");
        assertShows("5 exhibits", "Oak dining table");
        assertFalse(app.screen(), state.isShown());
    }

    /** B10 and the exhibitor branch of B12. */
    @Test
    public void exhibitorOpensTheManualAndTheSourcingZone() {
        app.logIn(server, EXHIBITOR);
        assertFalse("the agenda is loaded for visitors only", app.find("ll_meeting_root").isShown());
        app.clickText("Exhibitor manual");
        assertOn("ManualActivity");
        assertTrue(loadedUrl(), loadedUrl().startsWith(API.EXHIBITIONMANUAL));
        back();
        // the English menu names read whole: up to two centred lines, none cut off
        RecyclerView grid = (RecyclerView) app.find("rv_main_func");
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_func_title);
            assertTrue(name.getText() + " is cut", name.getMaxLines() == 2 && name.getLayout().getEllipsisCount(name.getLineCount() - 1) == 0);
        }
        app.clickText("Sourcing meetings");
        assertOn("EFWebViewActivity");
        assertTrue(loadedUrl(), loadedUrl().startsWith(API.PROCUREMENT_WILL_EXHIBTORS_EN + "?t="));
    }

    /** B10 from "All" on a first start: the manual, not yet cached, is fetched and opens. */
    @Test
    public void exhibitorOpensTheManualFromAllFunctions() {
        app.logIn(server, EXHIBITOR);
        openHomeFunction("Exhibitor manual");
        assertOn("ManualActivity");
    }

    /** B7 for exhibitors: the home's find entry says "Visitors" and opens the visitor list. */
    @Test
    public void exhibitorHomeFindsVisitors() {
        app.logIn(server, EXHIBITOR);
        assertFalse(app.screen(), app.text().contains("Exhibitors") || app.text().contains("Products"));
        app.clickText("Visitors");
        assertOn("FindActorActivity");
        assertShows("John Smith", "王芳");
    }

    /** K2: started by an Intent with pdfUrl (no screen starts it), the preview loads the asset page on that address. */
    @Test
    public void pdfPreviewLoadsTheViewerPage() throws IOException {
        String pdf = "https://www.fair-site.example/files/guide.pdf";
        app.start(new Intent(RuntimeEnvironment.getApplication(), WebPDFActivity.class).putExtra("pdfUrl", pdf));
        assertEquals("file:///android_asset/index.html?" + pdf, loadedUrl());
        String page;
        try (InputStream in = app.current().getAssets().open("index.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String lib : new String[]{"pdfjs/pdf.min.js", "pdfjs/pdf.worker.min.js"}) {
            assertTrue(lib, page.contains(lib));
            app.current().getAssets().open(lib).close();
        }
    }
}
