/*
 * Keeps the current branding and a ConfigurationManager and ColorManager built from it. The
 * constructor builds both managers with no branding, and setBrandingResponse replaces them with
 * new ones built from the response. transformToHybridText reads the hybrid flag through the
 * app-wide controller.
 */
package com.fentazo.auctions.automation;

import android.content.Context;

import com.fentazo.auctions.util.BaseApplication;

/**
 * Holds the loaded branding and the managers that read it; before any branding loads, the managers
 * give the defaults.
 */
public class BrandingController {

    private static final String[][] HYBRID_WORDS = {
            {"Lots", "Properties"}, {"lots", "properties"}, {"Lot", "Property"}, {"lot", "property"}};

    private final Context mContext;
    private BrandingResponse mBrandingResponse;
    private ConfigurationManager mConfigurationManager;
    private ColorManager mColorManager;

    public BrandingController(Context context) {
        mContext = context;
        mConfigurationManager = new ConfigurationManager(context);
        mColorManager = new ColorManager(context, null);
    }

    /**
     * New manager objects replace the old ones, so a manager fetched before this call keeps the
     * earlier branding.
     */
    public void setBrandingResponse(BrandingResponse response) {
        mBrandingResponse = response;
        mConfigurationManager = new ConfigurationManager(mContext, response);
        mColorManager = new ColorManager(mContext, response);
    }

    public BrandingResponse getBrandingResponse() {
        return mBrandingResponse;
    }

    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    public ColorManager getColorManager() {
        return mColorManager;
    }

    /**
     * Real-estate tenants sell properties, not lots.
     */
    public static String transformToHybridText(String text) {
        if (text == null || !BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().isHybrid()) {
            return text;
        }
        // Plural words come first, so "Lots" becomes "Properties" and not "Propertys". For
        // example, "Lots for lot 5" becomes "Properties for property 5".
        for (String[] words : HYBRID_WORDS) {
            text = text.replace(words[0], words[1]);
        }
        return text;
    }
}
