/*
 * Connects CompanyManagementActivity to its inflated layout. The constructor finds each required
 * view by id, casts the three row layouts to AutoRelativeLayout and stores them, along with the
 * two divider views, in the activity's fields. It also gives each of the four clickable rows a
 * DebouncingOnClickListener that forwards to onViewClicked, and resolves the title string from
 * resources. unbind reverses this once: it clears the activity's fields, removes the listeners and
 * drops its own view references.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CompanyManagementActivity_ViewBinding implements Unbinder {
  private CompanyManagementActivity target;

  /**
   * These four references are kept so that unbind can remove listeners after the activity's fields
   * are cleared. The exhibits row has no activity field, so its entry here is the only reference
   * to it.
   */
  private View viewCompanyInfo;

  private View viewExhibitsManagement;

  private View viewQuestionnaireManagement;

  private View viewStaffManagement;

  @UiThread
  public CompanyManagementActivity_ViewBinding(final CompanyManagementActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error that includes the description string if the id is absent from the
    // layout, so the screen cannot start with a missing row.
    view = Utils.findRequiredView(source, R.id.layout_company_info, "field 'rl_layout_company_info' and method 'onViewClicked'");
    target.rl_layout_company_info = Utils.castView(view, R.id.layout_company_info, "field 'rl_layout_company_info'", AutoRelativeLayout.class);
    viewCompanyInfo = view;
    // The debouncing listener filters rapid repeat taps before passing the tapped view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_staff_management, "field 'rl_layout_staff_management' and method 'onViewClicked'");
    target.rl_layout_staff_management = Utils.castView(view, R.id.layout_staff_management, "field 'rl_layout_staff_management'", AutoRelativeLayout.class);
    viewStaffManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_questionnaire_management, "field 'rl_layout_questionnaire_management' and method 'onViewClicked'");
    target.rl_layout_questionnaire_management = Utils.castView(view, R.id.layout_questionnaire_management, "field 'rl_layout_questionnaire_management'", AutoRelativeLayout.class);
    viewQuestionnaireManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.v_layout_company_info_line = Utils.findRequiredView(source, R.id.layout_company_info_line, "field 'v_layout_company_info_line'");
    target.v_layout_staff_management_line = Utils.findRequiredView(source, R.id.layout_staff_management_line, "field 'v_layout_staff_management_line'");
    // Looked up only to attach the click listener, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.layout_exhibits_management, "method 'onViewClicked'");
    viewExhibitsManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // Resolving through the source view's context fills the same value @BindString declares on the
    // activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleName = res.getString(R.string.company_management);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyManagementActivity target = this.target;
    // Cleared target marks a finished unbind, so a second call throws instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_layout_company_info = null;
    target.rl_layout_staff_management = null;
    target.rl_layout_questionnaire_management = null;
    target.v_layout_company_info_line = null;
    target.v_layout_staff_management_line = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity afterwards.
    viewCompanyInfo.setOnClickListener(null);
    viewCompanyInfo = null;
    viewStaffManagement.setOnClickListener(null);
    viewStaffManagement = null;
    viewQuestionnaireManagement.setOnClickListener(null);
    viewQuestionnaireManagement = null;
    viewExhibitsManagement.setOnClickListener(null);
    viewExhibitsManagement = null;
  }
}
