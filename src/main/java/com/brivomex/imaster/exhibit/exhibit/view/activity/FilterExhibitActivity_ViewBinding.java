package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

/**
 * Wires FilterExhibitActivity's sort buttons, list views and string resources; unbind() undoes
 * the view part and may run only once.
 */
public class FilterExhibitActivity_ViewBinding implements Unbinder {
  private FilterExhibitActivity target;
  /**
   * The clickable views are kept here so unbind() can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewSortGuanZhuDu;
  private View viewSortVideo;
  private View viewSortAz;

  @UiThread
  public FilterExhibitActivity_ViewBinding(FilterExhibitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD' and method 'onSortGuanZhuDu'");
    target.mTvSortGZD = Utils.castView(view, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD'", TextView.class);
    viewSortGuanZhuDu = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
    // triggers one sort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortGuanZhuDu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_video_2, "field 'mTvSortVieo' and method 'onSortVideo'");
    target.mTvSortVieo = Utils.castView(view, R.id.tv_main_tool_video_2, "field 'mTvSortVieo'", TextView.class);
    viewSortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_az_2, "field 'mTvSortAz' and method 'onSortAz'");
    target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az_2, "field 'mTvSortAz'", TextView.class);
    viewSortAz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortAz(p0);
      }
    });
    target.mFilterTabLayoutPruduct = Utils.findRequiredViewAsType(source, R.id.layout_exhibit, "field 'mFilterTabLayoutPruduct'", ViewGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exhibit_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
    // Strings are read once from the view's context at bind time; unbind() leaves them set.
    Resources res = source.getContext().getResources();
    target.mExhibitSearchKeyword = res.getString(R.string.exhibit_search_keyword);
    target.mExhibitCountTips = res.getString(R.string.exhibit_search_result_length);
    target.mTipInvitationUnable = res.getString(R.string.work_invite_unable);
    target.mTipLoadDataFailed = res.getString(R.string.load_failed);
    target.mDefaultTitle = res.getString(R.string.exhibitor_title_name);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterExhibitActivity target = this.target;
    // A second call fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSortGZD = null;
    target.mTvSortVieo = null;
    target.mTvSortAz = null;
    target.mFilterTabLayoutPruduct = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    viewSortGuanZhuDu.setOnClickListener(null);
    viewSortGuanZhuDu = null;
    viewSortVideo.setOnClickListener(null);
    viewSortVideo = null;
    viewSortAz.setOnClickListener(null);
    viewSortAz = null;
  }
}
