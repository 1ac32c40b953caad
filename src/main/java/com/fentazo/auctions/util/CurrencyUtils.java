/*
 * Formats a CurrencyValue as a currency symbol plus a US-grouped amount, showing cents only when
 * the amount has a fractional part.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.CurrencyValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {

    private static final String DEFAULT_CURRENCY = "USD";

    /**
     * The amount with its currency symbol, cents only where there are any: "$700", "$9,999,999",
     * "$9.99".
     */
    public static String getSimpleCurrencyString(CurrencyValue value) {
        if (value == null || value.getAmount() == null) {
            return null;
        }
        BigDecimal amount = new BigDecimal(value.getAmount());
        // A missing currency code falls back to USD.
        String code = value.getCurrencyCode() == null ? DEFAULT_CURRENCY : value.getCurrencyCode();
        // "700.00" strips to 7E+2, whose scale is -2, so the pattern is "#,##0" and the result is
        // "$700"; "9.90" strips to 9.9, whose scale is 1, so the result is "$9.90".
        String pattern = amount.stripTrailingZeros().scale() <= 0 ? "#,##0" : "#,##0.00";
        // An unknown currency code makes Currency.getInstance throw IllegalArgumentException.
        return Currency.getInstance(code).getSymbol(Locale.US)
                + new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }
}
