/*
 * Binds QrCodeActivity's two views and five strings from its layout and resources when
 * ButterKnife.bind runs in the activity. unbind sets only the two view fields to null and leaves
 * the strings in place. A second unbind call throws because target is already cleared.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.QRView;

public class QrCodeActivity_ViewBinding implements Unbinder {
    private QrCodeActivity target;

    @UiThread
    public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
        this.target = target;

        // Both lookups are required; the ViewStub is stored as the stub itself and is not inflated
        // here.
        target.qrView = Utils.findRequiredViewAsType(source, R.id.qr_view, "field 'qrView'", QRView.class);
        target.mViewStubPending = Utils.findRequiredViewAsType(source, R.id.view_qr_user_pending, "field 'mViewStubPending'", ViewStub.class);
        Resources res = source.getContext().getResources();
        target.mStrUploading = res.getString(R.string.dialog_uploading_simple);
        target.mStrUploadFailed = res.getString(R.string.face_verify_upload_failed);
        target.mTitleName = res.getString(R.string.qr_title_name);
        target.mHandleSuccess = res.getString(com.lzy.imagepicker.R.string.base_handle_success);
        target.mLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrCodeActivity target = this.target;
        // Guards against a second unbind once target has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrView = null;
        target.mViewStubPending = null;
    }
}
