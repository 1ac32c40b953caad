package com.fentazo.auctions.svc.node;

/**
 * A rejected bid, in the shape of a pending bid.
 */
public class RTRejectedBid extends RTMessage {

    /**
     * Set once by the constructor and kept as given, null included.
     */
    private final RTPendingBid pendingBid;

    public RTRejectedBid(RTPendingBid pendingBid) {
        this.pendingBid = pendingBid;
    }

    public RTPendingBid getPendingBid() {
        return pendingBid;
    }
}
