package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.video.video.VideoPlayerActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.stream.Collectors;

/** Jobs D1–D13: exhibitors for visitors, and visitors (leads) for exhibitors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitorJobsTest extends JobsTestBase {

    private static final String VISITOR = "13900000002";
    private static final String EXHIBITOR = "13900000001";
    /** Where the seed keeps the media of exhibitor 2002. */
    private static final String MEDIA = "http://img.expo-platform.example/exhibitor/2002/";

    private List<JsonObject> rows(String table, String field, String value) {
        return server.store().table(table).stream()
                .filter(o -> o.has(field) && value.equals(o.get(field).getAsString())
                        && !(o.has("deleted") && o.get("deleted").getAsBoolean()))
                .collect(Collectors.toList());
    }

    /** The picker started for a result hands it back to the form below, as the system does. */
    private void pick(Activity form, String text) {
        Activity picker = app.current();
        app.clickText(text);
        shadowOf(form).receiveResult(new Intent(form, picker.getClass()), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        app.settle(500);
    }

    /** Taps a row of the list with this id (or a view of the row), as a finger on the screen does. */
    private void tapRow(String listId, int row, String childId) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.find(listId);
        android.view.View v = list.getChildAt(row);
        if (childId != null) {
            v = v.findViewById(RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(childId, "id", RuntimeEnvironment.getApplication().getPackageName()));
        }
        v.performClick();
        app.settle(1000);
    }

    /** Where the view with this id starts on the screen, from the top. */
    private int top(String id) {
        int[] at = new int[2];
        app.find(id).getLocationOnScreen(at);
        return at[1];
    }

    /** Taps the entry of the exhibitor detail's bottom bar that shows this text (its own text or its label's). */
    private void tapBar(String text) {
        android.view.ViewGroup bar = (android.view.ViewGroup) app.find("bottom_function_root_view");
        for (int i = 0; i < bar.getChildCount(); i++) {
            android.view.View entry = bar.getChildAt(i);
            TextView label = (TextView) (entry instanceof TextView ? entry : ((android.view.ViewGroup) entry).getChildAt(1));
            if (text.contentEquals(label.getText())) {
                entry.performClick();
                app.settle(1000);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the bottom bar\n" + app.screen());
    }

    /** D1, D7: the visitor's Discover tab lists the exhibitors; favourite one; mail the list. */
    @Test
    public void visitorBrowsesFavouritesAndExportsExhibitors() {
        app.logIn(server, VISITOR);
        app.clickText("Discover");
        String text = app.text();
        assertTrue(app.screen(), text.contains("Forest Woodworks") || text.contains("森林木业"));
        assertTrue(app.screen(), text.contains("Cloudweave") || text.contains("云纹家纺"));
        // a filter that matches nothing: the count reads 0 beside "No data"; Reset brings all back
        app.click("iv_main_tool_filter");
        app.clickText("Lighting (1)").clickText("Hall 1 (1)").click("btn_filter_confirm");
        assertTrue(app.screen(), app.text().contains("0 exhibitors") && app.text().contains("No data"));
        app.click("iv_main_tool_filter");
        app.click("btn_filter_reset").click("btn_filter_confirm");
        assertTrue(app.screen(), app.text().contains("3 exhibitors"));
        // a sort keeps the filter
        app.click("iv_main_tool_filter");
        app.clickText("Hall 2 (2)").click("btn_filter_confirm");
        app.click("tv_main_tool_az");
        assertTrue(app.screen(), app.text().contains("2 exhibitors"));
        app.click("iv_main_tool_filter");
        app.click("btn_filter_reset").click("btn_filter_confirm");

        tapRow("rv_main_exhibitor_content", 0, "rl_collection");
        assertEquals(app.screen(), 1, rows("collections", "collectionSubjectId", "2001").size());

        app.click("iv_main_tool_export");
        assertEquals("ExportDataActivity", on());
        app.type("et_export_email", "not-a-mail").click("btn_export_confirm");
        assertEquals("a wrong address stays on the screen", "ExportDataActivity", on());
        app.type("et_export_email", "wang.fang@livable.example").click("btn_export_confirm");
        assertTrue(app.screen(), app.current().isFinishing() || !"ExportDataActivity".equals(on()));
    }

    /** D2, D3, D6: detail with products; favourite; an invitation code unlocks exclusive products; business circle. */
    @Test
    public void visitorOpensExhibitorDetail() {
        app.logIn(server, VISITOR);
        app.clickText("Discover");
        tapRow("rv_main_exhibitor_content", 0, null);
        assertEquals(app.screen(), "ExhibitorDetailActivity", on());
        assertTrue(app.screen(), app.text().contains("1A01"));
        // not in the exhibitor's customer pool: the exclusive exhibit stays hidden
        assertFalse(app.screen(), app.text().contains("Walnut bookcase") || app.text().contains("胡桃木书柜"));
        // the exhibitor's logo and name open the screen; its tabs and filter sit right above the pager they switch
        assertTrue(app.screen(), top("iv_exhibitor_logo") < 400 && top("tv_exhibitor_name") < top("rg_index_product_root")
                && top("rg_index_product_root") < top("ll_actor_detail_filter") && top("tab_root") < top("vp_exhibitor_detail"));
        // the bottom bar (tapped below: Favourite, Business moments; Chat, Invite) is on screen on opening, below the scroll
        assertTrue(app.screen(), app.find("bottom_function_root_view").getGlobalVisibleRect(new android.graphics.Rect())
                && top("bottom_function_root_view") >= top("exhibitor_detail_scroll") + app.find("exhibitor_detail_scroll").getHeight());
        // the tab line sits under the chosen tab: products first
        assertTrue(app.screen(), app.find("line_0").isShown() && app.find("line_0").getLeft() == app.find("rb_exhibitor_detail_exhibit").getLeft());

        // the entries show their icon and label; a tap on the label takes the favourite
        assertTrue(app.screen(), app.text().contains("✉") && app.text().contains("♡"));
        tapBar("Favourite");
        assertEquals(app.screen(), 1, rows("collections", "collectionSubjectId", "2001").size());

        // the code banner acts on the products page and shows only there
        app.click("rb_exhibitor_detail_basic_info");
        assertFalse(app.screen(), app.find("edt_invite_code").isShown());
        app.click("rb_exhibitor_detail_exhibit");
        assertEquals(Color.WHITE, ((TextView) app.find("tv_confirm")).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) app.find("tv_bottom_invite")).getCurrentTextColor());
        app.type("edt_invite_code", "WRONG").click("tv_confirm");
        assertTrue(rows("customers", "exhibitorId", "2001").isEmpty());
        app.type("edt_invite_code", "FW2025").click("tv_confirm");
        assertEquals(1, rows("customers", "exhibitorId", "2001").size());
        assertTrue(app.screen(), app.text().contains("Walnut bookcase") || app.text().contains("胡桃木书柜"));
        // the invitation banner hides whole, its field and buttons with it; the bottom bar stays
        assertFalse(app.screen(), app.find("edt_invite_code").isShown() || app.find("tv_confirm").isShown() || app.find("btn_close").isShown());
        assertTrue(app.screen(), app.find("tv_bottom_invite").isShown());

        app.click("rb_exhibitor_detail_basic_info");
        assertTrue(app.screen(), app.find("line_1").isShown() && app.find("line_1").getLeft() == app.find("rb_exhibitor_detail_basic_info").getLeft());
        assertTrue(app.screen(), app.text().contains("Solid wood furniture for living rooms and bedrooms.")
                && app.text().contains("Category：Furniture"));

        tapBar("Business moments");
        assertEquals(app.screen(), "BusinessCircleActivity", on());
    }

    /** D2: the star of an exhibit on the exhibitor's products tab takes the favourite and gives it back. */
    @Test
    public void visitorStarsExhibitOnProductsTab() {
        app.logIn(server, VISITOR);
        app.clickText("Discover");
        tapRow("rv_main_exhibitor_content", 0, null);
        tapRow("exhibitor_detail_product_recycler", 0, "rl_collection");
        assertEquals(app.screen(), 1, rows("collections", "collectionSubjectId", "3001").size());
        tapRow("exhibitor_detail_product_recycler", 0, "rl_collection");
        assertEquals(app.screen(), 0, rows("collections", "collectionSubjectId", "3001").size());
    }

    /** D2: the header shows no empty emblem row and a labelled count; Filter and its choices share a row above the first exhibit. */
    @Test
    public void visitorSeesCompactExhibitorHeader() {
        app.logIn(server, VISITOR);
        app.clickText("Discover");
        tapRow("rv_main_exhibitor_content", 0, null);
        android.view.View logo = app.find("iv_exhibitor_logo");
        float dp = logo.getResources().getDisplayMetrics().density;
        assertTrue(app.screen(), top("tv_exhibitor_name") <= top("iv_exhibitor_logo") + logo.getHeight() + 8 * dp);
        TextView count = (TextView) app.find("tv_popularity_count");
        android.view.View label = ((android.view.ViewGroup) count.getParent()).getChildAt(0);
        assertTrue(app.screen(), label instanceof TextView && "Views".contentEquals(((TextView) label).getText())
                && label.isShown() && label.getTop() == count.getTop() && count.getText().length() > 0);
        for (String choice : new String[] {"product_jp", "product_new", "product_dbx"}) {
            assertTrue(app.screen(), top(choice) >= top("ll_actor_detail_filter")
                    && top(choice) < top("ll_actor_detail_filter") + app.find("ll_actor_detail_filter").getHeight());
        }
        // the first exhibit's picture shows above the bottom bar on opening
        android.view.View first = ((androidx.recyclerview.widget.RecyclerView) app.find("exhibitor_detail_product_recycler"))
                .getChildAt(0).findViewById(R.id.iv_main_exhibit_item_logo);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        assertTrue(app.screen(), at[1] + first.getHeight() <= top("bottom_function_root_view"));
        // the bar's icons line up when a label takes two lines
        assertTrue(app.screen(), ((TextView) app.find("tv_bottom_exhibitor_circle")).getLineCount() > 1
                && top("iv_exhibitor_item_circle") == top("iv_exhibitor_item_collection")
                && top("iv_exhibitor_item_im") == top("iv_exhibitor_item_collection"));
    }

    /** D8: the video of an exhibitor's row plays full screen, its picture opens in the viewer. */
    @Test
    public void visitorPreviewsExhibitorMedia() {
        app.logIn(server, VISITOR);
        app.clickText("Discover");
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.find("rv_main_exhibitor_content");
        int row = 0;
        while (!list.getChildAt(row).findViewById(R.id.iv_item_video_play).isShown()) {
            row++;
        }
        tapRow("rv_main_exhibitor_content", row, "fl_item_video_root");
        assertEquals(app.screen(), "VideoPlayerActivity", on());
        assertEquals(MEDIA + "intro.mp4", app.current().getIntent().getStringExtra(VideoPlayerActivity.EXTRA_URL));
        app.current().finish();
        app.settle(500);

        tapRow("rv_main_exhibitor_content", row, "iv_item_image_second");
        assertEquals(app.screen(), "PicScanActivity", on());
        PhotoInfo photos = app.current().getIntent().getParcelableExtra(PicScanActivity.EXTRA_PHOTO_INFO);
        assertEquals(List.of(MEDIA + "booth.jpg"), photos.getUrls());
    }

    /** D4, D5: invite the exhibitor with a chosen receptionist; chat with a receptionist. */
    @Test
    public void visitorInvitesAndChatsWithStaff() {
        app.logIn(server, VISITOR);
        app.clickText("Discover");
        tapRow("rv_main_exhibitor_content", 0, null);
        tapBar("Chat");
        assertEquals(app.screen(), "EmployeeListActivity", on());
        assertTrue(app.screen(), app.text().contains("赵敏"));
        app.clickText("赵敏");
        assertEquals(app.screen(), "ChatActivity", on());
        app.current().finish();
        app.settle(500);
        app.current().finish();
        app.settle(500);

        tapBar("Invite");
        assertEquals(app.screen(), "InvitationEditActivity", on());
        Activity form = app.current();
        app.click("tv_invitation_edit_people");
        assertEquals(app.screen(), "EmployeeListActivity", on());
        pick(form, "赵敏");
        assertTrue(app.screen(), app.text().contains("赵敏"));
        app.clickText("Confirm");
        assertEquals(app.screen(), 1, rows("invites", "exhibitorId", "2001").size());
    }

    /** D9, D10, D13: the exhibitor's Discover tab lists the visitors; favourite; detail; chat. */
    @Test
    public void exhibitorBrowsesVisitors() {
        app.logIn(server, EXHIBITOR);
        app.clickText("Discover");
        assertTrue(app.screen(), app.text().contains("John Smith"));
        assertTrue(app.screen(), app.text().contains("王芳"));
        assertEquals("Filter", ((TextView) app.find("iv_main_tool_filter")).getText().toString());
        app.click("iv_main_tool_filter");
        assertEquals(app.screen(), "FilterV2Activity", on());
        // each chip counts the visitors with its label; no visitor carries a hall
        assertTrue(app.screen(), app.text().contains("Furniture (1)") && app.text().contains("Hall 1") && !app.text().contains("Hall 1 ("));
        app.current().finish();
        app.settle(1000);
        tapRow("rv_main_exhibitor_content", 0, "rl_collection");
        assertEquals(app.screen(), 1, rows("collections", "collectionSubjectType", "VISITOR").size());

        app.clickText("John Smith");
        assertEquals(app.screen(), "AudienceDetailActivity", on());
        assertTrue(app.screen(), app.text().contains("Smith Interiors"));
        assertTrue("the visitor's interests", app.text().contains("Lighting") || app.text().contains("灯具"));
        app.click("layout_bottom_collection");
        assertEquals(app.screen(), 2, rows("collections", "collectionSubjectType", "VISITOR").size());
        app.click("tv_bottom_im");
        assertEquals(app.screen(), "ChatActivity", on());
    }

    /** D11, D12: invite a visitor after the quota check; call through a privacy number, then add to the pool. */
    @Test
    public void exhibitorInvitesAndCallsVisitor() {
        app.logIn(server, EXHIBITOR);
        app.clickText("Discover");
        app.clickText("John Smith");
        Activity detail = app.current();
        app.click("tv_bottom_invite");
        assertEquals(app.screen(), "InvitationEditActivity", on());
        app.clickText("Confirm");
        assertEquals(app.screen(), 1, rows("invites", "visitorAccountId", "9003").size());
        assertEquals(app.screen(), detail, app.current());
        // the invitation put him into the client pool; taken out again so that the call below offers it
        List<JsonObject> pooled = rows("customers", "visitorAccountId", "9003");
        assertEquals(app.screen(), 1, pooled.size());
        pooled.get(0).addProperty("deleted", true);

        // the user allowed calls before (the driver answers one permission request per screen)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.PROCESS_OUTGOING_CALLS);
        app.click("tv_bottom_call_phone");
        assertEquals(app.screen(), "PhoneActivity", on());
        app.click("tv_call");
        assertEquals(app.screen(), 1, rows("virtualPhones", "visitorAccountId", "9003").size());
        Activity phone = app.current();
        // back from the dialer
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(phone);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(phone);
        app.settle(500);
        assertTrue(app.screen(), app.dialog() != null);
        ((android.app.AlertDialog) app.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1000);
        assertEquals(app.screen(), 1, rows("customers", "visitorAccountId", "9003").size());
    }

}
