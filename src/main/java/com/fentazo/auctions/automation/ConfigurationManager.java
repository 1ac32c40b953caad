/*
 * Wraps an optional Configurations object and answers feature and text queries for the rest of the
 * app, so callers never null-check it themselves. The two-argument constructor takes the object
 * from the response. The one-argument constructor leaves it null, so every boolean query returns
 * false, text getters return null and the key getters fall back to fixed values. Two payment
 * tokens are kept apart from the configuration and change only through their setters.
 */
package com.fentazo.auctions.automation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fentazo.auctions.R;
import com.fentazo.auctions.util.AuctionConsts;

public class ConfigurationManager extends Manager {
    /**
     * Null after the context-only constructor and never reassigned in this class, so each query
     * gives the same answer for the life of this instance.
     */
    private Configurations mConfigurations;
    /**
     * Both tokens start null and stay null until their setter runs; their getters substitute a
     * fallback only for null, so an empty string set here is returned unchanged.
     */
    private String mStripeToken;
    private String mNmiToken;

    public ConfigurationManager(Context context, BrandingResponse response) {
        super(context, response);
        // Dereferences response, so a null response throws here; the one-argument constructor is
        // the path for having no configuration.
        mConfigurations = response.getConfigurations();
    }

    public ConfigurationManager(Context context)
    {
        super(context, null);
    }

    public Configurations getConfigurations() {
        return mConfigurations;
    }

    /**
     * The product string goes through Configurations.ProductType.fromString, so
     * "real_estate_hybrid" and "real_estate" in any case give true. "core", "core_premium_1", an
     * unknown value and a null product all map to CORE and give false.
     */
    public boolean isHybrid() {
        return mConfigurations != null && (mConfigurations.getProduct() == Configurations.ProductType.REAL_ESTATE_HYBRID
                || mConfigurations.getProduct() == Configurations.ProductType.REAL_ESTATE);
    }

    public boolean hasPremiumLayout() {
        return mConfigurations != null && mConfigurations.isPremiumEnabled();
    }

    public boolean isMenuItemIconVisible() {
        return mConfigurations != null && mConfigurations.isMenuItemIconVisible();
    }

    public boolean isAllowingDeletingBids() {
        return mConfigurations != null && mConfigurations.isAllowingToDeleteNormalAbsenteeBid();
    }

    public boolean isAllowingLowerBids() {
        return mConfigurations != null && mConfigurations.isAllowingToLowerAbsenteeBid();
    }

    public boolean isFavoriteArtistsEnabled() {
        return mConfigurations != null && mConfigurations.isFavoriteArtistsEnabled();
    }

    public boolean isCategoriesEnabled() {
        return mConfigurations != null && mConfigurations.isCategoriesEnabled();
    }

    public boolean bypassUserRegistration() {
        return mConfigurations != null && mConfigurations.isBypassUserRegistration();
    }

    public boolean isUsingAccountCreationMessage() {
        return mConfigurations != null && mConfigurations.isUsingAccountCreationMessage();
    }

    public boolean isMenuLabelUppercase() {
        return mConfigurations != null && mConfigurations.isMenuLabelUppercase();
    }

    public boolean isHidingAMBranding() {
        return mConfigurations != null && mConfigurations.isHidingAMBranding();
    }

    /**
     * Falls back when the configured key is null or empty; a key of "" returns the fallback
     * string, not "".
     */
    public String getHockeyAppKey() {
        if (mConfigurations != null && !TextUtils.isEmpty(mConfigurations.getHockeyAppKey())) {
            return mConfigurations.getHockeyAppKey();
        }
        return "YOUR_HOCKEY_APP_KEY";
    }

    public boolean isCreditCardEnabled() {
        return mConfigurations != null && mConfigurations.isUsingCreditCards();
    }

    public boolean useUnifiedLogin() {
        return mConfigurations != null && mConfigurations.useUnifiedLogin();
    }

    /**
     * Unlike getHockeyAppKey, the fallback applies only when no configuration exists; a
     * configuration with a null or empty key returns that null or empty value as is.
     */
    public String getGoogleAnalyticsKey() {
        if (mConfigurations != null) {
            return mConfigurations.getGoogleAnalyticsKey();
        }

        return "YOUR_GOOGLE_ANALYTICS_KEY";
    }

    public void setStripeToken(String stripeToken) {
        mStripeToken = stripeToken;
    }

    public String getStripeToken() {
        if (mStripeToken == null) {
            return "YOUR_STRIPE_PUBLISHABLE_KEY";
        }
        return mStripeToken;
    }

    /**
     * The AuctionConsts value is used only without a configuration, so a configuration that has no
     * sender id yields null.
     */
    public String getGcmSenderId() {
        if (mConfigurations == null) {
            return AuctionConsts.GCM_SENDER_ID;
        }
        return mConfigurations.getGcmSenderId();
    }

    public void setNmiToken(String nmiToken) {
        mNmiToken = nmiToken;
    }

