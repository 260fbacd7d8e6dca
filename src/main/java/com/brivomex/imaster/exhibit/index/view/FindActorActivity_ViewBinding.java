/*
 * Connects FindActorActivity to its layout. The constructor looks up each required view by id,
 * casts it into the matching field, attaches a debouncing click listener that forwards to
 * onSearchClick, and loads the string fields from resources. unbind reverses the view and listener
 * parts and can run only once.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

public class FindActorActivity_ViewBinding implements Unbinder {
    private FindActorActivity target;

    private View searchView;

    @UiThread
    public FindActorActivity_ViewBinding(FindActorActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
        target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
        target.mRadioExhibitor = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibitor, "field 'mRadioExhibitor'", RadioButton.class);
        target.mRadioExhibit = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibit, "field 'mRadioExhibit'", RadioButton.class);
        target.mRadioAudience = Utils.findRequiredViewAsType(source, R.id.rb_index_audience, "field 'mRadioAudience'", RadioButton.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rv_find_actor_search, "method 'onSearchClick'");
        searchView = view;
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });

        // The strings are resolved through the source view's context, so they follow that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.text_exhibitor_product);
        target.mExhibitorTitleName = res.getString(R.string.search_type_exhibitors);
        target.mExhibitorBrandTitleName = res.getString(R.string.search_type_exhibitors_brand);
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindActorActivity target = this.target;
        // Nulling target first makes a second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mProductViewPager = null;
        target.mGroupProduct = null;
        target.mRadioExhibitor = null;
        target.mRadioExhibit = null;
        target.mRadioAudience = null;
        target.mRlTop = null;
        target.mLineLeft = null;
        target.mLineRight = null;
        target.mLlLine = null;

        // Removing the listener stops the search view from keeping a reference back to the
        // activity.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
