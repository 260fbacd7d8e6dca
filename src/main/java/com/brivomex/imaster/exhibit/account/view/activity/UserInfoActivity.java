/*
 * Fills the form from the logged-in user or from the login-flow temporary user. The chosen
 * country, province and city ids are kept in fields, with -1 for none. Clicks call
 * UserInfoPresenter, whose answers arrive through the CompleteInfoPanel callbacks: location lists
 * open a chooser dialog, a sent SMS code starts a 60 s countdown, an uploaded head image replaces
 * headImage, and a completed save copies the form onto the user object before it is stored.
 * Province needs a country, city needs a province, and changing a parent clears the levels below
 * it.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.contract2.CompleteInfoPanel;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.presenter.UserInfoPresenter;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The exhibitor's "complete my info" form (login flow step "requiredCompleteUserInfo", Mine,
 * Settings; extra "pageId"): head image, name, company, post, country/province/city, address,
 * mobile (with an SMS code when a number is added) and e-mail. Saved in the login flow, it enters
 * the app (LoginFlowHelper.loadThemeAndEnter); saved by a logged-in user, it updates the stored user
 * and tells the other screens ("com.user.info.update").
 */
public class UserInfoActivity extends EFBaseActivity implements CompleteInfoPanel {

    /**
     * Matches the head image picker result in onActivityResult.
     */
    private static final int REQUEST_HEAD_IMAGE = 160;
    /**
     * Sent with each location request and returned with its answer, so one callback can tell which
     * level answered.
     */
    private static final String FIELD_COUNTRY = "psjCountry";
    private static final String FIELD_PROVINCE = "psjProvince";
    private static final String FIELD_CITY = "psjCity";

