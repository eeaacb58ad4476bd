package com.dalvenia.mobilebanking.digital.welcome.login

import com.brarario.core.contract.auth.model.AuthError
import com.dalvenia.mobilebanking.R

/**
 * Possible error states for login
 */
enum class LoginError(val info: LoginErrorDisplayInfo) {
    INVALID_CREDENTIALS(
        LoginErrorDisplayInfo(
            tag = "INVALID_LOGIN",
            titleResId = R.string.account_locked,
            messageResId = R.string.analytics_error_invalid_credentials
        )
    ),
    /**
     * Several entries share the alert_failed_login_count title, so tell them apart by
     * analyticsError or analyticsMessage.
     */
    LOGIN_DISABLED_WARNING(
        LoginErrorDisplayInfo(
            tag = "ERROR_ACCT_LOCK_WARNING",
            titleResId = R.string.alert_failed_login_count,
            messageResId = R.string.analytics_error_login_disabled_warning
        )
    ),
    LOGIN_DISABLED(
        LoginErrorDisplayInfo(
            tag = "ERROR_ACCT_LOCKED",
            titleResId = R.string.alert_account_locked,
            messageResId = R.string.analytics_error_account_locked
        )
    ),
    NO_INTERNET(
        LoginErrorDisplayInfo(
            tag = "ERROR_OFFLINE",
            titleResId = R.string.alert_failed_login_count,
            messageResId = R.string.android_inet_exception_alert_description
        )
    ),
    DEFAULT(
        LoginErrorDisplayInfo(
            tag = "AUTH_ERROR",
            titleResId = R.string.alert_failed_login_count,
            messageResId = R.string.analytics_error_default
        )
    );

    /**
     * This is kept empty so extension functions can be declared on LoginError.Companion.
     */
    companion object
}

/**
 * The login error to show for a failed user ID and password sign-in: the last attempt before the
 * lock warns, a disabled login says the account is locked, anything else is the default error.
 */
fun LoginError.Companion.fromCredentialsError(error: AuthError): LoginError = when (error) {
    is AuthError.UserPassAuth.InvalidCredentials ->
        if (error.isLastAttempt) LoginError.LOGIN_DISABLED_WARNING else LoginError.INVALID_CREDENTIALS
    is AuthError.UserPassAuth.LoginDisabled -> LoginError.LOGIN_DISABLED
    else -> LoginError.DEFAULT
}
