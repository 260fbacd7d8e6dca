/*
 * Loads a company profile through a presenter and builds one input view per configured field into
 * a root layout, recording each view in dynamicViews. Picking ad images, a card photo, a logo or a
 * video returns through onActivityResult. That method hands files to the presenter or to a video
 * uploader, and the upload results come back through showUploadResult to update the matching view.
 * Country, province and city fields form a chain: each level loads its options with the id of the
 * level above, and choosing a new parent clears the levels below. Saving walks dynamicViews,
 * checks required fields and sends a JSON map with the company id to the presenter.
 */
package com.brivomex.imaster.exhibit.mine.info.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.BeanUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.kotlin.widget.dialog.BottomSelectDialog;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.presenter.info.CompanyInfoPresenter;
import com.brivomex.imaster.exhibit.presenter.info.CompanyInfoView;
import com.brivomex.imaster.exhibit.presenter.info.impl.CompanyInfoPresenterImpl;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.FileNameUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.PhoneUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.AddVideoView;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * Implements CompanyInfoView so the presenter created in initData can report loaded data, location
 * lists, upload results and errors back here. Most of these callbacks stop the progress dialog
 * that the matching request started.
 */
@SuppressLint("NonConstantResourceId")
public class CompanyInfoActivity extends EFBaseActivity implements CompanyInfoView {
    @BindString(R.string.company_base_info_title)
    String mTitleBarName;
    @BindString(R.string.btn_next)
    String mBtnNextText;
    @BindString(R.string.my_info_btn_next)
    String mBtnSubmitText;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_edit_content_title_first)
    TextView mTextTitle;

    @BindView(R.id.tv_company_save)
    TextView mTvConfirm;

    /**
     * Container that addFieldView appends each generated field view to, in the order the
     * configured field list gives.
     */
    @BindView(R.id.layout_root_view_company_info)
    AutoLinearLayout mInfoRootView;

    /**
     * Shown by showError when the presenter passes an empty message.
     */
    @BindString(R.string.face_verify_recognition_failed)
    String mTipHandleError;

    @BindString(R.string.dialog_uploading_simple)
    String mTipUploading;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;
    @BindString(com.lzy.imagepicker.R.string.base_dialog_compressing)
    String mTipCompress;
    @BindString(R.string.dialog_loding)
    String mTipLoading;
    @BindString(com.lzy.imagepicker.R.string.base_toast_modify_success)
    String mTipModifySuccess;

    /**
     * This and the next two tips are picked by showLocationError according to the keyword of the
     * level that failed to load.
     */
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    /**
     * Used as the picker title via getSelectTip; the country tip is also shown when the province
     * field is tapped before a country id exists.
     */
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.my_info_tip_upload_photo)
    String mTipUploadPhoto;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailError;
    @BindString(R.string.company_base_info_title)
    String mTitleName;
    @BindView(R.id.scroll_root)
    ScrollView mScrollRoot;
    /**
     * The two labels offered for the "listed" field; buildSubmitJson maps them back to true or
     * false by exact text match.
     */
    @BindString(R.string.exhibit_detail_text_yes)
    String mYes;
    @BindString(R.string.exhibit_detail_text_no)
    String mNo;

    @BindView(R.id.layout_card_login)
    LinearLayout layoutCardLogin;
    @BindView(R.id.iv_shoot_card)
    ImageView ivShootCard;
    @BindView(R.id.layout_basic_info)
    AutoLinearLayout layoutBasicInfo;


    private CompanyInfoPresenter presenter;
    private Unbinder unbinder;

    /**
     * Field name to value map built from the loaded CompanyInfo; getFieldValue reads each field's
     * initial text from it by keyword.
     */
    private Map<String, Object> companyInfoMap;

    private View toolbarView;
    private ImageView backView;


    /**
     * The last profile passed to showCompanyInfo; addFieldView reads image, video, logo and
     * location ids directly from it, so it must be set before fields are built.
     */
    private CompanyInfo companyInfo;
    // 所在国家、省份、城市下拉列表数据
    private List<LocationData> countryList;
    /**
     * Option lists cached after the presenter returns them; only the country list is reused on
     * later taps, while provinces and cities are reloaded on every tap because they depend on the
     * parent choice.
     */
    private List<LocationData> provinceList;
    private List<LocationData> cityList;

    // 当前选中的国家、省份、城市
    private LocationData countryData;
    /**
     * Current selection per level; a null selection or one with an empty id blocks opening the
     * level below, and the picker callback sets the lower levels to null when a parent changes.
     */
    private LocationData provinceData;
    private LocationData cityData;

    private AddPictureView pictureView;
    private UploadAvatarView avatarView;
    private AddVideoView videoView;

    /**
     * The two phone fields are kept so onActivityResult can write the area code returned for
     * request 1000 or 1001 into the right one.
     */
    private EFPublicEditText mobileText;
    private EFPublicEditText mobileText1;
    /**
     * Kept so that picking a new country or province can clear the text of the dependent fields.
     */
    private EFPublicEditText provinceText;
    private EFPublicEditText cityText;

    // 选择的图片
    private ArrayList<ImageItem> selectedImages;
    // 上传的文件地址
    private String uploadedUrl;
    // The uploaded cover of the picked video
    private String videoCoverUrl;
    // 选择的视频地址
    private String videoPath;

    /**
     * Filled with mYes and mNo in initData, after ButterKnife has bound the strings; the "listed"
     * bottom dialog offers these two choices.
     */
    private String[] boolOptions = new String[2];

    /**
     * Every view created by addFieldView, in display order; buildSubmitJson reads values only from
     * entries that implement IDynamicEditListener, and showCompanyInfo clears the list before
     * fields are rebuilt.
     */
    private ArrayList<View> dynamicViews = new ArrayList<>();
    /**
     * Bound to the main looper so posted work runs on the UI thread after the current message, as
     * onCreate's scroll reset needs.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 公司id
     */
    private String companyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_v2);
        AppLogHelper.getInstance().trackEventWithParam("companyProfile_view", "", "");
        unbinder = ButterKnife.bind(this);
        readPageId();
        initView();
        initData();
        bindListeners();
        // Posted rather than run directly so the scroll happens after the pending layout; fling(0)
        // halts any running fling before the smooth scroll to the top.
        mainHandler.post(() -> {
            if (mScrollRoot != null) {
                mScrollRoot.fling(0);
                mScrollRoot.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and drops the event-bus registration made in initData.
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    /**
     * 读取上个页面的pageId信息
     */
    private void readPageId() {
        getIntent().getIntExtra("pageId", 0);
    }

    private void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    /**
     * The location lists and selections start out empty but non-null, so the isEmpty and getId
     * checks in the field click handlers work before anything loads. The loading view shown here
     * is ended by showCompanyInfo or showError.
     */
    private void initData() {
        // 初始化presenter
        presenter = new CompanyInfoPresenterImpl(this);

        companyInfoMap = new HashMap<>();

        countryList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        countryData = new LocationData();
        provinceData = new LocationData();
        cityData = new LocationData();

        // 加载企业信息
        showLoadingView();
        presenter.loadCompanyInfo();

        EventBusHelper.register(this);

        // Must run after ButterKnife.bind has filled mYes and mNo, or the array would hold nulls.
        boolOptions[0] = mYes;
        boolOptions[1] = mNo;
    }

    /**
     * 绑定页面点击事件
     */
    private void bindListeners() {
        // Closes the screen when the back icon of the toolbar view inflated in initView is tapped.
        backView.setOnClickListener(v -> finish());
    }

    /**
     * 设置顶部标题栏
     */
    private void setupToolbar() {
        // The navigation icon set by initToolbar also finishes the activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleBarName, getResources().getColor(com.lzy.imagepicker.R.color.white), true)
                .setNavigationOnClickListener(v -> {
                    finish();
                });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        toolbarView = LayoutInflater.from(this).inflate(R.layout.view_public_toolbar, null);
        backView = toolbarView.findViewById(R.id.iv_back);
        mTvConfirm.setBackground(ThemeUtils.getThemeBackground(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5.0F)));
        setupToolbar();
    }

    /**
     * Maps a location keyword to the picker title; any other keyword gives an empty title.
     */
    private String getSelectTip(String keyword) {
        if (TextUtils.equals(keyword, "countryName")) {
            return mTipSelectCountry;
        } else if (TextUtils.equals(keyword, "provinceName")) {
            return mTipSelectProvince;
        } else if (TextUtils.equals(keyword, "cityName")) {
            return mTipSelectCity;
        }
        return "";
    }

    /**
     * Returns the map value as text via String.valueOf, or "" when no profile is loaded, the map
     * is empty, the key is absent or the value is null. For example, a Boolean true becomes
     * "true", which addFieldView then shows as the yes label for "listed".
     */
    private String getFieldValue(String keyword) {
        String value = "";
        if (companyInfo != null && companyInfoMap != null && !companyInfoMap.isEmpty()) {
            if (companyInfoMap.containsKey(keyword)) {
                Object obj = companyInfoMap.get(keyword);
                if (obj != null) {
                    value = String.valueOf(obj);
                }
            }
        }
        return value;
    }

    /**
     * 上传文件
     */
    private void uploadFile(String filePath) {
        // Shows the uploading dialog and uploads the file under a unique name from FileNameUtils.
        // Failure handling and the video view update are posted with runOnUiThread, so they reach
        // the UI thread.
        startProgressDialog(mTipUploading);
        media.video.kit.upload.VideoUploadManager uploader = media.video.kit.upload.VideoUploadManager.getInstance();
        uploader.upload(FileNameUtils.createUniqueFileName(this, filePath)/*file name*/, filePath, new media.video.kit.upload.UploadCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtils.print("upload code: " + code + ",message: " + msg);
                runOnUiThread(() -> {
                    stopProgressDialog();
                    showToast(mTipUploadFailed);
                });
            }

            // 设置进度回调
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Progress is only logged as a whole percentage; for example, 2,500,000 of
                // 10,000,000 bytes logs 25.
                LogUtils.log("upload 上传百分比: " + (int) ((float) currentSize * 1.0f / totalSize * 100));
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.log("upload 上传成功地址： " + s);
                stopProgressDialog();
                // The URL is stored here so a cover upload (request 110) that finishes later can
                // pair its cover with this video URL.
                uploadedUrl = s;
                // Pairs the video URL with whatever cover URL is stored at this moment, which is
                // still null if the cover upload has not returned yet.
                runOnUiThread(() -> videoView.setData(videoCoverUrl, s));
            }
        });
    }

    @Override
    public void showSubmitError(String msg) {
        showToast(msg);
    }


    /**
     * Branches on requestCode: 100 ad image, 101 business card, 160 logo, 188 video, and 1000 and
     * 1001 area codes for the two phone fields. The image branches need non-null data and use only
     * the first picked item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                // handleSelectedImage prepares a file from the picked item; the upload tagged 100
                // returns through showUploadResult, which adds the image to pictureView.
                ImagePickUtils.handleSelectedImage(CompanyInfoActivity.this, selectedImages.get(0), file -> {
                    startProgressDialog(mTipLoading);
                    presenter.uploadImage(file, 100);
                });
            }
        } else if (requestCode == 101 && data != null) {        // 名片
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickUtils.handleSelectedImage(CompanyInfoActivity.this, selectedImages.get(0), new ImagePickUtils.PhotoCaptureCallback() {
                    @Override
                    public void onFileReady(File file) {
                        startProgressDialog(mTipLoading);
                        // The card image goes through its own presenter call with no request code
                        // attached.
                        presenter.uploadCardImage(file);
                    }
                });
            }
        } else if (requestCode == 160 && data != null) {        // 企业logo
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickUtils.handleSelectedImage(CompanyInfoActivity.this, selectedImages.get(0), file -> {
                    // Unlike the other image branches, the logo branch skips the upload when the
                    // prepared file is null.
                    if (file != null) {
                        startProgressDialog(mTipLoading);
                        presenter.uploadImage(file, 160);
                    }
                });
            }
        } else if (requestCode == 188) {
            //视频
            videoPath = media.video.kit.picker.VideoPicker.getVideoPath(data);
            LogUtils.log("path: " + videoPath);
            // Nothing happens when the picker returned no path.
            if (videoPath != null) {
                //获取视频大小
                long videoSize = media.video.kit.picker.VideoPicker.getVideoSize(data);
                LogUtils.log("video size: " + videoSize);
                // Videos over 10 MiB (10 × 1024 × 1024 = 10,485,760 bytes) are first compressed
                // into the local post video path. Smaller ones go straight to cover extraction and
                // upload.
                if (videoSize > 10 * 1024 * 1024) {
                    media.video.kit.compress.VideoCompressor.compress(CompanyInfoActivity.this, videoPath, LocalHelper.getPostVideoPath(), new media.video.kit.compress.CompressCallback() {
                        @Override
                        public void onStart() {
                            //压缩开始前调用
                            startProgressDialog(mTipCompress);
                        }

                        @Override
                        public void onComplete(String videoCompressedPath) {
                            //压缩成功后调用，返回压缩后的视频地址
                            stopProgressDialog();
                            // An empty compressed path leaves the original path in place, so the
                            // uncompressed video is uploaded instead.
                            if (!TextUtils.isEmpty(videoCompressedPath)) {
                                videoPath = videoCompressedPath;
                            }
                            processVideoCover();
                        }
                    });
                } else {
                    processVideoCover();
                }
            }
        } else if (requestCode == 1000) {
            if (data != null) {
                // Area code chosen in AreaCodeActivity, which the first phone field's code view
                // opens with request 1000.
                String areaCode = data.getStringExtra("selectAreaCode");
                if (areaCode != null) {
                    mobileText.setCountryCode(areaCode);
                }
            }
        } else if (requestCode == 1001) {
            if (data != null) {
                String areaCode = data.getStringExtra("selectAreaCode");
                if (areaCode != null) {
                    mobileText1.setCountryCode(areaCode);
                }
            }
        }
    }


    /**
     * Starts two uploads side by side. Glide decodes a frame of the video into a Bitmap, which is
     * Base64-encoded, compressed with Luban and uploaded with request code 110. Meanwhile
     * uploadFile sends the video itself. Both results end up in videoView.setData.
     */
    private void processVideoCover() {
        // 获取视频第一帧截图
        if (!TextUtils.isEmpty(videoPath)) {
            LogUtils.log("video path: " + videoPath);
            com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(videoPath).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(final Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // Encoding and compression run on the pool executor because Glide calls
                    // onResourceReady on the main thread.
                    ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            String base64 = Base64ImageUtils.encode(bitmap);
                            LogUtils.log("图片缩略图原始：" + base64);
                            // 压缩、上传
                            try {
                                Luban.Builder builder = Luban.with(CompanyInfoActivity.this);
                                builder.load(base64);
                                List<File> files = builder.get();
                                // Only the first compressed file is uploaded; an empty result
                                // skips the cover upload, and an IOException is only printed.
                                if (!CollectionUtils.isEmpty(files)) {
                                    String path = files.get(0).getAbsolutePath();
                                    LogUtils.log("图片缩略图压缩：" + path);
                                    presenter.uploadImage(new File(path), 110);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // 上传视频
            uploadFile(videoPath);
        }
    }

    /**
     * Builds views in the order of the configured field list. Each view reads the current
     * companyInfo, so this must run after companyInfo and companyInfoMap are set.
     */
    private void addFieldViews() {
        List<VisitorInfoListData> tempList = AppConfigHelper.getCompanyInfoFields();
        for (int i = 0; i < tempList.size(); i++) {
            VisitorInfoListData model = tempList.get(i);
            addFieldView(model);
        }
    }

    /**
     * Walks dynamicViews in order. The first required field with empty content shows its error
     * tip, stops the loop and makes the method return null. Otherwise each keyword maps to its
     * content; for example, a cityName field showing "Springfield" with id "12" adds cityId "12"
     * and cityName "Springfield".
     */
    private String buildSubmitJson() {
        boolean canSubmit = true;
        Map<String, Object> map = new HashMap<>();
        map.put("id", companyId);
        for (View view : dynamicViews) {
            if (view instanceof IDynamicEditListener) {
                IDynamicEditListener editListener = (IDynamicEditListener) view;
                String content = editListener.getContent();
                String contentId = editListener.getContentId();
                String keyword = editListener.getkeyWord();
                if (editListener.isRequire()) {
                    if (TextUtils.isEmpty(content)) {
                        canSubmit = false;
                        showToast(editListener.getErrorTips());
                        break;
                    }
                }
                // The video field's text is not used; the cover and video URLs held by videoView
                // are sent instead.
                if (TextUtils.equals(keyword, "advertsVideo")) {
                    map.put("advertsVideoImage", videoView.getmVideoPreImgUrl());
                    map.put("advertsVideo", videoView.getmVideoUrl());
                } else if (TextUtils.equals(keyword, "listed")) {
                    // The content is compared with the yes and no labels; any other text,
                    // including empty, leaves "listed" out of the map.
                    if (TextUtils.equals(mYes, content)) {
                        map.put("listed", true);
                    } else if (TextUtils.equals(mNo, content)) {
                        map.put("listed", false);
                    }
                } else {
                    if (TextUtils.equals("countryName", keyword)) {
                        map.put("countryId", contentId);
                    } else if (TextUtils.equals("provinceName", keyword)) {
                        map.put("provinceId", contentId);
                    } else if (TextUtils.equals("cityName", keyword)) {
                        map.put("cityId", contentId);
                    }
                    // All other fields, the three location names included, are sent under their
                    // own keyword; the location fields have already added the id held by their
                    // view.
                    map.put(keyword, content);
                }
            }
        }
        if (canSubmit) {
            String removedNullJson = JsonUtils.toJson(map);
            LogUtils.log("展商公司信息生成json----" + removedNullJson);
            return removedNullJson;
        } else {
            return null;
        }
    }

    @OnClick({R.id.again_shoot, R.id.tv_company_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again_shoot:
                ImagePickUtils.openImagePicker(CompanyInfoActivity.this, false, 1, ClickUtils.dp2px(CompanyInfoActivity.this, 187.0F), ClickUtils.dp2px(CompanyInfoActivity.this, 312.0F), 101);
                break;
            case R.id.tv_company_save:
                AppLogHelper.getInstance().trackEventWithParam("companyProfile_saveBtn_click", "", "");
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String json = buildSubmitJson();
                // A null result means validation failed, and buildSubmitJson has already shown a
                // toast.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                presenter.saveCompanyInfo(json);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses a view by keyword: ad images, video, logo, two phone fields with area codes, the
     * yes/no "listed" field, and a generic text field that also drives the country, province and
     * city chain. Each view is appended to mInfoRootView and recorded in dynamicViews. It reads
     * companyInfo directly, so it needs a loaded profile.
     */
    private void addFieldView(VisitorInfoListData infoModel) {
        String keyword = infoModel.keyword;
        String value = getFieldValue(keyword);
        LogUtils.print("infoModel---keyword:" + keyword + "----value:" + value);

        if (TextUtils.equals(keyword, "advertsImage")) {
            pictureView = new AddPictureView(this);
            pictureView.initModel(infoModel);
            // Request code 100 routes picks to the ad-image branch of onActivityResult; 3 is
            // passed to setMaxSize.
            pictureView.setRequestCode(100);
            pictureView.updateImageList(companyInfo.getImageUrls());
            pictureView.setMaxSize(3);
            pictureView.isShowTip(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
            pictureView.setLayoutParams(params);
            mInfoRootView.addView(pictureView);
            dynamicViews.add(pictureView);
        } else if (TextUtils.equals(keyword, "advertsVideo")) {
            videoView = new AddVideoView(this);
            videoView.initModel(infoModel);
            videoView.setData(companyInfo.getAdvertsVideoImage(), companyInfo.getAdvertsVideo());
            videoView.isShowTip(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
            videoView.setLayoutParams(params);
            mInfoRootView.addView(videoView);
            dynamicViews.add(videoView);
        } else if (TextUtils.equals(keyword, "logoImage")) {
            avatarView = new UploadAvatarView(this);
            avatarView.setData(infoModel, companyInfo.getLogoImage());
            mInfoRootView.addView(avatarView);
            dynamicViews.add(avatarView);
        } else if (TextUtils.equals("linkMobile", infoModel.keyword)) {
            EFPublicEditText publicView = new EFPublicEditText(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
            publicView.setLayoutParams(params);
            publicView.showCountryCodeView();
            // The stored phone value is split into an area code and the bare number; when no area
            // code is found, the company's country id is shown as the code instead.
            String areaCode = PhoneUtils.getAreaCode(value);
            publicView.setCountryCode(TextUtils.isEmpty(areaCode) ? String.valueOf(companyInfo.getCountryId()) : areaCode);
            String pureMobile = PhoneUtils.getPureMobile(value);
            publicView.setData(infoModel, pureMobile);
            // Tapping the code opens AreaCodeActivity with request 1000, and onActivityResult
            // writes the result into mobileText.
            publicView.goExitText().setOnClickListener(click -> {
                startActivityForResult(new Intent(CompanyInfoActivity.this, AreaCodeActivity.class), 1000);
            });
            mobileText = publicView;
            mInfoRootView.addView(mobileText);
            dynamicViews.add(mobileText);
        } else if (TextUtils.equals("linkMobile1", infoModel.keyword)) {
            EFPublicEditText publicView = new EFPublicEditText(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
            publicView.setLayoutParams(params);
            publicView.showCountryCodeView();
            String areaCode = PhoneUtils.getAreaCode(value);
            publicView.setCountryCode(TextUtils.isEmpty(areaCode) ? String.valueOf(companyInfo.getCountryId()) : areaCode);
            String pureMobile = PhoneUtils.getPureMobile(value);
            publicView.setData(infoModel, pureMobile);
            publicView.goExitText().setOnClickListener(click -> {
                startActivityForResult(new Intent(CompanyInfoActivity.this, AreaCodeActivity.class), 1001);
            });
            mobileText1 = publicView;
            mInfoRootView.addView(mobileText1);
            dynamicViews.add(mobileText1);
        } else if (TextUtils.equals("listed", infoModel.keyword)) {
            EFPublicEditText publicView = new EFPublicEditText(this);
            // Tapping opens a bottom dialog with the yes and no labels; the chosen label is
            // written as the field text, and buildSubmitJson later maps it back.
            publicView.setOnClickListener(view -> {
                BottomSelectDialog.Companion.show(CompanyInfoActivity.this, boolOptions, (dialog, content) -> {
                    publicView.getContentEditText().setText(content);
                });
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
            publicView.setLayoutParams(params);
            // Only the exact strings "true" or "false" select a label; anything else, such as an
            // empty value, leaves the field blank.
            if (TextUtils.equals("true", value) || TextUtils.equals("false", value)) {
                if (Boolean.parseBoolean(value)) {
                    publicView.setData(infoModel, mYes);
                } else {
                    publicView.setData(infoModel, mNo);
                }
            } else {
                publicView.setData(infoModel, "");
            }
            mInfoRootView.addView(publicView);
            dynamicViews.add(publicView);
        } else {
            EFPublicEditText publicView = new EFPublicEditText(this);
            // Configured non-editable fields get a disabled, grey input; editable ones get dark
            // text.
            if (!infoModel.editable) {
                publicView.getContentEditText().setEnabled(false);
                publicView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            } else {
                publicView.getContentEditText().setEnabled(true);
                publicView.getContentEditText().setTextColor(Color.parseColor("#24272B"));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
            publicView.setLayoutParams(params);
            publicView.setData(infoModel, value);

            if (TextUtils.equals("countryName", infoModel.keyword)) {
                // Set after the editable branch, so location fields always show dark text, even
                // when they are configured non-editable.
                publicView.getContentEditText().setTextColor(Color.parseColor("#24272B"));
                if (countryData == null) {
                    countryData = new LocationData();
                }
                // The selection is seeded from the profile only when the name is non-empty.
                // Otherwise countryData keeps no id, and the province field will ask for a country
                // first.
                if (!TextUtils.isEmpty(companyInfo.getCountryName())) {
                    countryData.setName(value);
                    countryData.setId(String.valueOf(companyInfo.getCountryId()));
                }
                // The id is put on the view whatever the name, so buildSubmitJson sends countryId
                // even when the user never changes the country.
                publicView.setContentId(String.valueOf(companyInfo.getCountryId()));
                publicView.setOnClickListener(click -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    hideKeyboard(publicView);
                    // Countries load once and are reused afterwards; the presenter answers through
                    // showLocations, which opens the picker.
                    if (CollectionUtils.isEmpty(countryList)) {
                        loadLocations(publicView, "countryName", "");
                    } else {
                        showLocationPicker(publicView, "countryName", countryList);
                    }
                });
            }
            if (TextUtils.equals("provinceName", infoModel.keyword)) {
                provinceText = publicView;
                publicView.getContentEditText().setTextColor(Color.parseColor("#24272B"));
                if (provinceData == null) {
                    provinceData = new LocationData();
                }
                if (!TextUtils.isEmpty(companyInfo.getProvinceName())) {
                    provinceData.setName(value);
                    provinceData.setId(String.valueOf(companyInfo.getProvinceId()));
                }
                publicView.setContentId(String.valueOf(companyInfo.getProvinceId()));
                publicView.setOnClickListener(click -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    hideKeyboard(publicView);
                    // Province options are fetched by the selected country's id, so a toast asks
                    // for a country when there is none.
                    if (countryData == null || TextUtils.isEmpty(countryData.getId())) {
                        showToast(mTipSelectCountry);
                        return;
                    }
                    loadLocations(publicView, "provinceName", countryData.getId());
                });
            }
            if (TextUtils.equals("cityName", infoModel.keyword)) {
                cityText = publicView;
                publicView.getContentEditText().setTextColor(Color.parseColor("#24272B"));
                if (cityData == null) {
                    cityData = new LocationData();
                }
                if (!TextUtils.isEmpty(companyInfo.getCityName())) {
                    cityData.setName(value);
                    cityData.setId(String.valueOf(companyInfo.getCityId()));
                }
                publicView.setContentId(String.valueOf(companyInfo.getCityId()));
                publicView.setOnClickListener(click -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    hideKeyboard(publicView);
                    // City options are fetched by the selected province's id, so a province must
                    // be chosen first.
                    if (provinceData == null || TextUtils.isEmpty(provinceData.getId())) {
                        showToast(mTipSelectProvince);
                        return;
                    }
                    loadLocations(publicView, "cityName", provinceData.getId());
                });
            }
            mInfoRootView.addView(publicView);
            dynamicViews.add(publicView);
        }
    }

    /**
     * Stores the loaded profile's id for the "id" entry in buildSubmitJson; null input keeps the
     * previous id.
     */
    private void setCompanyId(CompanyInfo info) {
        if (info == null) {
            return;
        }
        companyId = info.getId();
        String videoImage = info.getAdvertsVideoImage();
        String video = info.getAdvertsVideo();
    }

    @Override
    public void showError(String msg) {
        stopProgressDialog();
        // An empty message only toasts the generic error; a non-empty one also switches to the
        // empty-data view.
        if (TextUtils.isEmpty(msg)) {
            showToast(mTipHandleError);
        } else {
            showNoneDataView();
            showToast(msg);
        }
    }

    @Override
    public void showSavedCompanyInfo(CompanyInfo savedCompanyInfo) {
        // After a successful save the screen closes; the returned profile isn't read.
        showToast(getString(R.string.toast_handle_success));
        finish();
    }

    @Override
    public void onUploadFailed() {
        // Closes the dialog started before the image upload and tells the user it failed.
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    /**
     * Opens the picker for the given level; showLocations and the country field's cached path both
     * come through here.
     */
    private void showLocationPicker(EFPublicEditText publicView, String keyword, List<LocationData> locationList) {
        buildLocationPicker(publicView, keyword, locationList);
    }

    /**
     * 展示下拉选择框
     */
    private void buildLocationPicker(EFPublicEditText publicView, String keyword, List<LocationData> locationList) {
        // 先构造名称数组
        List<String> namesList = new ArrayList<>();
        // Names are listed in the same order as locationList, so the picked index options1
        // addresses both lists.
        for (LocationData locationData : locationList) {
            namesList.add(locationData.getName());
        }
        String tip = getSelectTip(keyword);
        // 构造选项列表
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(CompanyInfoActivity.this, (options1, option2, options3, v) -> {
            // Picking the same country name and id as the current one changes nothing. A different
            // country replaces countryData and clears the province and city selections and their
            // texts, because they belonged to the old country.
            if (TextUtils.equals(keyword, "countryName")) {
                // 国家选择后，若发现跟已选的国家不一致，则清空下面省份和城市的选取数据
                if (countryData != null && TextUtils.equals(countryData.getName(), namesList.get(options1)) && TextUtils.equals(countryData.getId(), locationList.get(options1).getId())) {
                    return;
                }
                countryData = locationList.get(options1);
                if (provinceData != null) {
                    provinceData = null;
                }
                if (provinceText != null) {
                    provinceText.clearState();
                }
                if (cityData != null) {
                    cityData = null;
                }
                if (cityText != null) {
                    cityText.clearState();
                }
            } else if (TextUtils.equals(keyword, "provinceName")) {
                // 省份选择后，若发现跟已选的省份不一致，则清空下面城市的选取数据
                if (provinceData != null && TextUtils.equals(provinceData.getName(), namesList.get(options1))) {
                    return;
                }
                provinceData = locationList.get(options1);
                if (cityData != null) {
                    cityData = null;
                }
                if (cityText != null) {
                    cityText.clearState();
                }
            } else if (TextUtils.equals(keyword, "cityName")) {
                // 城市选择后，若发现跟已选的城市一致，则略过
                if (cityData != null && TextUtils.equals(cityData.getName(), namesList.get(options1))) {
                    return;
                }
                cityData = locationList.get(options1);
            }

            // Writes the chosen name and id into the tapped field; buildSubmitJson later reads
            // them through getContent and getContentId.
            publicView.setContentAndId(namesList.get(options1), locationList.get(options1).getId());
        })
                .a(tip)
                .d(20)
                .e(0xFFCCCCCC)
                .f(0)
                .b(0xFFFFFFFF)
                .i(0xFFFFFFFF)
                .j(0xFF000000)
                .h(0xFF000000)
                .g(getResources().getColor(R.color.colorPrimary))
                .c(getResources().getColor(R.color.colorPrimary))
                .b(true)
                .a(false)
                .a(Color.parseColor("#22000000"))
                .a((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .a();
        pickerView.a(namesList);
        pickerView.l();
    }

    /**
     * Results are dispatched by request code: 100 adds an ad image, 160 sets the logo, 110 sets
     * the video cover. 110 pairs the cover with the uploaded video URL; whichever upload finishes
     * last sets both.
     */
    @Override
    public void showUploadResult(ImageUploadEntity imageUploadEntity, int requestCode) {
        // The dialog is stopped before the lifecycle checks, so it closes even when the result is
        // dropped.
        stopProgressDialog();
        String filePath = imageUploadEntity.getData();
        // Results that arrive after the activity started finishing or was destroyed are dropped;
        // isDestroyed exists only from API 17, hence the version check.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (requestCode == 100) {
            pictureView.updateImage(filePath);
        } else if (requestCode == 160) {
            avatarView.setData(filePath);
        } else if (requestCode == 110) {
            videoCoverUrl = filePath;
            videoView.setData(filePath, uploadedUrl);
        }
    }

    @Override
    public void showCompanyInfo(CompanyInfo companyInfo) {
        // Clears the recorded field views and rebuilds them from the new profile; a null profile
        // leaves no fields. companyInfo and companyInfoMap are set before addFieldViews because
        // every field view reads both.
        stopProgressDialog();
        hiddenEmptyView();
        layoutBasicInfo.removeAllViews();
        if (dynamicViews != null) {
            dynamicViews.clear();
        }
        if (companyInfo == null) {
            return;
        }
        this.companyInfo = companyInfo;
        // 转map
        companyInfoMap = BeanUtils.toMap(companyInfo);
        addFieldViews();
        setCompanyId(companyInfo);
    }

    @Override
    public void showLocations(EFPublicEditText publicView, String keyword, List<LocationData> locationList) {
        // Replaces the cached list for that level with the presenter's result and opens the picker
        // on the cached list; other keywords are ignored.
        if (TextUtils.equals(keyword, "countryName")) {
            countryList.clear();
            countryList.addAll(locationList);
            // 弹出
            showLocationPicker(publicView, keyword, countryList);
        } else if (TextUtils.equals(keyword, "provinceName")) {
            provinceList.clear();
            provinceList.addAll(locationList);
            // 弹出
            showLocationPicker(publicView, keyword, provinceList);
        } else if (TextUtils.equals(keyword, "cityName")) {
            cityList.clear();
            cityList.addAll(locationList);
            // 弹出
            showLocationPicker(publicView, keyword, cityList);
        }
    }

    @Override
    public void showLocationError(EFPublicEditText publicView, String keyword) {
        // Shows the failure toast for the level that failed; other keywords show nothing.
        if (TextUtils.equals(keyword, "countryName")) {
            showToast(mTipLoadCountryFailed);
        } else if (TextUtils.equals(keyword, "provinceName")) {
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(keyword, "cityName")) {
            showToast(mTipLoadCityFailed);
        }
    }

    /**
     * The presenter loads the children of parentId (empty for countries) and answers through
     * showLocations or showLocationError with the same view and keyword.
     */
    private void loadLocations(EFPublicEditText publicView, String keyword, String parentId) {
        presenter.loadLocations(publicView, keyword, parentId);
    }

}
