package com.fentazo.auctions.controller;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;

/**
 * The signed-in user's profile, handed in by the sign-in flow; null while nobody is signed in.
 */
public class UserController {

    private CustomerDetailRecord mUserProfile;

    public CustomerDetailRecord getUserProfile() {
        return mUserProfile;
    }

    public void setUserProfile(CustomerDetailRecord userProfile) {
        mUserProfile = userProfile;
    }

    /**
     * The user's bid on the lot from the profile's auction registrations, or null.
     */
    public BidEntry getBidEntryFromRegistrationEntries(AuctionLotSummaryEntry lot) {
        // No profile, no registration bids, or a lot without identity all give null, so no
        // comparison runs on a null identity.
        if (mUserProfile == null || mUserProfile.getRegistrationBids() == null || lot.getLotIdentity() == null) {
            return null;
        }
        for (BidEntry bid : mUserProfile.getRegistrationBids()) {
            // The first matching bid wins; a bid without an identity never matches.
            if (lot.getLotIdentity().equals(bid.getLotIdentity())) {
                return bid;
            }
        }
        return null;
    }
}
