package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

/**
 * Stored phone fields join the codes and the number with hyphens, as EFPublicEditText.getContent
 * builds them: "86-10-12345678" (country, city, number), "86-13800138000" (country, number) or
 * just the number.
 */
public class PhoneUtils {

    private static String[] split(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return new String[0];
        }
        return phone.trim().split("-", -1);
    }

    private static String cleanCode(String code) {
        if (code == null || "null".equals(code)) {
            return "";
        }
        return code.replace("+", "").trim();
    }

    /** The country code without "+", "" if the value has none. */
    public static String getCountryCode(String phone) {
        String[] parts = split(phone);
        return parts.length >= 2 ? cleanCode(parts[0]) : "";
    }

    public static String getAreaCode(String phone) {
        return getCountryCode(phone);
    }

    /** The city code of a three-part value, else "". */
    public static String getCityCode(String phone) {
        String[] parts = split(phone);
        return parts.length >= 3 ? cleanCode(parts[1]) : "";
    }

    /** The bare number (last part, spaces removed); "" for an empty value. */
    public static String getNumber(String phone) {
        String[] parts = split(phone);
        if (parts.length == 0) {
            return "";
        }
        return parts[parts.length - 1].replace(" ", "");
    }

    public static String getPureMobile(String phone) {
        return getNumber(phone);
    }

    /** A picker phone code in stored form: "+86" -> "86". */
    public static String formatCountryCode(String phoneCode) {
        return cleanCode(phoneCode);
    }

    /** Parsed parts of a number, or null when it holds no digits to dial. */
    public static PhoneNumber parsePhoneNumber(String phone) {
        String number = getNumber(phone);
        if (!number.matches("\\d{5,20}")) {
            return null;
        }
        return new PhoneNumber(getCountryCode(phone), getCityCode(phone), number);
    }

    public static class PhoneNumber {
        public final String countryCode;
        public final String cityCode;
        public final String number;

        PhoneNumber(String countryCode, String cityCode, String number) {
            this.countryCode = countryCode;
            this.cityCode = cityCode;
            this.number = number;
        }
    }
}
