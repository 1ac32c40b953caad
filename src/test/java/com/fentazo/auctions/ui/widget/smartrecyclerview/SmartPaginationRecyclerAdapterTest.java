/*
 * Tests how the lot list adapter pages its data. The total count pads the list with placeholder
 * items, pages placed at an offset replace them, and loadIfNeeded asks its listener only for pages
 * that are visible but still missing. Before each test, 20 lots fill positions 0 to 19 out of a
 * total of 60.
 */
package com.fentazo.auctions.ui.widget.smartrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;

import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartPaginationRecyclerAdapterTest {

    private final LotListRecyclerAdapter adapter = new LotListRecyclerAdapter(RuntimeEnvironment.getApplication());
    private final List<String> requests = new ArrayList<String>();
    private final List<AuctionLotSummaryEntry> firstPage = new ArrayList<AuctionLotSummaryEntry>();

    @Before
    public void loadFirstOfThreePages() {
        // Records each request as "first/second/third" of the listener's three values, in the
        // order received.
        adapter.setSmartAdapterPaginationListener((pageNo, pageSize, itemsPerPage) ->
                requests.add(pageNo + "/" + pageSize + "/" + itemsPerPage));
        for (int i = 0; i < 20; i++) {
            firstPage.add(new Gson().fromJson("{lotIdentity:'L" + i + "'}", AuctionLotSummaryEntry.class));
        }
        // With a total of 60 and 20 lots at offset 0, positions 20 to 59 are placeholders.
        adapter.setTotalItems(60);
        adapter.addItems(firstPage, 0);
    }

    /**
     * Clears earlier requests and calls loadIfNeeded with a layout manager that reports the given
     * visible range. It returns the requests made, joined with commas.
     */
    private String loadShowing(final int first, final int last) {
        requests.clear();
        adapter.loadIfNeeded(new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int findFirstVisibleItemPosition() {
                return first;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return last;
            }
        });
        return String.join(",", requests);
    }

    @Test
    public void loadIfNeededAsksForThePagesThatAreShownButMissing() {
        // Positions 25 to 30 fall in the second page, giving "1/20/20". 15 to 25 need only the
        // same missing page. 38 to 45 cross the second and third pages and give one request with
        // 40 in the middle. 5 to 10 are already loaded and ask for nothing.
        assertEquals("1/20/20", loadShowing(25, 30));
        assertEquals("1/20/20", loadShowing(15, 25));
        assertEquals("1/40/20", loadShowing(38, 45));
        assertEquals("", loadShowing(5, 10));
    }

    @Test
    public void totalPadsWithPlaceholdersAndPagesReplaceThem() {
        assertEquals(60, adapter.getCount());
        assertSame(firstPage.get(19), adapter.getItem(19));
        assertTrue(adapter.getItem(20).isFake());

        // Lowering the total to 30 leaves the count at 60.
        adapter.setTotalItems(30);
        assertEquals(60, adapter.getCount());

        // Two items placed at offset 40 fill positions 40 and 41. Position 42 stays a placeholder,
        // and the first page is untouched.
        adapter.addItems(firstPage.subList(0, 2), 40);
        assertSame(firstPage.get(1), adapter.getItem(41));
        assertTrue(adapter.getItem(42).isFake());
        assertFalse(adapter.getItem(0).isFake());
    }
}
