package com.fentazo.auctions.svc.node;

/**
 * Declares no fields or methods; it is an empty metadata type.
 */
public class VideoMetaData {
}
