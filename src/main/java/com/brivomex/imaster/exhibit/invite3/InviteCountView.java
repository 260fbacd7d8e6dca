/*
 * Receives the invite count outcome: either the parsed response, a failure message, or a state
 * code passed as a string.
 */
package com.brivomex.imaster.exhibit.invite3;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.InviteCountResponse;

public interface InviteCountView extends BaseView<InviteCountPresenter> {
    void showInviteCount(InviteCountResponse response);

    void showInviteCountError(String message);

    void showStateCodeError(String message);
}
