/*
 * Binds FilterV2Activity's views, click handlers and strings, and undoes the binding. The
 * constructor looks up four required views by id with type casts, routes both buttons to
 * onSelectClick, and reads two strings from the source view's resources. unbind nulls those fields
 * and detaches the listeners.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTipsView;
import com.brivomex.imaster.exhibit.widget.CustomerServiceView;
import com.zhy.autolayout.AutoRelativeLayout;

public class FilterV2Activity_ViewBinding implements Unbinder {
  private FilterV2Activity target;

  /**
   * The two button references are kept only so that unbind can detach their listeners.
   */
  private View viewConfirm;

  private View viewReset;

  @UiThread
  public FilterV2Activity_ViewBinding(final FilterV2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter_label, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeOptBar = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'mRelativeOptBar'", AutoRelativeLayout.class);
    target.mServiceView = Utils.findRequiredViewAsType(source, com.lzy.imagepicker.R.id.view_customer_service, "field 'mServiceView'", CustomerServiceView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_filter_header, "field 'mTipsView'", EFTipsView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onSelectClick'");
    viewConfirm = view;
    // Both buttons call the same onSelectClick, which switches on the view id. Debouncing drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onSelectClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectClick(clicked);
      }
    });

    // Strings come from the source view's context, so they follow that context's resources.
    Resources res = source.getContext().getResources();
    target.mTitleName = res.getString(R.string.filter_title);
    target.mTipChooseLabel = res.getString(R.string.filter_tip_choose_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterV2Activity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRelativeOptBar = null;
    target.mServiceView = null;
    target.mTipsView = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
