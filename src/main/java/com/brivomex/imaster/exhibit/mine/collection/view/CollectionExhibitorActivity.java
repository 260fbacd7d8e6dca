/*
 * Shows a three-tab collection screen in which each tab is a fragment kept in one FrameLayout and
 * switched by hiding and showing it. The filter flow also runs through the activity: a fragment
 * calls openFilter, which starts FilterV2Activity with a page id picked from tabIndex.
 * onActivityResult then passes the returned string and filter list to every registered
 * FilterActionListener, under a tag picked from the same tabIndex. The exhibitor fragment
 * registers itself through addListener, and only the listener whose tag matches acts on the
 * result. ButterKnife binding must run before initTab, because initTab uses the bound tab view and
 * strings.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectionExhibitorActivity extends EFBaseActivity {

    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.tab_collection)
    EFTab mTab;
    @BindString(R.string.search_type_exhibitors)
    String mStrExhibitor;
    @BindString(R.string.search_type_exhibits)
    String mStrExhibit;
    @BindString(R.string.text_active_title)
    String mStrActive;
    /**
     * Holds the fragment now shown in fl_change. It is null until the first switchFragment call,
     * so that first call hides nothing.
     */
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Index of the selected tab, in the same order as the fragments list and the tab labels: 0
     * exhibitors, 1 exhibits, 2 the third tab. It stays 0 until a tab is clicked, and it picks
     * both the filter page id and the listener tag.
     */
    private int tabIndex;

    /**
     * There is no bounds check, so position must fall in 0..2, the indexes of the three fragments
     * added in initTab.
     */
    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @BindString(R.string.mine_item_collection)
    String mTitle;

    /**
     * 初始化标签页
     */
    private void initTab() {
        // The add order below must match the order of the labels passed to initTabs, because a tab
        // position is used directly as an index into this list.
        fragments = new ArrayList<>();

        Fragment fragment1 = new CollectionExhibitorFragment();
        Fragment fragment2 = new CollectionExhibitFragment();
        Fragment fragment5 = new CollectionMeetingFragment();

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment5);

        mTab.initTabs(0, ThemeUtils.getThemeColor(), mStrExhibitor, mStrExhibit, mStrActive);
        mTab.setOnItemClickListener((view, position) ->{
            // The switch runs first, so currentFragment is already the newly shown fragment when
            // the clear calls run. The filter that gets reset therefore belongs to the tab being
            // entered, and its next load goes out unfiltered.
            switchFragment(currentFragment, getFragment(position));
            tabIndex = position;
            if(currentFragment instanceof CollectionExhibitorFragment){
                ((CollectionExhibitorFragment) currentFragment).clearFilterData();
            }else if(currentFragment instanceof  CollectionExhibitFragment){
                ((CollectionExhibitFragment) currentFragment).clearFilterList();
            }
        });
        // Shows the first fragment at start-up. Because currentFragment is still null, it is only
        // added.
        switchFragment(currentFragment, getFragment(0));
    }

    private void initView() {
        // The navigation icon closes the activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitle, true)
                .setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initView();
        // After recreation the fragment manager brings back the old fragments inside fl_change.
        // They are removed at once with commitNow, before initTab adds fresh instances, so the
        // container holds only the fragments in the new list and old copies do not stack
        // underneath.
        if (savedInstanceStates != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fl_change) {
                    transaction.remove(restored);
                }
            }
            transaction.commitNow();
        }
        initTab();
    }

    /**
     * 切换Fragment
     *
     * @param lastFragment   当前的 Fragment
     * @param targetFragment 要切换到的Fragment
     */
    private void switchFragment(Fragment lastFragment, Fragment targetFragment) {
        // This is a transaction despite the name. When lastFragment equals targetFragment, for
        // example on a click on the tab already shown, nothing is committed.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        if (lastFragment != targetFragment) {
            currentFragment = targetFragment;
            // A fragment is added on its first visit and only shown on later visits, so a hidden
            // tab keeps its loaded list while other tabs are shown.
            if (!targetFragment.isAdded()) { // 没有加载则 add
                if (lastFragment != null) {
                    fragmentManager.hide(lastFragment);
                }
                fragmentManager.add(R.id.fl_change, targetFragment);
                fragmentManager.commit();
            } else { // 加载了则 show
                if (lastFragment != null) {
                    fragmentManager.hide(lastFragment);
                }
                fragmentManager.show(targetFragment);
                fragmentManager.commit();
            }
        }
    }

    /**
     * Receives filter results. Fragments add themselves here, and the shown code never removes
     * them.
     */
    private HashSet<FilterActionListener> listeners = new HashSet<>();

    public void addListener(FilterActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void openFilter(){
        // A repeated quick tap or a missing network returns without opening the filter screen and
        // without any message.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Intent intent = new Intent(this, FilterV2Activity.class);
        // Records the analytics parameters before the filter screen is launched.
        StatisticsHelper.buildSearchBoxParams(this,
                UserHelper.getInstance().getUserInfo().getUserAccountId(), "homepage");
        // Maps the tab to the filter page id: 0 gives 10, 1 gives 11 and 2 gives 15. Any other
        // index launches with no pageId extra.
        if(tabIndex == 1){
            intent.putExtra("pageId", 11);
        }else if(tabIndex == 0){
            intent.putExtra("pageId", 10);
        }else if(tabIndex ==2){
            intent.putExtra("pageId", 15);
        }
        // Request code 17 is the only one that onActivityResult acts on.
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or differently coded result is ignored.
        if (resultCode == RESULT_OK && requestCode == 17) {
            // last is the "data" string extra, or "" when there is no intent or the extra is
            // empty.
            String last = (data == null || TextUtils.isEmpty(data.getStringExtra("data")))
                    ? "" : data.getStringExtra("data");
            // A new list is built for each result and handed to listeners, which may keep it; the
            // exhibitor fragment stores it as its filter.
            List<FilterExhibitorData> filterData = new ArrayList<>();
            if (tabIndex == 1) {
                // Tabs 0 and 1 read the "dataFilter" extra, while tab 2 reads "filterData". A
                // missing or empty extra leaves filterData empty.
                if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    filterData.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }

                // Every listener receives two calls with the tab's tag, first with the string and
                // then with the list. Each listener decides from the tag whether to act.
                for (FilterActionListener listener: listeners) {
                    listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, last);
                    listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, filterData);
                }
            } else if (tabIndex == 0) {
                if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    filterData.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }

                for (FilterActionListener listener: listeners) {
                    listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, last);
                    listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter,filterData);
                }
            } else if(tabIndex == 2) {
                // This tab reads its list from a different extra key than tabs 0 and 1.
                if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("filterData"))) {
                    filterData.addAll(data.getParcelableArrayListExtra("filterData"));
                }
                for (FilterActionListener listener : listeners) {
                    listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, last);
                    listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter,filterData);
                }
            }
        }
    }
}
