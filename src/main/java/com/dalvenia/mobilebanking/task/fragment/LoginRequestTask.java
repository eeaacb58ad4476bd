/*
 * Retained-fragment task that sends an authentication request through AuthenticationService and
 * reports the response under request ID 1000.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationResponse;
import com.dalvenia.mobilebanking.network.AuthenticationService;

public class LoginRequestTask extends BaseFragmentTask<Void, AuthenticationResponse> {
    public static final int DEFAULT_REQUEST_ID = 1000;

    /**
     * Set through setRequest before start, because it is read only when the background call runs.
     * A null request is passed to the service as it is.
     */
    private AuthenticationRequest request;

    public LoginRequestTask() {
        super(DEFAULT_REQUEST_ID);
    }

    public void setRequest(AuthenticationRequest request) {
        this.request = request;
    }

    @Override
    protected TaskAsyncTask getTask() {
        return new TaskAsyncTask() {

            @Override
            protected AuthenticationResponse doTaskInBackground() throws Exception {
                AuthenticationService authService = new AuthenticationService();
                return authService.authenticateWithRequest(request);
            }

        };
    }
}
