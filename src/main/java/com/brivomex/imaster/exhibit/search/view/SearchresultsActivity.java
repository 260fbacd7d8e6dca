/*
 * Shows search results as two tabs, exhibitors and exhibits, each an embedded child activity that
 * this ActivityGroup hosts through a TabHost. onCreate binds views with ButterKnife, picks Chinese
 * or English labels, reads the dataType and filterCode extras, then builds the header and the tabs
 * and passes both extras on to each child. The tab listener records the current tab tag. The
 * filter button reads that tag to decide whether ListManager's exhibitor filter or exhibit filter
 * opens. Each tab change also restyles the tabs and the two underline views to mark the selection.
 */
package com.brivomex.imaster.exhibit.search.view;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.FilterExhibitActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.FilterExhibitorActivity;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.manager.ListManager;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class SearchresultsActivity extends ActivityGroup {
    @BindView(R.id.back_im)
    FrameLayout backIm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.alayout)
    AutoRelativeLayout alayout;
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    private TabHost tabHost;
    private TextView tabTitleView;
    private ImageView tabIconView;

    @BindString(R.string.tool_bar_search_result)
    String toolbarsearchresult;

    /**
     * Read from the launching intent; dataType defaults to 0 when the extra is absent, and
     * filterCode is null then.
     */
    private int dataType;
    private String filterCode;
    String exhibitorTabTitle;
    String exhibitTabTitle;
    /**
     * Starts on the exhibitor tag because initTabs selects that tab first; onViewClicked relies on
     * this matching the tab on screen.
     */
    private String currentTabTag = "tab_exhibitor";

    private void initTabs() {
        tabHost = findViewById(R.id.tabhost);
        // Setup with the local activity manager must come before adding tabs whose content is an
        // Intent, otherwise addTab throws.
        tabHost.setup(this.getLocalActivityManager());
        Intent intent = new Intent(this, FilterExhibitorActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("filterCode", filterCode);
        tabHost.addTab(tabHost.newTabSpec("tab_exhibitor")
                .setIndicator(exhibitorTabTitle, null).setContent(intent));

        Intent intent2 = new Intent(this, FilterExhibitActivity.class);
        intent2.putExtra("dataType", dataType);
        intent2.putExtra("filterCode", filterCode);
        tabHost.addTab(tabHost.newTabSpec("tab_exhibit")
                .setIndicator(exhibitTabTitle, null).setContent(intent2));
        // Selecting the exhibitor tab before styling makes updateTabStyles show the left
        // underline, and the listener is attached only afterwards, so this selection does not
        // reach it.
        tabHost.setCurrentTabByTag("tab_exhibitor");
        updateTabStyles(tabHost);
        tabHost.setOnTabChangedListener(new TabChangeListener());
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());
    }

    private void initViews() {
        alayout.setBackground(ThemeUtils.getThemeDrawable());
        StatusBarUtils.fitTitleBar(SearchresultsActivity.this, alayout);
        StatusBarUtils.setTranslucent(this);
        backIm.setOnClickListener(v -> finish());
        tvTitle.setText(toolbarsearchresult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ButterKnife.bind(this);
        // These assignments overwrite the string ButterKnife bound from resources, so the title
        // and tab labels follow LanguageUtils rather than the resource locale.
        if (isChineseLanguage()) {
            toolbarsearchresult = "搜索结果";
            exhibitorTabTitle = "展商";
            exhibitTabTitle = "展品";
        } else {
            toolbarsearchresult = "Search Results";
            exhibitorTabTitle = "Exhibitors";
            exhibitTabTitle = "Exhibits";

        }
        //data
        dataType = getIntent().getIntExtra("dataType", 0);
        filterCode = getIntent().getStringExtra("filterCode");
        // initViews needs the views bound above, and initTabs needs the extras and tab titles
        // already set, so this order must hold.
        initViews();
        //tabs
        initTabs();
    }

    class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            // Stored so the filter button knows which tab is shown.
            currentTabTag = tabId;
            tabHost.setCurrentTabByTag(tabId);
            LogUtils.log("tabid " + tabId);
            LogUtils.log("curreny after: " + tabHost.getCurrentTabTag());
            updateTabStyles(tabHost);
        }
    }

    @OnClick(R.id.tv_search_result_filter)
    public void onViewClicked() {
        // Any tag other than the exhibitor tag, including the exhibit tab, opens the exhibit
        // filter.
        if (TextUtils.equals(currentTabTag, "tab_exhibitor")) {
            ListManager.getInstance().getExhibitorFilter().openFilter();
        } else {
            ListManager.getInstance().getExhibitFilter().openFilter();
        }
    }

    /**
     * 更新tab样式
     *
     * @param tabHost
     */
    private void updateTabStyles(TabHost tabHost) {
        // Index 0 is the exhibitor tab because it was added first, and its underline is the left
        // line.
        int currentTab = tabHost.getCurrentTab();
        if (currentTab == 0) {
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        } else {
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View tabTv = tabHost.getTabWidget().getChildAt(i);
            // These fields are reassigned for each tab, so after the loop they hold the last tab's
            // views.
            tabTitleView = tabTv.findViewById(android.R.id.title);
            tabIconView = tabTv.findViewById(android.R.id.icon);
            ViewGroup.LayoutParams params = tabTv.getLayoutParams();
            // Every tab gets the same height of 130 pixels, written into its existing params
            // object.
            params.height = 130;
            tabTitleView.setTextSize(16);
            // Clearing the transformation method shows titles as written rather than in a
            // transformed form such as all caps.
            tabTitleView.setTransformationMethod(null);
            tabTv.setBackgroundColor(ContextCompat.getColor(App.getInstance(), com.lzy.imagepicker.R.color.white));
            // The selected tab gets the theme colour and the theme drawable behind its icon; the
            // others get grey text and no icon background.
            if (tabHost.getCurrentTab() == i) {
                //选中
                tabTitleView.setTextColor(ThemeUtils.getThemeColor());
                tabIconView.setBackground(ThemeUtils.getThemeDrawable());
            } else {//未选中
                tabTitleView.setTextColor(Color.parseColor("#6E7580"));
                tabIconView.setBackground(null);
            }
        }
    }

    // 判断当前系统背景是中文还是其他语言
    public boolean isChineseLanguage() {
        // Only type 1 counts as Chinese; any other value yields the English labels.
        int languageStatus = LanguageUtils.getLanguageType(this);
        return languageStatus == 1;
    }

}
