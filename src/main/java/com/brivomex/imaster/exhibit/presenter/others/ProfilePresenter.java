/*
 * Abstract list presenter for a profile screen that takes paging from BaseListPresenter and adds
 * loading a list page, updating an avatar and uploading an image.
 */
package com.brivomex.imaster.exhibit.presenter.others;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

import java.io.File;

public abstract class ProfilePresenter extends BaseListPresenter {

    public ProfilePresenter(BaseListView view) {
        super(view);
    }

    public abstract void loadOthersList(int pageNum);

    public abstract void updateAvatar(String headImage, String id);

    public abstract void uploadImage(File file, int position);
}
