/*
 * Holds branding and feature settings: a product string, text values and feature flags stored as
 * ints. Each flag starts at VAL_NOT_SET, except the sort-by-estimates flag, and its getter reports
 * true only when the value is exactly 1, so an unset flag and a disabled flag read the same.
 * Boolean setters write 1 or 0, two setters store a raw int, and many fields have no setter in
 * this class. ConfigurationManager reads it only through its getters.
 */
package com.fentazo.auctions.automation;

public class Configurations {
    /**
     * Initial value of the tri-state flags; any value other than 1, including this one, makes the
     * matching getter return false.
     */
    private final int VAL_NOT_SET = -1;
    private int menuItemsHaveIcons = VAL_NOT_SET;
    private String titleForLogin;
    private String googleAnalyticsKey;
    private String hockeyAppKey;
    private String bidPageAdditionalInfoText;
    private String biddingRoomFooterText;

    /**
     * getProduct maps this string case-insensitively to a ProductType, while isPremiumEnabled
     * compares it exactly, so a change to the accepted values affects both paths.
     */
    private String product;
    private int isFavoriteArtistsEnabled = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int isCategoriesEnabled = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int isConsignmentEnabled = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int bypassUserRegistration = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int isAllowingToLowerAbsenteeBid = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int isAllowingToDeleteNormalAbsenteeBid = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int isAllowingToDeleteProxyAbsenteeBid = VAL_NOT_SET; //0 - disabled, 1 - enabled
    private int isUsingCreditCards = VAL_NOT_SET;
    private int isUsingAccountCreationMessage = VAL_NOT_SET;
    private int isUsingNoOverlayAuctionCell = VAL_NOT_SET;
    private int isUsingAnonymousUserDescriptionInBiddingRoom = VAL_NOT_SET;
    private int showsReserveMetStatus = VAL_NOT_SET;
    private int showMakeAnOfferButton = VAL_NOT_SET;
    private int shouldDisplayStartingPrice = VAL_NOT_SET;
    /**
     * The only flag that starts at 1, so showSortByEstimates returns true until
     * setShowSortByEstimates(false) stores 0.
     */
    private int showSortByEstimatesFilterOption = 1;
    private int showSortByMostRecentlyListedFilterOption = VAL_NOT_SET;
    private int showSortByBidsFilterOption = VAL_NOT_SET;
    private int showSortByVintageFilterOption = VAL_NOT_SET;
    private int menuLabelIsUppercase = VAL_NOT_SET;
    private int usesWhiteSplashIcon = VAL_NOT_SET;

    private int useUnifiedLoginV2 = VAL_NOT_SET;

    /**
     * Indicates AM branding should be hidden in the product.
     */
    private int hideAMBranding = VAL_NOT_SET;

    /**
     * For auction list image.
     */
    private int disableCroppingForAuctionImage = VAL_NOT_SET;

    private int showContactUsBottonsOnLotReview = VAL_NOT_SET;
    private String gcmSenderId;

    private int isUsingComments = VAL_NOT_SET;

    private int isCategoriesCustomSortOrderEnabled = VAL_NOT_SET;


    /**
     * Links product strings to constants; each constant keeps its lowercase string, which toString
     * returns in place of the constant name, e.g. REAL_ESTATE_HYBRID.toString() gives
     * "real_estate_hybrid".
     */
    public enum ProductType {
        CORE("core"),
        REAL_ESTATE_HYBRID("real_estate_hybrid"),
        REAL_ESTATE("real_estate");

        private String mValue;

