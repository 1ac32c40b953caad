/*
 * Holds one SavedSearchResponse, set only at construction because there is no setter, and returns
 * it from getResponse.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.SavedSearchResponse;

public class GetSavedSearchSuccessEvent {
    private SavedSearchResponse response;

    public GetSavedSearchSuccessEvent(SavedSearchResponse response) {
        this.response = response;
    }

    public SavedSearchResponse getResponse() {
        return response;
    }
}
