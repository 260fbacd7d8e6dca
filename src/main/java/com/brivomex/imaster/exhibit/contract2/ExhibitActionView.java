/*
 * MvpView contract with two message channels: info text and warning text.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.common.mvp.MvpView;

public interface ExhibitActionView extends MvpView {
    void showInfo(String msg);
    void showWarning(String msg);
}
