/*
 * Holds one lot's data as the auctions API sends it. Status questions are answered by comparing
 * the status and userStatus strings with fixed values. The auction can be attached after parsing
 * with setAuction, as LotQueryFragment does for each page, and isTimedAuction reads through it.
 * Instances are Serializable.
 */
package com.fentazo.auctions.svc.node;

import java.io.Serializable;

/**
 * A lot as the auction's lot list gives it. A fake entry stands in for a lot whose page has not been
 * loaded yet.
 */
public class AuctionLotSummaryEntry implements Serializable {

    /**
     * Each check calls equals on the constant rather than the field, so a null or unknown status
     * makes the check false instead of throwing.
     */
    private static final String STATUS_ACTIVE = "active";
    private static final String STATUS_LIVE = "live";
    private static final String STATUS_SOLD = "sold";
    private static final String STATUS_PASSED = "passed";
    private static final String USER_WON = "won";
    private static final String USER_LOST = "lost";
    private static final String USER_WINNING = "winning";
    private static final String USER_OUTBID = "outbid";

    /**
     * Fixed at construction with no setter, so a placeholder never turns into a real lot.
     */
    private boolean fake;
    private String lotIdentity;
    private String lotNumber;
    private String title;
    /**
     * Attached after parsing through setAuction; while it is null, isTimedAuction is false.
     */
    private AuctionSummaryEntry auction;
    private String status;
    /**
     * The signed-in user's standing on this lot: won, lost, winning, outbid or none.
     */
    private String userStatus;
    private CurrencyValue startingPrice;
    private BidEntry bidEntry;
    private TimedAuctionBidEntry timedAuctionBid;
    private CurrencyValue soldPrice;
    private String soldPriceValue;
    private String currencyCode;

    public AuctionLotSummaryEntry(boolean fake) {
        this.fake = fake;
    }

    public boolean isFake() {
        return fake;
    }

    public String getLotIdentity() {
        return lotIdentity;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getTitle() {
        return title;
    }

    public AuctionSummaryEntry getAuction() {
        return auction;
    }

    public void setAuction(AuctionSummaryEntry auction) {
        this.auction = auction;
    }

    public CurrencyValue getStartingPrice() {
        return startingPrice;
    }

    public BidEntry getBidEntry() {
        return bidEntry;
    }

    public TimedAuctionBidEntry getTimedAuctionBid() {
        return timedAuctionBid;
    }

    public boolean isLive() {
        return STATUS_LIVE.equals(status);
    }

    public boolean isSold() {
        return STATUS_SOLD.equals(status);
    }

    public boolean isActive() {
        return STATUS_ACTIVE.equals(status);
    }

    public boolean isPassed() {
        return STATUS_PASSED.equals(status);
    }

    public boolean isWon() {
        return USER_WON.equals(userStatus);
    }

    public boolean isLost() {
        return USER_LOST.equals(userStatus);
    }

    public boolean isUserWinning() {
        return USER_WINNING.equals(userStatus);
    }

    public boolean isUserOutbid() {
        return USER_OUTBID.equals(userStatus);
    }

    public boolean isTimedAuction() {
        return auction != null && auction.isTimedAuction();
    }

    public CurrencyValue getSoldPrice() {
        return soldPrice;
    }

    public String getSoldPriceValue() {
        return soldPriceValue;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
