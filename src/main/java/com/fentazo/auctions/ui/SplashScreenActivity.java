/*
 * Runs the start-up sequence. It loads the branding first and stores it in the BrandingController,
 * then loads the auction list. It then opens AuctionLotsActivity with the first auction and closes
 * itself. A null branding, or a null or empty auction list, stops the chain and shows an error
 * message on the splash screen.
 */
package com.fentazo.auctions.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.api.auctions.AuctionsApi;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

/**
 * The launcher: loads the branding and the auctions, then opens the first auction's lots.
 */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The auctions are requested only from this callback, so the branding is always set before
        // the lots screen opens.
        AuctionsApi.load(AuctionsApiURLs.getBrandingURL(), BrandingResponse.class,
                new AuctionsApi.Callback<BrandingResponse>() {
                    @Override
                    public void onLoaded(BrandingResponse branding) {
                        if (branding == null) {
                            showLoadError();
                            return;
                        }
                        // Stored in the shared BrandingController, so later screens can read
                        // colours and configuration through BaseApplication.
                        BaseApplication.getAppInstance().getBrandingController().setBrandingResponse(branding);
                        loadAuctions();
                    }
                });
    }

    private void loadAuctions() {
        AuctionsApi.load(AuctionsApiURLs.getAuctionsURL(), AuctionSummaryEntry[].class,
                new AuctionsApi.Callback<AuctionSummaryEntry[]>() {
                    @Override
                    public void onLoaded(AuctionSummaryEntry[] auctions) {
                        // An empty array is treated like a failed load, because there is no
                        // auction at index 0 to open.
                        if (auctions == null || auctions.length == 0) {
                            showLoadError();
                            return;
                        }
                        Intent intent = new Intent(SplashScreenActivity.this, AuctionLotsActivity.class);
                        // Only the first auction of the list is passed on; AuctionLotsActivity
                        // reads it back under ARG_AUCTION.
                        intent.putExtra(AuctionLotsActivity.ARG_AUCTION, auctions[0]);
                        startActivity(intent);
                        // finish removes the splash screen, so Back from the lots screen does not
                        // return to it.
                        finish();
                    }
                });
    }

    private void showLoadError() {
        ((TextView) findViewById(R.id.lblSplashMessage)).setText(R.string.splash_load_error);
    }
}
