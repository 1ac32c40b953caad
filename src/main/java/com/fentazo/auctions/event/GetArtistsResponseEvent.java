/*
 * Holds one ArtistsResponse, given at construction and replaceable through the setter, so a read
 * returns whichever value was set last.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.ArtistsResponse;

public class GetArtistsResponseEvent {
    private ArtistsResponse artistsResponse;

    public GetArtistsResponseEvent(ArtistsResponse artistsResponse) {
        this.artistsResponse = artistsResponse;
    }

    public ArtistsResponse getArtistsResponse() {
        return artistsResponse;
    }

    public void setArtistsResponse(ArtistsResponse artistsResponse) {
        this.artistsResponse = artistsResponse;
    }
}
