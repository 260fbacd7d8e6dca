/*
 * Collects and submits the registration details of an "other" participant: name, location, phones,
 * email, company, and, for China, headquarters data plus work-pass and registration photos.
 * onCreate binds views, loads the user and any existing record from the intent, prepares lists and
 * certificate types, creates the presenter, then fills the form; initData must follow loadUserInfo
 * because it reads userInfo. Picking a country through the location picker flips isChinaMode,
 * which shows the China-only views and makes them required on submit. Location lists and image
 * uploads go through the presenter and return through the InfoEditView callbacks, which store URLs
 * and selections in shared fields. The next button validates everything, turns it into a JSON map
 * and sends it. On success the screen sets RESULT_OK and finishes.
 */
package com.brivomex.imaster.exhibit.mine.others.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.BeanUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.OtherDataResponse;
import com.brivomex.imaster.exhibit.presenter.others.InfoEditPresenter;
import com.brivomex.imaster.exhibit.presenter.others.InfoEditView;
import com.brivomex.imaster.exhibit.presenter.profile.impl.InfoEditPresenterImpl;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.brivomex.imaster.exhibit.widget.edittext.Check;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他注册类型的注册信息填写页面
 */
@SuppressLint("NonConstantResourceId")
public class OthersInfoActivity extends EFBaseActivity implements InfoEditView {

    @BindView(R.id.layout_basic_info)
    AutoLinearLayout mInfoLayout;
    /**
     * Headquarters block. It is visible in China mode, or for a new entry when the app language
     * type is 1; otherwise it is hidden.
     */
    @BindView(R.id.layout_headquarters)
    AutoLinearLayout mInfoHeadquartersLayout;
    /**
     * Styled with the theme color in initView; its clicks go to onViewClicked, which validates and
     * submits the form.
     */
    @BindView(R.id.btn_next)
    Button mNextBtn;           //下一步
    /**
     * Shown and hidden together with the headquarters block and the two photo views.
     */
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    //中国
    @BindString(R.string.other_china)
    String china;
    //弹窗标题
    @BindString(R.string.hint_please_select)
    String mPleaseSelectHint;
    /**
     * Progress dialog text used for every image upload and for the final submit.
     */
    @BindString(R.string.dialog_loding)
    String mTipLoading;
    /**
     * Label handed to the work-pass picture view in initView.
     */
    @BindString(R.string.other_work_card)
    String strWorkPic;                //工作证上传照
    /**
     * Label handed to the registration picture view in initView.
     */
    @BindString(R.string.other_registration_card)
    String strRegistrationPic;        //工商注册证
    //社交媒体
    @BindString(R.string.social_media_facebook)
    String mFacebook;
    /**
     * These platform names fill socialMediaNames in initData in a fixed order, slots 0 to 7.
     */
    @BindString(R.string.social_media_linkedin)
    String mLinkedin;
    @BindString(R.string.social_media_instagram)
    String mInstagram;
    @BindString(R.string.social_media_pinterest)
    String mPinterest;
    @BindString(R.string.social_media_twitter)
    String mTwitter;
    @BindString(R.string.social_media_wechat)
    String mWechat;
    @BindString(R.string.social_media_qq)
    String mQQ;
    @BindString(R.string.social_media_youtube)
    String mYouTube;
    /**
     * Used as the picker title for country pickers through getSelectHint, and as a toast when
     * province is tapped before a country is chosen.
     */
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    /**
     * Toasts shown by onLocationListFailed, one for each location type.
     */
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    /**
     * Shown by onImageUploadFailed after the progress dialog is closed.
     */
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;
    @BindString(R.string.my_info_tip_upload_photo)
    String mTipUploadPhoto;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailError;

    /**
     * Certificate type labels copied into certificateTypes by initCertificateTypes, depending on
     * the user's country id.
     */
    @BindString(R.string.id_type_passport)
    String mPassport;
    @BindString(R.string.id_type_work_one)
    String mWorkOne;
    @BindString(R.string.id_type_work_one_en)
    String mWorkOneEN;
    @BindString(R.string.id_type_overseas)
    String mOverseas;
    @BindString(R.string.id_type_overseas_en)
    String mOverseasEN;
    @BindString(R.string.id_type_certificate)
    String mCertificate;
    @BindString(R.string.id_type_certificate_en)
    String mCertificateEN;
    @BindString(R.string.id_type_permanent)
    String mPermanent;
    @BindString(R.string.id_type_permanent_en)
    String mPermanentEN;
    @BindString(R.string.id_type_macao_one)
    String mMacaoOne;
    @BindString(R.string.id_type_macao_two)
    String mMacaoTwo;
    @BindString(R.string.id_type_hongkong_one)
    String mHongKongOne;
    @BindString(R.string.id_type_hongkong_two)
    String mHongKongTwo;
    @BindString(R.string.id_type_taiwan_one)
    String mTaiwanOne;
    @BindString(R.string.id_type_taiwan_two)
    String mTaiwanTwo;
    @BindString(R.string.id_type_taiwan)
    String mTaiwan;
    @BindString(R.string.id_type_taiwan_en)
    String mTaiwanEN;
    @BindString(R.string.id_type_hk)
    String mHK;
    @BindString(R.string.id_type_hk_en)
    String mHKEN;

    // 已填内容回显
    @BindView(R.id.et_other_name)
    EFPublicEditText otherName;
    /**
     * Holds the country name as its text and the country id as its content id; submit sends the id
     * as countryId and compares it with "86" for phone checks.
     */
    @BindView(R.id.et_other_countries)
    EFPublicEditText otherCountries;
    /**
     * Visible only in China mode; its content id becomes provinceId on submit.
     */
    @BindView(R.id.et_other_province)
    EFPublicEditText otherProvince;
    /**
     * Visible only in China mode; its content id becomes cityId on submit.
     */
    @BindView(R.id.et_other_city)
    EFPublicEditText otherCity;
    /**
     * Optional personal mobile with a country-code prefix; tapping the prefix opens
     * AreaCodeActivity with request code 9999.
     */
    @BindView(R.id.et_other_phone)
    EFPublicEditText otherPhone;
    /**
     * Required email, checked by EmailValidator on submit.
     */
    @BindView(R.id.et_other_email)
    EFPublicEditText otherEmail;

