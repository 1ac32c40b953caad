package com.fentazo.auctions.util;

/**
 * The filters a page of lots was made with.
 */
public class SearchFilterParameters {

    /**
     * No setter sets it, so it is 0 unless deserialization fills it.
     */
    private int sortBy;

    public int getSortBy() {
        return sortBy;
    }
}
