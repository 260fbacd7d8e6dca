/*
 * Shows the user's footprint under two tabs, exhibitors and exhibits, each backed by a fragment in
 * the fl_friend_change container. onCreate binds views, builds a custom toolbar, then initTab
 * collects the fragments, reusing any instances the fragment manager restored after recreation so
 * that duplicates are not added. Tab clicks call switchFragment, which hides the visible fragment
 * and adds or shows the chosen one, tracking it in currentFragment.
 */
package com.brivomex.imaster.exhibit.mine.footprint.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.footprint.fragment.FootPrintExhibitFragment;
import com.brivomex.imaster.exhibit.mine.footprint.fragment.FootPrintExhibitorFragment;

import java.util.ArrayList;

public class FootPrintActivity extends EFBaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.tab_collection)
    EFTab mTab;
    /**
     * Index 0 holds the exhibitor fragment and index 1 the exhibit fragment, matching the tab
     * order given to setTabData.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Null until the first switchFragment call. After that it always points at the fragment last
     * shown.
     */
    private Fragment currentFragment;


    @BindString(R.string.search_type_exhibitors)
    String mStrExhibitor;
    @BindString(R.string.search_type_exhibits)
    String mStrExhibit;
    @BindString(R.string.mint_item_foot)
    String mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        unbinder = ButterKnife.bind(this);
        initView();
        initTab();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * position comes from the tab click and is 0 or 1, matching the list order.
     */
    private Fragment getFragment(int position){
        return fragments.get(position);
    }

    private void initTab() {

        fragments = new ArrayList<>();

        FootPrintExhibitorFragment exhibitorFragment = null;

        FootPrintExhibitFragment exhibitFragment = null;

        // Reuse the fragments that the fragment manager restored after recreation.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof FootPrintExhibitorFragment) {
                exhibitorFragment = (FootPrintExhibitorFragment) restored;
            } else if (restored instanceof FootPrintExhibitFragment) {
                exhibitFragment = (FootPrintExhibitFragment) restored;
            }
        }
        if (exhibitorFragment == null) {
            exhibitorFragment = new FootPrintExhibitorFragment();
        }
        if (exhibitFragment == null) {
            exhibitFragment = new FootPrintExhibitFragment();
        }

        // This order must match the labels passed to setTabData, or a tab would open the wrong
        // page.
        fragments.add(exhibitorFragment);
        fragments.add(exhibitFragment);

        mTab.setTabData(mStrExhibitor, mStrExhibit);
        mTab.setOnItemClickListener((view, postion) -> {

            switchFragment( currentFragment,getFragment(postion));


        });


        // After recreation both restored fragments may be attached and visible. currentFragment is
        // still null here, so switchFragment would hide nothing, and this hides the exhibit page
        // explicitly.
        if (exhibitFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(exhibitFragment).commit();
        }

        // Opens the exhibitor tab first: it is added on a fresh start and shown if it was
        // restored.
        switchFragment(currentFragment,getFragment(0));

    }

    private void initView() {
        View root = LayoutInflater.from(this).inflate(R.layout.view_toolbar_custom_public, null);
        TextView mTitleTextView = root.findViewById(R.id.tv_title);
        ImageView mImageView = root.findViewById(R.id.iv_back);

        mTitleTextView.setText(mTitle);
        mImageView.setOnClickListener((e) -> {
            finish();
        });

        initToolbar(0, root, false, false);
    }



    /**
     * Does nothing when the target is already current. Otherwise it hides the old fragment if
     * there is one, then adds the target on first use or shows it, and commits. Example: clicking
     * tab 1 while the exhibitors show hides them, then adds the exhibit fragment the first time
     * and shows it on later clicks.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (fromFragment != toFragment) {
            currentFragment = toFragment;
            if (!toFragment.isAdded()) {    // 先判断是否被add过
                if (fromFragment != null)
                transaction.hide(fromFragment);
                transaction.add(R.id.fl_friend_change, toFragment);
                transaction.commit();
            } else {
                if (fromFragment != null)
                transaction.hide(fromFragment);
                transaction.show(toFragment);
                transaction.commit();
            }
        }
    }


}
