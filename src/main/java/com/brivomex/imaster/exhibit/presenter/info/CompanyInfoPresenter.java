/*
 * Contract for the company profile presenter: loading the profile, saving it as a JSON string,
 * fetching location choices for a field, and uploading images.
 */
package com.brivomex.imaster.exhibit.presenter.info;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;

public interface CompanyInfoPresenter extends BasePresenter {
    void loadCompanyInfo();

    void loadLocations(EFPublicEditText editText, String tag, String name);

    /**
     * imageType is echoed in showUploadResult; uploadCardImage takes none.
     */
    void uploadImage(File file, int imageType);

    void uploadCardImage(File file);

    void saveCompanyInfo(String jsonStr);
}
