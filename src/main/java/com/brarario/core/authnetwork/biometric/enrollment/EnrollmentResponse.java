/*
 * Immutable holder for an AuthManager returned from enrollment; the payload is stored as given.
 */
package com.brarario.core.authnetwork.biometric.enrollment;

import auth.manager.AuthManager;

public final class EnrollmentResponse {
    public final AuthManager payload;

    public EnrollmentResponse(AuthManager payload) {
        this.payload = payload;
    }
}
