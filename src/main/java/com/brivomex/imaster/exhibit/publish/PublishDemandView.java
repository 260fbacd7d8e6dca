/*
 * Callbacks through which the demand publishing presenter reports the outcome of a publish
 * request.
 */
package com.brivomex.imaster.exhibit.publish;

import com.brivomex.imaster.baselib.base.BaseView;

public interface PublishDemandView extends BaseView<PublishDemandPresenter> {

    void onPublishSuccess();

    void onPublishFailed(String msg);
}
