/*
 * Wires MineFragment to its layout. The constructor finds each required view in source and stores
 * it in the fragment's fields. It attaches a debouncing click listener that forwards to
 * target.onViewClicked on eighteen views, then copies seven string resources into fragment fields.
 * The binding keeps its own reference to every clicked view, including those with no fragment
 * field, because unbind needs them to remove the listeners. unbind then nulls all 27 view fields
 * it set on the fragment and drops its own view references.
 */
package com.brivomex.imaster.exhibit.mine.mine.view;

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

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds MineFragment's views, click handlers and string resources; unbind() clears the views and
 * detaches the listeners and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it also marks whether the binding is
   * still live.
   */
  private MineFragment target;

  /**
   * One field per view that got a click listener, eighteen in all, including views the fragment
   * has no field for. unbind uses them to detach the listeners.
   */
  private View viewarllMineCard;
  private View viewivMineUpdatainfo;
  private View viewmineCustomerServiceOnline;
  private View viewmineCollection;
  private View viewtvMineFootprint;
  private View viewtvMineFriends;
  private View viewmineCustmerServiceHotline;
  private View viewmineQrCode;
  private View viewmineScan;
  private View viewmineCommercialManage;
  private View viewmineOrder;
  private View viewmineSetting;
  private View viewrlMainVipBuy;
  private View viewrlMainVipInfo;
  private View viewmineBusinessCircle;
  private View viewmineMeeting;
  private View viewmineMyVipOrder;
  private View viewmineOtherRegistration;

  /**
   * Runs on the main thread because view lookups and listener setup touch the view tree. The order
   * is plain fields, then click targets, then strings. A missing required view throws at that
   * point, leaving the bindings before it already assigned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Stored first so unbind can find the fragment whose fields it clears.
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type. The quoted field text goes into that error message.
    target.arll_mine_card_content = Utils.findRequiredViewAsType(source, R.id.arll_mine_card_content, "field 'arll_mine_card_content'", AutoLinearLayout.class);
    target.ll_name_post = Utils.findRequiredViewAsType(source, R.id.ll_name_post, "field 'll_name_post'", AutoLinearLayout.class);
    target.llMineRoot = Utils.findRequiredViewAsType(source, R.id.ll_mine_root, "field 'llMineRoot'", AutoLinearLayout.class);
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", ImageView.class);
    target.mVipAvatarBg = Utils.findRequiredViewAsType(source, R.id.vip_avatar_bg, "field 'mVipAvatarBg'", TextView.class);
    target.mVipAvatarLabel = Utils.findRequiredViewAsType(source, R.id.vip_avatar_label, "field 'mVipAvatarLabel'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineGrade = Utils.findRequiredViewAsType(source, R.id.tv_mine_grade, "field 'tvMineGrade'", TextView.class);
    target.tvMineCompany = Utils.findRequiredViewAsType(source, R.id.tv_mine_company, "field 'tvMineCompany'", TextView.class);
    target.tvMineUserType = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_type, "field 'tvMineUserType'", TextView.class);
    target.mCertificateView = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'mCertificateView'", TextView.class);
    target.tvMinePerfect = Utils.findRequiredViewAsType(source, R.id.tv_mine_perfect, "field 'tvMinePerfect'", TextView.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", AutoLinearLayout.class);
    target.tvMineCollection = Utils.findRequiredViewAsType(source, R.id.tv_mine_collection, "field 'tvMineCollection'", TextView.class);
    target.mRecyclerFunc = Utils.findRequiredViewAsType(source, R.id.rv_mine_manage, "field 'mRecyclerFunc'", RecyclerView.class);
    target.rl_mine_my_vip_item = Utils.findRequiredViewAsType(source, R.id.mine_my_vip_item, "field 'rl_mine_my_vip_item'", AutoLinearLayout.class);
    // Plain View lookups with no cast, so any view type at these ids is accepted.
    target.v_mine_my_vip_item_line = Utils.findRequiredView(source, R.id.mine_my_vip_item_line, "field 'v_mine_my_vip_item_line'");
    target.tv_mine_business_circle_line = Utils.findRequiredView(source, R.id.mine_business_circle_line, "field 'tv_mine_business_circle_line'");
    // One local reused for each click target; it is copied into a binding field before the next
    // lookup overwrites it.
    View view;
    // A view that is both a field and a click target is looked up once, with a description naming
    // both. It is then cast with castView, which throws on a wrong type.
    view = Utils.findRequiredView(source, R.id.arll_mine_card, "field 'arll_mine_card' and method 'onViewClicked'");
    target.arll_mine_card = Utils.castView(view, R.id.arll_mine_card, "field 'arll_mine_card'", AutoRelativeLayout.class);
    // Saved so unbind can remove this listener later.
    viewarllMineCard = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // runs onViewClicked once. Every listener here calls the same onViewClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only targets like this one have no MineFragment field, so the binding's own field is
    // the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.iv_mine_updatainfo, "method 'onViewClicked'");
    viewivMineUpdatainfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customerServiceOnline, "method 'onViewClicked'");
    viewmineCustomerServiceOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'onViewClicked'");
    viewmineCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Footprint and friends are TextViews that are also click targets, so the field and the
    // listener are set on the same view.
    view = Utils.findRequiredView(source, R.id.tv_mine_footprint, "field 'tvMineFootprint' and method 'onViewClicked'");
    target.tvMineFootprint = Utils.castView(view, R.id.tv_mine_footprint, "field 'tvMineFootprint'", TextView.class);
    viewtvMineFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_friends, "field 'tvMineFriends' and method 'onViewClicked'");
    target.tvMineFriends = Utils.castView(view, R.id.tv_mine_friends, "field 'tvMineFriends'", TextView.class);
    viewtvMineFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_custmerServiceHotline, "method 'onViewClicked'");
    viewmineCustmerServiceHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is mine_qr_code but the field is arll_mine_qr_code. The description strings name the
    // field, so a lookup error points at the MineFragment member.
    view = Utils.findRequiredView(source, R.id.mine_qr_code, "field 'arll_mine_qr_code' and method 'onViewClicked'");
    target.arll_mine_qr_code = Utils.castView(view, R.id.mine_qr_code, "field 'arll_mine_qr_code'", AutoRelativeLayout.class);
    viewmineQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_scan, "field 'arll_mmine_scan' and method 'onViewClicked'");
    target.arll_mmine_scan = Utils.castView(view, R.id.mine_scan, "field 'arll_mmine_scan'", AutoRelativeLayout.class);
    viewmineScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_commercialManage, "method 'onViewClicked'");
    viewmineCommercialManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "method 'onViewClicked'");
    viewmineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    viewmineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_vip_buy, "method 'onViewClicked'");
    viewrlMainVipBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_vip_info, "method 'onViewClicked'");
    viewrlMainVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The business-circle row is bound here as an AutoRelativeLayout; its divider,
    // tv_mine_business_circle_line, was bound above as a plain View.
    view = Utils.findRequiredView(source, R.id.mine_business_circle, "field 'rl_mine_business_circle' and method 'onViewClicked'");
    target.rl_mine_business_circle = Utils.castView(view, R.id.mine_business_circle, "field 'rl_mine_business_circle'", AutoRelativeLayout.class);
    viewmineBusinessCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_meeting, "field 'arll_mine_meeting' and method 'onViewClicked'");
    target.arll_mine_meeting = Utils.castView(view, R.id.mine_meeting, "field 'arll_mine_meeting'", AutoRelativeLayout.class);
    viewmineMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_vip_order, "field 'arll_mine_my_vip_order' and method 'onViewClicked'");
    target.arll_mine_my_vip_order = Utils.castView(view, R.id.mine_my_vip_order, "field 'arll_mine_my_vip_order'", AutoRelativeLayout.class);
    viewmineMyVipOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_other_registration, "field 'arll_mine_other_registration' and method 'onViewClicked'");
    target.arll_mine_other_registration = Utils.castView(view, R.id.mine_other_registration, "field 'arll_mine_other_registration'", AutoRelativeLayout.class);
    viewmineOtherRegistration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings come from the resources of source's context, so they reflect that context's
    // configuration at bind time. They are assigned once and not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLabelFriend = res.getString(R.string.mine_item_friend);
    target.mLabelFavorite = res.getString(R.string.mine_item_collection);
    target.mLabelFootPrint = res.getString(R.string.mint_item_foot);
    target.mInfoComplete = res.getString(R.string.mine_item_info_complete);
    target.mInfoCompleteEnd = res.getString(R.string.mine_item_info_complete_end);
    target.userTypeVisitor = res.getString(R.string.mine_user_type_visitor);
    target.userTypeExhibitor = res.getString(R.string.mine_user_type_exhibitor);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared at once; a second call finds null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled here. The seven strings set in the constructor stay on the
    // fragment.
    target.arll_mine_card_content = null;
    target.arll_mine_card = null;
    target.ll_name_post = null;
    target.llMineRoot = null;
    target.ivMineAvatar = null;
    target.mVipAvatarBg = null;
    target.mVipAvatarLabel = null;
    target.tvMineName = null;
    target.tvMineGrade = null;
    target.tvMineCompany = null;
    target.tvMineUserType = null;
    target.mCertificateView = null;
    target.tvMinePerfect = null;
    target.layoutManager = null;
    target.tvMineCollection = null;
    target.tvMineFootprint = null;
    target.tvMineFriends = null;
    target.mRecyclerFunc = null;
    target.arll_mine_qr_code = null;
    target.arll_mine_meeting = null;
    target.arll_mine_other_registration = null;
    target.arll_mine_my_vip_order = null;
    target.arll_mmine_scan = null;
    target.rl_mine_my_vip_item = null;
    target.v_mine_my_vip_item_line = null;
    target.rl_mine_business_circle = null;
    target.tv_mine_business_circle_line = null;

    // Removing each listener stops a later tap from reaching onViewClicked on a fragment whose
    // view fields are now null. The binding then drops its own reference.
    viewarllMineCard.setOnClickListener(null);
    viewarllMineCard = null;
    viewivMineUpdatainfo.setOnClickListener(null);
    viewivMineUpdatainfo = null;
    viewmineCustomerServiceOnline.setOnClickListener(null);
    viewmineCustomerServiceOnline = null;
    viewmineCollection.setOnClickListener(null);
    viewmineCollection = null;
    viewtvMineFootprint.setOnClickListener(null);
    viewtvMineFootprint = null;
    viewtvMineFriends.setOnClickListener(null);
    viewtvMineFriends = null;
    viewmineCustmerServiceHotline.setOnClickListener(null);
    viewmineCustmerServiceHotline = null;
    viewmineQrCode.setOnClickListener(null);
    viewmineQrCode = null;
    viewmineScan.setOnClickListener(null);
    viewmineScan = null;
    viewmineCommercialManage.setOnClickListener(null);
    viewmineCommercialManage = null;
    viewmineOrder.setOnClickListener(null);
    viewmineOrder = null;
    viewmineSetting.setOnClickListener(null);
    viewmineSetting = null;
    viewrlMainVipBuy.setOnClickListener(null);
    viewrlMainVipBuy = null;
    viewrlMainVipInfo.setOnClickListener(null);
    viewrlMainVipInfo = null;
    viewmineBusinessCircle.setOnClickListener(null);
    viewmineBusinessCircle = null;
    viewmineMeeting.setOnClickListener(null);
    viewmineMeeting = null;
    viewmineMyVipOrder.setOnClickListener(null);
    viewmineMyVipOrder = null;
    viewmineOtherRegistration.setOnClickListener(null);
    viewmineOtherRegistration = null;
  }
}
