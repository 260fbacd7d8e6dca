/*
 * Fills ReceptionistEditActivity's six view fields by id with type-checked lookups, and its nine
 * string fields from resources, when constructed. No click listeners are attached here; the save
 * button's listener is set by the activity itself. unbind clears only the view fields and can run
 * just once.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.SubTitle;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

/**
 * @Description: 接待人员增加修改
 */
public class ReceptionistEditActivity_ViewBinding implements Unbinder {
    private ReceptionistEditActivity target;

    @UiThread
    public ReceptionistEditActivity_ViewBinding(ReceptionistEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that includes the description if the id is
        // missing or the view is not the requested class.
        target.mSubTitle = Utils.findRequiredViewAsType(source,
                R.id.title_receptionist, "field 'mSubTitle'", SubTitle.class);
        target.mSubButton = Utils.findRequiredViewAsType(source,
                R.id.btn_confirm_save, "field 'mSubButton'", Button.class);
        target.mEditName = Utils.findRequiredViewAsType(source,
                R.id.et_recept_name, "field 'mEditName'", EFPublicEditText.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source,
                R.id.et_recept_title, "field 'mEditTitle'", EFPublicEditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source,
                R.id.et_recept_phone, "field 'mEditPhone'", EFPublicEditText.class);
        target.mEditEmail = Utils.findRequiredViewAsType(source,
                R.id.et_recept_email, "field 'mEditEmail'", EFPublicEditText.class);

        // The strings are resolved from the source view's context, matching the activity's
        // @BindString declarations.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipHandleSuccess = res.getString(com.lzy.imagepicker.R.string.base_add_success_done);
        target.mTipHandleUpdateSuccess = res.getString(com.lzy.imagepicker.R.string.base_toast_modify_success);
        target.mTipEmptyName = res.getString(R.string.reception_edit_hint_name);
        target.mTipEmptyTitle = res.getString(R.string.reception_edit_hint_title);
        target.mTipEmailFormatError = res.getString(R.string.my_info_tip_email_error);
        target.mTextEditTitle = res.getString(R.string.reception_management_edit_title);//编辑 --- 二级名称
        target.mTextAddTitle = res.getString(R.string.reception_management_add_title);//添加 --- 二级名称
        target.mTipSubmit = res.getString(R.string.dialog_submit);
        // This default add title is replaced by obtainIntent in edit mode, because that runs after
        // binding.
        target.mTitle = res.getString(R.string.reception_management_add);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceptionistEditActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of
        // proceeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; the resolved strings stay on the activity.
        target.mSubTitle = null;
        target.mSubButton = null;
        target.mEditName = null;
        target.mEditTitle = null;
        target.mEditPhone = null;
        target.mEditEmail = null;
    }
}
