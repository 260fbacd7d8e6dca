/*
 * Handles a VIP application. onCreate binds the views and makes the company, name and title fields
 * read-only. It then creates the presenter, resolves the current user and exhibition id, and asks
 * the presenter for any existing application, whose data fills the form. The avatar and passport
 * images are chosen with the image picker under request codes 100 and 101. Each result is
 * compressed and uploaded through the presenter, and the returned URL is kept in avatarUrl or
 * passportUrl. Submitting checks those URLs and the passport number before sending. The presenter
 * reports back through the VipApplyView callbacks, which stop dialogs and show the pending or
 * rejected panel from the audit state.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;
import com.brivomex.imaster.exhibit.presenter.qrcode.VipApplyModel;
import com.brivomex.imaster.exhibit.presenter.qrcode.VipApplyView;
import com.brivomex.imaster.exhibit.presenter.qrcode.impl.VipApplyModelImpl;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.f.e_2;

import java.util.ArrayList;

/**
 * Lint is silenced because onViewClicked switches on R.id values, which lint does not treat as
 * constant expressions.
 */
@SuppressLint("NonConstantResourceId")
public class ApplyVipActivity extends EFBaseActivity implements VipApplyView {

  @BindView(R.id.iv_avatar)
  ImageView mAvatarView;
  @BindView(R.id.company_name)
  EFPublicEditText mCompanyNameView;
  @BindView(R.id.company_phone)
  EFPublicEditText mCompanyPhoneView;
  @BindView(R.id.company_address)
  EFPublicEditText mCompanyAddressView;
  @BindView(R.id.company_email)
  EFPublicEditText mCompanyEmailView;
  @BindView(R.id.full_name)
  EFPublicEditText mFullNameView;
  @BindView(R.id.title)
  EFPublicEditText mTitleView;
  @BindView(R.id.passport_number)
  EFPublicEditText mPassportNumberView;
  @BindView(R.id.iv_passport)
  ImageView mPassportView;
  @BindView(R.id.btn_commit)
  Button mCommitBtn;
  /**
   * Shown while the audit state is PENDING, and after a submit whose state is unrecognised;
   * btn_change_info hides it again.
   */
  @BindView(R.id.verifying_root)
  AutoLinearLayout mVerifyingRoot;
  /**
   * Shown when the audit state is DISAPPROVE; btn_reapply hides it.
   */
  @BindView(R.id.verify_failed_root)
  AutoLinearLayout mVerifyFailedRoot;
  @BindView(R.id.btn_change_info)
  Button mChangeInfoBtn;
  @BindView(R.id.btn_reapply)
  Button mReapplyBtn;


  @BindString(R.string.dialog_loding)
  String mTipLoading;
  @BindString(R.string.toast_upload_failed)
  String mTipUploadFailed;

  /**
   * Filled either from the loaded application or from a finished avatar upload; submitApply
   * refuses to send while it is empty.
   */
  private String avatarUrl;
  /**
   * Same role as avatarUrl, for the passport image.
   */
  private String passportUrl;
  /**
   * Overwritten on every activity result that carries data; only its first item is ever used.
   */
  private ArrayList<ImageItem> selectedImages;
  private UserInfoNew userInfo;
  /**
   * Sent with every image upload; initUserInfo guarantees it is non-empty.
   */
  private String exhibitionId;

  private VipApplyModel presenter;

  /**
   * The loading view shown here is cleared by hiddenEmptyView in both onVipInfoLoaded and
   * onVipInfoFailed, and the retry button on the error view calls this method again.
   */
  private void loadVipInfo() {
    showLoadingView();
    presenter.loadVipInfo();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_vip);
    // Binding must come first because initView and the later callbacks use the bound fields.
    ButterKnife.bind(this);

