/*
 * Registration screen with two tabs, mobile and email, backed by RegisteredCnFragment and
 * RegisteredEnFragment in an auto-height view pager. onCreate binds views, registers a
 * language-change receiver, builds the fragments, wires the pager and tabs, then sets up the
 * header and selects the starting tab from the "RegisteredType" extra. Tapping the language area
 * switches the stored language type between 1 and 3 and broadcasts "com.app.language.change". The
 * receiver then recreates the activity and refreshes app version data. onDestroy undoes the
 * receiver, EventBus and view bindings set up in onCreate.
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
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredEnFragment;
import com.brivomex.imaster.exhibit.contract2.DetailPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.login.callback.LoginResultCallback;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.PlaceholderPresenter;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppressed because onViewClicked switches on R.id constants in a case label.
 */
@SuppressLint("NonConstantResourceId")
public class RegisteredActivity extends EFBaseActivity implements DetailPresenter , LoginResultCallback {

    @BindView(R.id.tv_login_language_type)
    TextView mLanguageType;
    @BindView(R.id.tv_language_type_english)
    TextView mLanguageTypeEnglish;
    // 返回登录
    @BindView(R.id.go_back_login)
    TextView mGoBackLogin;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;
    @BindString(R.string.text_login_language_type)
    String mLanguageCN;
    @BindString(R.string.text_login_language_type_cn_english)
    String mLanguageCnEnglish;
    @BindString(R.string.text_login_language_type_english)
    String mLanguageEN;
    @BindString(R.string.text_login_language_type_en_english)
    String mLanguageEnEnglish;
    @BindString(com.lzy.imagepicker.R.string.base_handle_failed)
    String mHandleFail;
    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;
    @BindView(R.id.autoFrameLayout)
    AutoHeightViewPager viewPager;

    /**
     * Language type last chosen by the language toggle: 1 when switching to English, 3 otherwise.
     */
    private int selectedLanguage;
    private Unbinder unbinder;
    /**
     * Page order matters: index 0 is the phone tab (cnFragment) and index 1 is the email tab
     * (enFragment), and onPageSelected relies on that order.
     */
    List<Fragment> fragments = new ArrayList<>();
    private RegisteredCnFragment cnFragment;
    private RegisteredEnFragment enFragment;

