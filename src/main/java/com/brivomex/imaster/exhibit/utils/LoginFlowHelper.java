/*
 * Routes a user after login through the steps the server still requires: password change,
 * exhibition choice, role choice, exhibitor binding, visitor registration, questionnaire and
 * ticket purchase, and then into the main screen. routeAfterLogin reads the temporary user info
 * cached after login and either opens the page for the first missing step or calls
 * loadThemeAndEnter. Outside the limitIdle case, loadThemeAndEnter saves the login, clears the old
 * token and fetches the theme before opening MainActivity. Ticket payment is checked by polling
 * the server on a timer behind a loading dialog. The static fields hold that dialog, the timer and
 * its retry count, and all calls share them.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.applog.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.account.view.activity.CardLoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.FaceVerifyActivity;
import com.brivomex.imaster.exhibit.account.view.activity.ModifyPwdActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn.BindExhibitorActivity;
import com.brivomex.imaster.exhibit.login.callback.LoginCallback;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckPaymentStateRequest;
import com.brivomex.imaster.exhibit.model.request.ClearTokenRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.SubjectLoginRequest;
import com.brivomex.imaster.exhibit.model.request.ThemeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserCompleteStateData;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserRegisterData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.timer.RepeatingTimer;
import com.brivomex.imaster.moblib.MobManager;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * Description : 登录流程处理
 */
public class LoginFlowHelper {

    /**
     * This is the single loading dialog used by showLoadingDialog and dismissLoadingDialog. It is
     * replaced when it is shown for a different activity.
     */
    private static ProgressDialog loadingDialog;
    /**
     * Counts the ticks of the payment polling. checkPaymentState reads it to decide whether a
     * failed or unpaid answer ends the flow or is ignored.
     */
    private static int retryCount = 0;
    /**
     * Holds the timer of the latest polling run, so that a paid answer in checkPaymentState can
     * stop it.
     */
    private static RepeatingTimer paymentTimer;
    private static AlertDialog.Builder dialogBuilder;

    /**
     * Announces the login change before MainActivity starts. Afterwards it sends the reselect-role
     * and user-info broadcasts only when the session reports a different user, then updates the
     * live room login.
     */
    private static void goToMain(Context context, String sourceTag) {

        //EventBus alert the login state for some update
        EventBusHelper.postLoginStateChanged();

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

        if (UserSessionUtils.isUserChanged()) {
            //重新选择角色
            BroadcastHelper.getInstance().send(context, "com.user.reselect");

            //用户信息发生变化
            BroadcastHelper.getInstance().send(context, "com.user.info.update");

        }

        //更新直播房间的信息
        AppConfigHelper.loginLiveRoom(context);
    }

    /**
     * Returns the user info cached from the login response that has not yet been persisted.
     * persistLoginState moves this info to the stored user and calls clearTemUserInfo on it.
     */
    private static UserInfoNew getTempUserInfo() {
        //获取登录后的临时缓存
        return UserTemHelper.getInstance().getTemUserInfo();
    }

