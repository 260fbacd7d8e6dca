/*
 * Connects QrCodeXhibitorActivity's annotated fields to its layout. The constructor finds each
 * view by id in the source view, casts it to the field's type, hooks the apply button and the
 * reload link to onViewClick, and loads the bound strings from resources. unbind may run only
 * once: it nulls the view fields and detaches both click listeners, so nothing here still
 * references the activity's views.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class QrCodeXhibitorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private QrCodeXhibitorActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View applyView;
  private View reloadView;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which fail with the quoted field
   * description when an id is missing from the layout or has the wrong type.
   */
  @UiThread
  public QrCodeXhibitorActivity_ViewBinding(QrCodeXhibitorActivity target, View source) {
    this.target = target;

    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_icon, "field 'mImgPhoto'", ImageView.class);
    target.mImgCard = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_card, "field 'mImgCard'", ImageView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    View view;
    // The same View is stored in the field and also kept in applyView for listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mApplyBtn' and method 'onViewClick'");
    target.mApplyBtn = Utils.castView(view, R.id.btn_apply, "field 'mApplyBtn'", Button.class);
    applyView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards to onViewClick with the
    // clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mTextPsnName = Utils.findRequiredViewAsType(source, R.id.tv_qr_shown_name, "field 'mTextPsnName'", TextView.class);
    target.mTvVisitorCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_visitor_card_desc, "field 'mTvVisitorCardDesc'", TextView.class);
    target.mTvVisitorCardNum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_card_num, "field 'mTvVisitorCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visitor_reload, "field 'mTvVisitorReload' and method 'onViewClick'");
    target.mTvVisitorReload = Utils.castView(view, R.id.tv_visitor_reload, "field 'mTvVisitorReload'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mTvFloorNum = Utils.findRequiredViewAsType(source, R.id.tv_floor_num, "field 'mTvFloorNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'mTvNationality'", TextView.class);
    target.mTextPsnBth = Utils.findRequiredViewAsType(source, R.id.tv_qr_shown_bth, "field 'mTextPsnBth'", TextView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mCardTitle'", TextView.class);
    target.mImgQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_shown_qr, "field 'mImgQr'", ImageView.class);

    // Strings are read through the source view's context, so they follow that context's current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleName = res.getString(R.string.qr_title_name);
    target.mBoothCode = res.getString(R.string.exhibitor_item_position);
    target.mStrModifyInfo = res.getString(R.string.qr_code_tip_modify_info);
    target.mTipCreateQRCodeFail = res.getString(R.string.qr_code_tip_create_qr);
    target.mStrUploading = res.getString(R.string.dialog_uploading_simple);
    target.mStrUploadFailed = res.getString(R.string.face_verify_upload_failed);
    target.mLoading = res.getString(R.string.dialog_loding);
    target.mHandleSuccess = res.getString(com.lzy.imagepicker.R.string.base_handle_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeXhibitorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPhoto = null;
    target.mImgCard = null;
    target.mLlBg = null;
    target.mApplyBtn = null;
    target.mTextPsnName = null;
    target.mTvVisitorCardDesc = null;
    target.mTvVisitorCardNum = null;
    target.mTvVisitorReload = null;
    target.mTvFloorNum = null;
    target.mTvName = null;
    target.mTvNationality = null;
    target.mTextPsnBth = null;
    target.mCardTitle = null;
    target.mImgQr = null;

    // The listeners are removed because they hold a reference to the target activity.
    applyView.setOnClickListener(null);
    applyView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
