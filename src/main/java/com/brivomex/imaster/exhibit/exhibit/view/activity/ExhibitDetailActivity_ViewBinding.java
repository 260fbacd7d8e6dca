/*
 * Connects ExhibitDetailActivity to its layout. The constructor finds each required view under
 * source by id, casts it to the field's type and assigns it. It attaches debouncing click
 * listeners that forward to the activity's onIM, onInvite, onMovement, onOrder and onViewClicked,
 * then copies string resources into the activity's fields. Each clicked view is also kept in this
 * object so unbind can detach exactly those listeners. unbind nulls target first and then every
 * view field and listener, so a later call finds target null and throws.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.bannerlib.EFBanner;
import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds ExhibitDetailActivity's views, click handlers and string resources; unbind() clears the views and
 * detaches the listeners and may run only once.
 */
public class ExhibitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as proof that it already ran.
   */
  private ExhibitDetailActivity target;

  /**
   * These references exist for unbind. The IM, collection and user rows have no field on the
   * activity, so this object is the only holder of the views whose listeners must be removed.
   */
  private View viewllExhibitorItemIm;
  private View viewtvBottomInvite;
  private View viewllExhibitorItemCircle;
  private View viewtvBottomOrder;
  private View viewivBack;
  private View viewllExhibitorItemCollection;
  private View viewllExhibitorItemUser;
  private View viewivShareImg;
  private View viewllLive;

  /**
   * Must run on the main thread. Each lookup uses ButterKnife's required finders, which throw if
   * the id is missing from source or the view has another type, naming the field or method in the
   * message.
   */
  @UiThread
  public ExhibitDetailActivity_ViewBinding(final ExhibitDetailActivity target, View source) {
    this.target = target;

    target.exhibitDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_root, "field 'exhibitDetailRoot'", AutoLinearLayout.class);
    target.mTagSpaceView = Utils.findRequiredView(source, R.id.space_view_tag_root, "field 'mTagSpaceView'");
    target.mTextIconCollection = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_collection, "field 'mTextIconCollection'", TextView.class);
    target.mTextCollection = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mTextCollection'", TextView.class);
    target.mTextIM = Utils.findRequiredViewAsType(source, R.id.tv_bottom_im, "field 'mTextIM'", TextView.class);
    target.mTextCircle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_exhibitor_circle, "field 'mTextCircle'", TextView.class);
    target.mTextIconIm = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_im, "field 'mTextIconIm'", TextView.class);
    target.mTextIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_circle, "field 'mTextIconCircle'", TextView.class);
    target.mExhibitName = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_name, "field 'mExhibitName'", TextView.class);
    target.mExhibitBrand = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_brand, "field 'mExhibitBrand'", TextView.class);
    target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.tv_popularity_count, "field 'mPopularityCount'", TextView.class);
    target.mExhibitBanner = Utils.findRequiredViewAsType(source, R.id.banner_exhibit_detail, "field 'mExhibitBanner'", EFBanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_like_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mCanConfigRootView = Utils.findRequiredViewAsType(source, R.id.info_root_view, "field 'mCanConfigRootView'", AutoLinearLayout.class);
    target.mTagRootView = Utils.findRequiredViewAsType(source, R.id.tag_root_view, "field 'mTagRootView'", AutoLinearLayout.class);
    target.mLongImageRootView = Utils.findRequiredViewAsType(source, R.id.layout_long_image_root_view, "field 'mLongImageRootView'", AutoLinearLayout.class);
    target.mBottomFunctionRootView = Utils.findRequiredViewAsType(source, R.id.bottom_function_root_view, "field 'mBottomFunctionRootView'", AutoLinearLayout.class);
    target.mMayLikeLayout = Utils.findRequiredViewAsType(source, R.id.layout_may_like, "field 'mMayLikeLayout'", AutoLinearLayout.class);
    target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", AutoLinearLayout.class);
    // One local is reused for every click target in turn; each found view is saved to its own
    // field before the next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_im, "method 'onIM'");
    viewllExhibitorItemIm = view;
    // The debouncing listener ignores taps arriving before the previous tap's handling has been
    // re-enabled on the main thread, so a fast double tap reaches onIM once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIM(p0);
      }
    });
    // This id is both a field and a click target. The one found view is cast for mTextInvite and
    // the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom_invite, "field 'mTextInvite' and method 'onInvite'");
    target.mTextInvite = Utils.castView(view, R.id.tv_bottom_invite, "field 'mTextInvite'", TextView.class);
    viewtvBottomInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_circle, "field 'llExhibitorItemCircle' and method 'onMovement'");
    target.llExhibitorItemCircle = Utils.castView(view, R.id.ll_exhibitor_item_circle, "field 'llExhibitorItemCircle'", AutoLinearLayout.class);
    viewllExhibitorItemCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMovement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_order, "field 'mTextOrder' and method 'onOrder'");
    target.mTextOrder = Utils.castView(view, R.id.tv_bottom_order, "field 'mTextOrder'", TextView.class);
    viewtvBottomOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder(p0);
      }
    });
    // Back, collection, user, share and live all call onViewClicked, so the activity has to tell
    // them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_collection, "method 'onViewClicked'");
    viewllExhibitorItemCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_user, "method 'onViewClicked'");
    viewllExhibitorItemUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_img, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.iv_share_img, "field 'mImgShare'", ImageView.class);
    viewivShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'mLiveRootView' and method 'onViewClicked'");
    target.mLiveRootView = Utils.castView(view, R.id.ll_live, "field 'mLiveRootView'", AutoLinearLayout.class);
    viewllLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings come from source's context, so they follow that context's locale and configuration
    // at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These string fields are set once here and are not cleared by unbind.
    target.mNo = res.getString(R.string.text_no);
    target.mYes = res.getString(R.string.text_yes);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mStockHas = res.getString(R.string.exhibit_detail_stock_has);
    target.mStockNone = res.getString(R.string.exhibit_detail_stock_none);
    target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
    target.mExitDialogTitle = res.getString(R.string.dialog_tips_limit);
    target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
    target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);
    target.mInviteUnable = res.getString(R.string.work_invite_unable);
  }

  /**
   * Subclasses overriding unbind must call this one so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExhibitDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call even if clearing below
    // were interrupted.
    this.target = null;

    // Drops the activity's references into the view tree; activity code running after unbind sees
    // null in these fields.
    target.exhibitDetailRoot = null;
    target.mTagSpaceView = null;
    target.mTextIconCollection = null;
    target.mTextCollection = null;
    target.mTextIM = null;
    target.mTextCircle = null;
    target.mTextIconIm = null;
    target.mTextIconCircle = null;
    target.mExhibitName = null;
    target.mExhibitBrand = null;
    target.mPopularityCount = null;
    target.mExhibitBanner = null;
    target.mTextOrder = null;
    target.mTextInvite = null;
    target.mRecyclerView = null;
    target.mCanConfigRootView = null;
    target.mLiveRootView = null;
    target.mTagRootView = null;
    target.mLongImageRootView = null;
    target.mBottomFunctionRootView = null;
    target.mMayLikeLayout = null;
    target.layoutRootView = null;
    target.llExhibitorItemCircle = null;
    target.mImgShare = null;
    target.ivBack = null;

    // Each anonymous listener captured target. Removing it from its view stops the view from
    // keeping the activity reachable, and nulling the local fields drops this object's references
    // too.
    viewllExhibitorItemIm.setOnClickListener(null);
    viewllExhibitorItemIm = null;
    viewtvBottomInvite.setOnClickListener(null);
    viewtvBottomInvite = null;
    viewllExhibitorItemCircle.setOnClickListener(null);
    viewllExhibitorItemCircle = null;
    viewtvBottomOrder.setOnClickListener(null);
    viewtvBottomOrder = null;
    viewivBack.setOnClickListener(null);
    viewivBack = null;
    viewllExhibitorItemCollection.setOnClickListener(null);
    viewllExhibitorItemCollection = null;
    viewllExhibitorItemUser.setOnClickListener(null);
    viewllExhibitorItemUser = null;
    viewivShareImg.setOnClickListener(null);
    viewivShareImg = null;
    viewllLive.setOnClickListener(null);
    viewllLive = null;
  }
}
