/*
 * Callbacks through which the exhibitor detail presenter sends the loaded detail, a count and the
 * results of collection changes back to the screen.
 */
package com.brivomex.imaster.exhibit.mvp;

import com.brivomex.imaster.baselib.base.BaseMvpView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;

public interface ExhibitorDetailView extends BaseMvpView<ExhibitorDetailPresenter> {

    void onExhibitorDetailLoaded(ExhibitorDetailResponse exhibitorDetail);

    void onDetailFailed(String msg);

    void onCountLoaded(String num);

    void onCountFailed(String msg);

    /**
     * Each collection callback carries the collection id and a message along with its outcome
     * flag.
     */
    void onCallbackAddCollection(boolean isFailed, String id, String msg);

    void onCallbackCancleCollection(boolean isFailed, String id, String msg);
}
