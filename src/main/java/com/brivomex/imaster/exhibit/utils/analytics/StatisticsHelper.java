package com.brivomex.imaster.exhibit.utils.analytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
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
     * Pages are matched with isInstance, so subclasses of a listed Activity are excluded from page
     * tracking too.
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

    // 由 OrderAspect 切面处理跳转
    public static void planToOrder(Object o, String id, String productId) {
    }

    /**
     * Nothing is reported when the context is null, is not an Activity, or is excluded. Pass the
     * same context to trackPageEnd so both calls resolve the same name.
     */
    public static void trackPageStart(Context context) {
        String screenName = resolveScreenName(context);
        if (!TextUtils.isEmpty(screenName)) {
            onPageStart(screenName);
        }
    }

    /**
     * Uses the same name resolution as trackPageStart, so a start and end pair from one Activity
     * produce equal names.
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

    /**
     * Every *_time value below comes from currentTime(), so all of them are epoch milliseconds
     * held as strings.
     */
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
        // sourcepage is fixed to "productlist" whatever the caller passes.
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
        // sourcepage is fixed to "actorlist" whatever the caller passes.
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
     * Wall-clock epoch milliseconds as a decimal string. For example, 1500000000123L becomes
     * "1500000000123". It follows the device clock, so values can jump if that clock is changed.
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
     * Expects at most one stored UserInfoNew row. With no row it returns "" rather than null.
     */
    public static String getMobile() {
        UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        return userInfo == null ? "" : userInfo.getMobile();
    }

    /**
     * Uses the same single-row lookup as getMobile. With no row it returns "".
     */
    public static String getAccountId() {
        UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        return userInfo == null ? "" : userInfo.getUserAccountId();
    }

    /**
     * Checks run in this order: null context, then non-Activity context, then excluded class. Each
     * of these yields "", which callers treat as "do not report".
     */
    private static String resolveScreenName(Context context) {
        if (context == null) {
            return "";
        }
        if (!(context instanceof Activity)) {
            return "";
        }
        // 排除的页面不统计
        for (Class activity : excludedActivities) {
            if (activity.isInstance(context)) {
                return "";
            }
        }
        // The name is the fully qualified class from the component, e.g.
        // "com.example.FooActivity".
        Activity activity = (Activity) context;
        ComponentName componentName = activity.getComponentName();
        return componentName.getClassName();
    }

}
