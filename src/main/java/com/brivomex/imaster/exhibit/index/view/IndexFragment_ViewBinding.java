/*
 * Looks up the fragment's child views in a source view by resource id and stores each in a field
 * of the fragment. The constructor also attaches click listeners that call the fragment's handler
 * methods, and reads several strings from resources into fragment fields. unbind() undoes the view
 * and listener work, so it must follow the constructor and may run only once. The binding keeps
 * its own reference to every view it gave a listener, because three of those views have no
 * fragment field and unbind still has to reach them.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.AutoCardView;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;
import com.brivomex.imaster.exhibit.widget.LooperTextView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.banner.EFBanner;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays non-null from construction until unbind, and null afterwards
   * marks the binding as spent.
   */
  private IndexFragment target;

  /**
   * Each of these view fields keeps the exact view that received a click listener, so unbind can
   * remove that listener without depending on the fragment's own fields.
   */
  private View viewToMeetingDetail;

  private View viewSearch;

  private View viewNotice;

  private View viewTitleImage;

  private View viewLiveButton;

  private View viewAdv1;

  private View viewAdv2;

  private View viewAdv3;

  private View viewLookExhibit;

  private View viewExhibitionName;

  private View viewAds;

  private View viewScan;

  private View viewPublishRequire;

  private View viewNewsLookMore;

  private View viewActivityLookMore;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Fields that only need a typed view use findRequiredViewAsType in one step; no listener is
    // attached to them.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_main_header, "field 'mBanner'", EFBanner.class);
    target.mRecyclerFunc = Utils.findRequiredViewAsType(source, R.id.rv_main_func, "field 'mRecyclerFunc'", RecyclerView.class);
    target.mTextNewsListTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_news_list_title, "field 'mTextNewsListTitle'", TextView.class);
    // For views that are both stored and clickable, the untyped view is found first, then cast for
    // the field, and the raw view is also kept in the binding so it can be reached again in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_meetingdetail, "field 'mToMeetingDetail' and method 'onClickGo2MeetingDetail'");
    target.mToMeetingDetail = Utils.castView(view, R.id.tv_to_meetingdetail, "field 'mToMeetingDetail'", TextView.class);
    viewToMeetingDetail = view;
    // The anonymous listener captures target, which is why unbind must detach it; the debouncing
    // base class filters repeated clicks that arrive in quick succession before doClick reaches
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGo2MeetingDetail(v);
      }
    });
    target.mTextSingleNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_news_title, "field 'mTextSingleNewsTitle'", TextView.class);
    target.mLinearFullContent = Utils.findRequiredViewAsType(source, R.id.ll_main_full_content, "field 'mLinearFullContent'", AutoLinearLayout.class);
    target.mLinearNewsContent = Utils.findRequiredViewAsType(source, R.id.ll_main_demand_content, "field 'mLinearNewsContent'", AutoLinearLayout.class);
    target.mLinearSimpleNewsRoot = Utils.findRequiredViewAsType(source, R.id.ll_main_index_news_simple, "field 'mLinearSimpleNewsRoot'", AutoLinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_index_root, "field 'mRootView'", AutoLinearLayout.class);
    // The search field is an AutoRelativeLayout, so the whole search bar row, not a single text
    // view, is the click area.
    view = Utils.findRequiredView(source, R.id.rv_main_tool_search, "field 'mSearchLayout' and method 'onSearchClick'");
    target.mSearchLayout = Utils.castView(view, R.id.rv_main_tool_search, "field 'mSearchLayout'", AutoRelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    target.mSearchRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_search, "field 'mSearchRootView'", AutoRelativeLayout.class);
    target.mTextNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_main_index_news_content, "field 'mTextNewsContent'", TextView.class);
    target.mTextSingleNews = Utils.findRequiredViewAsType(source, R.id.tv_single_news_content, "field 'mTextSingleNews'", LooperTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main_index_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_index_root, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerNews = Utils.findRequiredViewAsType(source, R.id.rv_main_news, "field 'mRecyclerNews'", RecyclerView.class);
    target.flMainIndexRoot = Utils.findRequiredViewAsType(source, R.id.fl_main_index_root, "field 'flMainIndexRoot'", AutoFrameLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_meeting_root, "field 'mMeetingContainer'", ViewGroup.class);
    target.mLayoutPavilionContainer = Utils.findRequiredViewAsType(source, R.id.pavilion_rootview, "field 'mLayoutPavilionContainer'", ConstraintLayout.class);
    target.mRootPavilionContainer = Utils.findRequiredViewAsType(source, R.id.ll_pavilion_map, "field 'mRootPavilionContainer'", ViewGroup.class);
    // The notice row container, not the notice text bound just above, is the view that receives
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_ast, "field 'mRLNotice' and method 'onClickNotice'");
    target.mRLNotice = Utils.castView(view, R.id.rl_ast, "field 'mRLNotice'", AutoRelativeLayout.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotice(v);
      }
    });
    // The title image and the exhibition name text bound further down both call
    // onToolbarTitleClick, so that handler receives either view and must accept both.
    view = Utils.findRequiredView(source, R.id.iv_exhibition_name, "field 'mImageViewTitle' and method 'onToolbarTitleClick'");
    target.mImageViewTitle = Utils.castView(view, R.id.iv_exhibition_name, "field 'mImageViewTitle'", AppCompatImageView.class);
    viewTitleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarTitleClick(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", RelativeLayout.class);
    // onViewClicked takes no argument, so the clicked View is dropped before it reaches the
    // fragment.
    view = Utils.findRequiredView(source, R.id.live_btn, "field 'mLiveButton' and method 'onViewClicked'");
    target.mLiveButton = Utils.castView(view, R.id.live_btn, "field 'mLiveButton'", HomeLiveButton.class);
    viewLiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLayoutAdv234 = Utils.findRequiredViewAsType(source, R.id.ll_adv234, "field 'mLayoutAdv234'", LinearLayout.class);
    target.mLayoutAdv1 = Utils.findRequiredViewAsType(source, R.id.layout_cv_adv1, "field 'mLayoutAdv1'", AutoCardView.class);
    target.mLayoutAdv2 = Utils.findRequiredViewAsType(source, R.id.layout_cv_adv2, "field 'mLayoutAdv2'", AutoCardView.class);
    target.mLayoutAdv3 = Utils.findRequiredViewAsType(source, R.id.layout_cv_adv3, "field 'mLayoutAdv3'", AutoCardView.class);
    // The three ad images share onClickAdsImg and each passes itself as v; the handler can tell
    // them apart only by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_adv1, "field 'mIvAdv1' and method 'onClickAdsImg'");
    target.mIvAdv1 = Utils.castView(view, R.id.iv_adv1, "field 'mIvAdv1'", AppCompatImageView.class);
    viewAdv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdsImg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adv2, "field 'mIvAdv2' and method 'onClickAdsImg'");
    target.mIvAdv2 = Utils.castView(view, R.id.iv_adv2, "field 'mIvAdv2'", AppCompatImageView.class);
    viewAdv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdsImg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adv3, "field 'mIvAdv3' and method 'onClickAdsImg'");
    target.mIvAdv3 = Utils.castView(view, R.id.iv_adv3, "field 'mIvAdv3'", AppCompatImageView.class);
    viewAdv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdsImg(v);
      }
    });
    target.mActivities = Utils.findRequiredViewAsType(source, R.id.ll_activities, "field 'mActivities'", LinearLayout.class);
    target.mRecyclerActivity = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'mRecyclerActivity'", RecyclerView.class);
    target.mNewsRootview = Utils.findRequiredViewAsType(source, R.id.layout_news_rootview, "field 'mNewsRootview'", AutoLinearLayout.class);
    target.mNewsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'mNewsRecycler'", RecyclerView.class);
    target.mInterviewRootview = Utils.findRequiredViewAsType(source, R.id.layout_interview_rootview, "field 'mInterviewRootview'", AutoLinearLayout.class);
    target.mInterviewRecycler = Utils.findRequiredViewAsType(source, R.id.interview_recycler, "field 'mInterviewRecycler'", RecyclerView.class);
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.look_exhibit, "field 'mLookExhibit' and method 'lookOnClick'");
    target.mLookExhibit = Utils.castView(view, R.id.look_exhibit, "field 'mLookExhibit'", TextView.class);
    viewLookExhibit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookOnClick();
      }
    });
    target.mLlProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mLlProduct'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exhibition_name, "field 'mExhibitionName' and method 'onToolbarTitleClick'");
    target.mExhibitionName = Utils.castView(view, R.id.tv_exhibition_name, "field 'mExhibitionName'", AppCompatTextView.class);
    viewExhibitionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarTitleClick(v);
      }
    });
    target.ivCardView = Utils.findRequiredViewAsType(source, R.id.layout_iv_ads, "field 'ivCardView'", AutoCardView.class);
    view = Utils.findRequiredView(source, R.id.iv_ads, "field 'mIvAds' and method 'onClickAds'");
    target.mIvAds = Utils.castView(view, R.id.iv_ads, "field 'mIvAds'", AppCompatImageView.class);
    viewAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAds(v);
      }
    });
    // The fourth ad card and image are bound as fields only and get no click listener, unlike ads
    // one to three.
    target.mLayoutAdv4 = Utils.findRequiredViewAsType(source, R.id.layout_cv_adv4, "field 'mLayoutAdv4'", AutoCardView.class);
    target.mIvAdv4 = Utils.findRequiredViewAsType(source, R.id.iv_adv4, "field 'mIvAdv4'", AppCompatImageView.class);
    target.ivEdge = Utils.findRequiredViewAsType(source, R.id.iv_edge, "field 'ivEdge'", ImageView.class);
    target.mIvSpace = Utils.findRequiredViewAsType(source, R.id.iv_space2, "field 'mIvSpace'", AppCompatImageView.class);
    target.mRvMeeting = Utils.findRequiredViewAsType(source, R.id.rv_meeting, "field 'mRvMeeting'", RecyclerView.class);
    target.mRvOutputButtons = Utils.findRequiredViewAsType(source, R.id.rv_output_buttons, "field 'mRvOutputButtons'", RecyclerView.class);
    // Same find, cast and listen sequence as above, with the field named arll_scan as it stands in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'arll_scan' and method 'onScanClick'");
    target.arll_scan = Utils.castView(view, R.id.rl_scan, "field 'arll_scan'", AutoRelativeLayout.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick(v);
      }
    });
    // Bound for its click only: the fragment has no field for this view, so viewPublishRequire is
    // the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_main_index_require, "method 'onPublishRequire'");
    viewPublishRequire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishRequire(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_look_more, "method 'onShowAllNews'");
    viewNewsLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllNews(v);
      }
    });
    // The activities "more" view calls the same onShowAllNews as the news "more" view; the handler
    // receives the clicked view and can only use it to tell the two apart.
    view = Utils.findRequiredView(source, R.id.activity_look_more, "method 'onShowAllNews'");
    viewActivityLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllNews(v);
      }
    });
    // Strings are read once, from the source view's context, at binding time; the values copied
    // into the fragment do not change afterwards, even if resources would later resolve
    // differently.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    target.mLabelFuncAll = res.getString(R.string.index_func_all);
    target.mExitDialogTitle = res.getString(R.string.dialog_tips_limit);
    target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
    target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
    target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);
  }

  /**
   * Clears every bound view field and detaches every listener the constructor attached. A second
   * call finds target already null and throws IllegalStateException, so callers must pair each
   * binding with exactly one unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's target first is what makes any later unbind call take the throwing
    // branch above.
    this.target = null;

    // Drops the fragment's references to the views found in the constructor. The string fields set
    // from resources are left in place.
    target.mBanner = null;
    target.mRecyclerFunc = null;
    target.mTextNewsListTitle = null;
    target.mToMeetingDetail = null;
    target.mTextSingleNewsTitle = null;
    target.mLinearFullContent = null;
    target.mLinearNewsContent = null;
    target.mLinearSimpleNewsRoot = null;
    target.mRootView = null;
    target.mSearchLayout = null;
    target.mSearchRootView = null;
    target.mTextNewsContent = null;
    target.mTextSingleNews = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mRecyclerNews = null;
    target.flMainIndexRoot = null;
    target.mTvNotice = null;
    target.mMeetingContainer = null;
    target.mLayoutPavilionContainer = null;
    target.mRootPavilionContainer = null;
    target.mRLNotice = null;
    target.mImageViewTitle = null;
    target.mToolbar = null;
    target.mLiveButton = null;
    target.mLayoutAdv234 = null;
    target.mLayoutAdv1 = null;
    target.mLayoutAdv2 = null;
    target.mLayoutAdv3 = null;
    target.mIvAdv1 = null;
    target.mIvAdv2 = null;
    target.mIvAdv3 = null;
    target.mActivities = null;
    target.mRecyclerActivity = null;
    target.mNewsRootview = null;
    target.mNewsRecycler = null;
    target.mInterviewRootview = null;
    target.mInterviewRecycler = null;
    target.mLayoutRv = null;
    target.mLookExhibit = null;
    target.mLlProduct = null;
    target.mExhibitionName = null;
    target.ivCardView = null;
    target.mIvAds = null;
    target.mLayoutAdv4 = null;
    target.mIvAdv4 = null;
    target.ivEdge = null;
    target.mIvSpace = null;
    target.mRvMeeting = null;
    target.mRvOutputButtons = null;
    target.arll_scan = null;

    // Removing each listener breaks the reference from the view back to the fragment through the
    // anonymous listener; nulling the binding's field afterwards releases the view itself.
    viewToMeetingDetail.setOnClickListener(null);
    viewToMeetingDetail = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewTitleImage.setOnClickListener(null);
    viewTitleImage = null;
    viewLiveButton.setOnClickListener(null);
    viewLiveButton = null;
    viewAdv1.setOnClickListener(null);
    viewAdv1 = null;
    viewAdv2.setOnClickListener(null);
    viewAdv2 = null;
    viewAdv3.setOnClickListener(null);
    viewAdv3 = null;
    viewLookExhibit.setOnClickListener(null);
    viewLookExhibit = null;
    viewExhibitionName.setOnClickListener(null);
    viewExhibitionName = null;
    viewAds.setOnClickListener(null);
    viewAds = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    // The publish, news-more and activity-more views exist only in these binding fields, so these
    // lines are the sole place their listeners are removed.
    viewPublishRequire.setOnClickListener(null);
    viewPublishRequire = null;
    viewNewsLookMore.setOnClickListener(null);
    viewNewsLookMore = null;
    viewActivityLookMore.setOnClickListener(null);
    viewActivityLookMore = null;
  }
}
