package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * Sets the user's e-mail address (pending action).
 */
public class EmailCreateRequest {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
