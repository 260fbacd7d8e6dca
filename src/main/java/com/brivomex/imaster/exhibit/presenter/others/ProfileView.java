/*
 * Callbacks a profile screen receives for list paging (through BaseListView), for avatar updates
 * and for image uploads; position echoes the uploadImage argument.
 */
package com.brivomex.imaster.exhibit.presenter.others;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;

public interface ProfileView extends BaseListView<ProfilePresenter> {
    void onAvatarUpdated(String url);

    void onAvatarUpdateFailed(String message);

    void onImageUploaded(ImageUploadEntity imageUploadEntity, int position);

    void onImageUploadFailed();
}
