/*
 * Declares what the export screen needs from its presenter: the user's name and email, two export
 * requests, and cancelling the current export.
 */
package com.brivomex.imaster.exhibit.export;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface ExportPresenter extends BasePresenter {

    String getUserName(Context context);

    String getUserEmail(Context context);

    void cancelExport();

    void exportExhibitors(String currentExhibitionId, String email, String name);

    void exportExhibits(String currentExhibitionId, String email, String name);

}
