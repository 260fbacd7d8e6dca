/*
 * Settings screen for the signed-in user or visitor. onCreate binds views and strings with
 * ButterKnife, then initView shows or hides rows based on visitor status and two build flags, sets
 * up the toolbar logout action, registers a receiver and creates the presenter. After that the
 * cache size and language labels are filled in. Row taps go to onViewClicked, which records
 * analytics and then opens another screen, clears the cache, starts a version check or switches
 * the language. Version results come back through onNoVersion and showUpdateDialog. onResume and
 * onDestroy reset static flags in the imported AppConfig, and onDestroy undoes the bindings and
 * the receiver that were set up at creation.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.listener.OnLanguageSelectedListener;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.kotlin.widget.dialog.BottomOrderSelectDialog;
import com.brivomex.imaster.exhibit.login.callback.LoginCallback;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.bindaccount.view.BindAccountActivity;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;
import com.brivomex.imaster.exhibit.mine.setting.mycard.MyCardActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.AccountSecurityActivity;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.setting.SettingPresenter;
import com.brivomex.imaster.exhibit.setting.SettingView;
import com.brivomex.imaster.exhibit.setting.presenter.SettingPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.UpdateManager;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.LanguageMismatchHelper;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.CacheUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The lint check is suppressed because onViewClicked switches on R.id fields, which that check
 * flags as possibly non-final.
 */
