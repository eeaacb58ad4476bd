package com.brarario.core.authnetwork

import event.Event
import com.brarario.core.contract.auth.Authentication

/**
 * Runs when biometric authentication fails.
 *
 * Logs the failure, marks the login as failed and emits the message resource id
 * to show for the error.
 */
internal class AuthErrorHandler(private val model: AuthenticationViewModel) :
    (String, String) -> Unit {
    override fun invoke(errorMsg: String, errorDesc: String) {
        model.logger?.logError(
            3,
            "AUTH",
            "LOGIN_BIOMETRICS",
            mapOf(
                "failure reason" to errorMsg,
                "logDetails" to errorDesc,
            ),
        )
        // Every error marks the login as failed and stops loading before the message is chosen.
        model.loginStatus = Authentication.LoginStatus.BIOMETRIC_LOGIN_FAILED
        model.loading.value = false
        // When the check against "MFA cancelled" passes, -1 is sent instead of a string resource;
        // all other errors show error_connection.
        if (errorMsg.contains("MFA cancelled", ignoreCase = false)) {
            model.messageResIdEvent.value = Event(-1)
        } else {
            model.messageResIdEvent.value = Event(R.string.error_connection)
        }
    }
}
