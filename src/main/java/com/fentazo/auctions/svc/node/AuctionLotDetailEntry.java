package com.fentazo.auctions.svc.node;

/**
 * A lot with its details, as the lot's own URL gives it, its auction included.
 */
public class AuctionLotDetailEntry extends AuctionLotSummaryEntry {

    public AuctionLotDetailEntry() {
        // A detail entry is always a real lot, never a placeholder.
        super(false);
    }

    public String getId() {
        return getLotIdentity();
    }
}
