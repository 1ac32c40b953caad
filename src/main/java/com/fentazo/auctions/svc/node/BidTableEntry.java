package com.fentazo.auctions.svc.node;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a bid increment table: from this amount on, bids go up by the increment.
 */
public class BidTableEntry implements Serializable {

    /**
     * Compare amounts with compareTo, since BigDecimal.equals also compares scale: 1.0 and 1.00
     * differ.
     */
    private BigDecimal from;
    private BigDecimal increment;

    public BigDecimal getFrom() {
        return from;
    }

    public BigDecimal getIncrement() {
        return increment;
    }
}
