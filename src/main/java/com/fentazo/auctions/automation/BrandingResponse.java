package com.fentazo.auctions.automation;

import java.util.Map;

/**
 * The tenant's branding as the API gives it: configurations, colours by name ("#RRGGBB") and the web
 * module URL.
 */
public class BrandingResponse {

    private Configurations configurations;
    private Map<String, String> colors;
    private boolean whiteTheme;
    private String webmoduleUrl;

    public Configurations getConfigurations() {
        return configurations;
    }

    /**
     * Null when the response has no colours or none under that name.
     */
    public String getColor(String name) {
        return colors == null ? null : colors.get(name);
    }

    public boolean isWhiteTheme() {
        return whiteTheme;
    }

    public String getWebmoduleUrl() {
        return webmoduleUrl;
    }
}
