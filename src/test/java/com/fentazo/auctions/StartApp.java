/*
 * Starts the auctions API server and launches the splash screen under Robolectric. It then starts
 * the lots screen from the intent the splash screen emits and waits until the list shows a lot
 * row. Next it prints the title, the menu items, the time left, the live badge state and one line
 * per visible row. Finally it draws the window into target/start-app.png, and it stops the server
 * in a finally block.
 */
package com.fentazo.auctions;

import static com.fentazo.auctions.TestSupport.startApi;
import static com.fentazo.auctions.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.auctions.stubs.AuctionsApiServer;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn -B test -Dtest=StartApp): the app in its host, Robolectric, against the
 * auctions API stand-in. Prints the lots screen and writes it to target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AuctionsApiServer server = startApi();
        try {
            // setup runs the activity through create, start and resume, which triggers the
            // branding and auctions loads.
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // The supplier returns null until the splash screen has started its next activity.
            Intent lotsIntent = waitFor(() -> shadowOf(splash).getNextStartedActivity());
            // Building from the captured intent passes the auction extra to the lots screen.
            AuctionLotsActivity lots = Robolectric.buildActivity(AuctionLotsActivity.class, lotsIntent).setup().get();
            // The supplier returns null until the first list child has a lot title, so the loop
            // waits for real lot rows.
            ListView list = waitFor(() -> {
                View view = lots.findViewById(R.id.fragmentLotQuery);
                // Assumes the fragment's view is a ViewGroup whose first child is the ListView.
                ListView listView = (ListView) ((ViewGroup) view).getChildAt(0);
                return listView != null && listView.getChildCount() > 0
                        && listView.getChildAt(0).findViewById(R.id.lblLotTitle) != null ? listView : null;
            });

            System.out.println("== " + lots.getTitle());
            Menu menu = shadowOf(lots).getOptionsMenu();
            // The menu may be null, in which case nothing is printed.
            for (int i = 0; menu != null && i < menu.size(); i++) {
                System.out.println("menu: " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
            }
            TextView timeLeft = lots.findViewById(R.id.timeLeftView);
            System.out.println(timeLeft.getText() + (lots.findViewById(R.id.live_now_clickable_badge).getVisibility()
                    == View.VISIBLE ? "  [Live now]" : ""));
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(R.id.lblLotTitle);
                TextView statusTitle = row.findViewById(R.id.lblStatusTitle);
                TextView statusValue = row.findViewById(R.id.lblStatusValue);
                // A row without a lot title is printed through its own text, so such a row must
                // itself be a TextView.
                System.out.println(title == null ? ((TextView) row).getText() : title.getText() + "  |  "
                        + (statusTitle.getVisibility() == View.VISIBLE ? statusTitle.getText() + " " : "")
                        + (statusValue.getVisibility() == View.VISIBLE ? statusValue.getText() : ""));
            }

            View decor = lots.getWindow().getDecorView();
            // Sized from the decor view, so the window must already have been laid out.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-app.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/start-app.png");
        } finally {
            // Stops the server even when a step above throws.
            server.stop();
        }
    }
}
