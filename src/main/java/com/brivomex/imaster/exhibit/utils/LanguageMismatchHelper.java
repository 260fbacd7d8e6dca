/*
 * Compares the language saved at login with the app's current language. When they differ, it shows
 * a toast and returns true so the caller can stop its flow.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.liu.languagelib.LanguageUtils;

public class LanguageMismatchHelper {
    public static boolean isLanguageMismatch(Context context) {
        if (SharePreferHelper.getUserLoginLangugae() != LanguageUtils.getLanguage(context)) {
            ToastUtils.show(context, context.getString(R.string.toast_setting_language_dont_match));
            return true;
        }
        return false;
    }
}
