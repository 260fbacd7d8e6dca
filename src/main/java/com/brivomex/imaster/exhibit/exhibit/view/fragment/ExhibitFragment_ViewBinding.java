/*
 * Connects an ExhibitFragment to its inflated layout. The constructor looks up each required view
 * under the source root and stores it in the fragment's fields. It attaches debounced click
 * listeners that forward to the fragment's handler methods, and it copies a set of string
 * resources into fragment fields. unbind() undoes the view part: it clears the fragment's view
 * fields, detaches the six listeners and drops the views it held, leaving the string fields in
 * place. The constructor must run first, and unbind() works once; a second call throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

public class ExhibitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, and the guard there uses that to detect a
   * repeat call.
   */
  private ExhibitFragment target;

  /**
   * This and the other five view fields keep only the views that got a click listener, so unbind()
   * can detach exactly those listeners.
   */
  private View viewFilter;

  private View viewExport;

  private View viewStyle;

  private View viewSortVideo;

  private View viewSortRq;

  private View viewSortAz;

  @UiThread
  public ExhibitFragment_ViewBinding(final ExhibitFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exhibit_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
    target.llExhibitRoot = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_root, "field 'llExhibitRoot'", AutoLinearLayout.class);
    // Looking the view up and casting it are two steps because the same view both fills a field
    // and receives a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
    target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
    viewFilter = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandleFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_tool_export, "field 'mImgToolExport' and method 'onExportClick'");
    target.mImgToolExport = Utils.castView(view, R.id.iv_main_tool_export, "field 'mImgToolExport'", TextView.class);
    viewExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExportClick(v);
      }
    });
    // These two views get no listener, so no reference to them is kept for unbinding.
    target.mFilterDotView = Utils.findRequiredViewAsType(source, R.id.mv_filter_used, "field 'mFilterDotView'", MsgView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibit_count, "field 'mTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_tool_style, "field 'mListStyle' and method 'onClickEvent'");
    target.mListStyle = Utils.castView(view, R.id.iv_main_tool_style, "field 'mListStyle'", TextView.class);
    viewStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // Each of the three sort labels forwards to its own handler on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_main_tool_renqi, "field 'mTvSortRq' and method 'onSortRq'");
    target.mTvSortRq = Utils.castView(view, R.id.tv_main_tool_renqi, "field 'mTvSortRq'", TextView.class);
    viewSortRq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortRq(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVideo' and method 'onSortVideo'");
    target.mTvSortVideo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVideo'", TextView.class);
    viewSortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_az, "field 'mTvSortAz' and method 'onSortAz'");
    target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
    viewSortAz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortAz(v);
      }
    });
    target.mMainFuncLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
    // Strings are resolved through the source view's context at bind time, so they reflect that
    // context's configuration then and do not change until the next bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    target.mExhibitStat = res.getString(R.string.exhibit_count_statistics);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    // The four exit-dialog strings are read here so the fragment can build that dialog without its
    // own resource lookups.
    target.mExitDialogTitle = res.getString(R.string.dialog_tips_limit);
    target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
    target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
    target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitFragment target = this.target;
    // Rejects a second unbind, because the fragment reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other work, so any later call fails at the guard above.
    this.target = null;

    // Nulling the view fields stops the fragment from holding views after its layout is gone.
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.llExhibitRoot = null;
    target.mImgToolFilter = null;
    target.mImgToolExport = null;
    target.mFilterDotView = null;
    target.mTextCount = null;
    target.mListStyle = null;
    target.mTvSortRq = null;
    target.mTvSortVideo = null;
    target.mTvSortAz = null;
    target.mMainFuncLayout = null;
    target.mFrameLayout = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the fragment and would otherwise keep it reachable from the view.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewExport.setOnClickListener(null);
    viewExport = null;
    viewStyle.setOnClickListener(null);
    viewStyle = null;
    viewSortRq.setOnClickListener(null);
    viewSortRq = null;
    viewSortVideo.setOnClickListener(null);
    viewSortVideo = null;
    viewSortAz.setOnClickListener(null);
    viewSortAz = null;
  }
}
