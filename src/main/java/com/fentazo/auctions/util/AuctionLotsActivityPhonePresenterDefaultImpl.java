/*
 * Lays out the auction lots screen for phones, placing the lot list in a single container. Its
 * init, run from the base constructor, builds a LotQueryFragment for the auction's upcoming lots
 * and commits it into the activity's lot-query container. When tenant rules and the auction allow,
 * init also shows a blinking live-sale badge. Menu creation inflates a menu matched to the theme,
 * decides which of jump-to-lot, rate-us, refresh, filter and search to show, and keeps the menu so
 * updateMenuItems can later apply server filter state to the jump item. Search view events are
 * forwarded to the activity's jump-to-lot popup except while the details tab is current.
 */
package com.fentazo.auctions.util;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;

public class AuctionLotsActivityPhonePresenterDefaultImpl extends AuctionLotsActivityPhonePresenter {

    public AuctionLotsActivityPhonePresenterDefaultImpl(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        super(activity, auction);
    }

    /**
     * Because this runs from the base constructor, the activity's views and fragment manager must
     * already be usable when the presenter is created.
     */
    @Override
    protected void init() {
        super.init();
        // A missing auction yields a null URL and a null auction on the fragment rather than an
        // exception.
        String url = mAuction == null ? null : LotUtil.prepareUrlForUpcomingLots(mAuction);
        mLotQueryFragment = LotQueryFragment.createInstance(url, 0);
        mLotQueryFragment.setAuction(mAuction);


        FragmentManager childFm = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = childFm.beginTransaction();
        transaction.replace(R.id.fragmentLotQuery, mLotQueryFragment);
        // commit is applied asynchronously, so the fragment is not yet attached when init returns.
        transaction.commit();

        initLiveSales();

    }

    @Override
    public void updateItem(int position, AuctionLotSummaryEntry lot) {
        // Reads whatever fragment is currently in the container rather than mLotQueryFragment, and
        // does nothing when none is attached.
        LotQueryFragment lotQueryFragment = (LotQueryFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentLotQuery);
        if (lotQueryFragment != null) {
            lotQueryFragment.updateItem(position, lot);
        }
    }

    @Override
    public void createCatalogOptionsMenu(Menu menu) {
        super.createCatalogOptionsMenu(menu);


        // Kept for updateMenuItems, which therefore must not be called before this method.
        this.menu = menu;
        BrandingController controller = BaseApplication.getAppInstance().getBrandingController();
        ColorManager colorManager = controller.getColorManager();
        boolean isWhite = colorManager.isUsingWhiteTheme();
        // A white theme takes the dark menu resource.
        mActivity.getMenuInflater().inflate(isWhite ? R.menu.auction_lots_menu_dark : R.menu.auction_lots_menu, menu);

        boolean showJumpOption = BaseApplication.getAppInstance().getResources().getBoolean(R.bool.show_jump_to_menu_option)
                && DefaultBuildRules.getInstance().isJumpToLotEnabled();
        // Jump-to-lot needs the resource flag, the build rule and an unfiltered lot list; a
        // filtered list hides it even when both flags are on.
        boolean showJumpMenuOption = showJumpOption && !mLotQueryFragment.isFiltered();

        MenuItem item = menu.findItem(R.id.menu_jump_to_lot);
        item.setTitle(BrandingController.transformToHybridText(item.getTitle().toString()));
        item.setVisible(showJumpMenuOption);

        boolean showRateUsOption = BaseApplication.getAppInstance().getResources().getBoolean(R.bool.show_rate_us_menu_option);
        MenuItem rateUs = menu.findItem(R.id.menu_rateus);
        rateUs.setVisible(showRateUsOption);

        // Refresh is pinned to the toolbar only when neither jump-to-lot nor rate-us is visible;
        // otherwise it appears only if there is room.
        int refreshMenuItemShowAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        if (!showJumpMenuOption && !showRateUsOption) {
            refreshMenuItemShowAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;
        }

        MenuItem refreshMenuItem = menu.findItem(R.id.menu_refresh);
        refreshMenuItem.setShowAsAction(refreshMenuItemShowAsAction);

        MenuItem filterItem = menu.findItem(R.id.menu_filters);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);


