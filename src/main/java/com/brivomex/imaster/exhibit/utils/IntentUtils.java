/*
 * Central navigation dispatcher: most public methods check their inputs, may consult ActionGuard
 * for login, network or visitor state, and then start an activity or show a translucent tip. When
 * an ActionGuard check returns true, the method returns without navigating. Home buttons, banners
 * and generic entries are each copied into a FuncEntity and passed to intentToParseFunc. That
 * method first picks a branch from the entity's type predicates and url type: inner web page,
 * external browser, native screen, exhibit or exhibitor detail, tag list or live room. Native
 * screens are then chosen by the inClass name. Several branches send analytics events before or
 * after they navigate.
 */
package com.brivomex.imaster.exhibit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.task.TaskExecutor;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.common.view.CallCenterView;
import com.brivomex.imaster.exhibit.common.presenter.ChatLoginHelper;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.AudienceDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitionInterActorActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistListActivity;
import com.brivomex.imaster.exhibit.mine.invitationcard.InvitationCardActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.ManageExhibitActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.InviteManageActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualPresenterImpl;
import com.brivomex.imaster.exhibit.mine.manual.ManualView;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.online.view.OnlineMeetingActivity;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.moblib.ImHelper;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.liu.languagelib.LanguageUtils;

/**
 * 统一的页面跳转入口
 */

public class IntentUtils {

    /**
     * 显示统一样式Tip
     *
     * @param context
     * @param title
     */
    public static void showTranslucentTip(Context context, String title) {
        // A null context leaves nothing to start from, so the tip is skipped without any message.
        if (context == null) {
            return;
        }
        // The fixed integer is passed through to TranslucentActivity as the mode, and the title is
        // passed on unchanged.
        TranslucentActivity.Companion.startActivityForPhone(context, 4, title);
    }

    /**
     * 被邀请的访客信息弹窗
     *
     * @param context
     * @param bean
     */
    public static void showInviteTip(Context context, String visitorId, InviteBean bean) {
        // Both the context and the invite data are required, but visitorId is not checked and is
        // passed through even when null.
        if (context == null || bean == null) {
            return;
        }
        TranslucentActivity.Companion.startWithVisitor(context, 5, visitorId, bean);
    }

