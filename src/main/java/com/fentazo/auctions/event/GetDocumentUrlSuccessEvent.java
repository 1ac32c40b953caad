/*
 * Holds one DocumentUrlEntry in a public field, which can change through direct assignment or
 * through setDocumentUrlResponse; the getter returns the latest value.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.DocumentUrlEntry;

public class GetDocumentUrlSuccessEvent {

    public DocumentUrlEntry mDocumentUrlEntry;

    public GetDocumentUrlSuccessEvent(DocumentUrlEntry entry) {
        this.mDocumentUrlEntry = entry;
    }

    public DocumentUrlEntry getDocumentUrlEntry() {
        return mDocumentUrlEntry;
    }

    public void setDocumentUrlResponse(DocumentUrlEntry documentUrlEntry) {
        this.mDocumentUrlEntry = documentUrlEntry;
    }

}
