/*
 * Shows the detail screen for one exhibitor, whose id arrives in the actor_id extra. onCreate
 * binds the views, builds a two-page pager of product and basic-info fragments, wires the
 * listeners and asks the presenter for both the detail and the invitation count. The presenter
 * answers through the ExhibitorDetailView callbacks, and onExhibitorDetailLoaded stores the
 * response so bindDetailResponse can fill the header, media strip, bottom bar and banners.
 * Bottom-bar handlers check detailResponse, fast clicks and ActionGuard before acting; collection
 * changes come back through the add and cancel callbacks. productScope and filterData are state
 * shared by the banners, the scope buttons, the invite-code flow and the filter screen result, and
 * each of these passes both to the product fragment's applyFilter.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.H5ShareBean;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ImageOrVideoAdapter;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.kotlin.fragment.ExhibitorBasicInfoFragment;
import com.brivomex.imaster.exhibit.kotlin.fragment.ExhibitorDetailProductFragment;
import com.brivomex.imaster.exhibit.login.callback.ResultListener;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.ImageOrVideoModel;
import com.brivomex.imaster.exhibit.mvp.ExhibitorDetailView;
import com.brivomex.imaster.exhibit.mvp.impl.ExhibitorDetailPresenterImpl;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.GuideHelper;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.StateScrollView;
import com.brivomex.video.video.VideoPlayerActivity;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//展商详情页面

@SuppressLint("NonConstantResourceId")
public class ExhibitorDetailActivity extends EFBaseActivity implements ExhibitorDetailView {

    /**
     * Tab radio buttons: their checked changes in setupListeners drive switchTab and the pager
     * page, and switchTab recolours their text.
     */
    @BindView(R.id.rb_exhibitor_detail_basic_info)
    RadioButton mBasicInfoButton;
    @BindView(R.id.rb_exhibitor_detail_exhibit)
    RadioButton mExhibitButton;
    /**
     * Pager holding the fragments list; its height is recomputed from the page content while
     * scrolling between pages.
     */
    @BindView(R.id.vp_exhibitor_detail)
    NoScrollFixViewPager mViewPager;
    /**
     * Text colour of the unselected tab, paired with themeColor for the selected one.
     */
    @BindColor(R.color.color424242)
    int mButtonNormalColor;
    /**
     * Outer scroll view; reaching its bottom asks the product fragment to refresh.
     */
    @BindView(R.id.exhibitor_detail_scroll)
    StateScrollView mScrollView;

    @BindView(R.id.iv_exhibitor_item_im)
    TextView mTextIconIm;
    @BindView(R.id.tv_bottom_im)
    TextView mTextIM;
    @BindView(R.id.iv_exhibitor_item_circle)
    TextView mTextIconCircle;
    @BindView(R.id.tv_bottom_exhibitor_circle)
    TextView mTextExhibitorCircle;
    @BindView(R.id.iv_exhibitor_item_collection)
    TextView mTextIconCollection;
    @BindView(R.id.tv_bottom_collection)
    TextView mCollectionButton;
    @BindView(R.id.tv_bottom_invite)
    TextView mTextInvite;
    /**
     * Invitation banner, shown only to logged-in users whose detail reports they are not in the
     * pool; the close button or a successful code check hides it.
     */
    @BindView(R.id.ll_invitation)
    RelativeLayout mRlInvitation;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    /**
     * Register banner, shown only to tourist users and hidden by its close button.
     */
    @BindView(R.id.rl_register)
    RelativeLayout mRlRegister;
    @BindView(R.id.fill_in_tv)
    TextView mFillInTv;
    @BindView(R.id.tv_register_desc)
    TextView mRegisterTv;

    /**
     * Underlines of the two tabs: switchTab shows the left one while the product tab is selected
     * and the right one while basic info is selected.
     */
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindView(R.id.ll_exhibitor_item_im)
    AutoLinearLayout mIMLayout;
    @BindView(R.id.ll_actor_detail_filter)
    LinearLayout mFilterView;

    @BindView(R.id.exhibitor_detail_picture_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.line)
    View mLine;
    /**
     * Row holding the product scope controls, visible only while the product tab is selected.
     */
    @BindView(R.id.tab_root)
    RelativeLayout mRlTabRoot;
    @BindView(R.id.rg_index_product_root)
    RadioGroup mButtonRoot;

    /**
     * Product scope buttons: jp sets scope 1, dbx sets 0, new sets 2; the chosen one takes the
     * theme colour and the others color0F1826.
     */
    @BindView(R.id.product_jp)
    TextView mProductJp;
    @BindView(R.id.product_dbx)
    TextView mProductDBX;
    @BindView(R.id.product_new)
    TextView mProductNew;

    /**
     * Toast shown by onIM when the user has no mob account.
     */
    @BindString(R.string.exhibitor_consulting_unused)
    String mHintMob;
    @BindString(R.string.work_invite_unable)
    String mInviteUnable;
    /**
     * Share description used when the exhibitor has none.
     */
    @BindString(R.string.receptionist_no_data)
    String mNoData;
    @BindString(R.string.str_invitation_title_after)
    String afterStr;
    @BindString(R.string.str_invitation_title)
    String beforeStr;
    @BindString(R.string.str_regist_title)
    String registStr;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindColor(R.color.colorc7c7c7)
    int bottomLineColor;
    /**
     * Confirm button of the inline invitation banner; setupViews gives it the theme background.
     */
    @BindView(R.id.tv_confirm)
    TextView mTvInvition;
    @BindString(R.string.exhibitor_invitation_code)
    String mStrTipCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ll_live)
    AutoLinearLayout mLiveRootView;
    @BindView(R.id.tv_popularity_count)
    TextView mPopularityCount;

    @BindView(R.id.exhibitor_detail_root)
    AutoLinearLayout exhibitorDetailRoot;
    /// 展商Id
    public String actorId;
    /// 展商logo
    public String logoUrl;
    /// 展商名称
    public String exhibitorName;
    /// 展位号
    String boothNumber;
    /// 展商描述
    public String shareDescription;
    /**
     * Theme colour cached in setupViews and used by setTabTextSelected.
     */
    private int themeColor;
    /**
     * Product fragment sits at index 0 and basic info at index 1, so pager page numbers follow
     * this order.
     */
    private List<Fragment> fragments;
    /**
     * Fragment of the selected tab, set by switchTab; filter results and scope buttons deliver
     * their filters to it.
     */
    private Fragment currentFragment;
    private ExhibitorDetailProductFragment productFragment;
    private ExhibitorBasicInfoFragment basicInfoFragment;
    private ExhibitPagerAdapter pagerAdapter;
    private ExhibitorDetailPresenterImpl presenter;
    /**
     * Null until the first successful detail load, so click handlers return early while it is
     * null; the collection callbacks update its flags.
     */
    private ExhibitorDetailResponse detailResponse;
    private GlideCircleTransform circleTransform;
    /**
     * Labels and detail entries from the response, replaced on each load; the getters below turn
     * null into an empty list.
     */
    private List<String> labels = new ArrayList<>();
    private List<ExhibitorDetailInfo> details = new ArrayList<>();
    /**
     * Invitation-code dialog built on first use and kept for reshowing.
     */
    private AlertDialog codeDialog;
    @BindString(R.string.title_exhibitor_detail)
    String mTitleName;
    @BindString(R.string.exhibitor_item_position)
    String mStrLabelBoothNum;

    @BindString(R.string.exhibitor_detail_tab_title_basic_info)
    String mTitleBasicInfo;
    @BindString(R.string.exhibitor_detail_tab_title_product)
    String mTitleProduct;
    @BindString(R.string.exhibitor_detail_tab_title_label)
    String mTitleLabel;
    @BindString(R.string.exhibitor_detail_exhibition_hall)
    String mExhibitionHallText;

    @BindView(R.id.tv_exhibitor_name)
    TextView tvExhibitorName;
    @BindView(R.id.tv_exhibitor_bth)
    TextView tvExhibitorBth;
    @BindView(R.id.tv_exhibition_hall)
    TextView mExhibitionHall;
    @BindView(R.id.iv_exhibitor_logo)
    ImageView ivExhibitorLogo;
    @BindView(R.id.iv_exhibitor_vip_logo)
    ImageView ivExhibitorVipLogo;
    @BindView(R.id.ll_exhibitor_item_to_VR)
    AutoLinearLayout mLayoutToVr;
    @BindView(R.id.ll_exhibitor_item_user)
    AutoLinearLayout mLayoutExhibitor;

    /// 图片或视频文件列表
    private ImageOrVideoAdapter mediaAdapter;
    /**
     * List first given to the media adapter; showMedia later replaces the adapter data with the
     * response list.
     */
    private List<ImageOrVideoModel> mediaList = new ArrayList<>();
    /**
     * Image URLs collected by showMedia from non-video media entries.
     */
    private List<String> imageUrls = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Share link built once in setupViews from the exhibitor id and current user state.
     */
    private String shareUrl;

    /**
     * Live id parsed from the detail response; it stays -1 when the response carries none.
     */
    private int liveId = -1;

    /**
     * Product scope handed to applyFilter and to the filter screen; 0 at start, 1 or 2 after the
     * pool check, the invite-code check or the scope buttons.
     */
    private int productScope = 0;
    /**
     * Filter selection returned by the filter screen, kept so every later scope change reapplies
     * it.
     */
    private ArrayList<FilterExhibitorData> filterData = new ArrayList<>();

    /**
     * @param context      上下文
     * @param targetUserId 展商Id
     */
    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_EXHIBITOR)
    public static void start(@NonNull Context context, @NonNull String targetUserId) {
        // The id goes under actor_id, the key obtainIntent reads back.
        Intent intent = new Intent(context, ExhibitorDetailActivity.class);
        intent.putExtra("actor_id", targetUserId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        // Views are bound before anything else because every following step touches them;
        // setupViews creates the presenter before the two requests use it, initTab creates
        // productFragment before listeners and callbacks reach it, and initMediaRecycler creates
        // the adapter before showMedia needs it.
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        setupViews();
        initTab();
        initMediaRecycler();
        setupListeners();
        requestExhibitorDetail(actorId);
        requestExhibitorProducts(actorId);
        //统计商详页浏览
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_view", "exhibitors_id", actorId);
    }

    private void obtainIntent() {
        // actorId stays null when the extra is missing; the requests and the share URL then carry
        // null.
        actorId = getIntent().getStringExtra("actor_id");
        UserHelper.getInstance().getUserInfo().getUserAccountId();
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views and, if the presenter exists, its reference to this view.
        super.onDestroy();
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick({R.id.btn_close, R.id.fill_in_code, R.id.btn_register_close})
    public void onViewClicked(View view) {
        // Closing a banner only hides it for this screen instance; fill_in_code opens the code
        // dialog.
        switch (view.getId()) {
            case R.id.btn_close:
                mRlInvitation.setVisibility(View.GONE);
                break;
            case R.id.fill_in_code:
                showInvitationCodeDialog();
                break;
            case R.id.btn_register_close:
                mRlRegister.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setupViews() {
        // Theme colour is read once here, so tab colours follow the theme at creation time.
        themeColor = ThemeUtils.getThemeColor();
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
        AppConfigHelper.isImEnabled();

        //业务统计
        StatisticsHelper.recordPageStart(this);

        // The presenter reports back through this activity's ExhibitorDetailView methods.
        presenter = new ExhibitorDetailPresenterImpl(this);

        // Back navigation records a statistics event before finishing.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(v -> {
                    StatisticsHelper.buildActorDetailBackParams(ExhibitorDetailActivity.this, StatisticsHelper.getAccountId());
                    finish();
                });
        // Built before details load, since it needs only actorId, the exhibition id, language and
        // theme.
        shareUrl = buildShareUrl(API.HTML_SHARE_URL);
        LogUtils.debug("分享url: " + shareUrl);
        ToolbarMenuItem menuItem = new ToolbarMenuItem();
        menuItem.setIcon(R.drawable.icon_share);
        menuItem.setOnClickListener(v -> {
            StatisticsHelper.recordShare(ExhibitorDetailActivity.this);
            SharePopWindow sharePopWindow = new SharePopWindow(ExhibitorDetailActivity.this, 1);
            sharePopWindow.show(exhibitorDetailRoot);
            // Share types 0 and 1 open a share dialog, 3 copies the link, and any other type does
            // nothing.
            sharePopWindow.setOnShareClickListener((popWindow, shareType) -> {
                switch (shareType) {
                    case 0:
                    case 1:
                        // Title is the name and booth on two lines, both taken from the last bound
                        // detail.
                        String title = exhibitorName + "\n" + boothNumber;
                        String desc = TextUtils.isEmpty(shareDescription)?mNoData:shareDescription;
                        ShareDialogUtils.share(this, logoUrl, shareType, title, desc, shareUrl, 1,actorId+"");
                        break;
                    case 3:
                        LinkUtils.copyLink(this, shareUrl);
                        break;
                }
            });
        });
        addRightIcon(menuItem);
        // The exhibitor user entry is always hidden on this screen.
        mLayoutExhibitor.setVisibility(View.GONE);
        // Both underlines take the theme colour; switchTab only toggles which one is visible.
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());//设置顶部横线选中时的颜色
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());//设置顶部横线选中时的颜色
        mTvInvition.setBackground(ThemeUtils.getThemeDrawable(App.getInstance()));
    }

    private void setupListeners() {
        //监听Tab切换
        mButtonRoot.setOnCheckedChangeListener((group, checkedId) -> {
            // Basic info shows pager page 1 and the exhibit tab shows page 0, matching the
            // fragments order; switchTab treats 0 as basic info and any other value as product.
            if (checkedId == R.id.rb_exhibitor_detail_basic_info) {
                //统计事件
                AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_label", "exhibitorsProfile_labelType", "exhibitorsProfile_labelType_exhibits");
                switchTab(0);
                mViewPager.setCurrentItem(1);

            } else if (checkedId == R.id.rb_exhibitor_detail_exhibit) {
                //统计事件
                AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_label", "exhibitorsProfile_labelType", "exhibitorsProfile_labelType_info");
                switchTab(2);
                mViewPager.setCurrentItem(0);
            }
        });


        //监听viewpager 切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Called repeatedly during a swipe, so the pager height tracks the page being shown.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //选中viewpage根据数据计算视图高度
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mScrollView.setStateScrollChangedListener(new StateScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToBottom() {
                // Scrolling to the bottom of the outer scroll view lets the product fragment
                // decide whether to fetch more.
                productFragment.refreshIfNeeded();
            }
        });
    }

    private void initMediaRecycler() {
        // Leaves mediaAdapter null when finishing, which makes showMedia a no-op.
        if (isFinishing()) {
            return;
        }
        mediaAdapter = new ImageOrVideoAdapter(this, mediaList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mediaAdapter);
        // Each tap uses the adapter's current data, so it follows whatever showMedia last set.
        mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ImageOrVideoModel> datas = mediaAdapter.getData();
            if (CollectionUtils.isNullOrEmpty(datas)) {
                return;
            }
            ImageOrVideoModel data = datas.get(position);
            if (data == null) {
                return;
            }
            // Videos open the player with their video URL; images open the picture viewer.
            if (data.isVideo()) {
                VideoPlayerActivity.start(this, data.getAtrVideoUrl());
            } else {
                // The viewer gets only the tapped image, as a one-item list starting at index 0.
                List<String> streams = new ArrayList<>();
                streams.add(data.getAtrImageUrl());
                PhotoInfo info = PhotoInfo.create(streams, null, 0);
                PicScanActivity.start(this, info);
            }
        });
    }

    // 填写邀请码
    private void showInvitationCodeDialog() {
        // A cached dialog that is not showing is reshown as it is, keeping its typed code;
        // otherwise a new dialog is inflated and replaces the cached one.
        if (codeDialog != null && !codeDialog.isShowing()) {
            codeDialog.show();
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View root = LayoutInflater.from(this).inflate(R.layout.view_fill_in_exhibitor_code, null);
        IconFontTextView btn_close = root.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the cached dialog, the one this view was built into.
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.dismiss();
                }
            }
        });
        EditText editText = root.findViewById(R.id.edt_invite_code);
        final EditText inviteCodeEdit = editText;
        Button btn_ok = root.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored so the code is not sent twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // An empty code only shows a hint toast and sends no request.
                if (TextUtils.isEmpty(inviteCodeEdit.getText())) {
                    showToast(mStrTipCode);
                } else {
                    ClickUtils.hideKeyboard(v);
                    // 获取邀请码数据进行检验
                    AppConfigHelper.addContactByInviteCode(App.getInstance(), inviteCodeEdit.getText().toString(), actorId, "2", new ResultListener() {
                        @Override
                        public void onResult(Boolean data) {
                            //校验成功
                            productScope = 1;
                            // After a successful check the scope becomes 1, the product list is
                            // refiltered and the invitation banner is hidden; the dialog stays
                            // open.
                            productFragment.applyFilter(filterData, productScope);
                            mRlInvitation.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    });

                }
            }
        });
        // The dialog is cached before showing, so the close button and later calls reach it.
        alertDialog.setView(root);
        codeDialog = alertDialog.create();
        codeDialog.show();
    }


    private void switchTab(int position) {
        // Position 0 selects basic info and hides the scope row; any other value selects the
        // product tab and shows it.
        if (position == 0) {
            setTabTextNormal(mExhibitButton);
            setTabTextSelected(mBasicInfoButton);
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
            currentFragment = basicInfoFragment;
            mRlTabRoot.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            setTabTextNormal(mBasicInfoButton);
            setTabTextSelected(mExhibitButton);
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
            currentFragment = productFragment;
            mRlTabRoot.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }
    }

    private void initTab() {
        // Product is added first and basic info second; the tab listener depends on this order for
        // its page numbers.
        fragments = new ArrayList<>();
        basicInfoFragment = new ExhibitorBasicInfoFragment();
        productFragment = new ExhibitorDetailProductFragment();
        fragments.add(productFragment);
        fragments.add(basicInfoFragment);
        pagerAdapter = new ExhibitPagerAdapter(getSupportFragmentManager(), fragments);

        // With two fragments the limit is 1, so neither page is destroyed when switching.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(pagerAdapter);
        // Starts on the product tab; 2 is just any value other than 0.
        switchTab(2);
        // Highlights dbx because productScope starts at 0, the scope dbx selects.
        mProductDBX.setTextColor(ThemeUtils.getThemeColor());
    }

    private String buildShareUrl(String path) {
        // Collects the query parameters in a HashMap, so their order in the URL is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("languageType", LanguageUtils.isChinese(this) ? "cn" : "en");
        params.put("type", "exhibitor");
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("id", actorId);
        params.put("showType", "ACTOR_DETAILS");
        params.put("theme", "baoli");
        params.put("bgcolor", ThemeUtils.getThemeColorValue());
        String shareUserType = UserHelper.getInstance().isAudience() ? "VISITOR" : "ACTOR";
        // The params value is the JSON of the user type (VISITOR for audience users, ACTOR
        // otherwise) and the exhibitor id.
        params.put("params", JsonUtils.toJson(new H5ShareBean(shareUserType, actorId)));

        StringBuilder builder = new StringBuilder();
        builder.append(path).append("?");
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> param : entrySet) {
            builder.append(param.getKey())
                    .append('=')
                    .append(param.getValue())
                    .append('&');
        }
        // Each pair ends with '&', so the last character is dropped: path P with a=1 and b=2
        // builds P?a=1&b=2& and returns P?a=1&b=2.
        return builder.substring(0, builder.length() - 1);
    }

    private void setTabTextSelected(TextView textView) {
        // Null is ignored so callers need no check.
        if (textView == null) {
            return;
        }
        textView.setTextColor(themeColor);
    }

    private void setTabTextNormal(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(mButtonNormalColor);
    }

    private void requestExhibitorDetail(String id) {
        // Both requests show the loading view; each success or failure callback settles the
        // screen.
        showLoadingView();
        presenter.loadExhibitorDetail(id);
    }

    private void requestExhibitorProducts(String id) {
        showLoadingView();
        presenter.loadExhibitorCount(id);
    }

    @Override
    public void onExhibitorDetailLoaded(ExhibitorDetailResponse data) {
        // The root is shown even with no data so the empty view can appear inside it.
        exhibitorDetailRoot.setVisibility(View.VISIBLE);
        if (data != null) {
            hiddenEmptyView();
            detailResponse = data;
            bindDetailResponse(data);
        } else {
            showNoneDataView();
        }
    }


    @Override
    public void onDetailFailed(String msg) {
        // Retry reissues only the detail request.
        showNetErrorView(msg, v -> requestExhibitorDetail(actorId));
        showToast(msg);
    }

    @Override
    public void onCountLoaded(String msg) {
        // An empty count leaves the banner texts unchanged.
        if (!TextUtils.isEmpty(msg)) {
            hiddenEmptyView();
            updateInviteText(msg);
        }
    }

    private void updateInviteText(String msg) {
        // The count sits between the prefix and suffix strings: a count of 12 gives prefix, space,
        // 12, space, suffix in both banners.
        mFillInTv.setText(beforeStr + " " + msg + " " + afterStr);
        mRegisterTv.setText(registStr + " " + msg + " " + afterStr);
    }

    @Override
    public void onCountFailed(String msg) {
        // Retry reissues only the count request.
        showNetErrorView(msg, v -> requestExhibitorProducts(actorId));
        showToast(msg);
    }

    @Override
    public void onCallbackCancleCollection(boolean success, String collectId, String errMsg) {
        // The broadcast goes out whether or not removal succeeded; only success updates the
        // response, the icon and the CollectEvent.
        BroadcastHelper.getInstance().send(this, "com.collection.exhibitor.success");
        if (success) {
            // Keeping the flag and id in detailResponse lets the next tap on the collect button
            // send the right action.
            detailResponse.setCollected(false);
            detailResponse.setCollectionId(collectId);
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            EventBus.getDefault().post(new CollectEvent("TYPE_EXHIBITOR", false, collectId));
        } else {
            showToast(errMsg);
        }
    }

    @Override
    public void onCallbackAddCollection(boolean success, String collectId, String errMsg) {
        // The broadcast goes out whether or not adding succeeded; only success updates state and
        // posts the event.
        BroadcastHelper.getInstance().send(this, "com.collection.exhibitor.success");
        if (success) {
            detailResponse.setCollected(true);
            detailResponse.setCollectionId(collectId);
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
            EventBus.getDefault().post(new CollectEvent("TYPE_EXHIBITOR", true, collectId));
        } else {
            showToast(errMsg);
        }
    }

    /**
     * Fills the screen from one response: banners and product scope by user type and pool state,
     * bottom bar states, header, media strip, then the two-page guide.
     */
    private void bindDetailResponse(ExhibitorDetailResponse data) {
        //是游客用户显示注册登录按钮

        if (UserHelper.getInstance().isTouristUser()) {
            // Tourists get the register banner and no scope change, so the product list keeps its
            // current scope.
            mRlInvitation.setVisibility(View.GONE);
            mRlRegister.setVisibility(View.VISIBLE);
        } else {
            // detailResponse was set to data just before this call, so both name the same
            // response.
            if (!detailResponse.isInPool()) {
                //此处表示没有加入数据池
                mRlRegister.setVisibility(View.GONE);
                mRlInvitation.setVisibility(View.VISIBLE);
                // Users outside the pool get scope 2 with the current filter; users in the pool
                // get scope 1.
                productScope = 2;
                productFragment.applyFilter(filterData, productScope);
            } else {
                mRlRegister.setVisibility(View.GONE);
                mRlInvitation.setVisibility(View.GONE);

                productScope = 1;
                productFragment.applyFilter(filterData, productScope);
            }
        }

        // The collect icon shows the filled glyph in theme colour when collected, and the outline
        // glyph in color0F1826 otherwise.
        if (data.isCollected()) {
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
        } else {
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        // An already-invited exhibitor gets the invalid-colour background; onInvite then starts no
        // editor.
        if (data.isInvite()) {
            mTextInvite.setBackground(ThemeUtils.getColorDrawable(App.getInstance(), ContextCompat.getColor(App.getInstance(), R.color.colorInvaild)));
        } else {
            mTextInvite.setBackground(ThemeUtils.getThemeDrawable(App.getInstance()));
        }
        // The VR entry appears only when the response has a VR URL.
        mLayoutToVr.setVisibility(!TextUtils.isEmpty(data.getVrUrl()) ? View.VISIBLE : View.GONE);
        // Disabled IM and circle are greyed here, and their click handlers return early on the
        // same flags.
        if (data.disableIm()) {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }

        if (data.disableCircleGroup()) {
            mTextExhibitorCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextExhibitorCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }

        // The global live switch overrides the exhibitor's live state.
        if (AppConfig.liveDisabled) {
            mLiveRootView.setVisibility(View.GONE);
        } else {
            mLiveRootView.setVisibility(data.getLiveState() ? View.VISIBLE : View.GONE);
        }
        // An empty live id leaves liveId as it was, -1 on the first load.
        if (!TextUtils.isEmpty(data.getLiveId())) {
            liveId = Integer.parseInt(data.getLiveId());
        }
        // Name, logo and booth are stored in fields because sharing, inviting and IM read them
        // later.
        logoUrl = data.getLogoImage();
        if (LanguageUtils.isChinese(this)) {
            exhibitorName = data.getName();
        } else {
            exhibitorName = data.getEnName();
        }
        // The raw booth number is kept for the share title even when it is empty and the label is
        // hidden.
        boothNumber = data.getExhibitionBoothNumber();
        String booth = data.getExhibitionBoothNumber();
        if (TextUtils.isEmpty(booth)) {
            tvExhibitorBth.setVisibility(View.GONE);
        } else {
            tvExhibitorBth.setVisibility(View.VISIBLE);
            tvExhibitorBth.setText(booth);
        }
        String exhibitionHall = data.getExhibitionFloor();
        if (TextUtils.isEmpty(exhibitionHall)) {
            mExhibitionHall.setVisibility(View.GONE);
        } else {
            mExhibitionHall.setVisibility(View.VISIBLE);
            mExhibitionHall.setText(exhibitionHall);
        }
        tvExhibitorName.setText(exhibitorName);
        // Visitor count is shown as a plain number.
        mPopularityCount.setText(String.valueOf(data.getUniqueVisitor()));
        // The logo is cropped to a circle, with the placeholder used both while loading and on
        // error.
        Glide.with(App.getInstance())
                .load(logoUrl)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .dontAnimate()
                .transform(circleTransform)
                .into(ivExhibitorLogo);
        Glide.with(App.getInstance())
                .load(data.getEmberUrl())
                .dontAnimate()
                .into(ivExhibitorVipLogo);
        // The labels are stored for getLabels and, with the details, for applyDetails.
        labels = data.getAllLables();
        //展示图片或视频
        showMedia(data.getTotalUrl());
        details = data.getDetails();
        data.getProducts();
        applyDetails(details, labels);
        // Both languages build the same two guide pages, highlighting the invite button and the IM
        // entry; only the guide layouts differ.
        if (LanguageUtils.isChinese(App.getInstance())) {
            GuidePage builder = GuidePage.newInstance();
            builder.addHighLight(mTextInvite, HighLight.Shape.ROUND_RECTANGLE, 10, 20, null);
            builder.a(R.layout.view_guide_invite);
            GuidePage builder2 = GuidePage.newInstance();
            builder2.addHighLight(mIMLayout, HighLight.Shape.ROUND_RECTANGLE, 10, 4, null);
            builder2.a(R.layout.view_guide_im);
            // The GUIDE_INVITE key is handed to GuideHelper with both pages in order.
            GuideHelper.show("GUIDE_INVITE", this, builder, builder2);
        } else {
            GuidePage builder = GuidePage.newInstance();
            builder.addHighLight(mTextInvite, HighLight.Shape.ROUND_RECTANGLE, 10, 20, null);
            builder.a(R.layout.view_guide_invite_en);
            GuidePage builder2 = GuidePage.newInstance();
            builder2.addHighLight(mIMLayout, HighLight.Shape.ROUND_RECTANGLE, 10, 4, null);
            builder2.a(R.layout.view_guide_im_en);
            GuideHelper.show("GUIDE_INVITE", this, builder, builder2);

        }
    }

    private void showMedia(List<ImageOrVideoModel> mediaList) {
        // Null when initMediaRecycler returned early, so nothing is shown.
        if (mediaAdapter == null) {
            return;
        }
        // A null or empty list hides the strip.
        if (CollectionUtils.isNullOrEmpty(mediaList)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mediaAdapter.setNewData(mediaList);
            // Null entries are skipped; only images add their URL, videos add nothing.
            for (int i = 0; i < mediaList.size(); i++) {
                ImageOrVideoModel model = mediaList.get(i);
                if (model == null) {
                    continue;
                }
                if (!model.isVideo()) {
                    imageUrls.add(model.getAtrImageUrl());
                }
            }
        }
    }

    private void applyDetails(List<ExhibitorDetailInfo> detailList, List<String> labelList) {
    }


    public List<ExhibitorDetailInfo> getDetails() {
        // A null list is replaced by an empty one, so callers never receive null.
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    /**
     * Exhibitor id read from the start intent.
     */
    public String getActorId() {
        return actorId;
    }

    public List<String> getLabels() {
        // A null list is replaced by an empty one, so callers never receive null.
        if (labels == null) {
            labels = new ArrayList<>();
        }
        return labels;
    }

    public NoScrollFixViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one onProductFilter uses; a result without data is ignored.
        if (requestCode == 3 && data != null) {
            ArrayList<FilterExhibitorData> newDataFilter = data.getParcelableArrayListExtra("dataFilter");
            // A missing filter extra becomes an empty list, which clears the filter.
            if (newDataFilter == null) {
                newDataFilter = new ArrayList<>();
            }
            // The result is kept and applied only while the product tab is current; otherwise
            // filterData stays unchanged.
            if ((currentFragment instanceof ExhibitorDetailProductFragment)) {
                this.filterData = newDataFilter;
                ((ExhibitorDetailProductFragment) (currentFragment)).applyFilter(filterData, productScope);
            }
        }
    }

    /**
     * Collect button: ActionGuard runs before the tracking event, then fast taps and a missing
     * response stop it.
     */
    @OnClick(2131297386)
    public void onCollection(View view) {
        if (ActionGuard.intercept(this)) {
            return;
        }
        //统计事件
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_favoriteBtn_click", "", "");
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        // The presenter receives the collection id, the response's own exhibitor id and the
        // current state, and answers through onCallbackAddCollection or
        // onCallbackCancleCollection.
        String id = detailResponse.getCollectionId();
        String actorId = detailResponse.getId();
        presenter.updateCollection(id, actorId, detailResponse.isCollected());
        StatisticsHelper.recordCollect(actorId);
    }

    @OnClick(R.id.ll_live)
    public void onViewClicked() {
        // Opens the live detail with liveId, which is -1 when the response had no live id.
        AppConfigHelper.openLiveDetail(this, liveId,false);
    }

    /**
     * The click is tracked before any check, so blocked taps are counted too.
     */
    @OnClick(R.id.tv_bottom_invite)
    public void onInvite(View view) {
        //统计事件
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_inviteBtn_click", "", "");

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }

        if (ActionGuard.intercept(this)) {
            return;
        }
        if (TextUtils.isEmpty(actorId)) {
            showToast(mInviteUnable);
            return;
        }

        // Opens the invitation editor only when the exhibitor is not yet invited; otherwise the
        // tap does nothing.
        if (!detailResponse.isInvite()) {
            InvitationEditActivity.start(this, new InvitationIntentExtra(actorId, exhibitorName, "", "", ""));
        }
    }

    /**
     * Circle button: it is tracked first, then fast taps, a missing response, a disabled circle,
     * an empty id and ActionGuard each stop it.
     */
    @OnClick(2131297384)
    public void onExhibitorCircle(View view) {
        //统计事件
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_momentBtn_click", "exhibitors_id", actorId);

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        //那些无法使用的情况
        if (detailResponse.disableCircleGroup()) {
            return;
        }
        if (TextUtils.isEmpty(actorId)) {
            return;
        }
        if (ActionGuard.intercept(this)) {
            return;
        }
        StatisticsHelper.recordCircleClick(this);
        Intent intent = new Intent(this, BusinessCircleActivity.class);
        // The exhibition id travels under the exhibitorId key, and the exhibitor id under actorId.
        intent.putExtra("exhibitorId", UserHelper.getInstance().getExhibitionId());
        intent.putExtra("actorId", actorId);
        intent.putExtra("page_tag", "detail");
        startActivity(intent);
    }

    /**
     * IM button: fast taps, a missing response, disabled IM and ActionGuard stop it in that order.
     */
    @OnClick(2131297387)
    public void onIM(View view) {
        //统计事件
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsProfile_imBtn_click", "", "");

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        //那些无法使用的情况
        if (detailResponse.disableIm()) {
            return;
        }
        if (ActionGuard.intercept(this)) {
            return;
        }
        // Without a mob account only the hint toast is shown.
        if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
            showToast(mHintMob);
            return;
        }
        EmployeeListActivity.Companion.start(this, actorId, logoUrl, "");
    }

    /**
     * VR entry, visible only when the response has a VR URL; the booth string is the page title.
     */
    @OnClick(R.id.ll_exhibitor_item_to_VR)
    public void on_to_VR(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        EFWebViewActivity.start(this, detailResponse.getVrUrl(), this.getString(R.string.exhibitor_item_booth));
    }

    /**
     * Scope 1 applies only once the exhibitor is invited; before that a dialog offers to invite.
     */
    @OnClick(R.id.product_jp)
    public void onProductJp(View view) {
        if (detailResponse == null) {
            return;
        }
        if (detailResponse.isInvite()) {
            productScope = 1;
            mProductJp.setTextColor(ThemeUtils.getThemeColor());
            mProductDBX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
            mProductNew.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
            ((ExhibitorDetailProductFragment) currentFragment).applyFilter(filterData, productScope);
        } else {
            // Confirming sends logged-out users to login and runs the invite flow for logged-in
            // ones, where onInvite's own checks still apply.
            DialogUtils.showConfirmDialog(this, getString(R.string.product_jp_desc), getString(R.string.go_to_invite),
                    getString(R.string.btn_cancel), (dialog, which) -> {
                        if (!SharePreferHelper.getLoginState()) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            onInvite(view);
                        }
                    }, (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * Scope 0 needs no login or invitation and reapplies the current filter.
     */
    @OnClick(R.id.product_dbx)
    public void onProductDbx() {
        productScope = 0;
        mProductDBX.setTextColor(ThemeUtils.getThemeColor());
        mProductJp.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
        mProductNew.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
        ((ExhibitorDetailProductFragment) currentFragment).applyFilter(filterData, productScope);
    }

    /**
     * The filter screen gets the current scope and exhibitor id, and its result comes back in
     * onActivityResult under request code 3.
     */
    @OnClick(R.id.ll_actor_detail_filter)
    public void onProductFilter() {
        Intent intent = new Intent(this, FilterV2Activity.class);
        intent.putExtra("pageId", 15);
        intent.putExtra("SCOPE", productScope);
        intent.putExtra("EXHIBITOR_ID", actorId);
        startActivityForResult(intent, 3);
    }

    /**
     * Logged-out users only get a dialog leading to login, and the scope stays unchanged.
     */
    @OnClick(R.id.product_new)
    public void onProductNew() {
        // 游客
        if (!SharePreferHelper.getLoginState()) {
            DialogUtils.showConfirmDialog(this, getString(R.string.product_new_desc), getString(R.string.go_to_register),
                    getString(R.string.btn_cancel), (dialog, which) -> {
                        // 跳到登录
                        startActivity(new Intent(this, LoginActivity.class));
                    }, (dialog, which) -> dialog.dismiss());
            return;
        }
        // When ActionGuard intercepts, scope and colours stay as they were.
        if (ActionGuard.intercept(getApplicationContext())) {
            return;
        }
        productScope = 2;
        mProductNew.setTextColor(ThemeUtils.getThemeColor());
        mProductJp.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
        mProductDBX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
        ((ExhibitorDetailProductFragment) currentFragment).applyFilter(filterData, productScope);
    }

    // 登录页面
    @OnClick(R.id.tv_register)
    public void onRegister() {
        // Fast repeated taps do not open login twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Inline banner version of the dialog confirm: same empty check, same invite-code call and the
     * same result on success.
     */
    @OnClick(R.id.tv_confirm)
    public void onInvitionCode(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // An empty code only shows the hint toast.
        if (TextUtils.isEmpty(mEdtInviteCode.getText())) {
            showToast(mStrTipCode);
        } else {
            ClickUtils.hideKeyboard(view);
            // 获取邀请码数据进行检验
            AppConfigHelper.addContactByInviteCode(App.getInstance(), mEdtInviteCode.getText().toString(), actorId, "2", new ResultListener() {
                @Override
                public void onResult(Boolean data) {
                    //校验成功
                    productScope = 1;
                    productFragment.applyFilter(filterData, productScope);
                    mRlInvitation.setVisibility(View.GONE);
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
            });
        }
    }
}
