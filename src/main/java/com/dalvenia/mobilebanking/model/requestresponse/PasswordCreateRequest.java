package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * Sets a new password (pending action).
 */
public class PasswordCreateRequest {

    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

}
