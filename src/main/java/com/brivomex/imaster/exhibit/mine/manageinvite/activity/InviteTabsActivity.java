/*
 * Base screen for the two invitation lists. A subclass supplies the title, the tab titles and one
 * fragment per tab, and onCreate builds the session switch, the tabs and a pager that keeps every
 * page alive. The chosen session lives in selectedSession: fragments read it through
 * getSelectedSession and register a ReceiveRefreshListener with addRefreshListener. Picking the
 * other session repaints the switch and calls onSessionChanged on every listener. An
 * ACTION_COUNT_UPDATE broadcast calls refreshData on each listener that is a BaseFragment with a
 * view, and onDestroy unregisters the receiver and forgets the listeners.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.kotlin.widget.ReceiveRefreshListener;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared host of the sent / received invitation lists: a session switch (this session or past
 * ones), one tab per verify state, and the fragments that registered for session changes.
 * The fragments read the session on start and compare it with {@link #SESSION_CURRENT}.
 */
public abstract class InviteTabsActivity extends EFBaseActivity {

    /** Opening tab (int index into {@link #createPages()}). */
    public static final String EXTRA_TAB = "tab";

    /**
     * The two session values. selectedSession always holds one of them, compared with equals, and
     * the chosen one is handed to listeners as it is.
     */
    public static final String SESSION_CURRENT = "本届";
    public static final String SESSION_PAST = "往届";

    /**
     * InviteManageActivity registers for this action too, so one broadcast reloads both the counts
     * and these lists.
     */
    public static final String ACTION_COUNT_UPDATE = "com.invite.update.count";

    private String selectedSession = SESSION_CURRENT;
    /**
     * A set, so adding the same listener twice keeps one entry. The linked order makes
     * notifications follow registration order.
     */
    private final Set<ReceiveRefreshListener> refreshListeners = new LinkedHashSet<>();

    private TextView currentText;
    private TextView pastText;

    /**
     * An invitation answered / cancelled in one list moves to another: every list reloads.
     */
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Iterating over a copy means a listener that registers another during refreshData
            // cannot cause a ConcurrentModificationException on the set.
            for (ReceiveRefreshListener listener : new ArrayList<>(refreshListeners)) {
                // Only BaseFragment listeners are refreshed, and only while their view exists.
                // Other listeners still hear session changes but get no refresh from this
                // broadcast.
                if (listener instanceof BaseFragment && ((BaseFragment) listener).getView() != null) {
                    ((BaseFragment) listener).refreshData();
                }
            }
        }
    };

    /** Title string of the screen. */
    protected abstract int titleRes();

    /** Tab titles, in the order of {@link #createPages()}. */
    protected abstract int[] tabTitles();

    /**
     * One fragment per tab, matched to tabTitles by index. The list's size bounds the opening tab
     * and sets the off-screen page limit.
     */
    protected abstract List<Fragment> createPages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_tabs);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(titleRes()), true)
                .setNavigationOnClickListener(v -> finish());

        currentText = findViewById(R.id.tv_invite_session_current);
        pastText = findViewById(R.id.tv_invite_session_past);
        currentText.setOnClickListener(v -> selectSession(SESSION_CURRENT));
        pastText.setOnClickListener(v -> selectSession(SESSION_PAST));
        // Needs both TextViews bound first; it paints the initial SESSION_CURRENT state before any
        // tap.
        showSession();

        TabLayout tabLayout = findViewById(R.id.tl_invite_tabs);
        ViewPager pager = findViewById(R.id.vp_invite_pages);
        // Called once per onCreate, so each new instance of the activity builds fresh fragments.
        List<Fragment> pages = createPages();
        for (int title : tabTitles()) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getThemeColor());
        tabLayout.setTabTextColors(getResources().getColor(R.color.invite_tab_text), ThemeUtils.getThemeColor());
        // All pages stay alive so that each list can be told of session changes and reloads.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new ExhibitPagerAdapter(getSupportFragmentManager(), pages));
        // The two listeners keep pager and tabs in step in both directions: a swipe moves the tab
        // indicator, and a tap on a tab moves the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Tab 0 is already the pager's default, so only 1 to size-1 moves it; tab 2 on a two-page
        // screen, for example, is ignored and the first page stays. Passing false jumps to the
        // page without the scroll animation.
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        if (tab > 0 && tab < pages.size()) {
            pager.setCurrentItem(tab, false);
        }

        BroadcastHelper.getInstance().register(this, countReceiver, ACTION_COUNT_UPDATE);
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.getInstance().unregister(countReceiver);
        // Releases the set's references to the fragments once the screen is destroyed.
        refreshListeners.clear();
        super.onDestroy();
    }

    private void selectSession(String session) {
        // Tapping the session that is already chosen does nothing: no repaint and no listener
        // call.
        if (session.equals(selectedSession)) {
            return;
        }
        selectedSession = session;
        showSession();
        for (ReceiveRefreshListener listener : new ArrayList<>(refreshListeners)) {
            // Every listener hears the new session, not only BaseFragment ones. The copy guards
            // the loop against changes to the set.
            listener.onSessionChanged(session);
        }
    }

    private void showSession() {
        // The chosen session gets the theme colour and the selected state, the other gets the
        // plain tab colour. With SESSION_PAST chosen, for example, current is false, so pastText
        // is themed and currentText is plain.
        boolean current = SESSION_CURRENT.equals(selectedSession);
        int theme = ThemeUtils.getThemeColor();
        int plain = getResources().getColor(R.color.invite_tab_text);
        currentText.setTextColor(current ? theme : plain);
        pastText.setTextColor(current ? plain : theme);
        currentText.setSelected(current);
        pastText.setSelected(!current);
    }

    /** The session the lists show: {@link #SESSION_CURRENT} or {@link #SESSION_PAST}. */
    public String getSelectedSession() {
        return selectedSession;
    }

    public void addRefreshListener(ReceiveRefreshListener listener) {
        // Null is ignored, and a listener already in the set is not added again.
        if (listener != null) {
            refreshListeners.add(listener);
        }
    }

    public void setRefreshListener(ReceiveRefreshListener listener) {
        // Despite its name this adds rather than replaces, so listeners registered earlier stay
        // registered.
        addRefreshListener(listener);
    }
}
