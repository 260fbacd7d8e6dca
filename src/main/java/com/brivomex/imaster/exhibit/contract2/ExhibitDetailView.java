/*
 * BasePresenter contract covering a delayed countdown from phone and code input, keyboard hiding,
 * cached-string reads, saving a key-value with a parameter, form resets and opening a URL.
 */
package com.brivomex.imaster.exhibit.contract2;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface ExhibitDetailView extends BasePresenter {
    void startCountdown(String inputPhone, String inputCode, String url, String captchaPre, int delay);

    void showCountdown(String code);

    void hideKeyboard();

    String loadCachedString(Context context);

    void saveUserInfo(String key, String value, String param);

    void resetForm();

    void clearInput();

    void openPage(Context context, String url);
}
