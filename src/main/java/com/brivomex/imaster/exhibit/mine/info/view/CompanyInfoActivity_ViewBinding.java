/*
 * Binds a CompanyInfoActivity to its inflated layout. The constructor writes the found views into
 * the activity's fields, sends clicks on the save text and the "again shoot" view to the
 * activity's onViewClicked, and fills the activity's text fields from resources. unbind releases
 * the view side only: it clears the view fields and both click listeners, and it may run only
 * once. The constructor is marked to run on the UI thread, with the layout root as source.
 */
package com.brivomex.imaster.exhibit.mine.info.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds CompanyInfoActivity: looks up the 8 bound views by id; reads the 20 bound strings; routes clicks to onViewClicked.
 */
public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private CompanyInfoActivity target;

  /**
   * Kept only so unbind can remove its click listener; this view has no field on the activity.
   */
  private View viewAgainShoot;

  /**
   * Kept only so unbind can remove its click listener, alongside the activity's own field for the
   * same view.
   */
  private View viewTvCompanySave;

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_content_title_first, "field 'mTextTitle'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_company_save, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_company_save, "field 'mTvConfirm'", TextView.class);
    viewTvCompanySave = view;
    // The debouncing listener merges rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share onViewClicked; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.mInfoRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view_company_info, "field 'mInfoRootView'", AutoLinearLayout.class);
    target.mScrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'mScrollRoot'", ScrollView.class);
    target.layoutCardLogin = Utils.findRequiredViewAsType(source, R.id.layout_card_login, "field 'layoutCardLogin'", LinearLayout.class);
    target.ivShootCard = Utils.findRequiredViewAsType(source, R.id.iv_shoot_card, "field 'ivShootCard'", ImageView.class);
    target.layoutBasicInfo = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'layoutBasicInfo'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.again_shoot, "method 'onViewClicked'");
    viewAgainShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The strings are read once, at bind time, from the source view's context, so they follow that
    // context's language.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleBarName = res.getString(R.string.company_base_info_title);
    target.mBtnNextText = res.getString(R.string.btn_next);
    target.mBtnSubmitText = res.getString(R.string.my_info_btn_next);
    target.mTipHandleError = res.getString(R.string.face_verify_recognition_failed);
    target.mTipUploading = res.getString(R.string.dialog_uploading_simple);
    target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    // These two strings come from the image picker library's resources, not the app's.
    target.mTipCompress = res.getString(com.lzy.imagepicker.R.string.base_dialog_compressing);
    target.mTipLoading = res.getString(R.string.dialog_loding);
    target.mTipModifySuccess = res.getString(com.lzy.imagepicker.R.string.base_toast_modify_success);
    target.mTipLoadCountryFailed = res.getString(R.string.my_info_tip_load_country_failed);
    target.mTipLoadProvinceFailed = res.getString(R.string.my_info_tip_load_province_failed);
    target.mTipLoadCityFailed = res.getString(R.string.my_info_tip_load_city_failed);
    target.mTipSelectCountry = res.getString(R.string.my_info_tip_select_country);
    target.mTipSelectProvince = res.getString(R.string.my_info_tip_select_province);
    target.mTipSelectCity = res.getString(R.string.my_info_tip_select_city);
    target.mTipUploadPhoto = res.getString(R.string.my_info_tip_upload_photo);
    target.mTipEmailError = res.getString(R.string.my_info_tip_email_error);
    // Same resource as mTitleBarName, read into a second field.
    target.mTitleName = res.getString(R.string.company_base_info_title);
    target.mYes = res.getString(R.string.exhibit_detail_text_yes);
    target.mNo = res.getString(R.string.exhibit_detail_text_no);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are released; the string fields keep their values.
    target.btnNext = null;
    target.mTextTitle = null;
    target.mTvConfirm = null;
    target.mInfoRootView = null;
    target.mScrollRoot = null;
    target.layoutCardLogin = null;
    target.ivShootCard = null;
    target.layoutBasicInfo = null;

    // Removing the listeners drops their references to the activity from the views.
    viewAgainShoot.setOnClickListener(null);
    viewAgainShoot = null;

    viewTvCompanySave.setOnClickListener(null);
    viewTvCompanySave = null;
  }
}
