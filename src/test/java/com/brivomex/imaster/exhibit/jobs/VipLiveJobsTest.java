/*
 * UI tests for VIP purchase and live-stream flows, driven through the inherited app and fake
 * server. Each test logs in a seeded account, then acts by view id or visible text. It checks the
 * screen through on(), shown text, dialogs and toasts, and checks the server store's tables to
 * confirm that the app really created, changed or cancelled records. The recursive view helpers
 * search the current window or a popup: withText finds a single label, shownText reads out a list,
 * and wheels collects date pickers. clickInRow and pickDay build on them to act inside one list
 * row or inside the date picker.
 */
package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs H (VIP, orders: a purchase never becomes paid here) and I (live lists, gates, want-to-watch, anchor). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipLiveJobsTest extends JobsTestBase {
    /** Exhibitor admin of 2001, which sponsors the password live 5003 (not started). */
    private static final String EXHIBITOR = "13900000001";
    /**
     * Second seeded account; tests look it up by this mobile in the store to read its id or edit
     * its profile before logging in.
     */
    private static final String VISITOR = "13900000002";

    /**
     * Finishes the top activity instead of pressing Back, then runs the looper for 1000 ms so the
     * previous screen is resumed before on() or a toast is read.
     */
    private void back() {
        app.current().finish();
        app.settle(1000);
    }

    /**
     * The cast needs MainActivity on top, so this is only called right after login or after enough
     * back() calls to reach home.
     */
    private void mine() {
        ((MainActivity) app.current()).selectTabByTag("Mine");
        app.settle(1000);
    }

    /** Clicks the view {@code id} of the shown list row that shows {@code title}. */
    private void clickInRow(String title, String id) {
        // The search starts at the decor view, so any shown label in the activity's window counts;
        // the first exact match in depth-first order wins.
        View t = withText(app.current().getWindow().getDecorView(), title);
        // A null here means no shown TextView has exactly this text; the message dumps the screen.
        assertNotNull(app.screen(), t);
        View rowView = t;
        // Climbs from the label to the direct child of the RecyclerView, which is the whole row,
        // so the text must sit inside a list row.
        while (!(rowView.getParent() instanceof RecyclerView)) {
            rowView = (View) rowView.getParent();
        }
        // The id name is resolved to a resource id at run time, and the search is limited to this
        // row, so the same id in other rows is never hit.
        View v = rowView.findViewById(app.current().getResources().getIdentifier(id, "id", app.current().getPackageName()));
        v.performClick();
        app.settle(1000);
    }

    private static View withText(View v, String text) {
        // isShown is false if this view or any ancestor is hidden or detached, so a whole hidden
        // subtree is skipped and an invisible duplicate label is never matched.
        if (!v.isShown()) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, including styled text; this
        // is an exact match, not a substring match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike withText, this descends into hidden groups too, but their TextViews fail isShown and
     * add nothing. Each shown label adds its text plus a newline in tree order, so two shown chips
     * give "Product launch\nOrganiser events\n".
     */
    private static String shownText(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shownText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Read again on each call, so the size checks below count orders created since the previous
     * call.
     */
    private List<JsonObject> orders() {
        return server.store().table("vipOrders");
    }

    /** H4, H1, H2, H3: privileges shown; an order is made, "paid" at the stand-in cashier, stays unpaid, unlocks nothing, is cancelled. */
    @Test
    public void vipPurchaseStaysUnpaidAndCanBeCancelled() {
        // The exhibitor account is used because its VIP info and quota are seeded.
        app.logIn(server, EXHIBITOR);
        mine();
        app.click("rl_main_vip_info");
        assertEquals("MyVipInfoActivity", on());
        assertTrue(app.screen(), app.text().contains("标准会员") && app.text().contains("5/5") && app.text().contains("金牌会员"));
        back();

        app.click("rl_main_vip_buy");
        assertTrue(app.screen(), app.text().contains("邀约加油包") && app.text().contains("通话加油包"));
        app.clickText("Buy");
        assertEquals("BuyVipOnlineActivity", on());
        app.click("tv_go_buy_vip_now");
        // With no package chosen, the buy button does not move on.
        assertEquals("nothing chosen: stays", "BuyVipOnlineActivity", on());
        app.clickText("通话加油包").click("tv_go_buy_vip_now");
        assertEquals("FillOrderVipActivity", on());
        assertTrue(app.text(), app.text().contains("399") && app.text().contains("微信支付"));

        app.click("tv_fill_order_pay");
        // Paying without ticking the agreement must not reach the server.
        assertTrue("no order without the agreement", orders().isEmpty());
        app.click("cb_fill_order_agreement").click("tv_fill_order_pay");
        assertEquals("the web cashier opens", "EFWebViewActivity", on());
        // Opening the cashier creates exactly one order, and the chosen package's product id is
        // checked next.
        assertEquals(1, orders().size());
        JsonObject order = orders().get(0);
        assertEquals("I2", order.get("productId").getAsString());
        back();
        assertEquals("FillOrderVipActivity", on());
        // On return, the fill-order screen checks the order and reports by toast that it is still
        // unpaid; the store keeps payState 0.
        assertEquals("The order has not been paid yet", ShadowToast.getTextOfLatestToast());
        assertEquals("stays unpaid", 0, order.get("payState").getAsInt());

        // These three finishes close the fill-order page, the online-buy page and the package
        // page, returning to Mine.
        back();
        back();
        back();
        app.click("rl_main_vip_info");
        assertTrue("nothing unlocked", app.text().contains("标准会员") && app.text().contains("3/3"));
        back();

        app.click("mine_my_vip_order");
        assertEquals("OrderVipListActivity", on());
        assertTrue(app.screen(), app.text().contains("通话加油包") && app.text().contains(order.get("orderNo").getAsString()));
        app.click("tv_order_vip_cancel");
        assertNotNull("asks first", app.dialog());
        // button1 is the dialog's positive button, which confirms the cancel.
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.settle(1500);
        // After the confirmed cancel, the same order's payState moves from 0 to 2.
        assertEquals("cancelled", 2, order.get("payState").getAsInt());
        assertTrue(app.screen(), app.text().contains("Cancelled"));
    }

    /** I7: the exhibitor's home live button opens the anchor page after the can-start check, and the live runs. */
    @Test
    public void exhibitorStartsItsLiveFromHome() {
        app.logIn(server, EXHIBITOR);
        // The live button must be visible on the exhibitor's home screen.
        View button = app.find("live_btn");
        assertEquals(app.screen(), View.VISIBLE, button.getVisibility());
        app.click("live_btn");
        app.settle(1500);
        assertEquals(app.screen(), "TCCameraAnchorActivity", on());
        // Opening the anchor page also sets the sponsored live 5003 to state 2 in the store.
        assertEquals("running", 2, server.store().find("lives", "5003").get("liveState").getAsInt());
        com.tencent.rtmp.ui.TXCloudVideoView video = (com.tencent.rtmp.ui.TXCloudVideoView) app.find("anchor_video_view");
        assertEquals("pushes to its address", "rtmp://push.expo-platform.example/live/live5003", video.getStreamUrl());
    }

    /** H5: a privilege of the VIP page opens the privileges web page. */
    @Test
    public void vipPrivilegesPageOpens() {
        app.logIn(server, EXHIBITOR);
        mine();
        app.click("rl_main_vip_info").clickText("邀约次数");
        assertEquals(app.screen(), "WebPackageItemInfoActivity", on());
        // The shadow records the last URL passed to the WebView's load call.
        String url = shadowOf((android.webkit.WebView) app.find("web_view")).getLastLoadedUrl();
        // The UI runs in English, so the page is asked for languageType=en.
        assertTrue(url, url.startsWith(com.brivomex.imaster.exhibit.data.API.PAGE_VIP_PRIVILEGE) && url.contains("languageType=en"));
    }

    /** H6: a white-listed visitor whose application failed re-applies from the Home prompt; the screen shows "verifying". */
    @Test
    public void whiteListedVisitorReappliesForVip() {
        // The id is read before login so the seeded application row can name this account as its
        // applicant.
        String me = server.store().accountByMobile(VISITOR).id;
        server.store().accountByMobile(VISITOR).profile.addProperty("vipWhiteList", true);
        // A DISAPPROVE application plus the white-list flag is what makes Home offer "Apply" with
        // a reapply button.
        server.store().table("vipApplications").add(com.google.gson.JsonParser.parseString("{\"id\": \"7001\", \"exhibitionId\": \"1001\", "
                + "\"userAccountId\": \"" + me + "\", \"vipAuditState\": \"DISAPPROVE\", \"createTime\": 1, \"headImage\": \"http://img.expo-platform.example/a.jpg\", "
                + "\"workPass\": \"http://img.expo-platform.example/p.jpg\"}").getAsJsonObject());
        app.logIn(server, VISITOR);
        // A longer settle gives Home time to load the VIP prompt before "Apply" is clicked.
        app.settle(2500);
        app.clickText("Apply");
        assertEquals("ApplyVipActivity", on());
        assertEquals(View.VISIBLE, app.find("btn_reapply").getVisibility());
        app.click("btn_reapply").click("btn_commit");
        // Committing without a passport number adds no row, so only the seeded one remains.
        assertEquals("a passport number first", 1, server.store().table("vipApplications").size());
        app.type("passport_number", "E12345678").click("btn_commit");
        // The new application is appended at index 1, after the seeded row.
        assertEquals("PENDING", server.store().table("vipApplications").get(1).get("vipAuditState").getAsString());
        assertTrue(app.screen(), app.find("btn_change_info").isShown());
    }

    /** H7: the Home "ticket" entry opens the ticket page with the visitor's exhibition, id and token. */
    @Test
    public void ticketEntryOpensTheTicketPage() {
        app.logIn(server, VISITOR);
        // "All" opens the full function list, where "Tickets" is found.
        app.clickText("All");
        app.clickText("Tickets");
        assertEquals(app.screen(), "EFWebViewActivity", on());
        String url = shadowOf(JobsTestBase.webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        // The ticket URL must carry the exhibition, visitor id and token as query parameters.
        assertTrue(url, url.startsWith(com.brivomex.imaster.exhibit.data.API.PAGE_TAG_BUY_TICKET)
                && url.contains("exhibitionId=1001") && url.contains("visitorId=4001") && url.contains("token=tk"));
    }

    /** I6: "share" on a live offers WeChat and a link; the copied link is the live's share page. The filter's day and live types. */
    @Test
    public void visitorCopiesALiveLink() {
        app.logIn(server, VISITOR);
        openHomeFunction("Live streams");
        // Clicks the share area of the row titled 智能照明新品发布, which opens a popup.
        clickInRow("智能照明新品发布", "tl_live_share_bg");
        // The popup is read from the application shadow, because it is not part of the activity's
        // view tree.
        android.widget.PopupWindow pop = shadowOf(app.current().getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        View copy = withText(pop.getContentView(), "Copy link");
        // The "Copy link" label itself may not take clicks, so the click goes to its nearest
        // clickable ancestor.
        while (!copy.isClickable()) {
            copy = (View) copy.getParent();
        }
        copy.performClick();
        app.settle(300);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.current().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is the first item of the primary clip.
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(com.brivomex.imaster.exhibit.data.API.PAGE_LIVE_RUL) && link.contains("liveId=5001"));

        // the filter's "Selected" chip has only a Chinese name: the English UI shows it too
        app.clickText("Filter");
        assertTrue(app.screen(), shownText(app.find("liveConditionScreening_top")).contains("Selected"));
        // the seed's live types are offered, and choosing one narrows the list to its lives
        assertEquals("Product launch\nOrganiser events\n", shownText(app.find("liveConditionScreening_bottom")));
        // the date row shows "All" from the start; Cancel and OK sit below the type chips
        assertEquals("All", ((TextView) app.find("tv_custom_time")).getText().toString());
        assertTrue(app.find("tv_custom_cancel").getTop() >= app.find("ll_liveConditionScreening_bottom").getBottom());
        // a day picked on the date row narrows the list to that day's lives
        app.click("tv_custom_time");
        // Picks the day given as year, calendar month (1-12) and day.
        pickDay(2025, 9, 11);
        // btnSubmit confirms the picker; OK then applies the filter.
        app.click("btnSubmit").clickText("OK");
        String list = shownText(app.find("rv_live_list"));
        assertTrue(list, list.contains("智能照明新品发布") && !list.contains("开幕式直播"));
        // the picker's Cancel clears the day again ("All"); a type narrows the list
        app.clickText("Filter").click("tv_custom_time").click("btnCancel");
        assertEquals("All", ((TextView) app.find("tv_custom_time")).getText().toString());
        app.clickText("Organiser events").clickText("OK");
        list = shownText(app.find("rv_live_list"));
        assertTrue(list, list.contains("开幕式直播") && !list.contains("智能照明新品发布"));
    }

    /** Turns the shown date picker's year, month and day wheels to that day, each turn told to the picker as a user's is. */
    private void pickDay(int year, int month, int day) {
        // Wheels are collected in tree order; the first three are taken as year, month and day.
        List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(app.current().getWindow().getDecorView(), wheels);
        // The month is given to the wheel minus one, so pickDay(2025, 9, 11) sets 2025, 8 and 11.
        int[] values = {year, month - 1, day};
        for (int i = 0; i < values.length; i++) {
            android.widget.NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not notify its listener, so the listener stored by the
            // shadow is called by hand with the old and new values.
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
    }

    private static void wheels(View v, List<android.widget.NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, so it is added without searching its inner
        // children.
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** I1, I3, I5, I2 (gates), I4: lists, replay, want-to-watch, keyword search, password and invitation-code gates. */
    @Test
    public void liveListsReplayWantAndGates() {
        app.logIn(server, VISITOR);
        openHomeFunction("Live streams");
        assertEquals("TCMainActivity", on());
        assertTrue(app.screen(), app.text().contains("开幕式直播") && app.text().contains("智能照明新品发布"));
        // find returns the first row's start-time label, which must not be empty.
        assertTrue("rows show their start", ((TextView) app.find("tv_live_time")).getText().length() > 0);

        app.clickText("开幕式直播");
        // An ended live opens its replay, not the live room.
        assertEquals("an ended live plays its replay", "TCPlaybackActivity", on());
        assertTrue(app.text(), app.text().contains("开幕式直播"));
        back();

        String me = server.store().accountByMobile(VISITOR).id;
        clickInRow("智能照明新品发布", "ll_live_want");
        // Tapping "want" adds the visitor's account id to the live's wantedBy list in the store.
        assertTrue(server.store().find("lives", "5001").get("wantedBy").toString().contains(me));
        assertTrue(app.screen(), app.text().contains("Reminder set"));

        clickInRow("智能照明新品发布", "all_item_layout");
        // Opening a live whose sponsor this visitor is not a contact of shows an invitation-code
        // dialog.
        assertNotNull("not yet the sponsor's contact: asks for an invitation code", app.dialog());
        assertNotNull(app.find("et_live_invite"));
        app.dialog().dismiss();
        app.settle(300);

        app.click("rv_live_tool_search");
        app.type("et_tool_search", "实木");
        ((TextView) app.find("et_tool_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(1000);
        String list = shownText(app.find("rv_live_list"));
        assertTrue(list, list.contains("实木家具工艺讲解") && !list.contains("开幕式直播"));

        app.clickText("实木家具工艺讲解");
        assertNotNull("a password live asks for it", app.dialog());
        // A wrong password gives a toast and leaves the list open, as the next two checks show.
        app.type("et_live_invite", "nope").click("tv_live_dialog_ok");
        assertEquals("Wrong viewing password", ShadowToast.getTextOfLatestToast());
        assertEquals("TCMainActivity", on());
        // The same dialog is still open, so the right password is typed into its field.
        app.type("et_live_invite", "oak2025").click("tv_live_dialog_ok");
        assertEquals("not started: the transition page", "TCLiveTransitionActivity", on());
        assertTrue(app.screen(), ((TextView) app.find("tv_transition_start")).getText().length() > 0);
        // After the right password the dialog is gone and the transition page shows the start
        // time.
        assertNull(app.dialog());
    }
}
