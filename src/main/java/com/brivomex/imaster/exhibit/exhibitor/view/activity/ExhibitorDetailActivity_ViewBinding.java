/*
 * Connects ExhibitorDetailActivity to its layout. The constructor looks up each required view and
 * stores it in the activity's fields, attaches debounced click listeners that forward to the
 * activity's handler methods, and loads two colors and a set of strings from resources. Views with
 * listeners are also kept in this object's own fields so unbind can detach them later. unbind
 * nulls the activity's view fields, removes each listener it added and drops its own references.
 * It must follow the constructor and run only once, since a second call throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.widget.StateScrollView;
import com.zhy.autolayout.AutoLinearLayout;

public class ExhibitorDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private ExhibitorDetailActivity target;

    /**
     * One field per view that gets a click listener, held so unbind can remove the listener; each
     * is non-null between construction and unbind, because the lookups throw rather than return
     * null.
     */
    private View viewIm;

    private View viewInvite;

    private View viewToVr;

    private View viewCircle;

    private View viewLive;

    private View viewFilter;

    private View viewProductJp;

    private View viewProductNew;

    private View viewProductDbx;

    private View viewConfirm;

    private View viewRegister;

    private View viewClose;

    private View viewCollection;

    private View viewFillInCode;

    private View viewRegisterClose;

    /**
     * Runs on the UI thread with source as the root to search; if an id is missing, binding stops
     * with an exception naming the field or method given in the description string.
     */
    @UiThread
    public ExhibitorDetailActivity_ViewBinding(ExhibitorDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup with a type check, so a view whose class does
        // not match the field fails here rather than later inside the activity.
        target.ivExhibitorLogo = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_logo, "field 'ivExhibitorLogo'", ImageView.class);
        target.ivExhibitorVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_vip_logo, "field 'ivExhibitorVipLogo'", ImageView.class);
        target.tvExhibitorName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_name, "field 'tvExhibitorName'", TextView.class);
        target.tvExhibitorBth = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_bth, "field 'tvExhibitorBth'", TextView.class);
        target.mExhibitionHall = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_hall, "field 'mExhibitionHall'", TextView.class);
        // The picture list is only bound as a RecyclerView here; no adapter or layout manager is
        // set on it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_picture_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextIM = Utils.findRequiredViewAsType(source, R.id.tv_bottom_im, "field 'mTextIM'", TextView.class);
        // Views that are both stored and clickable are looked up once as a plain View and kept in
        // viewIm for unbind, then cast for the field, so the field and the listener refer to the
        // same view.
        viewIm = Utils.findRequiredView(source, R.id.ll_exhibitor_item_im, "field 'mIMLayout' and method 'onIM'");
        target.mIMLayout = Utils.castView(viewIm, R.id.ll_exhibitor_item_im, "field 'mIMLayout'", AutoLinearLayout.class);
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // handled, so onIM is not re-entered by a rapid repeat tap.
        viewIm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIM(p0);
            }
        });
        target.mTextIconIm = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_im, "field 'mTextIconIm'", TextView.class);
        // Unlike the IM row, the invite control is the text view itself, so the same TextView is
        // both the mTextInvite field and the source of onInvite calls.
        viewInvite = Utils.findRequiredView(source, R.id.tv_bottom_invite, "field 'mTextInvite' and method 'onInvite'");
        target.mTextInvite = Utils.castView(viewInvite, R.id.tv_bottom_invite, "field 'mTextInvite'", TextView.class);
        viewInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvite(p0);
            }
        });
        // The root, circle, collection and counter views below are plain typed lookups with no
        // listeners.
        target.exhibitorDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_root, "field 'exhibitorDetailRoot'", AutoLinearLayout.class);
        target.mTextExhibitorCircle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_exhibitor_circle, "field 'mTextExhibitorCircle'", TextView.class);
        target.mTextIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_circle, "field 'mTextIconCircle'", TextView.class);
        target.mCollectionButton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mCollectionButton'", TextView.class);
        target.mTextIconCollection = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_collection, "field 'mTextIconCollection'", TextView.class);
        target.mLayoutExhibitor = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_item_user, "field 'mLayoutExhibitor'", AutoLinearLayout.class);
        target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.tv_popularity_count, "field 'mPopularityCount'", TextView.class);
        // on_to_VR receives the clicked view, and the same row is stored as mLayoutToVr.
        viewToVr = Utils.findRequiredView(source, R.id.ll_exhibitor_item_to_VR, "field 'mLayoutToVr' and method 'on_to_VR'");
        target.mLayoutToVr = Utils.castView(viewToVr, R.id.ll_exhibitor_item_to_VR, "field 'mLayoutToVr'", AutoLinearLayout.class);
        viewToVr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on_to_VR(p0);
            }
        });
        target.mBasicInfoButton = Utils.findRequiredViewAsType(source, R.id.rb_exhibitor_detail_basic_info, "field 'mBasicInfoButton'", RadioButton.class);
        target.mExhibitButton = Utils.findRequiredViewAsType(source, R.id.rb_exhibitor_detail_exhibit, "field 'mExhibitButton'", RadioButton.class);
        target.mButtonRoot = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mButtonRoot'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibitor_detail, "field 'mViewPager'", NoScrollFixViewPager.class);
        // The live row calls the no-argument onViewClicked, a different overload from the one
        // taking a View that the close and fill-in buttons use further down.
        viewLive = Utils.findRequiredView(source, R.id.ll_live, "field 'mLiveRootView' and method 'onViewClicked'");
        target.mLiveRootView = Utils.castView(viewLive, R.id.ll_live, "field 'mLiveRootView'", AutoLinearLayout.class);
        viewLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // findRequiredView returns a plain View, so these divider fields get their views without
        // any type check.
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_scroll, "field 'mScrollView'", StateScrollView.class);
        // Filter, new and dbx clicks call handlers without the view argument, while onProductJp
        // below receives the clicked view.
        viewFilter = Utils.findRequiredView(source, R.id.ll_actor_detail_filter, "field 'mFilterView' and method 'onProductFilter'");
        target.mFilterView = Utils.castView(viewFilter, R.id.ll_actor_detail_filter, "field 'mFilterView'", LinearLayout.class);
        viewFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductFilter();
            }
        });
        // Each lookup is independent of the others, so the place of the tab root in this sequence
        // has no effect on the result.
        target.mRlTabRoot = Utils.findRequiredViewAsType(source, R.id.tab_root, "field 'mRlTabRoot'", RelativeLayout.class);

        viewProductJp = Utils.findRequiredView(source, R.id.product_jp, "field 'mProductJp' and method 'onProductJp'");
        target.mProductJp = Utils.castView(viewProductJp, R.id.product_jp, "field 'mProductJp'", TextView.class);
        viewProductJp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductJp(p0);
            }
        });
        viewProductNew = Utils.findRequiredView(source, R.id.product_new, "field 'mProductNew' and method 'onProductNew'");
        target.mProductNew = Utils.castView(viewProductNew, R.id.product_new, "field 'mProductNew'", TextView.class);
        viewProductNew.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductNew();
            }
        });
        viewProductDbx = Utils.findRequiredView(source, R.id.product_dbx, "field 'mProductDBX' and method 'onProductDbx'");
        target.mProductDBX = Utils.castView(viewProductDbx, R.id.product_dbx, "field 'mProductDBX'", TextView.class);
        viewProductDbx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductDbx();
            }
        });

        // The tv_confirm view is stored as mTvInvition and forwards its clicks with the view to
        // onInvitionCode; mEdtInviteCode, bound next, gets no listener.
        viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvInvition' and method 'onInvitionCode'");
        target.mTvInvition = Utils.castView(viewConfirm, R.id.tv_confirm, "field 'mTvInvition'", TextView.class);
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvitionCode(p0);
            }
        });
        target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
        viewRegister = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onRegister'");
        target.mTvRegister = Utils.castView(viewRegister, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        viewRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });
        // Stored only as fields; no listener is attached to these views here.
        target.mRlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'mRlRegister'", RelativeLayout.class);
        target.mRlInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'mRlInvitation'", RelativeLayout.class);
        target.mFillInTv = Utils.findRequiredViewAsType(source, R.id.fill_in_tv, "field 'mFillInTv'", TextView.class);
        target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.tv_register_desc, "field 'mRegisterTv'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        // From here on, views get a listener but no activity field, so this object's view fields
        // are the only references kept to them for unbind.
        viewCollection = Utils.findRequiredView(source, R.id.ll_exhibitor_item_collection, "method 'onCollection'");
        viewCollection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollection(p0);
            }
        });
        viewCircle = Utils.findRequiredView(source, R.id.ll_exhibitor_item_circle, "method 'onExhibitorCircle'");
        viewCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExhibitorCircle(p0);
            }
        });
        // Close, fill-in-code and register-close all forward to the same onViewClicked(View), so
        // the view passed in is the only thing that differs between the three calls.
        viewClose = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewFillInCode = Utils.findRequiredView(source, R.id.fill_in_code, "method 'onViewClicked'");
        viewFillInCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewRegisterClose = Utils.findRequiredView(source, R.id.btn_register_close, "method 'onViewClicked'");
        viewRegisterClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Resources come from the root view's context, so the colors and strings follow that
        // context's configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();

        // ContextCompat.getColor resolves the color resource through the context and returns it as
        // a packed ARGB int.
        target.bottomLineColor = ContextCompat.getColor(context, R.color.colorc7c7c7);

        target.mButtonNormalColor = ContextCompat.getColor(context, R.color.color424242);

        // Strings are copied into the activity once at bind time and are left in place by unbind.
        target.mInviteUnable = res.getString(R.string.work_invite_unable);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);

        target.mStrLabelBoothNum = res.getString(R.string.exhibitor_item_position);
        target.mTitleName = res.getString(R.string.title_exhibitor_detail);
        target.mTitleBasicInfo = res.getString(R.string.exhibitor_detail_tab_title_basic_info);
        target.mTitleLabel = res.getString(R.string.exhibitor_detail_tab_title_label);
        target.mTitleProduct = res.getString(R.string.exhibitor_detail_tab_title_product);
        target.mExhibitionHallText = res.getString(R.string.exhibitor_detail_exhibition_hall);
        target.mHintMob = res.getString(R.string.exhibitor_consulting_unused);

        target.mNoData = res.getString(R.string.receptionist_no_data);
        target.mStrTipCode = res.getString(R.string.exhibitor_invitation_code);

        target.beforeStr = res.getString(R.string.str_invitation_title);
        target.afterStr = res.getString(R.string.str_invitation_title_after);
        target.registStr = res.getString(R.string.str_regist_title);

    }

    /**
     * Reverses the constructor in three steps: the guard against a second call, then the
     * activity's view fields, then listener removal.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExhibitorDetailActivity target = this.target;
        // Checked before anything is touched, so a repeated unbind throws without changing any
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means any later call hits the check above, even one made before the
        // rest of this method completes.
        this.target = null;

        // Only view fields are nulled; the colors and strings copied in by the constructor stay on
        // the activity.
        target.ivExhibitorLogo = null;
        target.ivExhibitorVipLogo = null;
        target.tvExhibitorName = null;
        target.tvExhibitorBth = null;
        target.mExhibitionHall = null;
        target.mRecyclerView = null;
        target.mTextIM = null;
        target.mIMLayout = null;
        target.mTextIconIm = null;
        target.mTextInvite = null;
        target.exhibitorDetailRoot = null;
        target.mTextExhibitorCircle = null;
        target.mTextIconCircle = null;
        target.mCollectionButton = null;
        target.mTextIconCollection = null;
        target.mLayoutExhibitor = null;
        target.mPopularityCount = null;
        target.mLayoutToVr = null;
        target.mBasicInfoButton = null;
        target.mExhibitButton = null;
        target.mButtonRoot = null;
        target.mViewPager = null;
        target.mLiveRootView = null;
        target.mLineLeft = null;
        target.mLineRight = null;
        target.mLlLine = null;
        target.mScrollView = null;
        target.mFilterView = null;
        target.mRlTabRoot = null;

        target.mProductJp = null;
        target.mProductNew = null;
        target.mProductDBX = null;

        target.mTvInvition = null;
        target.mEdtInviteCode = null;
        target.mTvRegister = null;
        target.mRlRegister = null;
        target.mRlInvitation = null;
        target.mFillInTv = null;
        target.mRegisterTv = null;
        target.mLine = null;

        // Each listener captures target, so removing it stops the views from keeping the activity
        // reachable; the view reference is then dropped as well.
        viewIm.setOnClickListener(null);
        viewIm = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
        viewToVr.setOnClickListener(null);
        viewToVr = null;
        viewLive.setOnClickListener(null);
        viewLive = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewProductJp.setOnClickListener(null);
        viewProductJp = null;
        viewProductNew.setOnClickListener(null);
        viewProductNew = null;
        viewProductDbx.setOnClickListener(null);
        viewProductDbx = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        // The listener-only views are released the same way, although the activity never had
        // fields for them.
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewCircle.setOnClickListener(null);
        viewCircle = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewFillInCode.setOnClickListener(null);
        viewFillInCode = null;
        viewRegisterClose.setOnClickListener(null);
        viewRegisterClose = null;
    }

}
