/*
 * Hosts the collection screen: a toolbar with a back arrow, a two-tab EFTab, and a FrameLayout
 * that shows one of two fragments at a time. onCreate binds the views, sets up the toolbar, and
 * then builds the tab list. Tab 0 holds CollectionAudienceFragment and tab 1 holds
 * CollectionMeetingFragment. Tab clicks and the first selection both go through switchFragment,
 * which hides the current fragment, adds or shows the chosen one, and records it in
 * currentFragment. Each fragment is tagged with its list index, so after recreation the fragment
 * manager's copies are found by tag and reused.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class CollectionAudienceActivity extends EFBaseActivity {

    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.tab_collection)
    EFTab mTab;

    @BindString(R.string.search_type_visitor)
    String mStrVisitor;
    @BindString(R.string.text_active_title)
    String mStrActive;
    @BindString(R.string.mine_item_collection)
    String mTitle;
    @BindString(R.string.work_invite_unable)
    String mTipDateUnable;

    /**
     * The fragment now visible in fl_change, or null before the first switch; switchFragment reads
     * it as the outgoing fragment and replaces it.
     */
    private Fragment currentFragment;

    /**
     * The index matches the tab position (0 is the audience list, 1 the meeting list) and doubles
     * as the fragment's tag.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must come before initView and initTab, because both read the bound mTab and
        // string fields.
        ButterKnife.bind(this);
        initView();
        initTab();
    }

    private void initTab() {
        fragments = new ArrayList<>();
        // Looking up tags "0" and "1" reuses instances the fragment manager restored after
        // recreation, so restored fragments are not duplicated by fresh ones.
        Fragment collectionAudienceFragment = getSupportFragmentManager().findFragmentByTag("0");
        if (collectionAudienceFragment == null) {
            collectionAudienceFragment = new CollectionAudienceFragment();
        }
        Fragment submitInviteFragment1 = getSupportFragmentManager().findFragmentByTag("1");
        if (submitInviteFragment1 == null) {
            submitInviteFragment1 = new CollectionMeetingFragment();
        }
        fragments.add(collectionAudienceFragment);
        fragments.add(submitInviteFragment1);
        mTab.setupTabs(0,getResources().getColor(R.color.colorPrimary),mStrVisitor,mStrActive);
        mTab.setOnItemClickListener((view, position) -> switchFragment(currentFragment, getFragment(position)));
        // currentFragment is null here unless the activities fragment was restored, in which case
        // the first switch hides it.
        if (submitInviteFragment1.isAdded()) {
            currentFragment = submitInviteFragment1;
        }
        switchFragment(currentFragment, getFragment(0));
    }

    private void initView() {
        // The navigation icon closes the activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitle, true)
                .setNavigationOnClickListener(v-> finish());
        setSubTitleEnable(true);
    }

    /**
     * Only positions 0 and 1 exist; any other position makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Picking the tab already shown does nothing. currentFragment is updated before the
     * transaction so later clicks pass the right outgoing fragment. A fragment that is not yet
     * added goes into fl_change through add(R.id.fl_change, to), and one already added goes through
     * show, so no fragment is added twice.
     */
    private void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (from != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                if (from != null) {
                    fragmentTransaction.hide(from);
                }
                // The tag is the fragment's index in fragments, for example "1" for the meeting
                // list, which is the tag initTab looks up after recreation.
                fragmentTransaction.add(R.id.fl_change, to, String.valueOf(fragments.indexOf(to)));
                fragmentTransaction.commit();
            } else {
                if (from != null) {
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.show(to);
                fragmentTransaction.commit();
            }
        }
    }
}
