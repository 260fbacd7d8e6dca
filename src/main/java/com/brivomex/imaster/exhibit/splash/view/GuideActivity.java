/*
 * Shows a three-page introduction in a ViewPager while warming Glide's cache with the home banner
 * icons from app config. onCreate binds views, hides the toolbar, inflates the pages, hands them
 * to the adapter and starts preloading. The order matters because setupViewPager needs both
 * vpGuide from binding and the list built by initView. Tapping the third page opens login, records
 * that the guide was shown and closes. onDestroy releases the bindings.
 */
package com.brivomex.imaster.exhibit.splash.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.guide.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 *
 */
@SuppressLint("NonConstantResourceId")
public class GuideActivity extends EFBaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private Unbinder unbinder;

    private GuidePagerAdapter pagerAdapter;

    private List<View> pageViews;
    private View pageThreeView;
    private View pageTwoView,pageOneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView so vp_guide can be found in the inflated layout.
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();
        initView();
        setupViewPager();
        preloadBannerIcons();
    }

    private void setupViewPager() {
        // pageViews is set only by initView; calling this first would hand the adapter null.
        pagerAdapter = new GuidePagerAdapter(pageViews);
        vpGuide.setAdapter(pagerAdapter);
    }

    private void preloadBannerIcons() {
        List<HomeBannerModel> banners = AppConfigHelper.getHomeBanners();
        if (com.brivomex.imaster.exhibit.utils.CollectionUtils.isEmpty(banners)) {
            return;
        }
        // Null entries and blank icon URLs are skipped one by one, so one bad banner doesn't stop
        // the rest.
        for (HomeBannerModel model : banners) {
            if (model == null) {
                continue;
            }
            if (!TextUtils.isEmpty(model.getIcon())) {
                // preload() fetches without a view target. The RESOURCE strategy stores the
                // decoded result, so later loads of the same URL with the same options can be
                // served from cache.
                Glide.with(this)
                        .load(model.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .preload();
            }
        }
    }

    private void initView() {
        pageViews = new ArrayList<>();

        // Inflated with a null parent, so the page roots carry no layout params from a container.
        pageOneView = LayoutInflater.from(this).inflate(R.layout.view_guide_one_item, null);
        pageTwoView = LayoutInflater.from(this).inflate(R.layout.view_guide_two_item, null);
        pageThreeView = LayoutInflater.from(this).inflate(R.layout.view_guide_three_item, null);

        pageViews.add(pageOneView);
        pageViews.add(pageTwoView);
        pageViews.add(pageThreeView);

        // Only the last page acts as an exit. Pages one and two can only be swiped.
        pageThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                // Marked shown only on this path. finish removes the guide from the back stack, so
                // Back from login does not return here.
                SharePreferHelper.setGuideHasShown();
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears vpGuide through GuideActivity_ViewBinding. A second unbind would throw.
        unbinder.unbind();
    }
}
