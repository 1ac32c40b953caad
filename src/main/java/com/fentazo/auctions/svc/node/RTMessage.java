package com.fentazo.auctions.svc.node;

/**
 * A message of the real-time (live sales) connection. RTMessageDeserializer picks the subclass by the
 * envelope's type.
 */
public class RTMessage {
}
