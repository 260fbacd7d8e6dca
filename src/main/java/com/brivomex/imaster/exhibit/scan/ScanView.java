package com.brivomex.imaster.exhibit.scan;

import com.brivomex.imaster.baselib.base.BaseView;

public interface ScanView extends BaseView<ScanPresenter> {

    /** id of the added contact's detail; visible whether the contact's details may be shown. */
    void onVisitorAddSuccess(String id, boolean visible);

    void onScanFailed(String msg);
}
