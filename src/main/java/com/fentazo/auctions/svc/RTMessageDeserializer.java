/*
 * Gson deserializer that turns a real-time envelope with "type" and "message" fields into a
 * concrete RTMessage subclass chosen by the type string. An object payload is decoded as it
 * stands. An array payload is rewrapped as an object under "message" first, so the target class
 * can read it from a field. The timed flag, fixed at construction, changes only how "bid" is
 * decoded. Two types are decoded into an intermediate class and then wrapped. A heartbeat ignores
 * its payload, and an unrecognised type returns null.
 */
package com.fentazo.auctions.svc;

import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTHeartbeat;
import com.fentazo.auctions.svc.node.RTLotMessage;
import com.fentazo.auctions.svc.node.RTMessage;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTPendingBids;
import com.fentazo.auctions.svc.node.RTRejectedBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class RTMessageDeserializer implements JsonDeserializer<RTMessage> {
    private static final String TAG = "RTMessageDeserializer";
    /**
     * Chooses RTTimedBid over RTBid for "bid" messages; no other type depends on it.
     */
    private boolean mIsTimedSocket;

    public RTMessageDeserializer(final boolean isTimedSocket) {
        this.mIsTimedSocket = isTimedSocket;
    }

    @Override
    public RTMessage deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        // The json must be an object, or getAsJsonObject throws IllegalStateException; "type" must
        // then be a primitive field.
        final JsonObject rtMessageObject = json.getAsJsonObject();
        final JsonPrimitive typeValue = rtMessageObject.getAsJsonPrimitive("type");
        final String type = typeValue.getAsString();
        final JsonElement messageElement = rtMessageObject.get("message");

        // When "message" is absent, JSON null or a primitive, both views are null, and
        // messageToDeserialize is handed to the context as null.
        final JsonObject messageObject= (messageElement instanceof  JsonObject) ? (JsonObject) messageElement : null;
        final JsonArray messageArray = (messageElement instanceof JsonArray) ? (JsonArray) messageElement : null;

        RTMessage message = null;
        JsonObject messageToDeserialize = messageObject;
        // Array payloads are wrapped in an object under "message"
        if (messageArray != null) {
            // For example, {"type":"pending-bids","message":[a,b]} reaches RTPendingBids as
            // {"message":[a,b]}.
            messageToDeserialize = new JsonObject();
            messageToDeserialize.add("message", messageArray);
        }

        // Matching uses equals on the constant, so it is exact and case-sensitive.
        if ("bid".equals(type)) {
            message = mIsTimedSocket ? context.<RTMessage>deserialize(messageToDeserialize, RTTimedBid.class)
                                     : context.<RTMessage>deserialize(messageToDeserialize, RTBid.class);
        } else if ("state".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTState.class);
        } else if ("lot".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTLotMessage.class);
        } else if ("heartbeat".equals(type)) {
            // The payload is not read for heartbeats.
            message = new RTHeartbeat();
        } else if ("pending-bids".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTPendingBids.class);
        } else if ("pending-bid".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTPendingBid.class);
        } else if ("rejected-bid".equals(type)) {
            // The payload has the RTPendingBid shape and is wrapped so that the type stays
            // distinct from "pending-bid".
            RTPendingBid pendingBid = context.<RTPendingBid>deserialize(messageToDeserialize, RTPendingBid.class);
            message = new RTRejectedBid(pendingBid);
        } else if ("current-absentee-bid".equals(type)) {
            // The payload is decoded as a plain BidEntry and then wrapped.
            BidEntry bidEntry = context.<BidEntry>deserialize(messageToDeserialize, BidEntry.class);
            message = new RTCurrentAbsenteeBid(bidEntry);
        } else if ("outbid".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTOutbid.class);
        } else if ("auction-end".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTAuctionEnd.class);
        } else if ("auction-lot-end".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTAuctionLotEnd.class);
        } else if ("auction-lot-group-extended-end-time".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTAuctionLotGroupExtendedEndTime.class);
        } else if ("off-increment-bidding".equals(type)) {
            message = context.<RTMessage>deserialize(messageToDeserialize, RTOffIncrementBidding.class);
        }
        // Null when no branch matched the type string.
        return message;
    }
}
