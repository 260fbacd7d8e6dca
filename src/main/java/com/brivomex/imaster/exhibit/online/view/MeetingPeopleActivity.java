/*
 * Shows a meeting's participants on three pages, each a fragment in a pager that does not swipe,
 * with a radio group acting as the tab bar and a themed underline under the active tab. onCreate
 * binds the views, reads the meeting id and admin flag from the intent, and then initViews builds
 * the toolbar, reuses or creates the three fragments, picks the start tab and attaches the tab and
 * pull-to-refresh listeners. selectTab writes selectedTab, and the refresh listener reads it to
 * choose which fragment reloads. callbackRefresh ends the refresh spinner when a MessageEvent with
 * mFrom 1, 2 or 3 arrives.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.online.fragment.StatusFragment;
import com.brivomex.imaster.exhibit.online.fragment.StatusThreeFragment;
import com.brivomex.imaster.exhibit.online.fragment.StatusTwoFragment;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingPeopleActivity extends EFBaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.srl_find_actor_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_index_product)
    NoScrollViewPager mProductViewPager;

    @BindView(R.id.rg_index_product_root)
    RadioGroup mGroupProduct;
    @BindView(R.id.rb_index_my)
    RadioButton mRadioMy;
    @BindView(R.id.rb_index_history)
    RadioButton mRadioHistory;
    @BindView(R.id.rb_index_refused)
    RadioButton mRadioRefused;
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindView(R.id.line_2)
    View mLineRightadd;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;


    /**
     * Text color of the checked tab, taken from the theme in initViews. Until then it holds 0, so
     * the color helpers are meant to run only after that point.
     */
    private int selectedColor;
    private int unselectedColor = Color.parseColor("#6E7580");
    /**
     * Index of the visible page, -1 until initViews runs. The refresh listener maps it to a
     * fragment: 0 reloads myFragment, 1 reloads historyFragment, and any other value reloads
     * refusedFragment.
     */
    public int selectedTab = -1;

    /**
     * Meeting id from the intent, -1 when the extra is absent. It is passed on unchanged to
     * PendingActivity.
     */
    private int meetingId;
    /**
     * True only when the caller put EXTRA_IS_ADMIN as true. It decides whether the toolbar gets
     * the pending entry.
     */
    private boolean pendingEnabled;
    /**
     * Index of the page shown first. It must be 0, 1 or 2 because it indexes the radio group's
     * children.
     */
    private int initialTab;

    private List<Fragment> fragments;
    private StatusFragment myFragment;
    private StatusTwoFragment historyFragment;
    private StatusThreeFragment refusedFragment;
    private ExhibitPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        unbinder = ButterKnife.bind(this);
        // Must come before initViews, because setupToolbar reads pendingEnabled to decide on the
        // pending entry, and that entry's click handler sends meetingId.
        readIntentExtras();
        initViews();
    }


    /**
     * 读取intent传入的参数
     */
    private void readIntentExtras() {
        meetingId = getIntent().getIntExtra(MeetingDetailsActivity.EXTRA_MEETING_ID, -1);
        pendingEnabled = getIntent().getBooleanExtra(MeetingDetailsActivity.EXTRA_IS_ADMIN, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate, so the views are not to be touched after this
        // point.
        unbinder.unbind();
    }

    /**
     * Both color helpers skip a null view rather than failing.
     */
    private void setSelectedTextColor(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(selectedColor);
    }

    private void setUnselectedTextColor(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(unselectedColor);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The fragment manager may already hold fragments restored from an earlier instance of
        // this activity. Taking them by type reuses them instead of creating new copies of the
        // same page.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof StatusFragment) {
                myFragment = (StatusFragment) f;
            } else if (f instanceof StatusTwoFragment) {
                historyFragment = (StatusTwoFragment) f;
            } else if (f instanceof StatusThreeFragment) {
                refusedFragment = (StatusThreeFragment) f;
            }
        }
        if (myFragment == null) {
            myFragment = new StatusFragment();
        }
        if (historyFragment == null) {
            historyFragment = new StatusTwoFragment();
        }
        if (refusedFragment == null) {
            refusedFragment = new StatusThreeFragment();
        }

        // Order in this list sets each page index: 0 my, 1 history, 2 refused. selectTab, the
        // check listener and the refresh listener all rely on this order.
        fragments.add(myFragment);
        fragments.add(historyFragment);
        fragments.add(refusedFragment);

        pagerAdapter = new ExhibitPagerAdapter(getSupportFragmentManager(), fragments);
        // With 3 pages the limit is 2. From any page the other two are within reach, so all three
        // stay alive while switching tabs.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }


    /**
     * 初始化视图相关
     */
    private void initViews() {
        setupToolbar(getString(R.string.meeting_participants));
        selectedColor = ThemeUtils.getThemeColor();
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRightadd.setBackgroundColor(ThemeUtils.getThemeColor());

        initFragments();
        mLlLine.setVisibility(View.VISIBLE);
        mRadioMy.setVisibility(View.VISIBLE);
        mRadioHistory.setVisibility(View.VISIBLE);
        mRadioRefused.setVisibility(View.VISIBLE);
        // 设置默认页
        selectedTab = initialTab;
        // initialTab indexes both the pager and the radio group's children, so the first page and
        // the checked button agree. A value outside 0 to 2 would fail the child lookup.
        mProductViewPager.setCurrentItem(selectedTab);
        ((RadioButton) mGroupProduct.getChildAt(selectedTab)).setChecked(true);
        // selectTab is called directly because the check-change listener is attached only below.
        // Checking the button above therefore fires no listener, and without this call colors and
        // underline would stay unset.
        selectTab(initialTab);


        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));

        /* 监听标签的切换，用于更新按钮状态*/
        mGroupProduct.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the first two selects the third tab. selectTab runs before
            // the page change, so selectedTab is already current when the page switches.
            if (checkedId == R.id.rb_index_my) {
                selectTab(0);
                mProductViewPager.setCurrentItem(0);
            } else if (checkedId == R.id.rb_index_history) {
                selectTab(1);
                mProductViewPager.setCurrentItem(1);
            } else {
                selectTab(2);
                mProductViewPager.setCurrentItem(2);
            }
        });
        mRefreshLayout.setOnRefreshListener(() -> {
            // Only when this call returns true are the shared label selections cleared and the
            // current tab's fragment asked to reload. Otherwise the spinner the user just pulled
            // is stopped at once and a toast is shown. After a reload starts, callbackRefresh is
            // what turns the spinner off.
            if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance())) {
                LabelSelectorNew.getInstance().clearAll();
                if (selectedTab == 0) {
                    myFragment.refreshData();
                } else if (selectedTab == 1){
                    historyFragment.refreshData();
                }else {
                    refusedFragment.refreshData();
                }
            } else {
                mRefreshLayout.setRefreshing(false);
                ToastUtils.show(App.getInstance(), getString(R.string.toast_nouse));
            }
        });
    }

    /**
     * Keeps text colors, underline visibility and selectedTab in step for one index. 0 and 1 pick
     * those tabs, and every other value, -1 included, picks the third.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == 0) {
            setUnselectedTextColor(mRadioHistory);
            setSelectedTextColor(mRadioMy);
            setUnselectedTextColor(mRadioRefused);
            selectedTab = 0;
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
            mLineRightadd.setVisibility(View.INVISIBLE);
        } else if (tabIndex == 1){
            setUnselectedTextColor(mRadioMy);
            setSelectedTextColor(mRadioHistory);
            setUnselectedTextColor(mRadioRefused);
            selectedTab = 1;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
            mLineRightadd.setVisibility(View.INVISIBLE);
        }else{
            setUnselectedTextColor(mRadioMy);
            setUnselectedTextColor(mRadioHistory);
            setSelectedTextColor(mRadioRefused);
            selectedTab = 2;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
            mLineRightadd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The back icon finishes the activity. The pending entry exists only for admins and opens
     * PendingActivity with the same meeting id under EXTRA_MEETING_ID.
     */
    private void setupToolbar(String title) {
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(v -> finish());
        setSubTitleEnable(true);
        if (pendingEnabled) {
            ToolbarMenuItem menuItem = new ToolbarMenuItem();
            menuItem.setText(getString(R.string.meeting_pending));
            menuItem.setOnItemClickListener(v -> {
                        Intent intent = new Intent(this, PendingActivity.class);
                        intent.putExtra(MeetingDetailsActivity.EXTRA_MEETING_ID, meetingId);
                        startActivity(intent);
                    });
            addRightIcon(menuItem);
        }
    }

    /**
     * Runs on the main thread because it changes the refresh view. Each event is logged, and only
     * mFrom values 1, 2 and 3 stop the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.log("messageEvent : " + messageEvent);
        if (messageEvent.getmFrom() == 1 ||
                messageEvent.getmFrom() == 2 ||
                messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
