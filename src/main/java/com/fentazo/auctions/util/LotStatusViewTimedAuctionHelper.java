/*
 * Sets a lot's bid status text and colour in the bottom view for timed auctions. active first
 * picks a label and colour from the lot's state (winning, outbid, proxy bid, server bid, local bid
 * or none). It then fills in an amount from the server's bid, the user's own bid or the starting
 * price, as a percentage or a currency value. Each branch that sets text returns at once, so at
 * most one amount is written. passed shows a fixed ended or passed label in the sold colour. Both
 * methods rely on mContext, mColorManager and mIsLotDetails, which are not declared in this class.
 */
package com.fentazo.auctions.util;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;

/**
 * Implementation of Lot Status UI behavior for Timed Auctions.
 */
public class LotStatusViewTimedAuctionHelper extends LotStatusViewHelper {
    protected LotStatusViewTimedAuctionHelper(boolean isLotDetails) {
        super(isLotDetails);
    }

    protected LotStatusViewTimedAuctionHelper() {
        super();
    }

    /**
     * Unlike the later amount paths, the label and colour are always set first. With no server
     * bid, no local bid and no starting price, the colour changes but the text is left as it was.
     */
    @Override
    public void active(AuctionSummaryEntry auctionSummaryEntry,
                AuctionLotSummaryEntry auctionLotSummaryEntry, TextView topView, TextView bottomView,
                ImageView alertIcon) {

        // "Current Bid: $700" or "$700" if from another device or "Your Bid: $9,999,999" or
        // "Starting Bid $9.99"
        // "Winning Bid: $700" or "$700" if from another device or "Your Bid: $9,999,999"
        String output = "";
        String ourPrice = "";

        boolean premiumLayout = TenantBuildRules.getInstance().hasPremiumLayout();

        // Both bid views are made visible before any text is set, so a view hidden by an earlier
        // state shows again.
        setBidViewVisible(topView, bottomView, true);

        TimedAuctionBidEntry timedAuctionBidEntry = auctionLotSummaryEntry.getTimedAuctionBid();

        // if there is no server info or we know higher values, then display our bids
        BidEntry bidEntry = auctionLotSummaryEntry.getBidEntry();
        // Stays null except in the outbid case with the premium layout, where it holds the styled
        // label that the amount is appended to.
        SpannableStringBuilder premiumRegString = null;

        // When the later amount path is taken (list view or premium layout), this label is a
        // format pattern filled with the current bid and then the user's maximum bid. In lot
        // details without the premium layout, it is instead followed by a single amount.
        if (auctionLotSummaryEntry.isUserWinning()) {
            if (TenantBuildRules.getInstance().hasPremiumLayout()) {
                output = mContext.getString(R.string.lot_list_winning_bid_premium);
            } else {
                if (!mIsLotDetails) {
                    output = mContext.getString(R.string.lot_list_winning_bid);
                } else {
                    output = mContext.getString(R.string.lot_review_winning_bid);
                }
            }

            bottomView.setTextColor(mColorManager.getOverlayBidding());

        } else if (auctionLotSummaryEntry.isUserOutbid()) {
            bottomView.setTextColor(mColorManager.getOverlayOutbid());
            if (premiumLayout) {
                // The colour span starts after as many characters as the plain outbid label has.
                // If that label is 7 characters long, the premium label is coloured from index 7
                // to its end.
                int trailingStartIndex =
                        mContext.getString(R.string.lot_review_outbid).length();
                premiumRegString =
                        new SpannableStringBuilder(mContext
                                .getString(R.string.lot_list_outbid_bid_premium));

                CharacterStyle span =
                        new ForegroundColorSpan(ContextCompat.getColor(mContext,
                                R.color.status_text_currentbid_premium));

                premiumRegString.setSpan(span, trailingStartIndex, premiumRegString.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                output = mContext.getString(R.string.lot_review_outbid);
            }
        } else {
            // A proxy bid outranks the server's bid for the label only outside lot details. In lot
            // details, the next checks pick the label.
            if ((bidEntry != null) && bidEntry.isProxyBid() && !mIsLotDetails) {
                bottomView.setTextColor(mColorManager.getOverlayBidding());
                output = mContext.getString(R.string.lot_review_your_proxy_bid);

            } else if (timedAuctionBidEntry != null) {
                bottomView.setTextColor(ContextCompat.getColor(mContext, R.color.status_text_currentbid));
                output = mContext.getString(R.string.lot_review_current_bid);
            } else if (bidEntry != null) {
                bottomView.setTextColor(mColorManager.getOverlayBidding());
                output = mContext.getString(R.string.lot_review_your_bid);
            } else {
                if (!mIsLotDetails) {
                    bottomView.setTextColor(mColorManager.getTextColorSold());
                } else {
                    bottomView.setTextColor(mColorManager.getTextColorSold());
                }

                // When the tenant shows starting prices, list views use grey instead of the sold
                // colour just set.
                if (TenantBuildRules.getInstance().shouldDisplayStartingPrice()
                        && !mIsLotDetails) {
                    bottomView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_b2));
                }
                output = mContext.getString(R.string.lot_review_startingbid);
            }
        }


