/*
 * Checks the status text and colours that LotStatusViewHelper writes for a lot. Each case builds
 * an auction and a lot from JSON with Gson, lets the helper from instantiate fill fresh title and
 * value views, and reads back the value text. Cases cover live, sold, won, lost and passed lots,
 * the user's own and proxy bids, timed auctions in currency and percentage modes, and how premium
 * branding changes wording and colour. Branding and user profile are set on the shared application
 * instance, so they stay in force for later calls in the same test.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LotStatusViewHelperTest {

    /**
     * Gson's fromJson reads leniently, which is why unquoted keys and single-quoted strings parse.
     */
    private static final String TIMED = "{type:'timed'}";
    /**
     * percentageBidding switches the bid texts from amounts to percentages, as the third column of
     * the timed cases shows.
     */
    private static final String TIMED_PERCENT = "{type:'timed',percentageBidding:true}";
    private static final String LIVE = "{type:'live'}";

    private final Gson gson = new Gson();
    private final Context context = RuntimeEnvironment.getApplication();
    private TextView title;
    private TextView value;

    /**
     * Returns only the value text; title and value stay in fields so that later asserts can read
     * their colour and visibility, and details picks the longer wording, for example "You
     * purchased this lot for $330" instead of "Won for $330".
     */
    private String status(String auctionJson, String lotJson, boolean details) {
        AuctionSummaryEntry auction = gson.fromJson(auctionJson, AuctionSummaryEntry.class);
        AuctionLotSummaryEntry lot = gson.fromJson(lotJson, AuctionLotSummaryEntry.class);
        lot.setAuction(auction);
        title = new TextView(context);
        value = new TextView(context);
        // instantiate picks the helper variant from the auction and the details flag before the
        // status is written into the views.
        LotStatusViewHelper.instantiate(auction, details)
                .stateBasedStatusText(context, auction, lot, title, value, new ImageView(context));
        return value.getText().toString();
    }

    /**
     * Stays in force for the rest of the test, so every status call after it gets premium wording.
     */
    private void usePremiumBranding() {
        BaseApplication.getAppInstance().getBrandingController().setBrandingResponse(
                gson.fromJson("{configurations:{product:'core_premium_1'}}", BrandingResponse.class));
    }

    private int color(int res) {
        return context.getColor(res);
    }

    @Test
    public void activeTimedLotTheUserIsWinningShowsCurrentAndMaxBid() {
        // The registration bid for lot L3 supplies the $400 max, while the $240 current bid comes
        // from the lot's timedAuctionBid.
        BaseApplication.getAppInstance().getUserController().setUserProfile(gson.fromJson(
                "{registrationBids:[{lotIdentity:'L3',timedBid:true,maxBid:'400'}]}", CustomerDetailRecord.class));

        assertEquals("Winning at $240, your max $400", status(TIMED, "{lotIdentity:'L3',status:'active',"
                + "userStatus:'winning',currencyCode:'USD',timedAuctionBid:{amount:'240'},bidEntry:{timedBid:true}}", false));
        assertEquals(color(R.color.overlay_bidding), value.getCurrentTextColor());
    }

    @Test
    public void liveSoldWonLostAndPassedLots() {
        assertEquals("Live now", status(LIVE, "{status:'live'}", false));
        assertEquals(color(R.color.overlay_now), value.getCurrentTextColor());

        String price = ",soldPrice:{amount:'330',currencyCode:'USD'}}";
        assertEquals("Sold for $330", status(LIVE, "{status:'sold'" + price, false));
        // Without a soldPrice object, the preformatted soldPriceValue string is shown as it
        // stands.
        assertEquals("Sold for 330 USD", status(LIVE, "{status:'sold',soldPriceValue:'330 USD'}", false));
        assertEquals("Won for $330", status(LIVE, "{status:'sold',userStatus:'won'" + price, false));
        assertEquals("You purchased this lot for $330", status(LIVE, "{status:'sold',userStatus:'won'" + price, true));
        // A won lot with no price gives empty text, yet the value is still coloured overlay_won,
        // as the next assert checks.
        assertEquals("", status(LIVE, "{status:'sold',userStatus:'won'}", false));
        assertEquals(color(R.color.overlay_won), value.getCurrentTextColor());
        assertEquals("Sold for $330", status(LIVE, "{status:'sold',userStatus:'lost'" + price, false));
        assertEquals("Sold to another bidder for $330", status(LIVE, "{status:'sold',userStatus:'lost'" + price, true));
        // Likewise a lost lot with no price gives empty text, coloured overlay_lost.
        assertEquals("", status(LIVE, "{status:'sold',userStatus:'lost'}", false));
        assertEquals(color(R.color.overlay_lost), value.getCurrentTextColor());

        // Passed lots read "Ended" for both auction types until premium branding turns the text
        // into "Passed".
        assertEquals("Ended", status(TIMED, "{status:'passed'}", false));
        assertEquals("Ended", status(LIVE, "{status:'passed'}", false));
        usePremiumBranding();
        assertEquals("Passed", status(TIMED, "{status:'passed'}", false));
        assertEquals("Passed", status(LIVE, "{status:'passed'}", false));
    }

    @Test
    public void defaultHelperShowsTheUsersBidOrTheTitle() {
        // Left open so each case can close the bidEntry object directly or add proxyBid first.
        String bid = "{status:'active',bidEntry:{maxBid:'190',maxBidPercentage:'15',currencyCode:'USD'";
        assertEquals("Your bid: $190", status(LIVE, bid + "}}", false));
        assertEquals(color(R.color.overlay_bidding), value.getCurrentTextColor());
        assertEquals("Your proxy bid: $190", status(LIVE, bid + ",proxyBid:true}}", false));
        // In a percentage auction the maxBidPercentage of 15 is shown instead of the $190 maxBid.
        assertEquals("Your bid: 15%", status("{type:'live',percentageBidding:true}", bid + "}}", false));

        // With no bid entry the value text is empty and made INVISIBLE, which keeps its layout
        // space, while the title stays visible.
        assertEquals("", status(LIVE, "{status:'active'}", false));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.INVISIBLE, value.getVisibility());

        usePremiumBranding();
        // Premium wording changes "Your bid: $190" into "Bidding $190" and uses overlay_won rather
        // than overlay_bidding.
        assertEquals("Bidding $190", status(LIVE, bid + "}}", false));
        assertEquals(color(R.color.overlay_won), value.getCurrentTextColor());
    }

    @Test
    public void timedHelperBidTextsInCurrencyAndPercentage() {
        // Also left open: server is the bid the lot reports, and mine is the user's entry, whose
        // seven-digit maxBid checks grouping into $9,999,999.
        String server = "{status:'active',currencyCode:'USD',timedAuctionBid:{amount:'190',percentage:'12'}";
        String mine = "bidEntry:{timedBid:true,maxBid:'9999999',maxBidPercentage:'20',currencyCode:'USD'";
        // Each row holds the lot JSON and the expected text in a currency and in a percentage
        // auction: an outbid user sees the server's bid, a proxy bid of the user's is shown over
        // the server's bid, and the starting price appears only when neither bid exists, printed
        // as 9.99% in percentage mode.
        String[][] cases = {
                {server + ",userStatus:'outbid'," + mine + "}}", "Outbid: $190", "Outbid: 12%"},
                {server + "," + mine + ",proxyBid:true}}", "Your proxy bid: $9,999,999", "Your proxy bid: 20%"},
                {server + "}", "Current bid: $190", "Current bid: 12%"},
                {"{status:'active'," + mine + "}}", "Your bid: $9,999,999", "Your bid: 20%"},
                {"{status:'active',startingPrice:{amount:'9.99',currencyCode:'USD'}}", "Starting bid: $9.99",
                        "Starting bid: 9.99%"},
        };
        for (String[] c : cases) {
            assertEquals(c[1], status(TIMED, c[0], false));
            assertEquals(c[2], status(TIMED_PERCENT, c[0], false));
        }
        // The current-bid text is coloured status_text_currentbid, and the starting-bid text below
        // is coloured text_color_sold.
        status(TIMED, server + "}", false);
        assertEquals(color(R.color.status_text_currentbid), value.getCurrentTextColor());
        status(TIMED, cases[4][0], false);
        assertEquals(color(R.color.text_color_sold), value.getCurrentTextColor());
    }

    @Test
    public void premiumOutbidColoursTheTextAfterTheOutbidLabel() {
        usePremiumBranding();
        String lot = "{status:'active',userStatus:'outbid',currencyCode:'USD',timedAuctionBid:{amount:'290',"
                + "percentage:'12'},bidEntry:{timedBid:true,maxBid:'250'}}";

        // Premium outbid wording names the current bid.
        assertEquals("Outbid: current bid $290", status(TIMED, lot, false));
        Spanned text = (Spanned) value.getText();
        // Both spans use the premium colour: one starts right after "Outbid:" at index 7, and one
        // starts at 24 - 4 = 20, where "$290" begins, while the view's own text colour stays
        // overlay_outbid.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        int premium = color(R.color.status_text_currentbid_premium);
        assertEquals("Outbid:".length(), text.getSpanStart(spans[0]));
        assertEquals(premium, spans[0].getForegroundColor());
        assertEquals(text.length() - "$290".length(), text.getSpanStart(spans[1]));
        assertEquals(premium, spans[1].getForegroundColor());
        assertEquals(color(R.color.overlay_outbid), value.getCurrentTextColor());

        // Percentage mode keeps the same wording with the 12 percent figure.
        assertEquals("Outbid: current bid 12%", status(TIMED_PERCENT, lot, false));
    }
}
