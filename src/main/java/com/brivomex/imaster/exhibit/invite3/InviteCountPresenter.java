/*
 * Presenter contract with a single operation that starts loading the invite count.
 */
package com.brivomex.imaster.exhibit.invite3;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface InviteCountPresenter extends BasePresenter {
    void loadInviteCount();
}
