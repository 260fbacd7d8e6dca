/*
 * Copies views and resources into the annotated fields of ReceptionistListActivity: three required
 * views are looked up by id and type-checked, and the title is read from string resources. unbind
 * clears the view fields and forbids a second call.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class ReceptionistListActivity_ViewBinding implements Unbinder {
  private ReceptionistListActivity target;

  @UiThread
  public ReceptionistListActivity_ViewBinding(ReceptionistListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.exhibitDetailRoot = Utils.findRequiredViewAsType(source, R.id.auto_ll_company_view, "field 'exhibitDetailRoot'", AutoLinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_manage_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
    target.rv_staff_list = Utils.findRequiredViewAsType(source, R.id.rv_staff_list, "field 'rv_staff_list'", SwipeRecyclerView.class);
    Resources res = source.getContext().getResources();
    target.mTitleName = res.getString(R.string.employee_manage_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionistListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released. The mTitleName string is left as it is.
    target.exhibitDetailRoot = null;
    target.mEmptyView = null;
    target.rv_staff_list = null;
  }
}
