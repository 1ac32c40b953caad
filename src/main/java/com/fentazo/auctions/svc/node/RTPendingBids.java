package com.fentazo.auctions.svc.node;

/**
 * The user's pending bids; the envelope's array payload arrives in the field named message.
 */
public class RTPendingBids extends RTMessage {

    /**
     * No constructor or setter sets it, so it is null unless deserialization fills it.
     */
    private RTPendingBid[] message;

    public RTPendingBid[] getMessage() {
        return message;
    }
}
