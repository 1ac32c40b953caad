/*
 * Lists the lots behind one lot query URL, fetched a page at a time. The adapter calls onPageLoad
 * when it needs a page; onPageLoad appends offset and limit to the URL and skips offsets already
 * in flight. On the result it stamps each lot with mAuction, records the live lot's position, sets
 * the total, inserts the lots at their offset and passes the filters to the host activity's
 * presenter. onStart fetches the starting page once, refresh starts over from page 0, and a row
 * click opens the lot's review screen.
 */
package com.fentazo.auctions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.svc.api.auctions.AuctionsApi;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionLotsResponse;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The lots of one lot query URL, loaded page by page as the list scrolls.
 */
public class LotQueryFragment extends Fragment implements SmartPaginationRecyclerAdapter.SmartAdapterPaginationListener,
        SmartPaginationRecyclerAdapter.OnItemClickListener {

    private static final String ARG_URL = "url";
    private static final String ARG_PAGE = "page";
    /**
     * Serves both as the page size and as the step between page offsets, so page n starts at n *
     * 20.
     */
    private static final int ITEMS_PER_PAGE = 20;

    /**
     * Set by the host through setAuction and stamped onto every lot of each page as it arrives;
     * lots of pages that arrive while it is null carry no auction.
     */
    private AuctionSummaryEntry mAuction;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LotListRecyclerAdapter mAdapter;
    /**
     * Offsets of the pages on their way, so a page is asked for once at a time.
     */
    private final Set<Integer> mLoadingOffsets = new HashSet<Integer>();

    public static LotQueryFragment createInstance(String url, int page) {
        LotQueryFragment fragment = new LotQueryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAuction(AuctionSummaryEntry auction) {
        mAuction = auction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new LotListRecyclerAdapter(getActivity());
        mAdapter.setSmartAdapterPaginationListener(this);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView = new RecyclerView(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Nothing is loaded from scrolling while the list is empty; the first page comes
                // from onStart instead.
                if (mAdapter.getCount() > 0) {
                    mAdapter.loadIfNeeded(mLayoutManager);
                }
            }
        });
        return mRecyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an empty adapter triggers the first fetch, so coming back to a fragment that
        // already has lots does not fetch again.
        if (mAdapter.getCount() == 0) {
            onPageLoad(getArguments().getInt(ARG_PAGE), ITEMS_PER_PAGE, ITEMS_PER_PAGE);
        }
    }

    public void refresh() {
        // Dropping the rows first brings the count to zero, so the scroll listener asks for
        // nothing until page 0 is back.
        mAdapter.removeAll();
        onPageLoad(0, ITEMS_PER_PAGE, ITEMS_PER_PAGE);
    }

    @Override
    public void onPageLoad(int pageNo, int pageSize, int itemsPerPage) {
        final String url = getArguments().getString(ARG_URL);
        final int offset = pageNo * itemsPerPage;
        // Set.add returns false when the offset is already in the set, so a second request for a
        // page still in flight is dropped. A null URL loads nothing.
        if (url == null || !mLoadingOffsets.add(offset)) {
            return;
        }
        // A URL that already has a query string gets the paging parameters after '&', otherwise
        // after '?'. For page 3 the tail is offset=60&limit=20.
        String pageUrl = url + (url.contains("?") ? "&" : "?") + "offset=" + offset + "&limit=" + pageSize;
        AuctionsApi.load(pageUrl, AuctionLotsResponse.class, new AuctionsApi.Callback<AuctionLotsResponse>() {
            @Override
            public void onLoaded(AuctionLotsResponse response) {
                // The offset is released first, on failure too, so the same page can be asked for
                // again.
                mLoadingOffsets.remove(offset);
                if (response == null || getActivity() == null) {
                    return;
                }
                List<AuctionLotSummaryEntry> lots = Arrays.asList(response.getLots());
                for (int i = 0; i < lots.size(); i++) {
                    lots.get(i).setAuction(mAuction);
                    // Positions count across the whole list: the third lot of the page at offset
                    // 40 is position 42.
                    if (lots.get(i).isLive()) {
                        mAdapter.setLivePosition(offset + i);
                    }
                }
                // The host activity is cast to AuctionLotsActivity just below, so this fragment
                // works only inside that activity.
                mAdapter.setTotalItems(response.getTotal());
                mAdapter.addItems(lots, offset);
                ((AuctionLotsActivity) getActivity()).getPresenter().updateMenuItems(response.getFilters());
            }
        });
    }

    @Override
    public void onItemClick(int position, AuctionLotSummaryEntry summaryEntry) {
        Intent intent = new Intent(getActivity(), ItemReviewSinglePaneActivity.class);
        intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
        // The lot's URL is built from its identity, and both are passed to the single-pane review
        // activity, marked as a lot.
        intent.putExtra(LotItemReviewFragment.ARG_URL, AuctionsApiURLs.getLotURL(summaryEntry.getLotIdentity()));
        intent.putExtra(LotItemReviewFragment.ARG_LOT_ITEM_ID, summaryEntry.getLotIdentity());
        startActivity(intent);
    }

    public void updateItem(int position, AuctionLotSummaryEntry lot) {
        mAdapter.setItem(position, lot);
    }

    public boolean isFiltered() {
        String url = getArguments().getString(ARG_URL);
        // Any query string in the URL counts as a filter.
        return url != null && url.contains("?");
    }

    public void scrollToLivePosition() {
        mRecyclerView.scrollToPosition(mAdapter.getLivePosition());
    }

    /**
     * Scrolls to the loaded lot of that number. A lot not loaded yet stands at position number - 1
     * (the jump is offered only in the default order), and scrolling there loads its page; a number
     * that is no number, or past the list, leaves the list where it is.
     */
    public void scrollToLot(String lotNumber) {
        List<AuctionLotSummaryEntry> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // isFake is tested first, so placeholder rows never match and their lot number is
            // never read.
            if (!items.get(i).isFake() && items.get(i).getLotNumber().equals(lotNumber)) {
                mRecyclerView.scrollToPosition(i);
                return;
            }
        }
        try {
            // Lot numbers count from 1 and positions from 0: lot "12" goes to position 11, and
            // only if the list already has at least 12 rows.
            int position = Integer.parseInt(lotNumber) - 1;
            if (position >= 0 && position < items.size()) {
                mRecyclerView.scrollToPosition(position);
            }
        } catch (NumberFormatException e) {
            // Not a lot number: the list stays where it is.
        }
    }
}
