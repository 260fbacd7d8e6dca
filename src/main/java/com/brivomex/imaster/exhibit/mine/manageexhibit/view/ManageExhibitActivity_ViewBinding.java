/*
 * Butter Knife Unbinder for ManageExhibitActivity. The constructor writes each view into the
 * activity's fields; Utils.findRequiredViewAsType fails with an exception naming the field if an
 * id is missing or has the wrong type. The strings are resolved once from the source view's
 * resources, so they follow the configuration in force at bind time. unbind() may run once: it
 * clears the view fields and the stored target, and a second call throws.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds ManageExhibitActivity: looks up the 10 bound views by id; reads the 11 bound strings.
 */
public class ManageExhibitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); null then marks the binding as cleared.
   */
  private ManageExhibitActivity target;

  @UiThread
  public ManageExhibitActivity_ViewBinding(final ManageExhibitActivity target, View source) {
    this.target = target;

    // Every lookup searches source, so all of these ids must be inside the view passed in, usually
    // the activity's content view.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manage_exhibit_content, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.manage_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_manage_exhibit_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mStateContent = Utils.findRequiredViewAsType(source, R.id.verify_state_content, "field 'mStateContent'", TextView.class);
    target.mFilterStateLayout = Utils.findRequiredViewAsType(source, R.id.filter_state_layout, "field 'mFilterStateLayout'", AutoLinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", SearchView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.addEditexhibit = Utils.findRequiredViewAsType(source, R.id.add_editexhibit, "field 'addEditexhibit'", Button.class);
    target.appCompatEditText = Utils.findRequiredViewAsType(source, R.id.ifetv_search, "field 'appCompatEditText'", EditText.class);

    // String lookups use source's context, so they do not depend on the activity's own resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAll = res.getString(R.string.all);
    target.mPassed = res.getString(R.string.passed);
    target.mUnderApprove = res.getString(R.string.under_approve);
    target.mFailed = res.getString(R.string.failed);
    target.mTitle = res.getString(R.string.exhibit_manage_title);
    target.mTotalCount = res.getString(R.string.exhibit_manage_total);
    target.mAddProduct = res.getString(R.string.exhibit_manage_label_add_product);
    target.mNewAddString = res.getString(R.string.new_add_type_new_add);
    target.mNewAddAZString = res.getString(R.string.new_add_type_name_az);
    target.mNewAddZAString = res.getString(R.string.new_add_type_name_za);
    // This string comes from the image picker library's resources, not the app's R.
    target.mHandleError = res.getString(com.lzy.imagepicker.R.string.base_load_data_fail_try_again);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageExhibitActivity target = this.target;
    // Guards against a second unbind, which would otherwise quietly do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer holds the activity even if a later
    // line throws.
    this.target = null;

    // Only view fields are nulled here; the string fields keep their values after unbind.
    target.mDropDownMenu = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
    target.mStateContent = null;
    target.mFilterStateLayout = null;
    target.mSearchView = null;
    target.mRlTop = null;
    target.addEditexhibit = null;
    target.appCompatEditText = null;
  }
}
