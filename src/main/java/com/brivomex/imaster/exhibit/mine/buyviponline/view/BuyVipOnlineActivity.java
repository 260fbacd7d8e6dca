/*
 * Hosts two list fragments in one frame and swaps them by hide and show, so each is added once and
 * keeps its rows and selection across tab switches. onCreate binds views, registers a receiver
 * that closes the screen on the "com.buy.order.finish" broadcast, reads the intent extra, sets up
 * the toolbar and then builds the tabs. The extra must be read before initTab because it picks the
 * starting tab. The receiver is released in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class BuyVipOnlineActivity extends EFBaseActivity {
    @BindView(R.id.fl_buy_vip_online_change)
    AutoFrameLayout flChange;
    @BindString(R.string.buy_vip_online_package)
    String mStrPackage;
    @BindString(R.string.buy_vip_online_value_added)
    String mStrValueAdded;
    @BindString(R.string.buy_vip_online_packagelist_title)
    String mTitle;
    @BindView(R.id.tab_buy_vip_online)
    EFTab mTab;
    /**
     * The index matches the tab position: 0 is the package fragment and 1 the value-added one. The
     * list is filled in initTab, so getFragment only works after it.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Null until the first switch, which is why switchFragment checks from before hiding it.
     */
    private Fragment currentFragment;
    /**
     * Any non-null, non-empty value opens on tab 1; the content itself is never inspected.
     */
    private String buyVipTag;

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here so that only the finish action can close the
            // screen.
            if (TextUtils.equals("com.buy.order.finish", intent.getAction())) {
                //关闭页面
                finish();
            }
        }
    };

    /**
     * 返回 fragment
     */
    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_online);
        ButterKnife.bind(this);

        // Registered before the rest of setup and removed in onDestroy, so the activity closes
        // whenever that action is broadcast while it exists.
        BroadcastHelper.getInstance().register(this, finishReceiver, "com.buy.order.finish");

        obtainIntent();
        initView();
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.getInstance().unregister(finishReceiver);
    }

    private void initTab() {
        fragments = new ArrayList<>();
        BuyVipOnlinePackageFragment fragment = new BuyVipOnlinePackageFragment();
        BuyVipOnlineValueAddedFragment fragmentValueAdded = new BuyVipOnlineValueAddedFragment();
        fragments.add(fragment);
        fragments.add(fragmentValueAdded);
        mTab.setupTabs(0, getResources().getColor(R.color.colorPrimary),
                mStrPackage, mStrValueAdded);
        mTab.setOnItemClickListener((itemView, position) -> {
            //点击操作
            switchFragment(currentFragment, getFragment(position));
        });

        // Example: an extra of "x" highlights tab 1 and shows the value-added fragment, while null
        // or "" gives tab 0. The next line repeats the test so the highlight and the shown
        // fragment agree.
        mTab.setSelectTab(buyVipTag != null && !"".equals(buyVipTag) ? 1 : 0);

        // currentFragment is still null here, so this first switch only adds the fragment.
        switchFragment(currentFragment, getFragment(buyVipTag != null && !"".equals(buyVipTag) ? 1 : 0));
    }

    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitle, true)
                .setNavigationOnClickListener(v -> finish());
    }

    /**
     * 获取Intent
     */
    private void obtainIntent() {
        buyVipTag = getIntent().getStringExtra("buyVipOnlineTag");
    }

    /***
     * Fragment切换
     * @param from  当前Fragment
     * @param to  切换的目标Fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // If from and to are the same, nothing is queued and this transaction is never committed.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        //先判断是否被add过
        if (from != to) {
            currentFragment = to;
            // A fragment not yet in the manager is added into the frame, and later visits only
            // show it, which keeps its state. The previous fragment is hidden, not removed.
            if (!to.isAdded()) {
                if (from != null) {
                    fm.hide(from);
                }
                fm.add(R.id.fl_buy_vip_online_change, to).commit();
            } else {
                if (from != null) {
                    fm.hide(from);
                }
                fm.show(to).commit();
            }
        }
    }
}