    public String getNMIToken() {
        if (mNmiToken == null) {
            return AuctionConsts.NMI_TOKEN;
        }
        return mNmiToken;
    }


    public boolean isUsingNoOverlayAuctionCell() {
        return mConfigurations != null && mConfigurations.isUsingNoOverlayAuctionCell();
    }

    public boolean isUsingAnonymousUserDescriptionInBiddingRoom() {
        return mConfigurations != null && mConfigurations.isUsingAnonymousUserDescriptionInBiddingRoom();
    }

    public boolean showsSortByEstimates() {
        return mConfigurations != null && mConfigurations.showSortByEstimates();
    }

    public boolean showsSortByMostRecentlyListed() {
        return mConfigurations != null && mConfigurations.showSortByMostRecentlyListed();
    }

    public boolean showsSortByBids() {
        return mConfigurations != null && mConfigurations.showSortByBids();
    }

    public boolean showsSortByVintage() {
        return mConfigurations != null && mConfigurations.showSortByVintage();
    }

    public boolean showsReserveMetStatus() {
        return mConfigurations != null && mConfigurations.showsReserveMetStatus();
    }

    public boolean showMakeAnOfferButton() {
        return mConfigurations != null && mConfigurations.showMakeAnOfferButton();
    }

    public boolean shouldDisplayStartingPrice() {
        return mConfigurations != null && mConfigurations.shouldDisplayStartingPrice();
    }

    /**
     * Returns null both without a configuration and when it holds no title, so callers cannot tell
     * the cases apart and must handle null.
     */
    public BrandedString getTitleForArtist() {
        if (mConfigurations != null) {
            return mConfigurations.getTitleForArtist();
        }

        return null;
    }

    public BrandedString getTitleForCategories() {
        if (mConfigurations != null) {
            return mConfigurations.getTitleForCategories();
        }

        return null;
    }

    @Nullable
    public String getTitleForAccountMenu()
    {
        if (mConfigurations != null)
        {
            return mConfigurations.getTitleForAccountMenu();
        }

        return null;
    }

    public String getClientBaseUrlString() {
        if (mConfigurations != null) {
            return mConfigurations.getClientBaseUrlString();
        }
        return null;
    }

    public boolean isUsingWhiteSplashIcon() {
        return mConfigurations != null && mConfigurations.isUsingWhiteSplashIcon();
    }

    /**
     * Maps the configured label to a string resource id by exact, case-sensitive match: "Billing
     * Address" gives R.string.home_address_label_billing, while "billing address", an unknown
     * label, a null label or no configuration all give -1, which callers must treat as no
     * resource.
     */
    public int getHomeAddressLabel() {
        if (mConfigurations != null && mConfigurations.getHomeAddressLabel() != null) {
            final String label = mConfigurations.getHomeAddressLabel();
            if ("Shipping Address".equals(label)) {
                return R.string.home_address_label_shipping;
            } else if ("Primary Address".equals(label)) {
                return R.string.home_address_label_primary;
            } else if ("Billing Address".equals(label)) {
                return R.string.home_address_label_billing;
            }
        }
        return -1;
    }

    public String getClientEmail() {
        if (mConfigurations != null) {
            return mConfigurations.getClientEmail();
        }
        return null;
    }

    public String getClientPhoneNumber() {
        if (mConfigurations != null) {
            return mConfigurations.getClientPhoneNumber();
        }
        return null;
    }

    public boolean showContactUsButtonsOnLotReview()
    {
        return mConfigurations != null && mConfigurations.showContactUsButtonsOnLotReview();
    }

    public boolean isUsingComments() {
        return mConfigurations != null && mConfigurations.isUsingComments();
    }

    public boolean isCategoriesCustomSortOrderEnabled() {
        return mConfigurations != null && mConfigurations.isCategoriesCustomSortOrderEnabled();
    }

    @Nullable
    public String getShareLotUrl() {
        return mConfigurations != null ? mConfigurations.getShareLotUrl() : null;
    }

    public String getTitleForLogin() {
        return mConfigurations != null ? mConfigurations.getTitleForLogin() : null;
    }

    /**
     * TextUtils.isEmpty treats null and "" as absent, so a title of only spaces counts as present;
     * the other two has* methods pair with their getters in the same way.
     */
    public boolean hasTitleForLogin() {
        return mConfigurations != null && !TextUtils.isEmpty(mConfigurations.getTitleForLogin());
    }

    public String getBidPageAdditionalInfoText() {
        return mConfigurations != null ? mConfigurations.getBidPageAdditionalInfoText() : null;
    }

    public boolean hasBidPageAdditionalInfoText() {
        return mConfigurations != null && !TextUtils.isEmpty(mConfigurations.getBidPageAdditionalInfoText());
    }

    public String getBiddingRoomFooterText() {
        return mConfigurations != null ? mConfigurations.getBiddingRoomFooterText() : null;
    }

    public boolean hasBiddingRoomFooterText() {
        return mConfigurations != null && !TextUtils.isEmpty(mConfigurations.getBiddingRoomFooterText());
    }
}
