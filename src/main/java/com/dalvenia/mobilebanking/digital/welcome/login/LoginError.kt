package com.dalvenia.mobilebanking.digital.welcome.login

/**
 * Possible error states for login
 */
enum class LoginError(val info: LoginErrorDisplayInfo) {
    INVALID_CREDENTIALS(
        LoginErrorDisplayInfo(
            analyticsError = "INVALID_LOGIN",
            analyticsTitle = R.string.account_locked,
            analyticsMessage = R.string.analytics_error_invalid_credentials
        )
    ),
    /**
     * Several entries share the alert_failed_login_count title, so tell them apart by
     * analyticsError or analyticsMessage.
     */
    LOGIN_DISABLED_WARNING(
        LoginErrorDisplayInfo(
            analyticsError = "ERROR_ACCT_LOCK_WARNING",
            analyticsTitle = R.string.alert_failed_login_count,
            analyticsMessage = R.string.analytics_error_login_disabled_warning
        )
    ),
    LOGIN_DISABLED(
        LoginErrorDisplayInfo(
            analyticsError = "ERROR_ACCT_LOCKED",
            analyticsTitle = R.string.alert_account_locked,
            analyticsMessage = R.string.analytics_error_account_locked
        )
    ),
    NO_INTERNET(
        LoginErrorDisplayInfo(
            analyticsError = "ERROR_OFFLINE",
            analyticsTitle = R.string.alert_failed_login_count,
            analyticsMessage = R.string.android_inet_exception_alert_description
        )
    ),
    DEFAULT(
        LoginErrorDisplayInfo(
            analyticsError = "AUTH_ERROR",
            analyticsTitle = R.string.alert_failed_login_count,
            analyticsMessage = R.string.analytics_error_default
        )
    );

    /**
     * This is kept empty so extension functions can be declared on LoginError.Companion.
     */
    companion object
}
