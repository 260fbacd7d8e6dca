/*
 * Receives the loaded exhibit detail, or an error message when loading fails.
 */
package com.brivomex.imaster.exhibit.presenter.product;

import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;

public interface ProductDetailView {

    void showDetail(ProductDetailResponse detail);

    void showError(String msg);
}
