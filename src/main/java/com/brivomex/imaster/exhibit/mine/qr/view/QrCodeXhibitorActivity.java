/*
 * Shows the signed-in user's badge: a card with name, card number or booth, avatar and a QR code,
 * styled for audience or exhibitor users. onCreate binds views, reads an optional
 * OtherDataResponse from the intent, creates the presenter and asks it for VIP info, and only when
 * that succeeds does setupCardView fill the card. QR bitmaps are encoded on a private
 * HandlerThread and passed to the main thread through messageHandler as message 1, which sets them
 * on mImgQr. Audience users whose show switch allows it can retake their face photo, which runs
 * picking, cropping, upload and face verification, then updates the avatar and the local user
 * record.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.OtherDataResponse;
import com.brivomex.imaster.exhibit.model.response.QRCreator;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;
import com.brivomex.imaster.exhibit.presenter.qrcode.AudiencePresenter;
import com.brivomex.imaster.exhibit.presenter.qrcode.AudienceView;
import com.brivomex.imaster.exhibit.presenter.qrcode.impl.AudiencePresenterImpl;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * @description : 二维码
 */
@SuppressLint("NonConstantResourceId")
public class QrCodeXhibitorActivity extends EFBaseActivity implements AudienceView {
    @BindView(R.id.iv_exhibitor_icon)
    ImageView mImgPhoto;
    @BindView(R.id.iv_exhibitor_card)
    ImageView mImgCard;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.btn_apply)
    Button mApplyBtn;
    @BindView(R.id.tv_qr_shown_name)
    TextView mTextPsnName;
    @BindView(R.id.tv_visitor_card_desc)
    TextView mTvVisitorCardDesc;
    @BindView(R.id.tv_visitor_card_num)
    TextView mTvVisitorCardNum;
    @BindView(R.id.tv_visitor_reload)
    TextView mTvVisitorReload;
    @BindView(R.id.tv_floor_num)
    TextView mTvFloorNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_nationality)
    TextView mTvNationality;
    @BindView(R.id.tv_qr_shown_bth)
    TextView mTextPsnBth;
    @BindView(R.id.tv_card_title)
    TextView mCardTitle;
    @BindView(R.id.iv_qr_shown_qr)
    ImageView mImgQr;

    @BindString(R.string.qr_title_name)
    String mTitleName;
    @BindString(R.string.exhibitor_item_position)
    String mBoothCode;
    @BindString(R.string.qr_code_tip_modify_info)
    String mStrModifyInfo;
    @BindString(R.string.qr_code_tip_create_qr)
    String mTipCreateQRCodeFail;
    @BindString(R.string.dialog_uploading_simple)
    String mStrUploading;
    @BindString(R.string.face_verify_upload_failed)
    String mStrUploadFailed;
    @BindString(R.string.dialog_loding)
    String mLoading;
    @BindString(com.lzy.imagepicker.R.string.base_handle_success)
    String mHandleSuccess;
    /**
     * intent传入的数据
     */
    private OtherDataResponse visitorData;

    /**
     * Worker thread and its handler that run QR encoding off the main thread; setupCardView
     * recreates both and releaseResources quits the thread.
     */
    private HandlerThread qrThread;
    private Handler qrHandler;
    /**
     * Last encoded QR image, written on qrThread and read on the main thread when message 1
     * arrives; recycled on destroy.
     */
    private Bitmap qrBitmap;

    /**
     * Snapshot of the signed-in user taken in setupCardView; the methods called from there read
     * it, so it stays null until VIP info has loaded.
     */
    private UserInfoNew userInfo;

    private AudiencePresenter presenter;
    /**
     * Uploaded face photo URL, kept between submitPhotoUrl and onFaceVerified, which shows and
     * stores it.
     */
    private String photoUrl;
    /**
     * Handle returned by ButterKnife.bind, released in releaseResources.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_xhibitor_code_shown);
        AppLogHelper.getInstance().trackEventWithParam("myBadgePage_view", "", "");
        // Views and strings must be bound before initView, which reads mTitleName and mApplyBtn.
        unbinder = ButterKnife.bind(this);
        initView();
        readIntentData();
        // The presenter must exist before loadData calls it; the card content is filled later, in
        // onVipInfoLoaded.
        initPresenter();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * 说明: 设置看板基础属性
     */
    private void setupCardView() {
        // A new thread is created on each call, and the old one is quit first so repeated loads
        // don't leave it running.
        if (qrThread != null) {
            qrThread.quit();
        }
        qrThread = new HandlerThread("qrThread");
        qrThread.start();
        qrHandler = new Handler(qrThread.getLooper());
        // Read before either branch because both branches, and the methods they call, use
        // userInfo.
        userInfo = UserHelper.getInstance().getUserInfo();
        // Audience users get the visitor card; every other user gets the exhibitor layout with the
        // booth number.
        if (UserHelper.getInstance().isAudience()) {
            mTvVisitorCardDesc.setVisibility(View.VISIBLE);
            mTvVisitorCardNum.setVisibility(View.VISIBLE);
            // Data passed in the intent takes precedence over the signed-in user's card number and
            // hides the apply button.
            if (visitorData != null) {
                mTvVisitorCardNum.setText(StringUtils.nullToEmpty(visitorData.getCardNumber()));
                mApplyBtn.setVisibility(View.GONE);
                // The first four characters of the trimmed card number pick the style. A number
                // shorter than four characters is passed whole and falls to the default style.
                applyCardStyleByCode(cardStyleCode(mTvVisitorCardNum.getText().toString().trim()));
            } else {
                // 首先判断展会开关
                SwitchData data = AppConfigHelper.getSwitchData();
                if (data != null) {
                    // The face-photo retake link appears only when no intent data was passed and
                    // the show switch enables face capture.
                    if (data.isFace()) {
                        mTvVisitorReload.setVisibility(View.VISIBLE);
                    }
                }

                mTvVisitorCardNum.setText(StringUtils.nullToEmpty(userInfo.getCardNumber()));
                // Example: card number "34419876" gives style code "3441", which selects the VIP
                // title and background.
                applyCardStyleByCode(cardStyleCode(mTvVisitorCardNum.getText().toString().trim()));
            }
            mTvFloorNum.setVisibility(View.GONE);
            // Fills name, nationality, avatar and QR from the intent data or, when it is null,
            // from the signed-in user.
            fillVisitorInfo(visitorData);

            LogUtils.log("getPreRegistritionLaterState : " + UserSessionUtils.isPreRegistrationLater());
            if (UserSessionUtils.isPreRegistrationLater()) {
                presenter.loadAudienceInfo();
            }
            // The card image is chosen from the signed-in user's card number even when intent data
            // was passed. Language type 1 uses the drawables without the _en suffix, and any other
            // type uses the _en ones.
            if (AppConfig.isHideCard) {
                mImgCard.setVisibility(View.GONE);
            } else {
                mImgCard.setVisibility(View.VISIBLE);
                if (LanguageUtils.getLanguageType(this) == 1) {
                    Glide.with(this)
                            .load(isSpecialCardNumber(userInfo.getCardNumber()) ? R.drawable.visitor_card_g : R.drawable.visitor_card_j)
                            .centerCrop().into(mImgCard);
                } else {
                    Glide.with(this)
                            .load(isSpecialCardNumber(userInfo.getCardNumber()) ? R.drawable.visitor_card_g_en : R.drawable.visitor_card_j_en)
                            .centerCrop().into(mImgCard);
                }
            }
        } else {
            // Exhibitors always get the plain card background, the booth number and the exhibitor
            // title; the avatar and QR come from loadExhibitorInfo.
            mLlBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mine_card));
            mTvFloorNum.setVisibility(View.VISIBLE);
            mTvFloorNum.setText(StringUtils.nullToEmpty(UserHelper.getInstance().getUserInfo().getExhibitionBoothNumber()));
            mCardTitle.setText(getString(R.string.mine_user_type_exhibitor));
            loadExhibitorInfo();
        }
    }

    /**
     * 说明: 展商加载看板基础信息
     */
    private void loadExhibitorInfo() {
        // Depends on userInfo having been set by setupCardView just before.
        mTvName.setText(StringUtils.nullToEmpty(UserHelper.getInstance().getUserInfo().getCorporateName()));
        mTextPsnName.setText(userInfo.getName());
        // The face photo is preferred, and the head image is used when the face URL is null or
        // empty.
        if (!TextUtils.isEmpty(userInfo.getFacePhotoUrl())) {
            loadCircleAvatar(userInfo.getFacePhotoUrl());
        } else {
            loadCircleAvatar(userInfo.getHeadImage());
        }
        showQrCode(userInfo.getUserAccountId());
    }

    /**
     * 说明: 获取intent数据
     */
    private void readIntentData() {
        // Null when the extra is absent, for example when the activity is opened through start(),
        // which sets no extras.
        visitorData = (OtherDataResponse) getIntent().getSerializableExtra("otherModel");
    }

    /**
     * 说明: 获取所需数据
     */
    private void loadData() {
        // The loading view stays until onVipInfoLoaded or onVipInfoFailed hides it; a failure
        // offers a retry that calls this method again.
        showLoadingView();
        presenter.loadVipInfo();
    }

    /**
     * 说明: 释放资源（handler和二维码图片）
     */
    private void releaseResources() {
        // After unbind the view fields are null, which is why messageHandler checks mImgQr before
        // using it.
        unbinder.unbind();
        // Pending encode tasks and QR messages are dropped so that none of them runs against a
        // destroyed activity.
        if (qrHandler != null) {
            qrHandler.removeCallbacksAndMessages(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (qrThread != null) {
            qrThread.quit();
        }
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    /**
     * 说明: 初始化presenter
     */
    private void initPresenter() {
        presenter = new AudiencePresenterImpl(this);
    }

    /**
     * 说明: 初始化所有View
     */
    private void initView() {
        // The toolbar's back navigation closes the activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true).setNavigationOnClickListener(v -> {
            com.bytedance.applog.p.a_2.onClick(v);
            finish();
        });
        initSubTitleName(mTitleName);


        // The apply button's theme background is built from 20 dp converted to pixels for the
        // current screen density.
        mApplyBtn.setBackground(ThemeUtils.getRoundThemeDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 20)));
    }

    /**
     * Returns the first four characters, or the whole string when it is shorter: "34429999" gives
     * "3442", while "344" stays "344" and falls to the default style. The caller passes a trimmed,
     * non-null string.
     */
    private String cardStyleCode(String cardNumber) {
        return cardNumber.length() >= 4 ? cardNumber.substring(0, 4) : cardNumber;
    }

    /**
     * 是否特殊卡片号
     */
    private boolean isSpecialCardNumber(String cardNumber) {
        // True when the number has at least three characters and starts with one of these
        // three-digit prefixes, e.g. "8461234" matches "846"; null, empty or shorter numbers give
        // false.
        String[] prefix = {"812", "844", "846", "867", "862", "863", "852", "890", "880", "881", "871", "872"};
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 3) {
            for (String s : prefix) {
                if (cardNumber.startsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 说明: 生成二维码
     *
     * @param userName 用户账号ID
     */
    private void showQrCode(String userName) {
        // The account ID only gates encoding, and the QR content is the user's subject ID. An
        // empty ID shows the tip to complete the profile instead.
        if (TextUtils.isEmpty(userName)) {
            showLongToast(mStrModifyInfo);
            return;
        }
        final String subjectId = userInfo.getSubjectId();
        LogUtils.log("qr json: " + subjectId);
        // Encoding runs on qrThread at 150 dp converted to pixels; success is reported as message
        // 1 so the bitmap is set on the main thread.
        this.qrHandler.post(() -> {
            qrBitmap = QRCodeEncoder.syncEncodeQRCode(subjectId, BGAQRCodeUtil.dp2px(QrCodeXhibitorActivity.this, 150));
            if (qrBitmap != null) {
                messageHandler.sendEmptyMessage(1);
            } else {
                showToast(mTipCreateQRCodeFail);
            }
        });
    }

    /**
     * 说明: 根据json内容生成二维码
     */
    private void showQrFromJson(String json) {
        // Same flow as showQrCode, but encodes the given JSON string directly.
        if (TextUtils.isEmpty(json)) {
            showLongToast(mStrModifyInfo);
            return;
        }
        LogUtils.log("qr json: " + json);
        this.qrHandler.post(() -> {
            qrBitmap = QRCodeEncoder.syncEncodeQRCode(json, BGAQRCodeUtil.dp2px(QrCodeXhibitorActivity.this, 150));
            if (qrBitmap != null) {
                messageHandler.sendEmptyMessage(1);
            } else {
                showToast(mTipCreateQRCodeFail);
            }
        });
    }

    /**
     * 说明: 根据卡片类型设置看板样式
     *
     * @param code 卡片类型（由卡号前四位获取）
     */
    private void applyCardStyleByCode(String code) {
        // Codes 3443/3446 and 3442/3445 get the standard background with their own titles, and
        // 3441/3449 get the VIP background with a white title. Any other code falls back to the
        // user's VIP flag, so a VIP without a listed code still gets the VIP style.
        switch (code) {
            case "3443":
            case "3446":
                mCardTitle.setText(getString(R.string.qr_code_behalf));
                mCardTitle.setTextColor(getResources().getColor(R.color.color424242));
                mLlBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mine_card));
                mApplyBtn.setVisibility(View.GONE);
                break;
            case "3442":
            case "3445":
                mCardTitle.setText(getString(R.string.qr_code_buyers));
                mCardTitle.setTextColor(getResources().getColor(R.color.color424242));
                mLlBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mine_card));
                mApplyBtn.setVisibility(View.GONE);
                break;
            case "3441":
            case "3449":
                mCardTitle.setText(getString(R.string.mine_user_type_vip_visitor));
                mCardTitle.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
                mLlBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mine_card_vip_visitor));
                mApplyBtn.setVisibility(View.GONE);
                break;
            default:
                if (userInfo.getVip()) {
                    mCardTitle.setText(getString(R.string.mine_user_type_vip_visitor));
                    mCardTitle.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
                    mLlBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mine_card_vip_visitor));
                    mApplyBtn.setVisibility(View.GONE);
                } else {
                    mCardTitle.setText(getString(R.string.mine_user_type_normal_visitor));
                    mCardTitle.setTextColor(getResources().getColor(R.color.color424242));
                    mLlBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mine_card));
                    if (UserHelper.getInstance().isOverSeasVisitor() && visitorData == null) {
                        mApplyBtn.setVisibility(View.GONE);
                    } else {
                        mApplyBtn.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private void submitPhotoUrl(String url) {
        // The URL is kept so onFaceVerified can show and persist it once the presenter confirms
        // the face.
        photoUrl = url;
        startProgressDialog(mLoading);
        presenter.verifyFace(photoUrl);
    }

    private void loadCircleAvatar(String url) {
        // A failed load shows the same circle icon that is shown while loading.
        Glide.with(this).load(url)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .centerCrop()
                .transform(new GlideCircleTransform(App.getInstance().getApplicationContext()))
                .into(mImgPhoto);
    }

    @Override
    public void onVipInfoLoaded(VipApplyGetInfoResponse response) {
        // Only a successful VIP info load builds the card; the response itself is not read here.
        hiddenEmptyView();
        setupCardView();
    }

    @Override
    public void onVipInfoFailed(String msg) {
        hiddenEmptyView();
        // The error view's retry reruns loadData, which shows the loading view and requests the
        // info again.
        showNetErrorView(msg, v -> {
            com.bytedance.applog.p.a_2.onClick(v);
            loadData();
        });
    }

    @Override
    public void onImageUploaded(ImageUploadEntity response) {
        stopProgressDialog();
        // An upload counts as successful only with a non-empty data string, which is taken as the
        // photo URL and sent for face verification.
        if (response != null && !TextUtils.isEmpty(response.getData())) {
            submitPhotoUrl(response.getData());
        } else {
            showToast(mStrUploadFailed);
        }
    }

    @Override
    public void onImageUploadFailed() {

    }

    @Override
    public void onFaceVerified() {
        stopProgressDialog();
        showToast(mHandleSuccess);
        loadCircleAvatar(photoUrl);
        // The current user record from UserHelper gets the new face URL and is updated in the
        // local GreenDao database; a null record is skipped.
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setFacePhotoUrl(photoUrl);
            GreenDaoManager.getInstance().getSession().getUserInfoNewDao().update(userInfo);
        }
    }

    @Override
    public void onFaceVerifyFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a result intent is handled; the picked items are read from
        // the "extra_result_items" extra.
        if (requestCode == 100 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (CollectionUtils.isEmpty(images)) {
                return;
            }
            // Only the first picked image is cropped, and the cropped file is uploaded; the flow
            // continues in onImageUploaded.
            ImagePickUtils.cropImage(this, images.get(0), new ImagePickUtils.PhotoCaptureCallback() {
                @Override
                public void onFileReady(File photoFile) {
                    if (photoFile != null) {
                        startProgressDialog(mStrUploading);
                        presenter.uploadImage(photoFile);
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && mImgQr != null) {
                mImgQr.setImageBitmap(QrCodeXhibitorActivity.this.qrBitmap);
            }
        }
    };

    /**
     * Apply opens ApplyVipActivity; the reload link opens the photo picker with 300 and 213 dp
     * converted to pixels, and its result comes back through onActivityResult.
     */
    @OnClick({R.id.btn_apply, R.id.tv_visitor_reload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                Intent intent = new Intent(this, ApplyVipActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_visitor_reload:
                ImagePickUtils.takePhoto(this, false, true, 1, DensityUtils.dp2px(this, 300), DensityUtils.dp2px(this, 213));
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QrCodeXhibitorActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 说明: 用接口获取的数据填充看板
     *
     * @param otherData 接口返回数据
     */
    private void fillVisitorInfo(OtherDataResponse otherData) {
        // Intent data supplies every field when present. Otherwise name and nationality come from
        // UserHelper, and avatar and card number come from userInfo. In both cases the QR encodes
        // the JSON that QRCreator builds from a card number.
        if (otherData != null) {
            mTvName.setText(StringUtils.nullToEmpty(otherData.getName()));
            mTvNationality.setText(StringUtils.nullToEmpty(otherData.getCountryName()));
            QRCreator qrCreator = QRCreator.createVisitorQR(otherData.getCardNumber());
            showQrFromJson(qrCreator.getQRJson());
            if (!TextUtils.isEmpty(otherData.getFacePhotoUrl())) {
                loadCircleAvatar(otherData.getFacePhotoUrl());
            } else {
                loadCircleAvatar(otherData.getHeadImage());
            }
        } else {
            mTvName.setText(StringUtils.nullToEmpty(UserHelper.getInstance().getUserInfo().getName()));
            mTvNationality.setText(StringUtils.nullToEmpty(UserHelper.getInstance().getUserInfo().getCountryName()));
            if (!TextUtils.isEmpty(userInfo.getFacePhotoUrl())) {
                loadCircleAvatar(userInfo.getFacePhotoUrl());
            } else {
                loadCircleAvatar(userInfo.getHeadImage());
            }
            QRCreator qrCreator = QRCreator.createVisitorQR(userInfo.getCardNumber());
            showQrFromJson(qrCreator.getQRJson());
        }
    }
}
