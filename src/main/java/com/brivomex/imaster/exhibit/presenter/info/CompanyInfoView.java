/*
 * Results the company info presenter pushes back: the loaded or saved profile, upload outcomes,
 * location lists or errors for a field, and error messages.
 */
package com.brivomex.imaster.exhibit.presenter.info;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.util.List;

public interface CompanyInfoView extends BaseView<CompanyInfoPresenter> {

    void showCompanyInfo(CompanyInfo companyInfo);

    /**
     * imageType is whatever was passed to uploadImage, so the view can tell uploads apart.
     */
    void showUploadResult(ImageUploadEntity entity, int imageType);

    /**
     * editText and tag are the ones passed to loadLocations, so the view knows which field the
     * error or list belongs to.
     */
    void showLocationError(EFPublicEditText editText, String tag);

    void showLocations(EFPublicEditText editText, String tag, List<LocationData> locations);

    void onUploadFailed();

    void showSavedCompanyInfo(CompanyInfo companyInfo);

    void showError(String msg);

    void showSubmitError(String msg);
}
