/*
 * Base for writing a lot's status into a title and value TextView pair and a close ImageView.
 * instantiate picks the timed or default subclass from the auction. stateBasedStatusText is the
 * entry point: it stores the context and color manager, resets the views, then dispatches on the
 * lot's flags in a fixed order. That order is live, then sold (won, lost, else sold), then active,
 * then passed (ended for timed lots). So a lot flagged both live and sold shows as live, and a lot
 * with none of these flags keeps only the reset state. Subclasses must supply active and passed,
 * and now does nothing unless overridden.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;

public abstract class LotStatusViewHelper {

  /**
   * Chooses the details wording in sold, won and lost, and in the default helper it blocks the
   * plain "your bid" display.
   */
  protected boolean mIsLotDetails;
  protected Context mContext;
  protected ColorManager mColorManager;

  protected LotStatusViewHelper(boolean details) {
    mIsLotDetails = details;
  }

  protected LotStatusViewHelper() {
    mIsLotDetails = false;
  }

  public static LotStatusViewHelper instantiate(AuctionSummaryEntry source, boolean details) {
    return source.isTimedAuction() ? new LotStatusViewTimedAuctionHelper(details) : new LotStatusViewDefaultHelper(details);
  }

  public static LotStatusViewHelper instantiate(AuctionSummaryEntry source) {
    return source.isTimedAuction() ? new LotStatusViewTimedAuctionHelper() : new LotStatusViewDefaultHelper();
  }

  /**
   * The single TextView here is used as the value view; the title view is passed as null.
   */
  public void stateBasedStatusText(Context context, AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView, ImageView closeView) {
    mContext = context;
    stateBasedStatusText(context, auctionSrc, lotSrc, null, lotStatusTitleView, closeView);
  }

  public void stateBasedStatusText(Context context, AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusValueTitleView, TextView lotStatusValueView, ImageView closeView) {
    mContext = context;
    // Read again on every call, so the state methods always use the current branding colors.
    mColorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
    resetViewState(lotStatusValueTitleView, lotStatusValueView, closeView);

    if (lotSrc.isLive()) {
      now(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);
    } else if (lotSrc.isSold()) {
      if(lotSrc.isWon() ){
        won(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);

      }else if(lotSrc.isLost() ){
        lost(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);
      }else {
        sold(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);
      }
    } else if (lotSrc.isActive()) {
      active(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);
    } else if (lotSrc.isPassed()) {
      if(!lotSrc.isTimedAuction()) {
        passed(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);
      }else{
        ended(auctionSrc, lotSrc, lotStatusValueTitleView, lotStatusValueView, closeView);
      }
    }
  }

  /**
   * Title and value visibility run opposite ways. show=true hides the title (GONE) and shows the
   * value, while show=false shows the title and makes the value INVISIBLE, which still takes
   * layout space. A premium layout keeps the title VISIBLE either way, and null views are skipped.
   */
  public void setBidViewVisible(TextView lotStatusTitleView, TextView lotStatusValueView, boolean show) {
    if (lotStatusTitleView != null) {
      lotStatusTitleView.setVisibility(show ? View.GONE : View.VISIBLE);
      if(TenantBuildRules.getInstance().hasPremiumLayout()){
        lotStatusTitleView.setVisibility(View.VISIBLE);
      }
    }
    if (lotStatusValueView != null) {
      lotStatusValueView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Runs before every dispatch so a recycled view holds no text, color or close icon from an
   * earlier lot. Image resource 0 clears the icon.
   */
  private void resetViewState(TextView lotStatusTitleView, TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, false);
    if (lotStatusValueView != null) {
      lotStatusValueView.setText("");
      lotStatusValueView.setTextColor(BaseApplication.getAppInstance().getBrandingController().getColorManager().getStatusBarColor());
    }
    if ( closeView != null) {
      closeView.setImageResource(0);
      closeView.setVisibility(View.GONE);
    }
  }

  abstract public void active(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView, TextView lotStatusValueView, ImageView closeView);
  abstract public void passed(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView, TextView lotStatusValueView, ImageView closeView);

  /**
   * Empty by default, so a live lot shows only the reset state unless a subclass overrides this.
   */
  public void now(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView, TextView lotStatusValueView, ImageView closeView) {
    // Override
  }


  /**
   * Uses the formatted CurrencyValue when present, otherwise the raw getSoldPriceValue string.
   * When both are null, the text stays empty from the reset. Unlike won and lost, the text is set
   * without HTML parsing, and a null value view or color manager is skipped.
   */
  public void sold(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
          TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
    if (lotStatusValueView != null && mColorManager != null) {
      lotStatusValueView.setTextColor(mColorManager.getTextColorSold());
    }

    CurrencyValue soldPriceValue = lotSrc.getSoldPrice();
    String soldPrice = null;
    if (soldPriceValue != null) {
      soldPrice = CurrencyUtils.getSimpleCurrencyString(soldPriceValue);
    } else {
      soldPrice = lotSrc.getSoldPriceValue();
    }

    if (soldPrice != null && lotStatusValueView != null) {
      String statusText = null;
      if(mIsLotDetails || TenantBuildRules.getInstance().hasPremiumLayout()) {
        statusText = String.format(mContext.getString(R.string.lot_review_soldfor_details), soldPrice);
      } else {
        statusText = String.format(mContext.getString(R.string.lot_review_soldfor), soldPrice);
      }
      lotStatusValueView.setText(statusText);
    }
  }

  /**
   * Needs a non-null value view and an mColorManager set by stateBasedStatusText, since neither is
   * checked. Without a sold price, only the lost color is applied.
   */
  public void lost(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
                  TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
    lotStatusValueView.setTextColor(mColorManager.getOverlayLost());
    if (lotSrc.getSoldPrice() == null) {
      return;
    }

      String statusText = null;
      if(mIsLotDetails || TenantBuildRules.getInstance().hasPremiumLayout()) {
        String soldPrice = CurrencyUtils.getSimpleCurrencyString(lotSrc.getSoldPrice());
        statusText = String.format(mContext.getString(R.string.lot_review_details_soldfor), soldPrice);
      } else {
        String soldPrice = CurrencyUtils.getSimpleCurrencyString(lotSrc.getSoldPrice());
        statusText = String.format(mContext.getString(R.string.lot_review_soldfor), soldPrice);
      }

      lotStatusValueView.setText(Html.fromHtml(statusText));
  }

  /**
   * Same preconditions as lost. The purchased wording is parsed as HTML, and a missing sold price
   * leaves only the won color.
   */
  public void won(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
                  TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
    lotStatusValueView.setTextColor(mColorManager.getOverlayWon());
    if (lotSrc.getSoldPrice() == null) {
      return;
    }

    String statusText = null;
    if(mIsLotDetails || TenantBuildRules.getInstance().hasPremiumLayout()) {
      String soldPrice = CurrencyUtils.getSimpleCurrencyString(lotSrc.getSoldPrice());
      statusText = String.format(mContext.getString(R.string.lot_review_details_purchased), soldPrice);
    } else {
      String soldPrice = CurrencyUtils.getSimpleCurrencyString(lotSrc.getSoldPrice());
      statusText = String.format(mContext.getString(R.string.lot_review_purchasedfor), soldPrice);
    }

    lotStatusValueView.setText(Html.fromHtml(statusText));
  }

  /**
   * Used for passed lots of timed auctions; it uses the same labels and sold color as the default
   * helper's passed.
   */
  public void ended(AuctionSummaryEntry auctionSrc, AuctionLotSummaryEntry lotSrc, TextView lotStatusTitleView,
                   TextView lotStatusValueView, ImageView closeView) {
    setBidViewVisible(lotStatusTitleView, lotStatusValueView, true);
    if (lotStatusValueView == null) {
      return;
    }
    lotStatusValueView.setTextColor(mColorManager.getTextColorSold());
    if(!TenantBuildRules.getInstance().hasPremiumLayout()) {
      lotStatusValueView.setText(mContext.getString(R.string.lot_review_ended));
    }else{
      lotStatusValueView.setText(mContext.getString(R.string.lot_review_passed));
    }
  }

  /**
   * State methods called directly, outside stateBasedStatusText, need this context. Apart from
   * sold, they also need mColorManager, which only stateBasedStatusText sets.
   */
  public void setContext(Context mContext) {
    this.mContext = mContext;
  }

}
