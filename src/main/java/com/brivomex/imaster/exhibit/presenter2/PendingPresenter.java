/*
 * Loads pages of PendingResponse data for one meeting, and records a single audit decision, for a
 * MeetingSearchView. saveMeetingOptions reports through the inherited onLoadDataSuccess and
 * onLoadDataFailed. saveMeetingOption calls the view directly, which is why the view is both
 * passed to the superclass and kept in a field here.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PendingRequest;
import com.brivomex.imaster.exhibit.model.request.RefusedPeopleRequest;
import com.brivomex.imaster.exhibit.model.response.PendingResponse;
import com.brivomex.imaster.exhibit.contract.MeetingOptionPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingSearchView;

import java.util.ArrayList;

public class PendingPresenter extends MeetingOptionPresenter {
    /**
     * Holds the same view given to the superclass; only saveMeetingOption reads it.
     */
    private MeetingSearchView view;

    public PendingPresenter(MeetingSearchView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void saveMeetingOptions(int pageNum, int meetingId, ArrayList<String> auditStatusList) {
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.meetingId = meetingId;
        pendingRequest.auditStatusList = auditStatusList;
        pendingRequest.pageNum = pageNum;
        // pageNum is captured by the callback and passed unchanged to both the success and failure
        // helpers, so the list can match each result to the page it requested.
        new BaseNewRequest<>(pendingRequest).post(new EFDataCallback<PendingResponse>(PendingResponse.class) {
            @Override
            public void onDataSuccess(PendingResponse response) {
                // Pages by 10. For example, total 15 gives 15 / 10 + 1 = 2, so only page 1 reports
                // more. The page number in the reply is compared; the pageNum argument is the page
                // asked for and is passed on to onLoadDataSuccess.
                onLoadDataSuccess(false, pageNum, 1, response.getPageNum() < response.getTotal() / 10 + 1, response.getList());
            }

            @Override
            public void onDevFailed(String response) {
                // Calls super.onDevFailed first, then takes the same failure path as onFailed.
                super.onDevFailed(response);
                onLoadDataFailed(false, pageNum, 1, response);
            }

            @Override
            public void onFailed(String response) {
                onLoadDataFailed(false, pageNum, 1, response);
            }
        });
    }

    @Override
    public void saveMeetingOption(int id, int meetingId, String auditStatus) {
        // Sends one entry's id, its meetingId and the chosen auditStatus. Both failure kinds go to
        // showSearchHint, and the reply text on success goes to showSearchError.
        RefusedPeopleRequest request = new RefusedPeopleRequest();
        request.id = id;
        request.meetingId = meetingId;
        request.auditStatus = auditStatus;
        new BaseNewRequest<>(request).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDevFailed(String response) {
                super.onDevFailed(response);
                view.showSearchHint(response);
            }

            @Override
            public void onFailed(String response) {
                view.showSearchHint(response);
            }

            @Override
            public void onDataSuccess(String response) {
                view.showSearchError(response);
            }
        });
    }
}
