/*
 * Carries one push message's fields. The public constructor reads them from the delivered Bundle,
 * and the Parcelable pair of writeToParcel and the private Parcel constructor lets the object be
 * passed between components. The string constants are published for callers; this class itself
 * reads none of the MSG_ values or ARG_NOTIFICATION.
 */
package com.fentazo.auctions.svc.node;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message as GCM delivers it: its data keys read from the message's Bundle.
 */
public class PushNotification implements Parcelable {

    public static final String ARG_NOTIFICATION = "pushNotification";

    public static final String MSG_AUCTION_BEGINS = "AUCTION_BEGINS";
    public static final String MSG_NEW_UPCOMING_EVENT = "NEW_UPCOMING_EVENT";
    public static final String MSG_WATCHED_ITEM_UPCOMING = "WATCHED_ITEM_UPCOMING";
    public static final String MSG_AUCTION_REG_APPROVED = "AUCTION_REG_APPROVED";
    public static final String MSG_AUCTION_LOT_WON = "AUCTION_LOT_WON";
    public static final String MSG_AUCTION_LOT_LOST = "AUCTION_LOT_LOST";
    public static final String MSG_AUCTION_LOT_ABSENTEE_BID = "AUCTION_LOT_ABSENTEE_BID";
    public static final String MSG_WATCHED_LOT_ON_SALE_SOON = "WATCHED_LOT_ON_SALE_SOON";
    public static final String MSG_OUTBID_NOTIFICATION = "OUTBID_NOTIFICATION";

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TITLE = "title";
    private static final String KEY_EVENT_TYPE = "eventType";
    private static final String KEY_AFFECTED_ROW_ID = "affectedRowId";
    private static final String KEY_BROADCAST = "broadcast";

    private final String message;
    private final String title;
    private final String eventType;
    private final String affectedRowId;
    private final boolean broadcastMessage;

    /**
     * Missing keys leave the matching field null. The broadcast flag arrives as text and is true
     * only for "true" in any letter case, so a missing key or "1" gives false.
     */
    public PushNotification(Bundle data) {
        message = data.getString(KEY_MESSAGE);
        title = data.getString(KEY_TITLE);
        eventType = data.getString(KEY_EVENT_TYPE);
        affectedRowId = data.getString(KEY_AFFECTED_ROW_ID);
        broadcastMessage = Boolean.parseBoolean(data.getString(KEY_BROADCAST));
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    private PushNotification(Parcel in) {
        message = in.readString();
        title = in.readString();
        eventType = in.readString();
        affectedRowId = in.readString();
        // The flag travels as an int: 1 for true, 0 for false.
        broadcastMessage = in.readInt() == 1;
    }

    public boolean isBroadcastMessage() {
        return broadcastMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getEventType() {
        return eventType;
    }

    public String getAffectedRowId() {
        return affectedRowId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(eventType);
        dest.writeString(affectedRowId);
        dest.writeInt(broadcastMessage ? 1 : 0);
    }

    /**
     * The Parcelable contract needs this public static field to recreate objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
}
