/*
 * Gathers the app's tracking calls into one static helper. The reporting methods build a string
 * map and send it under a fixed event name, either through report or directly through
 * AppLogHelper.trackEventWithParams; many public names are aliases that forward to the same event.
 * planToOrder also opens OrderActivity, first resolving a Context from a Fragment or Context host.
 * One shared static timer, pageStartTime, is reset by the detail-page view methods and read by
 * getStayTime. The account id is read again from the stored UserInfoNew row on every call.
 */
package com.brivomex.imaster.exhibit.utils.analytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.order.OrderActivity;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 打点统计工具类
 *
 */
public class StatisticsHelper {

    /**
     * Activities whose screen name resolveScreenName suppresses. Matching uses isInstance, so
     * subclasses of a listed class are excluded as well.
     */
    public static final Class<? extends Activity>[] excludedActivities = new Class[]{MainActivity.class};

    // 以下三个方法由 StatisticsTrace 切面按 targetUserId 上报
    @Statistics(function = StatisticsAction.STATISTIC_INVITE)
    public static void statisticsInvite(String targetUserId) {
    }

    @Statistics(function = StatisticsAction.STATISTIC_COLLECT)
    public static void statisticsCollect(String targetUserId) {
    }

    @Statistics(function = StatisticsAction.STATISTIC_IM)
    public static void statisticsIM(String targetUserId) {
    }

    /**
     * "Plan to order": opens the order page for the exhibitor and product. The host is the
     * Activity or Fragment the tap came from.
     */
    public static void planToOrder(Object o, String id, String productId) {
        // A Fragment yields its host Activity, which is null while the fragment is not attached. A
        // host that is neither a Fragment nor a Context also gives null, and the method then
        // returns without reporting or navigating.
        Context context = o instanceof Fragment ? ((Fragment) o).getActivity()
                : o instanceof Context ? (Context) o : null;
        if (context == null) {
            return;
        }
        // The event is reported before the activity starts. A null id or productId is sent as an
        // empty string, because report replaces null values.
        report("planToOrder", "exhibitor_id", id, "product_id", productId);
        // The extras carry the exhibitor id as KEY_ACTOR_ID and the product id as KEY_PRODUCT_ID.
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("KEY_ACTOR_ID", id);
        intent.putExtra("KEY_PRODUCT_ID", productId);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * openOrder, recordPlanToOrder and trackInviteClick(Object, ...) only forward to planToOrder.
     * Each of them therefore both reports planToOrder and opens the order page.
     */
    public static void openOrder(Object host, String exhibitorId, String productId) {
        planToOrder(host, exhibitorId, productId);
    }

    public static void recordPlanToOrder(Object host, String exhibitorId, String productId) {
        planToOrder(host, exhibitorId, productId);
    }

    /** The recommend list's "buy" button: the same order start. */
    public static void trackInviteClick(Object host, String exhibitorId, String productId) {
        planToOrder(host, exhibitorId, productId);
    }

    /**
     * Forwards the Activity's class name to onPageStart. A null, non-Activity or excluded context
     * resolves to an empty name, and then nothing is forwarded.
     */
    public static void trackPageStart(Context context) {
        String screenName = resolveScreenName(context);
        if (!TextUtils.isEmpty(screenName)) {
            onPageStart(screenName);
        }
    }

    /**
     * Uses the same name resolution as trackPageStart, so for the same context a start and its end
     * name the same screen.
     */
    public static void trackPageEnd(Context context) {
        String screenName = resolveScreenName(context);
        if (!TextUtils.isEmpty(screenName)) {
            onPageEnd(screenName);
        }
    }

    public static void onPageStart(String screenName) {
    }

    public static void onPageEnd(String screenName) {
    }

    // 以下方法只组装参数，不做上报
    public static void onScanResult(Context context, String scanResult) {
        new HashMap<String, String>().put("scanResult", scanResult);
    }

    public static void onClickRichScan(Context context, String personId, String scanPage) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("clickrichscan_time", currentTime());
        params.put("richscan_page", scanPage);
    }

