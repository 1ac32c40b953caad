package com.fentazo.auctions;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentazo.auctions.stubs.AuctionsApiServer;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

/** The auctions API stand-in for a test, and waiting for the app's background loads. */
public class TestSupport {

    /**
     * Port 0 lets the system pick a free port. The property points the app's API base URL at this
     * server, so start it before anything loads.
     */
    public static AuctionsApiServer startApi() throws IOException {
        AuctionsApiServer server = AuctionsApiServer.start(0);
        System.setProperty(AuctionsApiURLs.PROPERTY_BASE_URL, server.getBaseUrl());
        return server;
    }

    /** Runs the main looper, its clock going on, until value gives something other than null or false. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Gives up after 1000 rounds, each 10 ms of looper time plus 10 ms of real sleep, so about
        // 10 s of each.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            // The real sleep gives background threads time to finish their loads.
            Thread.sleep(10);
        }
        fail("timed out");
        return null;
    }
}
