/*
 * Searches one meeting's people by accepted and audit status, one page at a time, and passes the
 * results to the paging helpers inherited from MeetingSearchPresenter.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.StatusRequest;
import com.brivomex.imaster.exhibit.model.response.PersonnelStateResponse;
import com.brivomex.imaster.exhibit.contract.MeetingSearchPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingSearchResultView;

public class PersonnelStatePresenter extends MeetingSearchPresenter {

    /**
     * The view is kept only by the superclass; this class has no field of its own.
     */
    public PersonnelStatePresenter(MeetingSearchResultView view) {
        super(view);
    }

    @Override
    public void searchMeetings(int pageNum, int meetingId, String acceptedStatus, String auditStatus) {
        // All four arguments are copied into the StatusRequest, including a null status string if
        // the caller passes one.
        StatusRequest statusRequest = new StatusRequest();
        statusRequest.pageNum = pageNum;
        statusRequest.meetingId = meetingId;
        statusRequest.acceptedStatus = acceptedStatus;
        statusRequest.auditStatus = auditStatus;
        new BaseNewRequest<>(statusRequest).post(new EFDataCallback<PersonnelStateResponse>(PersonnelStateResponse.class) {
            @Override
            public void onDataSuccess(PersonnelStateResponse response) {
                // Divisor 20, with integer division. For example, total 40 gives 40/20 + 1 = 3, so
                // pages 1 and 2 yield true and page 3 yields false.
                onLoadDataSuccess(false, pageNum, 1, response.getPageNum() < response.getTotal() / 20 + 1, response.getList());
            }

            @Override
            public void onDevFailed(String response) {
                // Calls super first, then reports the failure for the requested page, just as
                // onFailed does.
                super.onDevFailed(response);
                onLoadDataFailed(false, pageNum, 1, response);
            }

            @Override
            public void onFailed(String response) {
                onLoadDataFailed(false, pageNum, 1, response);
            }
        });
    }
}