    public static void onSearchKeyword(Context context, String keyword) {
        new HashMap<String, String>().put("keyword", keyword);
    }

    public static void onClickNews(Context context, String pageStart, String newsId, String newsTitle, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("onpagestart", pageStart);
        params.put("clicknews_time", currentTime());
        params.put("clicknews_id", newsId);
        params.put("clicknews_title", newsTitle);
        params.put("mobile", mobile);
    }

    public static void onClickIcon(Context context, String pageStart, String personId, String iconId, String iconTitle,
            String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("onpagestart", pageStart);
        params.put("person_id", personId);
        params.put("mobile", mobile);
        params.put("clickicon_time", currentTime());
        params.put("clickicon_id", iconId);
        params.put("clickicon_title", iconTitle);
    }

    public static void onClickSearchBox(Context context, String personId, String sourcePage) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("clicksearchbox_time", currentTime());
        params.put("searchboxsource_page", sourcePage);
    }

    public static void onClickProduct(Context context, String personId, String productId, String productTitle,
            String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("mobile", mobile);
        params.put("product_id", productId);
        params.put("clickproduct_time", currentTime());
        params.put("clickproduct_title", productTitle);
        params.put("sourcepage", "productlist");
    }

    public static void onClickSlideshow(Context context, String pageStart, String personId, String slideId,
            String slideTitle, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("onpagestart", pageStart);
        params.put("person_id", personId);
        params.put("clickslideshow_time", currentTime());
        params.put("clickslideshow_id", slideId);
        params.put("clickslideshow_title", slideTitle);
        params.put("mobile", mobile);
    }

    public static void onPageSource(Context context, String sourcePage) {
        new HashMap<String, String>().put("sourcepage", sourcePage);
    }

    public static void onClickActor(Context context, String personId, String actorId, String actorTitle,
            String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("mobile", mobile);
        params.put("actor_id", actorId);
        params.put("clickactor_time", currentTime());
        params.put("clickactor_title", actorTitle);
        params.put("sourcepage", "actorlist");
    }

    public static void onClickProductBack(Context context, String personId) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("clickproductback_time", currentTime());
    }

    public static void onClickNewsMore(Context context, String pageStart, String personId) {
        Map<String, String> params = new HashMap<>();
        params.put("onpagestart", pageStart);
        params.put("person_id", personId);
        params.put("clicknewsmore_time", currentTime());
    }

    /**
     * Milliseconds since the Unix epoch as a decimal string. Every *_time parameter here and
     * getEventTime use this format.
     */
    private static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void onCloseTab(Context context, String personId, String tabId, String tabName, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("mobile", mobile);
        params.put("tab_name", tabName);
        params.put("tab_id", tabId);
        params.put("close_time", currentTime());
    }

    public static void onClickActorDetailBack(Context context, String personId) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("clickactordetailback_time", currentTime());
    }

    public static void onScanCode(Context context, String personId, String scanResult, String codeType) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("scanresult", scanResult);
        params.put("codetype", codeType);
    }

    // 以下埋点方法暂无实现
    public static void onClickLogin(Context context) {}

    public static void onClickRegister(Context context) {}

    public static void onClickForgetPassword(Context context) {}

    public static void onClickHome(Context context) {}

    public static void onClickMine(Context context) {}

    public static void onClickMessage(Context context) {}

    public static void onClickExhibitorList(Context context) {}

    public static void onClickProductList(Context context) {}

    public static void onClickActorList(Context context) {}

    public static void onClickNewsList(Context context) {}

    public static void onClickMeeting(Context context) {}

    public static void onClickSchedule(Context context) {}

    public static void onClickMap(Context context) {}

    public static void onClickLive(Context context) {}

    public static void onClickShare(Context context) {}

    public static void onClickCollect(Context context) {}

    public static void onClickInvite(Context context) {}

    public static void onClickCall(Context context) {}

    public static void onClickChat(Context context) {}

    public static void onClickCard(Context context) {}

    public static void onClickSetting(Context context) {}

    public static void onClickLanguage(Context context) {}

    public static void onClickLogout(Context context) {}

    public static void onClickAbout(Context context) {}

    public static void onClickFeedback(Context context) {}

    public static void onClickHelp(Context context) {}

    public static void onClickSearch(Context context) {}

    public static void onClickScan(Context context) {}

    public static void onClickBanner(Context context) {}

    public static void onClickNotice(Context context) {}

    public static void onClickQrCode(Context context) {}

    public static void onClickTicket(Context context) {}

    public static void onClickRegisterVisitor(Context context) {}

    public static void onClickPersonalInfo(Context context) {}

    public static void onClickCompany(Context context) {}

    public static void onClickVideo(Context context) {}

    public static void onClickPhoto(Context context) {}

    public static void onClickDownload(Context context) {}

    public static void onClickBooth(Context context) {}

    public static void onClickExhibition(Context context) {}

    public static void onClickProject(Context context) {}

    public static void onClickForum(Context context) {}

    public static void onClickActivity(Context context) {}

    public static void onClickGuide(Context context) {}

    public static void onClickTraffic(Context context) {}

    public static void onClickHotel(Context context) {}

    public static void onClickFood(Context context) {}

    public static void onClickContact(Context context) {}

    public static void onClickFriend(Context context) {}

    public static void onClickLeaveMessage(Context context) {}

    public static void onClickAppointment(Context context) {}

    public static void onClickOrder(Context context) {}

    public static void onClickSupply(Context context) {}

    public static void onClickDemand(Context context) {}

    public static void onClickRecommend(Context context) {}

    public static void onClickHot(Context context) {}

    public static void onClickNew(Context context) {}

    public static void onClickFilter(Context context) {}

    public static void onClickSort(Context context) {}

    public static void onClickMore(Context context) {}

    public static void onClickBack(Context context) {}

    public static void onClickClose(Context context) {}

    public static void onClickRefresh(Context context) {}

    public static void onClickComment(Context context) {}

    public static void onClickLike(Context context) {}

    /**
     * Reads the stored UserInfoNew with an unconditioned query. greenDAO's unique() returns null
     * when no row exists, and that case is mapped to an empty string; unique() throws when more
     * than one row exists. A stored row without a mobile still returns null.
     */
    public static String getMobile() {
        UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        return userInfo == null ? "" : userInfo.getMobile();
    }

    /**
     * Queried afresh on each call, so every event that uses it carries the account stored at that
     * moment. The empty-string and unique() rules are the same as in getMobile.
     */
    public static String getAccountId() {
        UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        return userInfo == null ? "" : userInfo.getUserAccountId();
    }

    /**
     * Gives the package-qualified class name of the Activity's component. Callers treat the empty
     * string returned for null, non-Activity or excluded contexts as "do not track".
     */
    private static String resolveScreenName(Context context) {
        if (context == null) {
            return "";
        }
        // Only an Activity has a component name to report here, so application and service
        // contexts are skipped.
        if (!(context instanceof Activity)) {
            return "";
        }
        // 排除的页面不统计
        for (Class activity : excludedActivities) {
            if (activity.isInstance(context)) {
                return "";
            }
        }
        Activity activity = (Activity) context;
        ComponentName componentName = activity.getComponentName();
        return componentName.getClassName();
    }

    // ---- events reported through AppLogHelper ----

    /** Start of the detail page being timed by getStayTime (epoch millis). */
    private static long pageStartTime = System.currentTimeMillis();

    /**
     * Turns alternating key and value arguments into a map and sends it. Example: report("e", "a",
     * "1", "b") puts a=1; at i=2 the test 3 < 3 fails, so the trailing key b is dropped. A
     * repeated key keeps its last value.
     */
    private static void report(String event, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Null values become "" so the key still appears in the sent JSON, since
            // JSONObject.put with a null value removes the mapping.
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        AppLogHelper.getInstance().trackEventWithParams(event, params);
    }

    /** Event time as the tracking parameters carry it: epoch millis as a string. */
    public static String getEventTime() {
        // Suits the eventTime arguments of trackNewsClick, trackFuncClick and trackBannerClick,
        // which do not read the clock themselves.
        return currentTime();
    }

    /** Milliseconds since the current detail page was opened (recordPageStart / trackExhibitDetail). */
    public static long getStayTime() {
        // Until a detail-page view call runs, this measures from class initialization. Example:
        // pageStartTime 1000 and a current time of 4500 give 3500.
        return System.currentTimeMillis() - pageStartTime;
    }

    public static void recordPageStart(Context context) {
        // The timer is reset before the event is reported. trackExhibitDetail resets the same
        // field, so opening a product detail restarts a timer that an actor detail started.
        pageStartTime = System.currentTimeMillis();
        report("actorDetail_view", "person_id", getAccountId());
    }

    public static void trackExhibitDetail(Context context) {
        pageStartTime = System.currentTimeMillis();
        report("productDetail_view", "person_id", getAccountId());
    }

    public static void trackBack(Context context, long stayTime) {
        // stay_time comes from the caller rather than from getStayTime, so the caller has to
        // measure it, for example by reading getStayTime before leaving the page.
        report("productDetail_back", "person_id", getAccountId(), "stay_time", String.valueOf(stayTime));
    }

    /**
     * Reports actorDetail_back with stay_time from the shared timer and returns the map that was
     * sent. Changing the returned map later does not alter the event, whose JSON was already built
     * from it.
     */
    public static Map<String, String> buildActorDetailBackParams(Context context, String personId) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("clickactordetailback_time", currentTime());
        params.put("stay_time", String.valueOf(getStayTime()));
        AppLogHelper.getInstance().trackEventWithParams("actorDetail_back", params);
        return params;
    }

    /**
     * Sends product_click with a sourcemodule key. trackProductClick sends the same event name
     * with page_title instead, so two key sets reach the same event.
     */
    public static Map<String, String> buildProductClickParams(Context context, String sourcePage, String productId,
            String productTitle, String sourceModule) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", getAccountId());
        params.put("product_id", productId);
        params.put("clickproduct_title", productTitle);
        params.put("clickproduct_time", currentTime());
        params.put("sourcepage", sourcePage);
        params.put("sourcemodule", sourceModule);
        AppLogHelper.getInstance().trackEventWithParams("product_click", params);
        return params;
    }

    /**
     * Uses the same keys as onClickSearchBox, but this one actually sends searchBox_click and
     * returns the map.
     */
    public static Map<String, String> buildSearchBoxParams(Context context, String personId, String sourcePage) {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", personId);
        params.put("clicksearchbox_time", currentTime());
        params.put("searchboxsource_page", sourcePage);
        AppLogHelper.getInstance().trackEventWithParams("searchBox_click", params);
        return params;
    }

    public static Map<String, String> buildSourcePageParams(Context context, String sourcePage) {
        Map<String, String> params = new HashMap<>();
        params.put("sourcepage", sourcePage);
        AppLogHelper.getInstance().trackEventWithParams("page_source", params);
        return params;
    }

    /**
     * person_id comes from the caller here, while the plain events read it through getAccountId.
     */
    public static void trackFilterClick(Context context, String personId, String sourcePage) {
        report("filter_click", "person_id", personId, "sourcepage", sourcePage, "click_time", currentTime());
    }

    /**
     * recordExhibitorClick only forwards here, so both names report exhibitor_click.
     */
    public static void onExhibitorItemClick(Context context, String sourcePage, String actorId, String actorTitle,
            String sourceModule) {
        report("exhibitor_click", "person_id", getAccountId(), "actor_id", actorId, "clickactor_title", actorTitle,
                "clickactor_time", currentTime(), "sourcepage", sourcePage, "sourcemodule", sourceModule);
    }

    public static void recordExhibitorClick(Context context, String sourcePage, String actorId, String actorTitle,
            String sourceModule) {
        onExhibitorItemClick(context, sourcePage, actorId, actorTitle, sourceModule);
    }

    public static void trackProductClick(Context context, String sourcePage, String productId, String productTitle,
            String pageTitle) {
        // Here person_id is read from the stored account, not passed in, and the time is taken at
        // call time.
        report("product_click", "person_id", getAccountId(), "product_id", productId, "clickproduct_title", productTitle,
                "clickproduct_time", currentTime(), "sourcepage", sourcePage, "page_title", pageTitle);
    }

    /**
     * The click time is the caller's eventTime, for example from getEventTime; a null value is
     * sent as an empty string.
     */
    public static void trackNewsClick(Context context, String pageStart, String newsId, String newsTitle, String eventTime) {
        report("news_click", "onpagestart", pageStart, "person_id", getAccountId(), "clicknews_id", newsId,
                "clicknews_title", newsTitle, "clicknews_time", eventTime);
    }

    public static void trackNewsMoreClick(Context context, String pageStart, String sourcePage) {
        report("newsMore_click", "onpagestart", pageStart, "person_id", getAccountId(), "sourcepage", sourcePage,
                "clicknewsmore_time", currentTime());
    }

    public static void trackFuncClick(Context context, String pageStart, String sourcePage, String iconId,
            String iconTitle, String eventTime) {
        report("icon_click", "onpagestart", pageStart, "person_id", getAccountId(), "sourcepage", sourcePage,
                "clickicon_id", iconId, "clickicon_title", iconTitle, "clickicon_time", eventTime);
    }

    public static void trackBannerClick(Context context, String pageStart, String sourcePage, String slideId,
            String slideTitle, String eventTime) {
        report("slideshow_click", "onpagestart", pageStart, "person_id", getAccountId(), "sourcepage", sourcePage,
                "clickslideshow_id", slideId, "clickslideshow_title", slideTitle, "clickslideshow_time", eventTime);
    }

    // Events about one target (exhibitor / user id).
    public static void recordCollect(String targetId) {
        // target_id is the only parameter; unlike the plain events, no person_id or time is added.
        report("collect", "target_id", targetId);
    }

    /**
     * trackCollect, trackCollectClick and onCollectClick(String) all report collect, while
     * onCollectClick(Context) reports collect_click.
     */
    public static void trackCollect(String targetId) {
        recordCollect(targetId);
    }

    public static void trackCollectClick(String targetId) {
        recordCollect(targetId);
    }

    public static void onCollectClick(String targetId) {
        recordCollect(targetId);
    }

    public static void recordIM(String targetId) {
        // trackChat(String) forwards here, whereas trackChat(Context) reports chat_click.
        report("im", "target_id", targetId);
    }

    public static void trackChat(String targetId) {
        recordIM(targetId);
    }

    public static void recordInvite(String targetId) {
        // trackInvitation(String) forwards here as invite, whereas its Context overload reports
        // invitation_click.
        report("invite", "target_id", targetId);
    }

    public static void trackInvitation(String targetId) {
        recordInvite(targetId);
    }

    // Plain events (context only).
    private static void event(String name) {
        // Every plain event carries the stored account id as person_id and the current time as
        // event_time.
        report(name, "person_id", getAccountId(), "event_time", currentTime());
    }

    /**
     * collect_click is sent by both onCollectClick(Context) and recordCollectForContext.
     */
    public static void onCollectClick(Context context) { event("collect_click"); }

    public static void recordCollectForContext(Context context) { event("collect_click"); }

    public static void trackFavoritesClick(Context context) { event("favorites_click"); }

    public static void trackChat(Context context) { event("chat_click"); }

    /**
     * Four methods report invitation_click: trackInvitation(Context), recordInviteForContext,
     * onInviteClick and trackInviteClick(Context).
     */
    public static void trackInvitation(Context context) { event("invitation_click"); }

    public static void recordInviteForContext(Context context) { event("invitation_click"); }

    public static void onInviteClick(Context context) { event("invitation_click"); }

    public static void trackInviteClick(Context context) { event("invitation_click"); }

    public static void onInviteSend(Context context) { event("invitation_send"); }

    public static void onInviteAdvisoryClick(Context context) { event("invite_advisory_click"); }

    public static void trackInviteAdvisory(Context context) { event("invite_advisory_click"); }

    public static void onInviteConfirmClick(Context context) { event("invite_confirm_click"); }

    public static void trackInviteManage(Context context) { event("invite_manage_click"); }

    public static void onCallClick(Context context) { event("call_click"); }

    public static void trackPhoneCallMessage(Context context) { event("call_message"); }

    public static void onClientPoolClick(Context context) { event("client_pool_click"); }

    /**
     * onExhibitorListShow and recordListPageVisit both send exhibitor_list_view.
     */
    public static void onExhibitorListShow(Context context) { event("exhibitor_list_view"); }

    public static void recordListPageVisit(Context context) { event("exhibitor_list_view"); }

    public static void recordProductListShow(Context context) { event("product_list_view"); }

    public static void onVisitorItemClick(Context context) { event("visitor_click"); }

    public static void onVisitorPageShow(Context context) { event("visitor_list_view"); }

    public static void recordVisitorDetail(Context context) { event("visitor_detail_view"); }

    public static void trackVisitorInfo(Context context) { event("visitor_info_click"); }

    /**
     * recordShare and trackShare send the same share_click event.
     */
    public static void recordShare(Context context) { event("share_click"); }

    public static void trackShare(Context context) { event("share_click"); }

    /**
     * Five names report business_circle_click: trackBusinessCircle, recordBusinessCircle,
     * trackCircle, recordCircleClick and trackCircleClick.
     */
    public static void trackBusinessCircle(Context context) { event("business_circle_click"); }

    public static void recordBusinessCircle(Context context) { event("business_circle_click"); }

    public static void trackCircle(Context context) { event("business_circle_click"); }

    public static void recordCircleClick(Context context) { event("business_circle_click"); }

    public static void trackCircleClick(Context context) { event("business_circle_click"); }

    /**
     * trackPublishClick and trackPublishPost both send publish_click.
     */
    public static void trackPublishClick(Context context) { event("publish_click"); }

    public static void trackPublishPost(Context context) { event("publish_click"); }

    public static void trackCommentClick(Context context) { event("comment_click"); }

    public static void trackLikeClick(Context context) { event("like_click"); }

    public static void trackFriendsClick(Context context) { event("friends_click"); }

    public static void trackFootprintClick(Context context) { event("footprint_click"); }

    public static void trackProfileClick(Context context) { event("profile_click"); }

    public static void trackPersonalInfo(Context context) { event("personal_info_click"); }

    public static void trackMinePageShow(Context context) { event("mine_view"); }

    public static void trackHomePageView(Context context) { event("home_view"); }

    public static void trackHeadline(Context context) { event("headline_click"); }

    public static void trackNotice(Context context) { event("notice_click"); }

    public static void trackCompanyManage(Context context) { event("company_manage_click"); }

    /**
     * trackBuyVip and trackGoBuy send the same buy_vip_click event.
     */
    public static void trackBuyVip(Context context) { event("buy_vip_click"); }

    public static void trackGoBuy(Context context) { event("buy_vip_click"); }

    public static void trackVipInfoShow(Context context) { event("vip_info_view"); }

    public static void trackSelectItem(Context context) { event("vip_item_select"); }

    public static void trackLogin(Context context) { event("login_click"); }

    public static void trackCodeLogin(Context context) { event("login_code_click"); }

    public static void trackPasswordLogin(Context context) { event("login_password_click"); }

    public static void trackTouristLogin(Context context) { event("login_tourist_click"); }

    public static void trackRegister(Context context) { event("register_click"); }

    public static void trackEmailResend(Context context) { event("email_code_resend"); }

    /**
     * Reports password_retrieve, which the name alone does not say.
     */
    public static void track(Context context) { event("password_retrieve"); }

    public static void trackFirstInfoComplete(Context context) { event("info_first_complete"); }

    public static void trackSecondInfoComplete(Context context) { event("info_second_complete"); }

    public static void reportResume(Context context) { event("app_resume"); }

}
