/*
 * Connects ValidationAccountActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up five required views by id, casts each to the field's type,
 * and keeps the two clickable ones so their debouncing listeners, which forward to onClick, can be
 * removed later. Five strings are read from the layout's resources once, at bind time. unbind may
 * be called once and then clears every view field and listener.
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

public class ValidationAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards signals that the bindings are already
     * cleared.
     */
    private com.brivomex.imaster.exhibit.mine.setting.security.ValidationAccountActivity target;
    private View btnCodeView;
    private View layoutCancellationView;

    @UiThread
    public ValidationAccountActivity_ViewBinding(final com.brivomex.imaster.exhibit.mine.setting.security.ValidationAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // The description text names both the field and the click method, so a missing btn_code
        // view makes the exception point at both.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        // Debounced, so a double tap on the code button does not send two code requests before the
        // first click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_cancellation, "field 'layoutCancellation' and method 'onClick'");
        target.layoutCancellation = Utils.castView(view, R.id.layout_cancellation, "field 'layoutCancellation'", AutoRelativeLayout.class);
        layoutCancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tipTop has no click handler, so only its field is assigned and no view reference is kept
        // for unbind.
        target.tipTop = Utils.findRequiredViewAsType(source, R.id.tip_top, "field 'tipTop'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.change_phone);
        target.mTitleNameEmail = res.getString(R.string.change_email);
        target.mPhoneContent = res.getString(R.string.account_authentication_phone);
        target.mEmailContent = res.getString(R.string.account_authentication_email);
        target.mDialogLoding = res.getString(R.string.dialog_loding);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.brivomex.imaster.exhibit.mine.setting.security.ValidationAccountActivity target = this.target;
        // Throws on a second call rather than ignoring it, since the view references are gone
        // after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.btnCode = null;
        target.edCode = null;
        target.layoutCancellation = null;
        target.tipTop = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        layoutCancellationView.setOnClickListener(null);
        layoutCancellationView = null;
    }
}
