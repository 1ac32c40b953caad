package com.fentazo.auctions.automation;

/**
 * A text the branding may give in place of the app's own.
 */
public class BrandedString {
}
