/*
 * Receives each picture upload's URL with its slot, then the add result.
 */
package com.brivomex.imaster.exhibit.presenter.product;

public interface ProductAddView {

    void onUploadSuccess(String url, int index);

    void onUploadError();

    void onAddSuccess();

    void onAddError(String msg);
}
