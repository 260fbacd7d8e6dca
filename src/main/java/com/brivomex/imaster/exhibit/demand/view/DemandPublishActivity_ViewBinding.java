/*
 * The constructor needs the root view of the activity's layout, because every lookup searches
 * under source. unbind undoes the binding and may be called only once; a second call throws
 * IllegalStateException. The string fields are filled at bind time from the resources of source's
 * context and are left set by unbind. Two of those strings come from the image picker library's
 * resources.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds DemandPublishActivity: looks up the 7 bound views by id; reads the 14 bound strings; routes clicks to onEditReceivers.
 */
public class DemandPublishActivity_ViewBinding implements Unbinder {
  private DemandPublishActivity target;

  private View viewTvEditReceivers;

  @UiThread
  public DemandPublishActivity_ViewBinding(final DemandPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted text names the field in that error.
    target.et_selected_object = Utils.findRequiredViewAsType(source, R.id.et_selected_object, "field 'et_selected_object'", EditText.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.rgMsgtype = Utils.findRequiredViewAsType(source, R.id.rg_msgtype, "field 'rgMsgtype'", MultiLineRadioGroup.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", AutoLinearLayout.class);
    target.mLinearMessageTypeRoot = Utils.findRequiredViewAsType(source, R.id.ll_publish_message_type_root, "field 'mLinearMessageTypeRoot'", AutoLinearLayout.class);
    target.mGridPics = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridPics'", RecyclerView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.et_message_content, "field 'mEditContent'", EditText.class);
    // The click view is kept in a field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_receivers, "method 'onEditReceivers'");
    viewTvEditReceivers = view;
    // The debouncing listener drops taps that arrive before the first tap's handling has been
    // reset, so a fast double tap calls onEditReceivers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditReceivers(p0);
      }
    });

    // The strings follow the configuration of source's context at this moment; a later language
    // change does not update them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDemandTitle = res.getString(R.string.publish_demand_title);
    target.mConfirm = res.getString(R.string.publish_demand_confirm);
    target.mStrTipChooseTargetReceiver = res.getString(R.string.publish_demand_tip_exhibitor_empty);
    target.mStrTipContentIncludePhoneNumber = res.getString(R.string.publish_demand_tip_content_include_phone_number);
    target.mPublishSuccessByManual = res.getString(R.string.publish_demand_success_verify_manual);
    target.mPublishSuccessByAuto = res.getString(R.string.publish_demand_success_verify_auto);
    target.mTipUploadFail = res.getString(R.string.toast_upload_failed);
    target.mDialogPicture = res.getString(com.lzy.imagepicker.R.string.base_dialog_picture);
    target.mDialogVideo = res.getString(com.lzy.imagepicker.R.string.base_dialog_video);
    target.mTipCompressing = res.getString(com.lzy.imagepicker.R.string.base_dialog_compressing);
    target.mExhibitorSelectLabel = res.getString(R.string.publish_demand_exhibitor_select_label);
    target.mStrVisitorLabel = res.getString(R.string.publish_demand_visitor_num_label);
    target.mStrTipImgUploadFailed = res.getString(R.string.toast_upload_fail);
    target.mLabelReceiver = res.getString(R.string.publish_demand_label_receiver_num);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandPublishActivity target = this.target;
    // Guards against a second unbind; target is cleared first so that the check holds on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled, so the activity no longer refers to views of its old
    // layout.
    target.et_selected_object = null;
    target.tvSelectCount = null;
    target.rgMsgtype = null;
    target.mRootView = null;
    target.mLinearMessageTypeRoot = null;
    target.mGridPics = null;
    target.mEditContent = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds target.
    viewTvEditReceivers.setOnClickListener(null);
    viewTvEditReceivers = null;
  }
}
