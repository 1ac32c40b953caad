/*
 * Wraps one Throwable, which is fixed at construction because the field is final.
 */
package com.fentazo.auctions.event;

public class ConfirmNdaErrorEvent {

    private final Throwable throwable;

    public ConfirmNdaErrorEvent(final Throwable throwable) {
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return throwable;
    }
}
