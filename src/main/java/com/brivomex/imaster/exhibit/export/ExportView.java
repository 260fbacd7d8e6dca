/*
 * Callbacks the presenter uses to report an export's success or failure message.
 */
package com.brivomex.imaster.exhibit.export;

import com.brivomex.imaster.baselib.base.BaseView;

public interface ExportView extends BaseView<ExportPresenter> {

    void onExportSucceeded();

    void onExportFailed(String tips);

}
