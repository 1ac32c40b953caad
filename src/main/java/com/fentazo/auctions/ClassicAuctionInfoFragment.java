/*
 * Shows one auction's title and remaining time. createInstance puts the auction into the
 * fragment's arguments, and onCreateView keeps the two views. refresh then reads the auction back
 * from the arguments to fill the views, and can be called again later to update the countdown.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.widget.TimeLeftView;

/**
 * The auction's details page: its title and time left.
 */
public class ClassicAuctionInfoFragment extends Fragment {

    private static final String ARG_AUCTION = "auction";

    private TextView mTitleView;
    private TimeLeftView mTimeLeftView;

    /**
     * The auction goes into the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static ClassicAuctionInfoFragment createInstance(AuctionSummaryEntry auction) {
        ClassicAuctionInfoFragment fragment = new ClassicAuctionInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AUCTION, auction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction_info, container, false);
        mTitleView = view.findViewById(R.id.lblAuctionTitle);
        mTimeLeftView = view.findViewById(R.id.timeLeftView);
        refresh();
        return view;
    }

    public void refresh() {
        AuctionSummaryEntry auction = (AuctionSummaryEntry) getArguments().getSerializable(ARG_AUCTION);
        // Before onCreateView the views are null, so an early refresh does nothing. The time left
        // is recomputed from the clock on every call.
        if (mTitleView != null && auction != null) {
            mTitleView.setText(auction.getTitle());
            mTimeLeftView.setTime(auction.getTimeLeftInMillis());
        }
    }
}
