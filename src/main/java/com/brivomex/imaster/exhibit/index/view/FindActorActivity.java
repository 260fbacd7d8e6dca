/*
 * Hosts a tabbed list screen whose pages depend on the user's role and on the launch position.
 * onCreate binds the views, reads the TAG_POSITION and TAG_ID extras, and then calls initViews,
 * which sets the toolbar title, builds the page list through initFragments and shows or hides the
 * tab row. The currentTab field is set while the views are built and again on each tab switch. It
 * decides which pageId goes to the filter and search screens, and the tag under which a filter
 * result is sent to every registered FilterActionListener. Pull-to-refresh asks the paged
 * fragments to reload, and a MessageEvent with mFrom 1, 2 or 3 stops the spinner.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ExhibitFragment;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.TagBean;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找演员
 */
@SuppressLint("NonConstantResourceId")
public class FindActorActivity extends EFBaseActivity {

    /**
     * The view fields below are assigned by the generated binding in onCreate and set back to null
     * by unbind in onDestroy, so code that may run late checks them for null.
     */
    @BindView(R.id.srl_find_actor_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_index_product)
    NoScrollViewPager mProductViewPager;

    @BindView(R.id.rg_index_product_root)
    RadioGroup mGroupProduct;
    @BindView(R.id.rb_index_exhibitor)
    RadioButton mRadioExhibitor;
    @BindView(R.id.rb_index_exhibit)
    RadioButton mRadioExhibit;
    @BindView(R.id.rb_index_audience)
    RadioButton mRadioAudience;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;

    /**
     * All three fragments are always created, but only the ones added to fragments are paged. In
     * visitor mode the exhibit and exhibitor fragments exist but are never shown.
     */
    private ExhibitFragment exhibitFragment;
    private ExhibitorFragment exhibitorFragment;
    private VistorFragment visitorFragment;
    private List<Fragment> fragments;
    private ExhibitPagerAdapter productPagerAdapter;