    /**
     * Required company phone; its prefix opens AreaCodeActivity with request code 8888 and is sent
     * as telephoneCode.
     */
    @BindView(R.id.et_other_company_phone)
    EFPublicEditText otherCompanyPhone;
    @BindView(R.id.et_other_company_name)
    EFPublicEditText otherCompanyName;
    @BindView(R.id.et_other_company_address)
    EFPublicEditText otherCompanyAddress;
    /**
     * Headquarters fields, required on submit only in China mode; address and website are optional
     * even then.
     */
    @BindView(R.id.et_other_headquarters_name)
    EFPublicEditText otherHeadquartersName;
    /**
     * Opens the country picker with isDialog true, so a choice here changes only the headquarters
     * phone prefix and leaves the main country selection alone.
     */
    @BindView(R.id.et_other_headquarters_countries)
    EFPublicEditText otherHeadquartersCountries;
    @BindView(R.id.et_other_headquarters_address)
    EFPublicEditText otherHeadquartersAddress;
    @BindView(R.id.et_other_headquarters_email)
    EFPublicEditText otherHeadquartersEmail;
    /**
     * Headquarters phone; its prefix opens AreaCodeActivity with request code 7777.
     */
    @BindView(R.id.et_other_headquarters_phone)
    EFPublicEditText otherHeadquartersPhone;
    @BindView(R.id.et_other_headquarters_url)
    EFPublicEditText otherHeadquartersUrl;
    /**
     * Single-image picker using request code 105; its upload result lands in workPassUrl.
     */
    @BindView(R.id.picture_work)
    AddPictureView addWorkPictureView;
    /**
     * Single-image picker using request code 107; its upload result lands in registrationUrl.
     */
    @BindView(R.id.picture_registration)
    AddPictureView registrationPictureView;
    /**
     * Avatar; updated from uploads that come back with request code 160.
     */
    @BindView(R.id.ri_other_avatar)
    UploadAvatarView otherAvatar;
    /**
     * Current main-country picker choice; the province picker needs its id, and a country change
     * clears the province and city choices below.
     */
    private LocationData selectedCountry;
    /**
     * Current province choice; the city picker loads cities by its id, and it is set to null when
     * the country changes.
     */
    private LocationData selectedProvince;
    /**
     * Current city choice; set to null when the country or the province changes.
     */
    private LocationData selectedCity;
    /**
     * Cached country list; once filled, the country pickers open from it without another request.
     * The province and city lists are reloaded on every tap.
     */
    private List<LocationData> countryList;
    private List<LocationData> provinceList;
    private List<LocationData> cityList;
    /**
     * Created in initPresenter with this activity as the callback target; every network step goes
     * through it.
     */
    private InfoEditPresenter presenter;
    /**
     * Never null after loadUserInfo, which falls back to an empty object.
     */
    private UserInfoNew userInfo;
    /**
     * Starts false and is set by initView from the existing record or by the country picker; it
     * decides which fields submit requires.
     */
    private boolean isChinaMode;        //是否选择了中国
    /**
     * Avatar URL, filled from otherData or by the upload callback for code 160, and sent as
     * headImage.
     */
    private String headImageUrl;    //头像Url
    /**
     * Work-pass photo URL, filled from otherData or by upload code 105; required in China mode.
     */
    private String workPassUrl;    //工作证上传照
    /**
     * Registration photo URL, filled from otherData, userInfo or upload code 107; required in
     * China mode.
     */
    private String registrationUrl;    //工商注册证
    /**
     * Most recent picker result; only its first item is compressed and uploaded.
     */
    private ArrayList<ImageItem> selectedImageItems;

    /**
     * Existing record passed in the "otherModel" extra; when non-null the form is prefilled and
     * the submit carries its id with isNew false.
     */
    private OtherDataResponse otherData;
    /**
     * Map copy of userInfo, used only for the debug log in loadUserInfo.
     */
    private Map<String, Object> userInfoMap;
    /**
     * Exhibition id taken from userInfo, with "ExhId" substituted when it is empty.
     */
    private String exhibitionId;

    /**
     * Three certificate labels chosen by the user's country id in initCertificateTypes.
     */
    private String[] certificateTypes = new String[3];   //证件类型
    /**
     * Eight social media labels, filled in initData in the order of the bound strings.
     */
    private String[] socialMediaNames = new String[8];   //社交媒体

    /**
     * Creates the empty location lists and selections, fills the label arrays, sets certificate
     * types from userInfo, and registers with the event bus; onDestroy undoes that registration.
     */
    private void initData() {
        countryList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        selectedCountry = new LocationData();
        selectedProvince = new LocationData();
        selectedCity = new LocationData();
        socialMediaNames[0] = mFacebook;
        socialMediaNames[1] = mLinkedin;
        socialMediaNames[2] = mInstagram;
        socialMediaNames[3] = mPinterest;
        socialMediaNames[4] = mTwitter;
        socialMediaNames[5] = mWechat;
        socialMediaNames[6] = mQQ;
        socialMediaNames[7] = mYouTube;
        // set certificate start
        String country = String.valueOf(userInfo.getCountryId());
        // The numeric country id is compared as a string, so an id of 86 becomes "86" and selects
        // the mainland certificate set.
        initCertificateTypes(country);
        // register start
        EventBusHelper.register(this);
    }

    /**
     * Reads the existing record; without the extra otherData stays null and the screen works as a
     * new entry.
     */
    private void loadIntentData() {
        otherData = (OtherDataResponse) getIntent().getSerializableExtra("otherModel");
    }

