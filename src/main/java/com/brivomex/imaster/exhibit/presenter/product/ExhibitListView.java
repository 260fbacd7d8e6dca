package com.brivomex.imaster.exhibit.presenter.product;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * The presenter reports deletions through onDeleteSuccess/onDeleteError; the screen handles
 * them as removeItem/showError.
 */
public interface ExhibitListView extends BaseListView<ExhibitListPresenter> {

    void removeItem(int position);

    void showError(String msg);

    default void onDeleteSuccess(int position) {
        removeItem(position);
    }

    default void onDeleteError(String msg) {
        showError(msg);
    }
}
