package com.brivomex.imaster.exhibit.presenter.info;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;

public interface CompanyInfoPresenter extends BasePresenter {
    void loadCompanyInfo();

    /**
     * tag picks country, province or city; name is the parent used for the last two.
     */
    void loadLocations(EFPublicEditText editText, String tag, String name);

    /**
     * imageType is echoed in showUploadResult; uploadImage takes none.
     */
    void uploadImageAt(File file, int imageType);

    void uploadImage(File file);

    void submitCompany(String jsonStr);
}
