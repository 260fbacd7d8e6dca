/*
 * Shows the detail page for one exhibit: the static start methods put a product id (and an
 * optional source marker) into the intent, and onCreate binds views, creates the presenter, reads
 * the intent, prepares the page and asks the presenter for the detail. The presenter answers
 * through the ExhibitDetailView callbacks: onProductDetailLoaded stores the response in
 * productDetail and fills every section, onNetError shows a retry view, and onCollectChanged
 * updates collection state. Click handlers read the shared productDetail and return early until it
 * is loaded. collectingPosition tells onCollectChanged whether a pending collect request came from
 * a "may like" row or from the main product.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brivomex.bannerlib.BannerDataHelper;
import com.brivomex.bannerlib.BannerItem;
import com.brivomex.bannerlib.EFBanner;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StatusBarHelper;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.invite2.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.H5ShareBean;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitDetailMayLikeAdapter;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.mvp.ExhibitDetailView;
import com.brivomex.imaster.exhibit.mvp.presenter.ExhibitDetailPresenter;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.GuideHelper;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ScreenUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展品详情
 */

@SuppressLint("NonConstantResourceId")
public class ExhibitDetailActivity extends EFBaseActivity implements ExhibitDetailView {

    /**
     * Page root; both share popups anchor themselves to it when shown.
     */
    @BindView(R.id.exhibit_detail_root)
    AutoLinearLayout exhibitDetailRoot;
    /**
     * Spacer above the tag row; bindProductDetail shows or hides it together with mTagRootView so
     * no gap is left when there are no labels.
     */
    @BindView(R.id.space_view_tag_root)
    View mTagSpaceView;
    /**
     * Icon glyph for the main product's collect button, drawn from a string resource;
     * bindProductDetail and onCollectChanged switch both its text and its color between the
     * collected and normal forms.
     */
    @BindView(R.id.iv_exhibitor_item_collection)
    TextView mTextIconCollection;
    @BindView(R.id.tv_bottom_collection)
    TextView mTextCollection;
    @BindView(R.id.tv_bottom_im)
    TextView mTextIM;
    @BindView(R.id.tv_bottom_exhibitor_circle)
    TextView mTextCircle;
    @BindView(R.id.iv_exhibitor_item_im)
    TextView mTextIconIm;
    @BindView(R.id.iv_exhibitor_item_circle)
    TextView mTextIconCircle;
    @BindView(R.id.tv_exhibit_name)
    TextView mExhibitName;
    @BindView(R.id.tv_exhibit_brand)
    TextView mExhibitBrand;
    @BindView(R.id.tv_popularity_count)
    TextView mPopularityCount;
    @BindView(R.id.banner_exhibit_detail)
    EFBanner mExhibitBanner;
    /**
     * Order button; setupViews makes it visible, bindProductDetail gives it the theme background,
     * and the order guide popup points at it.
     */
    @BindView(R.id.tv_bottom_order)
    TextView mTextOrder;
    /**
     * Invite button; bindProductDetail greys its background when the product is already invited,
     * and onInvite then ignores taps.
     */
    @BindView(R.id.tv_bottom_invite)
    TextView mTextInvite;

