/*
 * Binds BusinessCircleDetailActivity's recycler view and comment box from the inflated layout,
 * fills its three toast strings from resources, and clears the two view fields when unbound.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;

public class BusinessCircleDetailActivity_ViewBinding implements Unbinder {
  private BusinessCircleDetailActivity activity;

  @UiThread
  public BusinessCircleDetailActivity_ViewBinding(BusinessCircleDetailActivity activity,
      View source) {
    this.activity = activity;

    // The description string names the activity field, so a failed lookup of a missing or wrongly
    // typed view can report which field it was. Two of the strings come from another module's
    // resource class.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_detail, "field 'mRecyclerView'", PreTouchRecyclerView.class);
    activity.mCommentBox = Utils.findRequiredViewAsType(source, R.id.box_comment, "field 'mCommentBox'", EFCommentBox.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.mTipSubmitDataError = res.getString(com.lzy.imagepicker.R.string.submit_data_error_try_again);
    activity.mTipHandleSuccess = res.getString(R.string.toast_handle_success);
    activity.mTipCommentEmpty = res.getString(com.lzy.imagepicker.R.string.base_toast_input_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Can be called only once: the activity reference is nulled first, so a second call throws.
    // Only the recycler view and comment box are cleared; the toast strings remain set.
    BusinessCircleDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mCommentBox = null;
  }
}
