/*
 * Drives the personal-center tab: it shows the signed-in user's card and turns each menu row's tap
 * into the matching screen. onCreateView binds the views, creates the presenter and clears the
 * manager area. onActivityCreated then loads the customer-service data, registers the user-info
 * receiver, creates the page tracker and calls refresh. refresh asks the presenter for user info;
 * the onUserInfoLoaded callback passes the stored user to bindUserInfo. bindUserInfo sets the
 * shared isAudience flag, which both updateMenuVisibility and onViewClicked branch on. A resume, a
 * re-show or a "com.user.info.update" broadcast each call for another load.
 */
package com.brivomex.imaster.exhibit.mine.mine.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.common.presenter.ChatLoginHelper;
import com.brivomex.imaster.exhibit.common.view.CallCenterView;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.MineOrderActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.PackageListVIPActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.OrderVipListActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.footprint.activity.FootPrintActivity;
import com.brivomex.imaster.exhibit.mine.friend.activity.FriendActivity;
import com.brivomex.imaster.exhibit.mine.others.view.OthersActivity;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.presenter.userinfo.UserInfoPresenter;
import com.brivomex.imaster.exhibit.presenter.userinfo.UserInfoView;
import com.brivomex.imaster.exhibit.presenter.userinfo.impl.UserInfoPresenterImpl;
import com.brivomex.imaster.exhibit.online.view.ScanMeetingActivity;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.moblib.MobManager;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import tracker.page.stats.core.PageTracker;

/**
 * 个人中心主页
 */

