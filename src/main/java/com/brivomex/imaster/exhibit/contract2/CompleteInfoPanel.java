/*
 * Contract for a profile-completion panel: cancel and submit actions, error text, an uploaded
 * image, loaded user info and a notice.
 */
package com.brivomex.imaster.exhibit.contract2;

import android.widget.TextView;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;

import java.util.List;

public interface CompleteInfoPanel {
    void onCompleteCancel();
    void onSubmit();

    void showErrorText(String msg);
    void onImageUploaded(ImageUploadEntity entity);
    void showUserInfo(CompleteUserInfoResponse response);

    /**
     * Both bind methods take the target TextView with its data: a url string, or a key with a
     * LocationData list.
     */
    void bindText(TextView view, String url);
    void bindLocationOptions(TextView field, String key, List<LocationData> locations);

    void showCompleteNotice(String msg);
}
