/*
 * Wires FaceVerifyActivity to its layout: the constructor looks up six views in the given root and
 * fills the activity's fields, then loads eleven strings from the root's resources. unbind drops
 * the activity reference and clears only the view fields, so the string fields keep their values.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

public class FaceVerifyActivity_ViewBinding implements Unbinder {
    private FaceVerifyActivity activity;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another type, so a layout change shows up at bind time.
     */
    @UiThread
    public FaceVerifyActivity_ViewBinding(FaceVerifyActivity activity, View source) {
        this.activity = activity;
        activity.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_face_verify_next, "field 'mBtnNext'", TextView.class);
        activity.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.iv_face_verify_avatar, "field 'mImgPhoto'", ImageView.class);
        // The tips text id comes from the com.hyphenate.easeui R class, matching the @BindView on
        // mTipsText, while the other ids use the app's own R.
        activity.mTipsText = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_face_verify_tips, "field 'mTipsText'", TextView.class);
        activity.mUploadTipBtn = Utils.findRequiredViewAsType(source, R.id.tv_face_verify_upload_tip, "field 'mUploadTipBtn'", TextView.class);
        activity.mTipError = Utils.findRequiredViewAsType(source, R.id.iftv_face_verify_tip_error, "field 'mTipError'", IconFontTextView.class);
        activity.mTipCorrect = Utils.findRequiredViewAsType(source, R.id.iftv_face_verify_tip_correct, "field 'mTipCorrect'", IconFontTextView.class);

        // Strings are read through the root view's context, so they follow that context's current
        // locale.
        Resources res = source.getContext().getResources();

        activity.mTitleName = res.getString(R.string.face_verify_title);
        activity.mTipFacePhotoUnSelect = res.getString(R.string.face_verify_face_photo_is_empty);
        activity.mTipFacePhotoRetry = res.getString(R.string.face_verify_retry_camera);
        activity.mTipFacePhotoReupload = res.getString(R.string.face_verify_reupload_camera);
        activity.mTipFaceUpload = res.getString(R.string.face_verify_upload_photo);

        activity.mStrUploading = res.getString(R.string.dialog_uploading_simple);
        activity.mStrUploadFailed = res.getString(R.string.face_verify_upload_failed);
        activity.mStrRecognition = res.getString(R.string.dialog_recognition);
        activity.mStrTipRecognitionSuccess = res.getString(R.string.face_verify_recognition_success);
        activity.mStrTipRecognitionFailed = res.getString(R.string.face_verify_recognition_failed);
        activity.mStrTipUploadPersonalPhoto = res.getString(R.string.face_verify_tip_upload_personal_photo);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceVerifyActivity target = activity;
        // A second unbind throws, because the first one set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Only the six view fields are nulled; FaceVerifyActivity.onDestroy calls this after
        // super.onDestroy.
        target.mBtnNext = null;
        target.mImgPhoto = null;
        target.mTipsText = null;
        target.mUploadTipBtn = null;
        target.mTipError = null;
        target.mTipCorrect = null;

    }
}
