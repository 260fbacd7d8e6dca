package com.brivomex.imaster.exhibit.registration;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;

import java.util.List;

public interface RegistrationView extends BaseView<RegistrationPresenter> {

    /** "APPROVE" once approved; any other state is pending. */
    void showRegistrationStatus(String status);

    /** The state could not be read (empty answer or failure); msg is the reason. */
    void showEmptyStatus(String msg);

    void showLaunchPictures(List<AppLaunchPictureListResponse> pictures);
}
