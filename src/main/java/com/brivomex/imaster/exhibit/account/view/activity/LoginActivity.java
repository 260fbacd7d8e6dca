/*
 * Shows the login screen with two tabs, phone login and email login, each backed by its own
 * fragment inside a pager that keeps both alive. onCreate must create the fragments before
 * setupTabs puts them in the adapter, and setupTabs must finish before initView styles the
 * language labels. Pressing the language label stores a new language and sends a local broadcast;
 * the receiver registered here recreates the activity and fetches the service phone number again.
 * Tourist users see a back action instead of the language labels. Finished logins are passed to
 * LoginFlowHelper to route.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.StatusBarHelper;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.adapter.AccountPagerAdapter;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.contract2.DetailPresenter;
import com.brivomex.imaster.exhibit.login.callback.LoginResultCallback;
import com.brivomex.imaster.exhibit.presenter.PlaceholderPresenter;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends EFBaseActivity implements DetailPresenter, LoginResultCallback {

    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;

    @BindView(R.id.autoFrameLayout)
    AutoHeightViewPager viewPager;

    @BindView(R.id.go_back_login)
    TextView mGoBackLogin;
    @BindView(R.id.tv_login_language_type)
    TextView mLanguageType;
    @BindView(R.id.tv_language_type_english)
    TextView mLanguageTypeEnglish;


    /**
     * Index 0 holds cnFragment and index 1 holds enFragment; the page listener depends on this
     * order.
     */
    List<Fragment> fragments = new ArrayList<>();

    private LoginCnFragment cnFragment;
    private LoginEnFragment enFragment;
    private Unbinder unbinder;

    @BindString(R.string.text_login_language_type)
    String mLanguageCN;
    @BindString(R.string.text_login_language_type_english)
    String mLanguageEN;

    @BindString(R.string.text_login_language_type_cn_english)
    String mLanguageCnEnglish;
    @BindString(R.string.text_login_language_type_en_english)
    String mLanguageEnEnglish;

    @BindString(R.string.dialog_loding)
    String mDialogLoading;
    @BindString(com.lzy.imagepicker.R.string.base_handle_failed)
    String mHandleFail;


    /**
     * Set only by the language toggle: 1 when switching to English, 3 when switching away from it.
     */
    private int languageChoice;

    private void registerLanguageReceiver() {
        BroadcastHelper.getInstance().register(this, languageReceiver, "com.app.language.change");
    }

    /**
     * Registered in onCreate and removed in onDestroy, so only a live instance reacts.
     */
    private BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                // recreate rebuilds the screen, so all views and strings are loaded again in the
                // newly stored language.
                recreate();

                fetchServiceMobile();
            }
        }
    };

    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        // Titles follow the same order as the fragments: phone login first, email login second.
        titles.add(getString(R.string.login_log_in_phone_number));
        titles.add(getString(R.string.Log_in_via_email));
        fragments.add(cnFragment);
        fragments.add(enFragment);
        AccountPagerAdapter accountPagerAdapter = new AccountPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(accountPagerAdapter);
        // With the limit set to the page count of 2, neither fragment is destroyed, so the page
        // listener can call into either one at any time.
        viewPager.setOffscreenPageLimit(accountPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.a(ContextCompat.getColor(this, R.color.color6E7580), ThemeUtils.getThemeColor());

        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getThemeColor());

        tabLayout.a(new XTabLayout.d_2() {
            @Override
            public void a(XTabLayout.f_2 tab) {
            }

            @Override
            public void b(XTabLayout.f_2 tab) {
            }

            @Override
            public void c(XTabLayout.f_2 tab) {
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The pager is laid out again for the newly selected page, so a page of a
                // different height gets room for its content.
                viewPager.requestLayout();

                // Page 0 is phone login and any other page is email login; each page refreshes its
                // own terms checkbox when it becomes visible.
                if (i == 0) {
                    AppLogHelper.getInstance().trackEventWithParam("loginPage_click", "loginPage_switch", "loginPage_switch_phone");
                    cnFragment.updateTermsState();
                } else {
                    AppLogHelper.getInstance().trackEventWithParam("loginPage_click", "loginPage_switch", "loginPage_switch_email");

                    enFragment.refreshTermsCheckbox();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void fetchServiceMobile() {
        BaseNewRequest<AppVersionRequest> newRequest = new BaseNewRequest<>(new AppVersionRequest());
        // Posts an AppVersionRequest and saves only the service phone number; failures and null
        // data leave the stored value as it was.
        newRequest.post(new EFDataCallback<AppVersionData>(AppVersionData.class, false) {
            @Override
            public void onDataSuccess(AppVersionData data) {
                if (data != null) {
                    SharePreferHelper.saveServiceMobile(data.getServiceMobile());
                }

            }

            @Override
            public void onDevFailed(String message) {

            }

            @Override
            public void onFailed(String message) {

            }
        });

    }

    private void createFragments() {
        cnFragment = new LoginCnFragment();
        enFragment = new LoginEnFragment();
    }

    private void initPresenter() {
        new PlaceholderPresenter(this);
    }

    private void initView() {
        // Applies only when user info exists and the user is a tourist: a themed back action shows
        // and both language labels are hidden.
        if (UserHelper.getInstance().getUserInfo() != null && UserHelper.getInstance().isTouristUser()) {
            mGoBackLogin.setVisibility(View.VISIBLE);
            mLanguageType.setVisibility(View.GONE);
            mLanguageTypeEnglish.setVisibility(View.GONE);
            mGoBackLogin.setTextColor(ThemeUtils.getThemeColor());
            mGoBackLogin.setText(R.string.login_back);
        }

        // Both branches set the same themed colours; only the label texts and the tab touched
        // differ.
        if (isEnglish()) {


            mLanguageType.setText(mLanguageEN);
            mLanguageType.setTextColor(ThemeUtils.getThemeColor());
            mLanguageTypeEnglish.setText(mLanguageEnEnglish);
            mLanguageTypeEnglish.setBackgroundColor(ThemeUtils.getThemeColor());


            tabLayout.a(0).g();
        } else {


            mLanguageType.setText(mLanguageCN);
            mLanguageType.setTextColor(ThemeUtils.getThemeColor());
            mLanguageTypeEnglish.setText(mLanguageCnEnglish);
            mLanguageTypeEnglish.setBackgroundColor(ThemeUtils.getThemeColor());


            tabLayout.a(1).g();
        }


        // Registered here and unregistered in onDestroy together with the language receiver.
        EventBusHelper.register(this);
    }


    public boolean isEnglish() {
        // Language code 1 means English here; any other stored value counts as not English.
        return LanguageUtils.getLanguage(this) == 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before the receiver, tabs and labels use views, and createFragments
        // must come before setupTabs, which would otherwise add null entries to the adapter's
        // list.
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyStatusBar(this);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        registerLanguageReceiver();
        hiddenToolBar();

        initPresenter();
        createFragments();
        setupTabs();
        initView();

        AppLogHelper.getInstance();
        AppLogHelper.reportCommonParams();
        AppLogHelper.getInstance().trackEventWithParam("loginPage_view", "", "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.getInstance().unregister(languageReceiver);
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clears the shared login source when this screen is destroyed, so a later login does not
        // reuse it.
        AppConfig.loginFrom = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsHelper.reportResume(App.getInstance());
        try {
            // App config and its cached copy are cleared on each resume; an exception there is
            // only printed, and the screen keeps working.
            AppConfigHelper.clearAppConfig();
            LocalHelper.removeAppConfigNewCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.go_back_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_login:
                finish();
                break;
        }
    }

    @OnClick(R.id.tv_language_type_english)
    public void onViewClicked() {
        AppLogHelper.getInstance().trackEventWithParam("loginPage_switchLanguage", "", "");
        // Toggles between two codes: from English it stores 3, otherwise it stores 1, and
        // isEnglish then reads the new value.
        if (!isEnglish()) {
            languageChoice = 1;
        } else {
            languageChoice = 3;
        }

        LanguageUtils.setLanguage(this, languageChoice);

        // Every registered language receiver, including this activity's, recreates its screen in
        // response.
        BroadcastHelper.getInstance().send(this, "com.app.language.change");
    }

    public void showRetrievePasswordDialog() {

        AppLogHelper.getInstance().trackEventWithParam("forgetPasswordPage_view", "", "");
        // Shows two choices; the first listener opens password recovery with retrieve_type "email"
        // and the second with "phone", each logging its own event first.
        DialogUtils.showTwoChoiceDialog(this, R.layout.layout_retrieve_dialog, R.id.tv_base_content, R.id.tv_base_goto, R.id.tv_base_stay_here,
                getString(R.string.find_password_choose),
                getString(R.string.Retrieve_via_email),
                getString(R.string.Retrieve_via_phone_number),
                (dialog, which) -> {
                    AppLogHelper.getInstance().trackEventWithParam("findPassword_phone", "", "");
                    dialog.dismiss();
                    startActivity(new Intent(LoginActivity.this, NewRetrievePasswordActivity.class).putExtra("retrieve_type", "email"));
                },
                (dialog, which) -> {
                    AppLogHelper.getInstance().trackEventWithParam("loginPage_forgetPassword", "", "");
                    dialog.dismiss();
                    startActivity(new Intent(LoginActivity.this, NewRetrievePasswordActivity.class).putExtra("retrieve_type", "phone"));
                });
    }


    @Override
    public void onLoginResult(LoginResponse response) {
        // Routing after login is left to LoginFlowHelper, with "loginIdle" passed as the source
        // tag.
        LoginFlowHelper.routeAfterLogin(response, this, "loginIdle");
    }
}
