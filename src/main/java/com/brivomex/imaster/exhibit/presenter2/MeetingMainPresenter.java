/*
 * Sends personnel and meeting-session requests for one view. Each request is built from its
 * arguments and posted through BaseNewRequest with an EFDataCallback. Failures go to an error call
 * specific to each method. On success, deletePersonnel and savePersonnel pass the parsed data to
 * the view, while updatePersonnelField and queryPersonnelByPhone only call showProgress or
 * hideProgress. deletePersonnel also logs both outcomes through LogUtils before calling the view.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.contract.MeetingPersonnelPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingPersonnelView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.EndMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.ForceLeaveRequest;
import com.brivomex.imaster.exhibit.model.request.HeartbeatRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingMainRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingMainPersonnelResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetingMainPresenter implements MeetingPersonnelPresenter {
    private MeetingPersonnelView view;

    public MeetingMainPresenter(MeetingPersonnelView view) {
        this.view = view;
    }

    @Override
    public void deletePersonnel(int id) {
        // deletePersonnel posts a HeartbeatRequest carrying only the id. The reply string is
        // logged and then passed to showDeleteResult, and a failure goes to showPositionError.
        HeartbeatRequest request = new HeartbeatRequest();
        request.id = id;
        new BaseNewRequest<>(request).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onFailed(String response) {
                LogUtils.log("response:-----》" + response);
                view.showPositionError(response);
            }

            @Override
            public void onDataSuccess(String response) {
                LogUtils.log("response:-----》" + response);
                view.showDeleteResult(response);
            }
        });
    }

    @Override
    public void updatePersonnelField(String txNumber, String personExhibitionUserId) {
        ForceLeaveRequest forceLeaveRequest = new ForceLeaveRequest();
        forceLeaveRequest.txNumber = txNumber;
        forceLeaveRequest.personExhibitionUserId = personExhibitionUserId;
        // updatePersonnelField posts a ForceLeaveRequest with the two strings. On success the
        // reply text is ignored and only showProgress is called.
        new BaseNewRequest<>(forceLeaveRequest).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showPersonNameError(response);
            }

            @Override
            public void onDataSuccess(String response) {
               view.showProgress();
            }
        });
    }

    @Override
    public void queryPersonnelByPhone(String txNumber) {
        EndMeetingRequest request = new EndMeetingRequest();
        request.txNumber = txNumber;
        // queryPersonnelByPhone posts an EndMeetingRequest holding just txNumber. On success it
        // calls hideProgress and discards the reply text.
        new BaseNewRequest<>(request).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showPhoneError(response);
            }

            @Override
            public void onDataSuccess(String response) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void savePersonnel(String txNumber,ArrayList<Map<String, Object>> meetingPersonList) {
        MeetingMainRequest request = new MeetingMainRequest();
        request.txNumber = txNumber;
        request.meetingPersonList = meetingPersonList;
        // savePersonnel sends the person list by reference along with txNumber. The reply is
        // parsed as a list of MeetingMainPersonnelResponse and handed to showPersonnel, and a
        // failure goes to showEmailError.
        new BaseNewRequest<>(request).post(new EFDataCallback<List<MeetingMainPersonnelResponse>>(MeetingMainPersonnelResponse.class, true) {
            @Override
            public void onFailed(String response) {
                view.showEmailError(response);
            }

            @Override
            public void onDataSuccess(List<MeetingMainPersonnelResponse> response) {
                view.showPersonnel(response);
            }
        });
    }
}
