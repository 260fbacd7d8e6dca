/*
 * Callbacks that BindModelImpl calls: one success and one failure method per request, with each
 * failure carrying a message.
 */
package com.brivomex.imaster.exhibit.presenter.bind;

import com.brivomex.imaster.exhibit.model.response.GetBindInfoResponse;

public interface BindView2 {

    //解绑
    void onUnbindSuccess();
    void onUnbindFailed(String msg);

    //获取绑定信息
    void onBindInfoLoaded(GetBindInfoResponse getBindInfoResponse);
    void onBindInfoFailed(String msg);
}
