package com.brivomex.imaster.exhibit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts for display.
 */
public class PriceUtils {

    /**
     * Two decimals, trailing zeros dropped: "12.5" -> "12.50", "100.00" -> "100", "9.999" -> "10".
     * Text that is not a number is returned unchanged ("" for null).
     */
    public static String formatAmount(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
            String text = value.toPlainString();
            if (text.endsWith(".00")) {
                return text.substring(0, text.length() - 3);
            }
            return text;
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