        // Decides whether every amount below is shown through PercentageUtils or as a currency
        // value.
        boolean isPercentage = auctionSummaryEntry.isPercentageBidding();

        // get server's bid req if available.
        if (timedAuctionBidEntry != null) {
            ourPrice = timedAuctionBidEntry.getAmount(isPercentage);
        }

        // The amount comes from one of three sources, tried in order: the server's bid, then the
        // user's own bid (list view only), then the lot's starting price.
        if (timedAuctionBidEntry != null) {

            if (isPercentage) {

                // Reduces to winning and (list view or premium layout). For example, a winning lot
                // in lot details without the premium layout falls through to the last branch and
                // shows the label and the current bid.
                if ((auctionLotSummaryEntry.isUserWinning() && !mIsLotDetails)
                        || (auctionLotSummaryEntry.isUserWinning() && TenantBuildRules
                                .getInstance().hasPremiumLayout())) {
                    // The user's registration bid supplies the maximum amount. Without one, both
                    // placeholders show the server's amount.
                    BidEntry bid =
                            BaseApplication
                                    .getAppInstance()
                                    .getUserController()
                                    .getBidEntryFromRegistrationEntries(auctionLotSummaryEntry);
                    String maxBid = ourPrice;
                    if (bid != null) {
                        maxBid = bid.getMaxBid(isPercentage);
                    }
                    bottomView.setText(String.format(output,
                            PercentageUtils.getPercentageString(ourPrice),
                            PercentageUtils.getPercentageString(maxBid)));
                    return;
                } else if (bidEntry != null && auctionLotSummaryEntry.isUserOutbid()
                        && TenantBuildRules.getInstance().hasPremiumLayout()) {
                    // The percentage goes after the label's coloured tail with no span of its own,
                    // unlike the currency path.
                    if (premiumRegString != null) {
                        premiumRegString.append(PercentageUtils.getPercentageString(ourPrice));
                        bottomView.setText(premiumRegString);
                    }
                    return;
                } else if ((bidEntry != null) && bidEntry.isProxyBid() &&
                        !mIsLotDetails) {
                    // For a proxy bid, the user's own maximum replaces the server's amount.
                    ourPrice = bidEntry.getMaxBid(isPercentage);

                    bottomView.setText(String.format("%s %s",
                            output, PercentageUtils.getPercentageString(ourPrice)));
                    return;
                } else {
                    bottomView.setText(String.format("%s %s",
                            output, PercentageUtils.getPercentageString(ourPrice)));
                    return;
                }

            } else {
                // check if user is winning still
                CurrencyValue currentBid =
                        new CurrencyValue(String.valueOf(ourPrice),
                                auctionLotSummaryEntry.getCurrencyCode());
                // Same winning test as the percentage path: winning and (list view or premium
                // layout).
                if ((auctionLotSummaryEntry.isUserWinning() && !mIsLotDetails)
                        || (auctionLotSummaryEntry.isUserWinning() && TenantBuildRules
                                .getInstance().hasPremiumLayout())) {
                    BidEntry bid =
                            BaseApplication
                                    .getAppInstance()
                                    .getUserController()
                                    .getBidEntryFromRegistrationEntries(auctionLotSummaryEntry);
                    // ourPrice is replaced only when a registration bid exists. Otherwise the
                    // maximum shown equals the current bid.
                    if (bid != null) {
                        ourPrice = bid.getMaxBid(isPercentage);
                    }

                    CurrencyValue ourPriceValue =
                            new CurrencyValue(String.valueOf(ourPrice),
                                    auctionLotSummaryEntry.getCurrencyCode());

                    bottomView.setText(String.format(output,
                            CurrencyUtils.getSimpleCurrencyString(currentBid),
                            CurrencyUtils.getSimpleCurrencyString(ourPriceValue)));
                    return;
                } else if (bidEntry != null && auctionLotSummaryEntry.isUserOutbid()
                        && TenantBuildRules.getInstance().hasPremiumLayout()) {
                    if (premiumRegString != null) {
                        final String currentBidString =
                                CurrencyUtils.getSimpleCurrencyString(currentBid);
                        premiumRegString.append(currentBidString);

                        CharacterStyle span = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                                R.color.status_text_currentbid_premium));

                        // The span covers just the appended amount. If the label is 12 characters
                        // long and "$700" is appended, the colour spans 12 to 16.
                        premiumRegString.setSpan(span, premiumRegString.length()
                                - currentBidString.length(), premiumRegString.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        bottomView.setText(premiumRegString);
                    }
                    return;
                } else if ((bidEntry != null) && bidEntry.isProxyBid() && !mIsLotDetails) {
                    // As in the percentage path, a proxy bid shows the user's maximum, formatted
                    // in the lot's currency code.
                    ourPrice = bidEntry.getMaxBid(isPercentage);
                    CurrencyValue ourPriceCurrencyValue =
                            new CurrencyValue(String.valueOf(ourPrice),
                                    auctionLotSummaryEntry.getCurrencyCode());
                    bottomView.setText(String.format("%s %s", output,
                            CurrencyUtils.getSimpleCurrencyString(ourPriceCurrencyValue)));
                    return;
                } else {
                    bottomView.setText(String.format("%s %s",
                            output, CurrencyUtils.getSimpleCurrencyString(currentBid)));
                    return;
                }
            }
        } else if ((bidEntry != null) && !mIsLotDetails) {
            // format string of max bid with currency.
            if (isPercentage) {
                // Reached only without a server bid, in list view with a local bid: the user's
                // maximum bid is shown.
                ourPrice = bidEntry.getMaxBid(isPercentage);
                bottomView.setText(String.format("%s %s", output, PercentageUtils
                        .getPercentageString(ourPrice)));
                return;
            } else {
                // The currency amount comes from the bid's own currency value, not from the lot's
                // currency code.
                CurrencyValue cv =
                        bidEntry.getMaxBidCurrencyValue();
                bottomView.setText(String.format("%s %s", output,
                        CurrencyUtils.getSimpleCurrencyString(cv)));
                return;
            }

        } else {
            // Reached with no server bid, and with either no local bid or lot details shown.
            // Without a local bid the percentage shown is the starting price's.
            // With no starting price the text is left unchanged.
            if (auctionLotSummaryEntry.getStartingPrice() != null) {
                if (isPercentage) {
                    bottomView.setText(String.format("%s %s", output, PercentageUtils
                            .getPercentageString(bidEntry != null ? bidEntry.getMaxBid(isPercentage)
                                    : auctionLotSummaryEntry.getStartingPrice().getAmount())));
                    return;
                } else {
                    // Unlike the percentage path, the currency path always shows the starting
                    // price, even when a local bid exists.
                    bottomView.setText(String.format("%s %s", output, CurrencyUtils
                            .getSimpleCurrencyString(auctionLotSummaryEntry.getStartingPrice())));
                    return;
                }
            }
        }
    }

    /**
     * Shows a fixed label with no amount, whatever the bid state.
     */
    @Override
    public void passed(AuctionSummaryEntry auctionSummaryEntry,
                AuctionLotSummaryEntry auctionLotSummaryEntry, TextView topView, TextView bottomView,
                ImageView alertIcon) {
        setBidViewVisible(topView, bottomView, true);

        bottomView.setTextColor(mColorManager.getTextColorSold());

        // Without the premium layout the label reads as ended; with it, the passed label is used.
        if (!TenantBuildRules.getInstance().hasPremiumLayout()) {
            bottomView.setText(mContext.getString(R.string.lot_review_ended));
        } else {
            bottomView.setText(mContext.getString(R.string.lot_review_passed));
        }

    }
}
