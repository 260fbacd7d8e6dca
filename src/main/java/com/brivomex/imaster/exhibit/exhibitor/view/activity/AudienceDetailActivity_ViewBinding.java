/*
 * Connects AudienceDetailActivity's annotated fields and click handlers to its inflated layout.
 * The constructor looks up each required view by id and casts it into the matching field. It
 * installs debouncing listeners that forward to onCallPhoen, onInvite, onIM, onBusinessCircle and
 * onViewClicked, and reads the string fields from resources. The five clickable views are kept
 * here so that unbind can detach their listeners. unbind nulls every bound view field and can run
 * only once; a second call throws.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class AudienceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the guard against unbinding twice.
     */
    private AudienceDetailActivity target;

    /**
     * Views that carry listeners, held only so unbind can clear those listeners.
     */
    private View viewCallPhone;
    private View viewInvite;
    private View viewIm;
    private View viewBusinessCircle;
    private View viewCollection;

    /**
     * A required view that is missing, or of the wrong type, fails here with a message that names
     * the field or method it was needed for.
     */
    @UiThread
    public AudienceDetailActivity_ViewBinding(AudienceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.exhibitorDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_root, "field 'exhibitorDetailRoot'", AutoLinearLayout.class);
        target.ivVisitorLogo = Utils.findRequiredViewAsType(source, R.id.iv_visitor_logo, "field 'ivVisitorLogo'", ImageView.class);
        target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tvVisitorName'", TextView.class);
        target.tvVisitorJob = Utils.findRequiredViewAsType(source, R.id.tv_visitor_job, "field 'tvVisitorJob'", TextView.class);
        target.tvVisitorCompany = Utils.findRequiredViewAsType(source, R.id.tv_visitor_company, "field 'tvVisitorCompany'", TextView.class);
        target.tvIconCircle = Utils.findRequiredViewAsType(source, R.id.tv_icon_circle, "field 'tvIconCircle'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
        target.tvIconIm = Utils.findRequiredViewAsType(source, R.id.tv_icon_im, "field 'tvIconIm'", TextView.class);
        target.tvIm = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIm'", TextView.class);
        target.tvIconInvite = Utils.findRequiredViewAsType(source, R.id.tv_icon_invite, "field 'tvIconInvite'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        // A single lookup serves both the tvCall field and the onCallPhoen click.
        view = Utils.findRequiredView(source, R.id.tv_bottom_call_phone, "field 'tvCall' and method 'onCallPhoen'");
        target.tvCall = Utils.castView(view, R.id.tv_bottom_call_phone, "field 'tvCall'", TextView.class);
        viewCallPhone = view;
        // The debouncing listener drops rapid repeat clicks before the handler runs; the handlers
        // also apply ClickUtils.isFastClick on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCallPhoen(v);
            }
        });
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mIvCollection'", IconFontTextView.class);
        target.tagRootView = Utils.findRequiredViewAsType(source, R.id.tag_root_view, "field 'tagRootView'", AutoLinearLayout.class);
        target.infoRootView = Utils.findRequiredViewAsType(source, R.id.info_root_view, "field 'infoRootView'", AutoLinearLayout.class);
        target.mCertificateView = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'mCertificateView'", TextView.class);
        target.mVipAvatarBg = Utils.findRequiredViewAsType(source, R.id.vip_avatar_bg, "field 'mVipAvatarBg'", TextView.class);
        target.mVipAvatarLabel = Utils.findRequiredViewAsType(source, R.id.vip_avatar_label, "field 'mVipAvatarLabel'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_invite, "field 'bottomInvite' and method 'onInvite'");
        target.bottomInvite = Utils.castView(view, R.id.tv_bottom_invite, "field 'bottomInvite'", AutoLinearLayout.class);
        viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInvite(v);
            }
        });
        // The chat button and the circle button below have no field and are bound only for their
        // clicks.
        view = Utils.findRequiredView(source, R.id.tv_bottom_im, "method 'onIM'");
        viewIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIM(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_visitor_circle, "method 'onBusinessCircle'");
        viewBusinessCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessCircle(v);
            }
        });
        // The tap target is the collection layout, while the icon updated by the activity is the
        // separate tv_bottom_collection field.
        view = Utils.findRequiredView(source, R.id.layout_bottom_collection, "method 'onViewClicked'");
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // The strings come from the source view's context, so they follow that context's current
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.web_visitor_profile_title);
        target.mTipInviteUnable = res.getString(R.string.work_invite_unable);
        target.mDialogConfirm = res.getString(R.string.dialog_btnok);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
        target.spliceImTitle = res.getString(R.string.title_im);
    }

    /**
     * Clears target first, so the guard above makes any second call throw IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        AudienceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exhibitorDetailRoot = null;
        target.ivVisitorLogo = null;
        target.tvVisitorName = null;
        target.tvVisitorJob = null;
        target.tvVisitorCompany = null;
        target.tvIconCircle = null;
        target.tvCircle = null;
        target.tvIconIm = null;
        target.tvIm = null;
        target.tvIconInvite = null;
        target.tvInvite = null;
        target.tvCall = null;
        target.mIvCollection = null;
        target.tagRootView = null;
        target.infoRootView = null;
        target.mCertificateView = null;
        target.mVipAvatarBg = null;
        target.mVipAvatarLabel = null;
        target.bottomInvite = null;

        // Removing the listeners drops their references to the activity, and the views themselves
        // are released afterwards.
        viewCallPhone.setOnClickListener(null);
        viewCallPhone = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
        viewIm.setOnClickListener(null);
        viewIm = null;
        viewBusinessCircle.setOnClickListener(null);
        viewBusinessCircle = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
    }
}
