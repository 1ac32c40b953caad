package com.fentazo.auctions.automation;

import android.content.Context;

/**
 * Base of the managers that read the loaded branding; the response is null while none is loaded.
 */
public class Manager {

    protected final Context mContext;
    protected final BrandingResponse mResponse;

    /**
     * The response may be null; subclasses check it before reading.
     */
    public Manager(Context context, BrandingResponse response) {
        mContext = context;
        mResponse = response;
    }
}
