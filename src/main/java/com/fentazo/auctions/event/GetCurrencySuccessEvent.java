/*
 * Holds one CurrencyResponse, given at construction and replaceable through the setter, so a read
 * returns whichever value was set last.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CurrencyResponse;

public class GetCurrencySuccessEvent {
    private CurrencyResponse currencyResponse;

    public GetCurrencySuccessEvent(CurrencyResponse response) {
        this.currencyResponse = response;
    }

    public CurrencyResponse getCurrencyResponse() {
        return currencyResponse;
    }

    public void setCurrencyResponse(CurrencyResponse currencyResponse) {
        this.currencyResponse = currencyResponse;
    }
}
