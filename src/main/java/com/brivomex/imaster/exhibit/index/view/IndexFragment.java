/*
 * Drives the home screen. onActivityCreated creates the presenters, builds the carousel, the
 * button grids and the news, interview, meeting and recommendation lists, then posts one round of
 * loads through HomePresenter and PopPresenter. The presenters answer through the IndexView
 * callbacks such as onHomeLoaded, onMeetingLoaded and onLiveStateLoaded, which refill the shared
 * adapter fields and show or hide whole sections. Click handlers on lists and bound views lead to
 * detail activities, web pages or dialogs. Adapters and views are fields that later steps depend
 * on, so the setup order in onActivityCreated matters, and onDestroyView undoes the EventBus,
 * broadcast, handler and presenter hookups made there.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment3;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitGridV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.home.CollectionCallback;
import com.brivomex.imaster.exhibit.home.HomePresenter;
import com.brivomex.imaster.exhibit.home.IndexView;
import com.brivomex.imaster.exhibit.home.PopPresenter;
import com.brivomex.imaster.exhibit.home.meeting.bean.MeetingItem;
import com.brivomex.imaster.exhibit.home.meeting.listener.MeetingClickListener;
import com.brivomex.imaster.exhibit.home.presenter.HomePresenterImpl;
import com.brivomex.imaster.exhibit.home.presenter.PopPresenterImpl;
import com.brivomex.imaster.exhibit.index.adapter.ActivityAdapter;
import com.brivomex.imaster.exhibit.index.adapter.FuncAdapter;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsAdapter;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsThreeAdapter;
import com.brivomex.imaster.exhibit.index.adapter.InterviewAdapter;
import com.brivomex.imaster.exhibit.index.func.FuncAllShownActivity;
import com.brivomex.imaster.exhibit.index.meeting.MeetingAdapter;
import com.brivomex.imaster.exhibit.index.widget.BannerGlideImageLoader;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.mine.qr.view.ApplyVipActivity;
import com.brivomex.imaster.exhibit.model.response.BigCoffeeInterviewData;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;
import com.brivomex.imaster.exhibit.model.response.InterviewData;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.online.view.OnlineMeetingActivity;
import com.brivomex.imaster.exhibit.online.view.ScanMeetingActivity;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.FloatAnimator;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.AutoCardView;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.LooperTextView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.banner.EFBanner;
import com.brivomex.imaster.exhibit.widget.nestedscroll.AppBarLayoutObserved;
import com.brivomex.imaster.exhibit.widget.popwindow.CustomerServicePop;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracker.page.stats.core.PageTracker;

/**
 * 首页
 */
@SuppressLint("NonConstantResourceId")
public class IndexFragment extends BaseFragment3 implements OnBannerListener, IndexView, AppBarLayoutObserved, CollectionCallback, MeetingClickListener {

    /**
     * Tiles of the activities grid. onHomeLoaded rebuilds it from the first entry of each of WDF1
     * to WDF4, so it holds at most four models, and hands the same list to activityAdapter.
     */
    private List<HomeBannerModel> bannerList = new ArrayList<>();
    private IndexNewsAdapter newsAdapter;
    /**
     * Position in the recommended list whose collect or uncollect request is pending, or -1 when
     * none is. toggleCollect sends a request only while this is -1, and both collection callbacks
     * set it back to -1, so at most one request is in flight at a time.
     */
    private int collectPosition = -1;
    /**
     * Built in setupRecommendList as an ExhibitGridV2Adapter over HomeRecommendExhibit items.
     * initViews calls setupRecommendList only for audience users, so this stays null for everyone
     * else.
     */
    private BaseQuickAdapter recommendAdapter;

    private FuncAdapter funcAdapter;
    /**
     * Cells shown in the in-button grid. setupInButtons may cut it to nine entries plus a "more"
     * entry, while allFuncList keeps the full set.
     */
    private List<MainIndexFunc> funcList = new ArrayList<>();
    private List<MainIndexFunc> outButtonFuncList = new ArrayList<>();
    /**
     * Saved in onSaveInstanceState and read back in onActivityCreated under the key "mNewsShown",
     * with true as the default.
     */
    private boolean newsShown = true;
    /**
     * News entries that the looper text click handler searches by title. initViews replaces this
     * list with an empty one.
     */
    private List<NewsData> newsList;
    /**
     * Models behind the carousel pages. They are kept in the same order as the images given to
     * mBanner, so OnBannerClick can turn a page position into its model.
     */
    private List<HomeBannerModel> bannerModels = new ArrayList<>();
    private InterviewAdapter interviewAdapter;
    private List<BigCoffeeInterviewData> interviewList;
    @BindView(R.id.layout_iv_ads)
    AutoCardView ivCardView;
    @BindView(R.id.iv_edge)
    ImageView ivEdge;
    /**
     * Starts as true and is read from UserHelper in initViews. Audience users get the meeting and
     * recommendation sections. loadUserInfoData returns early for audience users, so live-state
     * loading runs only for the others.
     */
    private boolean isAudience = true;
    @BindView(R.id.fl_main_index_root)
    AutoFrameLayout flMainIndexRoot;

    /**
     * The last meeting response, kept whole so the "to meeting detail" button can pass it to
     * MeetingDetailActivity.
     */
    private MeetingResponse meetingResponse;

    private List<MeetingItem> meetingItems = new ArrayList<>();

    private MeetingAdapter meetingAdapter;

    /**
     * Every in-button entry from the last config, untrimmed. It is opened by the "more" cell
     * through FuncAllShownActivity.
     */
    private List<MainIndexFunc> allFuncList = new ArrayList<>();
    /**
     * Runs the delayed VIP dialog check. onDestroyView clears its queue, so that check cannot fire
     * after the view has been destroyed.
     */
    private Handler handler = new Handler();
    private FuncAdapter outButtonAdapter;

