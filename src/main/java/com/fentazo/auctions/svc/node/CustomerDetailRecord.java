package com.fentazo.auctions.svc.node;

/**
 * The signed-in user's profile: the tenant and the bids of the user's auction registrations.
 */
public class CustomerDetailRecord {

    private TenantEntry tenant;
    /**
     * Null when the profile has no registrations; UserController checks for that.
     */
    private BidEntry[] registrationBids;

    public TenantEntry getTenant() {
        return tenant;
    }

    public BidEntry[] getRegistrationBids() {
        return registrationBids;
    }
}
