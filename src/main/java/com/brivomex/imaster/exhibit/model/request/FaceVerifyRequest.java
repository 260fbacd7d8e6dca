/*
 * Submits an uploaded face photo URL for verification in the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 人脸认证
 */
public class FaceVerifyRequest extends ExhIdRequest {

    /** uploaded face photo */
    @Expose
    public String facePhotoUrl;

    /**
     * Fills only the photo URL; the ExhIdRequest field initializer has already set exhibitionId.
     */
    public static FaceVerifyRequest create(String facePhotoUrl) {
        FaceVerifyRequest request = new FaceVerifyRequest();
        request.facePhotoUrl = facePhotoUrl;
        return request;
    }

    @Override
    public String getCmd() {
        return API.FACE_VERIFY;
    }
}
