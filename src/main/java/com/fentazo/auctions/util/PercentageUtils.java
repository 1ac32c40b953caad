/*
 * Formats numeric text as a percentage; null gives null, and non-numeric text throws
 * NumberFormatException.
 */
package com.fentazo.auctions.util;

import java.math.BigDecimal;

public class PercentageUtils {

    /**
     * "15" and "15.00" give "15%".
     */
    public static String getPercentageString(String percentage) {
        if (percentage == null) {
            return null;
        }
        return new BigDecimal(percentage).stripTrailingZeros().toPlainString() + "%";
    }
}
