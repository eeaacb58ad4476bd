package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * Asks for the peek balances of the device's client id.
 */
public class CesPeekBalanceRequest {

    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

}
