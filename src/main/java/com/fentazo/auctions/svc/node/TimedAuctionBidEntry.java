package com.fentazo.auctions.svc.node;

import java.io.Serializable;

/**
 * The current bid the server holds for a timed auction lot, as an amount and as a percentage.
 */
public class TimedAuctionBidEntry implements Serializable {

    private String amount;
    private String percentage;

    /**
     * True returns the percentage and false the amount; either may be null.
     */
    public String getAmount(boolean isPercentage) {
        return isPercentage ? percentage : amount;
    }
}
