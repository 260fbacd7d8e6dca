package com.brivomex.imaster.exhibit.presenter.product;

import java.io.File;

/**
 * Adding an exhibit: its pictures are uploaded one by one (index = slot), then the exhibit is sent
 * as the form's JSON.
 */
public interface ProductAddContract {

    void uploadImage(File image, int index);

    void addProduct(String json);
}
