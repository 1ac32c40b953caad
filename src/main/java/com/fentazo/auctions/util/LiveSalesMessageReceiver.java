/*
 * Callback contract for events on a live sale connection: new, cancelled, rejected and absentee
 * bids, lot state changes, room join, lot messages, pending and off-increment bids, and bid send
 * results. Most lot-state callbacks receive an RTState message. onRejectedBid, onLotPaused,
 * onLotPassed and onConnected carry no payload.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.LiveBidResponse;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTLotMessage;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.VideoMetaData;

public interface LiveSalesMessageReceiver {
  void onCurrentAbsenteeBid(RTCurrentAbsenteeBid bid);
  void onNewBid(RTBid newBid);
  void onCancelledBid(RTBid cancelledBid);
  void onRejectedBid();
  void onAskingPriceChanged(RTState msg);
  void onHighestBidder(RTState msg);
  void onFairWarning(RTState msg);
  void onLastCall(RTState msg);
  void onLotClosed(RTState msg);
  void onLotPaused();
  void onLotResumed(RTState msg);
  void onLotPassed();
  void onLotWon(RTState msg);
  void onPlainMessage(RTState msg);
  /**
   * Joining delivers the customer record together with the video metadata in one call.
   */
  void onJoinRoom(CustomerDetailRecord cdr, VideoMetaData videoMetadata);
  void onLotMessage(RTLotMessage msg);
  void onPendingBids(RTPendingBid msg);
  void onOffIncrementBidding(RTOffIncrementBidding msg);
  void onBidSent(LiveBidResponse msg);
  /*
   * Triggered when the connection is established
   */
  void onConnected();
}
