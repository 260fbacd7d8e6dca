/*
 * Connects a VistorFragment to its layout: the constructor looks up seven required views in source
 * and stores them in the fragment's fields, wires the filter icon to onHandleFilter, and copies
 * eight strings from the source's resources into the fragment. unbind() undoes only the view part:
 * it nulls the view fields and detaches the filter listener, while the string fields stay set. The
 * binding holds target from construction until unbind().
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds VistorFragment's views, click handlers and string resources; unbind() clears the views and
 * detaches the listeners and may run only once.
 */
public class VistorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a sign that it already
   * ran and refuses a second call.
   */
  private VistorFragment target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View viewivMainToolFilter;

  @UiThread
  public VistorFragment_ViewBinding(final VistorFragment target, View source) {
    this.target = target;

    // Each findRequired lookup fails at once when the id is absent from source, so a layout
    // missing any of these views stops the binding here rather than leaving a null field.
    target.llAudienceRoot = Utils.findRequiredViewAsType(source, R.id.ll_audience_root, "field 'llAudienceRoot'", AutoLinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mLl_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLl_title'", AutoLinearLayout.class);
    target.mRlFilterRoot = Utils.findRequiredViewAsType(source, R.id.rl_filter_root, "field 'mRlFilterRoot'", AutoRelativeLayout.class);
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "method 'onHandleFilter'");
    viewivMainToolFilter = view;
    // The debouncing listener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap calls onHandleFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandleFilter(p0);
      }
    });

    // The strings are read through the source view's context, so they match the resources that
    // context resolves.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mVisitorCountStat = res.getString(R.string.visitor_count_stat);
    target.mInviteUnable = res.getString(R.string.word_invite_unable);
    target.spliceImTitle = res.getString(R.string.title_im);
  }

  @Override
  @CallSuper
  public void unbind() {
    VistorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind() hits the check above.
    this.target = null;

    target.llAudienceRoot = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mLl_title = null;
    target.mRlFilterRoot = null;
    target.mLineView = null;
    target.mTextCount = null;

    // The listener is removed so the view no longer holds the listener, which captured target.
    viewivMainToolFilter.setOnClickListener(null);
    viewivMainToolFilter = null;
  }
}
