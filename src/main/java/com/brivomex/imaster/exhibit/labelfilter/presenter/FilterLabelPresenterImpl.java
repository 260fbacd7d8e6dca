package com.brivomex.imaster.exhibit.labelfilter.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.labelfilter.FilterLabelPresenter;
import com.brivomex.imaster.exhibit.labelfilter.FilterLabelView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FilterLabelRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterLabelResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Loads the filter labels of a page; the view gets the whole response and checks isSuccess
 * itself.
 */
public class FilterLabelPresenterImpl implements FilterLabelPresenter {

    private FilterLabelView view;
    private Call<ResponseBody> call;

    public FilterLabelPresenterImpl(FilterLabelView view) {
        this.view = view;
    }

    /**
     * @param key      page type
     * @param listType list scope
     * @param richStr  exhibitor id (exhibit tags of one exhibitor), or null
     */
    @Override
    public void loadLabels(String key, int listType, String richStr) {
        FilterLabelRequest request = new FilterLabelRequest();
        request.pageType = key;
        request.scope = listType;
        request.exhibitorId = richStr;
        call = new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<FilterLabelResponse>>(FilterLabelResponse.class) {
            @Override
            public void onSuccess(BaseResponse<FilterLabelResponse> response) {
                if (view == null) {
                    return;
                }
                // A success without payload has nothing to show; the view retries like on failure.
                if (response == null || (response.isSuccess() && response.getData() == null)) {
                    view.showError(response == null ? "" : response.getMessage());
                    return;
                }
                view.showLabels(response);
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        view = null;
    }
}