    /**
     * Runs for the broadcast this activity itself sends after a language switch. For a logged-in
     * tourist user the global token is reset to an empty string first. recreate() then runs
     * onCreate again, so the bound strings and tab titles are reloaded.
     */
    private BroadcastReceiver languageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                // getUserInfo() is checked first, so isTouristUser() is only asked when user info
                // exists.
                if (UserHelper.getInstance().getUserInfo() != null && UserHelper.getInstance().isTouristUser()){
                    AppConfig.userToken = "";
                }
                recreate();
                fetchAppVersion();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyStatusBar(this);
        setContentView(R.layout.activity_login);
        // Logs the page view on every creation, including each recreation after a language change.
        AppLogHelper.getInstance().trackEventWithParam("signInPage_view", "", "");
        // Binding must come before any step that touches mLanguageType, tabLayout, viewPager or
        // the bound strings.
        unbinder  = ButterKnife.bind(this);
        registerLanguageReceiver();
        hiddenToolBar();
        initPresenter();
        // Fragments must exist before setupViewPager adds them to the list, or the adapter would
        // receive null pages.
        createFragments();
        setupViewPager();
        // initView selects a tab, so it has to run after setupViewPager has filled tabLayout from
        // the pager.
        initView();
        UserTemHelper.getInstance().clearTemUserInfo();
    }

    private void registerLanguageReceiver() {
        BroadcastHelper.getInstance().register(this, languageChangeReceiver, "com.app.language.change");
    }

    private void setupViewPager() {
        List<String> titles = new ArrayList<>();

        titles.add(getString(R.string.Register_with_mobile));
        titles.add(getString(R.string.Register_with_email));
        fragments.add(cnFragment);
        fragments.add(enFragment);
        AccountPagerAdapter adapter = new AccountPagerAdapter(getSupportFragmentManager(),fragments, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither fragment is destroyed when the user
        // switches tabs. This keeps both available to the calls in onPageSelected.
        viewPager.setOffscreenPageLimit(adapter.getCount());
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
                // Forces a fresh measure and layout pass so the pager can adapt to the newly shown
                // page.
                viewPager.requestLayout();
                // Page 0 is the phone tab; any other index is treated as the email tab. Each
                // branch logs the switch and refreshes that fragment's terms checkbox state.
                if (i == 0) {
                    AppLogHelper.getInstance().trackEventWithParam("signInPage_click", "signInPage_switch", "signInPage_switch_phone");
                    cnFragment.updateTermsCheckbox();
                } else {
                    AppLogHelper.getInstance().trackEventWithParam("signInPage_click", "signInPage_switch", "signInPage_switch_email");
                    enFragment.refreshTermsState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Posts an AppVersionRequest built with default values. On success with non-null data, only
     * the service mobile number is saved to shared preferences. Both failure callbacks are
     * ignored.
     */
    private void fetchAppVersion() {
        BaseNewRequest<AppVersionRequest> request = new BaseNewRequest<>(new AppVersionRequest());
        request.post(new EFDataCallback<AppVersionData>(AppVersionData.class, false) {
            @Override
            public void onDataSuccess(AppVersionData data) {
                if (data != null){
                    SharePreferHelper.saveServiceMobile(data.getServiceMobile());
                }
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onDevFailed(String msg) {
            }
        });
    }
    private void createFragments() {
        cnFragment = new RegisteredCnFragment();
        enFragment = new RegisteredEnFragment();
    }

    private void initPresenter() {
        // The presenter is constructed with this activity but the instance is not stored here.
        new PlaceholderPresenter(this);
    }

    /**
     * Hides both language labels for a tourist user. It then shows the back-to-login link and sets
     * the language label texts, choosing English or Chinese strings by the current language type.
     */
    private void initView() {

        if(UserHelper.getInstance().getUserInfo() != null) {
            if (UserHelper.getInstance().isTouristUser()) {
                mLanguageType.setVisibility(View.GONE);
                mLanguageTypeEnglish.setVisibility(View.GONE);
            }
        }
        mGoBackLogin.setVisibility(View.VISIBLE);
        mGoBackLogin.setTextColor(ThemeUtils.getThemeColor());
        if (isEnglishLanguage()) {
            mLanguageType.setText(mLanguageEN);
            mLanguageType.setTextColor(ThemeUtils.getThemeColor());
            mLanguageTypeEnglish.setText(mLanguageEnEnglish);
            mLanguageTypeEnglish.setBackgroundColor(ThemeUtils.getThemeColor());
        } else {
            mLanguageType.setText(mLanguageCN);
            mLanguageType.setTextColor(ThemeUtils.getThemeColor());
            mLanguageTypeEnglish.setText(mLanguageCnEnglish);
            mLanguageTypeEnglish.setBackgroundColor(ThemeUtils.getThemeColor());
        }
        // Any value other than "cn" selects the second (email) tab. For example, "cn" gives tab
        // index 0 and "en" gives index 1.
        String type= getIntent().getStringExtra("RegisteredType").toString();
        if (type.equals("cn")){
            XTabLayout.f_2 tab = tabLayout.a(0);
            tab.g();
        }else {
            XTabLayout.f_2 tab = tabLayout.a(1);
            tab.g();
        }
        // Paired with EventBusHelper.unregister in onDestroy.
        EventBusHelper.register(this);
    }
    /**
     * Only language type 1 counts as English; type 3 or any other value does not.
     */
    public boolean isEnglishLanguage() {
        return LanguageUtils.getLanguageType(this) == 1;
    }


    @Override
    public void onLoginResult(LoginResponse response) {
        LoginFlowHelper.routeAfterLogin(response, this, "loginIdle");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The View-argument overload handles the back-to-login link, which logs the tap and closes
     * this screen. The no-argument overload below handles the language area.
     */
    @OnClick({R.id.go_back_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_login:
                AppLogHelper.getInstance().trackEventWithParam("signInPage_backBtn_click", "", "");
                finish();
                break;
            default:
        }
    }

    @OnClick(R.id.layout_language_type)
    public void onViewClicked() {
        AppLogHelper.getInstance().trackEventWithParam("signInPage_switchLanguage", "", "");
        // Toggle: from a non-English type the choice becomes 1, and from 1 it becomes 3. For
        // example, current type 1 makes isEnglishLanguage() true, so 3 is stored and broadcast.
        if (!isEnglishLanguage()) {
            selectedLanguage = 1;
        } else {
            selectedLanguage = 3;
        }
        LanguageUtils.setLanguage(this, selectedLanguage);
        // The receiver registered in onCreate handles this broadcast, so this activity is
        // recreated in the new language.
        BroadcastHelper.getInstance().send(this, "com.app.language.change");
    }

    /**
     * The unbinder check only covers the case where onCreate never reached binding. unbind()
     * itself throws if it is called twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.getInstance().unregister(languageChangeReceiver);
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
