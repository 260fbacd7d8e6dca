/*
 * Callbacks an invite presenter uses to report success or an error.
 */
package com.brivomex.imaster.exhibit.invite;

import com.brivomex.imaster.baselib.base.BaseView;

public interface InviteView extends BaseView<InvitePresenter> {

    void showError(String errMsg);

    void onInviteSuccess();
}