        ProductType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * Scans the constants in declaration order with a case-insensitive match, so "Real_Estate"
         * yields REAL_ESTATE. A null never matches because equalsIgnoreCase(null) is false, so it
         * falls through to CORE like any unknown string such as "core_premium_1", and the result
         * is never null.
         */
        public static ProductType fromString(String value) {
            for (ProductType type :
                    ProductType.values()) {
                if (type.mValue.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return CORE;
        }
    }


    public boolean isUsingNoOverlayAuctionCell() {
        return isUsingNoOverlayAuctionCell == 1;
    }

    public boolean isUsingAnonymousUserDescriptionInBiddingRoom() {
        return isUsingAnonymousUserDescriptionInBiddingRoom == 1;
    }

    public boolean showsReserveMetStatus() {
        return showsReserveMetStatus == 1;
    }

    public boolean showMakeAnOfferButton() { return showMakeAnOfferButton == 1; }

    public boolean shouldDisplayStartingPrice() { return shouldDisplayStartingPrice == 1; }

    public boolean isUsingWhiteSplashIcon() {
        return usesWhiteSplashIcon == 1;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public void setGoogleAnalyticsKey(String key) {
        googleAnalyticsKey = key;
    }

    public String getHockeyAppKey() {
        return hockeyAppKey;
    }

    public void setHockeyAppKey(String key) {
        hockeyAppKey = key;
    }

    /**
     * Parses on every call without caching, so a later setProduct shows up at once.
     */
    public ProductType getProduct() {
        return ProductType.fromString(product);
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public boolean isFavoriteArtistsEnabled() {
        return isFavoriteArtistsEnabled == 1;
    }

    /**
     * Writes 1 or 0, so after any call the flag has left the unset state; this setter cannot
     * restore VAL_NOT_SET.
     */
    public void setFavoriteArtistsEnabled(boolean isFavoriteArtistsEnabled) {
        this.isFavoriteArtistsEnabled = isFavoriteArtistsEnabled ? 1 : 0;
    }

    public boolean isCategoriesEnabled() {
        return isCategoriesEnabled == 1;
    }

    public void setCategoriesEnabled(boolean isCategoriesEnabled) {
        this.isCategoriesEnabled = isCategoriesEnabled ? 1 : 0;
    }

    public boolean isConsignmentEnabled() {
        return isConsignmentEnabled == 1;
    }

    public void setConsignmentEnabled(boolean isConsignmentEnabled) {
        this.isConsignmentEnabled = isConsignmentEnabled ? 1 : 0;
    }

    public boolean isBypassUserRegistration() { return bypassUserRegistration == 1; }

    public void setBypassUserRegistration(boolean bypassUserRegistration) {
        this.bypassUserRegistration = bypassUserRegistration ? 1 : 0;
    }

    public boolean isAllowingToLowerAbsenteeBid() {
        return isAllowingToLowerAbsenteeBid == 1;
    }

    public void setAllowingToLowerAbsenteeBid(boolean isAllowingToLowerAbsenteeBid) {
        this.isAllowingToLowerAbsenteeBid = isAllowingToLowerAbsenteeBid ? 1 : 0;
    }

    public boolean isAllowingToDeleteNormalAbsenteeBid() {
        return isAllowingToDeleteNormalAbsenteeBid == 1;
    }

    public void setAllowingToDeleteNormalAbsenteeBid(boolean isAllowingToDeleteNormalAbsenteeBid) {
        this.isAllowingToDeleteNormalAbsenteeBid = isAllowingToDeleteNormalAbsenteeBid ? 1 : 0;
    }

    public boolean isAllowingToDeleteProxyAbsenteeBid() {
        return isAllowingToDeleteProxyAbsenteeBid == 1;
    }

    public void setAllowingToDeleteProxyAbsenteeBid(boolean isAllowingToDeleteProxyAbsenteeBid) {
        this.isAllowingToDeleteProxyAbsenteeBid = isAllowingToDeleteProxyAbsenteeBid ? 1 : 0;
    }

    public boolean showSortByEstimates() {
        return showSortByEstimatesFilterOption == 1;
    }

    public void setShowSortByEstimates(boolean showSortByEstimates)
    {
        this.showSortByEstimatesFilterOption = showSortByEstimates ? 1 : 0;
    }

    public boolean showSortByMostRecentlyListed()
    {
        return showSortByMostRecentlyListedFilterOption == 1;
    }

    public void setShowSortByMostRecentlyListed(boolean value)
    {
        this.showSortByMostRecentlyListedFilterOption = value ? 1 : 0;
    }

    public boolean showSortByBids()
    {
        return showSortByBidsFilterOption == 1;
    }

    public void setShowSortByBids(boolean value)
    {
        this.showSortByBidsFilterOption = value ? 1 : 0;
    }

    public boolean showSortByVintage()
    {
        return showSortByVintageFilterOption == 1;
    }

    public void setShowSortByVintage(boolean value)
    {
        this.showSortByVintageFilterOption = value ? 1 : 0;
    }

    public boolean isUsingAccountCreationMessage() {
        return isUsingAccountCreationMessage == 1;
    }

    /**
     * These text settings start null and their getters return them unchanged, so null means the
     * setting is absent.
     */
    private String clientBaseUrlString;
    private BrandedString titleForArtist;
    private BrandedString titleForCategories;
    private String menuOptionAccountTitle;
    private String homeAddressLabel;
    private String clientEmail;
    private String clientPhoneNumber;
    private String shareLotUrl;

    /**
     * Kept as a String and returned unparsed by getAuctionRegistrationMinAge, so any numeric
     * conversion and its failures fall to the caller.
     */
    private String auctionRegistrationMinAge;

    /**
     * Exact, case-sensitive match on the raw string: "core_premium_1" gives true but
     * "CORE_PREMIUM_1" gives false, while getProduct returns CORE for both.
     */
    public boolean isPremiumEnabled() {
        return "core_premium_1".equals(product);
    }

    public boolean isUsingCreditCards() {
        return isUsingCreditCards == 1;
    }

    public boolean useUnifiedLogin() {
        return useUnifiedLoginV2 == 1;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public BrandedString getTitleForArtist() {
        return titleForArtist;
    }

    public BrandedString getTitleForCategories() {
        return titleForCategories;
    }

    public String getTitleForAccountMenu() {
        return menuOptionAccountTitle;
    }

    public String getClientBaseUrlString() {
        return clientBaseUrlString;
    }

    public boolean isMenuItemIconVisible() {
        return menuItemsHaveIcons == 1;
    }

    public boolean isMenuLabelUppercase() {
        return menuLabelIsUppercase == 1;
    }

    public boolean isHidingAMBranding() { return hideAMBranding == 1; }

    public String getHomeAddressLabel() {
        return homeAddressLabel;
    }

    /**
     * @return true if disableCroppingForAuctionImage is 1.
     */
    public final boolean isCroppingForAuctionImageDisabled() {
        return disableCroppingForAuctionImage == 1;
    }

    /**
     * Stores the int unchanged, so only 1 disables cropping; 0, -1 or 2 all leave
     * isCroppingForAuctionImageDisabled false.
     */
    public final void setDisableCroppingForAuctionImage(final int disableCroppingForAuctionImage) {
        this.disableCroppingForAuctionImage = disableCroppingForAuctionImage;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public String getClientPhoneNumber() {
        return clientPhoneNumber;
    }

    public void setClientPhoneNumber(String clientPhoneNumber) {
        this.clientPhoneNumber = clientPhoneNumber;
    }

    public boolean showContactUsButtonsOnLotReview()
    {
        return showContactUsBottonsOnLotReview == 1;
    }

    /**
     * Takes a raw int like setDisableCroppingForAuctionImage, so only 1 makes
     * showContactUsButtonsOnLotReview return true.
     */
    public void setShowContactUsButtonsOnLotReview(int showContactUsButtonsOnLotReview)
    {
        this.showContactUsBottonsOnLotReview = showContactUsButtonsOnLotReview;
    }

    public boolean isUsingComments() {
        return isUsingComments == 1;
    }

    /**
     * Writes 1 for true and 0 for false, matching the other boolean setters.
     */
    public void setIsCategoriesCustomSortOrderEnabled(boolean isEnabled) {
        this.isCategoriesCustomSortOrderEnabled = isEnabled ? 1: 0;
    }

    public boolean isCategoriesCustomSortOrderEnabled() {
        return isCategoriesCustomSortOrderEnabled == 1;
    }

    public String getShareLotUrl() {
        return shareLotUrl;
    }

    public String getTitleForLogin() {
        return titleForLogin;
    }

    public String getBidPageAdditionalInfoText() {
        return bidPageAdditionalInfoText;
    }

    public String getBiddingRoomFooterText() {
        return biddingRoomFooterText;
    }

    public String getAuctionRegistrationMinAge() {
        return auctionRegistrationMinAge;
    }
}
