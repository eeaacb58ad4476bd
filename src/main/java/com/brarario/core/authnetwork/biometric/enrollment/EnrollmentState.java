/*
 * Bundles one enrollment's request, signing use case and response in final fields that are set
 * once at construction.
 */
package com.brarario.core.authnetwork.biometric.enrollment;

public final class EnrollmentState {
    public final SignBiometricChallengeUseCase session;

    public final EnrollmentRequest request;

    public final EnrollmentResponse device;

    /** No steps yet: AuthAdapter wires the real ones through finishEnrollment. */
    public EnrollmentState() {
        this(null, null, null);
    }

    /**
     * Arguments come in the order request, session, device, not the order the fields are declared
     * in.
     */
    public EnrollmentState(EnrollmentRequest request, SignBiometricChallengeUseCase session, EnrollmentResponse device) {
        this.request = request;
        this.session = session;
        this.device = device;
    }
}
