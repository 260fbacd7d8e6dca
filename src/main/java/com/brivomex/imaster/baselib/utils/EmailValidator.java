/*
 * Checks strings against two fixed patterns after trimming surrounding blanks, and returns false
 * for null or empty input. isValid and isMobile only delegate. The class holds no state, so the
 * shared instance and new instances behave the same.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks of e-mail addresses and (Chinese mainland) mobile numbers.
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    /**
     * Exactly eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final EmailValidator INSTANCE = new EmailValidator();

    public EmailValidator() {
    }

    public static EmailValidator getInstance() {
        return INSTANCE;
    }

    public boolean isEmail(String s) {
        return !TextUtils.isEmpty(s) && EMAIL.matcher(s.trim()).matches();
    }

    public boolean isValid(String s) {
        return isEmail(s);
    }

    public boolean isPhone(String s) {
        return !TextUtils.isEmpty(s) && PHONE.matcher(s.trim()).matches();
    }

    public boolean isMobile(String s) {
        return isPhone(s);
    }
}
