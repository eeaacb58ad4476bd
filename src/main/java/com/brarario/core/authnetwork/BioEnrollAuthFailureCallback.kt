/*
 * Handles a failed biometric enrollment by logging the reason and details, then posting a generic
 * error message and a false result.
 */
package com.brarario.core.authnetwork

import event.Event

internal class BioEnrollAuthFailureCallback(
    private val model: AuthenticationViewModel,
) : (String, String) -> Unit {
    override fun invoke(errMsg: String, errDesc: String) {
        // With no logger this step is skipped, but both events below are still posted.
        model.logger?.logError(
            3,
            "AUTH",
            "ENROLLMENT_BIOMETRICS",
            mapOf(
                "failure reason" to errMsg,
                "logDetails" to errDesc
            )
        )
        // string resource id of the generic error message
        model.messageResIdEvent.value = Event(2131952246)
        model.biometricAuthResultEvent.value = Event(false)
    }
}
