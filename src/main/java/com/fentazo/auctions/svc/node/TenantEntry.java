package com.fentazo.auctions.svc.node;

public class TenantEntry {

    /**
     * No constructor or setter sets it, so it is null unless deserialization fills it.
     */
    private BidTableEntry[] bidTable;

    public BidTableEntry[] getBidTable() {
        return bidTable;
    }
}