    @BindView(R.id.audience_head_portrait)
    ImageView mUserUploadHead;
    @BindView(R.id.et_user_name)
    EFPublicEditText mUserName;
    @BindView(R.id.et_user_company)
    EFPublicEditText mUserCompany;
    @BindView(R.id.et_user_post)
    EFPublicEditText mUserPost;
    @BindView(R.id.et_user_country)
    EFPublicEditText mUserCountry;
    @BindView(R.id.et_user_province)
    EFPublicEditText mUserProvince;
    @BindView(R.id.et_user_city)
    EFPublicEditText mUserCity;
    @BindView(R.id.et_user_address)
    EFPublicEditText mUserAddress;
    @BindView(R.id.et_user_phone)
    EFPublicEditText mUserPhone;
    @BindView(R.id.et_user_email)
    EFPublicEditText mUserEmail;
    @BindView(R.id.et_user_code)
    EFPublicEditText editCode;
    @BindView(R.id.btn_user_code)
    TextView btnCode;
    @BindView(R.id.fl_user_code_view)
    AutoFrameLayout flCodeView;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindString(R.string.dialog_loding)
    String mTipLoading;
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.hint_please_select)
    String mPleaseSelectHint;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;

    private Unbinder unbinder;
    private UserInfoPresenter presenter;
    private String pageId;
    /**
     * The user the form was filled from; showUserInfo writes the saved values onto this same
     * object before storing it.
     */
    private UserInfoNew user;
    /**
     * Starts as the user's head image URL and is replaced by each successful upload; submit sends
     * this value, not the user's.
     */
    private String headImage;
    /**
     * -1 means none chosen; the province and city clicks check it, and showUserInfo stores -1 as a
     * null id.
     */
    private int countryId = -1;
    private int provinceId = -1;
    private int cityId = -1;
    /**
     * Replaced by each sent code and cancelled in onDestroy.
     */
    private CountDownTimer codeTimer;
    /**
     * Set only when the login flow enters the app; onStop then finishes the form.
     */
    private boolean entering;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        unbinder = ButterKnife.bind(this);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.user_info_title), true)
                .setNavigationOnClickListener(v -> finish());
        pageId = getIntent().getStringExtra("pageId");
        presenter = new UserInfoPresenter(this);
        btnNext.setBackground(ThemeUtils.getThemeBackground());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        showUser();
    }

    /** The user being completed: the stored one when logged in, else the one of the login flow. */
    private void showUser() {
        // A null user from either source becomes an empty one, so every later getter and setter
        // has an object.
        user = UserSessionUtils.isLogin() ? UserOptHelper.getInstance().getUserInfo()
                : UserTemHelper.getInstance().getTemUserInfo();
        if (user == null) {
            user = new UserInfoNew();
        }
        headImage = user.getHeadImage();
        loadHead();
        mUserName.setContent(nonNull(user.getName()));
        mUserCompany.setContent(nonNull(user.getCorporateName()));
        mUserPost.setContent(nonNull(user.getPost()));
        mUserAddress.setContent(nonNull(user.getAddress()));
        mUserPhone.setContent(nonNull(user.getMobile()));
        mUserEmail.setContent(nonNull(user.getEmail()));
        // An id of 0 or less counts as unset, like null: the field stays empty and the id stays
        // -1.
        if (user.getCountryId() != null && user.getCountryId() > 0) {
            countryId = user.getCountryId();
            mUserCountry.setContentAndId(nonNull(user.getCountryName()), String.valueOf(countryId));
        }
        if (user.getProvinceId() != null && user.getProvinceId() > 0) {
            provinceId = user.getProvinceId();
            mUserProvince.setContentAndId(nonNull(user.getProvinceName()), String.valueOf(provinceId));
        }
        if (user.getCityId() != null && user.getCityId() > 0) {
            cityId = user.getCityId();
            mUserCity.setContentAndId(nonNull(user.getCityName()), String.valueOf(cityId));
        }
        // A mobile number on file is kept; adding one needs an SMS code.
        boolean hasMobile = !TextUtils.isEmpty(user.getMobile());
        // With a mobile on file, the code row is hidden, so editCode stays empty and submit sends
        // an empty code.
        mUserPhone.getContentEditText().setEnabled(!hasMobile);
        flCodeView.setVisibility(hasMobile ? View.GONE : View.VISIBLE);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void loadHead() {
        Glide.with(this).load(headImage)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(new GlideCircleTransform(this))
                .into(mUserUploadHead);
    }

    @OnClick({R.id.audience_head_portrait, R.id.et_user_country, R.id.et_user_province, R.id.et_user_city,
            R.id.btn_user_code, R.id.btn_next})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.audience_head_portrait) {
            ImagePickUtils.openImagePicker(this, false, 1, 300, 300, REQUEST_HEAD_IMAGE);
        } else if (id == R.id.et_user_country) {
            loadLocations(mUserCountry, FIELD_COUNTRY, "");
        } else if (id == R.id.et_user_province) {
            // The province list is requested with the country id as its parent, so it cannot be
            // asked for before a country is chosen; the city works the same way with the province.
            if (countryId == -1) {
                showToast(mTipSelectCountry);
                return;
            }
            loadLocations(mUserProvince, FIELD_PROVINCE, String.valueOf(countryId));
        } else if (id == R.id.et_user_city) {
            if (provinceId == -1) {
                showToast(mTipSelectProvince);
                return;
            }
            loadLocations(mUserCity, FIELD_CITY, String.valueOf(provinceId));
        } else if (id == R.id.btn_user_code) {
            String mobile = mUserPhone.getContent();
            if (TextUtils.isEmpty(mobile)) {
                showToast(getString(R.string.user_info_hint_phone));
                return;
            }
            // Disabled while the request runs; the countdown re-enables it when it ends, and
            // showCompleteNotice does so at once on failure.
            btnCode.setEnabled(false);
            // The code is sent to the number in the field with the user's country code, or "86"
            // when none is stored.
            presenter.sendSmsCode(mobile, TextUtils.isEmpty(user.getCountryCode()) ? "86" : user.getCountryCode());
        } else if (id == R.id.btn_next) {
            submit();
        }
    }

    private void loadLocations(EFPublicEditText field, String fieldName, String parentId) {
        startProgressDialog(mTipLoading);
        presenter.loadLocationList(field.getContentEditText(), fieldName, parentId);
    }

    private void submit() {
        String name = mUserName.getContent();
        String company = mUserCompany.getContent();
        // Only the name and company are required; everything else, including ids still at -1, is
        // sent as it is.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.user_info_hint_name));
            return;
        }
        if (TextUtils.isEmpty(company)) {
            showToast(getString(R.string.user_info_hint_company));
            return;
        }
        startProgressDialog(mTipLoading);
        presenter.completeUserInfo(headImage, name, company, mUserPost.getContent(), countryId, provinceId, cityId,
                mUserAddress.getContent(), mUserPhone.getContent(), mUserEmail.getContent(), editCode.getContent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_HEAD_IMAGE || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            return;
        }
        // Compression runs before the upload; a null file means no upload and no message.
        ImagePickUtils.compressImage(this, images.get(0), file -> {
            if (file != null) {
                startProgressDialog(mTipLoading);
                presenter.uploadHeadImage(file);
            }
        });
    }

    // ---- CompleteInfoPanel ----

    /** The SMS code was sent. */
    @Override
    public void onCompleteCancel() {
        // 60 000 ms with 1 000 ms ticks, shown in whole seconds by integer division, e.g. 59 500
        // ms left shows 59; onFinish restores the label and enables the button.
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText(getString(R.string.user_info_code_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnCode.setEnabled(true);
                btnCode.setText(R.string.user_info_get_code);
            }
        }.start();
    }

    /** The head image upload failed. */
    @Override
    public void onSubmit() {
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void showErrorText(String msg) {
        stopProgressDialog();
        // The exact message "1108" is replaced by the contact-occupied text; any other non-empty
        // message is shown as given.
        if (TextUtils.equals("1108", msg)) {
            showToast(getString(R.string.user_info_contact_occupied));
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onImageUploaded(ImageUploadEntity entity) {
        stopProgressDialog();
        // The returned data is taken as the new image URL and the preview reloads; the user object
        // gets it only on save.
        headImage = entity.getData();
        loadHead();
    }

    @Override
    public void showUserInfo(CompleteUserInfoResponse response) {
        stopProgressDialog();
        user.setHeadImage(headImage);
        user.setName(mUserName.getContent());
        user.setCorporateName(mUserCompany.getContent());
        user.setPost(mUserPost.getContent());
        // Location is written only when a country is chosen, otherwise the user keeps its earlier
        // location. A province or city at -1 is stored as a null id with an empty name.
        if (countryId != -1) {
            user.setCountryId(countryId);
            user.setCountryName(mUserCountry.getContent());
            user.setProvinceId(provinceId == -1 ? null : provinceId);
            user.setProvinceName(provinceId == -1 ? "" : mUserProvince.getContent());
            user.setCityId(cityId == -1 ? null : cityId);
            user.setCityName(cityId == -1 ? "" : mUserCity.getContent());
        }
        user.setAddress(mUserAddress.getContent());
        user.setMobile(mUserPhone.getContent());
        user.setEmail(mUserEmail.getContent());
        user.setRequiredCompleteUserInfo(false);
        // Both calls run whether or not the user is logged in; isLogin then chooses between
        // broadcasting and closing, or going on with the login flow.
        UserSessionUtils.updateUser(user);
        UserSessionUtils.setInfoCompleted(true);
        if (UserSessionUtils.isLogin()) {
            BroadcastHelper.getInstance().send(this, "com.user.info.update");
            finish();
        } else {
            entering = true;
            LoginFlowHelper.loadThemeAndEnter(this, pageId);
        }
    }

    /** A location list failed to load for the given field. */
    @Override
    public void bindText(TextView view, String fieldName) {
        stopProgressDialog();
        // The field name picks the message: country and province by name, and any other value,
        // including null, gets the city message.
        showToast(FIELD_COUNTRY.equals(fieldName) ? mTipLoadCountryFailed
                : FIELD_PROVINCE.equals(fieldName) ? mTipLoadProvinceFailed : mTipLoadCityFailed);
    }

    @Override
    public void bindLocationOptions(TextView field, String key, List<LocationData> locations) {
        stopProgressDialog();
        // A null or empty list only closes the dialog; no chooser and no message appear.
        if (locations == null || locations.isEmpty()) {
            return;
        }
        // The names keep list order, so the tapped index "which" maps straight back to its
        // LocationData.
        String[] names = new String[locations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = locations.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(mPleaseSelectHint)
                .setItems(names, (dialog, which) -> onLocationChosen(key, locations.get(which)))
                .show();
    }

    /** A new country clears the province and city, a new province the city. */
    private void onLocationChosen(String key, LocationData location) {
        int id;
        try {
            // Ids arrive as strings; a non-numeric id drops the choice and leaves every field as
            // it was.
            id = Integer.parseInt(location.getId());
        } catch (NumberFormatException e) {
            return;
        }
        if (FIELD_COUNTRY.equals(key)) {
            countryId = id;
            mUserCountry.setContentAndId(location.getName(), location.getId());
            // E.g. picking a new country while province 12 and city 345 are set resets both to -1
            // and empties their fields, since they belong to the old country.
            provinceId = -1;
            cityId = -1;
            mUserProvince.setContentAndId("", "");
            mUserCity.setContentAndId("", "");
        } else if (FIELD_PROVINCE.equals(key)) {
            provinceId = id;
            mUserProvince.setContentAndId(location.getName(), location.getId());
            cityId = -1;
            mUserCity.setContentAndId("", "");
        } else {
            // Any key other than country or province is treated as the city.
            cityId = id;
            mUserCity.setContentAndId(location.getName(), location.getId());
        }
    }

    /** "" the SMS code could not be sent, "repeat" it was sent a moment ago. */
    @Override
    public void showCompleteNotice(String msg) {
        // Re-enabled at once, since no countdown runs after a failure; any message other than
        // "repeat", including "", gets the failed text.
        btnCode.setEnabled(true);
        showToast(getString(TextUtils.equals("repeat", msg) ? R.string.user_info_code_repeat : R.string.user_info_code_failed));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without the flag, the form would close whenever it is stopped, such as when the image
        // picker opens.
        if (entering) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was sent; cancelling stops further ticks from writing to the button
        // after the page is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
        // Releases the views bound in onCreate, last of all.
        unbinder.unbind();
    }
}
