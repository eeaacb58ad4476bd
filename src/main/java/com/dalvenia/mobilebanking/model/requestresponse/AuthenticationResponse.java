package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * The login response: the client id to remember, the user's entitlements and whether the balance peek is set up.
 */
public class AuthenticationResponse extends CesResponse {

    private static final long serialVersionUID = 1L;

    private String clientId;
    private String[] entitlements;
    private boolean enrolledPeekBalance;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String[] getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(String[] entitlements) {
        this.entitlements = entitlements;
    }

    public boolean isEnrolledPeekBalance() {
        return enrolledPeekBalance;
    }

    public void setEnrolledPeekBalance(boolean enrolledPeekBalance) {
        this.enrolledPeekBalance = enrolledPeekBalance;
    }

}
