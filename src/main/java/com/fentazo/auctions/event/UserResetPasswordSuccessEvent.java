/*
 * Carries no data; an instance signals only through its type.
 */
package com.fentazo.auctions.event;

public class UserResetPasswordSuccessEvent {
}
