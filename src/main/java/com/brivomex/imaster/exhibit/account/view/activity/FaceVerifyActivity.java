/*
 * Runs the face photo check: the user takes or picks one photo, which is compressed, uploaded,
 * sent for recognition, and only after a passing result can Next carry the user on. onCreate binds
 * views, reads pageId and restores a face photo URL saved in the session, which counts as already
 * recognized. The upload tip asks for camera permission and opens the picker; onActivityResult
 * compresses the first picked image and hands it to the presenter. The presenter answers through
 * onImageUploaded, showWarning, showInfo and onUploadFailed, which close the progress dialog and
 * switch the tips, avatar and Next button between success and failure states.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.widget.RoundedDrawable;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.contract2.ExhibitActionView;
import com.brivomex.imaster.exhibit.contract2.ExhibitBasePresenter;
import com.brivomex.imaster.exhibit.presenter.FaceVerifyPresenter;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class FaceVerifyActivity extends EFBaseActivity
        implements View.OnClickListener, ExhibitActionView {


    @BindView(R.id.btn_face_verify_next)
    TextView mBtnNext;

    @BindView(R.id.iv_face_verify_avatar)
    ImageView mImgPhoto;

    @BindView(com.hyphenate.easeui.R.id.tv_face_verify_tips)
    TextView mTipsText;

    @BindView(R.id.tv_face_verify_upload_tip)
    TextView mUploadTipBtn;

    @BindView(R.id.iftv_face_verify_tip_error)
    IconFontTextView mTipError;

    @BindView(R.id.iftv_face_verify_tip_correct)
    IconFontTextView mTipCorrect;

    @BindString(R.string.face_verify_title)
    String mTitleName;

    @BindString(R.string.face_verify_face_photo_is_empty)
    String mTipFacePhotoUnSelect;

    @BindString(R.string.face_verify_retry_camera)
    String mTipFacePhotoRetry;

    @BindString(R.string.face_verify_reupload_camera)
    String mTipFacePhotoReupload;

    @BindString(R.string.face_verify_upload_photo)
    String mTipFaceUpload;

    @BindString(R.string.dialog_uploading_simple)
    String mStrUploading;

    @BindString(R.string.face_verify_upload_failed)
    String mStrUploadFailed;

    @BindString(R.string.dialog_recognition)
    String mStrRecognition; // 正在识别

    @BindString(R.string.face_verify_recognition_success)
    String mStrTipRecognitionSuccess;

    @BindString(R.string.face_verify_recognition_failed)
    String mStrTipRecognitionFailed;

    @BindString(R.string.face_verify_tip_upload_personal_photo)
    String mStrTipUploadPersonalPhoto;

    private Unbinder unbinder;
    /**
     * Created in initViews; it takes both the photo upload and the recognition request, and its
     * replies come back through the ExhibitActionView callbacks in this class.
     */
    private ExhibitBasePresenter faceVerifyPresenter;
    private String pageId;
    /**
     * Last compressed file sent for upload; while set, showRecognizedPhoto displays this local
     * file instead of loading the remote URL.
     */
    private File photoFile;

    /**
     * URL of the photo that last passed recognition, or the one restored from the session;
     * bindClickListeners reads it to choose the Next state and submitFacePhoto saves it.
     */
    private String cachedPhotoUrl;

    private void initViews() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true).setNavigationOnClickListener(v -> finish());
        initSubTitleName(mTitleName);
        faceVerifyPresenter = new FaceVerifyPresenter(this);
        EventBusHelper.register(this);

        // A face URL saved on an earlier visit is shown as recognized at once, so the user can
        // press Next without uploading again.
        String faceUrl = UserSessionUtils.getFacePhotoUrl();
        if (!TextUtils.isEmpty(faceUrl)) {
            cachedPhotoUrl = faceUrl;
            showRecognizedPhoto(faceUrl);
        }
    }

    private void bindClickListeners() {
        mBtnNext.setOnClickListener(this);
        mUploadTipBtn.setOnClickListener(this);
        // Relies on initViews having run first, since that is where cachedPhotoUrl is filled from
        // the session.
        if (!TextUtils.isEmpty(cachedPhotoUrl)) {
            enableNextButton();
        } else {
            disableNextButton();
        }
    }

    private void requestCameraPermission() {
        String[] permission = {
                Manifest.permission.CAMERA,
        };
        PermissionUtils.requestPermissions(this, 200, permission, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Width and height both start at 145 and go through DensityUtils.dp2px, so the
                // picker always gets equal sides.
                int width = 145;
                width = DensityUtils.dp2px(FaceVerifyActivity.this, width);
                int height = 145;
                height = DensityUtils.dp2px(FaceVerifyActivity.this, height);
                ImagePickUtils.openPicker(FaceVerifyActivity.this, false, true, 1, width, height);

            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    private void showRecognitionFailed() {

        // Clears the success mark left by an earlier pass so only the error mark shows; the action
        // text becomes the retry prompt.
        if (mTipCorrect.isShown()) {
            mTipCorrect.setVisibility(View.GONE);
        }
        mTipError.setVisibility(View.VISIBLE);
        mTipsText.setText(mStrTipRecognitionFailed);
        mUploadTipBtn.setText(mTipFacePhotoRetry);

    }

    private void enableNextButton() {
        mBtnNext.setClickable(true);
        mBtnNext.setTextColor(Color.WHITE);
        // The rounded background takes 4 passed through ClickUtils.dp2px as its radius, the same
        // value each time Next is enabled.
        mBtnNext.setBackgroundDrawable(new RoundedDrawable(ClickUtils.dp2px(this, 4)));
    }

    private void disableNextButton() {
        // Callbacks can still run while the activity is finishing; this guard leaves the views
        // untouched then.
        if (isFinishing())
            return;

        mBtnNext.setClickable(false);
        mBtnNext.setTextColor(Color.parseColor("#424242"));
        mBtnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_gray_bg));
    }

    private void submitFacePhoto() {
        UserSessionUtils.saveFacePhotoUrl(cachedPhotoUrl);
        // Next is enabled only for a recognized photo: the route goes on past the face check.
        AppConfig.faceVerified = true;
        // pageId comes from the launching intent and is null when that extra was absent.
        LoginFlowHelper.handleVisitorRoute(this, pageId);

    }

    private void startRecognition(String url) {
        // An empty URL only shows a toast; with no network neither the dialog nor the request is
        // started, so the screen stays as it was.
        if (TextUtils.isEmpty(url)) {
            showToast(mTipFacePhotoUnSelect);
        } else if (ClickUtils.isNetworkConnected(this)) {
            startProgressDialog(mStrRecognition);
            faceVerifyPresenter.submitRequest(url);
        }
    }

    private void showRecognizedPhoto(String url) {

        if (isFinishing())
            return;

        if (mTipError.isShown()) {
            mTipError.setVisibility(View.GONE);
        }
        mTipCorrect.setVisibility(View.VISIBLE);
        mTipsText.setText(mStrTipRecognitionSuccess);
        mUploadTipBtn.setText(mTipFacePhotoRetry);
        cachedPhotoUrl = url;
        // After a fresh upload the local file is shown; on start photoFile is still null, so the
        // restored URL is loaded, both cropped to a circle.
        if (photoFile != null) {
            Glide.with(this).load(photoFile).transform(new GlideCircleTransform(this)).into(mImgPhoto);
        } else {
            Glide.with(this).load(url).transform(new GlideCircleTransform(this)).into(mImgPhoto);
        }
    }

    private void obtainIntentData() {
        Intent intent = getIntent();
        // Read once in onCreate before initViews; submitFacePhoto passes it on to the route
        // helper.
        pageId = intent.getStringExtra("pageId");
    }

    @Override
    public void onUploadFailed() {
        stopProgressDialog();
        showToast(mStrUploadFailed);
    }

    @Override
    public void showInfo(String message) {
        // Failed recognition: the dialog closes, the server message is shown, the error tips
        // appear and Next is disabled until a later photo passes.
        stopProgressDialog();
        showToast(message);
        showRecognitionFailed();
        disableNextButton();
    }

    @Override
    public void showWarning(String photoUrl) {
        // Successful recognition: Next is enabled before the photo is shown, and
        // showRecognizedPhoto also records photoUrl as cachedPhotoUrl for submitFacePhoto.
        stopProgressDialog();
        showToast(mStrTipRecognitionSuccess);
        enableNextButton();
        showRecognizedPhoto(photoUrl);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 100 and a non-null intent are handled; a cancelled pick
        // usually returns no intent and is ignored.
        if (requestCode == 100 && data != null) {
            ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (!CollectionUtils.isEmpty(result)) {

                // Only the first picked item is used; the upload starts when the compressed file
                // is ready, and a null file starts neither dialog nor upload.
                ImagePickUtils.compressImage(this, result.get(0), new ImagePickUtils.PhotoCaptureCallback() {
                    @Override
                    public void onFileReady(File file) {
                        if (file != null) {
                            startProgressDialog(mStrUploading);
                            photoFile = file;
                            faceVerifyPresenter.uploadPhoto(file);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.p.a_2.onClick(v);
        // Next saves the photo and moves on; the upload tip starts a new capture, also used as
        // retry after a failure.
        switch (v.getId()) {
            case R.id.btn_face_verify_next:
                submitFacePhoto();
                break;
            case R.id.tv_face_verify_upload_tip:
                requestCameraPermission();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_verify);
        // Views must be bound before initViews and bindClickListeners touch them, and initViews
        // must set cachedPhotoUrl before bindClickListeners reads it.
        unbinder = ButterKnife.bind(this);
        obtainIntentData();
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (faceVerifyPresenter != null) {
            faceVerifyPresenter.loadData();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only Back, clears AppConfig.inFaceVerify before the default key
        // handling runs.
        AppConfig.inFaceVerify = false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onImageUploaded(ImageUploadEntity imageUploadEntity) {

        stopProgressDialog();

        // Upload counts as successful only when the entity and its data string are non-empty; that
        // data string is the URL then sent for recognition.
        boolean uploadSuccess = imageUploadEntity != null && !TextUtils.isEmpty(imageUploadEntity.getData());
        if (uploadSuccess) {
            startRecognition(imageUploadEntity.getData());
        } else {
            showToast(mStrUploadFailed);
        }
    }
}
