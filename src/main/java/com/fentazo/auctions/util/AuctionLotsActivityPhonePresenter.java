/*
 * Abstract phone presenter that hands the activity and auction to AuctionLotsActivityBasePresenter
 * and gives subclasses a menu field.
 */
package com.fentazo.auctions.util;

import android.view.Menu;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;

/**
 * The phone layout's presenter of the auction lots screen.
 */
public abstract class AuctionLotsActivityPhonePresenter extends AuctionLotsActivityBasePresenter {

    /**
     * Not assigned here, so it stays null until a subclass sets it.
     */
    protected Menu menu;

    public AuctionLotsActivityPhonePresenter(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        super(activity, auction);
    }
}
