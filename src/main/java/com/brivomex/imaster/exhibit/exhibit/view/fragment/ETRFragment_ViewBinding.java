/*
 * Connects ETRFragment's views and five strings to the layout by resource id, and wires the search
 * view's click to onSearchClick. unbind undoes all of this. ETRFragment gets this binder from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView. The fields are assigned
 * directly on the target, so they must stay visible to this class.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ETRFragment_ViewBinding implements Unbinder {
  private ETRFragment target;

  /**
   * The search view is kept so that unbind can detach its click listener.
   */
  private View viewSearch;

  @UiThread
  public ETRFragment_ViewBinding(final ETRFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", AutoRelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'titleName'", AppCompatTextView.class);
    target.autoLinearLayout = Utils.findRequiredViewAsType(source, R.id.etr_autolayout, "field 'autoLinearLayout'", AutoLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
    target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
    target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
    target.mRadioExhibitor = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibitor, "field 'mRadioExhibitor'", RadioButton.class);
    target.mRadioExhibit = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibit, "field 'mRadioExhibit'", RadioButton.class);
    target.mRadioAudience = Utils.findRequiredViewAsType(source, R.id.rb_index_audience, "field 'mRadioAudience'", RadioButton.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // The underline views are looked up as plain Views because the fragment declares them as View.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    // The quoted text names the method in the error raised when the view is missing from the
    // layout.
    viewSearch = Utils.findRequiredView(source, R.id.rv_find_actor_search, "method 'onSearchClick'");
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a fast double tap calls onSearchClick once.
    viewSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchClick(view);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once at bind time from the source view's resources.
    target.mTitleName = res.getString(R.string.text_exhibitor_product);
    target.mExhibitorTitleName = res.getString(R.string.search_type_exhibitors);
    target.mExhibitorBrandTitleName = res.getString(R.string.search_type_exhibitors_brand);
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETRFragment target = this.target;
    // A second unbind call fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment drop its views after onDestroyView while the
    // fragment itself lives on.
    target.mToolbar = null;
    target.titleName = null;
    target.autoLinearLayout = null;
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

    // Removing the listener drops its reference to the target, so the search view no longer calls
    // into the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
