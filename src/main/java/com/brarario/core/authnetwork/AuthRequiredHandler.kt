package com.brarario.core.authnetwork

import com.brarario.core.contract.auth.Authentication
import logging.Logger

/** Logs a 401 from the authenticator and reports the login status as unauthorized. */
internal class AuthRequiredHandler(private val model: AuthenticationViewModel) :
    (Boolean) -> Unit {
    /**
     * The flag is ignored; every call logs and logs out as UNAUTHORIZED.
     */
    override fun invoke(authenticationRequired: Boolean) {
        Logger.instance.log("401 Received from Authenticator, Auth Required")
        model.logoutWithReason(Authentication.LoginStatus.UNAUTHORIZED)
    }
}
