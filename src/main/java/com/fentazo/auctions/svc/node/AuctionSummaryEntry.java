/*
 * Holds one auction as the API sends it. Its type string decides which of the three type checks is
 * true, and endTime yields the countdown.
 */
package com.fentazo.auctions.svc.node;

import java.io.Serializable;

public class AuctionSummaryEntry implements Serializable {

    /**
     * With a null or unknown type, all three type checks are false.
     */
    private static final String TYPE_TIMED = "timed";
    private static final String TYPE_LIVE = "live";
    private static final String TYPE_TIMED_THEN_LIVE = "timed_then_live";

    private String id;
    private String title;
    private String type;
    private boolean percentageBidding;
    /**
     * Epoch millis at which the auction ends.
     */
    private long endTime;
    private String realtimeServerUrl;
    private BidTableEntry[] bidTable;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTimedAuction() {
        return TYPE_TIMED.equals(type);
    }

    public boolean isLiveAuction() {
        return TYPE_LIVE.equals(type);
    }

    public boolean isTimedThenLiveAuction() {
        return TYPE_TIMED_THEN_LIVE.equals(type);
    }

    public boolean isPercentageBidding() {
        return percentageBidding;
    }

    public long getTimeLeftInMillis() {
        // Clamped at zero: with 90,000 ms left it returns 90000, and once endTime has passed it
        // returns 0 rather than a negative number.
        return Math.max(0, endTime - System.currentTimeMillis());
    }

    public String getRealtimeServerUrl() {
        return realtimeServerUrl;
    }

    public BidTableEntry[] getBidTable() {
        return bidTable;
    }
}
