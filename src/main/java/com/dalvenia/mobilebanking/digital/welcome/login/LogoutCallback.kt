/*
 * A messaging logout listener that records the outcome in SharedPreferences. On a failure below
 * the attempt limit, it asks the fragment to log out again with the next attempt number.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.content.SharedPreferences
import messaging.LogoutListener

/**
 * Retries the messaging logout until three attempts were made, then records the failure.
 */
@Suppress("unused", "unused_parameter", "unused_variable")
class LogoutCallback(
    private val preferences: SharedPreferences,
    private val attempt: Int,
    private val fragment: LoginFragment
) : LogoutListener {

    override fun onLogoutFailed() {
        // Example, starting from 1: failures at 1 and 2 retry with 2 and 3. A failure at 3 or
        // above sets the failed flag instead, which ends the chain.
        if (attempt >= 3) {
            preferences.edit().putBoolean("MESSAGING_LOGOUT_FAILED", true).apply()
        } else {
            fragment.logoutFromMessaging(attempt + 1)
        }
    }

    override fun onLogoutSucceed() {
        // A success clears both flags, undoing any failure recorded earlier.
        preferences.edit().putBoolean("LOGGED_INTO_MESSAGING_KEY", false).apply()
        preferences.edit().putBoolean("MESSAGING_LOGOUT_FAILED", false).apply()
    }
}
