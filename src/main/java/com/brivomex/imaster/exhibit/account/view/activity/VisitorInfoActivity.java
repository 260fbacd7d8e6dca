/*
 * Builds a profile-completion form at runtime from a configured field list, pre-fills it from the
 * current or temporary user record, and submits it as JSON through the presenter. onCreate runs a
 * fixed order: bind views, create the presenter, read intent extras, load the user, load the field
 * list and option arrays, then build views, because each step reads fields set by the step before
 * it. Every built field view is appended to fieldViews, and buildSubmitParams walks that list in
 * order to validate and collect values. Location pickers, area-code screens and image pickers
 * report back through presenter callbacks and onActivityResult, updating the shared view and
 * location fields. A successful save is routed by the pageId extra to login routing, theme
 * loading, or a broadcast followed by finish.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.BeanUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.TextFormatUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.contract2.CompleteInfoView;
import com.brivomex.imaster.exhibit.contract2.UploadView;
import com.brivomex.imaster.exhibit.login.callback.LoginCallback;
import com.brivomex.imaster.exhibit.presenter.VisitorInfoPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.kotlin.widget.dialog.BottomSelectDialog;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.BaseIdCardResponse;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils;
import com.brivomex.imaster.exhibit.utils.HttpUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.PhoneUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.imaster.moblib.MobManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 完善信息
 */
@SuppressLint("NonConstantResourceId")
public class VisitorInfoActivity extends EFBaseActivity implements CompleteInfoView {

    /**
     * Read from the intent extra named "visitorPreRegister". When it equals that same string, the
     * second field list is loaded and the submit carries registerState 1 with event
     * FIRST_COMPLETE. Any other value, including null, loads the first field list and sends
     * registerState 4 with SECOND_COMPLETE.
     */
    private String preRegisterFlag;

    /**
     * Container for every dynamically built field view. Views are added in the same order as the
     * configured field list.
     */
    @BindView(R.id.layout_basic_info)
    AutoLinearLayout mInfoLayout;
    @BindView(R.id.btn_next)
    Button mNextBtn;


    /**
     * Created in initPresenter with this activity, which implements CompleteInfoView, as its
     * argument. Image uploads, location option loads and the final submit all go through this
     * object.
     */
    private UploadView presenter;
    private UserInfoNew userInfo;
    private List<VisitorInfoListData> visitorInfoList;
    private UploadAvatarView avatarView;
    private EFPublicEditText mobileView;
    private EFPublicEditText telephoneView;
    private EFPublicEditText telephoneHeadQuaterView;
    private EFPublicEditText faxView;
    private EFPublicEditText emailView;
    private EFPublicEditText faxHeadQuaterView;
    private EFPublicEditText provinceView;
    private EFPublicEditText cityView;
    private EFPublicEditText idNumberView;
    private EFPublicEditText nameView;
    private CountDownHelper countDownHelper;
    private String avatarUrl;
    private String exhibitionId;
    private String pageId;
    /**
     * Property map of userInfo built by BeanUtils.toMap. getUserFieldValue looks up the configured
     * field keywords in it, so a field is pre-filled only when its keyword matches a property key.
     */
    private Map<String, Object> userInfoMap;
    private ArrayList<ImageItem> selectedImages;
    /**
     * Cached option lists filled by showLocationSuggestions. The three country-type fields share
     * countryLocations, so once it is non-empty their pickers open without another load. Province
     * and city options are requested again on every click.
     */
    private List<LocationData> countryLocations;
    private List<LocationData> provinceLocations;
    private List<LocationData> cityLocations;
    private List<LocationData> genderLocations;
    /**
     * Current selections from the pickers. They are used to skip re-picking the same entry and to
     * supply the parent id when province or city options are loaded. loadLocalData starts each one
     * as an empty LocationData so that getId calls on them do not meet null.
     */
    private LocationData countryLocation;
    private LocationData countryHeadQuaterLocation;
    private LocationData corporateCountryLocation;
    private LocationData provinceLocation;
    private LocationData cityLocation;
    /**
     * Raw phone texts captured by buildSubmitParams. The request carries only PhoneUtils.getNumber
     * of each text, while finishUserInfoSave writes these raw texts back into the saved user.
     */
    private String mobileContent = "";
    private String telephoneContent = "";
    private String telephoneHeadQuaterContent = "";
    private AddPictureView workPassView;
    private AddPictureView registrationView;
    private AddPictureView idImageView;
    /**
     * Same order as the configured field list. Validation in buildSubmitParams stops at the first
     * view that fails.
     */
    private ArrayList<View> fieldViews = new ArrayList<>();
    /**
     * Set only inside buildSubmitParams when the countryName field is reached. The mobile check
     * earlier in that loop sees whatever value it holds at that moment, so the result depends on
     * whether countryName comes before mobile in the list.
     */
    private String countryCode;
    /**
     * Set by buildSubmitParams only when countryCode is "86". onViewClicked rejects the submit if
     * either is empty or "0" in that case.
     */
    private String provinceId;
    private String cityId;
    /**
     * Written only by onImageUploaded for upload code 108. It is sent as "idImage" whenever an
     * idImg field is present.
     */
    private String idImageUrl;
    private String[] socialMediaItems = new String[8];
    /**
     * Rebuilt by initIdTypeItems at load time and whenever a new country is picked. The idType
     * dialog reads it at click time, so it always shows the latest list.
     */
    private String[] idTypeItems = new String[3];
    /**
     * Holds the configured name of the identificationNumber field. It is restored as that field's
     * hint when a country other than "86" is picked.
     */
    public String identificationHint;
    /**
     * Written by the background thread in verifyIdCard and read only after that thread has been
     * joined.
     */
    private boolean idCardVerified;

    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailError;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;
    @BindString(R.string.my_info_tip_upload_photo)
    String mTipUploadPhoto;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;
    @BindString(R.string.dialog_loding)
    String mTipLoading;
    /**
     * The passport, permanent, work, certificate and region-specific strings are the choices that
     * initIdTypeItems puts into idTypeItems.
     */
    @BindString(R.string.id_type_passport)
    String mPassport;
    @BindString(R.string.id_type_permanent)
    String mPermanent;
    @BindString(R.string.id_type_permanent_en)
    String mPermanentEN;
    @BindString(R.string.id_type_work_one)
    String mWorkOne;
    @BindString(R.string.id_type_work_one_en)
    String mWorkOneEN;
    @BindString(R.string.id_type_certificate)
    String mCertificate;
    @BindString(R.string.id_type_certificate_en)
    String mCertificateEN;
    @BindString(R.string.id_type_overseas)
    String mOverseas;
    @BindString(R.string.id_type_overseas_en)
    String mOverseasEN;
    @BindString(R.string.id_type_macao_one)
    String mMacaoOne;
    @BindString(R.string.id_type_macao_two)
    String mMacaoTwo;
    @BindString(R.string.id_type_hongkong_one)
    String mHongKongOne;
    @BindString(R.string.id_type_hongkong_two)
    String mHongKongTwo;
    @BindString(R.string.id_type_taiwan)
    String mTaiwan;
    @BindString(R.string.id_type_taiwan_en)
    String mTaiwanEN;
    @BindString(R.string.id_type_taiwan_one)
    String mTaiwanOne;
    @BindString(R.string.id_type_taiwan_two)
    String mTaiwanTwo;

    @BindString(R.string.id_type_hk)
    String mHK;
    @BindString(R.string.id_type_hk_en)
    String mHKEN;
    @BindString(R.string.hint_please_select)
    String mPleaseSelectHint;
    //male: mr female: ms
    @BindString(R.string.visitor_info_grender_mr)
    String mMR;
    @BindString(R.string.visitor_info_grender_ms)
    String mMS;