    /**
     * For the limitIdle source it only merges fresh login fields into the stored user and
     * announces the change, without leaving the current screen. Every other source persists the
     * login, clears the old token, requests the theme for the cached exhibition, and then enters
     * main.
     */
    public static void loadThemeAndEnter(final Context context, final String sourceTag) {

        //限制时间切换到闲时状态后
        if (TextUtils.equals(sourceTag, "limitIdle")) {

            //获取已经登录过的特定的信息
            UserInfoNew loginUser = UserOptHelper.getInstance().getUserInfo();

            //获取登录后回来的新信息
            UserInfoNew userInfoNew = UserTemHelper.getInstance().getTemUserInfo();
            // Only three fields are copied: pre-registration, registration completion and card
            // number. The stored user keeps its other fields. The saved login state decides which
            // object is stored: the merged user when logged in, otherwise the fresh one.
            loginUser.setPreRegistrationLater(userInfoNew.getPreRegistrationLater());
            loginUser.setCompleteExhibitionRegistration(userInfoNew.getCompleteExhibitionRegistration());
            loginUser.setCardNumber(userInfoNew.getCardNumber());

            //更新部分持久化信息
            UserOptHelper.getInstance().updateUserInfo(SharePreferHelper.getLoginState() ? loginUser : userInfoNew);

            //EventBus alert the login state for some update
            EventBusHelper.postLoginStateChanged();
            // Returns without navigating, so the limitIdle caller stays on its screen.
            return;
        }

        //主题获取需要重建的userInfo
        UserInfoNew userInfoNew = getTempUserInfo();

        //主题反回需要携带展会Id获取指定的配置属性
        String exhibitionId = "";
        // The exhibition id is read before persistLoginState, which clears the temporary info.
        // Missing info or an empty id leaves the id as an empty string, and the theme request is
        // still sent.
        if (userInfoNew != null && !TextUtils.isEmpty(userInfoNew.getExhibitionId())) {
            exhibitionId = userInfoNew.getExhibitionId();
        }

        //持久化登录的信息
        persistLoginState();

        //清空登录后保存的旧的Token信息
        clearToken();

        //获取主题并且持久化保存后再进入主页面
        ExhIdRequest request = new ThemeRequest();
        request.exhibitionId = exhibitionId;
        // Both onFailed and onSuccess end in goToMain, so the theme request decides only whether a
        // theme is stored, never whether the user enters the app.
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<ThemeConfigData>>(ThemeConfigData.class) {
            @Override
            public void onFailed(String msg) {
                // A failed theme request still enters the app, with no theme stored.
                goToMain(context, sourceTag);
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                // The base class reports the failure through onFailed, which goes to main.
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(BaseResponse<ThemeConfigData> response) {

                //获取主题是否存在
                ThemeConfigData themeConfigData = response.getData();
                // Missing data skips storing. Each color section is applied only when it is
                // present, so a partial theme sets only the colors it carries.
                if (themeConfigData != null) {
                    //存储主题信息
                    SharePreferHelper.putThemeConfigData(JsonUtils.toJson(themeConfigData));

                    //设置主题颜色
                    if (themeConfigData.getNavigation() != null) {
                        ThemeUtils.setNavigationColor(themeConfigData.getNavigation().getColorStart(),
                                themeConfigData.getNavigation().getColorEnd());
                    }

                    if (themeConfigData.getHeader() != null) {
                        ThemeUtils.setHeaderColor(themeConfigData.getHeader().getColorStart(),
                                themeConfigData.getHeader().getColorEnd());
                    }

                    if (themeConfigData.getButton() != null) {
                        ThemeUtils.setButtonColor(themeConfigData.getButton().getColorStart(),
                                themeConfigData.getButton().getColorEnd());
                    }

                }

                goToMain(context, sourceTag);
            }


        });
    }

