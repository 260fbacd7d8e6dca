/*
 * Puts the four list fragments in a ViewPager and keeps a TabLayout in step with it both ways: a
 * tab listener moves the pager, and a page listener moves the tabs. The first page comes from an
 * intent extra and defaults to the live tab.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The live centre: tabs for lives, meeting lives (replays), lives I want to watch and lives I
 * watched. Started with "selectLiveTag" = "valueLive" it opens on the replay tab.
 */
public class TCMainActivity extends EFBaseActivity {

    /**
     * Only the exact value TAG_REPLAY opens the replay tab; any other value, or none, opens
     * TAB_LIVE.
     */
    public static final String EXTRA_SELECT_TAG = "selectLiveTag";
    public static final String TAG_REPLAY = "valueLive";
    /**
     * Page indices, valid only while the fragments list keeps this order.
     */
    public static final int TAB_LIVE = 0;
    public static final int TAB_REPLAY = 1;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_main);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.tc_main_title), true)
                .setNavigationOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tl_tc_main);
        viewPager = findViewById(R.id.vp_tc_main);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TCLiveListFragment());
        fragments.add(new TCReVideoListFragment());
        fragments.add(new TCInterestedVideoListFragment());
        fragments.add(new TCWatchedVideoListFragment());
        // With a limit of 4 for four pages, every fragment stays alive while the user switches
        // tabs, however far apart the pages are.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ExhibitPagerAdapter(getSupportFragmentManager(), fragments));

        // Titles go in the same order as the fragments, because a tab's position is used as the
        // page index.
        int[] titles = {R.string.tc_tab_live, R.string.tc_tab_replay, R.string.tc_tab_interested, R.string.tc_tab_watched};
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getThemeColor());
        // The first argument is the unselected text colour; the theme colour marks the selected
        // tab.
        tabLayout.setTabTextColors(0xFF6E7580, ThemeUtils.getThemeColor());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        int start = TextUtils.equals(TAG_REPLAY, getIntent().getStringExtra(EXTRA_SELECT_TAG)) ? TAB_REPLAY : TAB_LIVE;
        // false jumps without animation. The matching tab is then selected directly rather than
        // left to the page-change callback.
        viewPager.setCurrentItem(start, false);
        TabLayout.Tab tab = tabLayout.getTabAt(start);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Index of the visible page in fragments order: 0 TCLiveListFragment, 1 TCReVideoListFragment,
     * 2 TCInterestedVideoListFragment, 3 TCWatchedVideoListFragment.
     */
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }
}
