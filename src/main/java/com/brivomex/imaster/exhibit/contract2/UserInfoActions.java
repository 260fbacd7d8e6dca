package com.brivomex.imaster.exhibit.contract2;

import android.widget.TextView;

import java.io.File;

/**
 * Actions of the "complete my info" form, implemented by presenter.UserInfoPresenter.
 */
public interface UserInfoActions {

    void uploadHeadImage(File file);

    /**
     * Loads the options of a location field: fieldName is "psjCountry", "psjProvince" or "psjCity",
     * parentId the selected parent ("" for countries).
     */
    void loadLocationList(TextView field, String fieldName, String parentId);

    void completeUserInfo(String headImage, String name, String corporateName, String post, int countryId,
                          int provinceId, int cityId, String address, String mobile, String email, String validateCode);

    void sendSmsCode(String mobile, String zoneName);
}
