/*
 * Sends a tag and message straight to Android's debug log.
 */
package com.fentazo.auctions.util;

import android.util.Log;

public class LogUtil {

    public static void LOGD(String tag, String message) {
        Log.d(tag, message);
    }
}
