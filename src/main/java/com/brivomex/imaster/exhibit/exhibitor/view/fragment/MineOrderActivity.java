/*
 * Hosts the order web page as an activity with its own toolbar. onCreate sets the layout, binds
 * the views and title string through ButterKnife, and shows and themes the toolbar. It then places
 * a new OrderWebFragment into the container. Back presses go through the web page's history before
 * the activity closes.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class MineOrderActivity extends EFBaseActivity {


    @BindView(R.id.tv_exhibition_name)
    AppCompatTextView titleName;
    @BindString(R.string.mine_item_title_order)
    String mTitleName;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.ll_container)
    LinearLayout mllContainer;
    @BindView(R.id.rl_toolbar)
    AutoRelativeLayout mToolbar;
    private Unbinder unbinder;
    private OrderWebFragment webFragment;


    /**
     * Starts the activity with no extras; nothing here reads the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MineOrderActivity.class);
        context.startActivity(starter);
    }

    private void initView() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setBackground(ThemeUtils.getToolbarBackground());
        titleName.setText(mTitleName);
        // The back arrow finishes directly, while the system back key goes through onBackPressed
        // and the web history first.
        ivBack.setOnClickListener(v -> finish());
        webFragment = new OrderWebFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in ll_container, so running this again swaps the
        // page rather than stacking a second one.
        fragmentTransaction.replace(R.id.ll_container, webFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish never happens here. The fragment decides
        // between stepping back in web history and finishing.
        webFragment.goBackOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order);
        // Binding must follow setContentView because the lookups search the content just set, and
        // initView depends on the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initCommonToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
