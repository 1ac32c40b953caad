package com.fentazo.auctions.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.NotificationUtil;
import com.google.android.gms.gcm.GcmListenerService;

public class GcmService extends GcmListenerService {

    private static final String ACTION_PUSH_NOTIFICATION = "com.fentazo.auctions.charlestonestateauctions.PushNotification";

    private static final String TAG = "GcmService";


    @Override
    public void onSendError(String msgID, String error) {

    }

    @Override
    public void onMessageSent(String msgID) {

    }

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        LogUtil.LOGD(TAG, "GCM Message = " + data);

        // Messages without data are ignored
        if (!data.isEmpty()) {

            // Build the notification from the message data
            PushNotification receivedNotification = new PushNotification(data);

            // A broadcast message goes out as an ordered broadcast to this app's own receivers. Every
            // other message becomes a system notification.
            if (receivedNotification != null && receivedNotification.isBroadcastMessage()) {
                Intent intent = new Intent();
                intent.setAction(ACTION_PUSH_NOTIFICATION);
                intent.setPackage(getPackageName());
                intent.putExtra(PushNotification.ARG_NOTIFICATION, receivedNotification);

                // Ordered delivery lets receivers handle the message in priority order.
                sendOrderedBroadcast(intent, null);
            } else {
                // Send the notification to the Android OS
                NotificationUtil.sendNotification(getApplicationContext(), receivedNotification);
            }
        }
    }

}
