/*
 * Delivers GCM receive intents to GcmService and checks the notifications it posts, the intents
 * those notifications open, and the ordered broadcast used instead when a message is flagged as a
 * broadcast. One test starts the stub API and opens a notification's intent in the lot screen, to
 * check that the lot and a load failure are both shown. Notifications are found by their tag,
 * which is the affectedRowId, and by a numeric id that depends on the event type.
 */
package com.fentazo.auctions.gcm;

import static com.fentazo.auctions.TestSupport.startApi;
import static com.fentazo.auctions.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.stubs.AuctionsApiServer;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Adds the arguments to the intent as key/value pairs, so an odd count throws an
     * ArrayIndexOutOfBoundsException. The service is then created and handed the intent once, with
     * flags 0 and start id 1.
     */
    private void receive(String... keysAndValues) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(GcmService.class, message).create().startCommand(0, 1);
    }

    /**
     * Starts the lot screen with the given intent and waits until the title view exists and no
     * longer shows the loading text. It then returns "title | status". On a failed load, the title
     * holds the error text and the status is empty.
     */
    private String lotShown(Intent intent) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        String loading = app.getString(R.string.loading);
        TextView title = waitFor(() -> {
            TextView view = screen.findViewById(R.id.lblLotTitle);
            return view != null && !loading.equals(view.getText().toString()) ? view : null;
        });
        return title.getText() + " | " + ((TextView) screen.findViewById(R.id.lblStatusValue)).getText();
    }

    @Test
    public void lotEventBecomesANotificationThatOpensTheLot() throws Exception {
        AuctionsApiServer server = startApi();
        receive("message", "You won Lot 9", "title", "Lot won", "eventType", "AUCTION_LOT_WON", "affectedRowId", "L109");

        // For AUCTION_LOT_WON the notification is posted under the tag "L109" with id 6. The next
        // test shows id 9 for WATCHED_LOT_ON_SALE_SOON.
        Notification notification = shadowOf(notifications).getNotification("L109", 6);
        assertEquals("Lot won", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You won Lot 9", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("com.fentazo.auctions.tenantapp", notification.getChannelId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ItemReviewSinglePaneActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT, open.getIntExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, 0));
        assertEquals(AuctionsApiURLs.getLotURL("L109"), open.getStringExtra(LotItemReviewFragment.ARG_URL));
        assertEquals("L109", open.getStringExtra(LotItemReviewFragment.ARG_LOT_ITEM_ID));
        // The finally block stops the stub server even when an assert fails.
        try {
            assertEquals("Edison cylinder phonograph | You purchased this lot for $390", lotShown(open));
            // The same intent is reused but pointed at lot L999, and the screen is expected to
            // show the load error.
            open.putExtra(LotItemReviewFragment.ARG_URL, AuctionsApiURLs.getLotURL("L999"));
            assertEquals(app.getString(R.string.lot_load_error) + " | ", lotShown(open));
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachLotNotificationOpensItsOwnLot() {
        // Two lots with different tags, so the second notification does not replace the first, and
        // each keeps its own lot id and URL.
        receive("message", "Parcel 40 sold to you", "eventType", "AUCTION_LOT_WON", "affectedRowId", "H40");
        receive("message", "Parcel 12 on sale soon", "eventType", "WATCHED_LOT_ON_SALE_SOON", "affectedRowId", "H12");
        for (String[] lot : new String[][] {{"H40", "6"}, {"H12", "9"}}) {
            Notification notification = shadowOf(notifications).getNotification(lot[0], Integer.parseInt(lot[1]));
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(lot[0], open.getStringExtra(LotItemReviewFragment.ARG_LOT_ITEM_ID));
            assertEquals(AuctionsApiURLs.getLotURL(lot[0]), open.getStringExtra(LotItemReviewFragment.ARG_URL));
        }
    }

    @Test
    public void broadcastMessageGoesOutAsAnOrderedBroadcastInstead() {
        // The broadcast flag is sent as the string "true".
        receive("message", "Auction paused", "broadcast", "true");

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Takes the last broadcast sent, which is the one this receive produced.
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.fentazo.auctions.charlestonestateauctions.PushNotification", broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getPackage());
        PushNotification notification = broadcast.getParcelableExtra(PushNotification.ARG_NOTIFICATION);
        assertEquals("Auction paused", notification.getMessage());
        // The broadcast path posts no notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void otherEventsOpenTheSplashScreenAndEmptyMessagesShowNothing() {
        // An OUTBID_NOTIFICATION still opens the splash screen, even though it carries an
        // affectedRowId.
        receive("message", "Outbid", "eventType", "OUTBID_NOTIFICATION", "affectedRowId", "L104");
        receive("message", "Lot lost", "eventType", "AUCTION_LOT_LOST");
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertEquals(SplashScreenActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            // No title was sent, so each notification has the default title "Auctions".
            assertEquals("Auctions", notification.extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals(2, shadowOf(notifications).size());

        // Neither an intent with no extras nor one with only a title adds a notification, so the
        // count stays at 2.
        receive();
        receive("title", "No message");
        assertEquals(2, shadowOf(notifications).size());
    }
}
