/*
 * View callbacks for news; both carry the position passed to loadNews, so each result or error can
 * be matched to its request.
 */
package com.brivomex.imaster.exhibit.news;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.List;

public interface NewsView extends BaseView<NewsPresenter>{
    void showNews(int position, List<NewsData> newsList);
    void showNewsError(int position);
}