    /**
     * Picks the user source: the logged-in user when login state is set, otherwise the temporary
     * user.
     */
    private void loadUserInfo() {
        if (SharePreferHelper.getLoginState())
            userInfo = UserOptHelper.getInstance().getUserInfo();
        else
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        // Temporary-user mode overrides the login-state choice made just above.
        if (AppConfig.isTemUserMode) {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        // An empty object keeps the later getters from failing on a missing user.
        if (userInfo == null) {
            userInfo = new UserInfoNew();   //防止空指针异常报错
        }
        exhibitionId = userInfo.getExhibitionId();
        // An empty or null exhibition id is replaced by the literal "ExhId".
        if (TextUtils.isEmpty(exhibitionId)) {
            exhibitionId = "ExhId";
        }
        //将用户信息转为Map并逐项打印
        userInfoMap = BeanUtils.toMap(userInfo);
        // toMap may return null, so the per-key logging loop runs only when a map is produced,
        // printing one "key:value" line per field.
        if (userInfoMap != null) {
            for (String theKey : userInfoMap.keySet()) {
                LogUtils.d(theKey + ":" + userInfoMap.get(theKey));
            }
        }
    }

    /**
     * 在其他布局内的隐藏键盘
     */
    private void hideKeyboard(View v) {
        // Delegates to KeyboardUtils so the soft keyboard closes before a picker covers the
        // screen.
        KeyboardUtils.hideKeyboard(v);
    }

    private void initPresenter() {
        // The presenter calls back into this activity through the InfoEditView methods below.
        presenter = new InfoEditPresenterImpl(this);
    }

    /**
     * init UI
     */
    private void initView() {
        // Sets up the toolbar, styling, phone prefixes, the photo views and the prefill, then
        // attaches the prefix click handlers.
        initToolbar();
        //next button background color
        mNextBtn.setBackgroundColor(ThemeUtils.getThemeColor());
        // White text on the theme-colored next button.
        mNextBtn.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
        //电话 && 公司电话(添加+区号) 、 总部电话(添加+区号)
        otherPhone.showCountryCodeView();
        // Company and headquarters phones also show a country-code prefix.
        otherCompanyPhone.showCountryCodeView();
        otherHeadquartersPhone.showCountryCodeView();
        // Work-pass picture in picture mode with its label, no tip, at most one image, request
        // code 105; the registration view below is the same with code 107.
        addWorkPictureView.initModelDis(true, strWorkPic);
        //是否显示提示
        addWorkPictureView.isShowTip(false);
        addWorkPictureView.setMaxSize(1);
        addWorkPictureView.setRequestCode(105);
        registrationPictureView.initModelDis(true, strRegistrationPic);
        registrationPictureView.isShowTip(false);
        registrationPictureView.setMaxSize(1);
        registrationPictureView.setRequestCode(107);
        // Editing an existing record: every field is filled from otherData.
        if (otherData != null) {
            otherName.setData(null, otherData.getName());
            // The phone prefix comes from the country id, so id 86 gives "+86" and an 11-character
            // limit, and any other id allows 25 characters.
            otherPhone.setCountryCode("+" + otherData.getCountryId());
            if (TextUtils.equals(String.valueOf(otherData.getCountryId()), "86")) {
                limitInputLength(11, otherPhone);
            } else {
                limitInputLength(25, otherPhone);
            }
            otherCountries.setData(null, otherData.getCountryName());
            otherCountries.setContentId(otherData.getCountryId() + "");
            otherCountries.setCountryCode(otherData.getCountryCode());
            // China is recognised by its Chinese or English country name; only then are province,
            // city, photos and headquarters restored.
            if (TextUtils.equals(otherData.getCountryName(), "中国") || TextUtils.equals(otherData.getCountryName(), "China")) {
                isChinaMode = true;
                // The province becomes visible only when the record has a project id; its id and
                // name are filled either way.
                if (otherData.getProjectId() != null)
                    otherProvince.setVisibility(View.VISIBLE);
                otherProvince.setContentId(otherData.getProvinceId() + "");
                otherProvince.setData(null, otherData.getProvinceName());
                // The city becomes visible only when cityId is not -1.
                if (otherData.getCityId() != -1)
                    otherCity.setVisibility(View.VISIBLE);
                otherCity.setContentId(otherData.getCityId() + "");
                otherCity.setData(null, otherData.getCityName());
                // Restoring the saved photo URLs lets the China-mode checks pass without uploading
                // again.
                if (!TextUtils.isEmpty(otherData.getWorkPass())) {
                    addWorkPictureView.updateImage(otherData.getWorkPass());
                    workPassUrl = otherData.getWorkPass();
                }
                if (!TextUtils.isEmpty(otherData.getRegistration())) {
                    registrationPictureView.updateImage(otherData.getRegistration());
                    registrationUrl = otherData.getRegistration();
                }
                if (!TextUtils.isEmpty(otherData.getHeadImage())) {
                    otherAvatar.setData(otherData.getHeadImage());
                    headImageUrl = otherData.getHeadImage();
                }
                otherHeadquartersName.setData(null, otherData.getNameHeadQuater());
                // The headquarters country keeps both its name and its id, because submit sends
                // both.
                otherHeadquartersCountries.setContentAndId(otherData.getCountryHeadQuater(),otherData.getCountryHeadQuaterId()+"");
                otherHeadquartersAddress.setData(null, otherData.getAddressHeadQuater());
                otherHeadquartersEmail.setData(null, otherData.getEmailHeadQuater());
                otherHeadquartersPhone.setCountryCode(" + " + otherData.getCountryHeadQuaterId());
                // The headquarters phone length follows the headquarters country id: "86" gives
                // 11, anything else 25.
                if (TextUtils.equals(String.valueOf(otherData.getCountryHeadQuaterId()), "86")) {
                    limitInputLength(11, otherHeadquartersPhone);
                } else {
                    limitInputLength(25, otherHeadquartersPhone);
                }
                otherHeadquartersPhone.setData(null, otherData.getTelephoneHeadQuater());
                otherHeadquartersUrl.setData(null, otherData.getWebsiteHeadQuater());
            } else {
                // Outside China the province, city, photo and headquarters views are hidden, and
                // submit does not require them.
                isChinaMode = false;
                otherProvince.setVisibility(View.GONE);
                otherCity.setVisibility(View.GONE);
                addWorkPictureView.setVisibility(View.GONE);
                registrationPictureView.setVisibility(View.GONE);
                mInfoHeadquartersLayout.setVisibility(View.GONE);
            }
            // Fields common to both modes; a null mobile becomes an empty string.
            otherEmail.setData(null, otherData.getEmail());
            otherPhone.setData(null, otherData.getMobile() != null ? otherData.getMobile() : "");
            otherCompanyName.setData(null, otherData.getCorporateName());
            otherCompanyPhone.setData(null, otherData.getTelephone());
            // The company phone prefix also comes from the personal country id, with the same 11
            // or 25 limit.
            otherCompanyPhone.setCountryCode("+"+otherData.getCountryId());
            if (TextUtils.equals(String.valueOf(otherData.getCountryId()), "86")) {
                limitInputLength(11, otherCompanyPhone);
            } else {
                limitInputLength(25, otherCompanyPhone);
            }
            otherCompanyAddress.setData(null, otherData.getAddress());
        } else {
            // New entry: language type 1 shows the headquarters block, prompt and photo views;
            // other languages hide them. isChinaMode stays false until a country is picked.
            if (LanguageUtils.getLanguageType(App.getInstance()) == 1) {
                mInfoHeadquartersLayout.setVisibility(View.VISIBLE);
                tvPrompt.setVisibility(View.VISIBLE);
                addWorkPictureView.setVisibility(View.VISIBLE);
                registrationPictureView.setVisibility(View.VISIBLE);
            } else {
                mInfoHeadquartersLayout.setVisibility(View.GONE);
                tvPrompt.setVisibility(View.GONE);
                addWorkPictureView.setVisibility(View.GONE);
                registrationPictureView.setVisibility(View.GONE);
            }
            // Company name and address are prefilled from the stored user, with a null address
            // shown as empty.
            otherCompanyName.setData(null, userInfo.getCorporateName());
            otherCompanyAddress.setData(null, (userInfo.getAddress() != null) ? userInfo.getAddress() : "");
            // A stored telephone such as "86-10-1234" splits at the first dash into the prefix
            // "+86" and the number "101234", with later dashes removed; a number with no dash
            // keeps "+86" and is used as is.
            if (!TextUtils.isEmpty(userInfo.getTelephone())) {
                String dianhua = userInfo.getTelephone();
                if (dianhua.contains("-")) {
                    String preStr = dianhua.substring(0, dianhua.indexOf("-"));
                    otherCompanyPhone.setCountryCode("+" + preStr);
                    String ends = dianhua.substring(preStr.length() + 1);
                    String endStr = ends.replaceAll("-", "");
                    otherCompanyPhone.setData(null, endStr);
                } else {
                    otherCompanyPhone.setCountryCode("+86");
                    otherCompanyPhone.setData(null, dianhua);
                }
            } else {
                otherCompanyPhone.setCountryCode("+86");
            }
            // Personal and headquarters phones default to "+86" for a new entry.
            otherPhone.setCountryCode("+86");
            otherHeadquartersPhone.setCountryCode("+86");
            // A registration photo already on the user is reused as registrationUrl.
            if (!TextUtils.isEmpty(userInfo.getRegistration())) {
                registrationPictureView.updateImage(userInfo.getRegistration());
                registrationUrl = userInfo.getRegistration();
            }
            // Checks the prefix set just above; when it reads "+86", the personal and company
            // phones both get the 11-character limit.
            if (TextUtils.equals(otherPhone.getCountryCode(), "+86")) {
                limitInputLength(11, otherPhone);
                limitInputLength(11, otherCompanyPhone);
            }
        }
        // Each prefix opens the area-code screen with its own request code (9999, 8888, 7777), so
        // onActivityResult knows which field gets the code.
        otherPhone.goExitText().setOnClickListener(v -> startActivityForResult(new Intent(OthersInfoActivity.this, AreaCodeActivity.class), 9999));
        otherCompanyPhone.goExitText().setOnClickListener(v -> startActivityForResult(new Intent(OthersInfoActivity.this, AreaCodeActivity.class), 8888));
        otherHeadquartersPhone.goExitText().setOnClickListener(v -> startActivityForResult(new Intent(OthersInfoActivity.this, AreaCodeActivity.class), 7777));
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        // The back icon finishes the screen without saving.
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.mine_item_title_other), true)
                .setNavigationOnClickListener(v -> finish());
    }

    /**
     * Chooses certificate labels by country id: "86" gives the three mainland types, "853", "852"
     * and "886" give two local types plus passport, and any other id sets only slot 0 to passport.
     */
    private void initCertificateTypes(String country) {
        if (TextUtils.equals(country, "86")) {
            certificateTypes[0] = mPermanent;
            certificateTypes[1] = mWorkOne;
            certificateTypes[2] = mCertificate;
        } else if (TextUtils.equals(country, "853")) {
            certificateTypes[0] = mMacaoOne;
            certificateTypes[1] = mMacaoTwo;
            certificateTypes[2] = mPassport;
        } else if (TextUtils.equals(country, "852")) {
            certificateTypes[0] = mHongKongOne;
            certificateTypes[1] = mHongKongTwo;
            certificateTypes[2] = mPassport;
        } else if (TextUtils.equals(country, "886")) {
            certificateTypes[0] = mTaiwanOne;
            certificateTypes[1] = mTaiwanTwo;
            certificateTypes[2] = mPassport;
        } else {
            certificateTypes[0] = mPassport;
        }
    }

    @Override
    public void onUserInfoFailed(String message) {
        stopProgressDialog();
        showToast(message);
    }


    @Override
    public void onSaveFailed(String message) {
        stopProgressDialog();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Work-pass pick: reads "extra_result_items", compresses the first image in the
        // background, and only after a file comes back shows progress and uploads with code 105,
        // so onImageUploaded can route the URL.
        if (requestCode == 105) {
            selectedImageItems = null;
            if (data != null) {
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            }
            if (selectedImageItems != null && selectedImageItems.size() > 0) {
                ImagePickUtils.compressImage(this, selectedImageItems.get(0), file -> {
                    if (file != null) {
                        startProgressDialog(mTipLoading);
                        presenter.uploadImage(file, 105);
                    }
                });
            }
        } else if (requestCode == 107) {
            selectedImageItems = null;
            if (data != null) {
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            }
            if (selectedImageItems != null && selectedImageItems.size() > 0) {
                ImagePickUtils.compressImage(this, selectedImageItems.get(0), file -> {
                    if (file != null) {
                        startProgressDialog(mTipLoading);
                        presenter.uploadImage(file, 107);
                    }
                });
            }
        } else if (requestCode == 9999) {
            if (data != null) {
                String areaCode = data.getStringExtra("selectAreaCode");
                data.getStringExtra("selectAreaCode");
                otherPhone.setCountryCode("+" + areaCode);
            }
        } else if (requestCode == 8888) {
            if (data != null) {
                String areaCode = data.getStringExtra("selectAreaCode");
                otherCompanyPhone.setCountryCode("+" + areaCode);
            }
        } else if (requestCode == 7777) {
            if (data != null) {
                String areaCode = data.getStringExtra("selectAreaCode");
                otherHeadquartersPhone.setCountryCode("+" + areaCode);
            }
        } else if (requestCode == 160) {
            if (null != data) {
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImageItems != null && selectedImageItems.size() > 0) {
                    ImagePickUtils.compressImage(this, selectedImageItems.get(0), file -> {
                        if (file != null) {
                            startProgressDialog(mTipLoading);
                            presenter.uploadImage(file, 160);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_info);
        ButterKnife.bind(this);
        loadUserInfo();
        loadIntentData();
        initData();
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Handles the next button and the three location fields; each branch begins with a fast-click
     * guard that drops repeated taps.
     */
    @OnClick({R.id.btn_next, R.id.et_other_countries, R.id.et_other_province, R.id.et_other_city, R.id.et_other_headquarters_countries})
    public void onViewClicked(View view) {
        EditText editText;
        switch (view.getId()) {
            case R.id.btn_next:
                // Declared without values; each is assigned in the branch that applies before
                // buildSubmitParams reads it.
                String company, companyUrl, companyAddress, province, city, headquartersName, headquartersCountry,
                        headquartersCountryId, headquartersAddress, headquartersEmail, headquartersPhone,
                        headquartersUrl;
                if (ClickUtils.isFastClick())
                    return;
                // Checks run in screen order and stop at the first failure with a toast, so only
                // one problem is reported per tap.
                editText = otherName.getContentEditText();
                String name = editText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.other_employee_name));
                    return;
                }
                editText = otherCountries.getContentEditText();
                String countries = editText.getText().toString().trim();
                if (TextUtils.isEmpty(countries)) {
                    showToast(getString(R.string.other_employee_countries));
                    return;
                }
                // China mode also requires province, city and both uploaded photo URLs; an image
                // that is picked but not yet uploaded still counts as missing.
                if (isChinaMode) {
                    editText = otherProvince.getContentEditText();
                    province = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(province)) {
                        showToast(getString(R.string.my_info_tip_select_province));
                        return;
                    }
                    editText = otherCity.getContentEditText();
                    city = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(city)) {
                        showToast(getString(R.string.my_info_tip_select_city));
                        return;
                    }
                    if (TextUtils.isEmpty(workPassUrl)) {
                        showToast(getString(R.string.other_update_work));
                        return;
                    }
                    if (TextUtils.isEmpty(registrationUrl)) {
                        showToast(getString(R.string.other_registration_certificate));
                        return;
                    }
                }
                // Email must be non-empty and must pass EmailValidator.
                editText = otherEmail.getContentEditText();
                String email = editText.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    showToast(getString(R.string.hint_input_email));
                    return;
                }
                if (!EmailValidator.getInstance().isValid(email)) {
                    showToast(getString(R.string.login_email_format_error));
                    return;
                }

                editText = otherCompanyName.getContentEditText();
                company = editText.getText().toString().trim();
                if (TextUtils.isEmpty(company)) {
                    showToast(getString(R.string.other_company_Name));
                    return;
                }

                // companyUrl holds the company phone text, which is required.
                editText = otherCompanyPhone.getContentEditText();
                companyUrl = editText.getText().toString().trim();

                LogUtils.i("============>>>>CompanyPhone: " + otherCompanyPhone.getCountryCode() + "-" + companyUrl);

                if (TextUtils.isEmpty(companyUrl)) {
                    showToast(getString(R.string.other_company_phone));
                    return;
                }

                // China mode requires headquarters name, country, a valid email and phone; in
                // other modes these four are sent as empty strings.
                if (isChinaMode) {
                    editText = otherHeadquartersName.getContentEditText();
                    headquartersName = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(headquartersName)) {
                        showToast(getString(R.string.other_headquarters_name_dis));
                        return;
                    }

                    editText = otherHeadquartersCountries.getContentEditText();
                    headquartersCountry = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(headquartersCountry)) {
                        showToast(getString(R.string.other_headquarters_countries_dis));
                        return;
                    }

                    editText = otherHeadquartersEmail.getContentEditText();
                    headquartersEmail = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(headquartersEmail)) {
                        showToast(getString(R.string.hint_input_headquarters_email));
                        return;
                    }
                    if (!EmailValidator.getInstance().isValid(headquartersEmail)) {
                        showToast(getString(R.string.other_headquarters_email_dis));
                        return;
                    }

                    editText = otherHeadquartersPhone.getContentEditText();
                    headquartersPhone = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(headquartersPhone)) {
                        showToast(getString(R.string.other_headquarters_phone_dis));
                        return;
                    }
                } else {
                    headquartersName = "";
                    headquartersCountry = "";
                    headquartersEmail = "";
                    headquartersPhone = "";
                }

                // The personal phone is optional; when the country content id is "86" a filled
                // number must be 11 characters long and pass Check.match(176, …).
                editText = otherPhone.getContentEditText();
                String phoneUrl = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneUrl)) {
                    if (TextUtils.equals(otherCountries.getContentId(), "86")) {
                        if (otherPhone.getContentEditText().getText().toString().trim().length() != 11) {
                            showToast(getString(R.string.CellPhoneNumberCorrect));
                            return;
                        } else if (!Check.match(176, otherPhone.getContentEditText().getText().toString().trim())) {
                            showToast(getString(R.string.login_cn_other_phone_error));
                            return;
                        }
                    }
                }

                String params;
                // Started once validation passes; the presenter callbacks below each stop it.
                startProgressDialog(mTipLoading);
                // Both branches swap the displayed country, province and city names for their
                // content ids and read the optional fields; they differ only in passing otherData
                // and in the isNew flag.
                if (otherData != null) {
                    countries = otherCountries.getContentId();
                    province = otherProvince.getContentId();
                    city = otherCity.getContentId();
                    phoneUrl = otherPhone.getContentEditText().getText().toString().trim();
                    companyAddress = otherCompanyAddress.getContentEditText().getText().toString().trim();
                    headquartersCountryId = otherHeadquartersCountries.getContentId();
                    headquartersAddress = otherHeadquartersAddress.getContentEditText().getText().toString().trim();
                    headquartersUrl = otherHeadquartersUrl.getContentEditText().getText().toString().trim();
                    params = buildSubmitParams(otherData, isChinaMode, name, countries, otherPhone.getCountryCode(), province, city, email, phoneUrl, workPassUrl, company, otherCompanyPhone.getCountryCode(), companyUrl, companyAddress, registrationUrl, headquartersName, headquartersCountryId, headquartersCountry, headquartersAddress, headquartersEmail, otherHeadquartersPhone.getCountryCode(), headquartersPhone, headquartersUrl, headImageUrl, false);
                    presenter.updateUserInfo(params);
                } else {
                    countries = otherCountries.getContentId();
                    province = otherProvince.getContentId();
                    city = otherCity.getContentId();
                    phoneUrl = otherPhone.getContentEditText().getText().toString().trim();
                    companyAddress = otherCompanyAddress.getContentEditText().getText().toString().trim();
                    headquartersCountryId = otherHeadquartersCountries.getContentId();
                    headquartersAddress = otherHeadquartersAddress.getContentEditText().getText().toString().trim();
                    headquartersUrl = otherHeadquartersUrl.getContentEditText().getText().toString().trim();
                    params = buildSubmitParams(null, isChinaMode, name, countries, otherPhone.getCountryCode(), province, city, email, phoneUrl, workPassUrl, company, otherCompanyPhone.getCountryCode(), companyUrl, companyAddress, registrationUrl, headquartersName, headquartersCountryId, headquartersCountry, headquartersAddress, headquartersEmail, otherHeadquartersPhone.getCountryCode(), headquartersPhone, headquartersUrl, headImageUrl, true);
                    LogUtils.i("============>>>>" + params);
                    presenter.updateUserInfo(params);
                }
                break;
            //选择国家与、省、市
            case R.id.et_other_countries:
                // Reuses the cached country list when it has entries, or requests it with an empty
                // parent id; the callback then opens the picker.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideKeyboard(otherCountries);
                if (!CollectionUtils.isEmpty(countryList)) {
                    showPickerDialog(otherCountries, "psjCountry", countryList, false);
                } else {
                    requestLocations(otherCountries, "psjCountry", "", false);
                }
                break;
            case R.id.et_other_province:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideKeyboard(otherProvince);
                // The province list is requested under the selected country's id; with no country
                // id a toast asks for a country first.
                if (selectedCountry != null && !TextUtils.isEmpty(selectedCountry.getId())) {
                    requestLocations(otherProvince, "psjProvince", selectedCountry.getId(), false);
                } else {
                    showToast(mTipSelectCountry);
                    return;
                }
                break;
            case R.id.et_other_city:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideKeyboard(otherCity);
                // The city list is requested under the selected province's id; without it a toast
                // asks for a province first.
                if (selectedProvince != null && !TextUtils.isEmpty(selectedProvince.getId())) {
                    requestLocations(otherCity, "psjCity", selectedProvince.getId(), false);
                } else {
                    showToast(mTipSelectProvince);
                    return;
                }
                break;
            // Headquarters country uses the same list but with isDialog true, so the main country
            // selection is kept.
            case R.id.et_other_headquarters_countries:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideKeyboard(otherHeadquartersCountries);
                if (!CollectionUtils.isEmpty(countryList)) {
                    showPickerDialog(otherHeadquartersCountries, "psjCountry", countryList, true);
                } else {
                    requestLocations(otherHeadquartersCountries, "psjCountry", "", true);
                }
                break;
        }
    }

    /**
     * Maps a location type to the picker title; all three country type keys give the country hint,
     * and an unknown type gives "".
     */
    private String getSelectHint(String get) {
        String result = "";
        if (TextUtils.equals(get, "psjCountry") || TextUtils.equals(get, "corporateCountryName") || TextUtils.equals(get, "countryHeadQuater")) {
            result = mTipSelectCountry;
        } else if (TextUtils.equals(get, "psjProvince")) {
            result = mTipSelectProvince;
        } else if (TextUtils.equals(get, "psjCity")) {
            result = mTipSelectCity;
        }
        return result;
    }

    /**
     * 显示国家、省、市选择器
     */
    private void showLocationPicker(EFPublicEditText etProvince, String type, List<LocationData> list, boolean isDialog) {
        List<String> nameList = new ArrayList<>();
        for (LocationData item : list) {
            final String name = item.getName();
            nameList.add(name);
        }
        String titleStr = getSelectHint(type);
        OptionsPickerBuilder pickBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Re-picking the same main country returns early, which keeps the province and city
            // already chosen.
            if (TextUtils.equals(type, "psjCountry")) {
                if (selectedCountry != null && TextUtils.equals(selectedCountry.getName(), nameList.get(options1)) && TextUtils.equals(selectedCountry.getId(), list.get(options1).getId()) && !isDialog) {
                    return;
                }
                // Saved so that a headquarters pick can put the main country back at the end of
                // the callback.
                LocationData mainCountry = selectedCountry;
                selectedCountry = list.get(options1);
                /*清空已选择的省与市*/
                if (selectedProvince != null && !isDialog) {
                    // A new main country drops the province and city choices and clears their
                    // views, so no stale ids go out with the new country.
                    selectedProvince = null;
                }
                if (otherProvince != null && !isDialog) {
                    otherProvince.clearState();
                }

                if (selectedCity != null && !isDialog) {
                    selectedCity = null;
                }
                if (otherCity != null && !isDialog) {
                    otherCity.clearState();
                }
                // For the main country the name decides the mode and prefixes: the local or
                // English name of China gives China mode and "+86"; the Hong Kong, Macao and
                // Taiwan names give "+852", "+853" and "+886" with China mode off; any other name
                // uses "+" plus its phoneCode.
                if (!isDialog) {
                    if (TextUtils.equals(selectedCountry.getName(), china)) {
                        isChinaMode = true;
                        mInfoHeadquartersLayout.setVisibility(View.VISIBLE);
                        otherProvince.setVisibility(View.VISIBLE);
                        tvPrompt.setVisibility(View.VISIBLE);
                        otherCity.setVisibility(View.VISIBLE);
                        addWorkPictureView.setVisibility(View.VISIBLE);
                        registrationPictureView.setVisibility(View.VISIBLE);
                        otherPhone.setCountryCode("+86");
                        otherCompanyPhone.setCountryCode("+86");
                    } else if (TextUtils.equals(selectedCountry.getName(), "China")) {
                        isChinaMode = true;
                        mInfoHeadquartersLayout.setVisibility(View.VISIBLE);
                        otherProvince.setVisibility(View.VISIBLE);
                        tvPrompt.setVisibility(View.VISIBLE);
                        otherCity.setVisibility(View.VISIBLE);
                        addWorkPictureView.setVisibility(View.VISIBLE);
                        registrationPictureView.setVisibility(View.VISIBLE);
                        otherPhone.setCountryCode("+86");
                        otherCompanyPhone.setCountryCode("+86");
                    } else if (TextUtils.equals(selectedCountry.getName(), "中国香港特别行政区")) {
                        isChinaMode = false;
                        otherPhone.setCountryCode("+852");
                        otherCompanyPhone.setCountryCode("+852");
                        mInfoHeadquartersLayout.setVisibility(View.GONE);
                        otherProvince.setVisibility(View.GONE);
                        otherCity.setVisibility(View.GONE);
                        tvPrompt.setVisibility(View.GONE);
                        addWorkPictureView.setVisibility(View.GONE);
                        registrationPictureView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(selectedCountry.getName(), "中国澳门特别行政区")) {
                        isChinaMode = false;
                        otherPhone.setCountryCode("+853");
                        otherCompanyPhone.setCountryCode("+853");
                        mInfoHeadquartersLayout.setVisibility(View.GONE);
                        otherProvince.setVisibility(View.GONE);
                        otherCity.setVisibility(View.GONE);
                        tvPrompt.setVisibility(View.GONE);
                        addWorkPictureView.setVisibility(View.GONE);
                        registrationPictureView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(selectedCountry.getName(), "中国台湾地区")) {
                        isChinaMode = false;
                        otherPhone.setCountryCode("+886");
                        otherCompanyPhone.setCountryCode("+886");
                        mInfoHeadquartersLayout.setVisibility(View.GONE);
                        otherProvince.setVisibility(View.GONE);
                        otherCity.setVisibility(View.GONE);
                        tvPrompt.setVisibility(View.GONE);
                        addWorkPictureView.setVisibility(View.GONE);
                        registrationPictureView.setVisibility(View.GONE);
                    } else {
                        isChinaMode = false;
                        mInfoHeadquartersLayout.setVisibility(View.GONE);
                        otherProvince.setVisibility(View.GONE);
                        otherCity.setVisibility(View.GONE);
                        tvPrompt.setVisibility(View.GONE);
                        addWorkPictureView.setVisibility(View.GONE);
                        registrationPictureView.setVisibility(View.GONE);
                        otherPhone.setCountryCode("+" + list.get(options1).getPhoneCode());
                        otherCompanyPhone.setCountryCode("+" + list.get(options1).getPhoneCode());
                    }
                } else {
                    // For the headquarters picker only the headquarters prefix changes, chosen by
                    // the same names, with a fallback to the item's phoneCode.
                    if (TextUtils.equals(selectedCountry.getName(), china)) {
                        otherHeadquartersPhone.setCountryCode("+86");
                    } else if (TextUtils.equals(selectedCountry.getName(), "中国香港特别行政区")) {
                        otherHeadquartersPhone.setCountryCode("+852");
                    } else if (TextUtils.equals(selectedCountry.getName(), "中国澳门特别行政区")) {
                        otherHeadquartersPhone.setCountryCode("+853");
                    } else if (TextUtils.equals(selectedCountry.getName(), "中国台湾地区")) {
                        otherHeadquartersPhone.setCountryCode("+886");
                    } else {
                        otherHeadquartersPhone.setCountryCode("+" + list.get(options1).getPhoneCode());
                    }
                }

                // Runs for both pickers; the headquarters phone gets 11 characters when the picked
                // name equals the localized China string, otherwise 25.
                if (TextUtils.equals(selectedCountry.getName(), china)) {
                    limitInputLength(11, otherHeadquartersPhone);
                } else {
                    limitInputLength(25, otherHeadquartersPhone);
                }
                // Personal and company phones follow the personal prefix, for example "+852" gives
                // both a 25-character limit.
                if (TextUtils.equals(otherPhone.getCountryCode(), "+86")) {
                    limitInputLength(11, otherPhone);
                    limitInputLength(11, otherCompanyPhone);
                } else {
                    limitInputLength(25, otherPhone);
                    limitInputLength(25, otherCompanyPhone);
                }
                // Undoes the temporary change of selectedCountry made for a headquarters pick.
                if (isDialog) {
                    selectedCountry = mainCountry;
                }
            } else if (TextUtils.equals(type, "psjProvince")) {
                // Re-picking the same province returns early; a new province clears the city state
                // and view.
                if (selectedProvince != null && TextUtils.equals(selectedProvince.getName(), nameList.get(options1))) {
                    return;
                }
                selectedProvince = list.get(options1);
                if (selectedCity != null) {
                    selectedCity = null;
                }
                if (otherCity != null) {
                    otherCity.clearState();
                }
            } else if (TextUtils.equals(type, "psjCity")) {
                // Re-picking the same city returns early.
                if (selectedCity != null && TextUtils.equals(selectedCity.getName(), nameList.get(options1))) {
                    return;
                }
                selectedCity = list.get(options1);
            }
            /*显示*/
            etProvince.setContentAndId(nameList.get(options1), list.get(options1).getId());
            // Together with the line above, the tapped field receives the chosen name, id and
            // code; submit later reads the id back through getContentId.
            etProvince.setCountryCode(list.get(options1).getCode());
        });
        pickBuilder.a(titleStr);
        pickBuilder.d(20);
        pickBuilder.e(Color.LTGRAY);
        pickBuilder.f(0);
        pickBuilder.b(Color.WHITE);
        pickBuilder.i(Color.WHITE);
        pickBuilder.j(Color.BLACK);
        pickBuilder.h(Color.BLACK);
        pickBuilder.g(ThemeUtils.getThemeColor());
        pickBuilder.c(ThemeUtils.getThemeColor());
        pickBuilder.b(true);
        pickBuilder.a(false);
        pickBuilder.a(Color.parseColor("#22000000"));
        // Attaches the picker to the activity's content view.
        pickBuilder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));

        // Builds the picker, gives it the names in the same order as list, and displays it.
        OptionsPickerView<String> pickerView = pickBuilder.build();
        pickerView.setPicker(nameList);
        pickerView.l();
    }

    /**
     * Thin pass-through kept so that the click handlers and the load callback share one entry
     * point.
     */
    private void showPickerDialog(EFPublicEditText etProvince, String type, List<LocationData> list, boolean b) {
        showLocationPicker(etProvince, type, list, b);
    }

    @Override
    public void onImageUploadFailed() {
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void onUserInfoUpdated(CompleteUserInfoResponse bean) {
        stopProgressDialog();
        //跳转至上一栏，并传递数据给上一栏更新界面
        Intent i = getIntent();
        i.putExtra("data", 1001);
        setResult(RESULT_OK, i);
        finish();
    }


    /**
     * Passes the target field, type and dialog flag through the presenter so onLocationListLoaded
     * can reopen the right picker.
     */
    private void requestLocations(EFPublicEditText otherCountries, String psjCountry, String s, boolean isDialog) {
        presenter.loadLocationList(otherCountries, psjCountry, s, isDialog);
    }

    @Override
    public void onImageUploaded(ImageUploadEntity bean, int requestCode) {
        stopProgressDialog();
        String url = bean.getData();
        //页面已关闭或销毁时不再更新
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // The request code given to uploadImage routes the URL: 105 goes to the work pass, 107 to
        // the registration photo, 160 to the avatar.
        if (requestCode == 105) {
            workPassUrl = url;
            addWorkPictureView.updateImage(url);
        } else if (requestCode == 107) {
            registrationUrl = url;
            registrationPictureView.updateImage(url);
        } else if (requestCode == 160) {
            headImageUrl = url;
            otherAvatar.setData(url);
        }
    }

    @Override
    public void onLocationListLoaded(EFPublicEditText otherCountries, String type, List<LocationData> list, boolean isDialog) {
        if (TextUtils.equals(type, "psjCountry")) {
            countryList.clear();
            countryList.addAll(list);
            showPickerDialog(otherCountries, type, countryList, isDialog);
        } else if (TextUtils.equals(type, "psjProvince")) {
            provinceList.clear();
            provinceList.addAll(list);
            showPickerDialog(otherCountries, type, provinceList, isDialog);
        } else if (TextUtils.equals(type, "psjCity")) {
            cityList.clear();
            cityList.addAll(list);
            showPickerDialog(otherCountries, type, cityList, isDialog);
        }
    }

    @Override
    public void onLocationListFailed(EFPublicEditText otherCountries, String type) {
        if (TextUtils.equals(type, "psjCountry")) {
            showToast(mTipLoadCountryFailed);
        } else if (TextUtils.equals(type, "psjProvince")) {
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(type, "psjCity")) {
            showToast(mTipLoadCityFailed);
        }
    }

    @Override
    public void onUserInfoLoaded(CompleteUserInfoResponse bean) {
        stopProgressDialog();
        //跳转至上一栏，并传递数据给上一栏更新界面
        Intent i = getIntent();
        i.putExtra("data", 1001);
        setResult(RESULT_OK, i);
        finish();
    }


    /**
     * Flattens the form into a JSON map: common keys, the id when editing, event keys for new
     * entries, then every field. mobile, address, addressHeadQuater and websiteHeadQuater are left
     * out when empty, while the other fields go in even when empty.
     */
    private String buildSubmitParams(
            OtherDataResponse otherModel,
            boolean isChina,
            String name,
            String countryId,
            String countryCode,
            String provinceId,
            String cityId,
            String email,
            String mobile,
            String workPass,
            String corporateName,
            String telephoneCode,
            String telephone,
            String address,
            String registration,
            String nameHeadQuater,
            String countryHeadQuaterId,
            String countryHeadQuater,
            String addressHeadQuater,
            String emailHeadQuater,
            String telephoneCodeHeadQuater,
            String telephoneHeadQuater,
            String websiteHeadQuater,
            String headImage,
            boolean isNew) {
        Map<String, Object> map = new HashMap<>();
        map.put("exhibitionId", userInfo.getExhibitionId());
        map.put("androidVersion", ClickUtils.getVersionName(App.getInstance()));
        map.put("terminal", "app");
        // Language type 1 is sent as "cn"; every other type is sent as "en".
        map.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        if (otherModel != null) {
            // Only an edit carries the record id.
            map.put("id", otherModel.getId());
        }
        if (isNew) {
            // New entries are tagged TEAM_REGISTRATION in both event keys.
            map.put("event", "TEAM_REGISTRATION");
            map.put("eventType", "TEAM_REGISTRATION");
        }
        map.put("name", name);
        map.put("countryId", countryId);
        map.put("countryCode" , countryCode);
        map.put("email", email);
        map.put("headImage", headImage);
        // Mobile is sent only when it was entered, since it is optional.
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        LogUtils.i("============>>>>telephoneCode" + telephoneCode);
        map.put("corporateName", corporateName);
        map.put("telephoneCode", telephoneCode);
        map.put("telephone", telephone);
        if (!TextUtils.isEmpty(address))
            map.put("address", address);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("workPass", workPass);
        map.put("registration",registration);
        map.put("nameHeadQuater",nameHeadQuater);
        map.put("countryHeadQuaterId",countryHeadQuaterId);
        map.put("countryHeadQuater",countryHeadQuater);
        if (!TextUtils.isEmpty(addressHeadQuater))
            map.put("addressHeadQuater",addressHeadQuater);
        map.put("emailHeadQuater",emailHeadQuater);
        map.put("telephoneCodeHeadQuater",telephoneCodeHeadQuater);
        map.put("telephoneHeadQuater",telephoneHeadQuater);
        if (!TextUtils.isEmpty(websiteHeadQuater))
            map.put("websiteHeadQuater",websiteHeadQuater);
        return JsonUtils.toJson(map);
    }

    /**
     * Replaces the field's whole filter list with a single length filter, for example 11 for a
     * "+86" number; a non-positive length leaves the filters unchanged, and text already longer is
     * not trimmed.
     */
    public void limitInputLength(int targetLength, EFPublicEditText editText) {
        if (targetLength > 0) {
            editText.getContentEditText().setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(targetLength)
            });
        }
    }
}
