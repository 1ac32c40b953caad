/*
 * Feature switches of the build. Some are fixed true or false, some read the branding's
 * ConfigurationManager at call time, and the share-text hooks return null. A single instance,
 * created lazily as TenantBuildRules, is shared through getInstance.
 */
package com.fentazo.auctions.util;

import android.content.res.Resources;

import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

/**
 * The build's feature rules. The tenant's rules extend these; getInstance() gives the tenant's.
 */
public class DefaultBuildRules {

    /**
     * Created on first use by getInstance and kept for the rest of the process.
     */
    private static DefaultBuildRules sInstance;

    /**
     * synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized DefaultBuildRules getInstance() {
        if (sInstance == null) {
            sInstance = new TenantBuildRules();
        }
        return sInstance;
    }

    /**
     * Looked up on each call, so the rules follow whichever branding is current; this needs
     * BaseApplication's onCreate to have run.
     */
    private static ConfigurationManager getConfigurationManager() {
        return BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
    }

    public boolean hasHtmlLotDescriptions() {
        return false;
    }

    public boolean isAddingCreditCardEnabled() {
        return false;
    }

    public boolean hasCategories() {
        return false;
    }

    public boolean isBlankBackgroundForEmptyScreenEnabled() {
        return false;
    }

    /**
     * This rule and the three below delegate to the configuration and do not cache its answers.
     */
    public boolean hasPremiumLayout() {
        return getConfigurationManager().hasPremiumLayout();
    }

    public boolean isAllowingLowerBids() {
        return getConfigurationManager().isAllowingLowerBids();
    }

    public boolean shouldDisplayStartingPrice() {
        return getConfigurationManager().shouldDisplayStartingPrice();
    }

    public String getShareLotUrl() {
        return getConfigurationManager().getShareLotUrl();
    }

    /**
     * Fixed true in this class.
     */
    public boolean isJumpToLotEnabled() {
        return true;
    }

    public boolean isAuctionShareEnabled() {
        return true;
    }

    public boolean isLiveSalesEnabled() {
        return true;
    }

    public boolean isJoinLiveAuctionNowBadgeEnabled() {
        return true;
    }

    /**
     * No filter screen is part of this build.
     */
    public boolean isLotFilteringEnabled() {
        return false;
    }

    /**
     * Fixed false in this class.
     */
    public boolean showFilterMenuForTimedAuctions() {
        return false;
    }

    /**
     * Null: the share texts of the string resources are used.
     */
    public String getCustomShareText(Resources resources, int type, AuctionSummaryEntry auction,
            AuctionLotDetailEntry lot, String title) {
        return null;
    }

    /**
     * Returns null, like getCustomShareText.
     */
    public String getCustomShareShortFormText(Resources resources, int type, AuctionSummaryEntry auction,
            AuctionLotDetailEntry lot, String shortTitle) {
        return null;
    }
}