    /**
     * Walks a visitor through the remaining steps in order: face check, visitor info,
     * questionnaire, then ticket. It opens the page for the first missing step and returns false.
     * When all steps are done, it marks registration complete, opens the result page and returns
     * true. Non-visitors get true with nothing opened, and absent info gives false.
     */
    public static boolean handleVisitorRoute(Context context, String sourceTag) {
        UserInfoNew userInfoNew;

        // The limitIdle source reads the already persisted user, and other sources read the
        // temporary login cache.
        if (TextUtils.equals("limitIdle", sourceTag)) {
            //获取之前登录的缓存
            userInfoNew = UserOptHelper.getInstance().getUserInfo();
        }else{
            //获取重来登录的缓存
            userInfoNew = getTempUserInfo();
        }
        if (userInfoNew == null) {
            // Without user info nothing is opened and the route reports false.
            return false;
        }

        if (userInfoNew.getSubjectType() != null &&
                userInfoNew.getSubjectType().equals("VISITOR")) {

            //先填写信息后查看（使用审核制）
            SwitchData switchData = AppConfigHelper.getSwitchData();

            //如果开启人证识别（审核制不允许先查看）
            if (switchData != null && switchData.isFace() && !AppConfig.faceVerified) {
                //人脸识别（判断人证是否对比，如果没有对比，就直接进入人脸识别）
                Intent intent = new Intent(context, FaceVerifyActivity.class);
                intent.putExtra("pageId", sourceTag);
                context.startActivity(intent);
                // The face page comes first and the route stops here. Later checks run only on a
                // later call, once AppConfig.faceVerified is set.
                return false;
            }

            //且没有填写信息
            if (!userInfoNew.getCompleteVisitorRegister()) {
                //填写信息
                Intent intent = new Intent(context, VisitorInfoActivity.class);
                // This intent adds FLAG_ACTIVITY_NEW_TASK, which Android needs to start an
                // activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pageId", sourceTag);
                intent.putExtra("visitorPreRegister", "visitorPreRegister");
                context.startActivity(intent);
                return false;
            }


            //是否填写问卷
            boolean completeQuestionnaire = userInfoNew.getCompleteQuestionnaire() != null
                    && userInfoNew.getCompleteQuestionnaire();
            // The questionnaire counts as done when either the chosen user or the temporary cache
            // says so. A null flag counts as not done.
            UserInfoNew temUserInfo = getTempUserInfo();
            boolean tempCompleteQuestionnaire = temUserInfo != null && temUserInfo.getCompleteQuestionnaire() != null
                    && temUserInfo.getCompleteQuestionnaire();
            //不填写问卷，就需要跳转到H5
            if (!completeQuestionnaire && !tempCompleteQuestionnaire) {

                // The language check applies only to users whose exhibition registration is
                // complete. A mismatch shows a toast and ends the route with no page opened.
                if (userInfoNew.getCompleteExhibitionRegistration() != null && userInfoNew.getCompleteExhibitionRegistration()) {
                    if (LanguageMismatchHelper.isLanguageMismatch(context)) {

                        return false;
                    }
                }

                //跳转到H5
                WebTagActivity.Entry entry = new WebTagActivity.Entry();
                // The exhibition id for the web page comes from the temporary cache, even when
                // userInfoNew was read from the persisted user.
                entry.exhibitionId = UserTemHelper.getInstance().getTemUserInfo().getExhibitionId();
                entry.token = SharePreferHelper.getToken();
                entry.sourceTag = sourceTag;
                entry.title = context.getString(R.string.login_visitor_registration);
                WebTagActivity.start(context, entry, new Intent(context, MainActivity.class));

                return false;
            }

            //是否需要购票
            boolean completePaid = userInfoNew.getCompletePaid();
            // Purchase is required only when the ticket switch is on and the user has not paid.
            // openTicketPurchase then leads either to payment polling or to entering with
            // registration deferred.
            if (switchData != null && switchData.isTicket() && !completePaid) {
                //跳转到H5购票页面
                String exhibitionId = userInfoNew.getExhibitionId();
                String visitorId = userInfoNew.getVisitorId();
                openTicketPurchase(exhibitionId, visitorId, context, sourceTag);
                return false;
            }

            // Every check has passed, so registration is marked complete and not deferred before
            // the result page opens.
            UserSessionUtils.setRegistrationCompleted(true);
            UserSessionUtils.setFillInfoLater(false);
            Intent intent = new Intent(context, RegistrationResultActivity.class);
            intent.putExtra("pageId", sourceTag);
            context.startActivity(intent);

        }
        // Non-visitor users also reach this return: they get true and no page is opened.
        return true;
    }

