/*
 * Abstract list presenter for invites that accepts any BaseListView, so one base serves both the
 * cancel and update views. Subclasses supply list loading, state updates and cancellation by row
 * index.
 */
package com.brivomex.imaster.exhibit.invite3;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public abstract class InvitePresenter extends BaseListPresenter {
    public InvitePresenter(BaseListView view) {
        super(view);
    }

    public abstract void loadInviteList(int page, int pageRow, String prepareState, String verifyStateStr);

    public abstract void updateInviteState(final String inviteState, String id, String receptionInfo, String content, final int index);

    public abstract void cancelInvite(final int index, String id);
}
