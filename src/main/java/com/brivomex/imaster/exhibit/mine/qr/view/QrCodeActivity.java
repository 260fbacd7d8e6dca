/*
 * Shows the user's QR code screen and lets the user replace the avatar shown in it. Tapping the
 * re-upload control in QRView opens the image picker, and onActivityResult compresses the first
 * picked image and asks the presenter to upload it. onImageUploaded passes the returned URL to
 * submitAvatar, which asks the presenter to verify the face. onFaceVerified then shows the new
 * avatar and saves it on the cached user record. A progress dialog is started before each
 * presenter call, and the result callbacks stop it.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;
import com.brivomex.imaster.exhibit.presenter.qrcode.AudienceView;
import com.brivomex.imaster.exhibit.presenter.qrcode.AudiencePresenter;
import com.brivomex.imaster.exhibit.presenter.qrcode.impl.AudiencePresenterImpl;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.widget.QRView;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class QrCodeActivity extends EFBaseActivity implements AudienceView {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated QrCodeActivity_ViewBinding.
     */
    @BindView(R.id.qr_view)
    QRView qrView;
    @BindView(R.id.view_qr_user_pending)
    ViewStub mViewStubPending;
    @BindString(R.string.dialog_uploading_simple)
    String mStrUploading;
    @BindString(R.string.face_verify_upload_failed)
    String mStrUploadFailed;
    @BindString(R.string.qr_title_name)
    String mTitleName;
    @BindString(com.lzy.imagepicker.R.string.base_handle_success)
    String mHandleSuccess;
    @BindString(R.string.dialog_loding)
    String mLoading;
    private AudiencePresenter presenter;
    /**
     * Written in submitAvatar and read in onFaceVerified, so it carries the uploaded image URL,
     * not a local file path, between the two steps.
     */
    private String avatarPath;

    /**
     * Created and started in setupQrCode and quit in onDestroy.
     */
    private HandlerThread workerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_shown);
        // Binding must follow setContentView so that the lookups find the views, and it must
        // precede initView, which reads mTitleName.
        ButterKnife.bind(this);
        initView();
        initPresenter();
        // Runs after binding because it uses qrView.
        setupQrCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the QR view and stops the worker thread's looper.
        qrView.release();
        workerThread.quit();
    }

    private void setupQrCode() {
        // 初始化 worker HandlerThread
        workerThread = new HandlerThread("qrThread");
        workerThread.start();
        Handler workerHandler = new Handler(workerThread.getLooper());
        qrView.initCloseBtn(0);
        qrView.setOnReUploadAvatarClickListener(new QRView.OnReUploadAvatarClickListener() {
            @Override
            public void onReUploadAvatarClick(View view) {
                // The picker's target size is given as 300 by 213 dp, converted to pixels for this
                // screen.
                int width = DensityUtils.dp2px(QrCodeActivity.this, 300f);
                int height = DensityUtils.dp2px(QrCodeActivity.this, 213f);
                // Opens the picker for one image. The result comes back through onActivityResult.
                ImagePickUtils.openImagePicker(QrCodeActivity.this,
                        false, true, 1,
                        width, height);
            }
        });
    }

    private void initPresenter() {
        presenter = new AudiencePresenterImpl(this);
    }

    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.p.a_2.onClick(view);
                        finish();
                    }
                });
    }

    private void submitAvatar(String avatarUrl) {
        avatarPath = avatarUrl;
        // The dialog opened here is closed by onFaceVerified or onFaceVerifyFailed.
        startProgressDialog(mLoading);
        presenter.verifyFace(avatarPath);
    }

    @Override
    public void onImageUploadFailed() {
        stopProgressDialog();
    }

    @Override
    public void onImageUploaded(ImageUploadEntity entity) {
        stopProgressDialog();
        // An upload result that is null or has empty data counts as a failure and shows
        // mStrUploadFailed instead of starting face verification.
        if (null != entity && !TextUtils.isEmpty(entity.getData())) {
            submitAvatar(entity.getData());
        } else {
            showToast(mStrUploadFailed);
        }
    }

    /**
     * Left empty; this screen does nothing with VIP info results.
     */
    @Override
    public void onVipInfoLoaded(VipApplyGetInfoResponse response) {
        // stub
    }

    @Override
    public void onVipInfoFailed(String error) {
        // stub
    }

    @Override
    public void onFaceVerified() {
        stopProgressDialog();
        showToast(mHandleSuccess);
        // The on-screen avatar is updated even when no cached user exists.
        qrView.setAvatarPicture(avatarPath);
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        if (null != userInfo) {
            userInfo.setHeadImage(avatarPath);
            // Persists the new head image so that the stored user record matches the view.
            GreenDaoManager.getInstance().getSession().getUserInfoNewDao().update(userInfo);
        }
    }

    @Override
    public void onFaceVerifyFailed(String error) {
        stopProgressDialog();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-null result Intent is handled; resultCode is not
        // checked.
        if (requestCode == 100 && null != data) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (!CollectionUtils.isEmpty(items)) {
                // Only the first picked image is compressed and uploaded.
                ImagePickUtils.compressImage(this, items.get(0), new ImagePickUtils.PhotoCaptureCallback() {
                    @Override
                    public void onFileReady(File imageFile) {
                        // If compression yields no file, the method returns without opening a
                        // dialog or uploading.
                        if (null == imageFile) {
                            return;
                        }
                        startProgressDialog(mStrUploading);
                        presenter.uploadImage(imageFile);
                    }
                });
            }
        }
    }
}
