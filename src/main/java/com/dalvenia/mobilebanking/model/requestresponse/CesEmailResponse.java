package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * The user's e-mail address.
 */
public class CesEmailResponse extends CesResponse {

    private static final long serialVersionUID = 1L;

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
