/*
 * Tests that a BrandingResponse parsed with Gson and handed to the application's
 * BrandingController changes what its ConfigurationManager, ColorManager and TenantBuildRules
 * report, and what they report when no response was set. Each test feeds its input through load,
 * so the controller holds whatever the last load in that test set. The defaults test expects no
 * response at all, so it relies on the controller starting empty in every test.
 */
package com.fentazo.auctions.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.fentazo.auctions.R;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken from the running application rather than built here. The
     * TenantBuildRules.getInstance() asserts after a load show that those rules follow what this
     * controller holds.
     */
    private final BrandingController controller = BaseApplication.getAppInstance().getBrandingController();

    /**
     * Parses the JSON with a new Gson and sets the result on the controller, replacing any
     * response an earlier load in the same test set.
     */
    private void load(String brandingJson) {
        controller.setBrandingResponse(new Gson().fromJson(brandingJson, BrandingResponse.class));
    }

    @Test
    public void loadedBrandingReachesTheManagersAndRules() {
        // The two flags arrive as the number 1, and the asserts below expect them to read as true.
        // Only statusBarColor is given under colors.
        load("{\"configurations\":{\"product\":\"core_premium_1\",\"isAllowingToLowerAbsenteeBid\":1,"
                + "\"shouldDisplayStartingPrice\":1,\"shareLotUrl\":\"https://share.example/lot\"},"
                + "\"colors\":{\"statusBarColor\":\"#0D3B66\"},\"whiteTheme\":true}");

        assertTrue(controller.getConfigurationManager().hasPremiumLayout());
        assertEquals(Color.parseColor("#0D3B66"), controller.getColorManager().getStatusBarColor());
        // overlayWon is absent from the JSON, so the expected value is the app's own color
        // resource.
        assertEquals(context.getColor(R.color.overlay_won), controller.getColorManager().getOverlayWon());
        assertTrue(controller.getColorManager().isUsingWhiteTheme());
        DefaultBuildRules rules = TenantBuildRules.getInstance();
        assertTrue(rules.hasPremiumLayout());
        assertTrue(rules.isAllowingLowerBids());
        assertTrue(rules.shouldDisplayStartingPrice());
        assertEquals("https://share.example/lot", rules.getShareLotUrl());
    }

    /**
     * Nothing is loaded in this test, so each expected value is a resource or a built-in default.
     */
    @Test
    public void withoutBrandingTheDefaultsServe() {
        assertNull(controller.getBrandingResponse());
        assertFalse(controller.getConfigurationManager().hasPremiumLayout());
        assertEquals("YOUR_GCM_SENDER_ID", controller.getConfigurationManager().getGcmSenderId());
        assertEquals(context.getColor(R.color.status_bar_color), controller.getColorManager().getStatusBarColor());
        assertFalse(controller.getColorManager().isUsingWhiteTheme());
        assertFalse(TenantBuildRules.getInstance().isAllowingLowerBids());
        assertNull(TenantBuildRules.getInstance().getShareLotUrl());
    }

    @Test
    public void realEstateProductsUsePropertyWords() {
        // Before any hybrid product is loaded, the static transform leaves the text as it is.
        assertEquals("Jump to Lot", BrandingController.transformToHybridText("Jump to Lot"));
        load("{\"configurations\":{\"product\":\"core\"}}");
        assertFalse(controller.getConfigurationManager().isHybrid());
        load("{\"configurations\":{\"product\":\"real_estate\"}}");
        assertTrue(controller.getConfigurationManager().isHybrid());
        // Both lowercase "real_estate" and uppercase "REAL_ESTATE_HYBRID" count as hybrid, while
        // "core" does not.
        load("{\"configurations\":{\"product\":\"REAL_ESTATE_HYBRID\"}}");
        assertTrue(controller.getConfigurationManager().isHybrid());
        // With a hybrid product loaded, "Lot" becomes "Property" and "Lots" becomes "Properties".
        assertEquals("Jump to Property", BrandingController.transformToHybridText("Jump to Lot"));
        assertEquals("Properties", BrandingController.transformToHybridText("Lots"));
    }

    @Test
    public void homeAddressLabels() {
        // Each label is paired with the resource id at the same index. "Home" matches none of them
        // and expects -1.
        String[] labels = {"Shipping Address", "Primary Address", "Billing Address", "Home"};
        int[] expected = {R.string.home_address_label_shipping, R.string.home_address_label_primary,
                R.string.home_address_label_billing, -1};
        for (int i = 0; i < labels.length; i++) {
            load("{\"configurations\":{\"homeAddressLabel\":\"" + labels[i] + "\"}}");
            assertEquals(expected[i], controller.getConfigurationManager().getHomeAddressLabel());
        }
    }

    @Test
    public void tenantRules() {
        // Built directly, so these are the class's own values with no branding involved.
        TenantBuildRules rules = new TenantBuildRules();
        assertTrue(rules.hasHtmlLotDescriptions());
        assertFalse(rules.isAddingCreditCardEnabled());
        assertFalse(rules.hasCategories());
        assertTrue(rules.isBlankBackgroundForEmptyScreenEnabled());
        assertTrue(TenantBuildRules.getInstance() instanceof TenantBuildRules);
    }
}