    @BindString(R.string.search_type_exhibitors_brand)
    String mExhibitorBrandTitleName;
    @BindString(R.string.search_type_exhibitors)
    String mExhibitorTitleName;
    @BindString(R.string.text_exhibitor_product)
    String mTitleName;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    private int selectedColor;
    private Unbinder unbinder;
    /**
     * Listeners that receive filter results from onActivityResult. Null is rejected, the set holds
     * each listener once, and the set is emptied in onDestroy.
     */
    private HashSet<FilterActionListener> actionListeners = new HashSet<>();
    /**
     * Starts as true but is overwritten from UserHelper in initViews before initFragments reads
     * it, so the role decides the pages.
     */
    private boolean isAudience = true;
    /**
     * Comes from TAG_POSITION and defaults to 0. Value 0 opens the exhibitor tab, 1 the exhibit
     * tab, and 3 a single exhibitor page filtered by tagId.
     */
    private int position;
    /**
     * The "" default is replaced in obtainIntent and becomes null when TAG_ID is absent. Later
     * reads go through TextUtils.isEmpty, which treats null as empty.
     */
    private String tagId = "";
    /**
     * Sends no TAG_ID, so tagId ends up null and position 3 filters with no tag.
     */
    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, FindActorActivity.class);
        intent.putExtra("TAG_POSITION", position);
        context.startActivity(intent);
    }

    /**
     * tagId is later parsed as a JSON array of TagBean in onActivityResult, and its first element
     * is prepended to filter results on the exhibit tab.
     */
    public static void startWithTag(Context context, int position, String tagId) {
        Intent intent = new Intent(context, FindActorActivity.class);
        intent.putExtra("TAG_POSITION", position);
        intent.putExtra("TAG_ID", tagId);
        context.startActivity(intent);
    }

    /**
     * Page order must match the radio order: index 0 is exhibitor and 1 is exhibit, because tab
     * clicks call setCurrentItem(0) or (1). With position 3 only the exhibitor page exists, its
     * tool filter is hidden (8 is the value of View.GONE) and it is preset with tagId.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        exhibitFragment = new ExhibitFragment();
        exhibitorFragment = new ExhibitorFragment();
        visitorFragment = new VistorFragment();

        if (isAudience) {
            if (position == 3) {
                exhibitorFragment.setToolFilterVisibility(8);
                fragments.add(exhibitorFragment);
                exhibitorFragment.setFilterCondition(tagId);
            } else {
                fragments.add(exhibitorFragment);
                fragments.add(exhibitFragment);
            }
        } else {
            fragments.add(visitorFragment);
        }
        productPagerAdapter = new ExhibitPagerAdapter(getSupportFragmentManager(), fragments);
        // With two pages the limit is 1, so both pages stay alive while the user switches tabs.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(productPagerAdapter);
    }

    /**
     * 开始自动刷新
     */
    private void startInitialRefresh() {

        if (mRefreshLayout != null) {
            // Posting defers the spinner until the view's message queue runs. The inner null check
            // covers the bindings being cleared before the runnable executes.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }

    }

    private void initViews() {
        // Must run before initFragments, because the role chooses which pages exist and which
        // branch onRefresh takes.
        isAudience = UserHelper.getInstance().isAudience();
        UserHelper.getInstance().getUserInfo();
        if (!isAudience) {
            //观展商
            setupToolbar(getString(R.string.func_visitor));
        } else {
            // Only positions 0, 1 and 3 set a title for audience users.
            if (position == 0) {
                setupToolbar(mExhibitorTitleName);
            } else if (position == 1) {
                setupToolbar(mTitleName);
            } else if (position == 3) {
                setupToolbar(mExhibitorBrandTitleName);
            }
        }
        selectedColor = ThemeUtils.getThemeColor();
        mRlTop.setBackground(ThemeUtils.getThemeDrawable());
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());
        initFragments();

        // Position 3 hides the whole tab row. currentTab 0 then makes filter and search use the
        // exhibitor pageIds.
        if (isAudience) {
            if (position == 3) {
                mRlTop.setVisibility(View.GONE);
                mLlLine.setVisibility(View.GONE);
                mRadioAudience.setVisibility(View.VISIBLE);
                mRadioExhibit.setVisibility(View.GONE);
                mRadioExhibitor.setVisibility(View.GONE);
                mGroupProduct.setVisibility(View.GONE);
                currentTab = 0;
            } else {
                mLlLine.setVisibility(View.VISIBLE);
                mRadioAudience.setVisibility(View.GONE);
                mRadioExhibit.setVisibility(View.VISIBLE);
                mRadioExhibitor.setVisibility(View.VISIBLE);
                // getChildAt(currentTab) relies on the exhibitor button being child 0 and the
                // exhibit button child 1. The checked-change listener is attached further down, so
                // this setChecked does not log a tab switch.
                currentTab = position;
                mProductViewPager.setCurrentItem(currentTab);
                RadioButton radioButton = (RadioButton) mGroupProduct.getChildAt(currentTab);
                radioButton.setChecked(true);
                updateTabSelection(position);
            }
        } else {
            mLlLine.setVisibility(View.GONE);
            mRadioAudience.setVisibility(View.VISIBLE);
            mRadioExhibit.setVisibility(View.GONE);
            mRadioExhibitor.setVisibility(View.GONE);
            mGroupProduct.setVisibility(View.GONE);
            // Value 2 marks visitor mode: openFilter then sends pageId 15, openSearch sends 13,
            // and onActivityResult reads the "filterData" extra.
            currentTab = 2;
        }

        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the check fails, the spinner is stopped here and a toast is shown. On
                // success the selected labels are cleared first, so the reload starts without
                // stale label choices.
                if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance())) {
                    LabelSelectorNew.getInstance().clearAll();
                    // These branches mirror initFragments and refresh only the fragments that are
                    // paged. The spinner is stopped later in callbackRefresh.
                    if (isAudience) {
                        if (position == 3) {
                            exhibitorFragment.refreshData();
                        } else {
                            exhibitorFragment.refreshData();
                            exhibitFragment.refreshData();
                        }
                    } else {
                        visitorFragment.refreshData();
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtils.showToast(App.getInstance(), getString(R.string.toast_nouse));
                }
            }
        });

        // Only audience users switch tabs here. Any checked id other than the exhibitor button
        // selects the exhibit tab. The fragment being left has its filter data cleared, so
        // returning to it shows an unfiltered list.
        mGroupProduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                com.bytedance.applog.p.a_2.a(group, checkedId);
                AppLogHelper.getInstance().trackEventWithParam("productsList_switch", "", "");

                if (isAudience) {
                    if (checkedId == R.id.rb_index_exhibitor) {
                        AppLogHelper.getInstance().trackEventWithParam("exhibitors_click", "", "");
                        updateTabSelection(0);
                        mProductViewPager.setCurrentItem(0);
                        exhibitFragment.clearFilterData();

                    } else {
                        AppLogHelper.getInstance().trackEventWithParam("exhibits_click", "", "");
                        updateTabSelection(1);
                        mProductViewPager.setCurrentItem(1);
                        exhibitorFragment.clearFilterData();
                    }
                }
            }
        });


    }

    /**
     * Index 0 selects exhibitor and any other value selects exhibit. Besides recoloring the two
     * buttons, it sets currentTab and shows the underline under the chosen button.
     */
    private void updateTabSelection(int index) {
        if (index == 0) {
            setTabUnselected(mRadioExhibit);
            setTabSelected(mRadioExhibitor);
            currentTab = 0;
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        } else {
            setTabUnselected(mRadioExhibitor);
            setTabSelected(mRadioExhibit);
            currentTab = 1;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化Toolbar
     *
     * @param title 标题
     */
    private void setupToolbar(final String title) {
        // Uses the back drawable from the easeui resources, and tapping navigation closes the
        // activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                finish();
            }
        });
    }

    /**
     * A null view is ignored, so callers need not check.
     */
    private void setTabSelected(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(selectedColor);
    }

    /**
     * Initialized at construction, so it is ready before any tab is colored.
     */
    private int unselectedColor = Color.parseColor("#6E7580");

    private void setTabUnselected(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(unselectedColor);
    }

    /**
     * Must run before initViews, which reads position and tagId.
     */
    private void obtainIntent() {
        position = getIntent().getIntExtra("TAG_POSITION", 0);
        tagId = getIntent().getStringExtra("TAG_ID");
    }

    /**
     * Repeated fast taps and a failed network check return without opening anything. currentTab
     * maps to pageId as 0 to 10, 1 to 11 and 2 to 15, and while it is still -1 no pageId is put.
     * Request code 17 is the one onActivityResult handles.
     */
    public void openFilter() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        boolean netWorkStatusGood = NetworkUtils.checkNetwork(this);
        if (!netWorkStatusGood) {
            return;
        }
        Intent intent = new Intent(this, FilterV2Activity.class);
        StatisticsHelper.trackFilterClick(this, UserHelper.getInstance().getUserInfo().getUserAccountId(), "homepage");
        if (currentTab == 1) {
            intent.putExtra("pageId", 11);
        } else {
            if (currentTab == 0) {
                intent.putExtra("pageId", 10);
            } else if (currentTab == 2) {
                intent.putExtra("pageId", 15);
            }
        }
        startActivityForResult(intent, 17);
    }

    /**
     * Holds -1 until initViews sets it. updateTabSelection and the role branch are its only
     * writers here.
     */
    public int currentTab = -1;

    /**
     * Uses a different pageId mapping from openFilter: 0 to 11, 1 to 12, and anything else,
     * including 2 and -1, to 13.
     */
    public void openSearch() {

        if (ClickUtils.isFastClick()) {
            return;
        }

        boolean netWorkStatusGood = NetworkUtils.checkNetwork(this);
        if (!netWorkStatusGood) {
            return;
        }
        Intent intent = new Intent(this, SearchActivity.class);
        if (currentTab == 1) {
            intent.putExtra("pageId", 12);
        } else {
            if (currentTab == 0) {
                intent.putExtra("pageId", 11);
            } else {
                intent.putExtra("pageId", 13);
            }
        }
        startActivityForResult(intent, 16);
    }

    /**
     * Runs on the main thread, so it can touch the refresh layout directly. Any other mFrom value
     * leaves the spinner as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        if (messageEvent.getmFrom() == 1 || messageEvent.getmFrom() == 2 || messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the filter request (17) is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            // Stays "" when the result has no "data" string, so listeners always receive a
            // non-null string.
            String dataString = "";
            ArrayList<FilterExhibitorData> filterExhibitorData = new ArrayList<>();
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
                dataString = data.getStringExtra("data");
            }
            // Example: tagId is a one-element array and the result has two entries; the list then
            // holds three entries with the tag entry first. If the result has no entries, the list
            // stays empty even when tagId is set.
            if (currentTab == 1) {
                if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    if (!TextUtils.isEmpty(tagId)) {
                        List<TagBean> tagBeanList = JsonUtils.parseArray(tagId, TagBean.class);
                        FilterExhibitorData filterExhibitorData1 = new FilterExhibitorData();
                        filterExhibitorData1.setQuestionId(tagBeanList.get(0).getQuestionId());
                        filterExhibitorData1.setAnswerIds(tagBeanList.get(0).getAnswerIds());
                        List<FilterExhibitorData> list = new ArrayList<>();
                        list.add(filterExhibitorData1);
                        filterExhibitorData.addAll(list);
                    }
                    filterExhibitorData.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }
                // Each listener gets two calls under the same tag: first the raw string, then the
                // list.
                for (FilterActionListener actionListener : actionListeners) {
                    actionListener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, dataString);
                    actionListener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, filterExhibitorData);
                }
            } else if (currentTab == 0) {
                if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    filterExhibitorData.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }
                for (FilterActionListener actionListener : actionListeners) {
                    actionListener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, dataString);
                    actionListener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, filterExhibitorData);
                }
            } else if (currentTab == 2) {
                // Visitor results use the "filterData" key, not "dataFilter".
                List<FilterExhibitorData> filterVisitorData = new ArrayList<>();
                if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("filterData"))) {
                    filterVisitorData.addAll(data.getParcelableArrayListExtra("filterData"));
                }
                for (FilterActionListener actionListener : actionListeners) {
                    actionListener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, dataString);
                    actionListener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, filterVisitorData);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the views exist, and it must come
        // before initViews uses them.
        setContentView(R.layout.layout_find_actor);
        unbinder = ButterKnife.bind(this);

        obtainIntent();
        initViews();
        // 开始自动刷新
        startInitialRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, and clearing the set drops listener references held
        // past destroy.
        super.onDestroy();
        unbinder.unbind();
        actionListeners.clear();
    }

    /**
     * Calls are already debounced by the binding's listener, and openSearch adds its own
     * fast-click check.
     */
    @OnClick(R.id.rv_find_actor_search)
    public void onSearchClick(View view) {
        openSearch();
    }

    /**
     * A null listener is ignored, and a listener already present is not added again.
     */
    public void addActionListener(FilterActionListener actionListener) {
        if (actionListener != null && !actionListeners.contains(actionListener))
            actionListeners.add(actionListener);
    }

    /**
     * Removing null or an absent listener leaves the set unchanged.
     */
    public void removeActionListener(FilterActionListener actionListener) {
        actionListeners.remove(actionListener);
    }
}
