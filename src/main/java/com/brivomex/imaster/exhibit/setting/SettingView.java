package com.brivomex.imaster.exhibit.setting;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;

/**
 * Implemented by SplashActivity and SettingActivity, each using only part of it: the callbacks
 * only one of them has are default no-ops.
 */
public interface SettingView extends BaseView<SettingPresenter> {

    void setLoading(boolean loading);

    /**
     * A newer version than the installed one is offered for download.
     */
    void showUpdateDialog(String version, String message, String url);

    void applyTheme(ThemeConfigData configData);

    /** The installed version is the newest. */
    default void onNoVersion() {
    }

    default void showMessage(String message) {
    }

    default void showError(String msg) {
    }

    /** Launch data handled (or failed): the splash may go on. */
    default void showAgreementOrNext() {
    }

    /** First launch picture to show as the splash ad, "" for none. */
    default void setAdUrl(String adUrl) {
    }

    /** The page the splash ad links to, "" for none. */
    default void setAdLink(String link) {
    }

    default void showLoadError(String msg) {
    }
}
