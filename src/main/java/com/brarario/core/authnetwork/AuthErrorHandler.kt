package com.brarario.core.authnetwork

import event.Event
import com.brarario.core.contract.auth.Authentication
import kotlin.text.o_2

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
        model.loading.i(false)
        // When the check against "MFA cancelled" passes, -1 is sent instead of a string resource;
        // all other errors show error_connection.
        if (o_2.M(errorMsg, "MFA cancelled", false)) {
            model.messageResIdEvent.i(Event(-1))
        } else {
            model.messageResIdEvent.i(Event(R.string.error_connection))
        }
    }
}
