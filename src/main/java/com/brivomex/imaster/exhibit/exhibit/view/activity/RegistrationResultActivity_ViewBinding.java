/*
 * Connects RegistrationResultActivity's six view fields and its title string to the layout by
 * resource id, and clears them again on unbind. The activity gets this binder from
 * ButterKnife.bind in onCreate and calls unbind in onDestroy.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class RegistrationResultActivity_ViewBinding implements Unbinder {
  private RegistrationResultActivity target;

  @UiThread
  public RegistrationResultActivity_ViewBinding(RegistrationResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in that error.
    target.ivPacOne = Utils.findRequiredViewAsType(source, R.id.iv_registration_one, "field 'ivPacOne'", ImageView.class);
    target.ivPacTwo = Utils.findRequiredViewAsType(source, R.id.iv_registration_two, "field 'ivPacTwo'", ImageView.class);
    target.ivPacThree = Utils.findRequiredViewAsType(source, R.id.iv_registration_three, "field 'ivPacThree'", ImageView.class);
    target.ivRegistrationStatus = Utils.findRequiredViewAsType(source, R.id.iv_registration_status, "field 'ivRegistrationStatus'", ImageView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_registration_terms, "field 'tvTerms'", TextView.class);
    target.tvRegistrationStatus = Utils.findRequiredViewAsType(source, R.id.tv_registration_status, "field 'tvRegistrationStatus'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title is read once from the source view's resources when binding, not looked up again
    // later.
    target.mTitleName = res.getString(R.string.preregistation);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationResultActivity target = this.target;
    // A second unbind call fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is stopped at the check above.
    this.target = null;

    target.ivPacOne = null;
    target.ivPacTwo = null;
    target.ivPacThree = null;
    target.ivRegistrationStatus = null;
    target.tvTerms = null;
    target.tvRegistrationStatus = null;
  }
}