    /**
     * These labels are copied into socialMediaItems by loadLocalData. That array has its own fixed
     * order, which differs from the declaration order here.
     */
    @BindString(R.string.social_media_facebook)
    String mFacebook;
    @BindString(R.string.social_media_instagram)
    String mInstagram;
    @BindString(R.string.social_media_linkedin)
    String mLinkedin;
    @BindString(R.string.social_media_pinterest)
    String mPinterest;
    @BindString(R.string.social_media_twitter)
    String mTwitter;
    @BindString(R.string.social_media_youtube)
    String mYouTube;
    @BindString(R.string.social_media_wechat)
    String mWechat;
    @BindString(R.string.social_media_qq)
    String mQQ;


    /**
     * 拼接提交POST参数
     *
     * @return 参数JSON，校验不通过时返回null
     */
    private String buildSubmitParams() {
        // Builds the submit body in three stages: fixed keys, then a validating walk over
        // fieldViews, then the editEmail flag. If any field fails, a toast is shown for the first
        // failure only and null is returned.
        Map<String, Object> params = new HashMap<>();
        params.put("exhibitionId", userInfo.getExhibitionId());
        params.put("androidVersion", ClickUtils.getVersionName(App.getInstance()));
        params.put("terminal", "app");

        // Only language value 1 maps to "cn". Every other value, for example 0, sends "en".
        int lang = LanguageUtils.getAppLanguage(App.getInstance());
        String languageType = "en";
        if (lang == 1) {
            languageType = "cn";
        }

        params.put("languageType", languageType);
        // The pre-register flag picks registerState and event. eventType is the same in both
        // branches.
        if (TextUtils.equals(preRegisterFlag, "visitorPreRegister")) {
            params.put("registerState", 1);
            params.put("event", "FIRST_COMPLETE");
            params.put("eventType", "PRE_REGISTRATION");
        } else {
            params.put("registerState", 4);
            params.put("event", "SECOND_COMPLETE");
            params.put("eventType", "PRE_REGISTRATION");
        }

        // pass turns false at the first failing field and the loop breaks. The params collected so
        // far are then thrown away, because null is returned.
        boolean pass = true;
        for (View view : fieldViews) {
            // Only views that implement IDynamicEditListener are validated or sent; any other view
            // in fieldViews is skipped.
            if (view instanceof IDynamicEditListener) {
                IDynamicEditListener editView = (IDynamicEditListener) view;

                String content = editView.getContent();
                String contentId = editView.getContentId();
                String keyWord = editView.getkeyWord();

                //必填项
                if (editView.isRequire()) {
                    // For a required province or city field, the empty check applies only when
                    // that field's own content id equals "86". Any other empty province or city
                    // passes here. onViewClicked later checks provinceId and cityId separately.
                    if (TextUtils.equals("provinceName", keyWord) || TextUtils.equals("cityName", keyWord)) {
                        if (TextUtils.equals(contentId, "86") && TextUtils.isEmpty(content)) {
                            showToast(editView.getErrorTips());
                            pass = false;
                            break;
                        }
                    } else {
                        if (TextUtils.isEmpty(content)) {
                            showToast(editView.getErrorTips());
                            pass = false;
                            break;
                        }
                    }
                }

                // An empty email passes this check, because it is handled by the required-field
                // rule above. A non-empty value must satisfy EmailValidator.isEmail.
                if (TextUtils.equals("email", keyWord) && !TextUtils.isEmpty(content)) {
                    EmailValidator emailValidator = new EmailValidator();
                    if (!emailValidator.isEmail(content)) {
                        showToast(mTipEmailError);
                        pass = false;
                        break;
                    }
                }

                // The mobile format check runs only when countryCode is "86" and the field is
                // non-empty. It validates the number after PhoneUtils.getNumber strips the rest.
                if (TextUtils.equals(countryCode, "86") && TextUtils.equals(keyWord, "mobile") && !TextUtils.isEmpty(content) && !new EmailValidator().isMobile(PhoneUtils.getNumber(content))) {
                    showToast(getString(R.string.CellPhoneNumberCorrect));
                    pass = false;
                    break;
                }
                // An idImg field produces two keys: "idImage" from the uploaded URL here, and
                // "idImg" with the view content from the generic put below.
                if (TextUtils.equals("idImg", keyWord)) {
                    params.put("idImage", idImageUrl);
                }

                // Country-type fields add an id key on top of the generic name key. For example,
                // countryName with content id "86" puts countryId "86", puts countryName with its
                // text, and sets countryCode for later fields and for onViewClicked.
                if (TextUtils.equals("corporateCountryName", keyWord)) {
                    params.put("corporateCountryId", contentId);

                } else if (TextUtils.equals("countryHeadQuater", keyWord)) {
                    params.put("countryHeadQuaterId", contentId);
                } else if (TextUtils.equals("countryName", keyWord)) {
                    params.put("countryId", contentId);
                    countryCode = contentId;
                } else if (TextUtils.equals("provinceName", keyWord)) {
                    // Province and city ids are sent only for country "86". Otherwise an empty
                    // string is sent so that no earlier id is kept.
                    if (TextUtils.equals(countryCode, "86")) {
                        params.put("provinceId", contentId);
                        provinceId = contentId;
                    } else {
                        params.put("provinceId", "");
                    }
                } else if (TextUtils.equals("cityName", keyWord)) {
                    if (TextUtils.equals(countryCode, "86")) {
                        params.put("cityId", contentId);
                        cityId = contentId;
                    } else {
                        params.put("cityId", "");
                    }
                }
                // Phone fields send the stripped number together with the country code of their
                // own view. The raw text is saved so finishUserInfoSave can restore it into the
                // user.
                if (TextUtils.equals(keyWord, "mobile")) {
                    mobileContent = content;
                    params.put(keyWord, PhoneUtils.getNumber(content));
                    params.put("countryCode", mobileView.getCountryCode());
                } else if (TextUtils.equals(keyWord, "telephone")) {
                    telephoneContent = content;
                    params.put(keyWord, PhoneUtils.getNumber(content));
                    params.put("telephoneCode", telephoneView.getCountryCode());
                } else if (TextUtils.equals(keyWord, "telephoneHeadQuater")) {
                    telephoneHeadQuaterContent = content;
                    params.put(keyWord, PhoneUtils.getNumber(content));
                    // The headquarters code is sent only when it is non-empty. The mobile and
                    // telephone codes are always sent.
                    if (!TextUtils.isEmpty(telephoneHeadQuaterView.getCountryCode()))
                        params.put("telephoneHeadQuaterCode", telephoneHeadQuaterView.getCountryCode());
                } else {
                    params.put(keyWord, content);
                }
            }
        }

        // editEmail is true only when the loaded user had no email and the email field now holds a
        // valid address.
        if (userInfo != null && emailView != null && TextUtils.isEmpty(userInfo.getEmail())
                && new EmailValidator().isEmail(emailView.getContentEditText().getText().toString())) {
            params.put("editEmail", true);
        } else {
            params.put("editEmail", false);
        }
        // A null return makes onViewClicked stop without submitting.
        if (!pass) {
            return null;
        }
        return JsonUtils.toJson(params);
    }


