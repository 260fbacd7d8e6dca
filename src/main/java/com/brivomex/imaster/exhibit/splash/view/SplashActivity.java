/*
 * Runs the launch screen: onCreate picks a layout by build flag, then either shows a first-run
 * agreement dialog or, if it was accepted before, sets up the SDKs and the presenter and starts
 * loading config and splash data. As a SettingView it gets the presenter's results back through
 * callbacks that set the ad image and link, ask for an update dialog, apply theme colours or ask
 * to move on. All navigation ends in navigateNext, usually posted on the shared handler after a
 * delay. navigateNext shows an ad first when adUrl is set, holds while the update dialog is up,
 * and then opens MainActivity for a logged-in user or LoginActivity otherwise. onDestroy removes
 * pending posts and unregisters the logout receiver.
 */
package com.brivomex.imaster.exhibit.splash.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.AppSetting;
import com.brivomex.imaster.exhibit.data.CacheManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.setting.SettingPresenter;
import com.brivomex.imaster.exhibit.setting.SettingView;
import com.brivomex.imaster.exhibit.setting.presenter.SettingPresenterImpl;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.UpdateManager;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.AdView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.moblib.MobManager;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class SplashActivity extends EFBaseActivity implements SettingView {

    @BindView(R.id.iv_splash_content)
    ImageView mImageContent;
    @BindView(R.id.ll_splash_bottom_content)
    AutoRelativeLayout mBottomContent;
    @BindView(R.id.view)
    AutoFrameLayout mViewRoot;
    @BindView(R.id.iv_splash_ad)
    AdView mImageAd;
    @BindView(R.id.btn_splash_reload)
    Button mBtnReload;
    /**
     * Lets only the first navigateNext call for a logged-out user start LoginActivity; it is
     * flipped right after that start.
     */
    boolean firstLaunch = true;
    /**
     * Built when the activity is constructed on the main thread, so posted navigation and the
     * logout dialog run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Set in initView; onAdFailed measures from it so that the splash stays up at least 2000 ms.
     */
    private long startTime;
    private SettingPresenter presenter;
    private Unbinder unbinder;
    private UpdateManager updateManager;
    /**
     * While non-empty, navigateNext shows the ad instead of leaving; every ad callback clears it
     * so the next call goes on.
     */
    private String adUrl;
    /**
     * Kept so that a second update request does not stack another dialog while one is showing.
     */
    private AlertDialog updateDialog;

    @BindString(R.string.splash_new_version_tip)
    String mStrNewVersion;
    @BindString(com.lzy.imagepicker.R.string.base_toast_network_error)
    String mTipNetError;
    @BindString(R.string.splash_version_update)
    String mVersionUpdate;

    /**
     * Read from the same string resource as mTipNetError.
     */
    @BindString(com.lzy.imagepicker.R.string.base_toast_network_error)
    String mLoadError;

    /**
     * onClickReload does nothing unless this equals 1.
     */
    private int errorState;


    /**
     * Fallback dialog shown after the first agreement dialog is declined; its agree path matches
     * the first dialog, but its decline button closes the activity.
     */
    private void showPrivacyDialog() {
        // The shared builder field is overwritten by each dialog; only the local AlertDialog is
        // dismissed later.
        dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with no parent because the dialog supplies the window that holds the view.
        View view = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.dialog_tips_safety, null, false);

        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();

        TextView title = view.findViewById(R.id.tv_tips_title);
        title.setText(this.getString(R.string.toast_text_tips));
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(this.getString(R.string.sweet_tips_content));

        TextView tvAgree = view.findViewById(R.id.tv_tips_agree);
        tvAgree.setBackgroundColor(ThemeUtils.getThemeColor());

        TextView tvTerms = view.findViewById(R.id.tv_terms);

        String agreementNumber1 = this.getString(R.string.text_agreement_front);
        String agreementNumber2 = this.getString(R.string.text_agreement_back);
        String agreementNumber3 = this.getString(R.string.text_agreement_user);
        String numberHtml1 = agreementNumber1 + agreementNumber2;
        String numberHtml2 = numberHtml1 + agreementNumber3;
        // Text is front + back + user; with lengths 5, 6 and 4 the privacy span covers [5,11) and
        // the user-agreement span covers [11,15), so the front part is never clickable.
        SpannableString ss = new SpannableString(numberHtml2);
        // Logs the click event, then opens the terms web view on the privacy-policy page.
        ClickableSpan number1Click = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            // Paints the link in the theme colour and drops the default underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        // Same as the privacy span, but opens the user-agreement page.
        ClickableSpan number3Click = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
                Intent intent = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        // 开始下标 结束下标 flag:
        //Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 开头和结尾都不包含
        ss.setSpan(number1Click, agreementNumber1.length(), numberHtml1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(number3Click, numberHtml1.length(), numberHtml2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //关键方法 否则点击无响应
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        //需要显示的内容
        tvTerms.setText(new SpannedString(ss));

        IconFontTextView cbTerms = view.findViewById(R.id.cb_terms);
        // Toggles agreeChecked, which is shared by both dialogs, and swaps the icon-font glyph and
        // its colour to show the state.
        cbTerms.setOnClickListener(v -> {
            agreeChecked = !agreeChecked;
            if (agreeChecked) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(this.getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(this, R.color.color9BA2AC));
                cbTerms.setText(this.getString(R.string.icon_check_box_normal));
            }
        });

        // Nothing proceeds until the box is checked. Storing the tips flag makes later launches
        // skip the dialog, and initApp must run before initView because initView uses the
        // presenter that initApp creates.
        tvAgree.setOnClickListener(v -> {
            if (!agreeChecked) {
                showToast(this.getString(R.string.hint_read_privacy_agreement));
            } else {
                SharePreferHelper.setTipsShown();
                initApp();
                initView();
                jumpAfterDelay("");
                alertDialog.dismiss();
            }
        });
        TextView disagree = view.findViewById(R.id.tv_tips_no_agree);
        disagree.setText(getString(R.string.exit_app));
        // Declining here dismisses the dialog and finishes the splash.
        disagree.setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();
        });

        alertDialog.show();
    }

    /**
     * Checks run in a fixed order: a pending ad comes first, then a showing update dialog blocks,
     * and only then is the user routed. For example, with adUrl set the call only starts the ad,
     * and the ad's callbacks clear adUrl and call back in.
     */
    private void navigateNext() {
        if (!TextUtils.isEmpty(adUrl)) {
            showAd();
            return;
        }
        // The update dialog's button, when it has no URL, resets this flag and calls back in to
        // continue.
        if (updateShowing) {
            return;
        }

        boolean isLogin = SharePreferHelper.getLoginState();
        // Conversation loading is dispatched in the background before either branch, so it runs
        // for logged-in and logged-out users alike.
        loadConversations();
        if (isLogin) {
            AppConfigHelper.loginLiveRoom(this);
            AppConfigHelper.clearAppConfig();
            AppConfigHelper.fetchAppConfig();
            // Exhibition data is refreshed only for users who are not audience members and whose
            // exhibitor registration is not complete.
            if (!UserHelper.getInstance().isAudience()
                    && !UserHelper.getInstance().getUserInfo().getCompleteExhibitorRegister()) {
                AppConfigHelper.refreshExhibition(this);
            }

            // The current exhibition id travels to MainActivity under the "exhid" extra.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("exhid", UserHelper.getInstance().getExhibitionId());
            startActivity(mainIntent);
            finish();
        } else {
            // Logged-out users go to login once; later calls from extra delayed posts or ad
            // callbacks do nothing.
            if (firstLaunch) {
                startActivity(new Intent(this, LoginActivity.class));
                firstLaunch = !firstLaunch;
                finish();
            }
        }
    }

    /**
     * Builds the analytics config, routes its log callback into LogUtils and starts it with this
     * activity.
     */
    private void initAnalytics() {
        com.bytedance.applog.k appLogConfig = new com.bytedance.applog.k("YOUR_APP_ID", "example_channel");
        appLogConfig.a(new com.bytedance.applog.f_2() {
            @Override
            public void a(String s, Throwable throwable) {
                LogUtils.log("ByteDance msg: " + s);
            }
        });
        appLogConfig.a(0);
        appLogConfig.a(new com.bytedance.applog.picker.a_2(this.getApplication(), appLogConfig));
        appLogConfig.a(true);
        appLogConfig.b(true);
        com.bytedance.applog.a_2.a(this, appLogConfig);
        // The account id is handed over only when user info exists and its id is non-empty.
        if (UserHelper.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUserAccountId())) {
            com.bytedance.applog.a_2.a(UserHelper.getInstance().getUserInfo().getUserAccountId());
        }
    }

    /**
     * Runs once the agreement is accepted. Views are bound first because later steps and callbacks
     * use them, and the presenter must exist before the final version check.
     */
    private void initApp() {
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();

        createPresenter();

        AppSetting.init(getApplication());
        //初始化字节埋点
        initAnalytics();
        //初始化MobManager
        MobManager.getInstance().init(getApplicationContext(), true, MainActivity.class, "online");

        // 将该app注册到微信
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // The registered API object is stored on App so that other screens can reach it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        App.getInstance().setWxApi(wxApi);

        CacheManager.validCache(this);
        // Registered for the logout action here and unregistered in onDestroy.
        BroadcastHelper.getInstance().register(this, logoutReceiver, "com.login.out");

        // If this splash sits on top of an existing task and was started by a launcher MAIN
        // intent, the app is already running, so the splash just closes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
        // The presenter's version result comes back through showUpdateDialog.
        presenter.checkVersion();
    }

    /**
     * Runs on the shared thread pool, and only when the chat session is logged in. A
     * NullPointerException is caught and printed so that a failed load does not end the worker
     * task.
     */
    private void loadConversations() {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MobManager.getInstance().isLoggedIn()) {
                        EMClient.getInstance().chatManager().loadAllConversations();
                        EMClient.getInstance().groupManager().loadAllGroups();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void createPresenter() {
        presenter = new SettingPresenterImpl(this);
    }


    /**
     * Each step is null-guarded because initApp never ran if the user declined, which leaves
     * unbinder and presenter null. Removing handler callbacks stops a pending navigateNext from
     * firing after destroy.
     */
    private void releaseResources() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.detachView();
        }
        PermissionUtils.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        updateManager = null;
    }

    /**
     * Hides the splash image and bottom bar and leaves the ad view INVISIBLE, so it keeps its
     * layout space while AdView loads and shows the ad. Each callback clears adUrl before
     * navigating so that navigateNext does not loop back here.
     */
    private void showAd() {
        mImageContent.setVisibility(View.GONE);
        mBottomContent.setVisibility(View.GONE);
        mImageAd.setVisibility(View.INVISIBLE);
        mImageAd.show(adUrl, new AdView.IAdStatusListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFinished() {
                adUrl = "";
                navigateNext();
            }

            @Override
            public void onAdFailed() {
                // Pads to a 2000 ms minimum: 500 ms elapsed gives a delay of 1500, and 2500 ms
                // elapsed gives 0.
                long elapsed = System.currentTimeMillis() - startTime;
                long delay = elapsed >= 2000L ? 0 : 2000 - elapsed;
                adUrl = "";
                navigateDelayed(delay);
            }

            @Override
            public void onAdClickListener() {
                // The ad's page opens in ad mode; leaving it leads on to the guide or login.
                handler.removeCallbacksAndMessages(null);
                adUrl = "";
                // With no link the click just continues the normal navigation.
                if (TextUtils.isEmpty(adLink)) {
                    navigateNext();
                    return;
                }
                // The web view is opened in ad mode with the link, and the splash finishes so that
                // back does not return to it.
                Intent intent = new Intent(SplashActivity.this, EFWebViewActivity.class);
                intent.putExtra("url", adLink);
                intent.putExtra("ad", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdSkip() {
                // Pending delayed navigation is cancelled so that only this skip navigates.
                handler.removeCallbacksAndMessages(null);
                adUrl = "";
                navigateNext();
            }
        });
    }

    /**
     * True while an update dialog holds navigation; navigateNext returns early while it is set.
     */
    private Boolean updateShowing = false;

    /**
     * First-run dialog. Its body text gets fixed-position links from setAgreementText, and
     * declining opens showPrivacyDialog instead of exiting.
     */
    private void showAgreementDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.dialog_tips_safety, null, false);

        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();

        TextView content = view.findViewById(R.id.tv_content);
        setAgreementText(content, this.getString(R.string.tips_content));

        TextView tvAgree = view.findViewById(R.id.tv_tips_agree);
        tvAgree.setBackgroundColor(ThemeUtils.getThemeColor());

        TextView tvTerms = view.findViewById(R.id.tv_terms);

        String agreementNumber1 = this.getString(R.string.text_agreement_front);
        String agreementNumber2 = this.getString(R.string.text_agreement_back);
        String agreementNumber3 = this.getString(R.string.text_agreement_user);
        String numberHtml1 = agreementNumber1 + agreementNumber2;
        String numberHtml2 = numberHtml1 + agreementNumber3;
        SpannableString ss = new SpannableString(numberHtml2);
        ClickableSpan number1Click = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan number3Click = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
                Intent intent = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        // 开始下标 结束下标 flag:
        //Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 开头和结尾都不包含
        LogUtils.debug("number1:" + agreementNumber1.length() + "---" + numberHtml1.length());
        // Logs the span bounds so that the index arithmetic can be checked against the localized
        // strings.
        LogUtils.debug("number2:" + numberHtml1.length() + "---" + numberHtml2.length());

        ss.setSpan(number1Click, agreementNumber1.length(), numberHtml1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(number3Click, numberHtml1.length(), numberHtml2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //关键方法 否则点击无响应
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        //需要显示的内容
        tvTerms.setText(new SpannedString(ss));

        IconFontTextView cbTerms = view.findViewById(R.id.cb_terms);
        cbTerms.setOnClickListener(v -> {
            agreeChecked = !agreeChecked;
            if (agreeChecked) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(this.getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(this, R.color.color9BA2AC));
                cbTerms.setText(this.getString(R.string.icon_check_box_normal));
            }
        });

        tvAgree.setOnClickListener(v -> {
            if (!agreeChecked) {
                showToast(this.getString(R.string.hint_read_privacy_agreement));
            } else {
                SharePreferHelper.setTipsShown();
                // Shows the checked glyph and colour again before setup begins.
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(this.getString(R.string.icon_button_correct_number));
                initApp();
                initView();
                jumpAfterDelay("");
                alertDialog.dismiss();
            }
        });
        TextView disagree = view.findViewById(R.id.tv_tips_no_agree);
        // Declining here does not exit; it swaps to the privacy dialog.
        disagree.setOnClickListener(v -> {
            alertDialog.dismiss();
            showPrivacyDialog();
        });

        alertDialog.show();
    }


    /**
     * Records startTime for the ad timing. When online, the presenter loads config and splash data
     * and reports back through the view callbacks; when offline, navigation is simply posted after
     * 2000 ms.
     */
    private void initView() {
        startTime = System.currentTimeMillis();
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadConfig();
            presenter.loadSplashData();
        } else {
            jumpAfterDelay("");
        }
    }

    /**
     * Always posts navigateNext with a fixed 2000 ms delay.
     */
    private void jumpAfterDelay(String adUrl) {
        navigateDelayed(2000);
    }

    private NetworkUtils networkHelper = new NetworkUtils();

    /**
     * Listener that opens the system network settings.
     */
    private DialogUtils.DialogClickListener clickListener = (dialog, which) -> networkHelper.openNetworkSettings(this);
    private DialogUtils.DialogCancelListener cancelListener = (dialog, which) -> dialog.cancel();


    /**
     * Previously accepted tips lead straight to delayed navigation; otherwise the agreement dialog
     * is shown.
     */
    @Override
    public void showAgreementOrNext() {
        if (SharePreferHelper.getTipsShown()) {
            jumpAfterDelay("");
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * Target of an ad click; when empty, a click only continues navigation.
     */
    private String adLink = "";

    @Override
    public void setAdLink(String link) {
        adLink = link;
    }

    /**
     * A new UpdateManager is made per download and kept in the field so that onActivityResult can
     * install the result and showUpdateDialog can see a download in progress.
     */
    public void startUpdate(String url) {
        updateManager = new UpdateManager(this);
        updateManager.download(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 88 with RESULT_OK triggers install, and only while updateManager has
        // not been released.
        if (resultCode == Activity.RESULT_OK && requestCode == 88) {
            if (updateManager != null) {
                updateManager.installApk();
            }
        }
    }

    @OnClick(R.id.btn_splash_reload)
    public void onClickReload(View view) {
        // Hides the button while the splash data is requested again.
        if (errorState == 1) {
            view.setVisibility(View.GONE);
            presenter.loadSplashData();
        }
    }

    @Override
    public void showLoadError(String msg) {
    }

    @Override
    public void setLoading(boolean loading) {

    }

    /**
     * ClickUtils is set up before super.onCreate. The custom-build layout is checked first, so it
     * wins if both build flags are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ClickUtils.init(this);

        super.onCreate(savedInstanceState);
        if (AppConfig.isCustomBuild) {
            setContentView(R.layout.activity_splash_baoli);
        } else if (AppConfig.isPartnerBuild) {
            setContentView(R.layout.activity_splash_jingdong);
        } else {
            setContentView(R.layout.activity_splash);
        }
        // Without prior acceptance, all SDK and presenter setup waits for the agreement dialog.
        if (SharePreferHelper.getTipsShown()) {
            initApp();
            initView();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before the other resources are released.
        super.onDestroy();
        BroadcastHelper.getInstance().unregister(logoutReceiver);
        releaseResources();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private AlertDialog.Builder dialogBuilder;
    private boolean agreeChecked = false;

    /**
     * Posts on the shared handler so that releaseResources and the ad skip or click callbacks can
     * cancel it.
     */
    private void navigateDelayed(long delay) {
        handler.postDelayed(this::navigateNext, delay);
    }

    /**
     * Returns early while a dialog is already showing or a download is running. Setting
     * updateShowing makes navigateNext hold, and the dialog cannot be cancelled, so its button is
     * the only way to continue.
     */
    @Override
    public void showUpdateDialog(String title, String desc, String downloadUrl) {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (updateManager != null && updateManager.isDownloading()) {
            return;
        }
        updateShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mStrNewVersion);
        builder.setMessage(desc);
        if (AppConfig.isCustomBuild) {
            // In the custom build, a title equal to "3.1.0" replaces the positive button label
            // with an empty string.
            mVersionUpdate = TextUtils.equals("3.1.0", title) ? "" : mVersionUpdate;
        }
        builder.setPositiveButton(mVersionUpdate, (dialog, which) -> {
            // With an empty URL the click starts no download and navigation goes on.
            if (!TextUtils.isEmpty(downloadUrl)) {
                // With a URL the dialog closes and the download starts; updateShowing stays true,
                // so navigation keeps holding.
                dialog.dismiss();
                startUpdate(downloadUrl);
            } else {
                updateShowing = false;
                navigateNext();
            }
        });
        updateDialog = builder.create();
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * Ignores intents with a null or empty action. For the logout action (matched without regard
     * to case) it posts the app's exit dialog on the main-thread handler.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equalsIgnoreCase("com.login.out")) {
                handler.post(() ->
                        App.getInstance().showExitDialog(App.getInstance(), 2));
            }
        }
    };

    /**
     * Links sit at fixed character positions, [8,13) for privacy and [15,20) for the user
     * agreement, so they must be moved whenever the text changes. Text shorter than 20 characters
     * makes setSpan throw. These spans use the "LoginCnFragment" page id.
     */
    private void setAgreementText(TextView content, String text) {

        SpannableString ss = new SpannableString(text);
        ClickableSpan number1Click = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan number3Click = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
                Intent intent = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        // 开始下标 结束下标 flag:
        //Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 开头和结尾都不包含
        // 链接位置按固定下标标记在提示文字中
        ss.setSpan(number1Click, 8, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(number3Click, 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //关键方法 否则点击无响应
        content.setMovementMethod(LinkMovementMethod.getInstance());
        //需要显示的内容
        content.setText(new SpannedString(ss));
    }


    /**
     * A null config changes nothing; navigation, button and header colours are each applied only
     * when their section is present.
     */
    @Override
    public void applyTheme(ThemeConfigData configData) {
        if (configData == null) {
            return;
        }

        if (configData.getNavigation() != null) {
            ThemeUtils.setNavigationColor(configData.getNavigation().getColorStart(), configData.getNavigation().getColorEnd());
        }

        if (configData.getButton() != null) {
            ThemeUtils.setButtonColor(configData.getButton().getColorStart(), configData.getButton().getColorEnd());
        }

        if (configData.getHeader() != null) {
            ThemeUtils.setHeaderColor(configData.getHeader().getColorStart(), configData.getHeader().getColorEnd());
        }
    }
}
