/*
 * Holds one CategoriesResponse, given at construction and replaceable through the setter, so
 * getCategoriesResponse returns whichever value was set last.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CategoriesResponse;

public class GetCategoriesResponseEvent {
    private CategoriesResponse categoriesResponse;

    public GetCategoriesResponseEvent(CategoriesResponse categoriesResponse) {
        this.categoriesResponse = categoriesResponse;
    }

    public CategoriesResponse getCategoriesResponse() {
        return categoriesResponse;
    }

    public void setCategoriesResponse(CategoriesResponse categoriesResponse) {
        this.categoriesResponse = categoriesResponse;
    }
}