    /**
     * Reloads the live state each time the "com.liveicon.visibility.update" broadcast arrives. It
     * is registered in onActivityCreated and unregistered in onDestroyView.
     */
    private BroadcastReceiver liveVisibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored before the action string is compared.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("com.liveicon.visibility.update")) {
                loadUserInfoData();
            }
        }
    };

    @BindView(R.id.rl_scan)
    AutoRelativeLayout arll_scan;

    /**
     * Tap-sequence state for onToolbarTitleClick. lastClickTime marks the first tap of the current
     * sequence, not the latest tap, and clickCount counts the taps since then.
     */
    long lastClickTime;
    int clickCount;


    /**
     * 设置事件监听
     */
    private void setListeners() {
        // Must run after initViews and setupNewsList, which create funcAdapter, outButtonAdapter,
        // activityAdapter and newsAdapter. The out-button listener is attached only inside the
        // funcAdapter null check.
        if (funcAdapter != null) {
            funcAdapter.setOnFuncClickListener(new FuncAdapter.OnFuncClickListener() {
                @Override
                public void onFuncClick(int i, FuncAdapter.FuncViewHolder funcViewHolder) {
                    // Drops positions outside the current data, for example a click delivered
                    // after setNewData has shrunk the list.
                    if (i < 0 || i > funcAdapter.getData().size() - 1) {
                        return;
                    }
                    MainIndexFunc func = (MainIndexFunc) funcAdapter.getData().get(i);
                    if (func == null) {
                        return;
                    }
                    // The click is tracked before the entry's target is checked, so entries that
                    // lead nowhere are still counted.
                    StatisticsHelper.trackFuncClick(mContext, "", getPageName(), func.getId(),
                            StringUtils.nullToEmpty(func.getTitle()), StatisticsHelper.getEventTime());
                    String inClass = func.getInClass();
                    // An entry with neither an inClass nor a urlType has no destination, so
                    // nothing is opened.
                    if (inClass == null && func.getUrlType() == null) {
                        return;
                    }
                    // For ticket buying, exhibitionId, visitorId and token are appended to the
                    // entry's URL, or to API.PAGE_TAG_BUY_TICKET when the entry has no URL. The
                    // combined URL is written into the entry while it is opened, and the original
                    // URL is restored afterwards.
                    String originalUrl = func.getUrl();
                    if (TextUtils.equals(func.getInClass(), "ticketBuy")) {
                        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
                        String url = func.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            url = API.PAGE_TAG_BUY_TICKET;
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("exhibitionId", userInfo.getExhibitionId());
                        params.put("visitorId", userInfo.getVisitorId());
                        params.put("token", SharePreferHelper.getToken());
                        String combineUrl = UrlBuilder.appendParams(url, params);
                        LogUtils.info("url: " + url);
                        func.setUrl(combineUrl);
                    }

                    // "FunShowActivity" marks the synthetic cell from createMoreFunc. It opens the
                    // untrimmed allFuncList, not the grid's own trimmed data.
                    if (inClass != null && inClass.equals("FunShowActivity")) {
                        FuncAllShownActivity.start(mContext, allFuncList);
                    } else {
                        IntentUtils.openFunc(mContext, func);
                    }
                    func.setUrl(originalUrl);
                }
            });

            // Out-button clicks go straight to IntentUtils.openFunc with the host activity,
            // without the range, null and tracking steps of the in-button grid.
            outButtonAdapter.setOnFuncClickListener((i, funcViewHolder) -> {
                MainIndexFunc func = (MainIndexFunc) outButtonAdapter.getData().get(i);
                IntentUtils.openFunc(getActivity(), func);
            });
        }

        // An activity tile opens its banner target through the same IntentUtils.intentToHomeBanner
        // path used by the carousel and the ad images.
        activityAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            HomeBannerModel model = (HomeBannerModel) baseQuickAdapter.getData().get(i);
            IntentUtils.intentToHomeBanner(mContext, model);
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()  {
            @Override
            public void onRefresh() {
                // When g.b returns true for the activity, the LabelSelectorNew selection is
                // cleared. The home config, exhibition info, notice and live state are then
                // reloaded, plus meetings for audience users. The spinner is stopped later by
                // onHomeLoaded, onHomeError or callbackRefresh. When g.b returns false, the
                // spinner stops at once and toast_nouse is shown.
                if (com.shuyu.gsyvideoplayer.utils.g.b(getActivity())) {
                    LabelSelectorNew.getInstance().clearAll();
                    homePresenter.loadHomeConfig(firstLogin);
                    homePresenter.loadExhibitionInfo();
                    if (isAudience) {
                        homePresenter.loadMeetings();
                    }
                    popPresenter.loadNotice();
                    loadUserInfoData();
                } else {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtils.show(getActivity(), getString(R.string.toast_nouse));
                }
            }
        });

        if (newsAdapter != null) {
            newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // ClickUtils.isClickable throttles repeated taps before the item is read or
                    // tracked.
                    if (!ClickUtils.isClickable(mContext)) {
                        return;
                    }
                    NewsData data = (NewsData) newsAdapter.getData().get(i);
                    if (data == null) {
                        return;
                    }
                    StatisticsHelper.trackNewsClick(mContext, "", StringUtils.nullToEmpty(data.getId()),
                            StringUtils.nullToEmpty(data.getTitle()), StatisticsHelper.getEventTime());
                    // Tracking above substitutes empty strings for null fields, but the detail
                    // page needs a real id, so a null id stops here after the click has been
                    // counted.
                    String id = data.getId();
                    if (id == null) {
                        return;
                    }
                    APIWebDetailActivity.start(mContext, id);
                }
            });
        }
        if (mTextSingleNews != null) {
            mTextSingleNews.setOnLooperItemClickListener(new LooperTextView.OnLooperItemClickListener() {
                @Override
                public void onItemClick(String title) {
                    if (!ClickUtils.isClickable(mContext)) {
                        return;
                    }
                    if (TextUtils.isEmpty(title)) {
                        return;
                    }
                    // The looper view reports only the title it shows, so the id is recovered by a
                    // linear search of newsList. With duplicate titles the first match wins. If
                    // nothing matches, nothing is tracked or opened.
                    NewsData targetNews = null;
                    if (!CollectionUtils.isEmpty(newsList)) {
                        for (NewsData data : newsList) {
                            if (TextUtils.equals(data.getTitle(), title)) {
                                targetNews = data;
                                break;
                            }
                        }
                    }

                    if (targetNews != null) {
                        StatisticsHelper.trackNewsClick(mContext, "", StringUtils.nullToEmpty(targetNews.getId()),
                                StringUtils.nullToEmpty(targetNews.getTitle()), StatisticsHelper.getEventTime());
                        String id = targetNews.getId();
                        if (TextUtils.isEmpty(id)) {
                            return;
                        }
                        APIWebDetailActivity.start(mContext, id);
                    }
                }
            });
        }
    }

    private void setupNewsList() {
        // Refreshes the userInfo field from UserHelper each time the news list is set up.
        userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.getId();
        }
        // title is written to both the list header and the single-news header only when it is
        // non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            mTextNewsListTitle.setText(title);
            mTextSingleNewsTitle.setText(title);
        }
        // The pull-to-refresh spinner cycles between the theme primary colour and
        // colorPrimaryDark.
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getPrimaryColor(),
                mContext.getResources().getColor(R.color.colorPrimaryDark));
        // Vertical scrolling is turned off so every row is laid out inside the outer
        // NestedScrollView, which does the scrolling for the whole page.
        mRecyclerNews.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Runs after initViews in onActivityCreated, so newsList is already the empty list created
        // there.
        newsAdapter = new IndexNewsAdapter(newsList);
        newsAdapter.openLoadAnimation();
        mRecyclerNews.setAdapter(newsAdapter);
    }

    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration gridDecoration;

    private int scrollY;

    private void setupMeetingList() {
        // Vertical meeting list with the rv_divider drawable between rows. This fragment is the
        // adapter's click listener, so day and child clicks come back to onMeetingDayClick and
        // onMeetingChildClick.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMeeting.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.rv_divider));
        mRvMeeting.addItemDecoration(dividerItemDecoration);
        meetingAdapter = new MeetingAdapter(getActivity(), meetingItems);
        meetingAdapter.setMeetingClickListener(this);
        mRvMeeting.setAdapter(meetingAdapter);
    }

    private IndexNewsThreeAdapter threeNewsAdapter;

    private void setupThreeNews() {
        // Runs before initViews, while newsList is still unset. initViews then gives the adapter a
        // fresh empty list, and onHomeLoaded fills it with the server news.
        threeNewsAdapter = new IndexNewsThreeAdapter(newsList);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        mNewsRecycler.setLayoutManager(linearLayoutManager);
        mNewsRecycler.setAdapter(threeNewsAdapter);

        // After the throttle and tracking steps, a news item opens its detail page with its cover
        // icon and title. An item with no id is tracked but not opened.
        threeNewsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (!ClickUtils.isClickable(mContext)) {
                return;
            }
            NewsData data = (NewsData) threeNewsAdapter.getData().get(i);
            if (data == null) {
                return;
            }
            StatisticsHelper.trackNewsClick(mContext, "", StringUtils.nullToEmpty(data.getId()),
                    StringUtils.nullToEmpty(data.getTitle()), StatisticsHelper.getEventTime());
            String id = data.getId();
            if (id == null) {
                return;
            }
            String iconUrl = data.getCoverIcon();
            String title = data.getTitle();
            APIWebDetailActivity.startWithCover(mContext, id,iconUrl,title);
        });
    }

    private ActivityAdapter activityAdapter;
    private MainIndexFunc createMoreFunc() {
        // Builds the last cell of a trimmed in-button grid, with id "-1", the current exhibition
        // id and inClass "FunShowActivity", which the grid click handler recognises. Its title is
        // mLabelFuncAll, bound by ButterKnife in onCreateView, so this may only run after the view
        // is bound.
        return new MainIndexFunc("-1",
                UserHelper.getInstance().getExhibitionId()
                , "", "FunShowActivity", mLabelFuncAll,
                100, "","",0);
    }

    private UserInfoNew userInfo;
    private String title;

    private void registerVisibilityReceiver() {
        // Listens only for the live-icon visibility action. onDestroyView unregisters the
        // receiver, so each register needs that matching unregister.
        BroadcastHelper.getInstance().register(mContext, liveVisibilityReceiver, "com.liveicon.visibility.update");
    }

    /**
     * 应用主题
     */
    private void applyTheme() {
        // The same header background goes on the root, the toolbar and the search bar, so they
        // read as one block.
        mRootView.setBackground(ThemeUtils.getHeaderBackground());
        mToolbar.setBackground(ThemeUtils.getHeaderBackground());
        mSearchRootView.setBackground(ThemeUtils.getHeaderBackground());
        // Each call grows the root's top padding by the status bar height. It is called once per
        // created view, from onActivityCreated; a second call would add the height again.
        mRootView.setPadding(0, mRootView.getPaddingTop() + StatusBarUtils.getStatusBarHeight(App.getInstance()), 0, 0);
        // A gradient between two equal primary colours gives a solid indicator in the theme
        // colour.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ThemeUtils.getPrimaryColor(), ThemeUtils.getPrimaryColor()});
        mBanner.setIndicatorSelectedDrawable(gradientDrawable);
        mToMeetingDetail.setTextColor(ThemeUtils.getPrimaryColor());
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // isAudience is refreshed here, before the lines below and the load round in
        // onActivityCreated use it to pick sections.
        isAudience = UserHelper.getInstance().isAudience();
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            // A missing user or an empty exhibition name leaves the title text blank, so no stale
            // name from the layout shows.
            String exhibitionName = userInfo.getExhibitionName();
            if(!TextUtils.isEmpty(exhibitionName)){
                mExhibitionName.setText(exhibitionName);
            }else{
                mExhibitionName.setText("");
            }
        } else {
            mExhibitionName.setText("");
        }
        // Fresh empty lists replace the initial ones. The adapters built below take these
        // instances, and setupInButtons and setupOutButtons refill them later.
        funcList = new ArrayList<>();
        outButtonFuncList = new ArrayList<>();
        bannerModels = new ArrayList<>();
        List<NewsData> dataList = new ArrayList<>();
        List<BigCoffeeInterviewData> coffeeInterviewDataList = new ArrayList<>();
        newsList = new ArrayList<>();
        interviewList = new ArrayList<>();
        // interviewAdapter and threeNewsAdapter must already exist here, which is why
        // setupInterview and setupThreeNews run before initViews in onActivityCreated.
        interviewAdapter.addData(interviewList);
        threeNewsAdapter.setNewData(newsList);
        // Page tracker for "homepage", driven by onResume, onPause and onHiddenChanged.
        statisticsHelper = new PageTracker("homepage");
        // From Lollipop on, the carousel is clipped to a rectangle with 5 px rounded corners.
        // Older versions keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 5);
                }
            });
            mBanner.setClipToOutline(true);
        }
        //设置banner模式
        mBanner.setBannerStyle(1);
        // Records the current vertical scroll. The meeting handlers scroll to this value plus 100
        // px so an expanded group comes into view.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY1, oldScrollX, oldScrollY) -> {
            scrollY = scrollY1;
        });

        // The activity tiles use two columns with 6 dp spacing, so the up to four WDF tiles fill
        // at most two rows.
        activityAdapter = new ActivityAdapter(mContext, bannerList);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2,
                ClickUtils.dp2px(mContext, 6f), false);
        mRecyclerActivity.addItemDecoration(gridSpacingItemDecoration);
        mRecyclerActivity.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerActivity.setAdapter(activityAdapter);

        // Both button grids start in the loading state until onHomeLoaded delivers menu data. The
        // in-button grid has five columns, so the ten cells that setupInButtons allows fill two
        // rows; the out-button grid has four columns.
        funcAdapter = new FuncAdapter(mContext, funcList);
        funcAdapter.setLoading(true);
        mRecyclerFunc.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerFunc.setAdapter(funcAdapter);


        outButtonAdapter = new FuncAdapter(mContext, outButtonFuncList);
        outButtonAdapter.setLoading(true);
        mRvOutputButtons.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvOutputButtons.setAdapter(outButtonAdapter);

        if (AppConfig.SHOW_SEARCH && isAudience) {
            mSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.VISIBLE);
        }
        // Only audience users see the recommendation section. Its first page is requested here,
        // and the posted load round in onActivityCreated requests it a second time.
        if (isAudience) {
            mLlProduct.setVisibility(View.VISIBLE);
            gridDecoration = new GridSpacingItemDecoration(2,
                    ClickUtils.dp2px(getActivity(), 6f), false);
            setupRecommendList();
            homePresenter.loadRecommendExhibits(1, "");
        } else {
            mLlProduct.setVisibility(View.GONE);
        }
        // A single popup window and animator, reused by every showMeetingPop and animatePopOut
        // call.
        popupWindow = new PopupWindow(getActivity());
        animHelper = new FloatAnimator();
    }

    private void setupRecommendList() {
        // Carries over the items of an existing adapter so a rebuild keeps what is shown. On the
        // first call the list starts empty.
        List<HomeRecommendExhibit> exhibitionsBeans = new ArrayList<>();
        if (recommendAdapter != null) {
            exhibitionsBeans = recommendAdapter.getData();
        }

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recommendAdapter = new ExhibitGridV2Adapter(exhibitionsBeans);
        recommendAdapter.openLoadAnimation();
        mLayoutRv.setLayoutManager(gridLayoutManager);
        mLayoutRv.addItemDecoration(gridDecoration);
        mLayoutRv.setAdapter(recommendAdapter);
        setupRecommendListeners();
    }

    private void showApplyVipDialog() {
        // The dialog cannot be cancelled, so the user must pick cancel or apply. Apply opens
        // ApplyVipActivity.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.vip_apply_dialog_message)
                .setNegativeButton(getResources().getString(R.string.dialog_btncancel), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getResources().getString(R.string.btn_apply), (dialog, which) -> {
                    startActivity(new Intent(getActivity(), ApplyVipActivity.class));
                    dialog.dismiss();
                })
                .setCancelable(false).create()
                .show();
        // The shown flag is saved as soon as the dialog appears, whatever the user picks. The
        // delayed check in onActivityCreated therefore offers it only while this flag is unset.
        SharePreferHelper.putApplyVipIsShow(true);
    }

    private void initRegisterBus() {
        // Paired with the unregister in onDestroyView. Events reach callbackRefresh on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    private void setupRecommendListeners() {
        // After the throttle check, items that are not HomeRecommendExhibit or that have no id are
        // ignored before the click is tracked.
        recommendAdapter.setOnItemClickListener((adapter, view, pisition) -> {
            if (!ClickUtils.isClickable(mContext)) {
                return;
            }

            Object obj = recommendAdapter.getData().get(pisition);
            if (obj instanceof HomeRecommendExhibit) {
                HomeRecommendExhibit model = (HomeRecommendExhibit) obj;
                String productId = model.getId();
                if (TextUtils.isEmpty(productId)) {
                    return;
                }

                StatisticsHelper.trackProductClick(mContext, getPageName(), productId
                        , StringUtils.nullToEmpty(model.getProductName()), getPageTitle());
                // Worked cases: scope 1 with getInPool false shows the invite dialog with
                // mExitDialogContent; scope 1 with getInPool true, or any other scope, opens
                // ExhibitDetailActivity for the exhibitor and product.
                if (model.getScope() == 1 && !model.getInPool()) { // 不能查看，提醒邀约
                    showInviteDialog(mExitDialogContent, model);
                } else {
                    ExhibitDetailActivity.start(mContext, model.getExhibitorId(), model.getId());
                }
            }
        });

        recommendAdapter.setOnItemChildClickListener((adapter, view, pisition) -> {
            // Child buttons share one fast-click guard, placed before the switch on the clicked
            // view id.
            if (ClickUtils.isFastClick()) {
                return;
            }

            List<HomeRecommendExhibit> mExhibitorsList = recommendAdapter.getData();
            switch (view.getId()) {
                case R.id.iv_item_invite:
                    // When ActionGuard.intercept returns true, the action is stopped before
                    // anything is logged for the invite button.
                    if (ActionGuard.intercept(mContext)) {
                        return;
                    }
                    Object obj = recommendAdapter.getData().get(pisition);
                    // The log call casts the item before the instanceof check below, so this
                    // branch expects the list to hold only HomeRecommendExhibit items.
                    AppLogHelper.getInstance().log("exhibitList_buyBtn_click", "exhibits_id", ((HomeRecommendExhibit) obj).getId());
                    if (obj instanceof HomeRecommendExhibit) {

                        StatisticsHelper.trackInviteClick(this, String.valueOf(mExhibitorsList.get(pisition).getExhibitorId()), ((HomeRecommendExhibit) obj).getId());
                    }
                    break;

                case R.id.tv_item_im://im
                    AppLogHelper.getInstance().log("exhibitsList_imBtn_click", "", "");
                    if (ActionGuard.intercept(mContext)) {
                        return;
                    }
                    HomeRecommendExhibit exhibit = mExhibitorsList.get(pisition);
                    String exhibitorId = String.valueOf(exhibit.getExhibitorId());
                    // The chat button opens the exhibitor's employee list with its id and logo,
                    // started from the application context.
                    EmployeeListActivity.Companion.start(App.getInstance(), exhibitorId, exhibit.getAtrLogo(),"");
                    break;
                case R.id.rl_collection:
                    if (ActionGuard.intercept(mContext)) {
                        return;
                    }
                    AppLogHelper.getInstance().log("exhibitsList_favoriteBtn_click", "", "");
                    // The favourite button goes through toggleCollect, which allows only one
                    // pending request at a time.
                    toggleCollect(pisition);
                    break;
            }
        });
    }

    /**
     * The stored pop-up record is a string of comma-terminated entries of the form
     * accountId#exhibitionId#today. The pop-up is allowed once per account and exhibition per day,
     * and the call that allows it also records it. Example, with today written as D: stored
     * "a1#e1#D," and user a2 in e1 gives no match, so "a2#e1#D,a1#e1#D," is saved and true
     * returned; a second call for a2 finds the entry and returns false.
     */
    private boolean shouldShowPop() {
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
        String oldInfo = SharePreferHelper.getPopUpInfo();
        LogUtils.info("xyz old popInfo: " + oldInfo);
        // 如果日期不对，重置弹窗信息
        if (!oldInfo.contains(DateUtils.getToday())) {
            SharePreferHelper.putPopUpInfo("");
            oldInfo = "";
        }
        LogUtils.info("xyz new popInfo: " + oldInfo);
        // An empty record, fresh or just reset for a new day, stores this user's entry alone. If
        // there is no user, nothing is stored and the final return still allows the pop-up.
        if (TextUtils.isEmpty(oldInfo)) {
            if (userInfoNew != null) {
                SharePreferHelper.putPopUpInfo(userInfoNew.getUserAccountId() + "#"
                        + userInfoNew.getExhibitionId() + "#" + DateUtils.getToday() + ",");
                LogUtils.info("xyz 1111 popInfo: " + oldInfo);
                return true;
            }
        } else if (userInfoNew != null) {
            String info = userInfoNew.getUserAccountId() + "#"
                    + userInfoNew.getExhibitionId() + "#" + DateUtils.getToday() + ",";
            if (oldInfo.contains(info)) {
                LogUtils.info("xyz 2222 popInfo: " + oldInfo);
                return false;
            }
            SharePreferHelper.putPopUpInfo(info + oldInfo);
            LogUtils.info("xyz 3333 popInfo: " + oldInfo);
            return true;
        }
        LogUtils.info("xyz 4444 popInfo: " + oldInfo);
        return true;
    }

    /**
     * 是否是第一次登陆
     */
    private boolean firstLogin;

    /**
     * firstLogin is passed to every loadHomeConfig call, so this must run before the posted load
     * round and before any pull-to-refresh.
     */
    private void checkFirstLogin() {
        firstLogin = UserHelper.getInstance().isUserFirstLoggedIn();
        LogUtils.info("是否是第一次:  " + firstLogin);
    }

    /**
     * 设置默认banner图
     */
    private void showPlaceholderBanner() {
        // One model that carries only a drawable resource id, so the carousel shows a local image
        // until updateBanners swaps in server URLs. The model has no URL, so a click on it is
        // tracked but opens nothing.
        List<HomeBannerModel> models = new ArrayList<HomeBannerModel>();
        HomeBannerModel model = new HomeBannerModel();
        model.setResId(R.drawable.place_holder_banner_bg);
        models.add(model);
        setupBanner(models);
    }

    private void loadUserInfoData() {
        // Audience users return at once. For the others, the live state is requested by account
        // id, and onLiveStateLoaded then shows or hides mLiveButton and stores liveId.
        if (isAudience) {
            return;
        }
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (null != user) {
            String userId = user.getUserAccountId();
            homePresenter.loadLiveState(userId);
        }
    }

    private void setupInterview() {
        // Two-column, non-scrolling interview grid with 6 dp spacing, so the outer scroll view
        // scrolls the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        interviewAdapter = new InterviewAdapter(interviewList);
        mInterviewRecycler.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2,
                ClickUtils.dp2px(mContext, 6f), false);
        mInterviewRecycler.addItemDecoration(gridSpacingItemDecoration);
        mInterviewRecycler.setAdapter(interviewAdapter);
        interviewAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A tapped interview opens its content field as a web page titled with text_higher. A
            // null item opens nothing.
            BigCoffeeInterviewData interviewData = interviewAdapter.getItem(i);
            if (interviewData != null) {
                String url = interviewData.getContent();
                EFWebViewActivity.start(mContext, url, getString(R.string.text_higher));
            }
        });
    }

    @Override
    public void initData() {
    }

    private PopupWindow popupWindow;
    private FloatAnimator animHelper;

    @Override
    public void onPavilionError(String modeO) {
        // A pavilion failure shows the message and hides the whole pavilion section, if the view
        // is still bound.
        LogUtils.error("===========<><><>1:" + modeO);
        showToast(modeO);
        if (mRootPavilionContainer != null) {
            mRootPavilionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecommendError(String mode) {
        LogUtils.error("===========<><><>3:" + mode);
        showToast(mode);
    }

    @Override
    public void OnBannerClick(int position) {
        // The position is checked against bannerModels, which holds models in carousel order.
        // Example: with three models, position 3 is ignored, while position 1 is tracked and
        // opened only if that model has a URL.
        if (!CollectionUtils.isEmpty(bannerModels)
                && bannerModels.size() > position) {
            HomeBannerModel homeBannerModel = bannerModels.get(position);
            if (homeBannerModel != null) {
                StatisticsHelper.trackBannerClick(mContext, "", getPageName(), homeBannerModel.getId(),
                        StringUtils.nullToEmpty(homeBannerModel.getTitle()), StatisticsHelper.getEventTime());
            }
            if (homeBannerModel != null && !TextUtils.isEmpty(homeBannerModel.getUrl())) {
                IntentUtils.intentToHomeBanner(mContext, homeBannerModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.info("messageEvent : " + messageEvent);
        // MessageEvent sources 1, 2 and 3 stop the pull-to-refresh spinner. Any other source only
        // logs.
        if (messageEvent.getmFrom() == 1 || messageEvent.getmFrom() == 2 || messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLiveStateError(String mode) {
        LogUtils.error("===========<><><>2:" + mode);
        showToast(mode);
        // The callback can arrive after onDestroyView has unbound the views, so a null button ends
        // here.
        if (mLiveButton == null) {
            return;
        }
        mLiveButton.setVisibility(View.GONE);
    }

    @Override
    public int getAppBarLayoutStatus() {
        // appBarStatus is set to 1 and not changed in this class, so this always reports 1.
        return appBarStatus;
    }

    public int topOffset = -1;
    private int appBarStatus = 1;

    @Override
    public void onFindError(String msg) {

    }

    @OnClick(R.id.look_exhibit)
    public void lookOnClick() {
      FindActorActivity.startWithPosition(getActivity(),1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenters are created first because initViews already calls
        // homePresenter.loadRecommendExhibits for audience users.
        homePresenter = new HomePresenterImpl(this);
        registerVisibilityReceiver();
        popPresenter = new PopPresenterImpl(this);
        if (savedInstanceState != null) {
            newsShown = savedInstanceState.getBoolean("mNewsShown", true);
        }

        // Order matters: setupInterview and setupThreeNews create the adapters that initViews
        // fills; initViews creates the grid adapters, popup and animator; setupNewsList creates
        // newsAdapter; setListeners runs last, once every adapter it touches exists.
        initRegisterBus();
        applyTheme();
        setupInterview();
        setupThreeNews();
        initViews();
        showPlaceholderBanner();
        setupMeetingList();
        setupNewsList();
        checkFirstLogin();
        setListeners();
        if(getActivity() == null){
            return;
        }
        // The load round is queued on the main thread behind the current work. The inner post
        // turns the spinner on, and null checks cover a view destroyed in between.
        getActivity().getWindow().getDecorView().post(() -> {
            if(mRefreshLayout != null){
                mRefreshLayout.post(() -> {
                    if(mRefreshLayout != null){
                        mRefreshLayout.setRefreshing(true);
                    }
                });
            }
            homePresenter.loadHomeConfig(firstLogin);
            homePresenter.loadExhibitionInfo();
            homePresenter.loadPavilionMap();
            popPresenter.loadNotice();
            if (isAudience) {
                homePresenter.loadRecommendExhibits(1, "");
                homePresenter.loadMeetings();
            }
            loadUserInfoData();
            // 2000 ms later, an audience user on the VIP white list who has not yet seen the apply
            // dialog gets it. onDestroyView removes this callback if the view goes first.
            handler.postDelayed(() -> {
                if (UserHelper.getInstance().isAudience()) { // 观众身份
                    boolean isApplyVipDialogShowed = SharePreferHelper.getApplyVipIsShow();
                    UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
                    if (!isApplyVipDialogShowed && userInfoNew != null && userInfoNew.getVipWhiteList()) {
                        showApplyVipDialog();
                    }
                }
            }, 2000);
        });

    }

    @Override
    public void onCallbackAddCollection(boolean success, String id, String msg) {
        LogUtils.info("xyz onCallbackAddCollection success: " + success + " id: " + id + " msg: " + msg);
        if (success) {
            try {
                Object obj = recommendAdapter.getData().get(collectPosition);
                if (obj instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) obj).setCollected(true);
                    ((HomeRecommendExhibit) obj).setCollectionId(id);
                }
                recommendAdapter.notifyItemChanged(collectPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // The pending marker is cleared whatever the outcome, so the next favourite tap can send a
        // request again.
        collectPosition = -1;
    }

    @Override
    public void onCallbackCancleCollection(boolean success, String id, String msg) {
        // Mirror of the add callback: on success the item is marked uncollected and its row
        // redrawn; on failure toast_collection_failed is shown. The marker is reset either way.
        if (success) {
            try {
                Object obj = recommendAdapter.getData().get(collectPosition);
                if (obj instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) obj).setCollected(false);
                }
                recommendAdapter.notifyItemChanged(collectPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectPosition = -1;
    }

    @OnClick(R.id.iv_ads)
    public void onClickAds(View view) {
        // Opens the model that showAdCard built from the first ADV entry. No model exists until an
        // ADV entry with a cover URL has arrived.
        if (adModel != null) {
            IntentUtils.intentToHomeBanner(mContext, adModel);
        }
    }

    @OnClick({R.id.iv_adv1, R.id.iv_adv2, R.id.iv_adv3})
    public void onClickAdsImg(View view) {
        // The target model is carried as the view's R.id.object tag, which loadAdImage sets only
        // when the entry has a cover URL.
        if (view.getTag(R.id.object) != null && view.getTag(R.id.object) instanceof HomeBannerModel) {
            IntentUtils.intentToHomeBanner(mContext, (HomeBannerModel) view.getTag(R.id.object));
        }
    }

    @OnClick(R.id.tv_to_meetingdetail)
    public void onClickGo2MeetingDetail(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Passes the stored meetingResponse, which is null until onMeetingLoaded has run.
        MeetingDetailActivity.start(getActivity(), meetingResponse, 0);
    }
    @OnClick(R.id.rl_ast)
    public void onClickNotice(View view) {
        AppLogHelper.getInstance().log("notice_entrance_click", "", "");
        NotifyPageActivity.start(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds every @BindView and @BindString field here, and they stay usable until
        // unbinder.unbind in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        hiddenToolBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes each hookup made in onActivityCreated: the views, pending handler callbacks, both
        // presenters, the banner, the EventBus registration and the broadcast receiver.
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
        homePresenter.detach();
        popPresenter.detachView();
        if (mBanner != null) {
            mBanner.releaseBanner();
        }
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(liveVisibilityReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page tracker follows show and hide events, and a home page view is counted each time
        // the fragment becomes shown again.
        statisticsHelper.onHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.trackHomePageView(mContext);
        }
    }

    @Override
    protected void onInvisible() {
        // The carousel stops auto-play when the fragment is invisible. setUserVisibleHint starts
        // it again.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        statisticsHelper.onPause();
    }

    @OnClick(2131297162)
    public void onPublishRequire(View view) {
        // Shows the customer service hint pop-up anchored to the tapped view.
        CustomerServicePop customerServicePop = new CustomerServicePop(getActivity());
        customerServicePop.showHintPop(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        statisticsHelper.onResume();
        StatisticsHelper.trackHomePageView(mContext);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onActivityCreated reads back.
        outState.putBoolean("mNewsShown", newsShown);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.rl_scan)
    public void onScanClick(View view) {
        // A fast repeat tap, a null context or an ActionGuard interception each stop the scan menu
        // from opening.
        if(ClickUtils.isFastClick()){
            return;
        }
        if(mContext == null){
            return;
        }
        if (ActionGuard.intercept(mContext)) {
            return;
        }
        showMeetingPop(arll_scan);
    }

    @OnClick(R.id.rv_main_tool_search)
    public void onSearchClick(View view) {
        if( mContext == null ){
            return;
        }
        // Search is handled by the host activity, only when that host is MainActivity.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).openSearch();
        }
    }

    @OnClick({R.id.news_look_more, R.id.activity_look_more})
    public void onShowAllNews(View view) {
        switch (view.getId()) {
            case R.id.news_look_more:
                StatisticsHelper.trackNewsMoreClick(mContext, "", getPageName());
                startActivity(new Intent(mContext, ExhibitionNewsActivity.class));
                break;
            case R.id.activity_look_more:
                // The device language picks the Chinese or the other page, both opened with the
                // exciting_activity_title title.
                if (LanguageUtils.isChinese(getActivity())) {
                    EFWebViewActivity.start(getActivity(),
                            "https://www.exhibition-portal.example/cn/press/pressphoto/liveshow&appSource=android",
                            getString(R.string.exciting_activity_title));
                } else {
                    EFWebViewActivity.start(getActivity(),
                            "https://www.exhibition-portal.example/press/pressphoto/liveshow&appSource=android",
                            getString(R.string.exciting_activity_title));

                }
                break;
        }
    }

    // DEV DEBUG
    @OnClick({R.id.tv_exhibition_name, R.id.iv_exhibition_name})
    public void onToolbarTitleClick(View view) {
        // Example: the first tap sets lastClickTime to t0 and the count to 0. Each further tap
        // within 1500 ms of t0 adds one, so the tenth tap overall reaches 9 and toggles debug
        // mode. A tap after the window starts a new sequence.
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 1500) {
            LogUtils.info("xyz onToolbarTitleClick mCount: " + clickCount);
            clickCount++;
            if (clickCount >= 9) {
                lastClickTime = 0;
                clickCount = 0;
                ClickUtils.toggleDebug();
                if (ClickUtils.isDebug()) {
                    App.getInstance().refreshContext();
                }
                LogUtils.info("xyz isDebug: " + ClickUtils.isDebug());
            }
        } else {
            lastClickTime = curTime;
            clickCount = 0;
        }
    }

    @OnClick(R.id.live_btn)
    public void onViewClicked() {
        // Uses the liveId stored by the last onLiveStateLoaded, which stays 0 until one has
        // arrived.
        AppConfigHelper.checkLiveState(mContext, liveId, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Carousel auto-play restarts whenever the fragment becomes visible to the user, if the
        // banner view is bound.
        if (isVisibleToUser) {
            if (mBanner != null) {
                mBanner.startAutoPlay();
            }
        }
    }

    @Override
    public void onMeetingError(String mode) {
        // A null meeting list means the view was unbound, so nothing is hidden. Otherwise the
        // whole meeting section is hidden.
        if (mRvMeeting == null) {
            return;
        }
        if (mMeetingContainer != null) {
            mMeetingContainer.setVisibility(View.GONE);
        }
    }

    private void setupOutButtons(List<HomeConfigData.ExhibitionMenuMapBean.OUTBUTTONSBean> menuOutBean) {
        // The list is refilled in place, and setNewData then gives it to the adapter with the
        // out-button flags set.
        outButtonFuncList.clear();
        for (HomeConfigData.ExhibitionMenuMapBean.OUTBUTTONSBean outButtonsBean : menuOutBean) {
            MainIndexFunc info = new MainIndexFunc();
            // For PRODUCT_DETAILS, ACTOR_DETAILS and TAG_EXHIBITOR the entry's inClass value is
            // stored as its URL; any other type keeps the server URL.
            if (!"PRODUCT_DETAILS".equals(outButtonsBean.getType()) &&
                    !"ACTOR_DETAILS".equals(outButtonsBean.getType())
                    && !"TAG_EXHIBITOR".equals(outButtonsBean.getType())) {
                info.setUrl(outButtonsBean.getUrl());
            } else {
                info.setUrl(outButtonsBean.getInClass());
            }
            info.setIconUrl(outButtonsBean.getIconUrl());
            info.setUrlType(outButtonsBean.getType());
            info.setTitle(outButtonsBean.getSnName());
            info.setSequence(outButtonsBean.getSequence());
            info.setExhID(outButtonsBean.getExhibitionId());
            info.setId(outButtonsBean.getId());
            info.setInClass(outButtonsBean.getInClass());
            outButtonFuncList.add(info);
        }

        // Leaves the loading state and switches the adapter to out-button mode with no indicator.
        outButtonAdapter.setLoading(false);
        outButtonAdapter.setShowIndicator(false);
        outButtonAdapter.setOutButtons(true);
        outButtonAdapter.setNewData(outButtonFuncList);
    }

    @Override
    public void onRecommendLoaded(List<HomeRecommendExhibit> modelList) {
        // A null or empty result leaves the current recommendations on screen instead of clearing
        // them.
        if (modelList != null && modelList.size() > 0) {
            recommendAdapter.setNewData(modelList);
        }
    }

    public void updateBanners(List<HomeConfigData.BannerMapBean.HOMEBean> banners) {
        // Models and cover URLs are built in the same loop, so carousel page n always maps to
        // bannerModels entry n.
        ArrayList<String> urlList = new ArrayList<>();
        List<HomeBannerModel> homeBannerModels = new ArrayList<>();
        for (HomeConfigData.BannerMapBean.HOMEBean model : banners) {
            HomeBannerModel homeBannerModel = new HomeBannerModel();
            String coverUrl = model.getCoverIcon();
            homeBannerModel.setIcon(model.getCoverIcon());
            homeBannerModel.setTitle(model.getTitle());
            homeBannerModel.setId(model.getId());
            homeBannerModel.setSequence(model.getSequence());
            homeBannerModel.setUrl(model.getUrl());
            homeBannerModel.setUrlType(model.getUrlType());
            homeBannerModels.add(homeBannerModel);
            urlList.add(coverUrl);
        }
        // bannerModels is refilled in place, replacing the placeholder model together with the
        // placeholder image.
        bannerModels.clear();
        bannerModels.addAll(homeBannerModels);
        mBanner.update(urlList);
        LogUtils.infoWithTag("xyz", " updateBanner urlSize : " + urlList.size());
    }

    private void showAdCard(List<HomeConfigData.BannerMapBean.HOMEBean> modles) {

        // Only the first ADV entry is used. An empty cover hides the card, its spacer and its edge
        // image; otherwise the adModel field is set for onClickAds and the cover is loaded without
        // animation, with a placeholder for loading and for errors.
        String coverUrl = modles.get(0).getCoverIcon();
        if (TextUtils.isEmpty(coverUrl)) {
            ivCardView.setVisibility(View.GONE);
            mIvSpace.setVisibility(View.GONE);
            ivEdge.setVisibility(View.GONE);
        } else {
            adModel = new HomeBannerModel();
            adModel.setIcon(modles.get(0).getCoverIcon());
            adModel.setTitle(modles.get(0).getTitle());
            adModel.setId(modles.get(0).getId());
            adModel.setSequence(modles.get(0).getSequence());
            adModel.setUrl(modles.get(0).getUrl());
            adModel.setUrlType(modles.get(0).getUrlType());
            mIvSpace.setVisibility(View.GONE);
            ivEdge.setVisibility(View.VISIBLE);
            ivCardView.setVisibility(View.VISIBLE);
            RequestBuilder<?> requestBuilder = Glide.with(getActivity())
                    .asBitmap()
                    .load(coverUrl)
                    .placeholder(R.drawable.icon_placeholder_rectangle_bg)
                    .dontAnimate()
                    .error(R.drawable.icon_placeholder_rectangle_bg);
            requestBuilder.into(mIvAds);
        }

    }

    private void animatePopOut() {
        // Runs when the scan pop-up closes; the end listener flips the animating flag each time an
        // animation finishes.
        animHelper.setRange(0.5f, 1f, 100);
        animHelper.setEndListener(new FloatAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd2(Animator animation) {
                animating = !animating;
            }
        });
        animHelper.start();
    }

    private boolean animating = false;

    @Override
    public void onMeetingChildClick(int position, int groupPosition, View view) {
        // If the tapped group's expand state is not expanded, the page scrolls to scrollY plus 100
        // after 10 ms; for example, from scrollY 400 it scrolls to 500.
        MeetingResponse.DataListBean groupItem = (MeetingResponse.DataListBean) meetingItems.get(groupPosition).getGroupData();
        if (!((MeetingItem) meetingAdapter.getItems().get(groupPosition)).getExpandState().isExpanded()) {
            mScrollView.postDelayed(() -> mScrollView.scrollTo(0, scrollY + 100), 10);
        }
    }

    private void toggleCollect(int position) {
        // The click is tracked before the g.b check, so failed attempts are counted too.
        StatisticsHelper.trackCollectClick(((HomeRecommendExhibit) recommendAdapter.getData().get(position)).getExhibitorId());
        // When g.b returns false for the application context, toast_nouse is shown. When a request
        // is already pending, the tap is only logged with toast_collect_wait.
        if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance().getApplicationContext())) {
            if (collectPosition == -1) {
                Object obj = recommendAdapter.getData().get(position);
                if (obj instanceof HomeRecommendExhibit) {
                    // Asks for the opposite of the item's current state, passing its collection id
                    // so an uncollect can name the record, with "PRODUCT" as the kind.
                    homePresenter.changeCollectionState(!((HomeRecommendExhibit) obj).getCollected(),
                            ((HomeRecommendExhibit) obj).getCollectionId(), "PRODUCT", ((HomeRecommendExhibit) obj).getId());
                    collectPosition = position;
                }
            } else {
                LogUtils.info(getString(R.string.toast_collect_wait));
            }

        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    @Override
    public void onMeetingDayClick(int position, int groupPosition, int dayPosition, View view) {
        // Flips the tapped day's expand flag. When it is now expanded, the page scrolls to scrollY
        // plus 100 after 10 ms, and the adapter is refreshed so rows follow the flag.
        MeetingItem singleMeetingItem = (MeetingItem) meetingAdapter.getItems().get(groupPosition);
        MeetingResponse.DataListBean.ListDayBean item = (MeetingResponse.DataListBean.ListDayBean) singleMeetingItem.getChildData(dayPosition);
        item.reverseExpend();
        if (item.isExpend()) { // 展开
            mScrollView.postDelayed(() -> mScrollView.scrollTo(0, scrollY + 100), 10);
        }
        meetingAdapter.refresh();
    }

    @Override
    public void onHomeError(boolean allFailed, String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }

        if (!allFailed) {
            showToast(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
        }
    }

    private void setupInButtons(List<HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean> menuBean) {
        // Both lists are rebuilt from the server menu, so entries from an earlier config do not
        // stay.
        funcList.clear();
        allFuncList.clear();
        for (HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean inButtonsBean : menuBean) {
            MainIndexFunc info = new MainIndexFunc();
            // Same mapping as the out-buttons, with TAG_PRODUCT added to the types whose inClass
            // value becomes the URL.
            if (!"PRODUCT_DETAILS".equals(inButtonsBean.getType()) &&
                    !"ACTOR_DETAILS".equals(inButtonsBean.getType())
                    && !"TAG_EXHIBITOR".equals(inButtonsBean.getType())
                    && !"TAG_PRODUCT".equals(inButtonsBean.getType())) {
                info.setUrl(inButtonsBean.getUrl());
            } else {
                info.setUrl(inButtonsBean.getInClass());
            }
            info.setIconUrl(inButtonsBean.getIconUrl());
            info.setUrlType(inButtonsBean.getType());
            info.setTitle(inButtonsBean.getSnName());
            info.setSequence(inButtonsBean.getSequence());
            info.setExhID(inButtonsBean.getExhibitionId());
            info.setId(inButtonsBean.getId());
            info.setInClass(inButtonsBean.getInClass());
            funcList.add(info);
        }
        allFuncList.addAll(funcList);

        // Example: 12 entries keep the first 9 plus the "more" cell, 10 cells in two rows of five,
        // while allFuncList keeps all 12. With exactly 10 entries all of them are shown and no
        // "more" cell is added.
        if (funcList.size() > 10) {
            funcList = funcList.subList(0, 9);
            funcList.add(createMoreFunc());
        }
        funcAdapter.setLoading(false);
        funcAdapter.setNewData(funcList);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onHomeLoaded(boolean cacheResponse, int key, HomeConfigData data) {
        if (data == null) {
            return;
        }
        LogUtils.info("onResponseSuccess  data: " + data + " isCache:" + cacheResponse);
        // Only a positive refresh time replaces the stored recommend refresh time.
        if (data.getRefreshTime() > 0) {
            SharePreferHelper.putRecommendRefreshTime(data.getRefreshTime());
        }

        // Only the first pop-up entry is used. It is shown 500 ms later on the main thread, and
        // showPopUp returns if the activity is gone by then.
        if (data.getPopUpList() != null && data.getPopUpList().size() > 0) {
            io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong -> showPopUp(data.getPopUpList().get(0)));
        }
        // With no HOME entries the carousel keeps whatever it showed, such as the placeholder
        // image.
        if (data.getBannerMap() != null && data.getBannerMap().getHOME() != null
                && data.getBannerMap().getHOME().size() > 0) {
            updateBanners(data.getBannerMap().getHOME());
        }
        // The large ad card uses ADV. A missing or empty ADV list hides the card, its spacer and
        // its edge image.
        if(data.getBannerMap()!=null&&data.getBannerMap().getADV()!=null&&data.getBannerMap().getADV().size()>0){
            showAdCard(data.getBannerMap().getADV());
        }else{
            ivCardView.setVisibility(View.GONE);
            mIvSpace.setVisibility(View.GONE);
            ivEdge.setVisibility(View.GONE);
        }
        LogUtils.error("--展商风采--->>>>>>>>>>" +
                JsonUtils.toJson(data.getBannerMap()) );

        // ADV1 to ADV4 each drive their own card. A card is shown only when its list has entries,
        // and loadAdImage can still hide the image inside it when the cover URL is empty.
        if( data.getBannerMap() != null && data.getBannerMap().getADV1() != null && data.getBannerMap().getADV1().size() > 0 ){
            mLayoutAdv1.setVisibility(View.VISIBLE);
            loadAdImage(data.getBannerMap().getADV1(), mIvAdv1);
        }else{
            mLayoutAdv1.setVisibility(View.GONE);
        }
        if( data.getBannerMap() != null && data.getBannerMap().getADV2() != null && data.getBannerMap().getADV2().size() > 0 ){
            mLayoutAdv2.setVisibility(View.VISIBLE);
            loadAdImage(data.getBannerMap().getADV2(), mIvAdv2);
        }else{
            mLayoutAdv2.setVisibility(View.GONE);
        }
        if( data.getBannerMap() != null && data.getBannerMap().getADV3() != null && data.getBannerMap().getADV3().size() > 0 ){
            mLayoutAdv3.setVisibility(View.VISIBLE);
            loadAdImage(data.getBannerMap().getADV3(), mIvAdv3);
        }else{
            mLayoutAdv3.setVisibility(View.GONE);
        }
        if( data.getBannerMap() != null && data.getBannerMap().getADV4() != null && data.getBannerMap().getADV4().size() > 0 ){
            mLayoutAdv4.setVisibility(View.VISIBLE);
            loadAdImage(data.getBannerMap().getADV4(), mIvAdv4);
        }else{
            mLayoutAdv4.setVisibility(View.GONE);
        }

        // The row containing the small ad cards is shown when at least one of ADV1 to ADV4 has
        // entries.
        if((data.getBannerMap() != null && data.getBannerMap().getADV1() != null && data.getBannerMap().getADV1().size() > 0) ||
                (data.getBannerMap() != null && data.getBannerMap().getADV2() != null && data.getBannerMap().getADV2().size() > 0) ||
                (data.getBannerMap() != null && data.getBannerMap().getADV3() != null && data.getBannerMap().getADV3().size() > 0) ||
                (data.getBannerMap() != null && data.getBannerMap().getADV4() != null && data.getBannerMap().getADV4().size() > 0)){
            mLayoutAdv234.setVisibility(View.VISIBLE);
        }else{
            mLayoutAdv234.setVisibility(View.GONE);
        }

        // An absent or empty in-button list leaves the grid as it was, including its loading state
        // on the first load.
        if (data.getExhibitionMenuMap() != null &&
                data.getExhibitionMenuMap().getINBUTTONS() != null &&
                data.getExhibitionMenuMap().getINBUTTONS().size() > 0) {
            setupInButtons(data.getExhibitionMenuMap().getINBUTTONS());
        }
        // An absent or empty out-button list hides that grid entirely.
        if (data.getExhibitionMenuMap() != null &&
                data.getExhibitionMenuMap().getOUTBUTTONS() != null &&
                data.getExhibitionMenuMap().getOUTBUTTONS().size() > 0) {
            mRvOutputButtons.setVisibility(View.VISIBLE);
            setupOutButtons(data.getExhibitionMenuMap().getOUTBUTTONS());
        } else {
            mRvOutputButtons.setVisibility(View.GONE);
        }

        // The spinner stops once the config has been applied, even while the sections below are
        // still filled.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }

        LogUtils.error("=====图片：："+
                JsonUtils.toJson(data.getBannerMap()));
        //初始化活动数据
        bannerList.clear();
        // Only the first entry of each WDF list becomes a tile, in WDF1 to WDF4 order.
        if(data.getBannerMap()!=null&&data.getBannerMap().getWDF1()!=null&&data.getBannerMap().getWDF1().size()>0){
            bannerList.add(toBannerModel(data.getBannerMap().getWDF1().get(0)));
        }
        if(data.getBannerMap()!=null&&data.getBannerMap().getWDF2()!=null&&data.getBannerMap().getWDF2().size()>0){
            bannerList.add(toBannerModel(data.getBannerMap().getWDF2().get(0)));
        }
        if(data.getBannerMap()!=null&&data.getBannerMap().getWDF3()!=null&&data.getBannerMap().getWDF3().size()>0){
            bannerList.add(toBannerModel(data.getBannerMap().getWDF3().get(0)));
        }
        if(data.getBannerMap()!=null&&data.getBannerMap().getWDF4()!=null&&data.getBannerMap().getWDF4().size()>0){
            bannerList.add(toBannerModel(data.getBannerMap().getWDF4().get(0)));
        }
        // With no tiles the activities section is hidden; otherwise the adapter gets the rebuilt
        // list.
        if(bannerList.size()==0){
            mActivities.setVisibility(View.GONE);
        }else{
            mActivities.setVisibility(View.VISIBLE);
            activityAdapter.setNewData(bannerList);
        }

        // The interview section is shown only when the config carries a non-empty interview list.
        InterviewData interviewData = data.getBigGuyMap();
        if(interviewData!=null){
            List<BigCoffeeInterviewData> interviewDataList =
                    interviewData.getBigGuyList();
            if(!CollectionUtils.isEmpty(interviewDataList)){
                mInterviewRootview.setVisibility(View.VISIBLE);
                interviewAdapter.setNewData(interviewDataList);
            }else{
                mInterviewRootview.setVisibility(View.GONE);
            }
        }else{
            mInterviewRootview.setVisibility(View.GONE);
        }

        // The news section is shown only when the config carries news; its three-item adapter
        // takes the server list directly.
        List<NewsData> dataList = data.getNews();
        if (!CollectionUtils.isEmpty(dataList)) {
            mNewsRootview.setVisibility(View.VISIBLE);
            threeNewsAdapter.setNewData(dataList);
        } else {
            mNewsRootview.setVisibility(View.GONE);
        }
    }

    private void setupBanner(List<HomeBannerModel> models) {
        // Height is 34% of the screen width; for example, a 1080 px wide screen gives (int) 367.2
        // = 367 px.
        RelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams.height = (int) (ClickUtils.getScreenWidth(mContext) * 0.34f);
        mBanner.setLayoutParams(layoutParams);
        // bannerModels is cleared, or created if null, then filled with the given models so it
        // stays aligned with the images set below.
        if (bannerModels != null && !bannerModels.isEmpty()) {
            bannerModels.clear();
        }
        if (bannerModels == null) {
            bannerModels = new ArrayList<>();
        }
        bannerModels.addAll(models);

        // These models carry drawable resource ids rather than URLs, and BannerGlideImageLoader
        // loads whatever the list holds.
        List<Integer> urlList = new ArrayList<>();
        for (HomeBannerModel model : models) {
            urlList.add(model.getResId());
        }
        // The fragment is the banner listener, so page taps arrive in OnBannerClick.
        mBanner.disableIndicatorAnimate();
        mBanner.setImages(urlList)
                .setImageLoader(new BannerGlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @SuppressLint("InflateParams")
    private void showMeetingPop(View parent) {
        // The content view is inflated again on every call. The pop-up wraps its content, has a
        // transparent background, takes focus and closes on outside touch, and is shown under the
        // anchor shifted 100 px left.
        popupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_adds, null));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.pop_add);
        //设置焦点
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //设置点击外部任意区域消失
        popupWindow.setOutsideTouchable(true);
        //显示在某个控件的下方
        popupWindow.showAsDropDown(parent, -100, 0);
        // Every way of closing the pop-up, a menu choice or an outside touch, runs animatePopOut.
        popupWindow.setOnDismissListener(() -> {
            IndexFragment.this.animatePopOut();
        });
        TextView tvCustomerService = popupWindow.getContentView().findViewById(R.id.tv_1);
        IconFontTextView icCustomerService = popupWindow.getContentView().findViewById(R.id.tv_correct);
        icCustomerService.setVisibility(View.VISIBLE);
        TextView tvMeetingList = popupWindow.getContentView().findViewById(R.id.tv_2);
        IconFontTextView icMeetingList = popupWindow.getContentView().findViewById(R.id.tv_meeting);
        icMeetingList.setVisibility(View.VISIBLE);
        TextView tvInterpreterOrder = popupWindow.getContentView().findViewById(R.id.tv_3);

        // The first row opens the scan screen and the second the online meeting list; the third
        // row is hidden.
        tvCustomerService.setText(getString(R.string.tool_bar_scan));
        tvMeetingList.setText(getString(R.string.tab_title_name));
        tvInterpreterOrder.setVisibility(View.GONE);
        // Each choice starts its activity, then closes the pop-up, which also fires the dismiss
        // animation.
        tvCustomerService.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ScanMeetingActivity.class);
            getActivity().startActivity(intent);
            popupWindow.dismiss();
        });
        tvMeetingList.setOnClickListener(view -> {
            AppLogHelper.getInstance().log("meetingList_view", "", "");
            Intent intent = new Intent(getActivity(), OnlineMeetingActivity.class);
            getActivity().startActivity(intent);
            popupWindow.dismiss();

        });
    }

    private HomeBannerModel toBannerModel(HomeConfigData.BannerMapBean.HOMEBean model){
        // Same field mapping as updateBanners, showAdCard and loadAdImage, used here for the
        // activity tiles.
        HomeBannerModel homeBannerModel = new HomeBannerModel();
        homeBannerModel.setIcon(model.getCoverIcon());
        homeBannerModel.setTitle(model.getTitle());
        homeBannerModel.setId(model.getId());
        homeBannerModel.setSequence(model.getSequence());
        homeBannerModel.setUrl(model.getUrl());
        homeBannerModel.setUrlType(model.getUrlType());
        return homeBannerModel;
    }

    private PageTracker statisticsHelper;
    private PopPresenter popPresenter;
    private HomePresenter homePresenter;
    private Unbinder unbinder;
    private HomeBannerModel adModel;
    /**
     * Set by onLiveStateLoaded. A liveState of 0 hides the live button, and liveId is passed on
     * when the button is tapped.
     */
    private int liveId, liveState;
    /**
     * 加载广告图
     */
    private void loadAdImage(List<HomeConfigData.BannerMapBean.HOMEBean> adv1, ImageView ivAdv) {
        LogUtils.info("xyz uuuuuuuuuu " + JsonUtils.toJson(adv1));
        // Only the first entry of the list is used. An empty cover hides this image, while the
        // card's own visibility was set by onHomeLoaded.
        String coverUrl = adv1.get(0).getCoverIcon();
        if (TextUtils.isEmpty(coverUrl)) {
            ivAdv.setVisibility(View.GONE);
        } else {
            HomeBannerModel adModel = new HomeBannerModel();
            adModel.setIcon(adv1.get(0).getCoverIcon());
            adModel.setTitle(adv1.get(0).getTitle());
            adModel.setId(adv1.get(0).getId());
            adModel.setSequence(adv1.get(0).getSequence());
            adModel.setUrl(adv1.get(0).getUrl());
            adModel.setUrlType(adv1.get(0).getUrlType());
            // The local model shadows the adModel field; it is stored as a view tag, which the
            // image click handler reads back.
            ivAdv.setTag(R.id.object, adModel);
            ivAdv.setVisibility(View.VISIBLE);
            RequestBuilder<?> requestBuilder = Glide.with(requireActivity()).asBitmap().load(coverUrl)
                    .placeholder(R.drawable.icon_placeholder_rectangle_bg).dontAnimate().error(R.drawable.icon_placeholder_rectangle_bg);
            requestBuilder.into(ivAdv);
        }
    }

    @Override
    public void onMeetingLoaded(MeetingResponse modelList) {
        // Items are cleared and the response kept before the checks, so an empty response leaves
        // no stale groups and hides the section.
        meetingItems.clear();
        meetingResponse = modelList;
        if (modelList == null || modelList.getDataList() == null || modelList.getDataList().size() <= 0) {
            if (mMeetingContainer != null) {
                mMeetingContainer.setVisibility(View.GONE);
            }
        } else {
            if (mMeetingContainer != null) {
                mMeetingContainer.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < modelList.getDataList().size(); i++) {
                MeetingResponse.DataListBean bean = modelList.getDataList().get(i);
                // 展开第一天
                if (i == 0 && bean.getListDay() != null && !bean.getListDay().isEmpty() && bean.getListDay().get(0) != null) {
                    bean.getListDay().get(0).reverseExpend();
                }
                // Only the first group starts expanded, and its first day is flipped to expanded
                // above when that day exists.
                meetingItems.add(new MeetingItem(bean, bean.getListDay(), i == 0));
            }
            meetingAdapter.setItems(meetingItems);
        }
    }

    @Override
    public void onPavilionLoaded(ArrayList<PavilionBean> modelList) {
        // A non-empty result shows the section and adds one card per pavilion to the container.
        if (modelList != null && modelList.size() > 0) {
            mRootPavilionContainer.setVisibility(View.VISIBLE);
            LogUtils.info("xyz onPavilionMapResponse size " + modelList.size());
            addPavilionItems(mLayoutPavilionContainer, modelList);
        } else {
            mRootPavilionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLiveStateLoaded(HomeLiveStateResponse modelO) {
        // Called only for users who are not in the audience, after loadUserInfoData. Any non-zero
        // state shows the button with a matching background.
        liveState = modelO.getLiveState();
        liveId = modelO.getLiveId();

        if (liveState == 0) {
            mLiveButton.setVisibility(View.GONE);
        } else {
            mLiveButton.setVisibility(View.VISIBLE);
            mLiveButton.resetBackground(liveState);
        }
    }

    @Override
    public void onExhibitionLoaded(GetExhibitionBean modelO) {
        // A logo replaces the title text. INVISIBLE keeps the name's space in the layout, and the
        // logo is loaded at 274 by 64. Without a logo the name shows and the image is made
        // invisible; a null response changes nothing.
        if (modelO != null) {
            if (!TextUtils.isEmpty(modelO.getExhibitionLogo())) {
                if (mImageViewTitle != null)
                    mImageViewTitle.setVisibility(View.VISIBLE);
                if (mExhibitionName != null)
                    mExhibitionName.setVisibility(View.INVISIBLE);
                RequestBuilder<?> requestBuilder =
                        Glide.with(getActivity())
                                .load(modelO.getExhibitionLogo())
                                .override(274, 64);
                requestBuilder.into(mImageViewTitle);
            } else {
                if (mImageViewTitle != null)
                    mImageViewTitle.setVisibility(View.INVISIBLE);
                if (mExhibitionName != null)
                    mExhibitionName.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showInviteDialog(String content, HomeRecommendExhibit exhibit) {
        // Both dialog buttons dismiss it. Confirm then checks ActionGuard and, only for an exhibit
        // not yet invited, opens the invitation editor with the exhibitor id and name and three
        // empty strings.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_message, null);
        ((TextView) contentView.findViewById(R.id.tv_dialog_content)).setText(content);
        DialogUtils.showCustomDialog(mContext, contentView, mExitDialogTitle, mExitDialogConfirm, mExitDialogCancel,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (ActionGuard.intercept(mContext)) {
                        return;
                    }
                    if (!exhibit.isInvite()) {
                        String exhibitorName = exhibit.getExhibitorName();
                        String exhibitorId = String.valueOf(exhibit.getExhibitorId());
                        InvitationEditActivity.start(mContext,
                                new InvitationIntentExtra(exhibitorId, exhibitorName, "", "", ""));
                    }
                });
    }

    @Override
    public void onNoticeLoaded(IndexNoticeResponse response) {
        // The notice bar is always shown. The device language picks the Chinese or the English
        // content, and empty content falls back to notice_no_new_data.
        mRLNotice.setVisibility(View.VISIBLE);
        if (LanguageUtils.isChinese(App.getInstance())) {
            if (!TextUtils.isEmpty(response.getContent())) {
                mTvNotice.setText(response.getContent());
            } else {
                mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
            }
        } else if (!TextUtils.isEmpty(response.getEnContent())) {
            mTvNotice.setText(response.getEnContent());
        } else {
            mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
        }
    }

    /**
     * String resources bound by ButterKnife in onCreateView, used for the invite dialog, error
     * toasts and the "more" cell.
     */
    @BindString(R.string.dialog_tips_limit)
    String mExitDialogTitle;
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.index_func_all)
    String mLabelFuncAll;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindView(R.id.rl_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.rl_root_search)
    AutoRelativeLayout mSearchRootView;
    @BindView(R.id.bn_main_header)
    EFBanner mBanner;
    @BindView(R.id.ll_index_root)
    AutoLinearLayout mRootView;
    @BindView(R.id.rl_ast)
    AutoRelativeLayout mRLNotice;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.rv_main_tool_search)
    AutoRelativeLayout mSearchLayout;

    @BindView(R.id.srl_main_index_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;   //下滑刷新

    @BindView(R.id.sv_main_index_root)
    NestedScrollView mScrollView;

    @BindView(R.id.ll_activities)
    LinearLayout mActivities;   //活动分区

    @BindView(R.id.rv_activities)
    RecyclerView mRecyclerActivity;    //活动recyclerview

    @BindView(R.id.rv_main_news)
    RecyclerView mRecyclerNews;   //资讯

    @BindView(R.id.tv_main_news_list_title)
    TextView mTextNewsListTitle; // 资讯列表标题

    @BindView(R.id.tv_main_index_news_content)
    TextView mTextNewsContent; // 资讯内容

    @BindView(R.id.tv_single_news_title)
    TextView mTextSingleNewsTitle; // 单条资讯 title

    @BindView(R.id.tv_single_news_content)
    LooperTextView mTextSingleNews; // 单条资讯 content

    @BindView(R.id.ll_main_index_news_simple)
    AutoLinearLayout mLinearSimpleNewsRoot;

    @BindView(R.id.iv_ads)
    AppCompatImageView mIvAds;   //广告

    @BindView(R.id.iv_adv1)
    AppCompatImageView mIvAdv1;   //广告

    @BindView(R.id.iv_adv2)
    AppCompatImageView mIvAdv2;   //广告

    @BindView(R.id.iv_adv3)
    AppCompatImageView mIvAdv3;   //广告

    @BindView(R.id.iv_adv4)
    AppCompatImageView mIvAdv4;   //广告

    @BindView(R.id.ll_adv234)
    LinearLayout mLayoutAdv234;   //广告

    @BindView(R.id.ll_main_full_content)
    AutoLinearLayout mLinearFullContent;

    @BindView(R.id.ll_main_demand_content)
    AutoLinearLayout mLinearNewsContent;

    @BindView(R.id.rv_main_func)
    RecyclerView mRecyclerFunc;

    @BindView(R.id.rv_output_buttons)
    RecyclerView mRvOutputButtons;

    @BindView(R.id.ll_product)
    AutoLinearLayout mLlProduct;

    @BindView(R.id.look_exhibit)
    TextView mLookExhibit;

    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    @BindView(R.id.tv_exhibition_name)
    AppCompatTextView mExhibitionName;

    @BindView(R.id.iv_exhibition_name)
    AppCompatImageView mImageViewTitle;

    @BindView(R.id.live_btn)
    HomeLiveButton mLiveButton;

    @BindView(R.id.iv_space2)
    AppCompatImageView mIvSpace;

    @BindView(R.id.pavilion_rootview)
    ConstraintLayout mLayoutPavilionContainer;

    @BindView(R.id.ll_pavilion_map)
    ViewGroup mRootPavilionContainer;

    @BindView(R.id.ll_meeting_root)
    ViewGroup mMeetingContainer;

    @BindView(R.id.rv_meeting)
    RecyclerView mRvMeeting;

    @BindView(R.id.tv_to_meetingdetail)
    TextView mToMeetingDetail;

    @BindView(R.id.layout_cv_adv1)
    AutoCardView mLayoutAdv1;

    @BindView(R.id.layout_cv_adv2)
    AutoCardView mLayoutAdv2;

    @BindView(R.id.layout_interview_rootview)
    AutoLinearLayout mInterviewRootview;    //大咖采访分区

    @BindView(R.id.layout_news_rootview)
    AutoLinearLayout mNewsRootview;    //资讯分区

    @BindView(R.id.interview_recycler)
    RecyclerView mInterviewRecycler;  //大咖采访recycler

    @BindView(R.id.news_recycler)
    RecyclerView mNewsRecycler;  //资讯recycler

    @BindView(R.id.layout_cv_adv3)
    AutoCardView mLayoutAdv3;

    @BindView(R.id.layout_cv_adv4)
    AutoCardView mLayoutAdv4;

    @Override
    public void onInviteError(String msg) {

    }

    public void showPopUp(HomeConfigData.PopUpListBean popUp) {
        // Runs 500 ms after onHomeLoaded, so a detached fragment returns here. shouldShowPop both
        // decides and records the showing.
        if (getActivity() == null) {
            return;
        }
        boolean allowPop = shouldShowPop();
        if (!allowPop) {
            LogUtils.info("xyz allowPop false");
            return;
        } else {
            LogUtils.info("xyz allowPop true");
        }
        View contentView = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_dialog, null);
        ImageView ivImage = contentView.findViewById(R.id.iv_image);
        VideoView videoView = contentView.findViewById(R.id.video_view);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        // Type 0 makes the dialog a video pop-up; any other type is an image pop-up.
        if (popUp.getType() == 0) { // 视频
            videoView.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
        } else { // 图片
            videoView.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
        }

        // A touch outside closes the dialog, the same as the close icon.
        Dialog alertDialog = new Dialog(getActivity(), R.style.dialog_style);
        alertDialog.setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);
        // Media is loaded only once the dialog is on screen: a video path starts playing, or an
        // image URL is loaded with placeholders for loading and for errors.
        alertDialog.setOnShowListener(dialog -> {
            if (popUp.getType() == 0) { // 视频
                videoView.setVideoPath(popUp.getUrl());
                videoView.start();
            } else { // 图片
                RequestBuilder<?> requestBuilder =
                        Glide.with(mContext)
                                .load(popUp.getUrl())
                                .placeholder(R.drawable.icon_placeholder_bg)
                                .error(R.drawable.icon_placeholder_bg);
                requestBuilder.into(ivImage);
            }

        });

        // Closing the dialog stops video playback when the video view is in use.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (videoView.getVisibility() == View.VISIBLE) {
                    videoView.stopPlayback();
                }
            }
        });

        // A finished video closes the dialog by itself.
        videoView.setOnCompletionListener(mp -> alertDialog.dismiss());

        ivClose.setOnClickListener(v -> {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.stopPlayback();
            }
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    public void addPavilionItems(ConstraintLayout layoutPavilionContainer, List<PavilionBean> pavilionBeanList) {
        // Lays pavilion cards on a six-unit row. Example with widths 2, 2, 2, 3, 3: the first
        // three cards (ids 1 to 3) fill one row at 6 units. The fourth card pushes the total to 9,
        // so it starts a second row attached below card 1, and the fifth card (total 6) sits to
        // the right of card 4.
        int imageParentId = layoutPavilionContainer.getId();
        int lineWidth = 0;
        boolean isRowStart = true;
        int lastRowFirstId = 0;
        boolean isFirstRow = true;
        int itemHeight = 0;
        int rowFirstId = 0;
        for (int i = 0; i < pavilionBeanList.size(); i++) {
            lineWidth += pavilionBeanList.get(i).getWidth();
            if (isRowStart) {
                itemHeight = pavilionBeanList.get(i).getHeight();
            }
            // 一行宽度超过 6 时换行
            if (lineWidth > 6) {
                lineWidth = pavilionBeanList.get(i).getWidth();
                itemHeight = pavilionBeanList.get(i).getHeight();
                lastRowFirstId = rowFirstId;
                isFirstRow = false;
                isRowStart = true;
            }
            // itemHeight is the height of the row's first card, so every card in a row gets the
            // same height.
            View view = createPavilionItem(isFirstRow, isRowStart,
                    i, lastRowFirstId, imageParentId,
                    pavilionBeanList.get(i).getWidth(), itemHeight, pavilionBeanList.get(i));
            // The first card of each row is remembered so the next row can be attached below it.
            if (isRowStart) {
                rowFirstId = view.getId();
                isRowStart = false;
            }
            // Each card's tag holds its pavilion id, which is passed to ExhibitorActivity on tap.
            view.setOnClickListener(view2 -> {
                LogUtils.info("xyz  floorId : " + view2.getTag());
                String id = (String)view2.getTag();
                ExhibitorActivity.start(getActivity(), id);
            });
            layoutPavilionContainer.addView(view);
        }
    }

    public View createPavilionItem(boolean isFirstRow, boolean isRowStart,
                                   int i, int lastRowFirstId,
                                   int imageParentId, int width,
                                   int itemHeight, PavilionBean pavilionBean) {
        // The card colour accepts a full-width "＃" as well as "#". Color.parseColor throws on any
        // other form. Names and subtitles follow the device language.
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_pavilion_item, null);
        TextView tvPName = view.findViewById(R.id.tv_title);
        TextView tvPType = view.findViewById(R.id.tv_subtitle);
        ImageView ivIcon = view.findViewById(R.id.iv_pavilion_icon);
        CardView cardView = view.findViewById(R.id.cv_pavilion);
        String bgColor = pavilionBean.getColor();
        cardView.setCardBackgroundColor(Color.parseColor(bgColor.replace("＃", "#")));
        if (LanguageUtils.isChinese(App.getInstance())) {
            tvPName.setText(pavilionBean.getName());
            tvPType.setText(pavilionBean.getSubName());
        } else {
            tvPName.setText(pavilionBean.getEnName());
            tvPType.setText(pavilionBean.getSubEnName());
        }

        RequestBuilder<?> requestBuilder =
                Glide.with(App.getInstance())
                        .load(pavilionBean.getIcon())
                        .placeholder(R.drawable.icon_user_circle_placeholder)
                        .error(R.drawable.icon_user_circle_placeholder);
        requestBuilder.into(ivIcon);


        ConstraintLayout.LayoutParams lp =
                new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // Height is 80 dp per height unit; for example, a unit of 2 gives 160 dp.
        lp.height = ClickUtils.dp2px(App.getInstance(), itemHeight * 80);
        // The first row is tied through topToTop to the container id. Later rows are tied through
        // topToBottom to the first card of the row above.
        if (isFirstRow) {
            lp.topToTop = imageParentId;
        } else {
            lp.topToBottom = lastRowFirstId;
        }
        // The previous card's id is i, because each card gets id i + 1. A card that starts a row
        // is attached to the container's left edge instead.
        if (isRowStart) {
            lp.leftToLeft = imageParentId;
        } else {
            lp.leftToRight = i;
        }
        // Width is a share of the container; for example, 3 units give 3 / 6 = 0.5, half the
        // width.
        lp.matchConstraintPercentWidth = width/6f;
        view.setLayoutParams(lp);
        // Ids run 1 to n in list order, which the leftToRight = i rule above relies on.
        view.setId(i + 1);
        view.setTag(pavilionBean.getId());
        return view;
    }
}
