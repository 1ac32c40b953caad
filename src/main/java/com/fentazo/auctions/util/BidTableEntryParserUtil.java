package com.fentazo.auctions.util;

import android.text.TextUtils;

import com.fentazo.auctions.svc.node.BidTableEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a bid increment table into the amounts a user may bid.
 */
public class BidTableEntryParserUtil {

    /**
     * How many amounts the list offers.
     */
    private static final int MAX_BIDS = 50;

    /**
     * The first amount is the starting price when lower bids are allowed or there is no current bid,
     * else the next step above the current bid; each next amount adds the increment of the table row
     * that holds the amount.
     */
    public static List<String> parseBidTableEntryArray(String currentBid, CurrencyValue startingPrice,
            BidTableEntry[] bidTable, boolean allowLowerBids) {
        // Example with rows (from 0, +10) and (from 100, +25) and a current bid of "90": the list
        // is 100, 125, 150, and so on.
        List<String> bids = new ArrayList<String>();
        BigDecimal amount;
        if (allowLowerBids || TextUtils.isEmpty(currentBid)) {
            amount = startingPrice == null || startingPrice.getAmount() == null
                    ? BigDecimal.ZERO : new BigDecimal(startingPrice.getAmount());
        } else {
            // currentBid must parse as a decimal, or a NumberFormatException is thrown.
            BigDecimal current = new BigDecimal(currentBid);
            amount = current.add(getIncrement(bidTable, current));
        }
        // There are at most MAX_BIDS amounts. A missing row or a non-positive increment stops the
        // loop early, since adding it would never move the amount forward.
        while (bids.size() < MAX_BIDS) {
            // Strips so that 100.00 reads "100"; toPlainString keeps 1E+2 from appearing.
            bids.add(amount.stripTrailingZeros().toPlainString());
            BigDecimal increment = getIncrement(bidTable, amount);
            if (increment.signum() <= 0) {
                break;
            }
            amount = amount.add(increment);
        }
        return bids;
    }

    private static BigDecimal getIncrement(BidTableEntry[] bidTable, BigDecimal amount) {
        BidTableEntry row = null;
        // bidTable must be non-null. The row with the highest from not above the amount wins; an
        // amount below every row gives zero.
        for (BidTableEntry entry : bidTable) {
            if (entry.getFrom().compareTo(amount) <= 0
                    && (row == null || entry.getFrom().compareTo(row.getFrom()) > 0)) {
                row = entry;
            }
        }
        return row == null ? BigDecimal.ZERO : row.getIncrement();
    }
}
