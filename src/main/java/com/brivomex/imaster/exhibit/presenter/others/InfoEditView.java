/*
 * Callbacks through which InfoEditPresenterImpl reports each outcome to the screen; every request
 * has both a success and a failure method.
 */
package com.brivomex.imaster.exhibit.presenter.others;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.util.List;

public interface InfoEditView {

    // 保存
    void onSaveFailed(String message);

    void onUserInfoFailed(String message);

    void onUserInfoLoaded(CompleteUserInfoResponse completeUserInfoResponse);

    void onUserInfoUpdated(CompleteUserInfoResponse completeUserInfoResponse);

    /**
     * editText, tag and isShowDialog are the values given to loadLocationList, handed back
     * unchanged so the view can tell which field the list belongs to.
     */
    void onLocationListLoaded(EFPublicEditText editText, String tag, List<LocationData> locationDataList, boolean isShowDialog);

    void onLocationListFailed(EFPublicEditText editText, String tag);

    void onImageUploadFailed();

    /**
     * position is the value passed to uploadImage, returned as it was given.
     */
    void onImageUploaded(ImageUploadEntity imageUploadEntity, int position);
}
