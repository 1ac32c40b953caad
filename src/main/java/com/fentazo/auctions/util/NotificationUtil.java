package com.fentazo.auctions.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;

/**
 * A Utility class for displaying Android Notifications.
 */
public class NotificationUtil {
    /**
     * Intent extra carrying the notification id into the lot review screen.
     */
    public static final String ARG_NOTIFICATION_ID = "notificationID";

    // The default Notification id.
    private static final int DEFAULT_NOTIFICATION_ID = 1;

    // ID for the AUCTION_BEGINS notification.
    private static int ID_AUCTION_BEGINS = 4;

    // ID for the NEW_UPCOMING_EVENT notification.
    private static int ID_NEW_UPCOMING_EVENT = 2;

    // ID for the AUCTION_REG_APPROVED notification.
    private static int ID_AUCTION_REG_APPROVED = 5;

    // ID for the AUCTION_LOT_WON notification.
    private static int ID_AUCTION_LOT_WON = 6;

    // ID for the AUCTION_LOT_LOST notification.
    private static int ID_AUCTION_LOT_LOST = 7;

    // ID for the AUCTION_LOT_ABSENTEE_BID notification.
    private static int ID_AUCTION_LOT_ABSENTEE_BID = 8;

    // ID for the WATCHED_LOT_ON_SALE_SOON notification.
    private static int ID_WATCHED_LOT_ON_SALE_SOON = 9;

    // ID for the WATCHED_ITEM_UPCOMING notification.
    private static int ID_WATCHED_ITEM_UPCOMING = 3;

    // ID for the OUTBID notification.
    private static int ID_OUTBID_NOTIFICATION = 10;

    /**
     * Sends the PushNotification provided to the Android Notification Bar. When a user clicks on
     * the Notification the corresponding lot review screen will be started if there is an item
     * connected to the PushNotification, otherwise the SplashScreenActivity will be started.
     * 
     * @param context is the context in which the method should be run.
     * @param notification is the PushNotification to be sent.
     */
    public static void sendNotification(final Context context, final PushNotification notification) {

        // Nothing is shown without a notification or a message. Because of this, the later message
        // check always passes.
        if (notification == null) {
            return;
        }

        String message = notification.getMessage();

        if (message == null) {
            return;
        }

        String eventType = notification.getEventType();
        String affectedId = notification.getAffectedRowId();
        String title = notification.getTitle();

        int notificationID = getIdByEventType(eventType);

        Intent intent;
        // Only lot-specific events with a row id open the lot screen. Everything else opens the
        // splash screen.
        if ((affectedId != null) && isPushRelatedToLot(notificationID)) {
            intent = new Intent(context, ItemReviewSinglePaneActivity.class);

            intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE,
                    ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);

            intent.putExtra(LotItemReviewFragment.ARG_URL, AuctionsApiURLs.getLotURL(affectedId));
            // The lot URL as data keeps each lot's PendingIntent apart, so a later push does not
            // overwrite the extras of an earlier one.
            intent.setData(Uri.parse(AuctionsApiURLs.getLotURL(affectedId)));
            intent.putExtra(LotItemReviewFragment.ARG_LOT_ITEM_ID, affectedId);

            intent.putExtra(ARG_NOTIFICATION_ID, notificationID);
        } else {
            intent = new Intent(context, SplashScreenActivity.class);
        }
        String appName = context.getString(R.string.app_name);
        if (title == null) {
            title = appName;
        }

        // The channel id string must match a channel registered elsewhere for the notification to
        // show on Android 8 and later.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "com.fentazo.auctions.tenantapp")
                        .setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title);

        if (message != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        intent.putExtra(PushNotification.ARG_NOTIFICATION, notification);
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The affected id is used as the tag, so notifications of the same type for different lots
        // appear separately. A null tag groups them by id alone.
        notificationManager.notify(affectedId, notificationID, builder.build());
    }

    /**
     * Gets the Android Notification ID corresponding to the event type provided.
     * 
     * @param eventType is the type of event in the form of a PushNotification event type.
     * @return is the id corresponding to the event type.
     */
    private static int getIdByEventType(String eventType) {
        // Matching uses equals on the constants, so a null event type falls through to the default
        // id.
        if (PushNotification.MSG_AUCTION_BEGINS.equals(eventType)) {
            return ID_AUCTION_BEGINS;
        } else if (PushNotification.MSG_NEW_UPCOMING_EVENT.equals(eventType)) {
            return ID_NEW_UPCOMING_EVENT;
        } else if (PushNotification.MSG_WATCHED_ITEM_UPCOMING.equals(eventType)) {
            return ID_WATCHED_ITEM_UPCOMING;
        } else if (PushNotification.MSG_AUCTION_REG_APPROVED.equals(eventType)) {
            return ID_AUCTION_REG_APPROVED;

        } else if (PushNotification.MSG_AUCTION_LOT_WON.equals(eventType)) {
            return ID_AUCTION_LOT_WON;

        } else if (PushNotification.MSG_AUCTION_LOT_LOST.equals(eventType)) {
            return ID_AUCTION_LOT_LOST;

        } else if (PushNotification.MSG_AUCTION_LOT_ABSENTEE_BID.equals(eventType)) {
            return ID_AUCTION_LOT_ABSENTEE_BID;

        } else if (PushNotification.MSG_WATCHED_LOT_ON_SALE_SOON.equals(eventType)) {
            return ID_WATCHED_LOT_ON_SALE_SOON;

        } else if (PushNotification.MSG_OUTBID_NOTIFICATION.equals(eventType)) {
            return ID_OUTBID_NOTIFICATION;
        }

        return DEFAULT_NOTIFICATION_ID;
    }

    /**
     * Determines if the Lot push notification id provided is for any of the lot specific
     * notifications.
     * 
     * @param notifyID is the id of the push notification.
     * @return returns a boolean value indicating if the push notification is Lot specific.
     */
    private static boolean isPushRelatedToLot(int notifyID) {

        // Outbid, auction-begins and registration notifications are left out, so they open the
        // splash screen even when they carry a row id.
        return ((notifyID == ID_AUCTION_LOT_ABSENTEE_BID) || (notifyID == ID_AUCTION_LOT_LOST)
                || (notifyID == ID_AUCTION_LOT_WON) || (notifyID == ID_WATCHED_LOT_ON_SALE_SOON));
    }
}
