/*
 * Tenant overrides of the default build rules: HTML lot descriptions and blank empty-screen
 * backgrounds on, card adding off, categories off while CONSIGNMENT_CATEGORIES is null.
 */
package com.fentazo.auctions.util;

public class TenantBuildRules extends DefaultBuildRules {

    public static final Object[] CONSIGNMENT_CATEGORIES = null;

    @Override
    public boolean hasHtmlLotDescriptions() {
        return true;
    }

    @Override
    public boolean isAddingCreditCardEnabled() {
        return false;
    }

    @Override
    public boolean hasCategories() {
        return CONSIGNMENT_CATEGORIES != null;
    }

    @Override
    public boolean isBlankBackgroundForEmptyScreenEnabled() {
        return true;
    }

}
