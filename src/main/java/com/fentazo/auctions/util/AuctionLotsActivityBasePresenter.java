/*
 * Shares the presenter logic for the auction lots screen, holding the activity, the auction and
 * the pager, tab and fragment references that subclasses fill in. The constructor stores the
 * activity and auction and then calls the overridable init. For a timed auction, init finds the
 * time-left bar and starts it with the auction's remaining time. Menu setup hides the jump-to-lot
 * and filter items when build rules disable them. The nested pager adapter supplies a details tab
 * and a lots tab and remembers each fragment once it is instantiated, so the presenter can reach
 * it; many hooks here are empty or return false for subclasses to override.
 */
package com.fentazo.auctions.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.TimeLeftView;

public abstract class AuctionLotsActivityBasePresenter {

    /**
     * Tab indexes used by the pager adapter and by subclasses to test which tab is current.
     */
    protected static final int PAGE_AUCTION_DETAILS = 0;
    protected static final int PAGE_AUCTION_LOTS = 1;

    protected AuctionLotsActivity mActivity;
    protected ViewPager mViewPager;
    protected ClassicAuctionPagerAdapter mAdapter;
    protected AuctionSummaryEntry mAuction;
    protected FixedSlidingTabLayout mSlidingTabs;
    protected LotQueryFragment mLotQueryFragment;
    protected ClassicAuctionInfoFragment mAuctionDetailsFragment;
    protected TimeLeftView mTimeLeftView;


    /**
     * init runs inside this constructor, so a subclass override executes before that subclass's
     * own field initializers and constructor body.
     */
    public AuctionLotsActivityBasePresenter(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        mActivity = activity;
        mAuction = auction;
        init();
    }

    /**
     * With no auction nothing is set up, and the time-left bar keeps whatever visibility the
     * layout gives it.
     */
    protected void init() {
        if (mAuction == null)
            return;


        if (mAuction.isTimedAuction()) {
            initTimeLeftStatusBar(mAuction.getTimeLeftInMillis());
        }

    }

    /**
     * If the layout has no such view, mTimeLeftView stays null and the update, hide and show
     * methods below do nothing.
     */
    protected void initTimeLeftStatusBar(long timeTillStart) {

        mTimeLeftView = mActivity.findViewById(R.id.timeLeftView);

        if (mTimeLeftView == null) return;

        mTimeLeftView.setTime(timeTillStart);
        mTimeLeftView.setVisibility(View.VISIBLE);

    }

    public void updateTimeLeftView(long timeTillStart) {
        if (mTimeLeftView != null) {
            mTimeLeftView.setTime(timeTillStart);
        }
    }

    public void hideTimeLeftView() {
        if (mTimeLeftView != null) {
            mTimeLeftView.setVisibility(View.GONE);
        }
    }

    public void showTimeLeftView() {
        if (mTimeLeftView != null) {
            mTimeLeftView.setVisibility(View.VISIBLE);
        }
    }

    public void onSearchClick() {
    }


    public void onSearchViewClose() {
    }

    public void onSearchViewQueryTextChange(boolean submit, String newText) {

    }

    /**
     * Build-rule flags only hide items; an item that is not in the menu is skipped rather than
     * causing an error.
     */
    public void createCatalogOptionsMenu(Menu menu) {

        if (!DefaultBuildRules.getInstance().isJumpToLotEnabled()) {
            MenuItem item = menu.findItem(R.id.menu_jump_to_lot);
            if (item != null)
                item.setVisible(false);
        }

        if (!DefaultBuildRules.getInstance().isLotFilteringEnabled()) {
            MenuItem item_filter = menu.findItem(R.id.menu_filters);
            if (item_filter != null)
                item_filter.setVisible(false);
        }

    }


    public abstract void updateMenuItems(SearchFilterParameters serverFilters);


    /**
     * The sharing container and its label must both be present for either one to be hidden.
     */
    public void hideShareActionBarIfNeeded() {
        View container = mActivity.findViewById(R.id.containerSharing);
        View shareLabel = mActivity.findViewById(R.id.lblShare);
        if (!DefaultBuildRules.getInstance().isAuctionShareEnabled() && container != null && shareLabel != null) {
            container.setVisibility(View.GONE);
            shareLabel.setVisibility(View.GONE);

        }
    }

