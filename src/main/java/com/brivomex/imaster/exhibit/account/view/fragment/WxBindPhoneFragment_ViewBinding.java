/*
 * Binds a WxBindPhoneFragment to its layout with Butterknife: the constructor looks up views by
 * resource id, writes them into the fragment's fields, and sends clicks on btn_code, iv_reset and
 * btn_next to the fragment's onViewClicked. The three clickable views are kept here so unbind can
 * clear the fragment's fields and detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class WxBindPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private WxBindPhoneFragment target;
    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewBtnCode;
    private View viewBtnNext;
    private View viewIvReset;

    @UiThread
    public WxBindPhoneFragment_ViewBinding(final WxBindPhoneFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.ivGraphicsVerify = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
        target.editPhonenum = (EFPublicEditText) Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
        target.etGraphicsVerify = (EFPublicEditText) Utils.findRequiredViewAsType(source, R.id.et_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
        // btn_code needs both a field and a click handler, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = (TextView) Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        this.viewBtnCode = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onViewClicked, so the fragment must tell the
                // views apart, for example by id.
                target.onViewClicked(v);
            }
        });
        target.editCode = (EFPublicEditText) Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
        // iv_reset gets a click handler but no fragment field.
        View view2 = Utils.findRequiredView(source, R.id.iv_reset, "method 'onViewClicked'");
        this.viewIvReset = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        this.viewBtnNext = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy lets the fragment's fields be cleared after this.target is nulled.
        WxBindPhoneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivGraphicsVerify = null;
        target.editPhonenum = null;
        target.etGraphicsVerify = null;
        target.btnCode = null;
        target.editCode = null;
        // Detaching listeners stops these views from calling into the fragment after unbind.
        this.viewBtnCode.setOnClickListener(null);
        this.viewBtnCode = null;
        this.viewIvReset.setOnClickListener(null);
        this.viewIvReset = null;
        this.viewBtnNext.setOnClickListener(null);
        this.viewBtnNext = null;
    }
}
