/*
 * Hosts a two-page feedback screen where page 0 submits new feedback and page 1 lists earlier
 * feedback. Checking a button in the radio group moves the view pager, and each page selection
 * restyles the two title buttons so the active one gets the theme color and larger text. onCreate
 * binds the views, then builds the pages and applies the submit styling, and only then attaches
 * the listeners. The bindings are released in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackListFragment;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackSubmitFragment;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class FeedbackActivity extends EFBaseActivity {
    @BindView(R.id.rb_feedback_title_submit)
    RadioButton mRadioTitleSubmit;
    @BindView(R.id.rb_feedback_title_history)
    RadioButton mRadioTitleHistory;
    @BindView(R.id.rg_feedback_title_root)
    RadioGroup mGroupTitleRoot;
    @BindView(R.id.vp_feedback_content)
    NoScrollViewPager mViewPager;
    @BindColor(R.color.title_color)
    int mTitleNormalColor;
    private Fragment submitFragment;
    private Fragment historyFragment;
    private Unbinder unbinder;
    /**
     * Order matters: index 0 is the submit fragment and index 1 the history fragment, which
     * matches the positions used by both listeners.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int selectedColor;
    /**
     * Set in initView to 15 and 18 and passed to TextView.setTextSize(float), which reads them as
     * sp.
     */
    private int normalTextSize;
    private int selectedTextSize;
    private ExhibitPagerAdapter pagerAdapter;

    private void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the submit page, and any other position is treated as the history
                // page.
                if (position == 0) {
                    showSubmitTab();
                    return;
                }
                // The soft keyboard is hidden before the history page is styled, so it does not
                // stay open over the list.
                KeyboardUtils.hideKeyboard(FeedbackActivity.this);
                showHistoryTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mGroupTitleRoot.setOnCheckedChangeListener((group, checkedId) -> {
            a_2.a(group, checkedId);
            // The submit button maps to page 0 and any other checked id maps to page 1. When the
            // page actually changes, onPageSelected applies the tab styles.
            if (checkedId == R.id.rb_feedback_title_submit) {
                mViewPager.setCurrentItem(0);
                return;
            }
            mViewPager.setCurrentItem(1);
        });
    }

    private void showHistoryTab() {
        setUnselectedStyle(mRadioTitleSubmit);
        setSelectedStyle(mRadioTitleHistory);
    }

    private void showSubmitTab() {
        setUnselectedStyle(mRadioTitleHistory);
        setSelectedStyle(mRadioTitleSubmit);
    }

    private void setUnselectedStyle(TextView view) {
        // Styling is skipped for a radio button that is not bound.
        if (view == null) {
            return;
        }

        view.setTextColor(mTitleNormalColor);
        view.setTextSize(normalTextSize);
    }

    private void setSelectedStyle(TextView view) {
        if (view == null) {
            return;
        }

        view.setTextColor(selectedColor);
        view.setTextSize(selectedTextSize);
    }

    private void initView() {
        selectedColor = ThemeUtils.getThemeColor();
        normalTextSize = 15;
        selectedTextSize = 18;
        submitFragment = new FeedbackSubmitFragment();
        historyFragment = new FeedbackListFragment();
        fragments.add(submitFragment);
        fragments.add(historyFragment);
        // initToolbar returns the toolbar, which has an empty title and whose navigation click
        // finishes the activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true)
            .setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.onClick(v);
                    finish();
                }
            });

        pagerAdapter = new ExhibitPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The initial styling is applied directly because the page listener is only added later,
        // in initListeners.
        showSubmitTab();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_container);
        // The views and the bound color must be injected before initView and initListeners use
        // them.
        unbinder = ButterKnife.bind(this);
        initView();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind releases the bound view references.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
