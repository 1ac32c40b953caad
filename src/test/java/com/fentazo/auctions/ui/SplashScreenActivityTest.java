/*
 * Tests the splash screen against the stub API and against a port where nothing listens. On
 * success it loads the branding, starts AuctionLotsActivity with the first auction and finishes.
 * On failure it shows its error text, starts nothing and leaves the branding unset.
 */
package com.fentazo.auctions.ui;

import static com.fentazo.auctions.TestSupport.startApi;
import static com.fentazo.auctions.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.stubs.AuctionsApiServer;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void splashLoadsTheBrandingAndOpensTheFirstAuctionsLots() throws Exception {
        AuctionsApiServer server = startApi();
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

            // Waits until the splash has started another activity, and returns that intent.
            Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());

            assertEquals(AuctionLotsActivity.class.getName(), next.getComponent().getClassName());
            // The auction is passed as a Serializable extra.
            AuctionSummaryEntry auction = (AuctionSummaryEntry) next.getSerializableExtra(AuctionLotsActivity.ARG_AUCTION);
            assertEquals("Spring Estate Timed Auction", auction.getTitle());
            assertTrue(auction.getTimeLeftInMillis() > 0);
            assertTrue(splash.isFinishing());
            ConfigurationManager configuration =
                    BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
            // These values come from the branding the splash loaded from the stub.
            assertTrue(configuration.shouldDisplayStartingPrice());
            assertEquals(R.string.home_address_label_shipping, configuration.getHomeAddressLabel());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNothingListeningTheSplashShowsTheErrorAndStays() throws Exception {
        // Binds a free port and closes the socket again, so connecting to that port then fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the API base URL at the closed port before the activity is built.
        System.setProperty(AuctionsApiURLs.PROPERTY_BASE_URL, "http://127.0.0.1:" + closedPort + "/");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        String error = splash.getString(R.string.splash_load_error);

        // Waits until the splash message shows the load error.
        waitFor(() -> error.equals(((TextView) splash.findViewById(R.id.lblSplashMessage)).getText().toString()));

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The branding controller never received a response.
        assertNull(BaseApplication.getAppInstance().getBrandingController().getBrandingResponse());
    }
}
