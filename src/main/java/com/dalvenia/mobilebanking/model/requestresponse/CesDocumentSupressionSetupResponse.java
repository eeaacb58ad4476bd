/*
 * Response returning document suppression setup items on top of CesResponse, under the same
 * documentSupressionSetupList property and item type as the request; the getter returns the exact
 * list reference that was set, or null.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesDocumentSupressionSetupItem;

import java.util.List;

public class CesDocumentSupressionSetupResponse extends CesResponse
{
    private List<CesDocumentSupressionSetupItem> documentSupressionSetupList;

    public List<CesDocumentSupressionSetupItem> getDocumentSupressionSetupList() {
        return documentSupressionSetupList;
    }

    public void setDocumentSupressionSetupList(List<CesDocumentSupressionSetupItem> documentSupressionSetupList) {
        this.documentSupressionSetupList = documentSupressionSetupList;
    }
}