@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseFragment2 implements UserInfoView {

    /**
     * Its top padding is increased by the status-bar height in onActivityCreated, so the card
     * content sits below the status bar while the toolbar is hidden.
     */
    @BindView(R.id.arll_mine_card_content)
    AutoLinearLayout arll_mine_card_content;

    /**
     * Tapping the card opens the profile editor; it shares a branch with iv_mine_updatainfo in
     * onViewClicked.
     */
    @BindView(R.id.arll_mine_card)
    AutoRelativeLayout arll_mine_card;
    /**
     * Half of this row's measured width becomes the maximum width of the name text in
     * bindUserInfo.
     */
    @BindView(R.id.ll_name_post)
    AutoLinearLayout ll_name_post;
    @BindView(R.id.ll_mine_root)
    AutoLinearLayout llMineRoot;
    @BindView(R.id.iv_mine_avatar)
    ImageView ivMineAvatar;
    @BindView(R.id.vip_avatar_bg)
    TextView mVipAvatarBg;
    @BindView(R.id.vip_avatar_label)
    ImageView mVipAvatarLabel;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_grade)
    TextView tvMineGrade;
    @BindView(R.id.tv_mine_company)
    TextView tvMineCompany;
    @BindView(R.id.tv_mine_user_type)
    TextView tvMineUserType;
    @BindView(R.id.certificate)
    TextView mCertificateView;
    @BindView(R.id.tv_mine_perfect)
    TextView tvMinePerfect;
    /**
     * Emptied by removeLayoutViews right after inflation.
     */
    @BindView(R.id.layout_manager)
    AutoLinearLayout layoutManager;
    @BindView(R.id.tv_mine_collection)
    TextView tvMineCollection;
    @BindView(R.id.tv_mine_footprint)
    TextView tvMineFootprint;
    @BindView(R.id.tv_mine_friends)
    TextView tvMineFriends;

    @BindView(R.id.rv_mine_manage)
    RecyclerView mRecyclerFunc;
    /**
     * updateMenuVisibility sets the QR, meeting, other-registration, VIP-order and scan rows,
     * partly by role and partly by AppConfig flags.
     */
    @BindView(R.id.mine_qr_code)
    AutoRelativeLayout arll_mine_qr_code;
    @BindView(R.id.mine_meeting)
    AutoRelativeLayout arll_mine_meeting;
    @BindView(R.id.mine_other_registration)
    AutoRelativeLayout arll_mine_other_registration;
    @BindView(R.id.mine_my_vip_order)
    AutoRelativeLayout arll_mine_my_vip_order;
    @BindView(R.id.mine_scan)
    AutoRelativeLayout arll_mmine_scan;

    /**
     * Role flag used by the menu and click handlers. It stays null until bindUserInfo or
     * onViewClicked first assigns it from UserHelper.
     */
    public Boolean isAudience;
    /**
     * 会员中心
     */
    @BindView(R.id.mine_my_vip_item)
    AutoLinearLayout rl_mine_my_vip_item;

    /**
     * Divider shown and hidden together with the VIP center row.
     */
    @BindView(R.id.mine_my_vip_item_line)
    View v_mine_my_vip_item_line;

    /**
     * 商圈
     */
    @BindView(R.id.mine_business_circle)
    AutoRelativeLayout rl_mine_business_circle;
    /**
     * Divider shown and hidden together with the business-circle row.
     */
    @BindView(R.id.mine_business_circle_line)
    View tv_mine_business_circle_line;

    /**
     * Created in onCreateView; refresh and the receiver check it for null so they do nothing
     * before then.
     */
    private UserInfoPresenter presenter;

    /**
     * Created only in initBackgroundServices; it gets the hidden, pause and resume events.
     */
    private PageTracker pageStatistics;

    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    @BindString(R.string.mine_item_friend)
    String mLabelFriend;
    @BindString(R.string.mine_item_collection)
    String mLabelFavorite;
    @BindString(R.string.mint_item_foot)
    String mLabelFootPrint;
    @BindString(R.string.mine_item_info_complete)
    String mInfoComplete;
    @BindString(R.string.mine_item_info_complete_end)
    String mInfoCompleteEnd;

    /**
     * Label for tvMineUserType; bindUserInfo picks this one or userTypeExhibitor by role.
     */
    @BindString(R.string.mine_user_type_visitor)
    String userTypeVisitor;
    @BindString(R.string.mine_user_type_exhibitor)
    String userTypeExhibitor;

    /**
     * Left empty; setup runs in onCreateView and onActivityCreated.
     */
    @Override
    public void initData() {
    }

    /**
     * Called from onCreateView after the ButterKnife binding, because it touches bound views.
     */
    private void initView() {
        hiddenToolBar();
        // The simple version hides the VIP order and VIP center rows here at first;
        // updateMenuVisibility hides them again after each bind, so role logic cannot bring them
        // back.
        if (AppConfig.isSimpleVersion) {
            arll_mine_my_vip_order.setVisibility(View.GONE);
            rl_mine_my_vip_item.setVisibility(View.GONE);
        }
        mCertificateView.setBackground(getResources().getDrawable(R.drawable.certification_bg));
    }

    /**
     * Asks for CAMERA with request code 100. If it is granted, ScanMeetingActivity opens with an
     * integer pageId of 10; if it is denied, PermissionUtils shows its denial notice.
     */
    private void startScanWithPermission() {
        // Records "我的" as the source page before the scanner opens.
        StatisticsHelper.buildSourcePageParams(mContext, "我的");
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.CAMERA},
                new PermissionUtils.PermissionCallback2() {
                    @Override
                    public void onPermissionGranted() {
                        startActivity(new Intent(getContext(), ScanMeetingActivity.class)
                                .putExtra("pageId", 10));
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showPermissionDenied(getContext());
                    }
                });
    }

    /**
     * Clears the child views that layoutManager gets from the inflated layout.
     */
    private void removeLayoutViews() {
        layoutManager.removeAllViews();
    }

    /**
     * Runs from onActivityCreated, so the customer-service data, the receiver and pageStatistics
     * exist only from then on.
     */
    private void initBackgroundServices() {
        presenter.loadCustomerService();
        // Registered under the same action string the receiver checks; onDestroyView unregisters
        // it.
        BroadcastHelper.getInstance().register(mContext, userInfoReceiver, "com.user.info.update");
        pageStatistics = new PageTracker("me");
    }

    private void initPresenter() {
        presenter = new UserInfoPresenterImpl(this);
    }

    /**
     * Reloads user info on the update broadcast; the null check covers a broadcast that arrives
     * before a presenter exists.
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.user.info.update", intent.getAction()) && presenter != null) {
                presenter.loadUserInfo();
            }
        }
    };

    /**
     * Needs a non-null isAudience, because the Boolean is unboxed; it runs only from bindUserInfo
     * after that flag is set. For an audience user the business circle, VIP center and VIP order
     * rows are hidden and other-registration is shown; an exhibitor gets the reverse.
     */
    private void updateMenuVisibility() {
        int visibility = isAudience ? View.GONE : View.VISIBLE;
        rl_mine_business_circle.setVisibility(visibility);
        tv_mine_business_circle_line.setVisibility(visibility);

        rl_mine_my_vip_item.setVisibility(visibility);
        v_mine_my_vip_item_line.setVisibility(visibility);

        arll_mine_other_registration.setVisibility(isAudience ? View.VISIBLE : View.GONE);
        arll_mine_my_vip_order.setVisibility(visibility);
        // Config flags win over role: when either is set, the VIP order and VIP center rows stay
        // hidden for every user.
        if (AppConfig.isSimpleVersion || AppConfig.isVipDisabled) {
            arll_mine_my_vip_order.setVisibility(View.GONE);
            rl_mine_my_vip_item.setVisibility(View.GONE);
        }
        // In the simple version the QR row follows the role (shown only to audience users), while
        // scan and meeting are always hidden.
        if (AppConfig.isSimpleVersion) {
            if (isAudience) {
                arll_mine_qr_code.setVisibility(View.VISIBLE);
            } else {
                arll_mine_qr_code.setVisibility(View.GONE);
            }
            arll_mmine_scan.setVisibility(View.GONE);
            arll_mine_meeting.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores the user argument and binds the record held by UserOptHelper instead, so the screen
     * shows whatever that helper has stored.
     */
    @Override
    public void onUserInfoLoaded(UserInfoNew user) {
        LogUtils.debug("UserOptHelper : MineFrament 数据库新查的用户信息: " + JsonUtils.toJson(UserOptHelper.getInstance().getUserInfo()));
        LogUtils.info("数据库新查的用户信息----->>>" + JsonUtils.toJson(UserOptHelper.getInstance().getUserInfo()));
        bindUserInfo(UserOptHelper.getInstance().getUserInfo());
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initBackgroundServices();
        // Adds the status-bar height to the layout's own top padding and sets the other sides to
        // 0. For example, a top padding of 20 with a status bar of 24 becomes 44. The layout is
        // inflated again in each onCreateView, so the addition starts from the XML value every
        // time.
        arll_mine_card_content.setPadding(
                0,
                arll_mine_card_content.getPaddingTop() + StatusBarUtils.getStatusBarHeight(mContext),
                0,
                0
        );

        // First load of user info once the presenter and receiver are ready.
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        // Must come before initView and removeLayoutViews, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Created before onActivityCreated, whose refresh call needs the presenter.
        initPresenter();

        initView();
        removeLayoutViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields to null; this is why bindUserInfo checks
        // tvMineName before touching views.
        unbinder.unbind();

        // Stops reloads that would otherwise target unbound views after the view is gone.
        BroadcastHelper.getInstance().unregister(userInfoReceiver);
    }

    /**
     * Fires when the fragment is shown or hidden within its host; on show it logs the page view
     * again and reloads, because onResume does not run for that change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pageStatistics.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.debug("我的 onHiddenChanged show");

            // 统计页面打开
            StatisticsHelper.trackMinePageShow(mContext);
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageStatistics.onPause();
    }


    /**
     * Each resume counts as a page view and reloads user info, so changes made on pushed screens
     * show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageStatistics.onResume();

        // 统计页面打开
        StatisticsHelper.trackMinePageShow(mContext);
        refresh();

        LogUtils.debug("我的 onResume");
    }

    /**
     * 更新数据
     */
    public void refresh() {
        // Does nothing before onCreateView has created the presenter.
        if (presenter != null) {
            presenter.loadUserInfo();
        }
    }

    /**
     * 展示个人信息
     */
    private void bindUserInfo(UserInfoNew user) {

        // A null user leaves the previously shown values in place.
        if (user == null) {
            return;
        }

        // Set before the view check so click handlers see the current role even when the views are
        // unbound.
        isAudience = UserHelper.getInstance().isAudience();

        // After onDestroyView the bound fields are null, so binding stops here while the role flag
        // is still kept.
        if (tvMineName == null) {
            return;
        }

        // The name may use at most half the row width: a 600 px row gives 300 px. Before the first
        // layout pass the measured width is 0.
        tvMineName.setMaxWidth(ll_name_post.getMeasuredWidth() / 2);

        // Audience users show the corporate name and a certificate badge; INVISIBLE rather than
        // GONE keeps the badge's space. Exhibitors show the exhibitor name in Chinese and the
        // English company name otherwise, and their branch leaves the badge visibility as it was.
        if (isAudience) {
            tvMineCompany.setText(user.getCorporateName());
            if (user.getCertificationVisitor()) {
                mCertificateView.setVisibility(View.VISIBLE);
            } else {
                mCertificateView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (LanguageUtils.isChinese(mContext)) {
                tvMineCompany.setText(user.getExhibitorName());
            } else {
                tvMineCompany.setText(user.getCompanyEnName());
            }
        }

        tvMineName.setText(user.getName());
        // A tourist account replaces the real name with the visitor_account string.
        if (user.getTouristUser()) {
            tvMineName.setText(R.string.visitor_account);
        }
        tvMineGrade.setText(user.getPost());

        // Glide loads only a non-empty URL, so an empty one leaves the previous image; the
        // placeholder and error image are the same circle drawable.
        if (!TextUtils.isEmpty(user.getHeadImage())) { // 渲染用户头像
            Glide.with(getContext())
                    .load(user.getHeadImage())
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .error(R.drawable.icon_user_circle_placeholder)
                    .transform(new GlideCircleTransform(mContext))
                    .into(ivMineAvatar);
        }

        // getVip is a Boolean: null and false both hide the VIP ring and label, and only true
        // shows them. INVISIBLE keeps the avatar layout steady.
        if (user.getVip() == null) {
            mVipAvatarBg.setVisibility(View.INVISIBLE);
            mVipAvatarLabel.setVisibility(View.INVISIBLE);
        } else if (user.getVip()) {
            mVipAvatarBg.setVisibility(View.VISIBLE);
            mVipAvatarLabel.setVisibility(View.VISIBLE);
        } else {
            mVipAvatarBg.setVisibility(View.INVISIBLE);
            mVipAvatarLabel.setVisibility(View.INVISIBLE);
        }

        tvMineUserType.setText(isAudience ? userTypeVisitor : userTypeExhibitor);

        // Runs last because it reads the isAudience value set above.
        updateMenuVisibility();
    }

    /**
     * 卡片点击事件
     */
    @OnClick({
            R.id.arll_mine_card, // 我的名片
            R.id.iv_mine_updatainfo,
            R.id.mine_customerServiceOnline,
            R.id.mine_collection,  // 我的收藏
            R.id.tv_mine_footprint, // 我的足迹
            R.id.tv_mine_friends,   // 我的好友
            R.id.mine_custmerServiceHotline,
            R.id.mine_qr_code,
            R.id.mine_scan,
            R.id.mine_commercialManage,
            R.id.mine_order,
            R.id.mine_setting,
            R.id.rl_main_vip_buy,
            R.id.rl_main_vip_info,
            R.id.mine_business_circle,  // 商圈
            R.id.mine_meeting,
            R.id.mine_my_vip_order,
            R.id.mine_other_registration
    })
    public void onViewClicked(View view) {
        // A tap can come before any bind, so the role is read from UserHelper on demand, and each
        // branch below can unbox it.
        if (isAudience == null) {
            isAudience = UserHelper.getInstance().isAudience();
        }
        switch (view.getId()) {
            // Card and edit icon share one path. The events are logged before the login check, so
            // blocked taps are counted too. Audience users go to VisitorInfoActivity and
            // exhibitors to UserInfoActivity, both tagged with pageId "mineFragment".
            case R.id.arll_mine_card:
            case R.id.iv_mine_updatainfo:
                AppLogHelper.getInstance().trackEventWithParam("myPage_myProfile", "", "");

                StatisticsHelper.trackProfileClick(mContext);

                if (ActionGuard.isLoginRequired(mContext)) return;

                if (isAudience) {
                    Intent intent = new Intent(mContext, VisitorInfoActivity.class);
                    intent.putExtra("pageId", "mineFragment");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("pageId", "mineFragment");
                    startActivity(intent);
                }

                break;
            case R.id.mine_business_circle:
                AppLogHelper.getInstance().trackEventWithParam("myPage_companyManagement", "", "");

                // A true result from the guard ends the click with no navigation; the guards below
                // work the same way.
                if (ActionGuard.isRestricted(mContext)) return;

                startActivity(new Intent(mContext, CompanyManagementActivity.class));
                break;
            // Uses the cached customer-service record. If it is missing or has an empty chat
            // account, it falls back to ChatLoginHelper login, but only when the host implements
            // CallCenterView; otherwise the tap does nothing.
            case R.id.mine_customerServiceOnline:
                AppLogHelper.getInstance().trackEventWithParam("myPage_onlineCustomerService", "", "");

                if (ActionGuard.isGuestBlocked(mContext)) return;

                try {
                    CustomerServiceNewResponse customerServiceResponse = LocalHelper.getCustomerServiceData();
                    if (customerServiceResponse == null) {
                        if (mContext instanceof CallCenterView) {
                            new ChatLoginHelper((CallCenterView) mContext).login();
                        }
                        return;
                    }

                    String easemobAccount = customerServiceResponse.getEasemobAccount();
                    String customerName = customerServiceResponse.getName();
                    String headImage = customerServiceResponse.getHeadPortrait();
                    if (TextUtils.isEmpty(easemobAccount)) {
                        if (mContext instanceof CallCenterView) {
                            new ChatLoginHelper((CallCenterView) mContext).login();
                        }
                        return;
                    }

                    // Saves the conversation locally and fetches profiles under the lower-cased
                    // account, but opens the chat with the account as stored.
                    EFDBHelper.updateOrInsertIMConversation(headImage, customerName, easemobAccount);
                    MobManager.getInstance().loadUserProfiles(new String[]{easemobAccount.toLowerCase()});
                    LogUtils.info("======>>" + UserHelper.getInstance().isTouristUser());
                    ChatActivity.start(mContext, easemobAccount, customerName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.mine_collection:
                AppLogHelper.getInstance().trackEventWithParam("myPage_favorites", "", "");

                StatisticsHelper.trackFavoritesClick(mContext);

                // Opens the favourites list for the other role: audience users see saved
                // exhibitors and exhibitors see saved audience members.
                startActivity(new Intent(getActivity(), isAudience ? CollectionExhibitorActivity.class : CollectionAudienceActivity.class));
                break;
            case R.id.tv_mine_footprint:
                StatisticsHelper.trackFootprintClick(mContext);

                startActivity(new Intent(getActivity(), FootPrintActivity.class));
                break;
            case R.id.tv_mine_friends:

                StatisticsHelper.trackFriendsClick(mContext);

                startActivity(new Intent(getActivity(), FriendActivity.class));
                break;
            case R.id.mine_custmerServiceHotline:  // 联系客服
                // The permission request below needs an Activity, so a non-Activity host ignores
                // the tap.
                if (!(mContext instanceof Activity)) {
                    break;
                }
                final String telephone = AppConfigHelper.getConfigData().getCustomServiceTelephone();
                // A configured value containing "@" is treated as an email address and opened with
                // ACTION_SENDTO and no permission request. Any other value goes through the
                // CALL_PHONE request code 100 and then the dialer.
                if (!TextUtils.isEmpty(telephone) && telephone.contains("@")) {
                    try {
                        Uri mailadress = Uri.parse("mailto:" + telephone);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, mailadress);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                PermissionUtils.requestPermissions((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE},
                        new PermissionUtils.PermissionCallback2() {
                            @Override
                            public void onPermissionGranted() {
                                // With no number configured, a granted permission still does
                                // nothing.
                                if (TextUtils.isEmpty(telephone)) {
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + telephone));
                                // A device without a dialer fails quietly instead of crashing.
                                try {
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A denial is ignored, so the tap simply ends.
                            @Override
                            public void onPermissionDenied() {

                            }
                        });
                break;
            case R.id.mine_qr_code:
                AppLogHelper.getInstance().trackEventWithParam("myPage_badge", "", "");

                // Debounced, then guest-checked, before the avatar test.
                if (ClickUtils.isFastClick()) return;

                if (ActionGuard.isGuestBlocked(mContext)) return;

                // 未设置头像时，先要求用户完善个人信息再进行操作
                if (TextUtils.isEmpty(UserOptHelper.getInstance().getUserInfo().getHeadImage())) {
                    DialogUtils.showConfirmDialog(this.getActivity(),
                            this.getActivity().getResources().getString(R.string.mine_update_head_before),
                            new DialogUtils.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 跳转个人信息完善页面
                                    if (isAudience) {
                                        // When second-stage profile fields are configured, the
                                        // visitor page also gets the visitorPreRegister extra.
                                        if (AppConfigHelper.getSecondUserInfoFields() != null && AppConfigHelper.getSecondUserInfoFields().size() > 0) {
                                            Intent intent = new Intent(getActivity(), VisitorInfoActivity.class);
                                            intent.putExtra("pageId", "mineFragment");
                                            intent.putExtra("visitorPreRegister", "visitorPreRegister");
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), VisitorInfoActivity.class);
                                            intent.putExtra("pageId", "mineFragment");
                                            startActivity(intent);
                                        }

                                    } else {
                                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                                        intent.putExtra("pageId", "mineFragment");
                                        startActivity(intent);
                                    }
                                }
                            },
                            new DialogUtils.DialogCancelListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    break;
                }
                // Only users with an avatar reach this; TranslucentActivity opens with mode 7 and
                // empty text.
                if (ActionGuard.isRestricted(mContext)) return;
                TranslucentActivity.Companion.startWithText(getActivity(), 7, "");
                break;
            case R.id.mine_scan:
                if (ClickUtils.isFastClick()) return;

                // 扫一扫

                if (isAudience) { // 观众扫码
                    if (ActionGuard.isGuestBlocked(mContext)) return;
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).openScan();
                    }
                    break;
                }

                // Exhibitors must pass the restriction guard, then the camera permission flow.
                if (ActionGuard.isRestricted(mContext)) return;

                startScanWithPermission();
                break;
            case R.id.mine_commercialManage: // 商圈

                AppLogHelper.getInstance().trackEventWithParam("myPage_moment", "", "");
                // Exhibitors must pass the restriction guard as well; both roles must then pass
                // the guest guard.
                if (!isAudience) { // 观众不需要权限 展商需要

                    if (ActionGuard.isRestricted(mContext)) return;

                }
                if (ActionGuard.isGuestBlocked(mContext)) return;

                StatisticsHelper.trackCircleClick(mContext);
                startActivity(new Intent(getActivity(), ExhibitorsActivity.class));
                break;
            case R.id.mine_setting:
                AppLogHelper.getInstance().trackEventWithParam("myPage_setting", "", "");

                // Debounced after the event is logged, so rapid taps are counted but open a single
                // screen.
                if (ClickUtils.isFastClick()) return;

                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.mine_meeting:
                // Only a login check guards the meeting list.
                if (ActionGuard.isLoginRequired(mContext)) return;

                MeetingMineActivity.start(mContext);
                break;
            case R.id.mine_my_vip_order:
                // The VIP order list opens with no guard; its row is hidden for audience users and
                // under the simple or VIP-disabled config.
                startActivity(new Intent(mContext, OrderVipListActivity.class));
                break;

            case R.id.mine_other_registration:
                // Debounce first, then the login and guest guards, in that order.
                if (ClickUtils.isFastClick())
                    return;
                if (ActionGuard.isLoginRequired(mContext)) return;

                if (ActionGuard.isGuestBlocked(mContext)) return;
                startActivity(new Intent(mContext, OthersActivity.class));
                break;

            case R.id.rl_main_vip_info:
                if (ActionGuard.isRestricted(mContext)) return;

                // The VIP-info view is logged through the application context rather than
                // mContext.
                StatisticsHelper.trackVipInfoShow(App.getInstance());
                startActivity(new Intent(mContext, MyVipInfoActivity.class));
                break;
            case R.id.rl_main_vip_buy:
                // Buying VIP uses the same restriction guard as VIP info.
                if (ActionGuard.isRestricted(mContext)) return;
                startActivity(new Intent(mContext, PackageListVIPActivity.class));
                break;

            case R.id.mine_order:
                // The order center needs both a login and a non-guest account.
                if (ActionGuard.isLoginRequired(mContext)) return;
                if (ActionGuard.isGuestBlocked(mContext)) return;

                // 跳转至我的订单中心
                MineOrderActivity.start(mContext);

                break;
            default:
                break;
        }
    }
}
