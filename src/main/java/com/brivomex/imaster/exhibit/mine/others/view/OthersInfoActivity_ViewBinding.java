/*
 * Connects an OthersInfoActivity to its inflated layout. The constructor looks up each required
 * view in the source view by id, casts it and stores it in a field on the activity. It gives five
 * of those views a debounced click listener that forwards to the activity's single onViewClicked
 * method, then reads a fixed set of string resources into the activity's string fields. unbind
 * undoes the view side: it drops the target, nulls every view field and detaches the five
 * listeners. The constructor must run on the UI thread before the activity touches these fields,
 * and unbind may be called only once afterwards.
 */
package com.brivomex.imaster.exhibit.mine.others.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.zhy.autolayout.AutoLinearLayout;

public class OthersInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private OthersInfoActivity target;

  /**
   * The raw View for each view with a click listener, kept so unbind can remove exactly those
   * listeners.
   */
  private View nextBtnView;

  private View countriesView;

  private View provinceView;

  private View cityView;

  private View headquartersCountriesView;

  @UiThread
  public OthersInfoActivity_ViewBinding(final OthersInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it must stay a plain View long enough to be cast into the
    // field and also given a listener.
    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from the source or the view
    // has a different type; the quoted description goes into that error message.
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'mInfoLayout'", AutoLinearLayout.class);
    // Lookup and cast are split here because this view needs both a field and a click handler,
    // which is why the description names both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    // Stored for unbind; without it the listener could not be detached later.
    nextBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap on Next reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity must tell the views apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.ri_other_avatar, "field 'otherAvatar'", UploadAvatarView.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.et_other_name, "field 'otherName'", EFPublicEditText.class);
    // Country, province and city are clickable fields rather than typed input, and each routes its
    // taps to the same handler.
    view = Utils.findRequiredView(source, R.id.et_other_countries, "field 'otherCountries' and method 'onViewClicked'");
    target.otherCountries = Utils.castView(view, R.id.et_other_countries, "field 'otherCountries'", EFPublicEditText.class);
    countriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_other_province, "field 'otherProvince' and method 'onViewClicked'");
    target.otherProvince = Utils.castView(view, R.id.et_other_province, "field 'otherProvince'", EFPublicEditText.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_other_city, "field 'otherCity' and method 'onViewClicked'");
    target.otherCity = Utils.castView(view, R.id.et_other_city, "field 'otherCity'", EFPublicEditText.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining text fields are bound without listeners, so taps on them are handled by the
    // views themselves.
    target.otherEmail = Utils.findRequiredViewAsType(source, R.id.et_other_email, "field 'otherEmail'", EFPublicEditText.class);
    target.otherPhone = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'otherPhone'", EFPublicEditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.otherCompanyName = Utils.findRequiredViewAsType(source, R.id.et_other_company_name, "field 'otherCompanyName'", EFPublicEditText.class);
    target.otherCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_other_company_phone, "field 'otherCompanyPhone'", EFPublicEditText.class);
    target.otherCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_other_company_address, "field 'otherCompanyAddress'", EFPublicEditText.class);
    target.otherHeadquartersName = Utils.findRequiredViewAsType(source, R.id.et_other_headquarters_name, "field 'otherHeadquartersName'", EFPublicEditText.class);
    // The headquarters country field is the fifth and last view that gets a click listener.
    view = Utils.findRequiredView(source, R.id.et_other_headquarters_countries, "field 'otherHeadquartersCountries' and method 'onViewClicked'");
    target.otherHeadquartersCountries = Utils.castView(view, R.id.et_other_headquarters_countries, "field 'otherHeadquartersCountries'", EFPublicEditText.class);
    headquartersCountriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.otherHeadquartersAddress = Utils.findRequiredViewAsType(source, R.id.et_other_headquarters_address, "field 'otherHeadquartersAddress'", EFPublicEditText.class);
    target.otherHeadquartersEmail = Utils.findRequiredViewAsType(source, R.id.et_other_headquarters_email, "field 'otherHeadquartersEmail'", EFPublicEditText.class);
    target.otherHeadquartersPhone = Utils.findRequiredViewAsType(source, R.id.et_other_headquarters_phone, "field 'otherHeadquartersPhone'", EFPublicEditText.class);
    target.otherHeadquartersUrl = Utils.findRequiredViewAsType(source, R.id.et_other_headquarters_url, "field 'otherHeadquartersUrl'", EFPublicEditText.class);
    // The headquarters section is bound as a layout of its own, which lets the activity show or
    // hide it as a block.
    target.mInfoHeadquartersLayout = Utils.findRequiredViewAsType(source, R.id.layout_headquarters, "field 'mInfoHeadquartersLayout'", AutoLinearLayout.class);
    target.addWorkPictureView = Utils.findRequiredViewAsType(source, R.id.picture_work, "field 'addWorkPictureView'", AddPictureView.class);
    target.registrationPictureView = Utils.findRequiredViewAsType(source, R.id.picture_registration, "field 'registrationPictureView'", AddPictureView.class);

    // Strings are resolved through the source view's context, so they follow that context's
    // current configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each string is read once here and copied into a field; a later configuration change does not
    // update these values unless the activity is bound again.
    target.mTipLoading = res.getString(R.string.dialog_loding);
    target.mTipLoadCountryFailed = res.getString(R.string.my_info_tip_load_country_failed);
    target.mTipLoadProvinceFailed = res.getString(R.string.my_info_tip_load_province_failed);
    target.mTipLoadCityFailed = res.getString(R.string.my_info_tip_load_city_failed);
    target.mTipSelectCountry = res.getString(R.string.my_info_tip_select_country);
    target.mTipSelectProvince = res.getString(R.string.my_info_tip_select_province);
    target.mTipSelectCity = res.getString(R.string.my_info_tip_select_city);
    target.mPleaseSelectHint = res.getString(R.string.hint_please_select);
    target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    target.mTipUploadPhoto = res.getString(R.string.my_info_tip_upload_photo);
    target.mTipEmailError = res.getString(R.string.my_info_tip_email_error);
    target.china = res.getString(R.string.other_china);
    target.strWorkPic = res.getString(R.string.other_work_card);
    target.strRegistrationPic = res.getString(R.string.other_registration_card);
    target.mFacebook = res.getString(R.string.social_media_facebook);
    target.mLinkedin = res.getString(R.string.social_media_linkedin);
    target.mInstagram = res.getString(R.string.social_media_instagram);
    target.mPinterest = res.getString(R.string.social_media_pinterest);
    target.mTwitter = res.getString(R.string.social_media_twitter);
    target.mWechat = res.getString(R.string.social_media_wechat);
    target.mQQ = res.getString(R.string.social_media_qq);
    target.mYouTube = res.getString(R.string.social_media_youtube);
    target.mPermanent = res.getString(R.string.id_type_permanent);
    target.mWorkOne = res.getString(R.string.id_type_work_one);
    target.mCertificate = res.getString(R.string.id_type_certificate);
    // Both the localized and the _en variants of each id type are loaded eagerly, whichever one
    // the activity ends up using.
    target.mPermanentEN = res.getString(R.string.id_type_permanent_en);
    target.mWorkOneEN = res.getString(R.string.id_type_work_one_en);
    target.mCertificateEN = res.getString(R.string.id_type_certificate_en);
    target.mOverseas = res.getString(R.string.id_type_overseas);
    target.mHK = res.getString(R.string.id_type_hk);
    target.mTaiwan = res.getString(R.string.id_type_taiwan);
    target.mOverseasEN = res.getString(R.string.id_type_overseas_en);
    target.mHKEN = res.getString(R.string.id_type_hk_en);
    target.mTaiwanEN = res.getString(R.string.id_type_taiwan_en);
    target.mHongKongOne = res.getString(R.string.id_type_hongkong_one);
    target.mHongKongTwo = res.getString(R.string.id_type_hongkong_two);
    target.mMacaoOne = res.getString(R.string.id_type_macao_one);
    target.mMacaoTwo = res.getString(R.string.id_type_macao_two);
    target.mTaiwanOne = res.getString(R.string.id_type_taiwan_one);
    target.mTaiwanTwo = res.getString(R.string.id_type_taiwan_two);
    target.mPassport = res.getString(R.string.id_type_passport);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersInfoActivity target = this.target;
    // A second call finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any field is touched, so even a partial failure below leaves
    // this binding marked as cleared.
    this.target = null;

    // Nulling the view fields keeps the activity from holding on to its view hierarchy after
    // unbinding; the string fields are left as they are.
    target.mInfoLayout = null;
    target.mNextBtn = null;
    target.otherAvatar = null;
    target.otherName = null;
    target.otherCountries = null;
    target.otherProvince = null;
    target.otherCity = null;
    target.otherEmail = null;
    target.otherPhone = null;
    target.tvPrompt = null;
    target.otherCompanyName = null;
    target.otherCompanyPhone = null;
    target.otherCompanyAddress = null;
    target.otherHeadquartersName = null;
    target.otherHeadquartersCountries = null;
    target.otherHeadquartersAddress = null;
    target.otherHeadquartersEmail = null;
    target.otherHeadquartersPhone = null;
    target.otherHeadquartersUrl = null;
    target.mInfoHeadquartersLayout = null;
    target.addWorkPictureView = null;
    target.registrationPictureView = null;

    // Each listener is removed before its stored view is nulled, since the stored reference is the
    // only way to reach that view here.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    countriesView.setOnClickListener(null);
    countriesView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    headquartersCountriesView.setOnClickListener(null);
    headquartersCountriesView = null;
  }
}