@SuppressLint("NonConstantResourceId")
public class SettingActivity extends EFBaseActivity implements SettingView {
    // 版本更新信息的弹出框
    private AlertDialog dialog;
    /**
     * Built in initView with this activity as its SettingView; the version row calls checkVersion
     * on it.
     */
    private SettingPresenter presenter;
    /**
     * Null until the first download starts; showUpdateDialog reads it so no update is offered
     * while a download is running.
     */
    private UpdateManager mUpdateManager;
    /**
     * Version name from ClickUtils, shown with a leading v and compared with the server version in
     * showUpdateDialog.
     */
    private String currentVersion;
    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_setting_avatar)
    ImageView ivSettingAvatar;
    @BindView(R.id.tv_setting_name)
    TextView tvSettingName;
    @BindView(R.id.tv_setting_demand)
    TextView tvSettingDemand;
    @BindView(R.id.tv_setting_company)
    TextView tvSettingCompany;
    @BindView(R.id.tv_setting_grade)
    TextView tvSettingGrade;
    @BindView(R.id.tv_caching)
    TextView tvCaching;
    @BindView(R.id.tv_version)
    TextView tvViesion;
    @BindView(R.id.layout_setting_to_selectexhibit)
    AutoRelativeLayout mLayoutChangeExhibit;
    @BindView(R.id.layout_setting_to_selectcharacter)
    AutoRelativeLayout mLayoutChangeRole;
    @BindView(R.id.view_setting_line)
    View view_setting_line;
    @BindView(R.id.layout_setting_to_selectexhibit_view)
    View view_selectexhibit_line;
    @BindView(R.id.layout_setting_demand)
    AutoRelativeLayout layout_setting_demand;
    /**
     * This string and the next three fill the logout confirmation dialog built in initView.
     */
    @BindString(R.string.dialog_exit_content)
    String mDialogContent;
    @BindString(R.string.dialog_btncancel)
    String mDialogCancel;
    @BindString(R.string.dialog_exit)
    String mDialogConfirm;
    @BindString(R.string.dialog_tips)
    String mDialogTitle;
    @BindString(R.string.invite_label_cancel)
    String mCancel;
    /**
     * Positive button label of the update dialog; showUpdateDialog may replace it with an empty
     * label.
     */
    @BindString(R.string.splash_version_update)
    String mVersionUpdate;
    @BindString(R.string.splash_new_version_tip)
    String mStrNewVersion;
    @BindString(R.string.setting_title_name)
    String mTitleName;
    @BindString(R.string.setting_none_version)
    String mStrNoneVersion;
    /**
     * Shows mLanguageChinese or mLanguageEnglish; the language dialog reads this text back to find
     * the current choice.
     */
    @BindView(R.id.tv_setting_language_name)
    TextView mTextCurrentLanguage;
    @BindString(R.string.language_setting_chinese_label)
    String mLanguageChinese;
    @BindString(R.string.language_setting_english_label)
    String mLanguageEnglish;


    /**
     * Read at construction and again in initView, so it holds the user type as it was when the
     * screen was created.
     */
    private Boolean isVisitor = UserHelper.getInstance().isAudience();
    @BindView(R.id.layout_setting_version)
    RelativeLayout versionLayout;


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setLoading(boolean pullToRefresh) {

    }

    @Override
    public void applyTheme(ThemeConfigData themeConfigData) {

    }

    /**
     * Registered in initView and removed in onDestroy; only the user-info update action refreshes
     * the language label, and other actions are ignored.
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.user.info.update", intent.getAction())) {
                updateLanguageLabel();
            }
        }
    };

    /**
     * Reached after a version check that yields no new version; shows the setting_none_version
     * text as a toast.
     */
    @Override
    public void onNoVersion() {
        showToast(mStrNoneVersion);
    }

    /**
     * Returns null if CacheUtils throws, and setText then shows an empty label.
     */
    private String getCacheSize() {
        String size = null;
        try {
            size = CacheUtils.getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * LanguageUtils code 1 shows the Chinese label; any other value, including the 3 written when
     * English is picked, shows English.
     */
    private void updateLanguageLabel() {
        int language = LanguageUtils.getLanguage(this);
        mTextCurrentLanguage.setText(language == 1 ? mLanguageChinese : mLanguageEnglish);
    }

    /**
     * Called at creation and again right after the cache is cleared, so the label shows the new
     * size.
     */
    private void refreshCacheSize() {
        tvCaching.setText(getCacheSize());
    }

    /**
     * The lint suppression covers the "v" prefix that is concatenated into the version text.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        // Re-read here because the row visibility set below depends on it.
        isVisitor = UserHelper.getInstance().isAudience();
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true).setNavigationOnClickListener(v -> finish());

        // The toolbar icon opens a logout confirmation. Confirming records an event, logs out
        // through ExitHelper, starts MainActivity with the extra loginOut set to true, then
        // dismisses the dialog.
        ToolbarMenuItem toolbarMenuItem = new ToolbarMenuItem();
        toolbarMenuItem.setIcon(R.drawable.shezhi_tuichu_icon);
        toolbarMenuItem.setOnClickListener(v -> {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(mDialogTitle)
                    .setMessage(mDialogContent)
                    .setNegativeButton(mDialogCancel, (dialog1, which) -> dialog1.dismiss())
                    .setPositiveButton(mDialogConfirm, (dialog1, which) -> {
                        AppLogHelper.getInstance().trackEventWithParam("settingsPage_logOut", "", "");
                        new ExitHelper().logout(this);
                        startActivity(new Intent(this, MainActivity.class).putExtra("loginOut", true));
                        dialog1.dismiss();
                    })
                    .create();
            // Button colours are set in the show listener because AlertDialog only returns its
            // buttons once the dialog has been shown.
            dialog.setOnShowListener(dialog12 -> {
                AlertDialog alertDialog = (AlertDialog) dialog12;
                Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negative.setTextColor(ThemeUtils.getThemeColor());
                Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positive.setTextColor(ThemeUtils.getThemeColor());
            });
            // Taps outside the dialog are ignored, so the choice has to go through a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
        addRightIcon(toolbarMenuItem);

        // Must stay paired with the unregister call in onDestroy.
        BroadcastHelper.getInstance().register(this, userInfoReceiver, "com.user.info.update");

        // The demand row and its divider are visible only for visitors. For example, a visitor
        // sees the row with the registration label.
        layout_setting_demand.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        view_setting_line.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        tvSettingDemand.setText(getString(isVisitor ? R.string.login_visitor_registration : R.string.setting_label_my_question));
        // These flags come from com.brivomex.imaster.exhibit.AppConfig. That is a different class
        // from the imported utils AppConfig that holds fromSetting and pendingAction.
        if (com.brivomex.imaster.exhibit.AppConfig.hideRoleSwitch) {
            mLayoutChangeRole.setVisibility(View.GONE);
        }
        if (com.brivomex.imaster.exhibit.AppConfig.hideExhibitionSwitch) {
            mLayoutChangeExhibit.setVisibility(View.GONE);
            view_selectexhibit_line.setVisibility(View.GONE);
        }

        // If getVersionName returns null, the version text keeps whatever the layout gives it.
        currentVersion = ClickUtils.getVersionName(App.getInstance());
        if (currentVersion != null) {
            tvViesion.setText("v"+currentVersion);
        }

        presenter = new SettingPresenterImpl(this);
    }

    /**
     * 下载更新
     */
    public void downloadUpdate(String url) {
        // A new UpdateManager replaces the stored one for each download, so showUpdateDialog only
        // checks the latest download.
        mUpdateManager = new UpdateManager(this);
        mUpdateManager.download(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AppLogHelper.getInstance().trackEventWithParam("settingsPage_view", "", "");
        // Binding must come before initView, because initView reads the bound views and strings;
        // the two label refreshes run last.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        refreshCacheSize();
        updateLanguageLabel();
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, removes the receiver and resets fromSetting, which the exhibition and
        // role rows set to true before leaving.
        super.onDestroy();
        unbinder.unbind();
        BroadcastHelper.getInstance().unregister(userInfoReceiver);
        AppConfig.fromSetting = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, for example back from SelectExhibitionActivity. It
        // clears pendingAction and fromSetting, drops the temporary user info, and clears then
        // refetches the app config.
        AppConfig.pendingAction = "";
        AppConfig.fromSetting = false;
        UserTemHelper.getInstance().clearTemUserInfo();
        AppConfigHelper.clearAppConfig();
        AppConfigHelper.fetchAppConfig();
        // Maps the user's languageType to a login language code: any casing of en gives 3 and
        // anything else gives 1, so EN becomes 3 and zh becomes 1.
        SharePreferHelper.saveUserLoginLanguage(UserHelper.getInstance().getUserInfo().getLanguageType().toUpperCase().equals("en".toUpperCase()) ? 3 : 1);
    }

    /**
     * ButterKnife routes clicks on the listed ids to this method. The switch then matches
     * view.getId() against R.id names, and an id with no case reaches default and does nothing.
     */
    @OnClick({2131297307, 2131297305, 2131297302, 2131297301, 2131297306, 2131297304, 2131297309, 2131297805,
            2131297311, 2131297310, 2131297313, 2131297314, 2131297561, 2131297246})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_bind_account:
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
            // 个人资料
            case R.id.layout_setting_info:
                // The analytics calls run before the ActionGuard check, so blocked taps are still
                // recorded.
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_personalInfo", "", "");
                StatisticsHelper.trackPersonalInfo(this);
                if (ActionGuard.isBlocked(this)) return;
                // Visitors go to VisitorInfoActivity, and the visitorPreRegister extra is added
                // only when the second user-info field list is non-null and non-empty. Other users
                // go to UserInfoActivity; both paths pass pageId mineFragment.
                if (isVisitor) {
                    if (AppConfigHelper.getSecondUserInfoFields() != null && AppConfigHelper.getSecondUserInfoFields().size() > 0) {
                        Intent intent = new Intent(this, VisitorInfoActivity.class);
                        intent.putExtra("pageId", "mineFragment");
                        intent.putExtra("visitorPreRegister", "visitorPreRegister");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, VisitorInfoActivity.class);
                        intent.putExtra("pageId", "mineFragment");
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("pageId", "mineFragment");
                    startActivity(intent);
                }

                break;
            // 清除缓存
            case R.id.layout_setting_delete:
                // Clears the cache, then recomputes the label so it reflects the size after
                // clearing.
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_clearCache", "", "");
                CacheUtils.clearCache(this);
                refreshCacheSize();
                break;
            // 意见反馈
            case R.id.layout_setting_feedback:
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_feedback", "", "");
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            // 版本检测
            case R.id.layout_setting_version:
                presenter.checkVersion();
                break;
            // 隐私政策
            case R.id.layout_setting_terms:
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_privacyPolicy", "", "");
                // The privacy and user-agreement rows open the same activity and differ only in
                // loginPageUrlType.
                Intent intent = new Intent(this, TermsWebViewActivity.class);
                intent.putExtra("pageId", "SettingActivity");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
                break;
            // 用户协议
            case R.id.layout_setting_user_terms:
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_userAgreement", "", "");
                Intent intent_terms = new Intent(this, TermsWebViewActivity.class);
                intent_terms.putExtra("pageId", "SettingActivity");
                intent_terms.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent_terms);
                break;
            // 语言切换
            case R.id.rl_setting_language:
                // Opens a picker with Chinese and English, with the current label preselected.
                // Picking the label already shown returns with no change. Otherwise the app config
                // is cleared and refreshed, and the switch itself runs in the callback.
                String[] languages = new String[]{mLanguageChinese, mLanguageEnglish};
                BottomOrderSelectDialog.Companion.show(this, languages, mTextCurrentLanguage.getText().toString().equals(mLanguageChinese) ? mLanguageChinese : mLanguageEnglish, new OnLanguageSelectedListener() {
                    @Override
                    public void onSelected(Dialog dialog, String language) {
                        if (language.equals(mTextCurrentLanguage.getText().toString())) {
                            return;
                        }
                        AppConfigHelper.clearAppConfig();
                        AppConfigHelper.refreshAppConfig(new LoginCallback() {
                            @Override
                            public void onStart() {
                                // All the switching is done in onStart; onFinish does nothing. The
                                // event parameter, the LanguageUtils code (1 or 3) and the saved
                                // login language all come from whether the pick equals the Chinese
                                // label.
                                AppLogHelper.getInstance().trackEventWithParam("settingsPage_switchLanguage", "switchLanguage", language.equals(mLanguageChinese) ? "switchLanguage_cn" : "switchLanguage_en");
                                LanguageUtils.setLanguage(SettingActivity.this, language.equals(mLanguageChinese) ? 1 : 3);
                                SharePreferHelper.saveUserLoginLanguage(!language.equals(mLanguageChinese) ? 3 : 1);
                                // After the exhibition is refreshed and the config is refetched, a
                                // language-change broadcast goes out and this screen finishes.
                                AppConfigHelper.refreshExhibition(SettingActivity.this);
                                AppConfigHelper.clearAppConfig();
                                AppConfigHelper.fetchAppConfig();
                                BroadcastHelper.getInstance().send(SettingActivity.this, "com.app.language.change");
                                finish();
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    }
                });
                break;
            case R.id.layout_setting_to_selectexhibit:
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_switchExhibition", "", "");
                // Unlike the role row, this row skips the ActionGuard check. It clears the config
                // and sets fromSetting before opening the exhibition picker.
                AppConfigHelper.clearAppConfig();
                AppConfig.fromSetting = true;
                Intent toexhibit_intent = new Intent(SettingActivity.this, SelectExhibitionActivity.class);
                toexhibit_intent.putExtra("pageId", "SettingActivity");
                startActivity(toexhibit_intent);
                break;
            case R.id.layout_setting_to_selectcharacter:
                AppLogHelper.getInstance().trackEventWithParam("settingsPage_switchRole", "", "");
                // Here the event is recorded first, and then the guard can stop the tap before
                // fromSetting is set.
                if (ActionGuard.isBlocked(this)) return;
                AppConfigHelper.clearAppConfig();
                AppConfig.fromSetting = true;
                Intent tocharac_intent = new Intent(SettingActivity.this, SelectCharacterActivity.class);
                tocharac_intent.putExtra("pageId", "SettingActivity");
                startActivity(tocharac_intent);
                break;
            case R.id.layout_setting_demand:
                // A language mismatch stops visitors only when UserSessionUtils is enabled, while
                // any mismatch stops other users. If the tap gets through, WebTagActivity opens
                // with the exhibition id, the token and the row's current label as its title.
                if (ActionGuard.isBlocked(this)) return;
                if (isVisitor) {
                    AppLogHelper.getInstance().trackEventWithParam("settingsPage_question", "", "");
                    if (UserSessionUtils.isEnabled() && LanguageMismatchHelper.isLanguageMismatch(this)) {
                        return;
                    }
                } else if (LanguageMismatchHelper.isLanguageMismatch(this)) {
                    return;
                }
                WebTagActivity.Entry entry = new WebTagActivity.Entry();
                entry.exhibitionId = UserHelper.getInstance().getExhibitionId();
                entry.token = SharePreferHelper.getToken();
                entry.sourceTag = "SettingActivity";
                entry.title = tvSettingDemand.getText().toString();
                WebTagActivity.start(this, entry);
                break;
            case R.id.layout_account_security:
                // The event is recorded even when ActionGuard then blocks the tap.
                AppLogHelper.getInstance().trackEvent("settingsPage_setPassword");
                if (ActionGuard.isBlocked(this)) return;
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.layout_setting_card:
                // The card row opens MyCardActivity directly, with no analytics call or guard.
                startActivity(new Intent(this, MyCardActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdateDialog(String version, String message, String url) {
        // Returns early while an earlier update dialog is showing or a download is running, so
        // repeated taps on the version row don't stack dialogs.
        LogUtils.log("version:" + version + "-message=" + message + "-url=" + url);
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (mUpdateManager != null && mUpdateManager.isDownloading()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mStrNewVersion);
        builder.setMessage(message);
        String updateLabel = mVersionUpdate;
        // The label is blanked only when hideRoleSwitch is set and the versions match, for example
        // 2.3.1 against 2.3.1; otherwise it keeps mVersionUpdate.
        if(com.brivomex.imaster.exhibit.AppConfig.hideRoleSwitch){
//            版本号相同的时候更新按钮文字为空，否则显示立即更新
            updateLabel = TextUtils.equals(currentVersion, version)?"":mVersionUpdate;
        }
        // The download starts only when url is non-empty; the dialog is dismissed before
        // downloadUpdate runs.
        builder.setPositiveButton(updateLabel, (dialog, which) -> {
            if (!TextUtils.isEmpty(url)) {
                dialog.dismiss();
                downloadUpdate(url);
            }
        });
        builder.setNegativeButton(mCancel, (dialog, which) -> dialog.dismiss());
        // Stored in the field so the next call can see that it is still showing.
        dialog = builder.create();
        // Not cancelable, so the back key can't close it and only the buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }
}
