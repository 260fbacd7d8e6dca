/*
 * View contract for cancelling an invite: success carries the row position, failure carries a
 * message.
 */
package com.brivomex.imaster.exhibit.invite3;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface InviteCancelView extends BaseListView<InvitePresenter> {
    void showCancelSuccess(int position);

    void showCancelError(String message);
}
