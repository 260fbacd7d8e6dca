/*
 * Runs a chain of SubjectLoginPresenter calls answered through the BindPhoneView callbacks. A
 * picked photo is compressed and handed to the presenter, and its URL returns in showToastMessage,
 * which passes it on for reading. The read fields then arrive in showCardUserInfo, which merges
 * them into the temporary user, saves it and opens the visitor form. Skipping opens the form at
 * once. Once the form has started, the page finishes itself in onStop, so Back from the form does
 * not return here.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.contract2.BindPhoneView;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.SubjectLoginPresenter;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Visitor onboarding with a business card (login flow, visitor not complete and the
 * "businessCard" switch on; extra "pageId"): the photo of the card is uploaded and read by the
 * backend (CARD_ANALYZE); what it reads fills the visitor, and the visitor form
 * (VisitorInfoActivity) follows. The card can be skipped to fill in the form by hand.
 */
public class CardLoginActivity extends EFBaseActivity implements BindPhoneView {

    /**
     * Ties the picker result to this page in onActivityResult.
     */
    private static final int REQUEST_CARD_IMAGE = 161;

    private SubjectLoginPresenter presenter;
    private ImageView cardImage;
    private String pageId;
    private String cardUrl;
    /**
     * Set only when the visitor form is started; onStop reads it.
     */
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_login);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.card_login_title), true)
                .setNavigationOnClickListener(v -> finish());
        pageId = getIntent().getStringExtra("pageId");
        presenter = new SubjectLoginPresenter(this);

        cardImage = findViewById(R.id.iv_card_image);
        Button upload = findViewById(R.id.btn_card_upload);
        upload.setBackground(ThemeUtils.getThemeBackground());
        // The button and the preview image start the same picker request.
        upload.setOnClickListener(v -> ImagePickUtils.selectImage(this, false, false, 1, REQUEST_CARD_IMAGE));
        cardImage.setOnClickListener(v -> ImagePickUtils.selectImage(this, false, false, 1, REQUEST_CARD_IMAGE));
        findViewById(R.id.tv_card_skip).setOnClickListener(v -> openVisitorInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or with another request code are ignored.
        if (requestCode != REQUEST_CARD_IMAGE || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            return;
        }
        // The preview shows the local file right away, before compression and upload finish.
        Glide.with(this).load(images.get(0).path).into(cardImage);
        ImagePickUtils.compressImage(this, images.get(0), file -> {
            // The dialog starts only when compression yields a file; a null file leaves the page
            // as it was, with no message.
            if (file != null) {
                startProgressDialog(getString(R.string.dialog_loding));
                presenter.showCaptchaImage(file);
            }
        });
    }

    /** Next step of the flow: the visitor form, filled from the temporary user. */
    private void openVisitorInfo() {
        Intent intent = new Intent(this, VisitorInfoActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
        leaving = true;
    }

    /** The card image is uploaded: have it read. */
    @Override
    public void showToastMessage(String url) {
        // Kept so showCardUserInfo can store it as the business card URL even when reading returns
        // no fields.
        cardUrl = url;
        presenter.showErrorMessage(url);
    }

    /** Upload or reading failed (empty message for a failed upload). */
    @Override
    public void showPhone(String message) {
        stopProgressDialog();
        // An empty message falls back to the generic upload-failed text.
        showToast(TextUtils.isEmpty(message) ? getString(R.string.toast_upload_failed) : message);
    }

    @Override
    public void showCardUserInfo(CardUserInfo info) {
        stopProgressDialog();
        // Data already on the temporary user is kept, and only non-empty card fields overwrite it,
        // so a card without an e-mail leaves an existing e-mail in place.
        UserInfoNew user = UserTemHelper.getInstance().getTemUserInfo();
        if (user == null) {
            user = new UserInfoNew();
        }
        user.setBusinessCardUrl(cardUrl);
        if (info != null) {
            if (!TextUtils.isEmpty(info.getName())) user.setName(info.getName());
            if (!TextUtils.isEmpty(info.getCorporateName())) user.setCorporateName(info.getCorporateName());
            if (!TextUtils.isEmpty(info.getPost())) user.setPost(info.getPost());
            if (!TextUtils.isEmpty(info.getMobile())) user.setMobile(info.getMobile());
            if (!TextUtils.isEmpty(info.getEmail())) user.setEmail(info.getEmail());
            if (!TextUtils.isEmpty(info.getTelephone())) user.setTelephone(info.getTelephone());
            if (!TextUtils.isEmpty(info.getAddress())) user.setAddress(info.getAddress());
            if (!TextUtils.isEmpty(info.getWebsite())) user.setWebsite(info.getWebsite());
        }
        UserSessionUtils.saveUser(user);
        openVisitorInfo();
    }

    @Override
    public void hideLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorText(String errorText) {
        stopProgressDialog();
        // An empty error text only closes the dialog.
        if (!TextUtils.isEmpty(errorText)) {
            showToast(errorText);
        }
    }

    /** Not used on this page: no login is made here. */
    @Override
    public void onLoginResult(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is needed because opening the image picker also stops this page; closing then
        // would lose the page before the result comes back.
        if (leaving) {
            finish();
        }
    }
}
