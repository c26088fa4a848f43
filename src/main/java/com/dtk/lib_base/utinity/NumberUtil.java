/*
 * Static helpers that never throw on bad text: reading falls back to 0 and formatting falls back
 * to the input.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * Reads and shows the numbers (prices) that the server sends as text.
 */
public class NumberUtil {

    /**
     * The value of the text; 0 for a blank or a text that is no number.
     */
    public static double toDouble(String number) {
        if (number == null) {
            return 0;
        }
        try {
            // trim lets " 9.9 " parse; parseDouble also accepts forms such as "1e3" or "NaN".
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number without trailing zeros ("19.90" gives "19.9", "5.00" gives "5"); a blank gives "",
     * a text that is no number is shown as it is.
     */
    public static String formatNumber(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "";
        }
        try {
            // BigDecimal keeps the exact decimal text, so "19.90" never turns into a rounded
            // double; toPlainString avoids exponent form, e.g. "100" strips to 1E+2 but prints as
            // "100".
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // The untrimmed input is returned.
            return number;
        }
    }
}