    /**
     * 观众名片
     *
     * @param context
     * @param visitorId
     */
    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_VISOTR)
    public static void intentToVisitorDetail(Context context, String visitorId) {
        // The login guard runs first; when it returns true, the call ends before the null checks
        // below.
        if (ActionGuard.interceptLogin(context)) {
            return;
        }
        if (context == null || visitorId == null) {
            return;
        }
        // The visitor id travels as the string extra "actor_id", so any code that reads this
        // intent must use the same key.
        Intent intent = new Intent(context, AudienceDetailActivity.class);
        intent.putExtra("actor_id", visitorId);
        context.startActivity(intent);
    }

    /**
     * 参展商详情
     *
     * @param context
     * @param id
     */
    public static void intentToExhibitorDetail(Context context, String id) {
        // Null context or id returns quietly; an empty id is not rejected and still reaches
        // ExhibitorDetailActivity.start.
        if (context == null || id == null) {
            return;
        }
        ExhibitorDetailActivity.start(context, id);
    }

    /**
     * 参展商详情
     * @param context
     * @param exhibitor
     */
    public static void intentToExhibitorByData(Context context, ExhibitorListData exhibitor) {
        if (context == null || exhibitor == null) {
            return;
        }
        // The detail screen is identified only by getId(); no other field of the list item is
        // forwarded.
        String actorId = exhibitor.getId();
        if(actorId == null){
            return;
        }
        ExhibitorDetailActivity.start(context, actorId);
    }

    /**
     * Copies an invitation row's logo, IM user name, actor name and actor id into a new
     * ExhibitorListData so it can reuse intentToExhibitorByData, which returns early whenever that
     * object's getId() is null.
     */
    public static void intentToInviteExhibitor(Context context, InviteListData exhibitorInvite) {
        if (context == null || exhibitorInvite == null) {
            return;
        }
        ExhibitorListData listData = new ExhibitorListData();
        listData.setAtrLogo(exhibitorInvite.getLogo());
        listData.setImUserName(exhibitorInvite.getImUserName());
        listData.setAtrName(exhibitorInvite.getActor());
        listData.setActorId(exhibitorInvite.getActorId());
        intentToExhibitorByData(context, listData);
    }

    /**
     * 首页 功能按钮
     *
     * @param context
     * @param mainMenu
     */
    public static void intentToIndexFunc(Context context, MainIndexFunc mainMenu) {
        // Only mainMenu is checked here; a null context is left to intentToParseFunc, which
        // returns on it, and the click event below is still sent.
        if (mainMenu == null) {
            return;
        }
        // Copies the four routing fields; the menu id is not copied into the entity and is used
        // only as the icon_id of the click event.
        FuncEntity funcEntity = new FuncEntity();
        funcEntity.setInClass(mainMenu.getInClass());
        funcEntity.setTitle(mainMenu.getTitle());
        funcEntity.setUrl(mainMenu.getUrl());
        funcEntity.setUrlType(mainMenu.getUrlType());
        intentToParseFunc(context, funcEntity);
        // 统计
        AppLogHelper.getInstance().trackEventWithParam("iconBtn_click", "icon_id", mainMenu.getId());
    }

    /**
     * A home entry. A web entry opens the URL it carries (a "ticketBuy" entry carries the ticket
     * page's full URL, built by the caller, and its name as inClass); others as intentToIndexFunc.
     */
    public static void openFunc(Context context, MainIndexFunc func) {
        // A web entry needs a non-empty URL and a url type equal to the inner or outer URL
        // constant; everything else, including a null func, falls through to intentToIndexFunc,
        // which returns on null.
        if (func != null && !TextUtils.isEmpty(func.getUrl())
                && (FuncEntity.TYPE_URL_INNER.equals(func.getUrlType()) || FuncEntity.TYPE_URL_OUT.equals(func.getUrlType()))) {
            FuncEntity funcEntity = new FuncEntity();
            // inClass is overwritten with the URL because the web branches of intentToParseFunc
            // open getInClass(), not getUrl(); without this, an entry with URL U and inClass
            // "ticketBuy" would try to open "ticketBuy" instead of U.
            funcEntity.setInClass(func.getUrl());
            funcEntity.setTitle(func.getTitle());
            funcEntity.setUrl(func.getUrl());
            funcEntity.setUrlType(func.getUrlType());
            intentToParseFunc(context, funcEntity);
            // Returning here keeps the entry from also being routed through intentToIndexFunc, so
            // this path sends no iconBtn_click event.
            return;
        }
        intentToIndexFunc(context, func);
    }

    /**
     * 首页 Banner页面
     *
     * @param context
     * @param banner
     */
    public static void intentToHomeBanner(Context context, HomeBannerModel banner) {
        if (banner == null) {
            return;
        }
        FuncEntity funcEntity = new FuncEntity();
        funcEntity.setTitle(banner.getTitle());
        funcEntity.setUrl(banner.getUrl());

        // The banner URL also goes into inClass because the web branches open getInClass(), while
        // the detail and tag branches read getUrl().
        funcEntity.setInClass(banner.getUrl());
        funcEntity.setUrlType(banner.getUrlType());

        // Only banners set the entity id; no branch of intentToParseFunc calls getId().
        funcEntity.setId(banner.getId());
        intentToParseFunc(context, funcEntity);
        // 统计
        AppLogHelper.getInstance().trackEventWithParam("banner_click", "banner_id", banner.getId());
    }

    /**
     * 首页 功能按钮/Banner页面 通用解析方法
     * 详细类型判断参照FuncEntity
     *
     * @param context
     * @param funcEntity
     */
    public static void intentToParseFunc(Context context, FuncEntity funcEntity) {
        // The entity is logged before the null check below.
        LogUtils.info("intentToParseFunc " + JsonUtils.toJson(funcEntity));
        if (funcEntity == null || context == null) {
            return;
        }
        // Branches are tested in this order and the first match wins; the last ones compare
        // getUrlType() with "TAG_EXHIBITOR", "liveRoom" and "TAG_PRODUCT", and any other type does
        // nothing.
        if (funcEntity.isInnerUrl()) {
            if (TextUtils.isEmpty(funcEntity.getInClass())) {
                return;
            }
            //进入内部网页
            EFWebViewActivity.start(context, funcEntity.getInClass(), funcEntity.getTitle());
        } else if (funcEntity.isOuterUrl()) {
            if (TextUtils.isEmpty(funcEntity.getInClass())) {
                return;
            }
            //打开外部浏览器
            try {
                // Uri.parse does not validate its input; a failure shows up when startActivity
                // finds no handler, and the catch then opens the same address in the in-app web
                // view instead.
                Uri uri = Uri.parse(funcEntity.getInClass());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
                EFWebViewActivity.start(context, funcEntity.getInClass(), funcEntity.getTitle());
            }
        } else  if (funcEntity.isInnerClass()) {
            // An empty class name cannot select a screen, so the call ends without navigating.
            if (TextUtils.isEmpty(funcEntity.getInClass())) {
                return;
            }
            //打开原生页面
            if (funcEntity.checkInnerClass()) {
                // 直接到主页四个大模块之一
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTabByTag(funcEntity.getInClass());
                } else {
                    // Outside MainActivity, a new MainActivity is started with the tab name in the
                    // "tagName" extra; inside it, the tab is switched in place.
                    Intent it = new Intent(context, MainActivity.class);
                    it.putExtra("tagName", funcEntity.getInClass());
                    context.startActivity(it);
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "ChestCard")) {
                //胸卡提醒
                StatisticsHelper.trackNotice(context);
                // The notice event has already been tracked at this point, so it is recorded even
                // when the network or login guard stops the action.
                if (ActionGuard.interceptNetwork(context)) {
                    return;
                }
                if (ActionGuard.interceptLogin(context)) {
                    return;
                }
                // An empty text and a fixed mode are passed to the translucent screen.
                TranslucentActivity.Companion.startWithText(context, 7, "");
            } else if (TextUtils.equals(funcEntity.getInClass(), "HeadLine")) {
                //展会头条
                StatisticsHelper.trackHeadline(context);
                context.startActivity(new Intent(context, ExhibitionNewsActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "meeting")) {
                //Meeting Online
                AppLogHelper.getInstance().trackEventWithParam("meetingList_view", "", "");
                // The meetingList_view event is sent with an empty parameter name and value.
                context.startActivity(new Intent(context, OnlineMeetingActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "mySchedule")) {
                //我的日程
                context.startActivity(new Intent(context, ScheduleActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "invitatManage")) {
                //邀请函管理
                StatisticsHelper.trackInviteManage(context);
                context.startActivity(new Intent(context, InviteManageActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "CommercialManage")) {
                //商脉管理
                //我三个模块之一 相当于我
                if (!UserHelper.getInstance().isAudience()) {
                    // Reached only by non-audience users; audience users skip the login guard and
                    // go straight to the business circle screen with page_tag "mine".
                    if (ActionGuard.interceptLogin(context)) {
                        return;
                    }
                }
                StatisticsHelper.trackBusinessCircle(context);
                Intent intent = new Intent(context, BusinessCircleActivity.class);
                intent.putExtra("page_tag", "mine");
                context.startActivity(intent);
            } else if (TextUtils.equals(funcEntity.getInClass(), "PublishCommercial")) { //发帖
                // Rapid repeat taps are dropped before any guard or tracking runs; after that, the
                // network is checked for everyone and login only for non-audience users.
                if (ClickUtils.isFastClick()) return;
                if (ActionGuard.interceptNetwork(context)) {
                    return;
                }
                if (!UserHelper.getInstance().isAudience()) {
                    if (ActionGuard.interceptLogin(context)) {
                        return;
                    }
                }
                StatisticsHelper.trackPublishPost(context);
                // When the global limit flag is set, the publish screen is replaced by a
                // translucent message; otherwise FilterV2Activity opens with pageId 12 for
                // audience users and 13 for others.
                if (com.brivomex.imaster.exhibit.AppConfig.isBusinessCircleLimited) {
                    TranslucentActivity.Companion.startWithText(context, 8, context.getString(R.string.shangmaiquan_limit_msg));
                } else {
                    int pageId = (UserHelper.getInstance().isAudience()) ? 12 : 13;
                    context.startActivity(new Intent(context, FilterV2Activity.class)
                            .putExtra("pageId", pageId));
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "CustomerServiceOnline")) {
                //客服在线
                if (ActionGuard.interceptNetwork(context)) {
                    return;
                }
                if (!UserHelper.getInstance().isAudience()) {
                    if (ActionGuard.interceptLogin(context)) {
                        return;
                    }
                }
                // Uses the cached customer-service record; if it or its IM account is missing, a
                // ChatLoginHelper login starts when the context implements CallCenterView, and no
                // chat opens on this tap.
                CustomerServiceNewResponse customerServiceResponse = LocalHelper.getCustomerServiceData();
                if (customerServiceResponse == null) {
                    if (context instanceof CallCenterView) {
                        new ChatLoginHelper((CallCenterView) context).login();
                    }
                    return;
                }
                String easmobId = customerServiceResponse.getEasemobAccount();
                String headImgUrl = customerServiceResponse.getHeadPortrait();
                String name = customerServiceResponse.getName();
                if (TextUtils.isEmpty(easmobId)) {
                    if (context instanceof CallCenterView) {
                        new ChatLoginHelper((CallCenterView) context).login();
                    }
                    return;
                }
                // The conversation is saved locally with the agent's avatar and name before the
                // chat opens; the account is registered with ImHelper in lower case, while
                // ChatActivity receives the id as given.
                EFDBHelper.updateOrInsertIMConversation(headImgUrl, name, easmobId);
                ImHelper.getInstance().addAccounts(new String[]{easmobId.toLowerCase()});
                ChatActivity.start(context, easmobId, name);
            } else if (TextUtils.equals(funcEntity.getInClass(), "CustmerServiceHotline")) {
                //客服热线
                if (!(context instanceof Activity)) {
                    // The permission request below needs an Activity, so other contexts return
                    // without action.
                    return;
                }
                // The configured hotline is read once and held in a one-element array that the
                // permission callback reads later.
                final String[] telephone = {AppConfigHelper.getConfigData().getCustomServiceTelephone()};
                // A value containing '@' is treated as an email address: it is trimmed and sent as
                // a mailto: SENDTO intent, and the dialer path is skipped.
                if (!TextUtils.isEmpty(telephone[0]) && telephone[0].contains("@")) {
                    //Email地址
                    try {
                        Uri uri = Uri.parse("mailto:" + telephone[0].trim());
                        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                        context.startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                //电话号码
                PermissionUtils.request((Activity) context, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // An empty configured number produces no intent even after permission is
                        // granted.
                        if (TextUtils.isEmpty(telephone[0])) {
                            return;
                        }
                        Intent it = new Intent(Intent.ACTION_DIAL);
                        it.setData(Uri.parse("tel:" + telephone[0]));
                        try {
                            // When no app can handle the dial intent, the resulting
                            // ActivityNotFoundException is only printed.
                            context.startActivity(it);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });

            } else if (TextUtils.equals(funcEntity.getInClass(), "CLASS_SHANGMAIQUAN")) {
                //商脉圈
                if (!UserHelper.getInstance().isAudience()) {
                    // In this branch the login guard runs before the network guard, the reverse of
                    // the ChestCard, PublishCommercial and CustomerServiceOnline branches.
                    if (ActionGuard.interceptLogin(context)) {
                        return;
                    }
                }
                if (ActionGuard.interceptNetwork(context)) {
                    return;
                }
                StatisticsHelper.trackBusinessCircle(context);
                context.startActivity(new Intent(context, ExhibitorsActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "ProductManage")) {
                //新品入库
                if (!UserHelper.getInstance().isAudience()) {
                    // Non-audience users first run UserInfoTask on the task executor, and the
                    // screen opens from its completion callback; audience users are not navigated.
                    TaskExecutor.getInstance().execute(new UserInfoTask(), uin -> {
                        StatisticsHelper.trackCompanyManage(context);
                        context.startActivity(new Intent(context, ManageExhibitActivity.class));
                    });
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "ExhibitorsRegistration")) {
                //展商报名入口
                context.startActivity(new Intent(context, ExhibitionInterActorActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "Notice")) {
                //通知
                StatisticsHelper.trackNotice(context);
                context.startActivity(new Intent(context, NotifyPageActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "EmployeeManage")) {
                //员工管理
                if (!UserHelper.getInstance().isAudience()) {
                    // Follows the same pattern as ProductManage but opens the receptionist list;
                    // tracking also runs only after the task completes.
                    TaskExecutor.getInstance().execute(new UserInfoTask(), uin -> {
                        StatisticsHelper.trackCompanyManage(context);
                        context.startActivity(new Intent(context, ReceptionistListActivity.class));
                    });
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "preRegister")) {
                //预登记
                if (!UserHelper.getInstance().isAudience()) {
                    // Only audience users may pre-register; everyone else returns at once.
                    return;
                }
                if (ActionGuard.interceptNetwork(context)) {
                    return;
                }
                // A logged-in user whose getCompletePaid() is false has the temporary
                // questionnaire flag cleared and the face photo URL emptied before LoginFlowHelper
                // routes with "limitIdle"; a logged-out user gets RegistrationResultActivity with
                // the same page id.
                if (UserSessionUtils.isLogin()) {
                    UserInfoNew userInfoNew = UserSessionUtils.getUserInfo();
                    if (!userInfoNew.getCompletePaid()) {
                        UserTemHelper.getInstance().getTemUserInfo().setCompleteQuestionnaire(false);
                        UserTemHelper.getInstance().getTemUserInfo().setFacePhotoUrl("");
                    }
                    LoginFlowHelper.handleVisitorRoute(context, "limitIdle");
                } else {
                    Intent intent = new Intent(context, RegistrationResultActivity.class);
                    intent.putExtra("pageId", "limitIdle");
                    context.startActivity(intent);
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "ScanScan")) {
                //扫一扫
                if (ClickUtils.isFastClick()) return;
                if (ActionGuard.interceptNetwork(context)) {
                    return;
                }
                if (ActionGuard.interceptLogin(context)) {
                    return;
                }
                // The scanner opens only from MainActivity; from any other context the guards
                // still run, but nothing opens.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).openScan();
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "SelectExhibition")) {
                //选择展会
                Intent intent = new Intent(context, SelectExhibitionActivity.class);
                // The pageId "IndexFragment" is passed to the exhibition picker.
                intent.putExtra("pageId", "IndexFragment");
                context.startActivity(intent);
            } else if (TextUtils.equals(funcEntity.getInClass(), "FindExhibitor")) {
                //查参展商
                FindActorActivity.startWithPosition(context, 0);
            } else if (TextUtils.equals(funcEntity.getInClass(), "FindProduct")) {
                //查展品
                FindActorActivity.startWithPosition(context, 1);
            } else if (TextUtils.equals(funcEntity.getInClass(), "FindVistor")) {
                //查观众
                FindActorActivity.startWithPosition(context, 2);
            } else if (TextUtils.equals(funcEntity.getInClass(), "MeetingSchedule")) {
                //日程表
                MeetingMineActivity.start(context);
            } else if (TextUtils.equals(funcEntity.getInClass(), "Collection")) {
                //收藏
                context.startActivity(new Intent(context, UserHelper.getInstance().isAudience() ? CollectionExhibitorActivity.class : CollectionAudienceActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "cardCoupon")) {
                //卡券
                context.startActivity(new Intent(context, VoucherListActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "LiveList")) {
                //直播列表
                context.startActivity(new Intent(context, TCMainActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "PlaybackList")) {
                //回放列表
                Intent intent = new Intent(context, TCMainActivity.class);
                // This is the same TCMainActivity as LiveList, distinguished only by the
                // selectLiveTag extra "valueLive".
                intent.putExtra("selectLiveTag", "valueLive");
                context.startActivity(intent);
            } else if (TextUtils.equals(funcEntity.getInClass(), "ExhibitorManual")) {
                //参展手册
                SourceObtainManualResponse manualResponse = LocalHelper.getManualAppendUrlData();
                // With no cached manual data, a ManualPresenterImpl request starts when the
                // context implements ManualView, and nothing opens on this tap; with data present,
                // login is required first.
                if (manualResponse == null) {
                    if (context instanceof ManualView) {
                        new ManualPresenterImpl((ManualView) context).requestManual();
                    }
                } else {
                    if (ActionGuard.interceptLogin(context)) {
                        return;
                    }
                    String dataSourceCode = manualResponse.getDataSouer();
                    // Only the data source codes "dsb", "sm" and "hydf" open ManualActivity; any
                    // other code, including null, shows a toast.
                    if (TextUtils.equals("dsb", dataSourceCode)
                            || TextUtils.equals("sm", dataSourceCode)
                            || TextUtils.equals("hydf", dataSourceCode)) {
                        Intent intent = new Intent(context, ManualActivity.class);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show(context, App.getInstance().getString(R.string.manual_can_not_view));
                    }
                }
            } else if (TextUtils.equals(funcEntity.getInClass(), "invitationCard")) {
                //电子邀请函
                if (ActionGuard.interceptLogin(context)) {
                    return;
                }
                context.startActivity(new Intent(context, InvitationCardActivity.class));
            } else if (TextUtils.equals(funcEntity.getInClass(), "SelectRole")) {
                //选择角色
                if (ActionGuard.interceptVisitor(context)) {
                    return;
                }
                // Both the cached app config clear and the AppConfig.roleSelected flag happen
                // before SelectCharacterActivity starts with pageId "SettingActivity".
                AppConfigHelper.clearAppConfig(); //清除配置数据
                AppConfig.roleSelected = true;
                Intent intent = new Intent(context, SelectCharacterActivity.class);
                intent.putExtra("pageId", "SettingActivity");
                context.startActivity(intent);
            } else if (TextUtils.equals(funcEntity.getInClass(), "sourcingMeeting")) {
                //采购之约
                if (ActionGuard.interceptVisitor(context)) {
                    return;
                }
                String url;
                // The URL depends on role and language, e.g. an audience user in English gets
                // PROCUREMENT_WILL_AUDIENCE_EN + "?t=" + encoded token + "&appSource=android", and
                // a non-audience user in Chinese gets the PROCUREMENT_WILL_EXHIBTORS base.
                if (UserHelper.getInstance().isAudience()) {
                    //观众状态下，跳转采购专区观众网页
                    StringBuilder sb;
                    if (LanguageUtils.isChinese(context)) { //显示的内容是中文
                        sb = new StringBuilder(API.PROCUREMENT_WILL_AUDIENCE);
                    } else {
                        sb = new StringBuilder(API.PROCUREMENT_WILL_AUDIENCE_EN);
                    }
                    // Uri.encode escapes the token so characters such as & or = cannot split the
                    // query string.
                    sb.append("?t=").append(Uri.encode(SharePreferHelper.getToken()));
                    sb.append("&appSource=android");
                    url = sb.toString();
                    EFWebViewActivity.start(context, url, funcEntity.getTitle());
                } else {
                    //非观众状态下，跳转采购专区参展商网页
                    StringBuilder sb;
                    if (LanguageUtils.isChinese(context)) { //显示的内容是中文
                        sb = new StringBuilder(API.PROCUREMENT_WILL_EXHIBTORS);
                    } else {
                        sb = new StringBuilder(API.PROCUREMENT_WILL_EXHIBTORS_EN);
                    }
                    sb.append("?t=").append(Uri.encode(SharePreferHelper.getToken()));
                    sb.append("&appSource=android");
                    url = sb.toString();
                    EFWebViewActivity.start(context, url, funcEntity.getTitle());
                }
                // 日志中不输出token
                LogUtils.debug("-------EFWEBviewulr == " + url.substring(0, url.indexOf("?t=")));
            }
        } else if (funcEntity.isExhibitDetailClass()) {
            // When ClickUtils.checkAvailable returns false nothing opens; an empty getUrl() also
            // ends the call.
            if (!ClickUtils.checkAvailable(context)) return;
            if (TextUtils.isEmpty(funcEntity.getUrl())) {
                return;
            }
            ExhibitDetailActivity.start(context, "", funcEntity.getUrl());
        } else if (funcEntity.isExhibitorDetailClass()) {
            if (!ClickUtils.checkAvailable(context)) return;
            if (TextUtils.isEmpty(funcEntity.getUrl())) {
                return;
            }
            // getUrl() is passed where intentToExhibitorDetail passes an exhibitor id, so for this
            // type the URL field carries that id.
            ExhibitorDetailActivity.start(context, funcEntity.getUrl());
        } else if (TextUtils.equals(funcEntity.getUrlType(), "TAG_EXHIBITOR")) {
            //展商
            FindActorActivity.startWithTag(context, 3, funcEntity.getUrl());
        } else if (TextUtils.equals(funcEntity.getUrlType(), "liveRoom")) {
            try {
                // liveRoom entries carry the room id as text in inClass, e.g. "42" opens room 42;
                // a non-numeric value throws and is caught silently, so the tap does nothing.
                int roomId = Integer.valueOf(funcEntity.getInClass());
                AppConfigHelper.openLiveDetail(context,  roomId, false);
            } catch (Exception e) {

            }

        } else if (TextUtils.equals(funcEntity.getUrlType(), "TAG_PRODUCT")) {
            //新品
            if (ActionGuard.interceptNetwork(context)) {
                return;
            }
            // Unlike TAG_EXHIBITOR, this tag list is network-guarded; both pass getUrl() as the
            // tag, with finder position 1 here and 3 there.
            LogUtils.debug("New shop:" + funcEntity.getUrl());
            FindActorActivity.startWithTag(context, 1, funcEntity.getUrl());
        }
    }
}
