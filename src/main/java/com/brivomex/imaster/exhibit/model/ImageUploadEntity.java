package com.brivomex.imaster.exhibit.model;

/**
 * Reply of the image upload: data is the uploaded image URL.
 */
public class ImageUploadEntity {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
