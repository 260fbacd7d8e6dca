/*
 * Lists news articles with pull-to-refresh. onCreate builds the list and its click handling,
 * creates a NewsPresenterImpl and starts the first load with the spinner showing. The presenter
 * answers through showNews or showNewsError, and both stop the spinner. Pull-to-refresh and the
 * error view's retry both call the presenter with the same arguments as the first load.
 */
package com.brivomex.imaster.exhibit.news.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsThreeAdapter;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.news.NewsView;
import com.brivomex.imaster.exhibit.news.presenter.NewsPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The exhibition's news (home "more news", home function "HeadLine"); a row opens the article.
 */
public class ExhibitionNewsActivity extends EFBaseActivity implements NewsView {

    /**
     * Created after the refresh listener is set. The listener only reads this field when a refresh
     * happens, by which time onCreate has assigned it.
     */
    private NewsPresenterImpl presenter;
    private IndexNewsThreeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_news);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.news_list_title), true)
                .setNavigationOnClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.rv_exhibition_news);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IndexNewsThreeAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            NewsData news = adapter.getItem(position);
            // Rows without an article id are ignored, because the detail page is opened by id.
            if (news != null && news.getId() != null) {
                APIWebDetailActivity.startWithCover(this, news.getId(), news.getCoverIcon(), news.getTitle());
            }
        });
        refreshLayout = findViewById(R.id.srl_exhibition_news);
        // A pull reloads with the same arguments as the first load, so it always shows the first
        // page again.
        refreshLayout.setOnRefreshListener(() -> presenter.loadNews(0, ""));

        presenter = new NewsPresenterImpl(this);
        // The spinner is turned on by hand for the first load, since a programmatic load does not
        // trigger it.
        refreshLayout.setRefreshing(true);
        presenter.loadNews(0, "");
    }

    @Override
    public void showNews(int position, List<NewsData> newsList) {
        refreshLayout.setRefreshing(false);
        // Any earlier error or empty view is hidden first, so only the current result is shown.
        hiddenEmptyView();
        // A null or empty result shows the no-data view and returns without touching the adapter,
        // which keeps any rows it had.
        if (newsList == null || newsList.isEmpty()) {
            showNoneDataView();
            return;
        }
        // The adapter gets its own copy, so later changes to the presenter's list do not reach it.
        // The position argument is not used.
        adapter.setNewData(new ArrayList<>(newsList));
    }

    @Override
    public void showNewsError(int position) {
        refreshLayout.setRefreshing(false);
        // The retry repeats the first load: it hides the error view, shows the spinner again and
        // reloads.
        showNetErrorView(v -> {
            hiddenEmptyView();
            refreshLayout.setRefreshing(true);
            presenter.loadNews(0, "");
        });
    }
}
