package com.fentazo.auctions.svc.node;

/**
 * A real-time message that declares no fields or methods of its own.
 */
public class RTAuctionLotGroupExtendedEndTime extends RTMessage {
}
