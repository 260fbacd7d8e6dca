/*
 * Connects a PhoneActivity to its inflated layout. The constructor finds three TextViews and three
 * clickable views under source by id and stores them either on the activity or in fields here. It
 * attaches debounced click listeners that forward to the activity's handlers, and reads one string
 * resource into the activity. unbind reverses this once, clearing the activity's view fields and
 * each listener.
 */
package com.brivomex.imaster.exhibit.phone;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

/**
 * Binds PhoneActivity: looks up the 3 bound views by id; reads the 1 bound strings; routes clicks to onCall, onCancel, onGo2YinSi.
 */
public class PhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private PhoneActivity target;

  /**
   * The clickable views are kept here rather than on the activity, so that unbind can remove their
   * listeners.
   */
  private View viewTvCancel;

  private View viewTvCall;

  private View viewTvRelatedPrivacy;

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source or the view has another type; the
    // quoted text only names the member in that error.
    target.mTvHuaShu = Utils.findRequiredViewAsType(source, R.id.tv_huashu, "field 'mTvHuaShu'", TextView.class);
    target.mTvSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_success_rate, "field 'mTvSuccessRate'", TextView.class);
    target.mTvUnuseNum = Utils.findRequiredViewAsType(source, R.id.tv_unuse_number, "field 'mTvUnuseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    viewTvCancel = view;
    // DebouncingOnClickListener lets only the first of clicks arriving together through to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onCall'");
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_privacy, "method 'onGo2YinSi'");
    viewTvRelatedPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGo2YinSi(p0);
      }
    });

    // The string is read from the resources of the view's own context, so it follows that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    // A second call to unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHuaShu = null;
    target.mTvSuccessRate = null;
    target.mTvUnuseNum = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    viewTvCall.setOnClickListener(null);
    viewTvCall = null;

    viewTvRelatedPrivacy.setOnClickListener(null);
    viewTvRelatedPrivacy = null;
  }
}
