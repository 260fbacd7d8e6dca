/*
 * Sends meeting create, update and check requests from an editing view and reports each outcome
 * back to that view. Each public method copies its arguments into a new request object, posts it
 * through BaseNewRequest and handles the reply in an anonymous callback. The four methods that use
 * EFCallback receive a BaseResponse wrapper, and each checks the view for null in onSuccess before
 * reading the wrapper. loadMeetingDetails uses EFDataCallback instead and receives the parsed list
 * directly. The view is the only state kept, so the methods can be called in any order.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.contract.MeetingTypePresenter;
import com.brivomex.imaster.exhibit.contract.MeetingTypeView;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CharmMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.CreateMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.DictionaryRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateCharmMeetingRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateMeetingRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingTypeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetingEditPresenter implements MeetingTypePresenter {
    /**
     * The only field. onSuccess handlers check it for null, but onFailed handlers call it
     * directly.
     */
    private MeetingTypeView view;

    public MeetingEditPresenter(MeetingTypeView view) {
        this.view = view;
    }

    @Override
    public void queryAuditState(String startTime, String endTime, String moderator) {
        // queryAuditState sends only the time range and moderator, with no meeting id;
        // saveMeetingType sends the same fields plus an id.
        CharmMeetingRequest charmMeetingRequest = new CharmMeetingRequest();
        charmMeetingRequest.startTime = startTime;
        charmMeetingRequest.endTime = endTime;
        charmMeetingRequest.moderator = moderator;

        new BaseNewRequest<>(charmMeetingRequest).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showStartTimeError(response);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if(view == null){
                    return;
                }

                // The wrapper's success flag decides the branch. On success only showLoading is
                // called and the data string is ignored. Otherwise the server message goes to
                // showStartTimeError, which onFailed also uses for the failure text.
                if(response.isSuccess()){
                    view.showLoading();
                }else{
                    view.showStartTimeError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMeetingDetails(String specifiedCode) {
        // specifiedCode is used twice: to build the dictionary request, and again in the callback,
        // where it is handed to showMeetingTypes together with the list.
        DictionaryRequest dictionaryRequest = new DictionaryRequest(specifiedCode);

        new BaseNewRequest<>(dictionaryRequest).post(new EFDataCallback<List<MeetingTypeResponse>>(MeetingTypeResponse.class, true) {
            @Override
            public void onFailed(String response) {
                view.showError(response);
            }

            @Override
            public void onDataSuccess(List<MeetingTypeResponse> response) {
                view.showMeetingTypes(response, specifiedCode);
            }
        });
    }

    @Override
    public void saveMeetingType(int id, String startTime, String endTime, String moderator) {
        // Same fields as queryAuditState plus the id, and the reply is handled the same way below.
        UpdateCharmMeetingRequest updateCharmMeetingRequest = new UpdateCharmMeetingRequest();
        updateCharmMeetingRequest.id = id;
        updateCharmMeetingRequest.startTime = startTime;
        updateCharmMeetingRequest.endTime = endTime;
        updateCharmMeetingRequest.moderator = moderator;
        new BaseNewRequest<>(updateCharmMeetingRequest).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showStartTimeError(response);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if(view == null){
                    return;
                }

                // A successful reply only calls showLoading. A failed one sends its message to
                // showStartTimeError, the same view call used by queryAuditState.
                if(response.isSuccess()){
                    view.showLoading();
                }else{
                    view.showStartTimeError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void createMeeting(String name, String enName, String type, String introduction, String enIntroduction,
                              String startTime, String endTime, String moderator, int limitNumber, boolean openCamera,
                              boolean openMicphone, boolean openAudit, ArrayList<Map<String, Object>> meetingPersonList) {
        // All thirteen arguments are assigned field by field. meetingPersonList is stored by
        // reference, so the request holds the caller's list object itself.
        CreateMeetingRequest request = new CreateMeetingRequest();
        request.name = name;
        request.enName = enName;
        request.type = type;
        request.introduction = introduction;
        request.enIntroduction = enIntroduction;
        request.startTime = startTime;
        request.endTime = endTime;
        request.moderator = moderator;
        request.limitNumber = limitNumber;
        request.openCamera = openCamera;
        request.openMicphone = openMicphone;
        request.openAudit = openAudit;
        request.meetingPersonList = meetingPersonList;
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showDateError(response);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if(view == null){
                    return;
                }

                // There are three outcomes. Success with a data string calls showNameError with
                // that string. Success with null data sends the message to showDateError. A failed
                // reply also sends its message to showDateError. For example, isSuccess true with
                // getData "x" gives showNameError("x").
                if(response.isSuccess()){
                    if(response.getData() != null){
                        view.showNameError(response.getData());
                    }else{
                        view.showDateError(response.getMessage());
                    }
                }else{
                    view.showDateError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void saveMeetingDetails(int id, String name, String enName, String type, String introduction, String enIntroduction,
                                   String startTime, String endTime, String moderator, int limitNumber, boolean openCamera,
                                   boolean openMicphone, boolean openAudit, ArrayList<Map<String, Object>> meetingPersonList) {
        // Carries the same fields as createMeeting plus the meeting id. meetingPersonList is again
        // assigned by reference.
        UpdateMeetingRequest request = new UpdateMeetingRequest();
        request.id = id;
        request.name = name;
        request.enName = enName;
        request.type = type;
        request.introduction = introduction;
        request.enIntroduction = enIntroduction;
        request.startTime = startTime;
        request.endTime = endTime;
        request.moderator = moderator;
        request.limitNumber = limitNumber;
        request.openCamera = openCamera;
        request.openMicphone = openMicphone;
        request.openAudit = openAudit;
        request.meetingPersonList = meetingPersonList;
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String response) {
                view.showEndTimeError(response);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if(view == null){
                    return;
                }

                // On success, getData is passed to showAddressError without a null check, so a
                // null data value reaches the view as null. A failed reply's message goes to
                // showEndTimeError, the same call used in onFailed.
                if(response.isSuccess()){
                    view.showAddressError(response.getData());
                }else{
                    view.showEndTimeError(response.getMessage());
                }
            }
        });
    }
}
