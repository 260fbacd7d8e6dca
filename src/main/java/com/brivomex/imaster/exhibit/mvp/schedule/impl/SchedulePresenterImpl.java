/*
 * Loads one schedule entry by id and reports it to a ScheduleDetailView. A successful reply with
 * no body is turned into onLoadError with an empty message, as are transport and developer
 * failures with their message. The view receives onScheduleLoaded only with a non-null entry.
 * destroy, which detachView delegates to, cancels the call and clears the view so late replies are
 * dropped.
 */
package com.brivomex.imaster.exhibit.mvp.schedule.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.ActivityDetailRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.mvp.schedule.ScheduleDetailView;
import com.brivomex.imaster.exhibit.mvp.schedule.SchedulePresenter;

import retrofit2.Call;

public class SchedulePresenterImpl implements SchedulePresenter {

    private ScheduleDetailView view;
    /**
     * The last request started. A new loadScheduleDetail replaces it, and only that call is
     * cancelled in destroy.
     */
    private Call detailCall;

    public SchedulePresenterImpl(ScheduleDetailView view) {
        this.view = view;
    }

    @Override
    public void loadScheduleDetail(String scheduleId) {
        ActivityDetailRequest request = new ActivityDetailRequest();
        request.id = scheduleId;
        detailCall = new BaseNewRequest<>(request).post(
                new EFDataCallback<MeetingResponse.DataListBean.ListDayBean.ListBean>(MeetingResponse.DataListBean.ListDayBean.ListBean.class) {
                    @Override
                    public void onDataSuccess(MeetingResponse.DataListBean.ListDayBean.ListBean data) {
                        // The view is null after destroy, so a late reply stops here.
                        if (view == null) {
                            return;
                        }
                        // An empty body becomes an error with an empty message, keeping the
                        // non-null rule of onScheduleLoaded.
                        if (data == null) {
                            view.onLoadError("");
                        } else {
                            view.onScheduleLoaded(data);
                        }
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        // Base handling first, then the same onFailed path, so every failure
                        // reaches onLoadError.
                        super.onDevFailed(msg);
                        onFailed(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view != null) {
                            view.onLoadError(msg);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        // Cleared after the cancel, so a callback that still runs finds no view.
        view = null;
    }

    @Override
    public void detachView() {
        // Both lifecycle entry points share one cleanup.
        destroy();
    }
}
