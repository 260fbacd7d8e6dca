/*
 * Attaches a VerifyCodeActivity to its layout. Six views are stored in the activity's fields, five
 * views get debounced click listeners that call the activity's handlers, and three strings are
 * read from resources. Resend calls the no-argument onViewClicked, and the two support views call
 * onClicked and onServicePhone. Two further links call onViewClicked(View) without being stored in
 * any field. unbind() clears the fields and listeners and throws if called a second time.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.verifycodeview.VerifyCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    private VerifyCodeActivity target;

    /**
     * Kept so unbind() can remove listeners after the activity's fields are nulled. viewWebsite
     * and viewInfo are referenced only here.
     */
    private View viewResend;
    private View viewOnlineService;
    private View viewServicePhone;
    private View viewWebsite;
    private View viewInfo;

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mSendEmailView = Utils.findRequiredViewAsType(source, R.id.send_email, "field 'mSendEmailView'", TextView.class);
        // Required lookups throw IllegalStateException quoting this description if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mResendButton' and method 'onViewClicked'");
        target.mResendButton = Utils.castView(view, R.id.tv_resend, "field 'mResendButton'", TextView.class);
        viewResend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The no-argument overload is the resend handler. The View overload serves the two
                // links bound further down.
                target.onViewClicked();
            }
        });
        target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.online_service, "field 'mOnline_service' and method 'onClicked'");
        target.mOnline_service = Utils.castView(view, R.id.online_service, "field 'mOnline_service'", IconFontTextView.class);
        viewOnlineService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.online_service_phone, "field 'mOnline_service_phone' and method 'onServicePhone'");
        target.mOnline_service_phone = Utils.castView(view, R.id.online_service_phone, "field 'mOnline_service_phone'", IconFontTextView.class);
        viewServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onServicePhone(v);
            }
        });
        // Only the listener is wired here. No activity field holds this view.
        view = Utils.findRequiredView(source, R.id.tv_www_jinhanfair, "method 'onViewClicked'");
        viewWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_jinhanfair, "method 'onViewClicked'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Resolved once at bind time. These fill the string fields the activity uses for its
        // toolbar title, progress dialog and countdown reset.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mResendContent = res.getString(R.string.text_resend);
        target.mLoading = res.getString(R.string.dialog_loding);
        target.mTitle = res.getString(R.string.verify_email_code_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeActivity target = this.target;
        // Setting target to null first makes any repeat call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendEmailView = null;
        target.mResendButton = null;
        target.mVerifyCodeView = null;
        target.mTipsView = null;
        target.mOnline_service = null;
        target.mOnline_service_phone = null;

        viewResend.setOnClickListener(null);
        viewResend = null;
        viewOnlineService.setOnClickListener(null);
        viewOnlineService = null;
        viewServicePhone.setOnClickListener(null);
        viewServicePhone = null;
        viewWebsite.setOnClickListener(null);
        viewWebsite = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
    }
}
