package com.brivomex.imaster.exhibit.setting;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Version check, theme configuration and launch pictures, shared by the splash and settings
 * screens. detachView cancels the running requests and drops the view.
 */
public interface SettingPresenter extends BasePresenter {

    void checkVersion();

    void loadConfig();

    void loadSplashData();
}