        // only show the filter and search options for the lot query fragment
        if (mViewPager != null && mViewPager.getCurrentItem() == PAGE_AUCTION_DETAILS) {
            // On the details tab the filter, search and jump items are all hidden, overriding the
            // visibility set above.
            filterItem.setVisible(false);
            searchMenuItem.setVisible(false);
            item.setVisible(false);
        } else {
            // The search view is styled only when the lots tab is current or no pager exists.
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            styleSearchView(searchView, colorManager);

            filterItem.setVisible(TenantBuildRules.getInstance().showFilterMenuForTimedAuctions());
        }


        // Runs after all item changes so the toolbar colors apply to the final set of items.
        mActivity.colorizeToolbar();
    }




    /**
     * Tints the search and close icons and the query text and hint with the navigation bar text
     * color; each child is found by id, so all three must exist in the search view.
     */
    private void styleSearchView(SearchView searchView, ColorManager colorManager) {

        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(Utils.changeDrawableTint(searchIcon.getDrawable(), colorManager.getNavigationBarTextColor()));

        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageDrawable(Utils.changeDrawableTint(closeIcon.getDrawable(), colorManager.getNavigationBarTextColor()));

        EditText et = searchView.findViewById(R.id.search_src_text);
        et.setTextColor(colorManager.getNavigationBarTextColor());
        et.setHintTextColor(colorManager.getNavigationBarTextColor());
    }


    /**
     * Query text reaches the jump-to-lot popup only off the details tab; submit is not consulted.
     */
    @Override
    public void onSearchViewQueryTextChange(boolean submit, String newText) {
        if (mViewPager != null && mViewPager.getCurrentItem() == PAGE_AUCTION_DETAILS) {
            return;
        }

        mActivity.updateJumpToLotPopupText(newText);
    }

    /**
     * Unlike the other search handlers, this opens the popup whatever tab is current.
     */
    @Override
    public void onSearchClick() {
        mActivity.showJumpToLotPopup();
    }

    @Override
    public void onSearchViewClose() {
        if (mViewPager != null && mViewPager.getCurrentItem() == PAGE_AUCTION_DETAILS) {
            return;
        }

        mActivity.hideJumpToLotPopup();
    }

    @Override
    public void updateMenuItems(SearchFilterParameters serverFilters) {
        // When server filters are present, jump-to-lot also requires a sort value of 0; any other
        // value hides it.
        if (serverFilters == null) return;

        boolean showJumpOption = BaseApplication.getAppInstance().getResources().getBoolean(R.bool.show_jump_to_menu_option)
                && DefaultBuildRules.getInstance().isJumpToLotEnabled();

        boolean showJumpMenuOption = showJumpOption && !mLotQueryFragment.isFiltered() && serverFilters.getSortBy() == 0;
        MenuItem item = menu.findItem(R.id.menu_jump_to_lot);
        item.setTitle(BrandingController.transformToHybridText(item.getTitle().toString()));
        item.setVisible(showJumpMenuOption);
    }



    /**
     * The badge appears only when live sales and the join-now badge are both enabled for the
     * tenant and the auction has a realtime server URL; the activity itself handles the click.
     */
    protected void initLiveSales() {

        boolean liveSalesEnabled = TenantBuildRules.getInstance().isLiveSalesEnabled();
        boolean realTimeEnabled = mAuction != null && mAuction.getRealtimeServerUrl() != null;


        if (!liveSalesEnabled || !realTimeEnabled || !TenantBuildRules.getInstance().isJoinLiveAuctionNowBadgeEnabled()) {
            //disabled or not available so return
            return;
        }

        View badge = mActivity.findViewById(R.id.live_now_clickable_badge);
        if (badge == null) return;

        badge.setVisibility(View.VISIBLE);
        badge.setOnClickListener(mActivity);

        Animation blinkAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_blink);
        // Start animation
        badge.startAnimation(blinkAnim);
    }

}
