/*
 * Sets the fragment's ten view fields from the layout passed in, and nulls them in unbind. The
 * layout must be inflated before construction, and unbind may be called only once per binding.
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
 * Binds TCReVideoListFragment: looks up the 10 bound views by id.
 */
public class TCReVideoListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; unbind clears it, and the cleared value marks the binding
   * as used up.
   */
  private TCReVideoListFragment target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw IllegalStateException with
   * the quoted field name. A layout edit that breaks a binding surfaces as soon as the view is
   * created. The lookups are independent, so their order does not matter.
   */
  @UiThread
  public TCReVideoListFragment_ViewBinding(final TCReVideoListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRecyclerView'", RecyclerView.class);
    target.et_tool_search = Utils.findRequiredViewAsType(source, R.id.et_tool_search, "field 'et_tool_search'", EditText.class);
    target.rv_live_tool_search = Utils.findRequiredViewAsType(source, R.id.rv_live_tool_search, "field 'rv_live_tool_search'", AutoRelativeLayout.class);
    // Looked up without a class argument, so it stays a plain View with no type check.
    target.live_backfround_view = Utils.findRequiredView(source, R.id.live_backfround_view, "field 'live_backfround_view'");
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", AutoLinearLayout.class);
    target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_layout, "field 'rl_live_video_layout'", AutoRelativeLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_live_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    target.TV_live_none_data_tips = Utils.findRequiredViewAsType(source, R.id.tv_live_none_data_tips, "field 'TV_live_none_data_tips'", TextView.class);
    target.IV_live_none_data_logo = Utils.findRequiredViewAsType(source, R.id.iv_live_none_data_logo, "field 'IV_live_none_data_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCReVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Done before the fields are cleared, so a second unbind throws at the null check.
    this.target = null;

    target.mRecyclerView = null;
    target.et_tool_search = null;
    target.rv_live_tool_search = null;
    target.live_backfround_view = null;
    target.llTopSearch = null;
    target.rl_live_video_layout = null;
    target.mDropDownMenu = null;
    target.llNoneDataRoot = null;
    target.TV_live_none_data_tips = null;
    target.IV_live_none_data_logo = null;
  }
}
