/*
 * Checks the share intents that ShareUtils.launchShare starts for an auction or one of its lots.
 * Each share is wrapped in a chooser, and the share helper unwraps it for the asserts. Lot links
 * go to the branding's web module URL plus /lots/ and the lot id, unless the branding sets its own
 * share URL. Auction-only and email shares carry the app store link instead.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * The store link that the auction-only and email texts are expected to end with.
     */
    private static final String APP_LINK = "market://details?id=com.fentazo.auctions.tenantapp";

    private final Gson gson = new Gson();
    /**
     * setup runs the activity through create and resume, and Robolectric then records each
     * activity it starts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AuctionSummaryEntry auction = gson.fromJson("{title:'Spring Sale'}", AuctionSummaryEntry.class);
    private final AuctionLotDetailEntry lot =
            gson.fromJson("{lotIdentity:'L7',title:'Antique oak writing desk'}", AuctionLotDetailEntry.class);

    private Intent share(int type, AuctionLotDetailEntry lotDetail) {
        ShareUtils.launchShare(activity.getResources(), activity, type, auction, lotDetail);
        // getNextStartedActivity takes the next recorded start, so each share call reads the
        // chooser from its own launch.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void loadBranding(String json) {
        BaseApplication.getAppInstance().getBrandingController()
                .setBrandingResponse(gson.fromJson(json, BrandingResponse.class));
    }

    @Test
    public void genericShareOfAnAuctionCarriesTheAppDownloadLink() {
        // A null lot shares the auction, using its title and the store link.
        Intent send = share(ShareUtils.SHARE_TYPE_GENERIC, null);

        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Have a look at Spring Sale on Auctions: " + APP_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lotSharesLinkToTheWebModuleOrTheTenantsShareUrl() {
        loadBranding("{webmoduleUrl:'https://bid.example'}");
        assertEquals("Have a look at Antique oak writing desk on Auctions: https://bid.example/lots/L7",
                share(ShareUtils.SHARE_TYPE_GENERIC, lot).getStringExtra(Intent.EXTRA_TEXT));

        // shareLotUrl replaces the whole link, and the lot id is not appended to it.
        loadBranding("{webmoduleUrl:'https://bid.example',configurations:{shareLotUrl:'https://share.example'}}");
        assertEquals("Have a look at Antique oak writing desk on Auctions: https://share.example",
                share(ShareUtils.SHARE_TYPE_GENERIC, lot).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emailTwitterAndGooglePlusShares() {
        loadBranding("{webmoduleUrl:'https://bid.example'}");
        Intent email = share(ShareUtils.SHARE_TYPE_EMAIL, lot);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Found on Auctions", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The email body points to the store link even though a web module URL is loaded.
        assertEquals("I found Antique oak writing desk on Auctions. Get Auctions here: " + APP_LINK,
                email.getStringExtra(Intent.EXTRA_TEXT));

        Intent tweet = share(ShareUtils.SHARE_TYPE_TWITTER, lot);
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // The title is cut to its first 19 characters plus "...", while the url parameter carries
        // the lot link.
        assertEquals("Antique oak writing... on Auctions", tweet.getData().getQueryParameter("text"));
        assertEquals("https://bid.example/lots/L7", tweet.getData().getQueryParameter("url"));

        Intent plus = share(ShareUtils.SHARE_TYPE_GOOGLE_PLUS, lot);
        // The Google+ share is pinned to that app's package and carries the same text as the
        // generic share.
        assertEquals("com.google.android.apps.plus", plus.getPackage());
        assertEquals("Have a look at Antique oak writing desk on Auctions: https://bid.example/lots/L7",
                plus.getStringExtra(Intent.EXTRA_TEXT));
    }
}
