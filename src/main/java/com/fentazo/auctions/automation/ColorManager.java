/*
 * Supplies each named app colour from the loaded branding's colour map. It falls back to the app's
 * colour resource when no branding is loaded or the map has no value for that name. The getters
 * differ only in the name and resource they pass to getColor.
 */
package com.fentazo.auctions.automation;

import android.content.Context;
import android.graphics.Color;

import com.fentazo.auctions.R;

/**
 * The app's colours: the branding's where it has one, else the colour resource.
 */
public class ColorManager extends Manager {

    public ColorManager(Context context, BrandingResponse response) {
        super(context, response);
    }

    private int getColor(String name, int defaultColorRes) {
        String color = mResponse == null ? null : mResponse.getColor(name);
        // Only a missing value falls back to the resource. A value present in the map goes to
        // Color.parseColor, which reads forms such as "#RRGGBB".
        return color != null ? Color.parseColor(color) : mContext.getColor(defaultColorRes);
    }

    public int getOverlayBidding() {
        return getColor("overlayBidding", R.color.overlay_bidding);
    }

    public int getOverlayWon() {
        return getColor("overlayWon", R.color.overlay_won);
    }

    public int getOverlayNow() {
        return getColor("overlayNow", R.color.overlay_now);
    }

    public int getOverlayLost() {
        return getColor("overlayLost", R.color.overlay_lost);
    }

    public int getOverlayOutbid() {
        return getColor("overlayOutbid", R.color.overlay_outbid);
    }

    public int getTextColorSold() {
        return getColor("textColorSold", R.color.text_color_sold);
    }

    public int getStatusBarColor() {
        return getColor("statusBarColor", R.color.status_bar_color);
    }

    public int getBtnTextColor() {
        return getColor("btnTextColor", R.color.btn_text_color);
    }

    public int getNavigationBarTextColor() {
        return getColor("navigationBarTextColor", R.color.navigation_bar_text_color);
    }

    public boolean isUsingWhiteTheme() {
        // False when no branding is loaded.
        return mResponse != null && mResponse.isWhiteTheme();
    }
}
