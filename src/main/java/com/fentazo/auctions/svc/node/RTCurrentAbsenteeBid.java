package com.fentazo.auctions.svc.node;

/**
 * The user's current absentee bid on the lot under the hammer.
 */
public class RTCurrentAbsenteeBid extends RTMessage {

    /**
     * Set once by the constructor and kept as given, null included.
     */
    private final BidEntry bidEntry;

    public RTCurrentAbsenteeBid(BidEntry bidEntry) {
        this.bidEntry = bidEntry;
    }

    public BidEntry getBidEntry() {
        return bidEntry;
    }
}
