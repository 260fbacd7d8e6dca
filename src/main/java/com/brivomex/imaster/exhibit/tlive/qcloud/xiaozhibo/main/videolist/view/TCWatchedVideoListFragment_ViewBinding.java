/*
 * Assigns ten of the fragment's view fields from the given layout at construction, and clears them
 * again in unbind. Build it after the layout is inflated, and call unbind just once, when those
 * views are torn down.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds TCWatchedVideoListFragment: looks up the 10 bound views by id.
 */
public class TCWatchedVideoListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind resets it to null, and the null check there uses that to
   * refuse a second call.
   */
  private TCWatchedVideoListFragment target;

  /**
   * Every required lookup throws IllegalStateException, quoting the field, when the id is not
   * under source or the view has a different class. A broken layout id therefore stops binding at
   * once. The lookup order is free, since none depends on another.
   */
  @UiThread
  public TCWatchedVideoListFragment_ViewBinding(final TCWatchedVideoListFragment target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_live_tool_search = Utils.findRequiredViewAsType(source, R.id.rv_live_tool_search, "field 'rv_live_tool_search'", AutoRelativeLayout.class);
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_live_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    target.et_tool_search = Utils.findRequiredViewAsType(source, R.id.et_tool_search, "field 'et_tool_search'", EditText.class);
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", AutoLinearLayout.class);
    // The only untyped lookup: the view is stored as a View and its class is not checked.
    target.live_backfround_view = Utils.findRequiredView(source, R.id.live_backfround_view, "field 'live_backfround_view'");
    target.IV_live_none_data_logo = Utils.findRequiredViewAsType(source, R.id.iv_live_none_data_logo, "field 'IV_live_none_data_logo'", ImageView.class);
    target.TV_live_none_data_tips = Utils.findRequiredViewAsType(source, R.id.tv_live_none_data_tips, "field 'TV_live_none_data_tips'", TextView.class);
    target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_layout, "field 'rl_live_video_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCWatchedVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.mDropDownMenu = null;
    target.mRecyclerView = null;
    target.rv_live_tool_search = null;
    target.llNoneDataRoot = null;
    target.et_tool_search = null;
    target.llTopSearch = null;
    target.live_backfround_view = null;
    target.IV_live_none_data_logo = null;
    target.TV_live_none_data_tips = null;
    target.rl_live_video_layout = null;
  }
}
