/*
 * Backs a paged RecyclerView list with a synchronized list of lot entries that is first padded up
 * to the server's total with placeholders and then filled page by page. loadIfNeeded turns the
 * layout manager's visible range into list indexes, skipping the rows that the adapter passed to
 * setAdapter reports ahead of the lots. It asks the pagination listener for a page when the range
 * ends past the list or touches placeholders. The fetched entries then go to addItems, which swaps
 * them into place and notifies the RecyclerView, and each mutator locks on the list itself.
 */
package com.fentazo.auctions.ui.widget.smartrecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SmartPaginationRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	/**
	 * Holds one entry per lot index, real or placeholder; the mutators below all synchronize on
	 * this same list object.
	 */
	protected List<AuctionLotSummaryEntry> mItems = Collections.synchronizedList(new ArrayList<AuctionLotSummaryEntry>());
	protected OnItemClickListener mOnItemClickListener;
	protected SmartAdapterPaginationListener mSmartAdapterPaginationListener;
	protected int mLivePosition;

	private int mTotalItems;
	/**
	 * Page size used both to derive page numbers and as the default load size.
	 */
	private int mItemsPerPage = 20;

	private LotListRecyclerAdapter adapter;

	/**
	 * Subtracts the extra rows the linked adapter reports, so with 2 extra rows adapter position 5
	 * maps to index 3 and positions inside those rows come out negative; without a linked adapter
	 * the position is returned unchanged.
	 */
	public int offsetPosition(int position){

		if(adapter != null){
			return position - adapter.getNumberOfAdditionalItemTypes();
		}

		return position;
	}

	public void loadIfNeeded(LinearLayoutManager lm) {
		if (mItems == null)
			return;
		int lastVisibleItem = lm.findLastVisibleItemPosition();
		int firstVisibleItem = lm.findFirstVisibleItemPosition();
		int pageSize = mItemsPerPage;


		int firstVisibleLocalIndex = offsetPosition(firstVisibleItem);


		// A negative index means the first visible row is one of the extra rows, so no page is
		// requested.
		if(firstVisibleLocalIndex < 0){
			return;
		}


		int lastVisibleLocalIndex = offsetPosition(lastVisibleItem);

		// When the last visible row lies past the padded list, the page holding the first visible
		// row is requested; for example first index 45 with 20 per page asks for page 2.
		if(lastVisibleLocalIndex >= mItems.size()){

			int pageNo = firstVisibleLocalIndex / mItemsPerPage;

			mSmartAdapterPaginationListener.onPageLoad(pageNo, pageSize, mItemsPerPage);

			return;
		}


		boolean firstAvailable = !mItems.get(firstVisibleLocalIndex).isFake();
		boolean lastAvailable  = !mItems.get(lastVisibleLocalIndex).isFake();

		// Both ends already hold real lots, so the range counts as loaded; rows between them are
		// not checked.
		if(firstAvailable && lastAvailable)
			return;


		if (mSmartAdapterPaginationListener == null )
			return;

		// Prefers the first visible index when it is a placeholder; for example first index 25
		// gives page 1, which starts at 20.
		int pos = !firstAvailable ? firstVisibleLocalIndex : lastVisibleLocalIndex;
		int pageNo = pos / mItemsPerPage;

		int pageStart = pageNo * mItemsPerPage;

		//check if the visible range crosses the end of the page
		boolean atEndOfPage = firstVisibleLocalIndex < pageStart + mItemsPerPage && lastVisibleLocalIndex > pageStart + mItemsPerPage;

		//neither the first nor the last visible item is loaded yet
		if (!firstAvailable && !lastAvailable) {
			//load 2 pages instead of 1
			if (atEndOfPage) {
				// Worked case: first 35 and last 45 are both placeholders, page 1 starts at 20,
				// and 35 < 40 and 45 > 40, so pageSize becomes 40.
				pageSize = mItemsPerPage * 2;
			}
		}

        // Unlike pageSize, the third argument stays the per-page count even when two pages are
        // requested.
        mSmartAdapterPaginationListener.onPageLoad(pageNo, pageSize, mItemsPerPage);
	}


	/**
	 * Appends new AuctionLotSummaryEntry(true) entries until the list reaches the total; existing
	 * entries are kept, and a total smaller than the current size removes nothing.
	 */
	public void setTotalItems(int total) {
		synchronized (mItems) {
			mTotalItems = total;
			if (mItems == null)
				mItems = new ArrayList<AuctionLotSummaryEntry>();
			for (int i = 0; i< mTotalItems; i++) {
				if (i >= mItems.size()) {
					mItems.add(new AuctionLotSummaryEntry(true));
				}
			}
		}
	}

	public void setAdapter(LotListRecyclerAdapter lotListRecyclerAdapter) {
		this.adapter = lotListRecyclerAdapter;
	}

	/**
	 * Replaces placeholders one by one, starting at list index offset (an item offset, not a page
	 * number). The list must already be padded past offset plus data.size(), or remove throws.
	 */
	public void addItems(List<AuctionLotSummaryEntry> data, int offset) {
		synchronized (mItems) {
			int index = 0;
			// Each step removes and reinserts at the same index, so the size stays the same and
			// later indexes do not shift; offset 20 with 20 entries fills indexes 20 through 39.
			for (int i = offset; i < (data.size() + offset); i++) {
				mItems.remove(i); //remove fake item
				mItems.add(i, data.get(index)); //add actual lot
				index++;
			}
			// The subclass hook runs before the RecyclerView is told to rebind.
			dataSetChanged();
			notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setSmartAdapterPaginationListener(SmartAdapterPaginationListener smartAdapterPaginationListener) {
		mSmartAdapterPaginationListener = smartAdapterPaginationListener;
	}

	public void setLivePosition(int position) {
		mLivePosition = position;
	}

	public AuctionLotSummaryEntry getItemAtPosition(int position) {
		synchronized (mItems) {
			// Only indexes 1 through size minus one return an entry; index 0 and out-of-range
			// values give null instead of throwing.
			if (position <= 0 || position >= mItems.size()) {
				return null;
			}

			return mItems.get(position);
		}
	}

	/**
	 * Linear search by lot identity that returns the first match; an argument whose identity is
	 * null never matches and yields -1.
	 */
	public int getPositionOfItem(AuctionLotSummaryEntry item) {
		if (item == null)
			return -1;
		synchronized (mItems) {
			for (int i = 0; i < mItems.size(); i++) {
				AuctionLotSummaryEntry n = mItems.get(i);
				if (item.getLotIdentity() != null &&
						item.getLotIdentity().equals(n.getLotIdentity())) {
					return i;
				}
			}
			return -1;
		}
	}

	/**
	 * Unlike addItems, removal shifts every later entry down by one before the whole list is
	 * rebound.
	 */
	public void removeItem(int position) {
		synchronized (mItems) {
			mItems.remove(position);
			notifyDataSetChanged();
		}
	}

	public void removeAll() {
		synchronized (mItems) {
			mItems.clear();
			notifyDataSetChanged();
		}
	}

	public void setItem(int position, AuctionLotSummaryEntry summaryEntry) {
		synchronized (mItems) {
			mItems.set(position, summaryEntry);
			notifyDataSetChanged();
		}
	}




	public int getCount() {
		return mItems != null ? mItems.size() : 0;
	}

	/**
	 * Empty by default; a subclass can override it to react before notifyDataSetChanged in
	 * addItems.
	 */
	protected void dataSetChanged() {

	}

	/**
	 * Returns the shared list itself, so callers iterating it should lock on it the way the
	 * mutators do.
	 */
	public List<AuctionLotSummaryEntry> getItems() {
		return mItems;
	}

	/**
	 * Unlike getItemAtPosition, this does no range check and takes no lock, so an invalid index
	 * throws.
	 */
	public AuctionLotSummaryEntry getItem(int position) {
		return mItems.get(position);
	}


	public interface OnItemClickListener {
		void onItemClick(int position, AuctionLotSummaryEntry summaryEntry);
	}

	public interface SmartAdapterPaginationListener {
		void onPageLoad(int pageNo, int pageSize, int itemsPerPage);
	}
}
