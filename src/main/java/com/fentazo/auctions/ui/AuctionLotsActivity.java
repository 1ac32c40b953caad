/*
 * Shows an auction's lots. It reads the AuctionSummaryEntry from the intent, builds the phone
 * presenter, and passes menu, search and click events to that presenter or to the
 * LotQueryFragment. For timed auctions, a Runnable on the main thread updates the presenter with
 * the remaining milliseconds once a second, from onResume until onPause. The jump-to-lot popup
 * holds the last lot number given to it, and tapping the popup scrolls the fragment to that lot.
 * colorizeToolbar paints the action bar and its title in the branding's ColorManager colours.
 */
package com.fentazo.auctions.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AuctionLotsActivityPhonePresenter;
import com.fentazo.auctions.util.AuctionLotsActivityPhonePresenterDefaultImpl;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ShareUtils;

/**
 * An auction's lots, with search to jump to a lot, the live badge and the share bar.
 */
public class AuctionLotsActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key for the AuctionSummaryEntry; onCreate reads it back with
     * getSerializableExtra.
     */
    public static final String ARG_AUCTION = "auction";
    private static final long TIME_LEFT_INTERVAL_MILLIS = 1000;

    private AuctionSummaryEntry mAuction;
    private AuctionLotsActivityPhonePresenter mPresenter;
    private TextView mJumpToLotPopup;
    /**
     * Starts empty, so opening the popup before any search shows no number; afterwards it holds
     * the trimmed number that a popup tap scrolls to.
     */
    private String mJumpToLotNumber = "";
    /**
     * Bound to the main looper, so the tick runs on the UI thread and may update views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself after each update, so the loop runs until removeCallbacks in onPause stops
     * it.
     */
    private final Runnable mTimeLeftTick = new Runnable() {
        @Override
        public void run() {
            mPresenter.updateTimeLeftView(mAuction.getTimeLeftInMillis());
            mHandler.postDelayed(this, TIME_LEFT_INTERVAL_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; the title and timer steps check for that, but the
        // presenter is handed the value as it is.
        mAuction = (AuctionSummaryEntry) getIntent().getSerializableExtra(ARG_AUCTION);
        setContentView(R.layout.activity_auction_lots);
        if (mAuction != null) {
            setTitle(mAuction.getTitle());
        }
        mJumpToLotPopup = findViewById(R.id.jumpToLotPopup);
        mJumpToLotPopup.setOnClickListener(this);
        findViewById(R.id.containerSharing).setOnClickListener(this);

        // Created after setContentView and the listeners, so the layout exists when the presenter
        // is built.
        mPresenter = new AuctionLotsActivityPhonePresenterDefaultImpl(this, mAuction);
        mPresenter.hideShareActionBarIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only timed auctions count down; posting with no delay shows the first value at once, not
        // a second later.
        if (mAuction != null && mAuction.isTimedAuction()) {
            mHandler.post(mTimeLeftTick);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending tick so the countdown stops while the screen is hidden; onResume
        // starts it again.
        mHandler.removeCallbacks(mTimeLeftTick);
    }

    public AuctionLotsActivityPhonePresenter getPresenter() {
        return mPresenter;
    }

    private LotQueryFragment getLotQueryFragment() {
        return (LotQueryFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLotQuery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        mPresenter.createCatalogOptionsMenu(menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSearchClick();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // true marks a submit and false a typing change, so one presenter method handles
                // both.
                mPresenter.onSearchViewQueryTextChange(true, query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mPresenter.onSearchViewQueryTextChange(false, newText);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mPresenter.onSearchViewClose();
                // Returning false lets the SearchView run its own close handling after the
                // presenter has been told.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            getLotQueryFragment().refresh();
            return true;
        } else if (item.getItemId() == R.id.menu_jump_to_lot) {
            showJumpToLotPopup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The action bar and its title in the branding's colours.
     */
    public void colorizeToolbar() {
        ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(colorManager.getStatusBarColor()));
        SpannableString title = new SpannableString(getTitle());
        // The span runs from 0 to the title's length, so every character takes the navigation bar
        // text colour.
        title.setSpan(new ForegroundColorSpan(colorManager.getNavigationBarTextColor()), 0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(title);
    }

    public void updateJumpToLotPopupText(String lotNumber) {
        // Stored trimmed, so " 12 " is shown and later scrolled to as "12".
        mJumpToLotNumber = lotNumber.trim();
        mJumpToLotPopup.setText(BrandingController.transformToHybridText(
                getString(R.string.jump_to_lot_popup, mJumpToLotNumber)));
    }

    public void showJumpToLotPopup() {
        // Refreshes the text from the stored number, so the popup matches what a tap will scroll
        // to.
        updateJumpToLotPopupText(mJumpToLotNumber);
        mJumpToLotPopup.setVisibility(View.VISIBLE);
    }

    public void hideJumpToLotPopup() {
        mJumpToLotPopup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_now_clickable_badge) {
            getLotQueryFragment().scrollToLivePosition();
        } else if (v.getId() == R.id.containerSharing) {
            ShareUtils.launchShare(getResources(), this, ShareUtils.SHARE_TYPE_GENERIC, mAuction, null);
        } else if (v.getId() == R.id.jumpToLotPopup) {
            // Scrolls first and then hides the popup, using the number last stored by
            // updateJumpToLotPopupText.
            getLotQueryFragment().scrollToLot(mJumpToLotNumber);
            hideJumpToLotPopup();
        }
    }
}
