/*
 * Shows a single lot fetched from the URL in its arguments. onCreateView keeps the title and
 * status views and starts AuctionsApi.load. The callback runs on the main thread and either writes
 * an error into the title or fills in the title and the status text.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.svc.api.auctions.AuctionsApi;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.LotStatusViewHelper;

/**
 * A lot's details, loaded from ARG_URL: its title and its status.
 */
public class LotItemReviewFragment extends Fragment {

    /**
     * LotQueryFragment uses both keys for the extras of the intent that opens a lot's review
     * screen.
     */
    public static final String ARG_URL = "url";
    public static final String ARG_LOT_ITEM_ID = "lotItemId";

    private TextView mTitleView;
    private TextView mStatusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lot_item_review, container, false);
        mTitleView = view.findViewById(R.id.lblLotTitle);
        mStatusView = view.findViewById(R.id.lblStatusValue);

        AuctionsApi.load(getArguments().getString(ARG_URL), AuctionLotDetailEntry.class,
                new AuctionsApi.Callback<AuctionLotDetailEntry>() {
                    @Override
                    public void onLoaded(AuctionLotDetailEntry lot) {
                        // The load may finish after the fragment has left its activity, and with
                        // no activity there is nothing to show the lot in.
                        if (getActivity() == null) {
                            return;
                        }
                        // Null means the load failed. A lot without its auction is handled the
                        // same way, since the status text is built from the auction.
                        if (lot == null || lot.getAuction() == null) {
                            mTitleView.setText(R.string.lot_load_error);
                            return;
                        }
                        mTitleView.setText(lot.getTitle());
                        LotStatusViewHelper.instantiate(lot.getAuction(), true)
                                .stateBasedStatusText(getActivity(), lot.getAuction(), lot, mStatusView, null);
                    }
                });
        return view;
    }
}
