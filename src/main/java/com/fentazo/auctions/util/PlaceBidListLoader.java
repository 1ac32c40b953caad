package com.fentazo.auctions.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidTableEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.TenantEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Async Loader to retrieve list of potential bids for placing a bid, after talking
 * to all the auction and tenant data to create out a "valid" list to display in the UI.
 */
public class PlaceBidListLoader extends AsyncTaskLoader<List<String>> {

    private UserController mUserController;

    private AuctionLotSummaryEntry mAuctionLotSummaryEntry;

    private String mAbsenteeBid;

    private List<String> mData;

    private String mBaseBid;

    private boolean mIsProxyBid;

    public PlaceBidListLoader(final Context context, final UserController userController,
            final AuctionLotSummaryEntry auctionLotSummaryEntry, final String absenteeBid,
            final String baseBid, boolean isProxyBid) {
        // Delegates so the proxy flag is the only extra state. The other constructors leave it
        // false.
        this(context, userController, auctionLotSummaryEntry, absenteeBid, baseBid);

        this.mIsProxyBid = isProxyBid;
    }

    public PlaceBidListLoader(final Context context, final UserController userController,
                              final AuctionLotSummaryEntry auctionLotSummaryEntry, final String absenteeBid,
                              final String baseBid) {
        super(context);

        mUserController = userController;
        mAuctionLotSummaryEntry = auctionLotSummaryEntry;

        mAbsenteeBid = absenteeBid;
        mBaseBid = baseBid;

    }

    /**
     * Leaves every field null, so loading returns an empty list at once.
     */
    public PlaceBidListLoader(final Context context) {
        super(context);
    }

    @Override
    public void deliverResult(final List<String> data) {
        // Results that arrive after a reset are dropped and not cached.
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }

        mData = data;

        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(mData);
        }

        // Load if the content changed or nothing has been loaded yet.
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Clears the cache so the next start reloads from scratch.
        mData = null;
    }

    @Override
    public List<String> loadInBackground() {

        // Returns an empty list instead of null so the UI can always bind the result.
        if (mAuctionLotSummaryEntry == null) {
            return new ArrayList<String>();
        }

        CustomerDetailRecord currentUser = mUserController.getUserProfile();

        if (currentUser == null) {
            return new ArrayList<String>();
        }

        TenantEntry allTenantInfo = currentUser.getTenant();

        BidTableEntry[] bidTableEntries = mAuctionLotSummaryEntry.getAuction().getBidTable();

        // fall back to the tenant's bid table
        if (bidTableEntries == null) {
            // Assumes the user profile always has a tenant, since getTenant's result is used
            // without a null check.
            bidTableEntries = allTenantInfo.getBidTable();
            if (bidTableEntries == null) {
                return new ArrayList<String>();
            }
        }

        // Begin the parse...
        return BidTableEntryParserUtil
                .parseBidTableEntryArray(
                        mAuctionLotSummaryEntry.getAuction().isLiveAuction()
                                ? mAbsenteeBid : mBaseBid, mAuctionLotSummaryEntry
                                .getStartingPrice(), bidTableEntries,
                        (mAuctionLotSummaryEntry.getAuction().isLiveAuction() && DefaultBuildRules.getInstance().isAllowingLowerBids()) ||
                        mIsProxyBid);


    }
}
