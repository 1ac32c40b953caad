/*
 * Drives AuctionLotsActivity against the stub API. The lot list fills one page at a time, with
 * placeholder rows for lots not yet loaded, and row reads each shown row as "title | status". A
 * new server is started before each test and stopped after it. open replaces the activity and list
 * fields, so a test can open a second auction. The tests check paging and tapping a lot, the menu
 * and the jump-to-lot search popup, and the live badge and sharing.
 */
package com.fentazo.auctions.ui;

import static com.fentazo.auctions.TestSupport.startApi;
import static com.fentazo.auctions.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.stubs.AuctionsApiServer;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AuctionLotsActivityTest {

    /**
     * The end time is one hour (3,600,000 ms) after this class is loaded, so the countdown starts
     * with "00:59:". The realtimeServerUrl is what the badge test removes.
     */
    private static final String TIMED = "{id:'a1',title:'Spring Estate Timed Auction',type:'timed',endTime:"
            + (System.currentTimeMillis() + 3_600_000) + ",realtimeServerUrl:'ws://localhost/realtime'}";

    private AuctionsApiServer server;
    private AuctionLotsActivity activity;
    private ListView list;

    @Before
    public void startApiServer() throws Exception {
        server = startApi();
    }

    @After
    public void stopApiServer() {
        server.stop();
    }

    private void open(String auctionJson) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionLotsActivity.class).putExtra(
                AuctionLotsActivity.ARG_AUCTION, new Gson().fromJson(auctionJson, AuctionSummaryEntry.class));
        activity = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        // The list is the first child of the fragmentLotQuery container.
        list = (ListView) ((ViewGroup) activity.findViewById(R.id.fragmentLotQuery)).getChildAt(0);
        // Waits until the first row shows a real title, meaning the first page has loaded.
        waitFor(() -> row(0) != null);
    }

    /** The shown row at that position, as "title | status", or null while it is a placeholder or not shown. */
    private String row(int position) {
        // Child indexes count from the first visible position. For example, position 25 with
        // position 20 at the top is child 5. A position out of view gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        TextView title = row == null ? null : row.findViewById(R.id.lblLotTitle);
        return title == null ? null
                : title.getText() + " | " + ((TextView) row.findViewById(R.id.lblStatusValue)).getText();
    }

    /**
     * Opens the search view, types the lot number and taps the jump popup.
     */
    private void jumpTo(SearchView search, String lotNumber) {
        search.findViewById(R.id.search_button).performClick();
        ((EditText) search.findViewById(R.id.search_src_text)).setText(lotNumber);
        activity.findViewById(R.id.jumpToLotPopup).performClick();
    }

    @Test
    public void lotsLoadPageByPageAndATapOpensTheLot() throws Exception {
        open(TIMED);

        assertEquals("Spring Estate Timed Auction", activity.getTitle().toString());
        assertTrue(((TextView) activity.findViewById(R.id.timeLeftView)).getText().toString().startsWith("Time left: 00:59:"));
        assertEquals("Lot 1: Victorian walnut writing desk | Starting bid: $100", row(0));
        assertEquals("Lot 2: Pair of Chinese export vases | Current bid: $190", row(1));
        // The count covers all 45 lots. Position 30 is not loaded yet, so it is built as a
        // placeholder with no title view.
        assertEquals(45, list.getCount());
        assertTrue(list.getAdapter().getView(30, null, list).findViewById(R.id.lblLotTitle) == null);

        list.setSelection(25);
        assertEquals("Lot 26: Meissen porcelain figurine | Outbid: $340", waitFor(() -> row(25)));
        list.setSelection(44);
        assertEquals("Lot 45: Federal period side chair | Starting bid: $200", waitFor(() -> row(44)));
        // After the list scrolls to positions 25 and 44, every position from 20 to 44 has a real
        // row.
        for (int i = 20; i < 45; i++) {
            assertTrue(list.getAdapter().getView(i, null, list).findViewById(R.id.lblLotTitle) != null);
        }

        list.getChildAt(44 - list.getFirstVisiblePosition()).performClick();
        Intent lot = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemReviewSinglePaneActivity.class.getName(), lot.getComponent().getClassName());
        // Lot 45 opens with the id "L145".
        assertEquals("L145", lot.getStringExtra(LotItemReviewFragment.ARG_LOT_ITEM_ID));
    }

    @Test
    public void menuAndSearchDriveTheJumpToLotPopup() throws Exception {
        open(TIMED);
        // The options menu can be missing at first, and waitFor returns it once it exists.
        Menu menu = waitFor(() -> shadowOf(activity).getOptionsMenu());
        assertTrue(menu.findItem(R.id.menu_search).isVisible());
        assertTrue(menu.findItem(R.id.menu_jump_to_lot).isVisible());
        assertTrue(menu.findItem(R.id.menu_refresh).isVisible());
        assertFalse(menu.findItem(R.id.menu_filters).isVisible());
        assertFalse(menu.findItem(R.id.menu_rateus).isVisible());

        SearchView search = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        TextView popup = activity.findViewById(R.id.jumpToLotPopup);
        jumpTo(search, "44");
        // Lot numbers count from 1 and positions from 0, so lot 44 is row 43.
        assertEquals("Lot 44: Rolex Oyster wristwatch | Ended", waitFor(() -> row(43)));

        search.findViewById(R.id.search_button).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        ((EditText) search.findViewById(R.id.search_src_text)).setText("12");
        assertEquals("Jump to Lot 12", popup.getText().toString());
        popup.performClick();
        assertEquals(View.GONE, popup.getVisibility());
        // Jumping to lot 12 brings position 11 to the top.
        waitFor(() -> list.getFirstVisiblePosition() == 11);
        // "4x" is not a number, so a second of looper time later the list has not moved.
        jumpTo(search, "4x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(11, list.getFirstVisiblePosition());

        search.findViewById(R.id.search_button).performClick();
        search.findViewById(R.id.search_close_btn).performClick();
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void liveBadgeNeedsARealtimeServerAndScrollsToTheLiveLot() throws Exception {
        // Without a realtimeServerUrl the live badge stays hidden.
        open(TIMED.replace(",realtimeServerUrl:'ws://localhost/realtime'", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.live_now_clickable_badge).getVisibility());

        // Reopening replaces the activity and the list, so the badge is looked up again from the
        // new activity.
        open(TIMED);
        View badge = activity.findViewById(R.id.live_now_clickable_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        list.setSelection(30);
        waitFor(() -> list.getFirstVisiblePosition() == 30);
        badge.performClick();
        // Tapping the badge scrolls from position 30 back to position 6.
        waitFor(() -> list.getFirstVisiblePosition() == 6);

        activity.findViewById(R.id.containerSharing).performClick();
        // Sharing starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