    /**
     * 本地加载位置信息配置
     */
    private void loadLocalData() {
        // These lists and selections are reset here, so the pickers start empty on each creation.
        countryLocations = new ArrayList<>();
        provinceLocations = new ArrayList<>();
        cityLocations = new ArrayList<>();
        countryHeadQuaterLocation = new LocationData();
        corporateCountryLocation = new LocationData();
        countryLocation = new LocationData();
        provinceLocation = new LocationData();
        cityLocation = new LocationData();
        // The pre-register flag decides which configured field list drives the form and which view
        // event is tracked.
        if (TextUtils.equals(preRegisterFlag, "visitorPreRegister")) {
            AppLogHelper.getInstance().trackEventWithParam("secondInfo_view", "", "");
            visitorInfoList = AppConfigHelper.getSecondUserInfoFields();
        } else {
            AppLogHelper.getInstance().trackEventWithParam("firstInfo_view", "", "");
            visitorInfoList = AppConfigHelper.getUserInfoFields();
        }

        // Gender options have names only. Picking one stores the name together with whatever id an
        // unset LocationData returns.
        genderLocations = new ArrayList<>();
        LocationData male = new LocationData();
        male.setName(mMR);
        LocationData female = new LocationData();
        female.setName(mMS);
        genderLocations.add(male);
        genderLocations.add(female);

        socialMediaItems[0] = mFacebook;
        socialMediaItems[1] = mLinkedin;
        socialMediaItems[2] = mInstagram;
        socialMediaItems[3] = mPinterest;
        socialMediaItems[4] = mTwitter;
        socialMediaItems[5] = mWechat;
        socialMediaItems[6] = mQQ;
        socialMediaItems[7] = mYouTube;

        // This depends on loadUserInfo having run first, because userInfo is dereferenced here. It
        // builds the initial ID type choices from the stored country code.
        initIdTypeItems(userInfo.getCountryCode());
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Chooses the user source: the logged-in user when logged in, otherwise the temporary
        // user. AppConfig.useTemUserInfo forces the temporary user in either case.
        if (SharePreferHelper.getLoginState()) {
            userInfo = UserOptHelper.getInstance().getUserInfo();
        } else {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }

        if (AppConfig.useTemUserInfo) {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }

        // A blank UserInfoNew stands in for a missing user, so that later getters run on an empty
        // record instead of null.
        if (userInfo == null) {
            userInfo = new UserInfoNew();
        }

        LogUtils.d("gson======>>" + JsonUtils.toJson(userInfo));
        exhibitionId = userInfo.getExhibitionId();
        // When the user has no exhibition id, uploads use the placeholder id set here.
        if (TextUtils.isEmpty(exhibitionId)) {
            exhibitionId = "ExhId";
        }

        userInfoMap = BeanUtils.toMap(userInfo);
        try {
            // Uses headImage for the avatar, and falls back to facePhotoUrl when headImage is
            // empty.
            avatarUrl = TextUtils.isEmpty(userInfo.getHeadImage()) ? userInfo.getFacePhotoUrl() : userInfo.getHeadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userInfoMap != null) {
            for (String key : userInfoMap.keySet()) {
                LogUtils.i(key + ":" + userInfoMap.get(key));
            }
        }
    }

    private void initPresenter() {
        presenter = new VisitorInfoPresenter(this);
    }

