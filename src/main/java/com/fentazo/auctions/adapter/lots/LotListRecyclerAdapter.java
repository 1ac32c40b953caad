/*
 * Adapts the pagination base's items to a RecyclerView. The base class holds the items and the
 * listeners. This class maps each item to a view type, inflates either a lot row or a placeholder
 * row, and binds a lot's title, status and click handler. Placeholder rows are the items whose
 * isFake is true.
 */
package com.fentazo.auctions.adapter.lots;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.LotStatusViewHelper;

/**
 * The auction's lot list: a row per lot, and a placeholder row for each lot whose page is not loaded yet.
 */
public class LotListRecyclerAdapter extends SmartPaginationRecyclerAdapter<LotListRecyclerAdapter.ViewHolder> {

    private static final int TYPE_LOT = 0;
    private static final int TYPE_PLACEHOLDER = 1;

    private final Context mContext;

    public LotListRecyclerAdapter(Context context) {
        mContext = context;
        setAdapter(this);
    }

    /**
     * No header rows stand above the lots.
     */
    public int getNumberOfAdditionalItemTypes() {
        return 0;
    }

    public int getLivePosition() {
        return mLivePosition;
    }

    @Override
    public int getItemCount() {
        // The row count is the base class's item count, placeholders included, since getItem can
        // also return fake items.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types keep recycled lot rows and placeholder rows apart, so a holder is only
        // ever rebound with its own layout.
        return getItem(position).isFake() ? TYPE_PLACEHOLDER : TYPE_LOT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PLACEHOLDER ? R.layout.row_lot_placeholder : R.layout.row_lot;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AuctionLotSummaryEntry lot = getItem(position);
        // Returning here leaves the holder's lot views untouched, so the placeholder layout need
        // not contain them.
        if (lot.isFake()) {
            return;
        }
        // The string resource joins the lot number and title into one line.
        holder.lotTitle.setText(mContext.getString(R.string.lot_list_title, lot.getLotNumber(), lot.getTitle()));
        LotStatusViewHelper.instantiate(lot.getAuction()).stateBasedStatusText(mContext, lot.getAuction(), lot,
                holder.statusTitle, holder.statusValue, holder.closeIcon);
        // Holders are recycled, so the listener is replaced on every bind to report this row's
        // position and lot. With no listener set, a click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, lot);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView lotTitle;
        final TextView statusTitle;
        final TextView statusValue;
        final ImageView closeIcon;

        ViewHolder(View itemView) {
            super(itemView);
            lotTitle = itemView.findViewById(R.id.lblLotTitle);
            statusTitle = itemView.findViewById(R.id.lblStatusTitle);
            statusValue = itemView.findViewById(R.id.lblStatusValue);
            closeIcon = itemView.findViewById(R.id.imgClose);
        }
    }
}
