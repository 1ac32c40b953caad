package com.fentazo.auctions.svc.node;

import java.io.Serializable;

/**
 * A user's bid on a lot: a timed or absentee bid, plain or proxy, with its maximum as an amount or a
 * percentage.
 */
public class BidEntry implements Serializable {

    private String lotIdentity;
    private boolean timedBid;
    private boolean proxyBid;
    private String maxBid;
    private String maxBidPercentage;
    private String currencyCode;

    public String getLotIdentity() {
        return lotIdentity;
    }

    public boolean isTimedBid() {
        return timedBid;
    }

    public boolean isProxyBid() {
        return proxyBid;
    }

    /**
     * isPercentage picks which stored maximum comes back: the percentage or the amount.
     */
    public String getMaxBid(boolean isPercentage) {
        return isPercentage ? maxBidPercentage : maxBid;
    }

    /**
     * Always wraps the amount maximum, never the percentage, in the bid's currency.
     */
    public CurrencyValue getMaxBidCurrencyValue() {
        return new CurrencyValue(maxBid, currencyCode);
    }
}