    private void initView() {
        // The back arrow logs an event chosen by the pre-register flag and by pageId, then closes
        // the screen without saving.
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.visitorInfotitle), true)
                .setNavigationOnClickListener(view -> {
                    if (TextUtils.equals(preRegisterFlag, "visitorPreRegister")) {
                        AppLogHelper.getInstance().trackEventWithParam("secondInfo_backBtn_view", "", "");
                    } else {
                        if (TextUtils.equals(pageId, "mineFragment")) {
                            AppLogHelper.getInstance().trackEventWithParam("myProfilePage_backBtn_click", "", "");
                        } else {
                            AppLogHelper.getInstance().trackEventWithParam("firstInfo_backBtn_view", "", "");
                        }

                    }
                    finish();
                });

        // With no configured fields, only the toolbar is set up. A later submit would then send
        // only the fixed keys.
        if (CollectionUtils.isEmpty(visitorInfoList)) {
            return;
        }

        // Keywords that need special widgets or wiring are built inline here. Every other keyword
        // goes through addFieldView.
        for (int i = 0; i < visitorInfoList.size(); i++) {
            VisitorInfoListData visitorInfoListData = visitorInfoList.get(i);

            LogUtils.d("------>>>>>>>" + JsonUtils.toJson(visitorInfoListData));
            if (TextUtils.equals("headImage", visitorInfoListData.keyword)) {
                avatarView = new UploadAvatarView(this);
                avatarView.setData(visitorInfoListData, avatarUrl);
                mInfoLayout.addView(avatarView);
                fieldViews.add(avatarView);
            } else if (TextUtils.equals("emailheadquater", visitorInfoListData.keyword)) {
                EFPublicEditText mEditText = new EFPublicEditText(this);
                String value = getUserFieldValue(visitorInfoListData.keyword);
                mEditText.setIsEmail(true);
                mEditText.setData(visitorInfoListData, value);
                mInfoLayout.addView(mEditText);
                fieldViews.add(mEditText);
            } else if (TextUtils.equals("idImg", visitorInfoListData.keyword)) {
                idImageView = new AddPictureView(this);
                idImageView.initModel(visitorInfoListData);
                idImageView.setMaxSize(1);
                idImageView.isShowTip(false);
                idImageView.setRequestCode(108);

                String idImgValue = getUserFieldValue(visitorInfoListData.keyword);
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(idImgValue)) {
                    if (idImgValue.contains(","))
                        list.addAll(Arrays.asList(idImgValue.split(",")));
                    else
                        list.add(idImgValue);
                }

                idImageView.updateImageList(list);
                mInfoLayout.addView(idImageView);
                fieldViews.add(idImageView);
            } else if (TextUtils.equals("workPass", visitorInfoListData.keyword)) {
                workPassView = new AddPictureView(this);
                workPassView.initModel(visitorInfoListData);
                workPassView.setMaxSize(1);
                workPassView.isShowTip(false);
                workPassView.setRequestCode(100);

                String workValue = getUserFieldValue(visitorInfoListData.keyword);
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(workValue)) {
                    if (workValue.contains(","))
                        list.addAll(Arrays.asList(workValue.split(",")));
                    else
                        list.add(workValue);
                }

                workPassView.updateImageList(list);
                mInfoLayout.addView(workPassView);
                fieldViews.add(workPassView);
            } else if (TextUtils.equals("registration", visitorInfoListData.keyword)) {
                registrationView = new AddPictureView(this);
                registrationView.initModel(visitorInfoListData);
                registrationView.setMaxSize(1);
                registrationView.isShowTip(false);
                registrationView.setRequestCode(107);

                String registrationValue = getUserFieldValue(visitorInfoListData.keyword);
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(registrationValue)) {
                    if (registrationValue.contains(","))
                        list.addAll(Arrays.asList(registrationValue.split(",")));
                    else
                        list.add(registrationValue);
                }

                registrationView.updateImageList(list);
                mInfoLayout.addView(registrationView);
                fieldViews.add(registrationView);
            } else if (TextUtils.equals("faxHeadQuater", visitorInfoListData.keyword)) {
                EFPublicEditText mEditText = new EFPublicEditText(this);
                String value = getUserFieldValue(visitorInfoListData.keyword);
                mEditText.showCountryCodeView();
                if (TextUtils.equals(String.valueOf(userInfo.getCountryHeadQuaterId()), "86")) {
                    mEditText.showCityCodeView();
                }
                String countryCode = PhoneUtils.getCountryCode(value);
                if (TextUtils.isEmpty(countryCode)) {
                    if (telephoneHeadQuaterView != null)
                        countryCode = telephoneHeadQuaterView.getCountryCode();
                }
                mEditText.setCountryCode(countryCode);
                mEditText.setCityCode(PhoneUtils.getCityCode(value));
                mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                mEditText.goExitText().setOnClickListener(v -> {
                    startActivityForResult(new Intent(this, AreaCodeActivity.class), 101);
                });
                faxHeadQuaterView = mEditText;
                mInfoLayout.addView(faxHeadQuaterView);
                fieldViews.add(faxHeadQuaterView);
            } else if (TextUtils.equals("telephoneHeadQuater", visitorInfoListData.keyword)) {
                EFPublicEditText mEditText = new EFPublicEditText(this);
                String value = getUserFieldValue(visitorInfoListData.keyword);
                mEditText.showCountryCodeView();
                if (TextUtils.equals(String.valueOf(userInfo.getCountryHeadQuaterId()), "86")) {
                    setInputLengthLimit(11, mEditText);
                } else {
                    setInputLengthLimit(25, mEditText);
                }
                mEditText.setInputType(2);
                mEditText.setCountryCode(PhoneUtils.getCountryCode(value));
                mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                mEditText.goExitText().setOnClickListener(v -> {
                    startActivityForResult(new Intent(this, AreaCodeActivity.class), 99);
                });
                telephoneHeadQuaterView = mEditText;
                mInfoLayout.addView(telephoneHeadQuaterView);
                fieldViews.add(telephoneHeadQuaterView);
            } else if (TextUtils.equals(visitorInfoListData.keyword, "mobile")) {
                String value = getUserFieldValue(visitorInfoListData.keyword);
                EFPublicEditText mEditText = new EFPublicEditText(this);
                mEditText.setIsPhone(true);
                mEditText.setIsCheck(true);
                mEditText.setInputType(2);
                mEditText.getContentEditText().setText(userInfo.getMobile());
                mEditText.showCountryCodeView();
                String countryCode = PhoneUtils.getCountryCode(value);
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = userInfo.getCountryCode();
                }
                if (TextUtils.equals(countryCode, "86")) {
                    setInputLengthLimit(11, mEditText);
                } else {
                    setInputLengthLimit(25, mEditText);
                }
                mEditText.setCountryCode(countryCode);
                mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                mEditText.goExitText().setOnClickListener(v -> {
                    startActivityForResult(new Intent(this, AreaCodeActivity.class), 77);
                });
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    mEditText.getContentEditText().setFocusable(visitorInfoListData.editable);
                    mEditText.getContentEditText().setClickable(visitorInfoListData.editable);
                    mEditText.getContentEditText().setEnabled(visitorInfoListData.editable);
                    mEditText.EditTextCheck();
                }
                mobileView = mEditText;
                mInfoLayout.addView(mobileView);
                fieldViews.add(mobileView);
            } else if (TextUtils.equals(visitorInfoListData.keyword, "telephone")) {
                String value = getUserFieldValue(visitorInfoListData.keyword);
                EFPublicEditText mEditText = new EFPublicEditText(this);
                mEditText.showCountryCodeView();
                String countryCode = PhoneUtils.getCountryCode(value);
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = userInfo.getCountryCode();
                    if (TextUtils.isEmpty(countryCode))
                        countryCode = SharePreferHelper.getCode();
                }
                if (TextUtils.equals(countryCode, "86")) {
                    setInputLengthLimit(11, mEditText);
                } else {
                    setInputLengthLimit(25, mEditText);
                }
                mEditText.setInputType(2);
                mEditText.setCountryCode(countryCode);
                mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                mEditText.goExitText().setOnClickListener(v -> {
                    startActivityForResult(new Intent(this, AreaCodeActivity.class), 88);
                });
                telephoneView = mEditText;
                mInfoLayout.addView(telephoneView);
                fieldViews.add(telephoneView);
            } else if (TextUtils.equals(visitorInfoListData.keyword, "fax")) {
                String value = getUserFieldValue(visitorInfoListData.keyword);
                EFPublicEditText mEditText = new EFPublicEditText(this);
                mEditText.showCountryCodeView();
                String countryCode = PhoneUtils.getCountryCode(value);
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = userInfo.getCountryCode();
                }
                mEditText.setCountryCode(countryCode);
                mEditText.setCityCode(PhoneUtils.getCityCode(value));
                mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                mEditText.goExitText().setOnClickListener(v -> {
                    startActivityForResult(new Intent(this, AreaCodeActivity.class), 89);
                });
                faxView = mEditText;
                mInfoLayout.addView(faxView);
                fieldViews.add(faxView);
            } else if(TextUtils.equals("name",visitorInfoListData.keyword)) {
                EFPublicEditText mEditText = new EFPublicEditText(this);
                String value = getUserFieldValue(visitorInfoListData.keyword);
                mEditText.getContentEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        TextFormatUtils.filterText(mEditText.getContentEditText());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                nameView = mEditText;
                mInfoLayout.addView(mEditText);
                fieldViews.add(mEditText);
            } else if (TextUtils.equals("identificationNumber", visitorInfoListData.keyword)) {
                String value = getUserFieldValue(visitorInfoListData.keyword);
                EFPublicEditText mEditText = new EFPublicEditText(this);
                this.identificationHint = visitorInfoListData.getName();
                if (this.mobileView != null && TextUtils.equals(this.mobileView.getCountryCode(), "86")) {
                    mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                    mEditText.setHintText(getString(R.string.id_number));
                } else {
                    mEditText.setData(visitorInfoListData, PhoneUtils.getNumber(value));
                }
                idNumberView = mEditText;
                mInfoLayout.addView(idNumberView);
                fieldViews.add(idNumberView);
            } else {
                addFieldView(visitorInfoListData);
            }
        }
    }

    /**
     * Returns an empty title for any other keyword, such as gender.
     */
    private String getSelectHint(String keyWord) {
        String selectHint = "";

        if (TextUtils.equals(keyWord, "countryName") || TextUtils.equals(keyWord, "corporateCountryName") || TextUtils.equals(keyWord, "countryHeadQuater")) {
            selectHint = mTipSelectCountry;
        } else if (TextUtils.equals(keyWord, "provinceName")) {
            selectHint = mTipSelectProvince;
        } else if (TextUtils.equals(keyWord, "cityName")) {
            selectHint = mTipSelectCity;
        }

        return selectHint;
    }

    /**
     * Country code "86" gives three choices that do not include passport. Codes "853", "852" and
     * "886" each give two region choices followed by passport. Any other code, including null,
     * gives passport only.
     */
    private void initIdTypeItems(String countryCode) {
        if (TextUtils.equals(countryCode, "86")) {
            idTypeItems = new String[3];
            idTypeItems[0] = mPermanent;
            idTypeItems[1] = mWorkOne;
            idTypeItems[2] = mCertificate;
        } else if(TextUtils.equals(countryCode, "853")) {
            idTypeItems = new String[3];
            idTypeItems[0] = mMacaoOne;
            idTypeItems[1] = mMacaoTwo;
            idTypeItems[2] = mPassport;
        } else if(TextUtils.equals(countryCode, "852")) {
            idTypeItems = new String[3];
            idTypeItems[0] = mHongKongOne;
            idTypeItems[1] = mHongKongTwo;
            idTypeItems[2] = mPassport;
        } else if(TextUtils.equals(countryCode, "886")) {
            idTypeItems = new String[3];
            idTypeItems[0] = mTaiwanOne;
            idTypeItems[1] = mTaiwanTwo;
            idTypeItems[2] = mPassport;
        } else {
            idTypeItems = new String[1];
            idTypeItems[0] = mPassport;
        }
    }


    /**
     * Returns "" when the key is absent or its value is null. Otherwise it returns String.valueOf,
     * so a numeric value such as 86 becomes "86".
     */
    private String getUserFieldValue(String keyword) {
        String result = "";
        if (userInfo != null && userInfoMap != null && !userInfoMap.isEmpty()) {
            if (userInfoMap.containsKey(keyword) && userInfoMap.get(keyword) != null) {
                result = String.valueOf(userInfoMap.get(keyword));
            }
        }

        return result;
    }

    /**
     * 接收前面界面传递的数据
     */
    private void obtainIntentData() {
        // Opening from "mineFragment" logs a profile-page view. pageId also decides the
        // back-button event and where showUserInfo and finishUserInfoSave send the user.
        pageId = getIntent().getStringExtra("pageId");
        if (TextUtils.equals(pageId, "mineFragment")) {
            AppLogHelper.getInstance().trackEventWithParam("myProfilePage_view", "", "");
        }
        preRegisterFlag = getIntent().getStringExtra("visitorPreRegister");
    }

    /**
     * 信息保存成功
     *
     * @param user1
     */
    @Override
    public void showUserInfo(CompleteUserInfoResponse user1) {
        // The pre-register path always finishes the save directly. The other path first stores the
        // mobile country code for later telephone defaults. It then takes the config-refresh route
        // only when the language-by-country switch is on. For loginIdle, switchSubjectId and
        // limitIdle that switch alone decides; for other pages the info must also already be
        // marked complete.
        if (TextUtils.equals(preRegisterFlag, "visitorPreRegister")) {
            AppLogHelper.getInstance().trackEventWithParam("secondInfo_saveBtn_view", "", "");
            finishUserInfoSave(user1);
        } else {
            AppLogHelper.getInstance().trackEventWithParam("firstInfo_saveBtn_view", "", "");

            if (mobileView != null)
                SharePreferHelper.saveCode(mobileView.getCountryCode());
            SwitchData switchData = AppConfigHelper.getSwitchData();
            if (TextUtils.equals(pageId, "loginIdle") || TextUtils.equals(pageId, "switchSubjectId") || TextUtils.equals(pageId, "limitIdle")) {
                if (switchData != null && switchData.isJudgeLanguageByCountry()) {
                    saveWithLanguageCheck(user1);
                } else {
                    finishUserInfoSave(user1);
                }
            } else {
                if (switchData != null && switchData.isJudgeLanguageByCountry() && UserSessionUtils.isInfoCompleted()) {
                    saveWithLanguageCheck(user1);
                } else {
                    finishUserInfoSave(user1);
                }
            }
        }
    }


    /**
     * 弹出地区选择器
     *
     * @param field
     */
    private void showLocationPickerDialog(EFPublicEditText field, String keyWord, List<LocationData> options) {
        // Names are shown in the same order as options, so the picked index selects both the label
        // and its LocationData.
        List<String> items = new ArrayList<>();
        for (LocationData o : options) {
            items.add(o.getName());
        }


        String titleHint = getSelectHint(keyWord);
        // Each keyword updates its own selection and any dependent views. Picking the same name
        // and id that are already selected returns early, leaving the field untouched.
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, optionsX, optionsZ, v) -> {
            if (TextUtils.equals(keyWord, "corporateCountryName")) {
                if (corporateCountryLocation != null && TextUtils.equals(corporateCountryLocation.getName(), items.get(options1))
                        && TextUtils.equals(corporateCountryLocation.getId(), options.get(options1).getId())) {
                    return;
                }
                corporateCountryLocation = options.get(options1);
            } else if (TextUtils.equals(keyWord, "countryHeadQuater")) {
                if (countryHeadQuaterLocation != null && TextUtils.equals(countryHeadQuaterLocation.getName(), items.get(options1))
                        && TextUtils.equals(countryHeadQuaterLocation.getId(), options.get(options1).getId())) {
                    return;
                }
                countryHeadQuaterLocation = options.get(options1);
                // Both branches hide the headquarters city-code views; only the length cap
                // differs, 11 for "86" and 25 otherwise.
                if (TextUtils.equals(options.get(options1).getId(), "86")) {
                    if (telephoneHeadQuaterView != null)
                        telephoneHeadQuaterView.goneCityCodeView();
                    if (faxHeadQuaterView != null)
                        faxHeadQuaterView.goneCityCodeView();
                    setInputLengthLimit(11, telephoneHeadQuaterView);
                } else {
                    if (telephoneHeadQuaterView != null)
                        telephoneHeadQuaterView.goneCityCodeView();
                    if (faxHeadQuaterView != null)
                        faxHeadQuaterView.goneCityCodeView();
                    setInputLengthLimit(25, telephoneHeadQuaterView);
                }
                // The picked country's phone code is formatted once and pushed to both
                // headquarters phone views.
                String countryHeadQuaterCode = PhoneUtils.formatCountryCode(options.get(options1).getPhoneCode());
                if (faxHeadQuaterView != null)
                    faxHeadQuaterView.setCountryCode(countryHeadQuaterCode);
                if (telephoneHeadQuaterView != null)
                    telephoneHeadQuaterView.setCountryCode(countryHeadQuaterCode);
            } else if (TextUtils.equals(keyWord, "countryName")) {
                if (countryLocation != null && TextUtils.equals(countryLocation.getName(), items.get(options1))
                        && TextUtils.equals(countryLocation.getId(), options.get(options1).getId())) {
                    return;
                }
                String id = options.get(options1).getId();
                // Picking a new country rebuilds the ID type choices and shows or hides province
                // and city. It also switches the ID-number hint and updates the mobile, telephone
                // and fax codes. Province and city are then cleared, so a city can only be chosen
                // again after a new province.
                initIdTypeItems(id);
                if (TextUtils.equals(id, "86")) {
                    if (cityView != null)
                        cityView.setVisibility(View.VISIBLE);
                    if (provinceView != null)
                        provinceView.setVisibility(View.VISIBLE);
                    if (idNumberView != null)
                        idNumberView.setHintText(getString(R.string.id_number));
                } else {
                    if (cityView != null) {
                        cityView.setVisibility(View.GONE);
                        cityView.setCityCode("");
                    }
                    if (provinceView != null) {
                        provinceView.setVisibility(View.GONE);
                        provinceView.setCityCode("");
                    }
                    if (idNumberView != null)
                        idNumberView.setHintText(identificationHint);

                }
                String countryCode = PhoneUtils.formatCountryCode(options.get(options1).getPhoneCode());
                if (mobileView != null)
                    mobileView.setCountryCode(countryCode);
                if (TextUtils.equals(countryCode, "86")) {
                    setInputLengthLimit(11, mobileView);
                } else {
                    setInputLengthLimit(25, mobileView);
                }
                if (telephoneView != null)
                    telephoneView.setCountryCode(countryCode);
                if (faxView != null)
                    faxView.setCountryCode(countryCode);
                countryLocation = options.get(options1);
                if (provinceLocation != null)
                    provinceLocation = null;
                if (provinceView != null)
                    provinceView.clearState();
                if (cityLocation != null)
                    cityLocation = null;
                if (cityView != null)
                    cityView.clearState();
            } else if (TextUtils.equals(keyWord, "provinceName")) {
                // Province reselection compares names only. A new province clears the city
                // selection and the city view.
                if (provinceLocation != null) {
                    if (TextUtils.equals(provinceLocation.getName(), items.get(options1)))
                        return;
                }
                provinceLocation = options.get(options1);
                String provinceCode = options.get(options1).getPhoneCode();
                if (cityLocation != null) {
                    cityLocation = null;
                }
                if (cityView != null)
                    cityView.clearState();
            } else if (TextUtils.equals(keyWord, "cityName")) {
                // City reselection compares names only.
                if (cityLocation != null) {
                    if (TextUtils.equals(cityLocation.getName(), items.get(options1))) {
                        return;
                    }
                }
                cityLocation = options.get(options1);
            }

            // countryHeadQuaterLocation is never null here, because loadLocalData creates it. The
            // headquarters phone cap is reapplied after every pick once that location has an id.
            if (countryHeadQuaterLocation.getId() != null) {
                if (TextUtils.equals(countryHeadQuaterLocation.getId(), "86")) {
                    setInputLengthLimit(11, telephoneHeadQuaterView);
                } else {
                    setInputLengthLimit(25, telephoneHeadQuaterView);
                }
            }

            // Writes the picked name and id into the field. This is what buildSubmitParams later
            // reads as content and contentId.
            field.setContentAndId(items.get(options1), options.get(options1).getId());
        });

        pickerView.a(titleHint);
        pickerView.d(20);
        pickerView.e(0xffcccccc);
        pickerView.f(0);
        pickerView.b(0xffffffff);
        pickerView.i(0xffffffff);
        pickerView.j(Color.BLACK);
        pickerView.h(Color.BLACK);
        pickerView.g(ThemeUtils.getThemeColor());
        pickerView.c(ThemeUtils.getThemeColor());
        pickerView.b(true);
        pickerView.a(false);
        pickerView.a(Color.parseColor("#22000000"));
        pickerView.a(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)));
        OptionsPickerView pickerViewBinded = pickerView.a();
        // A single list of names is supplied, so only the first index of the selection callback is
        // used.
        pickerViewBinded.setPicker(items);
        pickerViewBinded.l();
    }

    /**
     * Every picker opening goes through here: cached lists, freshly loaded suggestions and the
     * gender list.
     */
    private void openLocationPicker(EFPublicEditText field, String keyWord, List<LocationData> options) {
        showLocationPickerDialog(field, keyWord, options);
    }

    /**
     * Closes the progress dialog and logs the completion event that matches the flag. It then
     * restores the raw phone texts into the returned user before storing it.
     */
    private void finishUserInfoSave(CompleteUserInfoResponse user) {
        stopProgressDialog();
        if (countDownHelper != null) {
            countDownHelper.onFinish();
        }

        if (TextUtils.equals(preRegisterFlag, "visitorPreRegister")) {
            StatisticsHelper.trackSecondInfoComplete(this);
        } else {
            StatisticsHelper.trackFirstInfoComplete(this);
        }

        if (!TextUtils.isEmpty(mobileContent)) {
            user.setMobile(mobileContent);
        }
        if (!TextUtils.isEmpty(telephoneContent)) {
            user.setTelephone(telephoneContent);
        }
        if (!TextUtils.isEmpty(telephoneHeadQuaterContent)) {
            user.setTelephoneHeadQuater(telephoneHeadQuaterContent);
        }

        // loginIdle and switchSubjectId save the user, mark the info complete and continue login
        // routing. limitIdle updates the user, registers for events and loads the theme. Any other
        // page updates the user, broadcasts "com.user.info.update", syncs the avatar and nickname,
        // refreshes the user manager and closes.
        if (TextUtils.equals(pageId, "loginIdle") || TextUtils.equals(pageId, "switchSubjectId")) {
            LogUtils.d("===========?>" + JsonUtils.toJson(user));
            UserSessionUtils.saveUser(user);
            UserSessionUtils.setInfoCompleted(true);
            LoginFlowHelper.routeAfterLogin(null, this, pageId);
        } else if (TextUtils.equals(pageId, "limitIdle")) {
            UserSessionUtils.updateUser(user);
            EventBusHelper.register(this);
            LoginFlowHelper.loadThemeAndEnter(this, pageId);
        } else {
            UserSessionUtils.updateUser(user);
            BroadcastHelper.getInstance().send(this, "com.user.info.update");
            if (user != null) {
                if (!TextUtils.isEmpty(user.getHeadImage()))
                    MobUserHelper.setAvatar(user.getHeadImage());
                if (!TextUtils.isEmpty(user.getName()))
                    MobUserHelper.setUserNickName(user.getName());

                MobManager.getInstance().getUserManager().refresh();
            }
            finish();
        }
    }

    /**
     * The message "1108" is replaced by the mailbox-occupied string; any other message is shown as
     * received.
     */
    @Override
    public void showMessage(String msg) {
        stopProgressDialog();
        showToast(msg.equals("1108") ? getString(R.string.mailbox_is_occupied) : msg);
    }

    /**
     * 隐藏输入法
     *
     * @param v
     */
    private void hideInputMethod2(View v) {
        KeyboardUtils.hideKeyboard(v);
    }

    /**
     * Image results carry a list under "extra_result_items". Only the first image is compressed
     * and uploaded. Code 160 uploads as 106, 100 as 105, and 107 and 108 keep their own code.
     * Area-code results carry "selectAreaCode" and update the phone view that matches the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 160) {
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
                        // For the avatar pick, a null compressed file skips the upload and no
                        // progress dialog is shown.
                        if (file != null) {
                            startProgressDialog(mTipLoading);
                            presenter.onUploadProgress(file, 106, exhibitionId);
                        }
                    });

                }
            }
        } else if (requestCode == 100) {
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
                        startProgressDialog(mTipLoading);
                        presenter.onUploadProgress(file, 105, exhibitionId);
                    });

                }
            }
        } else if (requestCode == 107) {
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
                        startProgressDialog(mTipLoading);
                        presenter.onUploadProgress(file, 107, exhibitionId);
                    });

                }
            }
        }else if (requestCode == 108) {
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
                        startProgressDialog(mTipLoading);
                        presenter.onUploadProgress(file, 108, exhibitionId);
                    });

                }
            }
        } else if (requestCode == 77) {
            if (data != null) {
                String countryCode = data.getStringExtra("selectAreaCode");
                if (countryCode != null) {
                    mobileView.setCountryCode(countryCode);
                }
            }
        } else if (requestCode == 88) {
            if (data != null) {
                String countryCode = data.getStringExtra("selectAreaCode");
                if (countryCode != null) {
                    if (telephoneView != null)
                        telephoneView.setCountryCode(countryCode);
                }
            }
        } else if (requestCode == 99) {
            if (data != null) {
                String countryCode = data.getStringExtra("selectAreaCode");
                if (countryCode != null) {
                    telephoneHeadQuaterView.setCountryCode(countryCode);
                }
            }
        } else if (requestCode == 89) {
            if (data != null) {
                String countryCode = data.getStringExtra("selectAreaCode");
                if (countryCode != null) {
                    faxView.setCountryCode(countryCode);
                }
            }
        } else if (requestCode == 101) {
            if (data != null) {
                String countryCode = data.getStringExtra("selectAreaCode");
                if (countryCode != null) {
                    faxHeadQuaterView.setCountryCode(countryCode);
                }
            }
        }
    }

    /**
     * 显示后台线程发来的提示信息
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        // The handler is created on the thread that constructs the activity, so toasts sent from
        // verifyIdCard's worker thread are shown on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String value = data.getString("value");
            showToast(value);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call order matters. loadLocalData reads userInfo from loadUserInfo, and initView
        // reads both the field list and userInfoMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_info);
        ButterKnife.bind(this);
        initPresenter();
        obtainIntentData();
        loadUserInfo();
        loadLocalData();
        initView();
    }

    /**
     * dismiss Dialog
     */
    @Override
    public void dismissDialog2() {
        // Called when an upload fails. It closes the progress dialog that onActivityResult opened.
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBusHelper.register call made in the limitIdle save path.
        EventBusHelper.unregister(this);
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        // Order of checks: fast-click guard, optional ID verification, building and validating
        // params, the province and city check for "86", then the submit. Any failure returns
        // before the progress dialog opens.
        if (view.getId() == R.id.btn_next) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            SwitchData switchData = AppConfigHelper.getSwitchData();
            if (switchData != null && switchData.isCertification()) {
                // Verification runs only when the certification switch is on, the selected country
                // id is "86" and both name and ID number are filled. verifyIdCard returns only
                // after its request thread ends.
                if (TextUtils.equals(countryLocation.getId(), "86") && idNumberView != null && nameView != null && !TextUtils.isEmpty(nameView.getContent()) && !TextUtils.isEmpty(idNumberView.getContent()) && !verifyIdCard(nameView.getContent(), idNumberView.getContent())) {
                    return;
                }
            }



            if (idNumberView != null && TextUtils.equals(pageId, "mineFragment")) {
                AppLogHelper.getInstance().trackEventWithParam("myProfilePage_okBtn_click", "", "");
            }
            String body;
            if (TextUtils.isEmpty((body = buildSubmitParams()))) {
                return;
            }

            // countryCode, provinceId and cityId were just refreshed by buildSubmitParams. For
            // country "86", an id that is empty or "0" counts as not chosen.
            if (TextUtils.equals(countryCode, "86")) {
                if (TextUtils.isEmpty(provinceId) || TextUtils.equals(provinceId, "0")) {
                    showToast(getString(R.string.my_info_tip_select_province));
                    return;
                }
                if (TextUtils.isEmpty(cityId) || TextUtils.equals(cityId, "0")) {
                    showToast(getString(R.string.my_info_tip_select_city));
                    return;
                }
            }

            // 开启加载dialog
            startProgressDialog(mTipLoading);
            LogUtils.d("-------===-0-0--0>>" + body);
            // The validated JSON body is handed to the presenter here. The progress dialog stays
            // open until a presenter callback closes it.
            presenter.showUploadError(body);
        }
    }

    /**
     * 清除并重新加载应用配置后完成信息保存
     */
    private void saveWithLanguageCheck(CompleteUserInfoResponse finalUser) {
        // The app config is cleared and refreshed. The save completes from the refresh's onStart
        // callback, and onFinish does nothing.
        AppConfigHelper.clearAppConfig();
        AppConfigHelper.refreshAppConfig(new LoginCallback() {
            @Override
            public void onStart() {
                finishUserInfoSave(finalUser);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Replaces all existing input filters on the view with one length filter. A null view or a
     * non-positive length leaves the view unchanged.
     */
    public void setInputLengthLimit(int maxLength, EFPublicEditText mobileView) {
        if (maxLength > 0 && mobileView != null)
            mobileView.getContentEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Builds a plain text field for any keyword not handled in initView and pre-fills it from the
     * user map. It then adds keyword-specific wiring such as pickers or dialogs before appending
     * the field to the layout and to fieldViews.
     */
    private void addFieldView(VisitorInfoListData visitorInfoListData) {
        EFPublicEditText mEditText = new EFPublicEditText(this);


        String value = getUserFieldValue(visitorInfoListData.keyword);

        mEditText.setData(visitorInfoListData, value);

        // The email field keeps the user's stored email. When one exists, the config's editable
        // flag decides whether it can be changed. The view is kept so that buildSubmitParams can
        // compute editEmail.
        if (TextUtils.equals(visitorInfoListData.keyword, "email")) {
            mEditText.setIsEmail(true);
            mEditText.setIsCheck(true);
            mEditText.getContentEditText().setText(userInfo.getEmail());
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                mEditText.getContentEditText().setFocusable(visitorInfoListData.editable);
                mEditText.getContentEditText().setClickable(visitorInfoListData.editable);
                mEditText.getContentEditText().setEnabled(visitorInfoListData.editable);
                mEditText.EditTextCheck();
            }
            emailView = mEditText;
        }

        // Restores the selection from the user when a name is stored. A click opens the cached
        // country list, or loads countries with an empty parent id when the cache is empty.
        if (TextUtils.equals("corporateCountryName", visitorInfoListData.keyword)) {
            if (corporateCountryLocation == null)
                corporateCountryLocation = new LocationData();
            if (!TextUtils.isEmpty(userInfo.getCorporateCountryName())) {
                corporateCountryLocation.setName(value);
                corporateCountryLocation.setId(String.valueOf(userInfo.getCorporateCountryId()));
            }
            mEditText.setContentId(String.valueOf(userInfo.getCorporateCountryId()));
            mEditText.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideInputMethod2(mEditText);
                if (!CollectionUtils.isEmpty(countryLocations)) {
                    openLocationPicker(mEditText, "corporateCountryName", countryLocations);
                } else {
                    loadLocationOptions(mEditText, "corporateCountryName", "");
                }
            });
        }

        // Same restore and picker wiring as the corporate country field. Picks go through the
        // headquarters branch of the picker callback.
        if (TextUtils.equals("countryHeadQuater", visitorInfoListData.keyword)) {
            if (countryHeadQuaterLocation == null)
                countryHeadQuaterLocation = new LocationData();

            if (!TextUtils.isEmpty(userInfo.getCountryHeadQuater())) {
                countryHeadQuaterLocation.setName(value);
                countryHeadQuaterLocation.setId(String.valueOf(userInfo.getCountryHeadQuaterId()));
            }
            mEditText.setContentId(String.valueOf(userInfo.getCountryHeadQuaterId()));
            mEditText.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideInputMethod2(mEditText);
                if (!CollectionUtils.isEmpty(countryLocations)) {
                    openLocationPicker(mEditText, "countryHeadQuater", countryLocations);
                } else {
                    loadLocationOptions(mEditText, "countryHeadQuater", "");
                }
            });
        }

        if (TextUtils.equals("countryName", visitorInfoListData.keyword)) {
            if (countryLocation == null)
                countryLocation = new LocationData();
            if (!TextUtils.isEmpty(userInfo.getCountryName())) {
                countryLocation.setName(value);
                countryLocation.setId(String.valueOf(userInfo.getCountryId()));
            }
            mEditText.setContentId(String.valueOf(userInfo.getCountryId()));
            // For a logged-in, registered, non-tourist user, the country is shown greyed out and
            // no click listener is attached, so it cannot be changed here.
            if (SharePreferHelper.getLoginState() && UserSessionUtils.isRegistered() && !userInfo.getTouristUser()) {
                mEditText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            } else {
                mEditText.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    hideInputMethod2(mEditText);

                    if (!CollectionUtils.isEmpty(countryLocations)) {
                        openLocationPicker(mEditText, "countryName", countryLocations);
                    } else {
                        loadLocationOptions(mEditText, "countryName", "");
                    }
                });
            }

        }

        // Hidden unless the user's stored country id is "86". A click loads provinces for the
        // selected country id, or asks for a country first if none is selected.
        if (TextUtils.equals("provinceName", visitorInfoListData.keyword)) {
            provinceView = mEditText;
            if (!TextUtils.equals(String.valueOf(userInfo.getCountryId()), "86")) {
                provinceView.setVisibility(View.GONE);
            }
            if (provinceLocation == null)
                provinceLocation = new LocationData();
            if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
                provinceLocation.setName(value);
                provinceLocation.setId(String.valueOf(userInfo.getProvinceId()));
            }
            mEditText.setContentId(String.valueOf(userInfo.getProvinceId()));
            if (SharePreferHelper.getLoginState() && UserSessionUtils.isRegistered() && !userInfo.getTouristUser()) {
                mEditText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            } else {
                mEditText.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    hideInputMethod2(mEditText);
                    if (countryLocation != null && !TextUtils.isEmpty(countryLocation.getId())) {
                        loadLocationOptions(mEditText, "provinceName", countryLocation.getId());
                    } else {
                        showToast(mTipSelectCountry);
                    }
                });
            }
        }

        // Hidden unless the user's stored country id is "86". A click loads cities for the
        // selected province id, which is cleared whenever the country or province changes.
        if (TextUtils.equals("cityName", visitorInfoListData.keyword)) {
            cityView = mEditText;
            if (!TextUtils.equals(String.valueOf(userInfo.getCountryId()), "86")) {
                cityView.setVisibility(View.GONE);
            }
            if (cityLocation == null)
                cityLocation = new LocationData();
            if (!TextUtils.isEmpty(userInfo.getCityName())) {
                cityLocation.setName(value);
                cityLocation.setId(String.valueOf(userInfo.getCityId()));
            }
            mEditText.setContentId(String.valueOf(userInfo.getCityId()));
            if (SharePreferHelper.getLoginState() && UserSessionUtils.isRegistered() && !userInfo.getTouristUser()) {
                mEditText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            } else {
                mEditText.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    hideInputMethod2(mEditText);

                    if (provinceLocation != null && !TextUtils.isEmpty(provinceLocation.getId())) {
                        loadLocationOptions(mEditText, "cityName", provinceLocation.getId());
                    } else {
                        showToast(mTipSelectProvince);
                    }
                });
            }
        }

        if (TextUtils.equals("gender", visitorInfoListData.keyword)) {
            mEditText.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                hideInputMethod2(mEditText);

                openLocationPicker(mEditText, "gender", genderLocations);
            });
        }

        if (TextUtils.equals("countryCode", visitorInfoListData.keyword)) {

        }

        // The chosen label is written as the field text, so the submit sends the label itself.
        if (TextUtils.equals("socialMedia", visitorInfoListData.keyword)) {
            mEditText.setOnClickListener(view -> {
                BottomSelectDialog.Companion.show(this, socialMediaItems, (dialog, item) -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    mEditText.getContentEditText().setText(item);
                });
            });

        }

        // The dialog reads idTypeItems when it is clicked, so it reflects the most recent country
        // pick.
        if (TextUtils.equals("idType", visitorInfoListData.keyword)) {
            mEditText.setOnClickListener(view -> {
                BottomSelectDialog.Companion.show(this, idTypeItems, (dialog, item) -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    mEditText.getContentEditText().setText(item);
                });
            });
        }
        mInfoLayout.addView(mEditText);
        fieldViews.add(mEditText);
    }

    /**
     * avatarUrl is overwritten by every upload, whatever the code. The views are updated only
     * while the activity is still alive. Codes 106, 105, 107 and 108 go to the avatar, work pass,
     * registration and ID image views.
     */
    @Override
    public void onImageUploaded(ImageUploadEntity data, int requestCode) {
        stopProgressDialog();
        String imageUrl = data.getData();
        avatarUrl = imageUrl;
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }

        if (requestCode == 106)
            avatarView.setData(avatarUrl);
        else if (requestCode == 105)
            workPassView.updateImage(imageUrl);
        else if (requestCode == 107)
            registrationView.updateImage(imageUrl);
        else if (requestCode == 108) {
            idImageView.updateImage(imageUrl);
            idImageUrl = imageUrl;
        }


    }

    /**
     * Loaded options replace the matching cache, and the picker opens on them. All three country
     * keywords share the country cache.
     */
    @Override
    public void showLocationSuggestions(EFPublicEditText field, String keyWord, List<LocationData> options) {
        if (TextUtils.equals(keyWord, "countryName") || TextUtils.equals(keyWord, "corporateCountryName") || TextUtils.equals(keyWord, "countryHeadQuater")) {
            countryLocations.clear();
            countryLocations.addAll(options);

            openLocationPicker(field, keyWord, countryLocations);

        } else if (TextUtils.equals(keyWord, "provinceName")) {
            provinceLocations.clear();
            provinceLocations.addAll(options);

            openLocationPicker(field, keyWord, provinceLocations);

        } else if (TextUtils.equals(keyWord, "cityName")) {
            cityLocations.clear();
            cityLocations.addAll(options);

            openLocationPicker(field, keyWord, cityLocations);
        }
    }

    class CountDownHelper extends CountDownTimer {

        protected CountDownHelper() {
            super(0, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            throw null;
        }
    }

    /**
     * Shows a load-failure toast for the option type that failed. Any other keyword is ignored.
     */
    @Override
    public void showFieldError(EFPublicEditText field, String keyWord) {
        if (TextUtils.equals(keyWord, "countryName") || TextUtils.equals(keyWord, "corporateCountryName") || TextUtils.equals(keyWord, "countryHeadQuater")) {
            showToast(mTipLoadCountryFailed);

        } else if (TextUtils.equals(keyWord, "provinceName")) {
            showToast(mTipLoadProvinceFailed);

        } else if (TextUtils.equals(keyWord, "cityName")) {
            showToast(mTipLoadCityFailed);
        }
    }

    /**
     * The parent id is empty for countries, the country id for provinces and the province id for
     * cities.
     */
    private void loadLocationOptions(EFPublicEditText field, String keyWord, String pid) {
        presenter.showFieldValue(field, keyWord, pid);
    }

    /**
     * 在后台线程校验身份证信息，等校验结束后返回其结果
     */
    private boolean verifyIdCard(String name, String idCard) {
        Map<String, Object> params = new HashMap<>();
        params.put("exhibitionId", "9999");
        params.put("appcode", "YOUR_APP_CODE");
        params.put("realName", name);
        params.put("idCard", idCard);
        params.put("requestIp", "127.0.0.1");
        params.put("requestUrl", "323442432434");
        params.put("requestClient", "IMaster");
        params.put("requestClientType", "app");
        params.put("requestRemark", "131233");
        params.put("reqDate", "2020-07-09 12:22:08");
        params.put("version", "1.0.0");
        params.put("reqNo", "212122112");

        // The request runs on a new thread, and join blocks the caller until that thread finishes.
        // idCardVerified is therefore final when it is returned. Toasts posted to messageHandler
        // appear once the click handler returns.
        Thread check = new Thread(() -> {
            String json = JsonUtils.toJson(params);
            String idCardResponse = HttpUtils.postJson(json, "https://idcheck.example/consistency/idCardTwoElements");

            LogUtils.d("----->>>>>>" + idCardResponse);
            BaseIdCardResponse baseIdCardResponse = JsonUtils.fromJson(idCardResponse, BaseIdCardResponse.class);
            // Only code "0000" with a true data value counts as verified. A false value, an
            // unparsed response or any other code yields false and a toast.
            if (baseIdCardResponse != null && "0000".equals(baseIdCardResponse.getCode())) {
                if (!(Boolean) baseIdCardResponse.getData()) {
                    idCardVerified = false;
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putString("value", "身份证信息不一致");
                    //将data放入到message中
                    message.setData(data);
                    //通过消息处理器handler发送消息
                    messageHandler.sendMessage(message);
                } else {
                    idCardVerified = true;
                }

            } else {
                idCardVerified = false;
                Message message = new Message();
                Bundle data = new Bundle();
                data.putString("value", baseIdCardResponse == null ? EFCallback.ERROR_MESSAGE : baseIdCardResponse.getSubMsg());
                //将data放入到message中
                message.setData(data);
                //通过消息处理器handler发送消息
                messageHandler.sendMessage(message);
            }
        });
        check.start();
        // If the wait is interrupted, the result is set to false and the submit stops.
        try {
            check.join();
        } catch (InterruptedException e) {
            idCardVerified = false;
        }
        return idCardVerified;
    }
}
