/*
 * Connects a UserInfoActivity instance to its inflated layout. The constructor looks up fourteen
 * views by id and stores them in the activity's fields. It routes clicks on six of them to the
 * activity's onViewClicked(View) and copies nine string resources into text fields. unbind()
 * reverses the view part by nulling the fields and detaching the listeners, and it may run only
 * once per binding. The constructor must run on the UI thread after the layout exists, because
 * every lookup is required and fails when an id is absent.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.zhy.autolayout.AutoFrameLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(). A null value marks the binding as already cleared.
     */
    private UserInfoActivity target;

    /**
     * Views that received a click listener. They are kept separately because unbind() nulls the
     * activity's own fields before it detaches the listeners. Inputs without listeners are not
     * stored here.
     */
    private View viewCode;
    private View viewCity;
    private View viewCountry;
    private View viewProvince;
    private View viewHeadPortrait;
    private View viewNext;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description if the id is
        // missing from the layout. A layout change that drops the id therefore fails at bind time
        // rather than on first use.
        view = Utils.findRequiredView(source, R.id.audience_head_portrait, "field 'mUserUploadHead' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the field type and the layout
        // must agree.
        target.mUserUploadHead = Utils.castView(view, R.id.audience_head_portrait, "field 'mUserUploadHead'", ImageView.class);
        viewHeadPortrait = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then
        // forwards the remaining click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views forward to this same onViewClicked. The passed view v is
                // the only thing that tells the sources apart.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check. Plain inputs bound this
        // way get no listener.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", EFPublicEditText.class);
        target.mUserCompany = Utils.findRequiredViewAsType(source, R.id.et_user_company, "field 'mUserCompany'", EFPublicEditText.class);
        target.mUserPost = Utils.findRequiredViewAsType(source, R.id.et_user_post, "field 'mUserPost'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.et_user_country, "field 'mUserCountry' and method 'onViewClicked'");
        target.mUserCountry = Utils.castView(view, R.id.et_user_country, "field 'mUserCountry'", EFPublicEditText.class);
        viewCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_user_province, "field 'mUserProvince' and method 'onViewClicked'");
        target.mUserProvince = Utils.castView(view, R.id.et_user_province, "field 'mUserProvince'", EFPublicEditText.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_user_city, "field 'mUserCity' and method 'onViewClicked'");
        target.mUserCity = Utils.castView(view, R.id.et_user_city, "field 'mUserCity'", EFPublicEditText.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'mUserAddress'", EFPublicEditText.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mUserPhone'", EFPublicEditText.class);
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mUserEmail'", EFPublicEditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'editCode'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_user_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_user_code, "field 'btnCode'", TextView.class);
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with a type check only. No click listener is attached to this container.
        target.flCodeView = Utils.findRequiredViewAsType(source, R.id.fl_user_code_view, "field 'flCodeView'", AutoFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Strings are resolved once from the layout's context. They reflect the configuration at
        // bind time and are not refreshed if it changes while the binding lives.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipLoading = res.getString(R.string.dialog_loding);
        target.mTipLoadCountryFailed = res.getString(R.string.my_info_tip_load_country_failed);
        target.mTipLoadProvinceFailed = res.getString(R.string.my_info_tip_load_province_failed);
        target.mTipLoadCityFailed = res.getString(R.string.my_info_tip_load_city_failed);
        target.mTipSelectCountry = res.getString(R.string.my_info_tip_select_country);
        target.mTipSelectProvince = res.getString(R.string.my_info_tip_select_province);
        target.mTipSelectCity = res.getString(R.string.my_info_tip_select_city);
        target.mPleaseSelectHint = res.getString(R.string.hint_please_select);
        target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind() call fails here, because the first call sets target to null just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserUploadHead = null;
        target.mUserName = null;
        target.mUserCompany = null;
        target.mUserPost = null;
        target.mUserCountry = null;
        target.mUserProvince = null;
        target.mUserCity = null;
        target.mUserAddress = null;
        target.mUserPhone = null;
        target.mUserEmail = null;
        target.editCode = null;
        target.btnCode = null;
        target.flCodeView = null;
        target.btnNext = null;

        // Listeners are removed through the saved views because the activity's fields were nulled
        // above. The string fields keep their values.
        viewHeadPortrait.setOnClickListener(null);
        viewHeadPortrait = null;
        viewCountry.setOnClickListener(null);
        viewCountry = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
