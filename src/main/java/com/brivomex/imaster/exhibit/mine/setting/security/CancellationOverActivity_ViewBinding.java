/*
 * Connects CancellationOverActivity's annotated fields and click handler to its layout through
 * ButterKnife, and undoes this in unbind. The constructor looks up five required views by id and
 * casts each to the field's type. For three of them it keeps the view and attaches a debouncing
 * listener that forwards to getView. Twelve strings are read from resources once, when binding
 * happens. unbind may run once: it clears the view fields, detaches the listeners and marks the
 * binding as cleared.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CancellationOverActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind also uses it as the "already cleared"
     * flag.
     */
    private com.brivomex.imaster.exhibit.mine.setting.security.CancellationOverActivity target;
    /**
     * Kept apart from the target's fields so unbind can still remove the listeners after it has
     * nulled those fields.
     */
    private View btnCodeView;
    private View layoutCancellationView;
    private View btnOnClickView;

    @UiThread
    public CancellationOverActivity_ViewBinding(final com.brivomex.imaster.exhibit.mine.setting.security.CancellationOverActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the described field if the id is missing from
        // the layout or the view has a different type, so a layout change surfaces at bind time.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getView'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        // The debouncing listener ignores repeat clicks that arrive before the main thread
        // re-enables it, so a fast double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getView(v);
            }
        });
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_cancellation, "field 'layoutCancellation' and method 'getView'");
        target.layoutCancellation = Utils.castView(view, R.id.layout_cancellation, "field 'layoutCancellation'", AutoRelativeLayout.class);
        layoutCancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_onclick, "field 'btnOnClick' and method 'getView'");
        target.btnOnClick = Utils.castView(view, R.id.btn_onclick, "field 'btnOnClick'", TextView.class);
        btnOnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getView(v);
            }
        });

        // Strings come from the source view's context resources, in the locale active at bind
        // time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.security_account2);
        target.mPhoneContent = res.getString(R.string.account_authentication_phone);
        target.mEmailContent = res.getString(R.string.account_authentication_email);
        target.usePhone = res.getString(R.string.use_phone);
        target.useEmail = res.getString(R.string.use_email);
        target.notBoundPhone = res.getString(R.string.not_bound_phone);
        target.notBoundEmail = res.getString(R.string.not_bound_email);
        target.mDialogContent = res.getString(R.string.cancellation_exit_content);
        target.mDialogCancel = res.getString(R.string.dialog_btncancel);
        target.mDialogConfirm = res.getString(R.string.dialog_btnok);
        target.mDialogTitle = res.getString(R.string.dialog_tips);
        target.mDialogLoding = res.getString(R.string.dialog_loding);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.brivomex.imaster.exhibit.mine.setting.security.CancellationOverActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the view references were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.btnCode = null;
        target.edCode = null;
        target.layoutCancellation = null;
        target.btnOnClick = null;

        // Detaching listeners drops the anonymous classes that hold the activity, so the views no
        // longer keep it reachable.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        layoutCancellationView.setOnClickListener(null);
        layoutCancellationView = null;
        btnOnClickView.setOnClickListener(null);
        btnOnClickView = null;
    }
}
