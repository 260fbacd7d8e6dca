/*
 * Wires an ApplyVipActivity to its inflated layout. The constructor looks up each required view by
 * resource id, casts it and stores it in the activity's fields. Five of those views also get a
 * debouncing click listener that forwards to the activity's single onViewClicked method, and two
 * strings are loaded from resources. The five clickable views are kept in this object's own fields
 * so that unbind can remove their listeners. Construction must come before unbind, and unbind
 * works only once, because a second call finds target already null and throws.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class ApplyVipActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private ApplyVipActivity target;

    private View viewCommit;
    private View viewAvatar;
    private View viewPassport;
    private View viewChangeInfo;
    private View viewReapply;

    @UiThread
    public ApplyVipActivity_ViewBinding(final ApplyVipActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The untyped lookup comes first so that the same View can
        // be cast into the activity field and also kept here for listener removal.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mCommitBtn' and method 'onViewClicked'");
        target.mCommitBtn = Utils.castView(view, R.id.btn_commit, "field 'mCommitBtn'", Button.class);
        viewCommit = view;
        // All five listeners call the same onViewClicked, so the activity must tell the sources
        // apart by the view it is passed. The debouncing base class suppresses rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use a single typed lookup, and no reference to them is
        // kept in this object.
        target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameView'", EFPublicEditText.class);
        target.mCompanyPhoneView = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'mCompanyPhoneView'", EFPublicEditText.class);
        target.mCompanyAddressView = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddressView'", EFPublicEditText.class);
        target.mCompanyEmailView = Utils.findRequiredViewAsType(source, R.id.company_email, "field 'mCompanyEmailView'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarView' and method 'onViewClicked'");
        target.mAvatarView = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarView'", ImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFullNameView = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'mFullNameView'", EFPublicEditText.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", EFPublicEditText.class);
        target.mPassportNumberView = Utils.findRequiredViewAsType(source, R.id.passport_number, "field 'mPassportNumberView'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_passport, "field 'mPassportView' and method 'onViewClicked'");
        target.mPassportView = Utils.castView(view, R.id.iv_passport, "field 'mPassportView'", ImageView.class);
        viewPassport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_info, "field 'mChangeInfoBtn' and method 'onViewClicked'");
        target.mChangeInfoBtn = Utils.castView(view, R.id.btn_change_info, "field 'mChangeInfoBtn'", Button.class);
        viewChangeInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVerifyingRoot = Utils.findRequiredViewAsType(source, R.id.verifying_root, "field 'mVerifyingRoot'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_reapply, "field 'mReapplyBtn' and method 'onViewClicked'");
        target.mReapplyBtn = Utils.castView(view, R.id.btn_reapply, "field 'mReapplyBtn'", Button.class);
        viewReapply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVerifyFailedRoot = Utils.findRequiredViewAsType(source, R.id.verify_failed_root, "field 'mVerifyFailedRoot'", AutoLinearLayout.class);
        // The strings are resolved through the source view's context at bind time, and unbind does
        // not reset them.
        Resources res = source.getContext().getResources();
        target.mTipLoading = res.getString(R.string.dialog_loding);
        target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyVipActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind call hit the check above.
        this.target = null;

        target.mCommitBtn = null;
        target.mCompanyNameView = null;
        target.mCompanyPhoneView = null;
        target.mCompanyAddressView = null;
        target.mCompanyEmailView = null;
        target.mAvatarView = null;
        target.mFullNameView = null;
        target.mTitleView = null;
        target.mPassportNumberView = null;
        target.mPassportView = null;
        target.mChangeInfoBtn = null;
        target.mVerifyingRoot = null;
        target.mReapplyBtn = null;
        target.mVerifyFailedRoot = null;

        // Listeners are removed through the saved views rather than through the activity fields,
        // because those fields were already set to null above.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewPassport.setOnClickListener(null);
        viewPassport = null;
        viewChangeInfo.setOnClickListener(null);
        viewChangeInfo = null;
        viewReapply.setOnClickListener(null);
        viewReapply = null;
    }
}
