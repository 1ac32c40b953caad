package com.fentazo.auctions.svc.node;

import java.io.Serializable;

/**
 * An amount of money as the auctions API gives it: the amount as text and its currency code.
 */
public class CurrencyValue implements Serializable {

    /**
     * The amount is kept as text, exactly as given; it has to be parsed before any arithmetic.
     */
    private String amount;
    private String currencyCode;

    public CurrencyValue(String amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
