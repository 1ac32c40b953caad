/*
 * Tests that RTMessageDeserializer chooses the RTMessage subclass from an envelope's "type" field
 * and hands the "message" payload to that subclass. For "bid", the constructor's timed-socket flag
 * picks between the timed and the live bid class. An unknown type gives null.
 */
package com.fentazo.auctions.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class RTMessageDeserializerTest {

    /**
     * Builds a new Gson for each call, with the deserializer registered for RTMessage, so the
     * timedSocket flag applies to this read only.
     */
    private static RTMessage read(boolean timedSocket, String envelope) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(RTMessage.class, new RTMessageDeserializer(timedSocket)).create();
        return gson.fromJson(envelope, RTMessage.class);
    }

    @Test
    public void bidEnvelopeReadsAsTimedOrLiveBidBySocket() {
        // The same envelope is read twice and only the socket flag changes.
        String bid = "{\"type\":\"bid\",\"message\":{}}";
        assertSame(RTTimedBid.class, read(true, bid).getClass());
        assertSame(RTBid.class, read(false, bid).getClass());
    }

    @Test
    public void eachOtherTypeReadsAsItsClass() {
        // Maps each type string to the class it should produce. Every entry is read with an empty
        // message object on the live socket.
        Object[][] types = {
                {"state", RTState.class}, {"lot", RTLotMessage.class}, {"pending-bid", RTPendingBid.class},
                {"outbid", RTOutbid.class}, {"auction-end", RTAuctionEnd.class},
                {"auction-lot-end", RTAuctionLotEnd.class},
                {"auction-lot-group-extended-end-time", RTAuctionLotGroupExtendedEndTime.class},
                {"off-increment-bidding", RTOffIncrementBidding.class},
        };
        for (Object[] type : types) {
            assertSame(type[1], read(false, "{\"type\":\"" + type[0] + "\",\"message\":{}}").getClass());
        }
        // A heartbeat envelope has no message field and is still read.
        assertSame(RTHeartbeat.class, read(false, "{\"type\":\"heartbeat\"}").getClass());
        // An unrecognised type gives null rather than an exception.
        assertNull(read(false, "{\"type\":\"no-such-type\",\"message\":{}}"));
    }

    @Test
    public void payloadsReachTheirWrappers() {
        // pending-bids takes a JSON array, so two empty objects give an array of length 2.
        RTPendingBids pending = (RTPendingBids) read(false, "{\"type\":\"pending-bids\",\"message\":[{},{}]}");
        assertEquals(2, pending.getMessage().length);

        RTMessage rejected = read(false, "{\"type\":\"rejected-bid\",\"message\":{}}");
        // A rejected-bid wraps its payload in an RTPendingBid.
        assertTrue(((RTRejectedBid) rejected).getPendingBid() instanceof RTPendingBid);

        // Fields from this payload land in a BidEntry, with maxBid and currencyCode combined into
        // one currency value.
        RTCurrentAbsenteeBid absentee = (RTCurrentAbsenteeBid) read(false, "{\"type\":\"current-absentee-bid\","
                + "\"message\":{\"lotIdentity\":\"L7\",\"proxyBid\":true,\"maxBid\":\"450\",\"currencyCode\":\"USD\"}}");
        BidEntry bid = absentee.getBidEntry();
        assertEquals("L7", bid.getLotIdentity());
        assertTrue(bid.isProxyBid());
        assertEquals("450", bid.getMaxBidCurrencyValue().getAmount());
        assertEquals("USD", bid.getMaxBidCurrencyValue().getCurrencyCode());
    }
}
