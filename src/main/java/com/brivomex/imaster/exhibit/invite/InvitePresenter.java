/*
 * Operations an invite screen asks for: send an invite, or cancel it.
 */
package com.brivomex.imaster.exhibit.invite;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface InvitePresenter extends BasePresenter {

    void sendInvite(String userId);

    void cancelRequest();
}
