/*
 * Writes lot status text for auctions that LotStatusViewHelper.instantiate treats as not timed,
 * covering the active, passed and live-now states. Sold, won, lost and ended use the base class
 * versions. The base stateBasedStatusText sets mContext and mColorManager before calling these
 * methods. Lots with timed bidding are handed to a new LotStatusViewTimedAuctionHelper, whose own
 * stateBasedStatusText resets and refills the value view.
 */
package com.fentazo.auctions.util;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;

public class LotStatusViewDefaultHelper extends LotStatusViewHelper {

  public LotStatusViewDefaultHelper(boolean details) {
    super(details);
  }

  public LotStatusViewDefaultHelper() {
    super();
  }

  /**
   * Branches are checked in order. First come timed bids, where the condition parses as (bidEntry
   * timed) || (timed bid present). Next, a non-details, non-premium row shows "your (proxy) bid"
   * in the bidding color. Then a premium layout shows HTML bidding text in the won color. Anything
   * else, including a details view with a bid on a non-premium layout, hides the value.
   */
  @Override
  public void active(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
          TextView lotStatusValueView, ImageView closeView) {
    BidEntry bidEntry = lotSrc.getBidEntry();
    TimedAuctionBidEntry timedAuctionBidEntry = lotSrc.getTimedAuctionBid();
    boolean isPercentageBidding = auctionSrc.isPercentageBidding();

    if (bidEntry != null && bidEntry.isTimedBid() || timedAuctionBidEntry != null) {
      // This particular cell is for timed auction state-based status-view display; not bidded-on state
      LotStatusViewHelper timedHelper = new LotStatusViewTimedAuctionHelper(mIsLotDetails);
      // Goes through the five-argument overload, which treats the passed view as the value view
      // and leaves the title view out.
      timedHelper.stateBasedStatusText(mContext, auctionSrc, lotSrc, lotStatusValueView, closeView);
    } else if (bidEntry != null && !mIsLotDetails && !TenantBuildRules.getInstance().hasPremiumLayout()) {
      // Auction lots that the bidded on... smart-bid display
      setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
      if (lotStatusValueView != null) {
        lotStatusValueView.setText(mContext.getString(bidEntry.isProxyBid() ? R.string.bid_lots_your_proxy_bid : R.string.bid_lots_your_bid, getMaxBidValue(isPercentageBidding, bidEntry)));
        lotStatusValueView.setTextColor(mColorManager.getOverlayBidding());
      }
    } else if (bidEntry != null && TenantBuildRules.getInstance().hasPremiumLayout()) {
      setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
      if (lotStatusValueView != null) {
        lotStatusValueView.setText(Html.fromHtml(mContext.getString(R.string.bid_lots_bidding, getMaxBidValue(isPercentageBidding, bidEntry))));
        lotStatusValueView.setTextColor(mColorManager.getOverlayWon());
      }
    } else {
      setBidViewVisible(lotStatusTitleView, lotStatusValueView, false);
    }
  }

  /**
   * For percentage bidding it formats getMaxBid(true) as a percentage; otherwise it formats the
   * max bid's CurrencyValue as currency.
   */
  private String getMaxBidValue(boolean isPercentageBid, BidEntry bidEntry){
    String maxBidValue;
    if(isPercentageBid){
      maxBidValue = PercentageUtils.getPercentageString(bidEntry.getMaxBid(isPercentageBid));
    }else{
      maxBidValue = CurrencyUtils.getSimpleCurrencyString(bidEntry.getMaxBidCurrencyValue());
    }
    return maxBidValue;
  }

  /**
   * Timed-then-live auctions are delegated to a timed helper created without the details flag, so
   * it uses non-details wording. Other auctions show the ended label, or the passed label on a
   * premium layout, in the sold color.
   */
  @Override
  public void passed(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
          TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
    if(auctionSrc.isTimedThenLiveAuction()){
      LotStatusViewHelper helper = new LotStatusViewTimedAuctionHelper();
      helper.stateBasedStatusText(mContext, auctionSrc, lotSrc, lotStatusValueView, closeView);
      return;
    }

    if (lotStatusValueView != null) {
      lotStatusValueView.setTextColor(mColorManager.getTextColorSold());
      if(!TenantBuildRules.getInstance().hasPremiumLayout()) {
        lotStatusValueView.setText(mContext.getString(R.string.lot_review_ended));
      } else {
        lotStatusValueView.setText(mContext.getString(R.string.lot_review_passed));
      }
    }
  }

  /**
   * Live lots show the live-now label in the now overlay color whether or not a bid exists.
   */
  @Override
  public void now(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
          TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
    if (lotStatusValueView != null) {
      lotStatusValueView.setTextColor(mColorManager.getOverlayNow());
      lotStatusValueView.setText(mContext.getString(R.string.label_livenow));
    }
  }
}
