/*
 * Lists the user's online meetings on two pages, my meetings and history, held as fragments in a
 * pager that does not swipe, with a two-button radio group acting as the tab bar. onCreate binds
 * the views, sets up the toolbar, theme colors, fragments and listeners in initViews, and then
 * shows the refresh spinner; callbackRefresh hides it when a MessageEvent with mFrom 1, 2 or 3
 * arrives. One button opens a join dialog that passes the entered meeting number to
 * MeetingDetailsActivity. The other starts CreateMeetingActivity for a result, and a successful
 * result reloads the fragment chosen by initialTab.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.online.fragment.HistoryMeetingFragment;
import com.brivomex.imaster.exhibit.online.fragment.MyMeetingFragment;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.widget.RoundRelativeLayout;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.dialog.MeetingDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineMeetingActivity extends EFBaseActivity {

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
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;

    /**
     * Container of the create-meeting entry. initViews hides it for audience users.
     */
    @BindView(R.id.create_meeting_ll)
    AutoLinearLayout llCreateMeeting;

    @BindView(R.id.rl_top)
    RoundRelativeLayout joinMeeting;
    @BindView(R.id.create_meeting)
    RoundRelativeLayout reservationMeeting;


    private int selectedColor;
    private int unselectedColor = Color.parseColor("#6E7580");
    /**
     * -1 until initViews runs, then 0 or 1, since selectTab writes only those values. The refresh
     * listener reloads myFragment for 0 and historyFragment for anything else.
     */
    public int selectedTab = -1;
    /**
     * Index of the first page and of the fragment reloaded after creating a meeting. It must be 0
     * or 1.
     */
    private int initialTab;

    private List<Fragment> fragments;
    private MyMeetingFragment myFragment;
    private HistoryMeetingFragment historyFragment;
    private ExhibitPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_meeting);
        unbinder = ButterKnife.bind(this);
        initViews();
        // Runs after initViews, so the refresh layout is already bound and themed. The spinner
        // then stays on until callbackRefresh turns it off.
        startRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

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
        // Fragments restored from an earlier instance are picked up by type, so the pager reuses
        // them instead of creating new copies.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MyMeetingFragment) {
                myFragment = (MyMeetingFragment) f;
            } else if (f instanceof HistoryMeetingFragment) {
                historyFragment = (HistoryMeetingFragment) f;
            }
        }
        if (myFragment == null) {
            myFragment = new MyMeetingFragment();
        }
        if (historyFragment == null) {
            historyFragment = new HistoryMeetingFragment();
        }

        fragments.add(myFragment);
        fragments.add(historyFragment);

        pagerAdapter = new ExhibitPagerAdapter(getSupportFragmentManager(), fragments);
        // With two pages the limit is 1, so the page that is not on screen is kept alive instead
        // of being destroyed.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }

    private void startRefreshing() {
        if (mRefreshLayout != null) {
            // The action is posted, so it runs on a later turn of the view's message queue. The
            // inner null check is repeated because unbind in onDestroy can clear the field before
            // the posted action runs.
            mRefreshLayout.post(() -> {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
    }


    /**
     * 初始化视图相关
     */
    private void initViews() {
        setupToolbar(getString(R.string.tab_title_name));
        selectedColor = ThemeUtils.getThemeColor();
        joinMeeting.setBackground(ThemeUtils.getThemeBackground());
        reservationMeeting.setBackground(ThemeUtils.getThemeBackground());
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());

        initFragments();
        mLlLine.setVisibility(View.VISIBLE);
        mRadioMy.setVisibility(View.VISIBLE);
        mRadioHistory.setVisibility(View.VISIBLE);
        // Audience users do not see the create-meeting container. The join button is not affected.
        if (UserHelper.getInstance().isAudience()) {
            llCreateMeeting.setVisibility(View.GONE);
        }
        // 设置默认页
        selectedTab = initialTab;
        // initialTab indexes both the pager and the radio group's children, so it must be 0 or 1
        // for the child lookup below to find a button.
        mProductViewPager.setCurrentItem(selectedTab);

        ((RadioButton) mGroupProduct.getChildAt(selectedTab)).setChecked(true);
        // The check listener is attached only after this point, so setChecked above fires nothing.
        // This direct call is what sets the colors, the underline and selectedTab.
        selectTab(initialTab);

        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));

        /* 监听标签的切换，用于更新按钮状态*/
        mGroupProduct.setOnCheckedChangeListener((group, checkedId) -> {
            // Each tab change is logged as an analytics event before the switch. Any checked id
            // other than rb_index_my counts as history.
            if (checkedId == R.id.rb_index_my) {
                AppLogHelper.getInstance().onEvent("meetingList_myMeeting_click", "", "");
                selectTab(0);
                mProductViewPager.setCurrentItem(0);
            } else {
                AppLogHelper.getInstance().onEvent("meetingList_historyMeeting_click", "", "");
                selectTab(1);
                mProductViewPager.setCurrentItem(1);
            }
        });
        mRefreshLayout.setOnRefreshListener(() -> {
            // Only when this call returns true are the label selections cleared and the current
            // tab's fragment reloaded. Otherwise the pulled spinner is stopped at once and a toast
            // is shown.
            if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance())) {
                LabelSelectorNew.getInstance().clearAll();
                if (selectedTab == 0) {
                    myFragment.refreshData();
                } else {
                    historyFragment.refreshData();
                }
            } else {
                mRefreshLayout.setRefreshing(false);
                ToastUtils.show(App.getInstance(), getString(R.string.toast_nouse));
            }
        });
    }

    /**
     * Index 0 selects my meetings and every other value selects history, so selectedTab always
     * ends up 0 or 1.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == 0) {
            setUnselectedTextColor(mRadioHistory);
            setSelectedTextColor(mRadioMy);
            selectedTab = 0;
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        } else {
            setUnselectedTextColor(mRadioMy);
            setSelectedTextColor(mRadioHistory);
            selectedTab = 1;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        }
    }


    private void setupToolbar(String title) {
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(v -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        // mFrom 1, 2 or 3 stops the spinner, whether it was started by a pull or by
        // startRefreshing. Other values are ignored.
        if (messageEvent.getmFrom() == 1 ||
                messageEvent.getmFrom() == 2 ||
                messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.rl_top, R.id.create_meeting})
    public void onViewId(View view) {
        // rl_top asks for a meeting number in a dialog. create_meeting opens CreateMeetingActivity
        // and waits for its result under request code 10001, which onActivityResult checks.
        switch (view.getId()) {
            case R.id.rl_top:
                AppLogHelper.getInstance().onEvent("meetingList_joinMeeting_click", "", "");
                final MeetingDialog meetingDialog = new MeetingDialog(this);
                meetingDialog.show();
                // The listener is set after show(). Empty input keeps the dialog open and shows a
                // toast. Non-empty input starts MeetingDetailsActivity with the text as txNumber
                // and share set to "2", then closes the dialog.
                meetingDialog.setConfirmListener((dialog, content) -> {
                    if (!TextUtils.isEmpty(content)) {
                        Intent intent = new Intent(OnlineMeetingActivity.this, MeetingDetailsActivity.class);
                        intent.putExtra("txNumber", content);
                        intent.putExtra("share", "2");
                        startActivity(intent);
                        meetingDialog.dimiss();
                    } else {
                        showToast(getString(com.lzy.imagepicker.R.string.base_toast_input_content));
                    }
                });
                break;
            case R.id.create_meeting:
                AppLogHelper.getInstance().onEvent("meetingList_createMeeting_click", "", "");
                startActivityForResult(new Intent(OnlineMeetingActivity.this, CreateMeetingActivity.class), 10001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under the same 10001 code used in onViewId reloads a list. The fragment
        // is chosen by initialTab: 0 reloads myFragment, and any other value reloads
        // historyFragment.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (initialTab == 0) {
                myFragment.refreshData();
            } else {
                historyFragment.refreshData();
            }
        }

    }
}
