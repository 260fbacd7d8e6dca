/*
 * Loads pages of MyMeetingResponse data for a list view and passes the results to the paging
 * helpers onLoadDataSuccess and onLoadDataFailed inherited from MeetingTypeListPresenter. The two
 * loaders differ in request type: MyHistoryRequest also carries orEnabled. They also differ in the
 * divisor used to decide whether more pages follow, 10 for loadMeetingTypes and 20 for
 * loadMeetingTypesFiltered. Both pass false, the requested pageNum and 1 to the helpers on every
 * outcome.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.contract.MeetingTypeListPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingTypeListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MyHistoryRequest;
import com.brivomex.imaster.exhibit.model.request.MyMeetingRequest;
import com.brivomex.imaster.exhibit.model.response.MyMeetingResponse;

import java.util.List;

public class MyMeetingPresenter extends MeetingTypeListPresenter {
    public MyMeetingPresenter(MeetingTypeListView meetingTypeListView) {
        super(meetingTypeListView);
    }

    @Override
    public void loadMeetingTypes(int pageNum, List<Integer> stages, List<String> auditStatusList) {
        MyMeetingRequest request = new MyMeetingRequest();
        request.pageNum = pageNum;
        request.stages = stages;
        request.auditStatusList = auditStatusList;
        new BaseNewRequest<>(request).post(new EFDataCallback<MyMeetingResponse>(MyMeetingResponse.class) {
            @Override
            public void onDataSuccess(MyMeetingResponse response) {
                // The flag is true while the reply's page is below total/10 + 1, using integer
                // division. For example, total 25 gives 25/10 + 1 = 3, so page 2 yields true and
                // page 3 yields false.
                onLoadDataSuccess(false, pageNum, 1, response.getPageNum() < response.getTotal() / 10 + 1, response.getList());
            }

            @Override
            public void onDevFailed(String response) {
                // super.onDevFailed runs first, then the same failure path as onFailed, so the
                // list gets one onLoadDataFailed call for either kind of failure.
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
    public void loadMeetingTypesFiltered(int pageNum, List<Integer> stages, List<String> auditStatusList, boolean orEnabled) {
        MyHistoryRequest request = new MyHistoryRequest();
        request.pageNum = pageNum;
        request.stages = stages;
        request.auditStatusList = auditStatusList;
        request.orEnabled = orEnabled;
        new BaseNewRequest<>(request).post(new EFDataCallback<MyMeetingResponse>(MyMeetingResponse.class) {
            @Override
            public void onDataSuccess(MyMeetingResponse response) {
                // This loader divides by 20 instead of 10. For example, total 25 gives 25/20 + 1 =
                // 2, so only page 1 yields true.
                onLoadDataSuccess(false, pageNum, 1, response.getPageNum() < response.getTotal() / 20 + 1, response.getList());
            }

            @Override
            public void onDevFailed(String response) {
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
