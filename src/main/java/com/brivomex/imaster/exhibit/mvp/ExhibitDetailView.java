package com.brivomex.imaster.exhibit.mvp;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.mvp.presenter.ExhibitDetailPresenter;

/**
 * The exhibit (product) detail page.
 */
public interface ExhibitDetailView extends BaseView<ExhibitDetailPresenter> {

    void onProductDetailLoaded(ProductDetailResponse detail);

    void onNetError(String msg);

    /** The collection state was switched as asked. */
    void onCollectChanged();

    /** A collection change failed; msg is the reason. */
    void showMessage(String msg);
}
