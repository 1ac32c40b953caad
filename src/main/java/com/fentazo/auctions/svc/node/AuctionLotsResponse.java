package com.fentazo.auctions.svc.node;

import com.fentazo.auctions.util.SearchFilterParameters;

/**
 * One page of an auction's lots: the auction's lot count, the page's lots and the filters the page was
 * made with, if any.
 */
public class AuctionLotsResponse {

    /**
     * Counts all lots, not this page's: with 45 lots and 20 per page, the pages hold 20, 20 and 5
     * while the total stays 45.
     */
    private int total;
    private AuctionLotSummaryEntry[] lots;
    private SearchFilterParameters filters;

    public int getTotal() {
        return total;
    }

    public AuctionLotSummaryEntry[] getLots() {
        return lots;
    }

    public SearchFilterParameters getFilters() {
        return filters;
    }
}
