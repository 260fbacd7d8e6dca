/*
 * Hosts a pager of product lists whose pages depend on the user's role. Audience users get two
 * pages, ExhibitorFragment then ExhibitFragment, with a two-button radio strip and underline;
 * other users get a single VistorFragment and the strip is hidden. onCreateView binds the views.
 * onActivityCreated then registers on EventBus, themes the screen, builds the pager and starts the
 * refresh spinner. Pulling to refresh clears LabelSelectorNew and asks the pages to reload, and
 * MessageEvents with mFrom 1, 2 or 3 stop the spinner.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.g;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class ETRFragment extends BaseFragment2 {

  @BindView(R.id.etr_autolayout)
  AutoLinearLayout autoLinearLayout;
  @BindView(R.id.vp_index_product)
  NoScrollViewPager mProductViewPager;
  @BindView(R.id.srl_find_actor_refresh)
  ViewPagerSwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.rg_index_product_root)
  RadioGroup mGroupProduct;
  @BindView(R.id.rb_index_exhibitor) RadioButton mRadioExhibitor;
  @BindView(R.id.rb_index_exhibit) RadioButton mRadioExhibit;
  @BindView(R.id.rb_index_audience) RadioButton mRadioAudience;
  @BindView(R.id.rl_top) RelativeLayout mRlTop;
  @BindView(R.id.line_0) View mLineLeft;
  @BindView(R.id.line_1) View mLineRight;
  @BindView(R.id.ll_line)
  LinearLayout mLlLine;

  @BindView(R.id.rl_toolbar)
  AutoRelativeLayout mToolbar;

  @BindView(R.id.tv_exhibition_name)
  AppCompatTextView titleName;

  @BindString(R.string.text_exhibitor_product) String mTitleName;
  @BindString(R.string.search_type_exhibitors) String mExhibitorTitleName;
  @BindString(R.string.search_type_exhibitors_brand) String mExhibitorBrandTitleName;
  @BindString(R.string.toast_nouse) String mNoneNetWorkStr;
  @BindString(R.string.toast_none_netword_has_cache) String mNetWorkUnused;

  private Unbinder unbinder;

  private List<Fragment> pages;
  private ExhibitPagerAdapter pagerAdapter;
  private ExhibitFragment exhibitFragment;
  private VistorFragment visitorFragment;
  private ExhibitorFragment exhibitorFragment;
  /**
   * Starts true, but setupViews overwrites it from UserHelper before setupPager reads it.
   */
  private boolean isAudience = true;
  /**
   * Only read, never assigned in this class, so it stays 0 and audience users always start on the
   * first page.
   */
  private int currentIndex;
  private int selectedTextColor;
  /**
   * Stays -1 until setupViews runs, then holds 0 or 1 for the audience tabs, or 2 for the single
   * non-audience page.
   */
  public int selectedTab = -1;
  private int unselectedTextColor = Color.parseColor("#6E7580");


  @Override
  public void initData() {

  }

  private void initRegisterBus() {
    EventBus.getDefault().register(this);
  }

  /**
   * All three fragments are created, so the refresh and tab listeners can call them, but only the
   * role's pages go into the pager. The list order is the pager index: exhibitor 0 and exhibit 1,
   * matching the radio buttons.
   */
  private void setupPager() {
    pages = new ArrayList<>();
    exhibitFragment = new ExhibitFragment();
    exhibitorFragment = new ExhibitorFragment();
    visitorFragment = new VistorFragment();

    if (isAudience) {
      pages.add(exhibitorFragment);
      pages.add(exhibitFragment);

    }else {
      pages.add(visitorFragment);
    }
    pagerAdapter = new ExhibitPagerAdapter(getChildFragmentManager(), pages);
    // Keeps every page alive: with two pages the limit is 1, and with one page it is 0.
    mProductViewPager.setOffscreenPageLimit(pages.size() - 1);
    mProductViewPager.setAdapter(pagerAdapter);


  }


  private void setupViews() {
    autoLinearLayout.setBackground(ThemeUtils.getThemeBackground());
    autoLinearLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(App.getInstance()), 0, 0);

    mToolbar.setVisibility(View.VISIBLE);
    mToolbar.setBackground(ThemeUtils.getThemeBackground());
    titleName.setText(getResources().getString(R.string.exhibitor_detail_tab_title_product));

    // Must be set before setupPager below, which picks the pages from this flag.
    isAudience = UserHelper.getInstance().isAudience();
    UserHelper.getInstance().getUserInfo();
    selectedTextColor= ThemeUtils.getThemeColor();

    mRlTop.setBackground(ThemeUtils.getThemeBackground());
    mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
    mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());

    setupPager();
    if (isAudience) {
      mLlLine.setVisibility(View.VISIBLE);
      mRadioAudience.setVisibility(View.GONE);
      mRadioExhibit.setVisibility(View.VISIBLE);
      mRadioExhibitor.setVisibility(View.VISIBLE);
      selectedTab = currentIndex;
      // Assumes the radio group's child at index selectedTab, here 0, is a RadioButton.
      mProductViewPager.setCurrentItem(selectedTab);
      ((RadioButton) mGroupProduct.getChildAt(selectedTab)).setChecked(true);
      selectTab(currentIndex);
    }else {
      mLlLine.setVisibility(View.GONE);
      mRadioAudience.setVisibility(View.VISIBLE);
      mRadioExhibit.setVisibility(View.GONE);
      mRadioExhibitor.setVisibility(View.GONE);
      mGroupProduct.setVisibility(View.GONE);
      // The value 2 marks the non-audience page, even though that page sits at pager index 0.
      selectedTab=2;
    }

    mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));

    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        // When g.b returns false, the spinner stops and the toast_nouse message is shown instead
        // of reloading.
        if (g.b(App.getInstance())) {
          LabelSelectorNew.getInstance().clearAll();

          // Both audience pages reload, not only the visible one.
          if (isAudience) {
          exhibitorFragment.refreshData();
          exhibitFragment.refreshData();
          }else {
            visitorFragment.refreshData();
          }
        } else {
          mRefreshLayout.setRefreshing(false);
          ToastUtils.show(App.getInstance(), getString(R.string.toast_nouse));

        }
      }

    });


    // Checking a tab moves the pager and clears the filter of the other page. Choosing the
    // exhibitor tab, for example, shows page 0 and clears exhibitFragment's filter.
    mGroupProduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        com.bytedance.applog.p.a_2.a(radioGroup, checkId);
        // Non-audience users have the group hidden, and any change is ignored here.
        if (isAudience) {
          if (checkId == R.id.rb_index_exhibitor) {
            selectTab(0);
            mProductViewPager.setCurrentItem(0);
            exhibitFragment.clearFilterData();
          } else {
            selectTab(1);
            mProductViewPager.setCurrentItem(1);
            exhibitorFragment.clearFilterData();
          }
        }
      }
    });
  }

  /**
   * post defers the spinner until the view has been laid out; the check inside the runnable guards
   * against the view being unbound before it runs.
   */
  private void startRefreshSpinner() {
    if (mRefreshLayout != null) {
      mRefreshLayout.post(new Runnable() {
        @Override
        public void run() {
          if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
          }
        }
      });
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void callbackRefresh(MessageEvent messageEvent) {
    LogUtils.log("messageEvent : "+messageEvent);
    // Only mFrom values 1, 2 and 3 stop the spinner; these are not tied to a particular page.
    if (messageEvent.getmFrom() == 1 ||
            messageEvent.getmFrom() == 2 ||
            messageEvent.getmFrom() == 3) {

      mRefreshLayout.setRefreshing(false);
    }

  }


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registers before setupViews and startRefreshSpinner, so a reply that stops the spinner is
    // not missed.
    initRegisterBus();
    setupViews();
    startRefreshSpinner();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_etr, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    // Pairs with the registration in onActivityCreated; without it, events would reach a fragment
    // whose views are null.
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.rv_find_actor_search)
  public void onSearchClick(View view) {
    // Search opens only when mContext is a MainActivity; in any other host the click does nothing.
    if (mContext instanceof MainActivity) {
      ((MainActivity)mContext).openSearch();
    }
  }


  /**
   * The null guard makes the color helpers do nothing when the view is not bound.
   */
  private void setSelectedColor(TextView textView) {
    if (textView == null) {
      return;
    }
    textView.setTextColor(selectedTextColor);
  }

  private void setUnselectedColor(TextView textView) {
    if (textView == null) {
      return;
    }
    textView.setTextColor(unselectedTextColor);
  }

  /**
   * Any position other than 0 is treated as tab 1. For example, position 1 colors the exhibit
   * button and shows only the right underline.
   */
  private void selectTab(int position) {
    if (position == 0) {
      setUnselectedColor(mRadioExhibit);
      setSelectedColor(mRadioExhibitor);
      selectedTab = 0;
      mLineLeft.setVisibility(View.VISIBLE);
      mLineRight.setVisibility(View.INVISIBLE);
    } else {
      setUnselectedColor(mRadioExhibitor);
      setSelectedColor(mRadioExhibit);
      selectedTab = 1;
      mLineLeft.setVisibility(View.INVISIBLE);
      mLineRight.setVisibility(View.VISIBLE);
    }
  }


}