    /**
     * Falls back to the adapter's cached details fragment when no reference is held, then
     * refreshes it; if the pager has not created that page yet, nothing happens.
     */
    public void reattachDetailsFragment() {

        if (mAuctionDetailsFragment == null && mAdapter != null) {
            mAuctionDetailsFragment = mAdapter.getAuctionInfoFragment();
        }

        if (mAuctionDetailsFragment != null) {
            mAuctionDetailsFragment.refresh();
        }

    }

    public void refreshClassicAuctionDetailsFragment() {
        // refresh the details fragment
        if(mAuctionDetailsFragment != null) {
            mAuctionDetailsFragment.refresh();
        }
    }

    /**
     * Only replaces the reference; the pager adapter keeps the auction it was built with, and the
     * time-left bar is not restarted.
     */
    public void setAuction(AuctionSummaryEntry auction) {
        mAuction = auction;

    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public ClassicAuctionPagerAdapter getAdapter() {
        return mAdapter;
    }

    public void initHeaderFragmentManager() {

    }

    public boolean isDetailsFragmentVisible() {
        return false;
    }

    public boolean isDetailsPaneVisible() {
        return false;
    }

    public boolean onItemSelected(AuctionLotSummaryEntry item) {
        return false;
    }

    public void hideDetailsPane() {
    }

    public void showDetailsPane() {
    }




    /**
     * A pager adapter to switch between auction lots and details tabs.
     */
    public class ClassicAuctionPagerAdapter extends FragmentPagerAdapter {

        private AuctionSummaryEntry mAuctionSummary;

        private Fragment[] mFragments;

        /**
         * The fragment cache is sized from getCount, so it has exactly two slots matching the two
         * tabs.
         */
        public ClassicAuctionPagerAdapter(FragmentManager fm, AuctionSummaryEntry auction) {
            super(fm);
            mAuctionSummary = auction;
            mFragments = new Fragment[getCount()];
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for that position; the
         * lots tab is built from the upcoming-lots URL for the auction, and any other position
         * returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == PAGE_AUCTION_DETAILS) {
                fragment = ClassicAuctionInfoFragment.createInstance(mAuctionSummary);
            } else if (position == PAGE_AUCTION_LOTS) { //lots
                String lotsUrl = LotUtil.prepareUrlForUpcomingLots(mAuctionSummary);
                fragment = LotQueryFragment.createInstance(lotsUrl, 0);
            }

            return fragment;
        }

        /**
         * super may return a fragment the FragmentManager already holds rather than a new one from
         * getItem, so caching here keeps the array pointing at the fragment actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = fragment; //keeps a reference to the fragment for later lookup
            return fragment;
        }

        /**
         * Clearing the slot makes the getters below return null for a page the pager has torn
         * down.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            mFragments[position] = null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == PAGE_AUCTION_DETAILS) {
                return mActivity.getString(R.string.auction_lots_header_details);
            } else if (position == PAGE_AUCTION_LOTS) {
                // Only the lots title passes through the branding text transform.
                return BrandingController.transformToHybridText(mActivity.getString(R.string.auction_lots_header_lots));
            }
            return "";
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returns null until the pager has instantiated the lots page.
         */
        public LotQueryFragment getLotQueryFragment() {
            int position = getLotQueryFragmentPosition();
            return (LotQueryFragment) mFragments[position];
        }

        public ClassicAuctionInfoFragment getAuctionInfoFragment() {
            int position = getAuctionInfoFragmentPosition();
            return (ClassicAuctionInfoFragment) mFragments[position];
        }

        public int getLotQueryFragmentPosition() {
            return PAGE_AUCTION_LOTS;
        }

        public int getAuctionInfoFragmentPosition() {
            return PAGE_AUCTION_DETAILS;
        }
    }

    /**
     * Delegates to the held lots fragment; the default phone implementation overrides this to look
     * the fragment up in its container instead.
     */
    public void updateItem(int position, AuctionLotSummaryEntry lot) {
        mLotQueryFragment.updateItem(position, lot);
    }


}