    /**
     * 轮询支付状态
     *
     * @param context
     */
    private static void pollPaymentState(Context context, String sourceTag) {
        // Runs at once, then every 3000 ms. The tick that brings retryCount to 3 cancels the timer
        // but still checks, so a fresh count gives checks at 0, 3 s and 6 s; a paid answer stops it.
        retryCount = 0;
        // The timer is also stored in paymentTimer so that a paid answer in checkPaymentState can
        // stop it. The local reference lets the task cancel its own timer.
        RepeatingTimer repeatingTimer = new RepeatingTimer();
        paymentTimer = repeatingTimer;
        repeatingTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                retryCount++;
                if (retryCount >= 3) {
                    repeatingTimer.cancel();
                }
                // The request is asynchronous, so its callback reads retryCount as it stands when
                // the answer arrives, not as it was when the check was sent.
                checkPaymentState(context, sourceTag);
            }
        }, 0, 3000);
    }

    static void hideLoading(Context context) {
        dismissLoadingDialog(context);
    }

    /**
     * The result continues in SubjectLoginCallback, which saves the new login and enters
     * routeAfterLogin again.
     */
    private static void startSubjectLogin(Context context, String sourceTag) {
        //取消现有的Token，重新获取一个Token
        new SubjectLoginThread(context, sourceTag).start();
    }


    /**
     * A paid answer opens the result page on any attempt and ends the polling; failures and unpaid
     * answers act only once retryCount reaches 3, and earlier ones are ignored.
     */
    public static void checkPaymentState(final Context context, final String sourceTag) {
        CheckPaymentStateRequest request = new CheckPaymentStateRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onFailed(String msg) {
                // Once the count has reached 3, a failure gives up on the payment. Registration is
                // marked deferred, the dialog is hidden, and the user enters through
                // loadThemeAndEnter.
                if (retryCount >= 3) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    hideLoading(context);
                    UserSessionUtils.setRegistrationCompleted(false);
                    UserSessionUtils.setFillInfoLater(true);
                    loadThemeAndEnter(context, sourceTag);
                }
            }

            @Override
            public void onDataSuccess(Boolean data) {
                if (data) {
                    // paymentTimer must have been set by pollPaymentState before a paid answer
                    // arrives here. Stopping it ends the polling early.
                    paymentTimer.stop();
                    hideLoading(context);
                    UserSessionUtils.setRegistrationCompleted(true);
                    UserSessionUtils.setFillInfoLater(false);
                    Intent intent = new Intent(context, RegistrationResultActivity.class);
                    intent.putExtra("pageId", sourceTag);
                    context.startActivity(intent);
                } else {
                    if (retryCount >= 3) {
                        // This is the same fallback as a failed request, with a fixed message.
                        Toast.makeText(context, "获取支付状态失败！", Toast.LENGTH_SHORT).show();
                        hideLoading(context);
                        UserSessionUtils.setRegistrationCompleted(false);
                        UserSessionUtils.setFillInfoLater(true);
                        loadThemeAndEnter(context, sourceTag);
                    }
                }
            }
        });
    }

    /**
     * 登录成功后的路由
     *
     * @param loginResponse 登录结果
     * @param context       上下文
     * @param sourceTag     来源
     */
    public static void routeAfterLogin(LoginResponse loginResponse, final Context context, final String sourceTag) {

        // Each check below opens its page and returns, so only the first pending step is shown.
        // The order is: password, exhibition, tourist shortcut, role, exhibitor binding, then
        // visitor or other-user completion.
        final UserInfoNew userInfoNew = getTempUserInfo();

        // Without the temporary login cache nothing is opened.
        if (userInfoNew == null) {
            return;
        }

        // The server asks for a new password first (ModifyPwdActivity clears the flag and comes back here).
        if (UserSessionUtils.isNeedModifyPassword()) {
            Intent intent = new Intent(context, ModifyPwdActivity.class);
            intent.putExtra("pageId", sourceTag);
            context.startActivity(intent);
            return;
        }

        //选择展会状态下
        if (userInfoNew.getRequiredSelectExhibition()) {
            Intent intent = new Intent(context, SelectExhibitionActivity.class);
            intent.putExtra("pageId", sourceTag);
            context.startActivity(intent);
            return;
        }

        //游客用户信息 快捷方式
        if (userInfoNew.getTouristUser()) {
            // Tourist users skip every registration step and are marked complete before entering.
            UserSessionUtils.setRegistrationCompleted(true);
            UserSessionUtils.setFillInfoLater(false);
            loadThemeAndEnter(context, sourceTag);
            return;
        }

        //需要选择角色信息
        LogUtils.i("-----是否需要选择角色：" + userInfoNew.getRequiredSelectSubject());
        // Role choice is settled on the server. A new login as VISITOR replaces the token, and its
        // response comes back into this method.
        if (userInfoNew.getRequiredSelectSubject()) {
            LogUtils.i("pageId===>" + sourceTag);
            //取消现有的Token，重新获取一个Token
            startSubjectLogin(context, sourceTag);
            return;
        }

        //展商绑定信息
        if (userInfoNew.getRequiredBindExhibitor()) {
            //绑定信息
            Intent intent = new Intent(context, BindExhibitorActivity.class);
            intent.putExtra("pageId", sourceTag);
            context.startActivity(intent);
            return;
        }

        //是否需要完善用户信息
        final boolean isCompleteUserInfo = userInfoNew.getRequiredCompleteUserInfo();
        //访客是否填写完审核的信息
        final boolean isCompleteVisitor = userInfoNew.getCompleteVisitor();
        //根据状态判断是否为观众
        if ("VISITOR".equals(userInfoNew.getSubjectType())) {

            // The visitor decision runs inside the refreshAppConfig callback's onStart, after the
            // config has been cleared. The switch data is read there, and onFinish does nothing.
            AppConfigHelper.clearAppConfig();
            AppConfigHelper.refreshAppConfig(new LoginCallback() {
                @Override
                public void onStart() {

                    //获取已经配置的内容
                    SwitchData switchData = AppConfigHelper.getSwitchData();

                    // A visitor without completed info goes to the business-card login when that
                    // switch is on. Otherwise the visitor goes to the info form, after the same
                    // language check that handleVisitorRoute uses.
                    if (!isCompleteVisitor) {
                        //是否开启名片（有填写信息页面和上传名片页面）
                        if (switchData != null && switchData.isBusinessCard()) {

                            Intent intent = new Intent(context, CardLoginActivity.class);
                            intent.putExtra("pageId", sourceTag);
                            context.startActivity(intent);
                        } else {
                            //未填写个人信息
                            if(userInfoNew.getCompleteExhibitionRegistration() != null && userInfoNew.getCompleteExhibitionRegistration()){
                                if(LanguageMismatchHelper.isLanguageMismatch(context)){
                                    return;
                                }
                            }

                            StatisticsHelper.trackVisitorInfo(context);
                            Intent intent = new Intent(context, VisitorInfoActivity.class);
                            intent.putExtra("pageId", sourceTag);
                            context.startActivity(intent);
                        }
                        return;
                    }

                    //没有通过审核
                    if (!Boolean.TRUE.equals(userInfoNew.getCompleteExhibitionRegistration())) {
                        //延后填写信息
                        if (switchData != null && switchData.isVisitorDelay()) {
                            // With the delay switch on, an unregistered visitor enters the app and
                            // fills in the info later. Otherwise handleVisitorRoute picks the next
                            // page.
                            UserSessionUtils.setFillInfoLater(true);
                            loadThemeAndEnter(context, sourceTag);
                            return;
                        }

                        handleVisitorRoute(context, sourceTag);

                    } else {
                        // Visitors whose registration is complete are marked complete and enter
                        // the app.
                        UserSessionUtils.setRegistrationCompleted(true);
                        UserSessionUtils.setFillInfoLater(false);
                        loadThemeAndEnter(context, sourceTag);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {

            //登录语言与当前语言不一致时，刷新主题信息，并跳过完善信息
            if (isCompleteUserInfo) {
                //当前选择语言
                int lang = LanguageUtils.getLanguage(context);

                // The info page opens only when the login language equals the current one. On a
                // mismatch the step is skipped and the app is entered directly.
                if (SharePreferHelper.getUserLoginLangugae() == lang) {
                    //跳转完善信息
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("pageId", sourceTag);
                    context.startActivity(intent);
                } else {
                    loadThemeAndEnter(context, sourceTag);
                }
            } else {
                // No extra info is required, so the user enters directly.
                loadThemeAndEnter(context, sourceTag);
            }
        }

    }

    /**
     * Shows a tips dialog holding the saved audience text. The role login callback opens it when
     * the server refuses with a message.
     */
    static void showExhibitorTips(Context context) {

        // The builder is kept in a static field until the dialog is created; the dialog closes
        // from its agree button.
        dialogBuilder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tips_exhibitors, null, false);
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();
        dialogBuilder = null;
        TextView content = dialogView.findViewById(R.id.tv_content);
        content.setText(SharePreferHelper.getAudienceContext());

        TextView rightSide = dialogView.findViewById(R.id.tv_tips_agree);
        // The agree button takes the current theme color.
        rightSide.setBackgroundColor(ThemeUtils.getThemeColor());
        rightSide.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }


    /**
     * 使用内部线程请求登录信息
     */
    static class SubjectLoginThread extends Thread {
        /**
         * The callback uses the context and source tag to route once the response arrives.
         */
        final Context context;
        final String pageId;

        SubjectLoginThread(Context context, String pageId) {
            this.context = context;
            this.pageId = pageId;
        }

        @Override
        public void run() {

            //请求重新设置访客角色信息
            SubjectLoginRequest request = new SubjectLoginRequest();
            // The role requested is always VISITOR.
            request.subjectType = "VISITOR";
            new BaseNewRequest<SubjectLoginRequest>(request, true).post(new SubjectLoginCallback(this, LoginResponse.class));
        }


        class SubjectLoginCallback extends EFCallback<BaseResponse<LoginResponse>> {

            final SubjectLoginThread thread;


            public SubjectLoginCallback(SubjectLoginThread thread, Class clazz) {
                super(clazz);
                this.thread = thread;
            }

            @Override
            public void onSuccessHeader(okhttp3.Headers header) {
                // A missing header or Authorization value leaves AppConfig.token unchanged.
                // persistLoginState later stores whatever AppConfig.token holds.
                if (header != null && header.size() > 0) {
                    String token = header.get("Authorization");
                    // The log records only whether a token arrived, never its value.
                    LogUtils.d("subjectLogon token received: " + (token != null));
                    if (token == null) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }

            @Override
            public void onSuccess(BaseResponse<LoginResponse> response) {

                if (response == null) {
                    return;
                }

                // An error that carries a message shows the exhibitor tips dialog. An error
                // without a message is dropped silently.
                if (!response.isSuccess()) {
                    String message = response.getMessage();

                    //没有角色信息返回
                    if (!TextUtils.isEmpty(message)) {
                        showExhibitorTips(thread.context);
                    }

                    return;
                }

                //根据部分响应信息来展示相关的页面
                LoginResponse loginResponse = response.getData();
                if (loginResponse == null) {
                    return;
                }

                //持久化信息
                UserSessionUtils.saveLoginResponse(loginResponse);

                //判断登录是否需要下一步动作
                isLoginComplete(loginResponse);
                // Routing starts again with the thread's context and source tag, after the
                // response has been saved.
                routeAfterLogin(loginResponse, thread.context, thread.pageId);


            }

            @Override
            public void onFailed(String msg) {
                // Empty messages are not shown as a toast.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(thread.context, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }
    }

    /**
     * Sends a clear-token request and ignores the outcome. loadThemeAndEnter calls it right after
     * persistLoginState.
     */
    public static void clearToken() {
        new BaseNewRequest<>(new ClearTokenRequest()).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
            }

            @Override
            public void onDataSuccess(String data) {

            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }


    /**
     * Skips dismissing when the activity is finishing, and catches IllegalArgumentException, which
     * dismiss can throw once the window is detached. loadingDialog is set to null only after a
     * successful dismiss.
     */
    private static void dismissLoadingDialog(Context context) {
        //增加activity finish 后dialog提醒，activity 已经被销毁后获得 窗口管理，处理activity 引起的异常
        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the temporary login info into the persisted user, then stores the current token and
     * logs in to the messaging service with the account and password from UserHelper.
     */
    public static void persistLoginState() {

        // The temporary info is copied and cleared only when it is present. The token and
        // messaging steps run either way.
        if (UserTemHelper.getInstance().getTemUserInfo() != null) {
            UserOptHelper.getInstance().updateUserInfo(UserTemHelper.getInstance().getTemUserInfo());
            //临时信息清空
            UserTemHelper.getInstance().clearTemUserInfo();
        }

        //保持Token到本地
        SharePreferHelper.putToken(AppConfig.token);
        //数据采集绑定当前的用户信息
        a_2.a(UserHelper.getInstance().getUserInfo().getUserAccountId());
        //登录IM
        MobManager.getInstance().login(UserHelper.getInstance().getUserInfo().getEasemobAccount(),
                UserHelper.getInstance().getUserInfo().getEasemobPassword());
    }

    /**
     * Returns false for a null response or for any pending step: exhibition or role choice,
     * exhibitor binding, and then, by the registration's subject type, questionnaire or visitor
     * info for visitors or required user info for others. A missing registration or completion
     * state counts as complete.
     */
    public static boolean isLoginComplete(LoginResponse response) {
        if (response == null) {
            return false;
        }

        //需要选择展会
        if (response.isRequiredSelectExhibition()) {
            return false;
        }

        //需要选择专业观众
        if (response.isRequiredSelectSubject()) {
            return false;
        }

        //需要绑定展商
        if (response.isRequireBindExhibitor()) {
            return false;
        }

        ExhibitionUserRegisterData exhibitionUserRegisterData = response.getExhibitionUserRegister();
        //需要填写用户信息
        if (exhibitionUserRegisterData != null) {
            if (TextUtils.equals("VISITOR", exhibitionUserRegisterData.getSubjectType())) {
                //查看更新专业观众状态
                ExhibitionUserCompleteStateData data = exhibitionUserRegisterData.getExhibitionUserCompleteState();
                if (data != null) {
                    if (!data.isCompleteQuestionnaire()) {
                        return false;
                    }
                    if (!data.isCompleteVisitor()) {
                        return false;
                    }
                }
            } else {
                if (response.isRequiredCompleteUserInfo()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the ticket page URL with the exhibition id, visitor id and token as parameters, and
     * opens it in an external viewer. The paid-confirm dialog is shown whether or not the viewer
     * opened.
     */
    private static void openTicketPurchase(String exhibitionId, String visitorId, Context context, String sourceTag) {


        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("exhibitionId", exhibitionId);
        stringStringMap.put("visitorId", visitorId);
        stringStringMap.put("token", SharePreferHelper.getToken());
        String uri = UrlBuilder.build(API.PAGE_TAG_BUY_TICKET, stringStringMap);
        // Only the base page is logged, not the built URL that carries the token.
        LogUtils.d("url: " + API.PAGE_TAG_BUY_TICKET);
        try {

            Uri uriParse = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uriParse);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showPaidConfirmDialog("是否完成购票支付？", context, sourceTag);
    }

    /**
     * The first listener defers registration and enters the app. The second shows the loading
     * dialog and starts payment polling.
     */
    private static void showPaidConfirmDialog(final String msg, final Context context, final String sourceTag) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message, null);

        TextView textView = v.findViewById(R.id.tv_dialog_content);
        textView.setText(msg);

        DialogUtils.showConfirmDialog(context, v, "温馨提示", context.getString(R.string.Paid), "未支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UserSessionUtils.setRegistrationCompleted(false);
                UserSessionUtils.setFillInfoLater(true);
                loadThemeAndEnter(context, sourceTag);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //查询支付结果
                showLoadingDialog("获取支付状态中...", context);
                // Polling runs behind the loading dialog, and checkPaymentState hides the dialog
                // when it reaches an outcome.
                pollPaymentState(context, sourceTag);
                dialog.dismiss();
            }
        });
    }

    private static void showLoadingDialog(final String msg, Context context) {
        // Reuses the dialog only while it belongs to the activity passed in; it is shown only for an
        // activity that is not finishing.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != context) {
            loadingDialog = new ProgressDialog(context);
            if (context instanceof Activity) {
                loadingDialog.setOwnerActivity((Activity) context);
            }
        }
        loadingDialog.setMessage(msg);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog.show();
            loadingDialog.setCanceledOnTouchOutside(false);
        }

    }
}
