/*
 * Runs actions on a single meeting for a details view: answering an invitation, cancelling, and
 * three lookups. Every method posts through BaseNewRequest with an EFCallback, so replies arrive
 * as BaseResponse wrappers, and each onSuccess returns early when the view is null. The two
 * lookups by code use the two-argument BaseNewRequest constructor and pass the code to post
 * instead of setting it on the request. The three lookups branch on whether getData is null, not
 * on isSuccess. updateAuditState and deleteMeeting do not branch at all.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.contract.MeetingDetailsPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingDetailsView;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.AcceptOrRefusedRequest;
import com.brivomex.imaster.exhibit.model.request.ApplyMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CanceMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.EnterMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingDetailsRequest;
import com.brivomex.imaster.exhibit.model.response.AuditStateResponse;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingDetailsResponse;

public class MeetingOperationPresenter implements MeetingDetailsPresenter {
    private MeetingDetailsView view;

    public MeetingOperationPresenter(MeetingDetailsView view) {
        this.view = view;
    }

    @Override
    public void updateAuditState(int meetingId, String acceptedStatus) {
        AcceptOrRefusedRequest acceptOrRefusedRequest = new AcceptOrRefusedRequest();
        acceptOrRefusedRequest.meetingId = meetingId;
        acceptOrRefusedRequest.acceptedStatus = acceptedStatus;
        // Any reply that reaches onSuccess calls showDetailsLoading. isSuccess is not read, so a
        // reply the server marks unsuccessful takes the same path as a successful one.
        new BaseNewRequest<>(acceptOrRefusedRequest).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String result) {
                view.showTypeTagError(result);
            }

            @Override
            public void onSuccess(BaseResponse<String> result) {
                if(view == null){
                    return;
                }
                view.showDetailsLoading();
            }
        });
    }

    @Override
    public void deleteMeeting(int id) {
        CanceMeetingRequest canceMeetingRequest = new CanceMeetingRequest();
        canceMeetingRequest.id = id;
        // Every call sends cancelStatus "1"; the method has no parameter to send any other value.
        canceMeetingRequest.cancelStatus = "1";
        new BaseNewRequest<>(canceMeetingRequest).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String result) {
                view.showPlaceError(result);
            }

            @Override
            public void onSuccess(BaseResponse<String> result) {
                if(view == null){
                    return;
                }
                // The data string is passed to showCountError as-is, which can be null, and the
                // success flag is not checked.
                view.showCountError(result.getData());
            }
        });
    }

    @Override
    public void queryAuditStateByCode(String specifiedCode) {
        MeetingDetailsRequest meetingDetailsRequest = new MeetingDetailsRequest();
        // The request object has no fields set. specifiedCode goes to post together with the
        // callback, and the constructor gets the true flag. The reply body is parsed as a
        // MeetingDetailsResponse.
        new BaseNewRequest<>(meetingDetailsRequest, true).post(specifiedCode, new EFCallback<BaseResponse<MeetingDetailsResponse>>(MeetingDetailsResponse.class) {
            @Override
            public void onFailed(String result) {
                view.showCodeError(result);
            }

            @Override
            public void onSuccess(BaseResponse<MeetingDetailsResponse> result) {
                if(view == null){
                    return;
                }

                // Non-null data calls showMeetingDetails. Otherwise the server message goes to
                // showCodeError, the same call onFailed uses for transport failures.
                if(result.getData() != null){
                    view.showMeetingDetails(result.getData());
                }else{
                    view.showCodeError(result.getMessage());
                }
            }
        });
    }

    @Override
    public void queryMeetingByCode(String specifiedCode) {
        ApplyMeetingRequest applyMeetingRequest = new ApplyMeetingRequest();
        // Same shape as queryAuditStateByCode, but the body is parsed as an AuditStateResponse.
        // Non-null data goes to showAuditState, and null data sends the message to
        // showStatusError.
        new BaseNewRequest<>(applyMeetingRequest, true).post(specifiedCode, new EFCallback<BaseResponse<AuditStateResponse>>(AuditStateResponse.class) {
            @Override
            public void onFailed(String response) {
                view.showStatusError(response);
            }

            @Override
            public void onSuccess(BaseResponse<AuditStateResponse> response) {
                if(view == null){
                    return;
                }

                // The branch depends only on whether data is present. A reply with data is shown
                // even if its success flag is false.
                if(response.getData() != null){
                    view.showAuditState(response.getData());
                }else{
                    view.showStatusError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void queryMeetingDetails(int meetingId) {
        EnterMeetingRequest request = new EnterMeetingRequest();
        request.meetingId = meetingId;
        // Posts an EnterMeetingRequest holding only meetingId, unlike the two lookups above, which
        // pass their key to post.
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showOwnerError(response);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if(view == null){
                    return;
                }

                // A non-null data string goes to showDateRangeError. With null data, the message
                // goes to showOwnerError, as failures do.
                if(response.getData() != null){
                    view.showDateRangeError(response.getData());
                }else{
                    view.showOwnerError(response.getMessage());
                }
            }
        });
    }
}
