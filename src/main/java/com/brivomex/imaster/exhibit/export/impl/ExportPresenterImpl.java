/*
 * Sends export requests for exhibitors or exhibits and passes the outcome back to the view. The
 * constructor reads the stored user record once, and the email comes from it, while the name comes
 * from shared preferences. Each export builds a tag-based request, wraps it in BaseNewRequest and
 * posts it. It keeps the returned Call so that cancelExport can cancel the latest request. A
 * success calls onExportSucceeded, and both failure callbacks call onExportFailed with their
 * message.
 */
package com.brivomex.imaster.exhibit.export.impl;

import android.content.Context;

import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.export.ExportPresenter;
import com.brivomex.imaster.exhibit.export.ExportView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExportExhibitDataRequest;
import com.brivomex.imaster.exhibit.model.request.ExportExhibitorDataRequest;

import retrofit2.Call;

public class ExportPresenterImpl implements ExportPresenter {

    public ExportPresenterImpl(ExportView view) {
        this.view = view;
        // greenDAO's unique() yields null when no user row is stored, and getUserEmail then
        // returns an empty string.
        userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
    }

    private ExportView view;
    private UserInfoNew userInfo;
    /**
     * Both export methods store their latest request here; cancelExport() acts on that one.
     */
    Call call;


    @Override
    public String getUserName(Context context) {
        // Returns an empty string when the psnName preference has not been saved.
        String nm = (String) SpUtils.get(context, "psnName", "");
        return nm;
    }

    @Override
    public String getUserEmail(Context context) {
        if (userInfo != null) {
           return userInfo.getEmail();
        } else {
            return "";
        }
    }

    @Override
    public void cancelExport() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void exportExhibitors(String currentExhibitionId, String selectedLabels, String email) {
        // The second argument goes to createExportByTags as the label selection; the email
        // argument is not read by this method.
        ExportExhibitorDataRequest exportExhibitorDataRequest = ExportExhibitorDataRequest.createExportByTags(currentExhibitionId, selectedLabels);
        BaseNewRequest<ExportExhibitorDataRequest> exportDefaultNewRequest = new BaseNewRequest<>(exportExhibitorDataRequest);
        // Assigning here replaces any earlier Call, so after a second export only the newer
        // request can be cancelled.
        call = exportDefaultNewRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onExportSucceeded();
            }

            @Override
            public void onDevFailed(String msg) {
                if (view != null) view.onExportFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onExportFailed(msg);
            }
        });
    }

    @Override
    public void exportExhibits(String currentExhibitionId, String selectedLabels, String email) {
        // Same flow as exportExhibitors; only the request class differs.
        ExportExhibitDataRequest exportExhibitDataRequest = ExportExhibitDataRequest.createExportByTags(currentExhibitionId, selectedLabels);
        BaseNewRequest<ExportExhibitDataRequest> exportDefaultNewRequest = new BaseNewRequest<>(exportExhibitDataRequest);
        call = exportDefaultNewRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onExportSucceeded();
            }

            @Override
            public void onDevFailed(String msg) {
                if (view != null) view.onExportFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onExportFailed(msg);
            }
        });
    }

}
