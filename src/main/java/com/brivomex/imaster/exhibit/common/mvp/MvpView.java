package com.brivomex.imaster.exhibit.common.mvp;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;

/**
 * Base view of AbstractPresenter: results of the photo upload.
 */
public interface MvpView {
    /** entity.getData() is the URL of the uploaded photo. */
    void onImageUploaded(ImageUploadEntity entity);

    void onUploadFailed();
}
