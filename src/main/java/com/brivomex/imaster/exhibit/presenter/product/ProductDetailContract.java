package com.brivomex.imaster.exhibit.presenter.product;

public interface ProductDetailContract {

    void loadDetail(String id);

    /** Cancels the running detail request. */
    void cancel();
}
