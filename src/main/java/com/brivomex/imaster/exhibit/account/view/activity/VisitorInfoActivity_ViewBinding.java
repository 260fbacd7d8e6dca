/*
 * Attaches a VisitorInfoActivity to its layout. It stores the info container and the next button,
 * sends next-button clicks to the activity's onViewClicked(View), and fills forty text fields from
 * string resources in one pass. Only those two views are bound, so unbind() has two fields and one
 * listener to undo. The string fields keep their values after unbind.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VisitorInfoActivity_ViewBinding implements Unbinder {
    private VisitorInfoActivity target;

    /**
     * The only view with a listener. It is kept so unbind() can detach the listener after mNextBtn
     * is nulled.
     */
    private View viewNext;

    @UiThread
    public VisitorInfoActivity_ViewBinding(VisitorInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout lacks the id, so a
        // mismatch fails at bind time instead of on first use.
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'mInfoLayout'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onViewClicked'");
        target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
        viewNext = view;
        // Debounced, so a quick double tap forwards a single click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Every string is read once from the layout's context. The values follow the configuration
        // at bind time and are not refreshed later.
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
        target.mTipUploadPhoto = res.getString(R.string.my_info_tip_upload_photo);
        target.mTipEmailError = res.getString(R.string.my_info_tip_email_error);
        // Each label below comes from its own resource id. Several have a twin resource ending in
        // _en, and both members of each pair are loaded unconditionally.
        target.mMR = res.getString(R.string.visitor_info_grender_mr);
        target.mMS = res.getString(R.string.visitor_info_grender_ms);
        target.mFacebook = res.getString(R.string.social_media_facebook);
        target.mLinkedin = res.getString(R.string.social_media_linkedin);
        target.mInstagram = res.getString(R.string.social_media_instagram);
        target.mPinterest = res.getString(R.string.social_media_pinterest);
        target.mTwitter = res.getString(R.string.social_media_twitter);
        target.mWechat = res.getString(R.string.social_media_wechat);
        target.mQQ = res.getString(R.string.social_media_qq);
        target.mYouTube = res.getString(R.string.social_media_youtube);
        target.mPermanent = res.getString(R.string.id_type_permanent);
        target.mWorkOne = res.getString(R.string.id_type_work_one);
        target.mCertificate = res.getString(R.string.id_type_certificate);
        target.mPermanentEN = res.getString(R.string.id_type_permanent_en);
        target.mWorkOneEN = res.getString(R.string.id_type_work_one_en);
        target.mCertificateEN = res.getString(R.string.id_type_certificate_en);
        target.mOverseas = res.getString(R.string.id_type_overseas);
        target.mHK = res.getString(R.string.id_type_hk);
        target.mTaiwan = res.getString(R.string.id_type_taiwan);
        target.mOverseasEN = res.getString(R.string.id_type_overseas_en);
        target.mHKEN = res.getString(R.string.id_type_hk_en);
        target.mTaiwanEN = res.getString(R.string.id_type_taiwan_en);
        target.mHongKongOne = res.getString(R.string.id_type_hongkong_one);
        target.mHongKongTwo = res.getString(R.string.id_type_hongkong_two);
        target.mMacaoOne = res.getString(R.string.id_type_macao_one);
        target.mMacaoTwo = res.getString(R.string.id_type_macao_two);
        target.mTaiwanOne = res.getString(R.string.id_type_taiwan_one);
        target.mTaiwanTwo = res.getString(R.string.id_type_taiwan_two);
        target.mPassport = res.getString(R.string.id_type_passport);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorInfoActivity target = this.target;
        // A second call fails here, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoLayout = null;
        target.mNextBtn = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
