/*
 * Validates a string against one of two fixed patterns, mobile number or email, chosen by a type
 * constant.
 */
package com.brivomex.imaster.exhibit.widget.edittext;

import java.util.regex.Pattern;

/**
 * Input checks by type.
 */
public class Check {

    /** Chinese mobile number: 11 digits starting 13–19. */
    public static final int TYPE_MOBILE = 176;
    public static final int TYPE_EMAIL = 177;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Requires a local part, an "@" and at least one dot-separated domain label after the first.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * A null text, or a type other than the two constants, returns false.
     */
    public static boolean match(int type, String text) {
        if (text == null) {
            return false;
        }
        switch (type) {
            case TYPE_MOBILE:
                return MOBILE.matcher(text).matches();
            case TYPE_EMAIL:
                return EMAIL.matcher(text).matches();
            default:
                return false;
        }
    }
}
