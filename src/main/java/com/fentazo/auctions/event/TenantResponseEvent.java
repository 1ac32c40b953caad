/*
 * Holds one TenantResponse in a public field, which can change either directly or through the
 * setter; the getter returns the latest value.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.TenantResponse;

public class TenantResponseEvent {
    public TenantResponse tenantResponse;
    public TenantResponseEvent(TenantResponse tenantResponse) {
        this.tenantResponse = tenantResponse;
    }

    public TenantResponse getTenantResponse() {
        return tenantResponse;
    }

    public void setTenantResponse(TenantResponse tenantResponse) {
        this.tenantResponse = tenantResponse;
    }
}
