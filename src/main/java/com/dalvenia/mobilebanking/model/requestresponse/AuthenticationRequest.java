package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * The login request (POST auth/login).
 */
public class AuthenticationRequest {

    private String username;
    private String password;
    private boolean saveUserId;
    private String clientId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isSaveUserId() {
        return saveUserId;
    }

    public void setSaveUserId(boolean saveUserId) {
        this.saveUserId = saveUserId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

}
