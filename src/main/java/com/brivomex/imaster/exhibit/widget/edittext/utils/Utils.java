package com.brivomex.imaster.exhibit.widget.edittext.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number display helpers.
 */
public class Utils {

    /** Counts as shown on cards: below 10000 as is, else in 万 ("w") with one decimal: 12345 → "1.2w". */
    public static String formatNumber(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal w = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        String text = w.stripTrailingZeros().toPlainString();
        return text + "w";
    }

    public static String formatNumber(int count) {
        return formatNumber((long) count);
    }
}