    // initPresenter must run before loadVipInfo, which calls the presenter, and initUserInfo sets
    // exhibitionId before any upload can need it.
    initView();
    initPresenter();
    initUserInfo();
    loadVipInfo();
  }

  private void initUserInfo() {
    // The logged-in user's info is used only when the login state is set; temporary user mode
    // below overrides that choice in every case.
    if (SharePreferHelper.getLoginState()) {
      userInfo = UserOptHelper.getInstance().getUserInfo();
    } else {
      userInfo = UserTemHelper.getInstance().getTemUserInfo();
    }
    if (AppConfig.isTemUserMode) {
      userInfo = UserTemHelper.getInstance().getTemUserInfo();
    }
    // From here on userInfo is never null, so getExhibitionId cannot throw a NullPointerException.
    if (userInfo == null) {
      userInfo = new UserInfoNew();
    }
    exhibitionId = userInfo.getExhibitionId();
    // A null or empty id is replaced by the fixed "ExhId" literal, so uploads always carry some
    // id.
    if (TextUtils.isEmpty(exhibitionId)) {
      exhibitionId = "ExhId";
    }
  }

  /**
   * Only avatarUrl, the passport number and passportUrl are validated, in that order; the first
   * one missing shows its toast and returns before any dialog opens. The company fields, name and
   * title are sent as they are, even when empty.
   */
  private void submitApply() {
    String companyName = mCompanyNameView.getContent();
    String companyPhone = mCompanyPhoneView.getContent();
    String companyAddress = mCompanyAddressView.getContent();
    String companyEmail = mCompanyEmailView.getContent();
    if (TextUtils.isEmpty(avatarUrl)) {
      showToast(getResources().getString(R.string.TextUserUploadAvatar));
      return;
    }
    String name = mFullNameView.getContent();
    String title = mTitleView.getContent();
    String passportNumber = mPassportNumberView.getContent();
    if (TextUtils.isEmpty(passportNumber)) {
      showToast(getResources().getString(R.string.TextUserPassportNumber));
      return;
    }
    if (TextUtils.isEmpty(passportUrl)) {
      showToast(getResources().getString(R.string.TextUserPassportHomePage));
      return;
    }
    // The dialog opened here is closed by onVipApplySuccess or onVipApplyFailed.
    startProgressDialog(mTipLoading);
    presenter.submitVipApply(avatarUrl, passportUrl, passportNumber,
            companyName, companyAddress, companyPhone, companyEmail, name, title);
  }

  private void initPresenter() {
    presenter = new VipApplyModelImpl(this);
  }

  private void initView() {
    // The toolbar's back icon simply finishes the activity.
    initToolbar(R.drawable.back, getString(R.string.title_vip_apply), true)
            .setNavigationOnClickListener(view -> finish());
    // Each button gets the theme's rounded background with a 20 dp radius, converted to pixels for
    // the current screen density.
    mCommitBtn.setBackground(ThemeUtils.getThemeRoundDrawable(App.getInstance(),
            DensityUtils.dp2px(App.getInstance(), 20.0F)));
    mChangeInfoBtn.setBackground(ThemeUtils.getThemeRoundDrawable(App.getInstance(),
            DensityUtils.dp2px(App.getInstance(), 20.0F)));
    mReapplyBtn.setBackground(ThemeUtils.getThemeRoundDrawable(App.getInstance(),
            DensityUtils.dp2px(App.getInstance(), 20.0F)));
    // These six fields are disabled, unfocusable and recoloured, so users cannot edit them; their
    // text comes only from onVipInfoLoaded. The passport number stays editable.
    mCompanyNameView.getContentEditText().setFocusable(false);
    mCompanyNameView.getContentEditText().setClickable(false);
    mCompanyNameView.getContentEditText().setEnabled(false);
    mCompanyNameView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
    mCompanyPhoneView.getContentEditText().setFocusable(false);
    mCompanyPhoneView.getContentEditText().setClickable(false);
    mCompanyPhoneView.getContentEditText().setEnabled(false);
    mCompanyPhoneView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
    mCompanyEmailView.getContentEditText().setFocusable(false);
    mCompanyEmailView.getContentEditText().setClickable(false);
    mCompanyEmailView.getContentEditText().setEnabled(false);
    mCompanyEmailView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
    mCompanyAddressView.getContentEditText().setFocusable(false);
    mCompanyAddressView.getContentEditText().setClickable(false);
    mCompanyAddressView.getContentEditText().setEnabled(false);
    mCompanyAddressView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
    mFullNameView.getContentEditText().setFocusable(false);
    mFullNameView.getContentEditText().setClickable(false);
    mFullNameView.getContentEditText().setEnabled(false);
    mFullNameView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
    mTitleView.getContentEditText().setFocusable(false);
    mTitleView.getContentEditText().setClickable(false);
    mTitleView.getContentEditText().setEnabled(false);
    mTitleView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
  }

  @Override
  public void onVipApplyFailed(String msg) {
    // The presenter's message is shown as given.
    stopProgressDialog();
    showToast(msg);
  }

  @Override
  public void onVipApplySuccess(LoginResponse response) {
    // The dialog is stopped first so it also closes when one of the early returns below leaves the
    // screen unchanged.
    stopProgressDialog();
    if (response == null) {
      return;
    }
    if (response.getExhibitionUserRegister() == null) {
      return;
    }
    if (response.getExhibitionUserRegister().getVisitor() == null) {
      return;
    }
    String auditState = response.getExhibitionUserRegister().getVisitor().getAuditState();
    // Mapping of the audit state: PENDING shows the verifying panel, DISAPPROVE shows the failed
    // panel, APPROVE shows a toast and finishes, and anything else, null included, shows the
    // verifying panel.
    if (TextUtils.equals("PENDING", auditState)) {
      mVerifyingRoot.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals("DISAPPROVE", auditState)) {
      mVerifyFailedRoot.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals("APPROVE", auditState)) {
      showToast(getString(R.string.vip_apply_info_submit_apply_success_toast));
      finish();
    } else {
      mVerifyingRoot.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null Intent, as a picker closed without a result returns, is ignored completely.
    if (data != null) {
      // 用户图片选择后返回
      selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
      // The request code picks the target image and is passed as viewId to uploadImage, which
      // reports it back to onImageUploaded. For example, 100 means the avatar.
      if (requestCode == 100) {
        if (selectedImages == null || selectedImages.size() <= 0) {
          return;
        }

        // Only the first selected image is compressed. If compression gives no file, nothing is
        // uploaded and no dialog is shown.
        ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
          if (file != null) {
            startProgressDialog(mTipLoading);
            presenter.uploadImage(file, 100, exhibitionId);
          }
        });
      } else if (requestCode == 101) {
        if (selectedImages == null || selectedImages.size() <= 0) {
          return;
        }

        ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
          if (file != null) {
            startProgressDialog(mTipLoading);
            presenter.uploadImage(file, 101, exhibitionId);
          }
        });
      }
    }
  }

  @OnClick({R.id.iv_avatar, R.id.iv_passport, R.id.btn_change_info, R.id.btn_reapply, R.id.btn_commit})
  public void onViewClicked(View view) {
    // Request codes 100 and 101 used here must match those checked in onActivityResult and
    // onImageUploaded.
    switch (view.getId()) {
      case R.id.iv_avatar:
        // One image is picked for the avatar under request code 100.
        ImagePickUtils.pickImage(this, false, 1, e_2.a(BaseApp.getApp(), false)[0] * 0.75f,
                e_2.a(BaseApp.getApp(), false)[0] * 0.75f, 100);
        break;
      case R.id.iv_passport:
        ImagePickUtils.pickImage(this, false, 1, e_2.a(BaseApp.getApp(), false)[0] * 0.75f,
                e_2.a(BaseApp.getApp(), false)[0] * 0.75f, 101);
        break;
      case R.id.btn_change_info:
        // Hiding the verifying panel brings back the form beneath it; btn_reapply does the same
        // for the failed panel.
        mVerifyingRoot.setVisibility(View.GONE);
        break;
      case R.id.btn_reapply:
        mVerifyFailedRoot.setVisibility(View.GONE);
        break;
      case R.id.btn_commit:
        submitApply();
        break;
    }
  }

  @Override
  public void onVipInfoFailed(String msg) {
    // The error view's retry runs loadVipInfo again, which shows the loading view anew.
    hiddenEmptyView();
    showNetErrorView(msg, v -> loadVipInfo());
  }

  @Override
  public void onImageUploaded(ImageUploadEntity imageUploadEntity, int viewId) {
    stopProgressDialog();
    String url = imageUploadEntity.getData();
    if (viewId == 100) {
      avatarUrl = url;
      // Storing the URL above is what lets submitApply pass its image check; the preview load is
      // only visual.
      com.bumptech.glide.Glide.with(this).load(url).dontAnimate().into(mAvatarView);
    } else if (viewId == 101) {
      passportUrl = url;
      com.bumptech.glide.Glide.with(this).load(url).dontAnimate().into(mPassportView);
    }
  }

  @Override
  public void onImageUploadFailed() {
    stopProgressDialog();
    showToast(mTipUploadFailed);
  }

  @Override
  public void onVipInfoLoaded(VipApplyGetInfoResponse response) {
    // Unlike a submit result, any state other than PENDING or DISAPPROVE here hides both panels
    // and leaves the form visible.
    hiddenEmptyView();
    String vipAuditState = response.getVipAuditState();
    if (TextUtils.equals("PENDING", vipAuditState)) {
      mVerifyingRoot.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals("DISAPPROVE", vipAuditState)) {
      mVerifyFailedRoot.setVisibility(View.VISIBLE);
    } else {
      mVerifyFailedRoot.setVisibility(View.GONE);
      mVerifyingRoot.setVisibility(View.GONE);
    }

    // This replaces any URL from an earlier upload. If the server has no head image, the field
    // becomes empty and submitApply will ask for an avatar again.
    avatarUrl = response.getHeadImage();
    // Glide is given the application instance, so the request is not tied to this activity's
    // lifecycle; a missing or failing URL shows the placeholder icon.
    com.bumptech.glide.Glide.with(App.getInstance())
            .load(avatarUrl)
            .placeholder(R.drawable.fxq_tjtp_icon)
            .error(R.drawable.fxq_tjtp_icon)
            .dontAnimate()
            .into(mAvatarView);
    String address = response.getAddress();
    // The read-only fields take the server values directly, and a null value leaves a field empty.
    mCompanyAddressView.getContentEditText().setText(address);
    String name = response.getCorporateName();
    mCompanyNameView.getContentEditText().setText(name);
    String mail = response.getEmailHeadQuater();
    mCompanyEmailView.getContentEditText().setText(mail);
    String phone = response.getTelephone();
    mCompanyPhoneView.getContentEditText().setText(phone);
    String passport = response.getWechat();
    mPassportNumberView.getContentEditText().setText(passport);
    String username = response.getName();
    mFullNameView.getContentEditText().setText(username);
    String post = response.getPost();
    mTitleView.getContentEditText().setText(post);
    // The work pass URL becomes passportUrl, so an existing application can be resubmitted without
    // uploading the passport image again.
    passportUrl = response.getWorkPass();
    com.bumptech.glide.Glide.with(App.getInstance())
            .load(passportUrl)
            .placeholder(R.drawable.fxq_tjtp_icon)
            .error(R.drawable.fxq_tjtp_icon)
            .dontAnimate()
            .into(mPassportView);
  }
}
