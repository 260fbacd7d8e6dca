/*
 * Screen callbacks for the exhibitor list: whether to show the guide, a new total count, and the
 * results of collection changes.
 */
package com.brivomex.imaster.exhibit.mvp;

import com.brivomex.imaster.baselib.base.BaseView;

public interface ExhibitorListView extends BaseView<ExhibitorPagePresenter> {

    void showGuide(boolean isGuide);

    void onTotalUpdated(int total);

    void onCallbackAddCollection(boolean isFailed, String id, String msg);
    void onCallbackCancleCollection(boolean isFailed, String id, String msg);
}
