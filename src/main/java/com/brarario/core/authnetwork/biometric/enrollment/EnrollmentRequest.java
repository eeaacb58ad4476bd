/*
 * Immutable holder for an AuthManager sent as an enrollment request; the payload is stored as
 * given.
 */
package com.brarario.core.authnetwork.biometric.enrollment;

import auth.manager.AuthManager;

public final class EnrollmentRequest {
    public final AuthManager payload;

    public EnrollmentRequest(AuthManager payload) {
        this.payload = payload;
    }
}
