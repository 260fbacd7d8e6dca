/*
 * Loads the feedback list one page at a time by posting a page-numbered request and handing the
 * result to the list base class's success or failure handler. Only the Call from the latest
 * loadPage is kept, and cancelLoading cancels that one.
 */
package com.brivomex.imaster.exhibit.account.paging.feedback;

import com.brivomex.imaster.exhibit.account.paging.PagedListPresenter;
import com.brivomex.imaster.exhibit.account.paging.PagedListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FeedbackListRequest;
import com.brivomex.imaster.exhibit.model.response.FeedbackDataResponse;

import retrofit2.Call;

public class FeedbackListPresenter extends PagedListPresenter {
    /**
     * Replaced on every loadPage, so a load started earlier and overlapping a later one can no
     * longer be cancelled.
     */
    private Call call;

    public FeedbackListPresenter(PagedListView view, int firstPage) {
        super(view, firstPage);
    }

    @Override
    public void loadPage(int page) {
        FeedbackListRequest feedbackListPostRequest = FeedbackListRequest.create(page);
        // post returns the Retrofit Call, which is stored so that cancelLoading can abort it.
        call = new BaseNewRequest<>(feedbackListPostRequest).post(new EFDataCallback<FeedbackDataResponse>(FeedbackDataResponse.class) {
            @Override
            public void onDataSuccess(FeedbackDataResponse data) {
                // Without a next-page flag, assume more pages follow
                boolean hasNextPage = data.getHasNextPage() == null ? true : data.getHasNextPage();
                // Passes both the page that was requested and the presenter's stored page, so the
                // base class can compare them. For example, after loadPage(3) on a presenter built
                // with firstPage 1, it receives 3 and 1.
                onLoadDataSuccess(false, page, FeedbackListPresenter.this.page, hasNextPage, data.getPageList());
            }

            @Override
            public void onDevFailed(String s) {
                // Both failure kinds report through onLoadDataFailed with the same arguments.
                onLoadDataFailed(false, page, FeedbackListPresenter.this.page, s);
            }

            @Override
            public void onFailed(String s) {
                onLoadDataFailed(false, page, FeedbackListPresenter.this.page, s);
            }
        });
    }

    @Override
    public void cancelLoading() {
        // Doing nothing when no load has started allows cancelLoading to be called at any time.
        if (call != null) {
            call.cancel();
        }
    }

}