    @BindString(R.string.text_no)
    String mNo;
    @BindString(R.string.text_yes)
    String mYes;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.exhibit_detail_stock_has)
    String mStockHas;
    @BindString(R.string.exhibit_detail_stock_none)
    String mStockNone;

    @BindView(R.id.exhibit_detail_like_recycler)
    RecyclerView mRecyclerView;
    /**
     * Container that receives one ExhibitorDetailText row per entry in the loaded detail list.
     */
    @BindView(R.id.info_root_view)
    AutoLinearLayout mCanConfigRootView;
    @BindView(R.id.ll_live)
    AutoLinearLayout mLiveRootView;
    @BindView(R.id.tag_root_view)
    AutoLinearLayout mTagRootView;
    /**
     * Container for long images; bindProductDetail adds one zoom-disabled
     * SubsamplingScaleImageView per image URL.
     */
    @BindView(R.id.layout_long_image_root_view)
    AutoLinearLayout mLongImageRootView;
    /**
     * Bottom action bar, shown only for audience users (decided in setupToolbar).
     */
    @BindView(R.id.bottom_function_root_view)
    AutoLinearLayout mBottomFunctionRootView;
    @BindView(R.id.layout_may_like)
    AutoLinearLayout mMayLikeLayout;
    /**
     * Content root: hidden by onNetError and made visible again at the start of bindProductDetail.
     */
    @BindView(R.id.layout_root_view)
    AutoLinearLayout layoutRootView;
    @BindView(R.id.ll_exhibitor_item_circle)
    AutoLinearLayout llExhibitorItemCircle;
    /**
     * Cancel, title, message and confirm texts for the dialog built in showInviteDialog.
     */
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(R.string.dialog_tips_limit)
    String mExitDialogTitle;
    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    /**
     * Toast text used by onInvite and onOrder when the loaded detail has no exhibitor id.
     */
    @BindString(R.string.work_invite_unable)
    String mInviteUnable;
    /**
     * Share icon in the page body; hidden in setupViews when the UI language is not Chinese.
     */
    @BindView(R.id.iv_share_img)
    ImageView mImgShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private ExhibitDetailPresenter presenter;
    //请求数据的的唯一id
    private String productId;
    /**
     * Index in the "may like" list whose collect request is in flight; -1 means none.
     * toggleCollect refuses a second toggle while it is set, and onCollectChanged uses it to
     * choose the row to flip, then resets it to -1.
     */
    private int collectingPosition = -1;
    /**
     * Initial backing list for mayLikeAdapter; bindProductDetail later hands the adapter a new
     * list through setNewData.
     */
    private List<ProductDetailResponse> mayLikeList = new ArrayList<>();
    private ExhibitDetailMayLikeAdapter mayLikeAdapter;
    /**
     * Built once in setupViews from productId, so it stays the same for the whole life of the
     * page.
     */
    private String shareUrl;
    /**
     * Live room id, -1 until a loaded detail carries a non-empty live id; the ll_live click passes
     * it on unchanged.
     */
    private int liveId = -1;
    /**
     * Null until onProductDetailLoaded runs; getActorInfo dereferences it, which is why each
     * caller checks for null first.
     */
    private ProductDetailResponse productDetail;
    /**
     * "TYPE_PRODUCT" or "TYPE_PRODUCT_FILTER", set in obtainIntent and used to tag the
     * CollectEvent posted from onCollectChanged.
     */
    private String sourceType;

    /**
     * Share title, intro and icon filled in onProductDetailLoaded; a share started before the
     * detail loads passes null for all three.
     */
    public String productName;
    public String productIntro;
    public String productIconUrl;

    /**
     * Opens the page with only the "product_id" extra, so obtainIntent sets sourceType to
     * "TYPE_PRODUCT".
     */
    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_EXHIBIT)
    public static void start(@NonNull Context context, @NonNull String targetUserId, @NonNull String productId) {
        Intent intent = new Intent(context, ExhibitDetailActivity.class);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    /**
     * 来自筛选条件产生的 item 需要映射到对应的tab
     */
    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_EXHIBIT)
    public static void start(@NonNull Context context, String targetUserId, @NonNull String productId, String from) {
        Intent intent = new Intent(context, ExhibitDetailActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("FROM", from);
        context.startActivity(intent);
    }


    /**
     * Shows the loading view, then asks the presenter for the detail; the retry action of the net
     * error view calls this again.
     */
    private void requestDetail() {
        showLoadingView();
        presenter.loadProductDetail(productId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibit_detail);
        // Views must be bound before setupToolbar, which sets the visibility of
        // mBottomFunctionRootView.
        unbinder = ButterKnife.bind(this);
        initPresenter();
        setupToolbar();
        // Must run before setupViews, because buildShareUrl puts productId into the share link;
        // read any later, the "id" parameter would be null.
        obtainIntent();
        setupViews();
        setupRecyclerView();
        // Requested last so that mayLikeAdapter already exists when onProductDetailLoaded hands it
        // the "may like" list.
        requestDetail();
        AppLogHelper.getInstance().trackEventWithParam("exhibitsProfile_view", "exhibits_id", productId);

    }

    /**
     * 给定一个key，返回对应的企业信息
     *
     * @param key
     * @return
     */
    public String getActorInfo(String key) {
        // Maps a key to a field of the loaded detail: for example "actor_id" returns
        // getExhibitorId() and "actor_logo" returns getIconUrl(). Any other key returns null.
        // productDetail must be non-null here; every caller in this class checks that first.
        switch (key) {
            case "actor_name":
                return productDetail.getExhibitorName();
            case "actor_logo":
                return productDetail.getIconUrl();
            case "actor_id":
                return productDetail.getExhibitorId();
            case "im_user_name":
                return productDetail.getImUserName();
            default:
                break;
        }
        return null;
    }

    private void setupToolbar() {
        // Navigation icon closes the page without the stay-time tracking that the iv_back path
        // sends.
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.title_exhibit_detail), true)
                .setNavigationOnClickListener(view -> finish());
        ToolbarMenuItem menuItem2 = new ToolbarMenuItem();
        menuItem2.setIcon(R.drawable.icon_share);
        // Toolbar share: popup types 0 and 1 go to ShareDialogUtils.share with the share URL, type
        // 3 copies the link, and any other type does nothing.
        menuItem2.setOnClickListener(v -> {
            //点击右上角分享按钮
            StatisticsHelper.trackShare(this);
            SharePopWindow popWindow = new SharePopWindow(this, 1);
            popWindow.show(exhibitDetailRoot);
            popWindow.setOnItemClickListener((v1, type) -> {
                if (type == 0 || type == 1) {
                    ShareDialogUtils.share(this, productIconUrl, type, productName, productIntro, shareUrl, 2, productId);
                } else if (type == 3) {
                    LinkUtils.copyLink(this, shareUrl);
                }
            });
        });
        addRightIcon(menuItem2);

        // Only audience users get the bottom bar with collect, chat, circle, invite and order
        // actions.
        if (UserHelper.getInstance().isAudience()) {
            mBottomFunctionRootView.setVisibility(View.VISIBLE);
        } else {
            mBottomFunctionRootView.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        @SuppressWarnings("deprecation")
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int id = 0;
        StatusBarHelper.setStatusBar(this, id);

        StatisticsHelper.trackExhibitDetail(this);

        // Uses productId, so it depends on obtainIntent having run earlier in onCreate.
        shareUrl = buildShareUrl(API.HTML_SHARE_URL);
        LogUtils.d("展品详情分享Url------------" + shareUrl);

        if (!LanguageUtils.isChinese(this)) {
            //英文隐藏分享按钮
            mImgShare.setVisibility(View.GONE);
        }
        // The order button is always shown and the exhibitor circle entry is always hidden,
        // whatever the loaded detail says.
        mTextOrder.setVisibility(View.VISIBLE);
        llExhibitorItemCircle.setVisibility(View.GONE);

    }

    private void setupRecyclerView() {
        mayLikeAdapter = new ExhibitDetailMayLikeAdapter(mayLikeList);
        int spanCount = 2;
        int spap = 3;
        // Item spacing is 3 * 2 = 6 dp converted to pixels, used between the two grid columns.
        int spacing = ClickUtils.dp2px(this, spap * 2f);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, false);
        // Vertical scrolling is turned off for this grid's layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        mRecyclerView.setAdapter(mayLikeAdapter);

        // Tapping a suggested item opens the invite dialog when its scope is 1 and it is not in
        // the pool; otherwise it starts a new detail page for that item on top of this one.
        mayLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickUtils.canClick(this)) {
                return;
            }
            Object item = mayLikeAdapter.getData().get(position);
            if (item != null) {
                ProductDetailResponse data = (ProductDetailResponse) item;
                if (data.getScope() == 1 && !data.getInPool()) {
                    showInviteDialog(data);
                } else {
                    start(this, data.getExhibitorId(), data.getId());
                }

            }
        });

        // Child clicks inside a suggested item: collect toggle, order, live room and chat.
        mayLikeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<ProductDetailResponse> data = mayLikeAdapter.getData();
            switch (view.getId()) {
                case R.id.ll_collection:
                    toggleCollect(position);
                    break;
                case R.id.iv_item_invite:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (ActionGuard.isIntercepted(this)) {
                        return;
                    }
                    // Orders from a suggested item with that item's exhibitor id as a string and
                    // its product id, after the fast-click and ActionGuard checks.
                    StatisticsHelper.openOrder((Object) this, String.valueOf(data.get(position).getExhibitorId()),
                            data.get(position).getId());
                    break;
                case R.id.ll_live:
                    String liveId = mayLikeAdapter.getData().get(position).getLiveId();
                    // Items without a live id are skipped; otherwise the id string is parsed to an
                    // int for the live page.
                    if (!TextUtils.isEmpty(liveId)) {
                        AppConfigHelper.openLiveDetail(this, Integer.parseInt(liveId), false);
                    }
                    break;
                case R.id.tv_item_im:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (ActionGuard.isIntercepted(this)) {
                        return;
                    }

                    ProductDetailResponse productBean = (ProductDetailResponse) data.get(position);
                    //点聊统计
                    StatisticsHelper.trackChat(this);
                    // Opens the exhibitor's employee list for chat, passing the item's exhibitor
                    // id and logo.
                    EmployeeListLauncher.Companion.launch(this, productBean.getExhibitorId(), productBean.getAtrLogo());
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 猜你喜欢列表的收藏
     * @param position
     */
    private void toggleCollect(int position) {
        //统计收藏列表
        ProductDetailResponse productBean = (ProductDetailResponse) mayLikeAdapter.getData().get(position);
        // Tracking runs before any check, so it is recorded even when no request follows.
        StatisticsHelper.trackCollect(productBean.getExhibitorId());

        // A request is sent only when this check on the application context passes; otherwise the
        // "toast_nouse" toast appears.
        if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance().getApplicationContext())) {
            // Only one list toggle can be pending; while collectingPosition is set, further taps
            // are only logged.
            if (collectingPosition == -1) {
                productBean = (ProductDetailResponse) mayLikeAdapter.getData().get(position);
                if (productBean != null) {
                    // Sends the item's current collected flag so the presenter can add or remove,
                    // and records the position so onCollectChanged knows which row to flip.
                    presenter.changeCollect(productBean.getCollectionId(), productBean.getId(), productBean.isCollected());
                    collectingPosition = position;
                }

            } else {
                LogUtils.d(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    private void initPresenter() {
        presenter = new ExhibitDetailPresenter(this);
    }

    /**
     * Builds the H5 share link as base + "?" + key=value pairs joined by '&'. Pairs come out in
     * HashMap iteration order, not insertion order, and values are appended with their toString()
     * as they are. The map always holds eight entries, so there is always a trailing '&' for the
     * final substring to cut, e.g. "base?a=1&b=2&" becomes "base?a=1&b=2".
     */
    private String buildShareUrl(String shareUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("languageType", LanguageUtils.isChinese(this) ? "cn" : "en");
        params.put("type", "exhibit");
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("id", productId);
        params.put("showType", "PRODUCT_DETAILS");

        // Role is "VISITOR" for audience users and "ACTOR" otherwise; the bean is serialized to
        // JSON and sent as the "params" value.
        H5ShareBean bean = new H5ShareBean(UserHelper.getInstance().isAudience() ? "VISITOR" : "ACTOR",
                productId);
        params.put("theme", "baoli");
        params.put("bgcolor", ThemeUtils.getThemeColorString());
        params.put("params", JsonUtils.toJson(bean));
        StringBuilder builder = new StringBuilder();
        builder.append(shareUrl).append("?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            builder.append(key).append('=').append(value).append('&');
        }
        return builder.substring(0, builder.length() - 1);
    }

    private void obtainIntent() {
        Intent intent = this.getIntent();

        productId = intent.getStringExtra("product_id");
        String from = intent.getStringExtra("FROM");

        // An empty or missing "FROM" extra means the page was opened normally; anything else marks
        // it as opened from a filtered list.
        sourceType = TextUtils.isEmpty(from) ? "TYPE_PRODUCT" : "TYPE_PRODUCT_FILTER";
    }

    @Override
    public void onNetError(String msg) {
        // The error view's retry calls requestDetail again, and the content root is hidden so
        // stale or empty sections are not shown behind the error.
        showNetErrorView(msg, view -> ExhibitDetailActivity.this.requestDetail());
        if (layoutRootView != null) {
            layoutRootView.setVisibility(View.GONE);
        }
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, then detaches the presenter from this view.
        unbinder.unbind();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * 聊天
     *
     * @param view
     */
    @SuppressWarnings("unused")
    @OnClick(2131297387)
    public void onIM(View view) {
        // The event is tracked before any guard, so fast repeated taps and taps before loading are
        // counted too. After that, the chat list opens only when the detail is loaded, chat is not
        // disabled and ActionGuard does not intercept.
        AppLogHelper.getInstance().trackEventWithParam("exhibitsProfile_imBtn_click", "", "");
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (null != productDetail && productDetail.disableIm()) {
            return;
        }
        if (productDetail == null) {
            return;
        }
        if (ActionGuard.isIntercepted(this)) {
            return;
        }
        EmployeeListActivity.Companion.start(this, getActorInfo("actor_id"), getActorInfo("actor_logo"), "");
    }

    /**
     * 点击邀约
     *
     * @param view
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.tv_bottom_invite)
    public void onInvite(View view) {
        // Guards run in this order: fast click, not yet loaded, no exhibitor id (shows
        // mInviteUnable), ActionGuard, already invited (silent). Only then does the invitation
        // editor open with the exhibitor id and name.
        AppLogHelper.getInstance().trackEventWithParam("exhibitsProfile_inviteBtn_click", "", "");
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (productDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(getActorInfo("actor_id"))) {
            showToast(mInviteUnable);
            return;
        }
        if (ActionGuard.isIntercepted(this)) {
            return;
        }
        if (productDetail.isInvite()) {
            return;
        }
        InvitationEditActivity.start(this, new InvitationIntentExtra(getActorInfo("actor_id"), getActorInfo("actor_name"), "", "", ""));
    }


    /**
     * 点击企业圈
     *
     * @param view
     */
    @SuppressWarnings("unused")
    @OnClick(2131297384)
    public void onMovement(View view) {
        // Circle tracking fires before the checks; the circle page opens only for a loaded detail
        // with an exhibitor id and circle groups not disabled.
        StatisticsHelper.trackCircle(this);
        if (productDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(getActorInfo("actor_id"))) {
            return;
        }
        if (productDetail.disableCircleGroup()) {
            return;
        }
        if (ActionGuard.isIntercepted(this)) {
            return;
        }
        Intent intent = new Intent(this, BusinessCircleActivity.class);
        // The exhibition id from UserHelper is sent under the "exhibitorId" key, and the exhibitor
        // id goes under "actorId".
        intent.putExtra("exhibitorId", UserHelper.getInstance().getExhibitionId());
        intent.putExtra("actorId", getActorInfo("actor_id"));
        intent.putExtra("page_tag", "detail");
        startActivity(intent);
    }

    /**
     * 点击预定
     *
     * @param view
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.tv_bottom_order)
    public void onOrder(View view) {
        // Unlike the other bottom actions, the click event here is tracked only after the loaded
        // and exhibitor-id checks pass.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (productDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(getActorInfo("actor_id"))) {
            showToast(mInviteUnable);
            return;
        }
        AppLogHelper.getInstance().trackEventWithParam("exhibitsProfile_buyBtn_click", "exhibits_id",productDetail.getId());
        if (ActionGuard.isIntercepted(this)) {
            return;
        }
        StatisticsHelper.openOrder((Object) this, getActorInfo("actor_id"), productDetail.getId());
    }

    @OnClick({R.id.iv_back, R.id.ll_exhibitor_item_collection, R.id.ll_exhibitor_item_user, R.id.iv_share_img, R.id.ll_live})
    public void onViewClicked(View view) {
        // One fast-click guard covers all five bound views, including back.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_exhibitor_item_collection:
                // Collecting the main product leaves collectingPosition at -1, so onCollectChanged
                // updates the bottom collect icon and not a list row.
                if (ActionGuard.isIntercepted(this)) {
                    return;
                }
                //点击底边栏收藏展品
                AppLogHelper.getInstance().trackEventWithParam("exhibitsProfile_favoriteBtn_click", "","");
                //统计
                if(productDetail == null) return;
                StatisticsHelper.trackCollect(productDetail.getExhibitorId());

                presenter.changeCollect(productDetail.getCollectionId(), productDetail.getId(), productDetail.getIsCollect());
                break;
            case R.id.ll_exhibitor_item_user:
                AppLogHelper.getInstance().trackEventWithParam("exhibitsProfile_exhibitorsBtnc_click", "exhibits_id", productId);
                 if (productDetail == null) return;
                ExhibitorDetailActivity.start(this,getActorInfo("actor_id"));
                break;
            case R.id.ll_live:
                // If the detail had no live id, -1 is passed on.
                AppConfigHelper.openLiveDetail(this, liveId, false);
                break;
            case R.id.iv_back:
                // Reports how long the user stayed before closing the page.
                StatisticsHelper.trackBack(this, StatisticsHelper.getStayTime());
                finish();
                break;
            case R.id.iv_share_img:
                StatisticsHelper.trackShare(this);

                SharePopWindow popWindow = new SharePopWindow(this, 1);
                popWindow.show(exhibitDetailRoot);
                // Unlike the toolbar share, every popup type, including 3, goes to
                // ShareDialogUtils.share.
                popWindow.setOnItemClickListener((v, type) -> {
                    ShareDialogUtils.share(this, productIconUrl, type, productName, productIntro, shareUrl, 2, productId);
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void onProductDetailLoaded(ProductDetailResponse productDetailBean) {
        LogUtils.d("lyl productDetailBean " + productDetailBean);
        // A null response shows the empty view and leaves productDetail as it was. Otherwise the
        // share fields are filled and productIconUrl takes the first product icon, or "" when
        // there are none.
        if (productDetailBean != null) {
            hiddenEmptyView();
            productDetail = productDetailBean;
            productName = productDetail.getProductName();
            productIntro = productDetail.getPdtIntro();
            productIconUrl = !CollectionUtils.isNullOrEmpty(productDetail.getProductIcon()) ? (String) productDetail.getProductIcon().get(0): "";
            bindProductDetail(productDetailBean);
        } else {
            //没有数据显示
            showNoneDataView();
        }
    }

    @Override
    public void onCollectChanged() {
        // The broadcast is sent for every successful change, for list rows and for the main
        // product alike.
        BroadcastHelper.getInstance().send(this, "com.collection.exhibit.success");
        //猜你喜欢列表的收藏操作
        if (collectingPosition != -1) {
            try {
                // Flips the row's collected flag and redraws only that row. Any exception, such as
                // a position no longer in the list, is printed and ignored, and collectingPosition
                // is reset either way.
                ProductDetailResponse data = (ProductDetailResponse) mayLikeAdapter.getData().get(collectingPosition);
                if (data != null) {
                    if (data.getIsCollect()) {
                        data.setCollected(false);
                    } else {
                        data.setCollected(true);
                    }
                }
                mayLikeAdapter.notifyItemChanged(collectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            collectingPosition = -1;
        } else {
            //如果是收藏
            if (productDetail.getIsCollect()) {
                productDetail.setCollected(false);
                mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
                mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));

                if (sourceType.equals("TYPE_PRODUCT")) {
                    EventBus.getDefault().post(new CollectEvent("TYPE_PRODUCT", false, ""));
                } else {
                    EventBus.getDefault().post(new CollectEvent("TYPE_PRODUCT_FILTER", false, ""));
                }

            } else {
                productDetail.setCollected(true);
                mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
                mTextIconCollection.setText(getString(R.string.icon_mine_collection));

                if (sourceType.equals("TYPE_PRODUCT")) {
                    EventBus.getDefault().post(new CollectEvent("TYPE_PRODUCT", true, ""));
                } else {
                    EventBus.getDefault().post(new CollectEvent("TYPE_PRODUCT_FILTER", true, ""));
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    private void bindProductDetail(@NonNull final ProductDetailResponse bean) {
        // Makes the content visible again in case an earlier net error hid it.
        layoutRootView.setVisibility(View.VISIBLE);
        //名称
        mExhibitName.setText(bean.getProductName());
        //品牌
        mExhibitBrand.setText(bean.getPdtBrand());
        //受欢迎的程度
        mPopularityCount.setText(String.valueOf(bean.getPageView()));
        // With no labels, both the tag row and its spacer are hidden; otherwise all labels go into
        // one flow row.
        List<String> allLabels = bean.getAllLables();
        if (CollectionUtils.isNullOrEmpty(allLabels)) {
            mTagSpaceView.setVisibility(View.GONE);
            mTagRootView.setVisibility(View.GONE);
        } else {
            mTagSpaceView.setVisibility(View.VISIBLE);
            mTagRootView.setVisibility(View.VISIBLE);
            addLabelGroup(mTagRootView, allLabels);
        }
        // Collected products show the theme-colored filled glyph; others show the normal glyph in
        // the dark text color.
        if (bean.isCollected()) {
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
        } else {
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        //邀约按钮
        if (bean.isInvite()) {
            // An already invited product gets the invalid-color background, matching onInvite
            // ignoring taps for it.
            mTextInvite.setBackground(ThemeUtils.getSolidDrawable(App.getInstance(), ContextCompat.getColor(App.getInstance(), R.color.colorInvaild)));
        } else {
            mTextInvite.setBackground(ThemeUtils.getThemeDrawable(App.getInstance()));
        }
        //预定按钮
        mTextOrder.setBackground(ThemeUtils.getThemeDrawable(App.getInstance()));
        // Chat and circle entries are greyed with colorInvaild when disabled, which matches the
        // early returns in onIM and onMovement.
        if (bean.disableIm()) {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        if (bean.disableCircleGroup()) {
            mTextCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        //底部信息
        addExhibitorDetails(bean.getDetails());
        //长图配置
        final List<String> longImages = bean.getProductLongImage();
        // Each URL gets its view added right away, so views stay in list order even though loads
        // finish out of order. Each image is fetched twice: first as a bitmap to compute scale =
        // screen width / image width (1080 px screen and 540 px image gives 2.0), then as a file
        // shown from its top-left corner at that scale.
        if (!CollectionUtils.isNullOrEmpty(longImages)) {
            if (longImages.size() > 0) {
                mLongImageRootView.setVisibility(View.VISIBLE);
                for (int i = 0; i < longImages.size(); i++) {
                    SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
                    imageView.setMinimumScaleType(3);
                    // The long images are display-only: zoom, focus, clicks and the view itself
                    // are all disabled.
                    imageView.setKeepScreenOn(false);
                    imageView.setZoomEnabled(false);
                    imageView.setFocusable(false);
                    imageView.setClickable(false);
                    imageView.setEnabled(false);
                    //Glide库加载长图
                    int finalI = i;
                    Glide.with(this)
                            .asBitmap()
                            .load(longImages.get(i))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (null != resource) {
                                        float scale;
                                        final int imageWidth = resource.getWidth();
                                        scale = (float) ScreenUtils.getScreenWidth(ExhibitDetailActivity.this) / imageWidth;
                                        Glide.with(ExhibitDetailActivity.this)
                                                .download(longImages.get(finalI))
                                                .into(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                                                new ImageViewState(scale, new PointF(0, 0), 0));
                                                    }
                                                });
                                    }
                                }
                            });
                    mLongImageRootView.addView(imageView);
                }
            } else {
                mLongImageRootView.setVisibility(View.GONE);
            }
        }
        //猜你喜欢
        if (!UserHelper.getInstance().isAudience()) {
            mMayLikeLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            final List<ProductDetailResponse> maylikeLists = bean.getProductList();
            if (CollectionUtils.isNullOrEmpty(maylikeLists)) {
                mMayLikeLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mMayLikeLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mayLikeAdapter.setNewData(maylikeLists);
        }

        //banner设置,添加视频
        List<BannerItem> imageOrVideoList = BannerDataHelper.getInstance().buildList(bean.getProductIcon(),
                bean.getPreviewImageUrl(), bean.getVideoUrl());
        // The banner mixes product icons, preview image and video, and advances every 3000 ms once
        // startPlay runs.
        mExhibitBanner.setDataList(imageOrVideoList);
        mExhibitBanner.setImgDelyed(3000);
        mExhibitBanner.startPlay();

        //判断直播
        if (!AppConfig.hideLive && bean.getLiveState()) {
            // The live entry shows only when live is not hidden app-wide and the product is
            // currently live.
            mLiveRootView.setVisibility(View.VISIBLE);
        } else {
            mLiveRootView.setVisibility(View.GONE);
        }
        // liveId is replaced only by a non-empty value, so a detail without one leaves -1.
        if (!TextUtils.isEmpty(bean.getLiveId())) {
            liveId = Integer.parseInt(bean.getLiveId());
        }

        //引导页
        if (LanguageUtils.isChinese(App.getInstance())) {
            //第一次进入的时候需要提示
            GuideHelper.showGuide("GUIDE_EXHIBIT_DETAIL_ORDER", this, 20,
                    mTextOrder, R.layout.view_guide_order);


        } else {
            // Both languages use the same guide key, so the guide's first-time state is shared;
            // only the layout changes for English.
            GuideHelper.showGuide("GUIDE_EXHIBIT_DETAIL_ORDER", this, 20,
                    mTextOrder, R.layout.view_guide_order_en);

        }
    }

    /**
     * Appends one ExhibitorDetailText per entry to mCanConfigRootView; a null or empty list adds
     * nothing.
     */
    private void addExhibitorDetails(@Nullable List<ExhibitorDetailInfo> beans) {
        if (CollectionUtils.isNullOrEmpty(beans)) {
            return;
        }
        for (ExhibitorDetailInfo info : beans) {
            ExhibitorDetailText itemView = new ExhibitorDetailText(this);
            itemView.setExhibitorData(info, this);
            mCanConfigRootView.addView(itemView);
        }
    }

    /**
     * Inflates one label row without a parent, hides its name text, fills its tag flow with every
     * label, and appends the row to root.
     */
    private void addLabelGroup(ViewGroup root, List<String> labelList) {
        if (CollectionUtils.isNullOrEmpty(labelList)) {
            return;
        }
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_exhibitor_detail_label_h, null);
        TextView tvName = itemView.findViewById(R.id.tv_item_label_name);
        tvName.setVisibility(View.GONE);
        TagFlowLayout tagFlowLayout = itemView.findViewById(R.id.tag_item_label_tag);
        List<String> tempLabelList = labelList;
        bindLabels(tempLabelList, tagFlowLayout);
        //添加到单独一行中
        root.addView(itemView);
    }

    /**
     * Each label is drawn as a pill: stroke radius 90 dp and stroke width 0.6 dp, both converted
     * to pixels and themed by ThemeUtils.
     */
    private void bindLabels(List<String> data, TagFlowLayout tags) {
        LayoutInflater inflater = LayoutInflater.from(this);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                //解析布局
                View view = inflater.inflate(R.layout.item_follow_label_new, tags, false);
                //拿到控件
                TextView textView = view.findViewById(R.id.tv_gzname);
                textView.setBackground(ThemeUtils.getStrokeDrawable(DensityUtils.dp2px(App.getInstance(), 90.0F), DensityUtils.dp2px(App.getInstance(), 0.6f)));
                //文本
                textView.setText(bean);
                return view;
            }
        };

        tags.setAdapter(tagAdapter);
        // Tags are for display only; the flow layout is made non-clickable.
        tags.setClickable(false);
    }

    /**
     * 邀约弹框
     *
     * @param item 数据
     */
    private void showInviteDialog(ProductDetailResponse item) {
        // Shown for restricted suggested items. Confirming re-checks ActionGuard (returning
        // without dismissing when intercepted) and opens the invitation editor only if the item is
        // not already invited.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(mExitDialogTitle).
                setMessage(mExitDialogContent)
                .setNegativeButton(mExitDialogCancel, (di, which) -> {
                    di.dismiss();
                })
                .setPositiveButton(mExitDialogConfirm, (di, which) -> {
                    if (ActionGuard.isIntercepted(this)) {
                        return;
                    }
                    if (!item.isInvite()) {
                        String exhibitorName = item.getExhibitorName();
                        String exhibitorId = String.valueOf(item.getExhibitorId());
                        InvitationEditActivity.start(this, new InvitationIntentExtra(exhibitorId, exhibitorName, "", "", ""));
                    }
                    di.dismiss();
                }).create();
        // Only the buttons close the dialog; a touch outside does not.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
