/*
 * Runs the logged-in home screen. It builds the tabs from Mapper, keeps one fragment per tag in
 * tabFragments and switches between them with hide and show, and routes launches to a tab
 * according to the intent extras. Tab fragments call back into it to open the filter, search and
 * scan screens; a filter result is sent to every registered FilterActionListener with a tag chosen
 * by the recommendation tab's current page. A broadcast receiver and sticky EventBus events
 * rebuild the tabs, refresh the Message badge or reload user data. onCreate can end early to go to
 * login, so later steps check mTabBar or tabAdapter before using them.
 */
package com.brivomex.imaster.exhibit.main.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.callback.UserInfoPresenter;
import com.brivomex.imaster.exhibit.callback.UserInfoView;
import com.brivomex.imaster.exhibit.chat.media.UnreadCounter;
import com.brivomex.imaster.exhibit.common.view.CallCenterView;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ETRFragment;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ContactPersonWebFragment;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.adapter.MainHeaderAdapter;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.mine.manual.ManualActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualView;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.online.view.ScanMeetingActivity;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;
import com.brivomex.imaster.exhibit.service.SingleService;
import com.brivomex.imaster.exhibit.splash.view.GuideActivity;
import com.brivomex.imaster.exhibit.userinfo.impl.UserInfoPresenterImpl;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.dialog.AuditionStatusDialog;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's home after login: the tabs of {@link Mapper} (home, message, recommendation, contacts,
 * mine) over a bottom bar. Tab fragments reach it for filtering (openFilter, add/removeActionListener),
 * search, scan and tab switching (selectTabByTag).
 * <p>
 * Extras: "exhid" exhibition id (Splash), "tagName" tab to open (IntentUtils), "PUSH" opened from a
 * notification (Message tab), "loginOut" the user has just been signed out (go to the login page).
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends EFBaseActivity implements UserInfoView, ManualView, CallCenterView {

    /** FilterV2Activity request code; the result goes to the registered filter listeners. */
    private static final int REQUEST_FILTER = 17;
    /** SearchActivity request code. */
    private static final int REQUEST_SEARCH = 16;
    /** Camera permission request code for the scanner. */
    private static final int REQUEST_CAMERA = 100;

    /** Tags of the recommendation tab's own pages, as FuncEntity.checkInnerClass accepts them. */
    private static final String TAG_EXHIBITS = "Exhibits";
    private static final String TAG_EXHIBITOR = "Exhibitor";

    private RecyclerView mTabBar;
    private MainHeaderAdapter tabAdapter;
    /**
     * Tags in Mapper's tab order; the adapter holds this same list.
     */
    private final List<String> tabTags = new ArrayList<>();
    /**
     * One fragment per tag, either restored by the FragmentManager or created by Mapper.
     */
    private final Map<String, Fragment> tabFragments = new HashMap<>();
    /**
     * Saved in onSaveInstanceState so a recreated screen opens the same tab; null until the first
     * showTab.
     */
    private String currentTag;

    /**
     * A set: a listener registered twice is held once, and listeners are told in no fixed order.
     */
    private final HashSet<FilterActionListener> actionListeners = new HashSet<>();
    private UserInfoPresenter userInfoPresenter;
    private String exhibitionId;
    /**
     * Kept so that a second voucher dialog is not stacked and so the open one can be dismissed in
     * onDestroy.
     */
    private AlertDialog voucherDialog;

    private final BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no action is ignored.
            String action = intent == null ? null : intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.user.reselect":
                    // Role or exhibition changed: the tabs depend on the role, so they are built anew.
                    rebuildTabs();
                    break;
                case "com.message.list.update":
                    refreshUnreadBadge();
                    break;
                case "com.app.window.switch.back.to.font":
                    // Back in front while logged in: refresh the user and the badge.
                    if (userInfoPresenter != null) {
                        userInfoPresenter.loadUserInfo();
                    }
                    refreshUnreadBadge();
                    break;
                case "com.friend.add.success":
                    // Only a contact tab that is the web fragment and is currently attached is
                    // refreshed.
                    Fragment contact = tabFragments.get(Mapper.TAG_CONTACT);
                    if (contact instanceof ContactPersonWebFragment && contact.isAdded()) {
                        ((ContactPersonWebFragment) contact).refreshData();
                    }
                    break;
                case "com.app.language.change":
                    // Titles and pages are language dependent.
                    recreate();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A signed-out launch leaves before any content, receiver or tabs are set up.
        if (getIntent().getBooleanExtra("loginOut", false)) {
            goToLogin();
            return;
        }
        setContentView(R.layout.activity_main);
        mTabBar = findViewById(R.id.rv_main_tab_bar);
        hiddenToolBar();

        exhibitionId = getIntent().getStringExtra("exhid");
        // Without the extra, the exhibition stored for the user is used.
        if (TextUtils.isEmpty(exhibitionId)) {
            exhibitionId = UserHelper.getInstance().getExhibitionId();
        }

        BroadcastHelper.getInstance().register(this, mainReceiver, "com.user.reselect",
                "com.message.list.update", "com.app.window.switch.back.to.font",
                "com.friend.add.success", "com.app.language.change");

        // A fresh start passes null, which makes buildTabs drop Mapper's cached fragments; a
        // recreation passes the saved tag.
        buildTabs(savedInstanceState == null ? null : savedInstanceState.getString("currentTag"));
        // Runs after the tabs exist, because it may select one.
        handleIntent(getIntent());
        loadUserData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras.
        setIntent(intent);
        if (intent.getBooleanExtra("loginOut", false)) {
            goToLogin();
            return;
        }
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen recomputes the Message badge.
        refreshUnreadBadge();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTag", currentTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTabBar != null) {
            // Registered in onCreate unless the screen went straight to the login page.
            BroadcastHelper.getInstance().unregister(mainReceiver);
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.detachView();
        }
        // Dismissing the open dialog avoids leaking its window with the destroyed activity.
        if (voucherDialog != null && voucherDialog.isShowing()) {
            voucherDialog.dismiss();
        }
        actionListeners.clear();
    }

    @Override
    public void onBackPressed() {
        // Press twice to leave the app.
        exit();
    }

    /**
     * The signed-out user cannot stay on the main screen: the task is cleared and the login page
     * (the guide on a first run) opens for the same exhibition.
     */
    private void goToLogin() {
        Intent intent;
        // After the guide has been seen once, the login page opens for the stored exhibition;
        // otherwise the guide opens.
        if (SharePreferHelper.getGuideHasShown()) {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("exhid", UserHelper.getInstance().getExhibitionId());
        } else {
            intent = new Intent(this, GuideActivity.class);
        }
        // Clearing the task removes this screen and its back stack, so Back from login cannot
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String tagName = intent.getStringExtra("tagName");
        // An explicit tagName wins over the notification flag.
        if (!TextUtils.isEmpty(tagName)) {
            selectTabByTag(tagName);
        } else if (intent.getBooleanExtra("PUSH", false)) {
            // Opened from a notification: the notices are on the Message tab.
            selectTabByTag(Mapper.TAG_MESSAGE);
        }
    }

    private void loadUserData() {
        userInfoPresenter = new UserInfoPresenterImpl(this);
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // With no stored user, the presenter exists but loads nothing.
        if (userInfo == null) {
            return;
        }
        userInfoPresenter.markLoggedIn();
        userInfoPresenter.loadUserInfo();
        userInfoPresenter.loadVouchers();
        if (!TextUtils.isEmpty(exhibitionId)) {
            userInfoPresenter.loadImRecords(exhibitionId);
        }
        // Only non-audience users that have an exhibitor id load the manual URL and check the
        // entry point.
        if (!UserHelper.getInstance().isAudience() && !TextUtils.isEmpty(userInfo.getExhibitorId())) {
            userInfoPresenter.loadManualAppendUrl();
            AppConfigHelper.checkWhereEnter(this);
        }
    }

    // ------------------------------------------------------------------ tabs

    /**
     * Builds the tab list from Mapper (init is reached here through AppConfigHelper when a config is
     * stored) and shows restoreTag, or the first tab.
     */
    private void buildTabs(String restoreTag) {
        ConfigModel configModel = LocalHelper.getAppConfig();
        if (configModel != null) {
            AppConfigHelper.applyConfigModel(configModel);
        } else {
            Mapper.init(null);
        }
        // Each main screen gets its own fragment instances; another MainActivity may still hold the
        // cached ones.
        FragmentManager fm = getSupportFragmentManager();
        boolean restoring = restoreTag != null;
        // When restoring, the fragments the FragmentManager restored are found by tag below and
        // reused.
        if (!restoring) {
            Mapper.onDetach();
        }
        tabTags.clear();
        tabFragments.clear();
        tabTags.addAll(Mapper.getTabList().keySet());
        for (String tag : tabTags) {
            // showTab adds each fragment under its tag, so after recreation the restored instance
            // is found and no duplicate is added.
            Fragment restored = fm.findFragmentByTag(tag);
            tabFragments.put(tag, restored != null ? restored : Mapper.getFragmentByTag(tag));
        }

        tabAdapter = new MainHeaderAdapter(this, tabTags);
        tabAdapter.setOnTabClickListener((position, tag) -> selectTabByTag(tag));
        // One column per tab. At least one column is used, because GridLayoutManager rejects a
        // span count below 1.
        mTabBar.setLayoutManager(new GridLayoutManager(this, Math.max(1, tabTags.size())));
        mTabBar.setAdapter(tabAdapter);

        // Cleared so that the tab shown next becomes the current one.
        currentTag = null;
        // The saved tab is reopened only if it still exists for this role. Otherwise the first tab
        // opens; with no tabs, nothing is shown.
        String first = restoring && tabTags.contains(restoreTag) ? restoreTag
                : (tabTags.isEmpty() ? null : tabTags.get(0));
        if (first != null) {
            showTab(first);
        }
        refreshUnreadBadge();
    }

    /**
     * Drops every tab fragment and builds the tabs again for the current user (role switch).
     */
    private void rebuildTabs() {
        // Nothing to rebuild if the screen is closing or its tabs were never built.
        if (isFinishing() || tabAdapter == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : tabFragments.values()) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        // Runs now, so buildTabs no longer finds the removed fragments by tag and creates new ones
        // instead of reusing the old ones.
        transaction.commitNowAllowingStateLoss();
        // The listeners belonged to the fragments that were just removed.
        actionListeners.clear();
        buildTabs(null);
        if (userInfoPresenter != null) {
            userInfoPresenter.loadUserInfo();
        }
    }

    private void showTab(String tag) {
        Fragment target = tabFragments.get(tag);
        if (target == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Map.Entry<String, Fragment> entry : tabFragments.entrySet()) {
            Fragment fragment = entry.getValue();
            // Every other visible tab is hidden and its visible hint is cleared.
            if (fragment != target && fragment.isAdded() && !fragment.isHidden()) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
        }
        // The first show adds the fragment under its tag; later shows only unhide it.
        if (!target.isAdded()) {
            transaction.add(R.id.fl_main_content, target, tag);
        } else {
            transaction.show(target);
        }
        // Allowing state loss lets a tab switch go through even after the state has been saved,
        // for example when it is triggered by a broadcast or an event.
        transaction.commitAllowingStateLoss();
        // The base fragments load their data on the first visible hint.
        target.setUserVisibleHint(true);
        currentTag = tag;
        if (tabAdapter != null) {
            // A tag missing from the bar gives -1, which leaves no cell selected.
            tabAdapter.setSelected(tabTags.indexOf(tag));
        }
    }

    /**
     * Switches to the tab of tag. "Exhibits"/"Exhibitor" open the recommendation tab on its exhibit
     * or exhibitor page; unknown tags are ignored.
     */
    public void selectTabByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (TextUtils.equals(TAG_EXHIBITS, tag) || TextUtils.equals(TAG_EXHIBITOR, tag)) {
            // For a role without the recommendation tab, these tags are ignored.
            if (!tabFragments.containsKey(Mapper.TAG_RECOMMEND)) {
                return;
            }
            showTab(Mapper.TAG_RECOMMEND);
            // Exhibits checks the exhibit button; Exhibitor checks the exhibitor button.
            final int radioId = TextUtils.equals(TAG_EXHIBITS, tag) ? R.id.rb_index_exhibit : R.id.rb_index_exhibitor;
            // The page buttons exist once the fragment's view is created, after this transaction.
            getWindow().getDecorView().post(() -> selectRecommendPage(radioId));
            return;
        }
        if (!tabFragments.containsKey(tag)) {
            LogUtils.d("selectTabByTag: no tab " + tag);
            return;
        }
        showTab(tag);
    }

    private void selectRecommendPage(int radioId) {
        Fragment fragment = tabFragments.get(Mapper.TAG_RECOMMEND);
        // Returns when the fragment has no view yet.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        View button = fragment.getView().findViewById(radioId);
        // Only audience users have the two pages; the buttons are hidden otherwise.
        if (button instanceof RadioButton && button.getVisibility() == View.VISIBLE) {
            ((RadioButton) button).setChecked(true);
        }
    }

    public String getCurrentTabTag() {
        return currentTag;
    }

    /**
     * Notice count (UnreadCounter) plus unread chat messages on the Message tab.
     */
    private void refreshUnreadBadge() {
        if (tabAdapter == null) {
            return;
        }
        // Notices plus unread chat messages. If the chat client throws, the badge shows the notice
        // count alone.
        int count = UnreadCounter.getCount();
        try {
            count += EMClient.getInstance().chatManager().getUnreadMessageCount();
        } catch (Exception e) {
            LogUtils.d("unread chat count unavailable: " + e.getMessage());
        }
        tabAdapter.setBadge(Mapper.TAG_MESSAGE, count);
    }

    // ------------------------------------------------------------------ filter / search / scan

    public void addActionListener(FilterActionListener actionListener) {
        if (actionListener != null) {
            actionListeners.add(actionListener);
        }
    }

    /**
     * OrderWebFragment registers through this name; it is a filter listener like the others.
     */
    public void registerFragment(FilterActionListener actionListener) {
        addActionListener(actionListener);
    }

    public void removeActionListener(FilterActionListener actionListener) {
        if (actionListener != null) {
            actionListeners.remove(actionListener);
        }
    }

    /**
     * Page of the recommendation tab: 0 exhibitors, 1 exhibits, 2 visitors, -1 before it is set up.
     */
    private int getRecommendPage() {
        Fragment fragment = tabFragments.get(Mapper.TAG_RECOMMEND);
        if (fragment instanceof ETRFragment) {
            // Reads the page field of the recommendation fragment as it stands.
            return ((ETRFragment) fragment).selectedTab;
        }
        return -1;
    }

    public void openFilter() {
        // A second tap in quick succession is ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!networkReady()) {
            return;
        }
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // An empty account id is tracked when no user is stored.
        StatisticsHelper.trackFilterClick(this, userInfo == null ? "" : userInfo.getUserAccountId(), "homepage");
        Intent intent = new Intent(this, FilterV2Activity.class);
        int page = getRecommendPage();
        // The pageId follows the page: 1 gives 11, 0 gives 10, and 2 gives 15. With -1, no pageId
        // is sent.
        if (page == 1) {
            intent.putExtra("pageId", 11);
        } else if (page == 0) {
            intent.putExtra("pageId", 10);
        } else if (page == 2) {
            intent.putExtra("pageId", 15);
        }
        startActivityForResult(intent, REQUEST_FILTER);
    }

    public void openSearch() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!networkReady()) {
            return;
        }
        Intent intent = new Intent(this, SearchActivity.class);
        if (TextUtils.equals(Mapper.TAG_RECOMMEND, currentTag)) {
            int page = getRecommendPage();
            // Page 1 gives 12 and page 0 gives 11; any other page, including 2 and -1, gives 13.
            intent.putExtra("pageId", page == 1 ? 12 : (page == 0 ? 11 : 13));
        } else {
            // From the home tab: the search screen picks the type by role.
            intent.putExtra("pageId", SearchActivity.PAGE_HOME);
        }
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    public void openScan() {
        StatisticsHelper.buildSourcePageParams(this, "首页");
        PermissionUtils.requestPermissions(this, REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new PermissionUtils.PermissionCallback2() {
                    @Override
                    public void onPermissionGranted() {
                        startActivity(new Intent(MainActivity.this, ScanMeetingActivity.class)
                                .putExtra("pageId", 10));
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showPermissionDenied(MainActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result of the filter screen that carries data is handled.
        if (requestCode != REQUEST_FILTER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String dataString = data.getStringExtra("data");
        // A missing text result is passed on as an empty string.
        if (dataString == null) {
            dataString = "";
        }
        int page = getRecommendPage();
        String tag;
        List<FilterExhibitorData> filters = new ArrayList<>();
        // The visitor page reads its filters from "filterData", while the exhibitor and exhibit
        // pages read them from "dataFilter".
        if (page == 2) {
            tag = "TAG_INDEX_VISTOR";
            List<FilterExhibitorData> visitorFilters = data.getParcelableArrayListExtra("filterData");
            if ((visitorFilters != null && !visitorFilters.isEmpty())) {
                filters.addAll(visitorFilters);
            }
        } else if (page == 0 || page == 1) {
            tag = page == 1 ? "TAG_INDEX_PRODUCT" : "TAG_INDEX_EXHIBITOR";
            List<FilterExhibitorData> listFilters = data.getParcelableArrayListExtra("dataFilter");
            if ((listFilters != null && !listFilters.isEmpty())) {
                filters.addAll(listFilters);
            }
        } else {
            // With no recommendation page set up, the result is dropped.
            return;
        }
        // A copy, because a listener may unregister while being told.
        for (FilterActionListener listener : new ArrayList<>(actionListeners)) {
            // Each listener is told twice with the same tag: first the text result, then the
            // filter list, which may be empty.
            listener.onAction(tag, R.id.iv_main_tool_filter, dataString);
            listener.onAction(tag, R.id.iv_main_tool_filter, filters);
        }
    }

    // ------------------------------------------------------------------ events

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // Events with any other mFrom value are left sticky.
        if (messageEvent.getmFrom() == 5) {
            // Role / exhibition switched: reload the theme for it; its broadcasts rebuild the tabs
            // ("com.user.reselect") and refresh the profile ("com.user.info.update").
            EventBus.getDefault().removeStickyEvent(messageEvent);
            SingleService.loadThemeConfig(getApplicationContext());
        } else if (messageEvent.getmFrom() == 6) {
            // A pushed invitation for the current user: show the notices.
            EventBus.getDefault().removeStickyEvent(messageEvent);
            selectTabByTag(Mapper.TAG_MESSAGE);
            BroadcastHelper.getInstance().send(this, "com.notify.list.update");
        }
    }

    // ------------------------------------------------------------------ UserInfoView

    @Override
    public void showUserInfo(UserInfoNew result) {
        if (result == null || isFinishing()) {
            return;
        }
        String auditState = result.getAuditState();
        // The audit dialog appears only for a pending or a disapproved state.
        if (UserHelper.isUserStatusPending(auditState) || UserHelper.isUserStatusDisApprove(auditState)) {
            AuditionStatusDialog.getInstance().show(this, auditState);
        }
    }

    @Override
    public void showError(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            showToast(errMsg);
        }
    }

    @Override
    public void showVouchers(List<String> vouchers) {
        // An empty or missing voucher list shows no dialog.
        if (isFinishing() || (vouchers == null || vouchers.isEmpty())) {
            return;
        }
        // A dialog already on screen is left alone rather than stacked.
        if (voucherDialog != null && voucherDialog.isShowing()) {
            return;
        }
        // The message carries the number of vouchers.
        voucherDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.main_voucher_dialog_title)
                .setMessage(getString(R.string.main_voucher_dialog_message, vouchers.size()))
                .setNegativeButton(R.string.main_voucher_dialog_later, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.main_voucher_dialog_view, (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(MainActivity.this, VoucherListActivity.class));
                })
                .create();
        voucherDialog.show();
    }

    // ------------------------------------------------------------------ ManualView

    /**
     * The manual was not cached when it was tapped: now fetched (and cached by the presenter), it
     * opens as IntentUtils would open a cached one.
     */
    @Override
    public void showManual(SourceObtainManualResponse response) {
        if (response == null) {
            return;
        }
        String dataSource = response.getDataSouer();
        // Only these three data sources open the manual; any other source shows a toast.
        if (TextUtils.equals("dsb", dataSource) || TextUtils.equals("sm", dataSource)
                || TextUtils.equals("hydf", dataSource)) {
            startActivity(new Intent(this, ManualActivity.class));
        } else {
            showToast(getString(R.string.manual_can_not_view));
        }
    }

    /**
     * Offline, a toast says so and the action is dropped.
     */
    private boolean networkReady() {
        if (NetworkUtils.checkNetwork(this)) {
            return true;
        }
        showToast(getString(R.string.toast_nouse));
        return false;
    }
}
