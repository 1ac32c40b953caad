/*
 * Checks the bid amounts PlaceBidListLoader offers for a lot whose starting price is 50, with
 * "200" and "90" passed as its two amount strings. The step table comes from the auction when it
 * has one and from the signed-in user's tenant otherwise. A live auction starts the list above
 * 200, a proxy bid starts it at the starting price, and a branding flag lets a live list start at
 * the starting price too.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaceBidListLoaderTest {

    /**
     * Two bands: steps of 10 from 0 and steps of 25 from 100.
     */
    private static final String TABLE = "bidTable:[{from:0,increment:10},{from:100,increment:25}]";

    private final Gson gson = new Gson();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared application controller, so a profile set by signIn stays for later calls in the same
     * test.
     */
    private final UserController users = BaseApplication.getAppInstance().getUserController();

    private AuctionLotSummaryEntry lot(String auctionJson) {
        AuctionLotSummaryEntry lot = gson.fromJson("{startingPrice:{amount:'50'}}", AuctionLotSummaryEntry.class);
        lot.setAuction(gson.fromJson(auctionJson, AuctionSummaryEntry.class));
        return lot;
    }

    private void signIn(String profileJson) {
        users.setUserProfile(gson.fromJson(profileJson, CustomerDetailRecord.class));
    }

    private List<String> bids(AuctionLotSummaryEntry lot, boolean proxy) {
        // The tests show the list starting one step above 200 for a live auction and one step
        // above 90 otherwise.
        return new PlaceBidListLoader(context, users, lot, "200", "90", proxy).loadInBackground();
    }

    @Test
    public void stepsComeFromTheAuctionsTableAboveTheCurrentBid() {
        signIn("{tenant:{bidTable:[{from:0,increment:1}]}}");

        List<String> bids = bids(lot("{type:'timed'," + TABLE + "}"), false);

        // 90 plus the step of 10 gives 100, where the 25 band begins, so 125 and 150 follow; the
        // tenant's step of 1 is passed over because the auction has a table.
        assertEquals(List.of("100", "125", "150"), bids.subList(0, 3));
    }

    @Test
    public void tenantTableServesWhenTheAuctionHasNone() {
        signIn("{tenant:{bidTable:[{from:0,increment:5}]}}");
        // Tenant step of 5: 90 + 5 = 95, then 100.
        assertEquals(List.of("95", "100"), bids(lot("{type:'timed'}"), false).subList(0, 2));
    }

    @Test
    public void emptyWithoutLotUserOrTable() {
        // The one-argument loader has no lot or user and returns an empty list.
        assertTrue(new PlaceBidListLoader(context).loadInBackground().isEmpty());
        // No profile is set yet here, and the list is empty even though the auction has a table.
        assertTrue(bids(lot("{type:'timed'," + TABLE + "}"), false).isEmpty());
        signIn("{tenant:{}}");
        // With neither the tenant nor the auction holding a table, the list is empty as well.
        assertTrue(bids(lot("{type:'timed'}"), false).isEmpty());
    }

    @Test
    public void liveAuctionsStartAboveTheAbsenteeBidAndLowerBidsStartAtTheStartingPrice() {
        signIn("{tenant:{}}");
        AuctionLotSummaryEntry liveLot = lot("{type:'live'," + TABLE + "}");
        // 200 falls in the 25 band, so the live list opens at 225.
        assertEquals("225", bids(liveLot, false).get(0));
        // A proxy bid on a timed lot starts at the starting price of 50.
        assertEquals("50", bids(lot("{type:'timed'," + TABLE + "}"), true).get(0));

        BaseApplication.getAppInstance().getBrandingController().setBrandingResponse(gson.fromJson(
                "{configurations:{isAllowingToLowerAbsenteeBid:1}}", BrandingResponse.class));
        // With the flag set, the live list starts at 50 and steps by 10.
        assertEquals(List.of("50", "60"), bids(liveLot, false).subList(0, 2));
    }
}
