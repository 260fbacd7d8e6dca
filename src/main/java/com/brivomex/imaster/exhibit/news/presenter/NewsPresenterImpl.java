/*
 * Fetches the news list over the network and hands the result to NewsView, tagged with the
 * caller's position. loadNews posts a NewsListRequest through BaseNewRequest. The callback passes
 * the list on for a successful response, and reports an error for a failed call or an unsuccessful
 * response.
 */
package com.brivomex.imaster.exhibit.news.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NewsListRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.news.NewsPresenter;
import com.brivomex.imaster.exhibit.news.NewsView;

import java.util.List;

public class NewsPresenterImpl implements NewsPresenter {
    /**
     * Checked for null before the request is sent and again inside each callback.
     */
    private NewsView view;

    public NewsPresenterImpl(NewsView view) {
        this.view = view;
    }

    @Override
    public void loadNews(final int position, String key) {
        // With no view to report to, no request is sent.
        if (view == null) {
            return;
        }
        NewsListRequest request = new NewsListRequest();
        // position is final so the anonymous callback can capture it and return it with the
        // result.
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<List<NewsData>>>(NewsData.class, true) {
            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.showNewsError(position);
                }
            }

            @Override
            public void onSuccess(BaseResponse<List<NewsData>> response) {
                if (view != null) {
                    // A reply that arrives but is marked unsuccessful is reported the same way as
                    // a failed call.
                    if (response.isSuccess()) {
                        view.showNews(position,response.getData());
                    }else {
                        view.showNewsError(position);
                    }
                }
            }
        });
    }
}
