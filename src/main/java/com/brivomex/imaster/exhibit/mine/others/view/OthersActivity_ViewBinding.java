/*
 * Connects OthersActivity's annotated fields and click method to the views under a given root.
 * Each required view is found by id, cast to the field's type and stored on the activity. The two
 * buttons get debounced listeners that forward to onViewClicked. Two strings are resolved from the
 * root's resources at bind time. unbind reverses this by clearing the stored fields and listeners,
 * and it may run only once.
 */
package com.brivomex.imaster.exhibit.mine.others.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OthersActivity_ViewBinding implements Unbinder{
  private OthersActivity target;

  private View viewBtnNext;

  private View viewBtnListNext;

  @UiThread
  public OthersActivity_ViewBinding(final OthersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // The button views are kept separately so unbind can still remove their listeners after the
    // activity fields are nulled.
    viewBtnNext = view;
    // The debouncing listener ignores a click that arrives before its previous click has been
    // released. The activity's own ClickUtils check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list_next, "field 'btnListNext' and method 'onViewClicked'");
    target.btnListNext = Utils.castView(view, R.id.btn_list_next, "field 'btnListNext'", Button.class);
    viewBtnListNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buy_vip_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_buy_vip_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.othersAuto = Utils.findRequiredViewAsType(source, R.id.other_auto, "field 'othersAuto'", AutoLinearLayout.class);
    // The strings come from the root view's context, so they are fixed at bind time.
    Resources res = source.getContext().getResources();
    target.mTipLoading = res.getString(R.string.dialog_loding);
    target.mTitleName = res.getString(R.string.mine_item_title_other);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersActivity target = this.target;
    // A second unbind throws rather than doing nothing. The target is cleared right after this
    // check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.btnListNext = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.othersAuto = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnListNext.setOnClickListener(null);
    viewBtnListNext = null;
  }
}
