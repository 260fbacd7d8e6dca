/*
 * Contract for a profile-completion screen whose field-level calls carry the EFPublicEditText they
 * concern, so errors and location suggestions reach that field.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.util.List;

public interface CompleteInfoView {
    void showMessage(String msg);
    void showFieldError(EFPublicEditText editText, String msg);
    void showLocationSuggestions(EFPublicEditText editText, String key, List<LocationData> locations);
    /**
     * The int type comes alongside the upload result.
     */
    void onImageUploaded(ImageUploadEntity entity, int type);
    void showUserInfo(CompleteUserInfoResponse response);
    void dismissDialog2();
}
