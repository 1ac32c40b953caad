/*
 * Builds an auction's lots URL from its id; a null auction throws NullPointerException.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

public class LotUtil {

    public static String prepareUrlForUpcomingLots(AuctionSummaryEntry auction) {
        return AuctionsApiURLs.getAuctionLotsURL(auction.getId());
    }
}
