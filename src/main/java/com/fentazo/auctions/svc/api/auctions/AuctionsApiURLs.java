/*
 * Builds the API's URLs by appending fixed paths and the given ids to a base URL. The base comes
 * from a system property, with a built-in default when the property is unset.
 */
package com.fentazo.auctions.svc.api.auctions;

/**
 * The auctions API's URLs, all on one base URL: the system property auctions.api.url.
 */
public class AuctionsApiURLs {

    public static final String PROPERTY_BASE_URL = "auctions.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static String getBaseURL() {
        return System.getProperty(PROPERTY_BASE_URL, DEFAULT_BASE_URL);
    }

    public static String getBrandingURL() {
        return getBaseURL() + "branding";
    }

    public static String getAuctionsURL() {
        return getBaseURL() + "auctions";
    }

    /**
     * The base must end with a slash, since paths are appended directly: for id 42 the result is
     * the base followed by "auctions/42/lots".
     */
    public static String getAuctionLotsURL(String auctionId) {
        return getBaseURL() + "auctions/" + auctionId + "/lots";
    }

    public static String getLotURL(String lotId) {
        return getBaseURL() + "lots/" + lotId;
    }
}
