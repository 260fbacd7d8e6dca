/*
 * View contract for an invite state update: success receives the server result and the row
 * position.
 */
package com.brivomex.imaster.exhibit.invite3;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface InviteUpdateView extends BaseListView<InvitePresenter> {
    void showUpdateSuccess(String result, int position);

    void showUpdateError(String message);
}
