/*
 * Results the user info presenter pushes back: upload outcomes, location lists or errors for a
 * field, user info read from a card or saved, and error messages.
 */
package com.brivomex.imaster.exhibit.presenter.info;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.util.List;

public interface UserInfoView extends BaseView<UserInfoPresenter> {

    void showUploadResult(ImageUploadEntity entity);

    void showLocationError(EFPublicEditText editText, String tag);

    void showLocations(EFPublicEditText editText, String tag, List<LocationData> locations);

    /**
     * Receives the user info parsed from an uploaded card image.
     */
    void showUserInfo(UserInfoNew userInfo);

    void onUploadFailed();

    void showError(String msg);

    void showSavedUserInfo(UserInfoNew userInfoNew);

    void showSubmitError(String msg);
}
