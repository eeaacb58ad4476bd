/*
 * Request carrying a list of document suppression setup items; it shares the item type and the
 * property name documentSupressionSetupList with the matching response class, so the same list
 * type fits both.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesDocumentSupressionSetupItem;

import java.util.List;

public class CesDocumentSupressionSetupRequest {
    private List<CesDocumentSupressionSetupItem> documentSupressionSetupList;

    public List<CesDocumentSupressionSetupItem> getDocumentSupressionSetupList() {
        return documentSupressionSetupList;
    }

    public void setDocumentSupressionSetupList(List<CesDocumentSupressionSetupItem> documentSupressionSetupList) {
        this.documentSupressionSetupList = documentSupressionSetupList;
    }
}
