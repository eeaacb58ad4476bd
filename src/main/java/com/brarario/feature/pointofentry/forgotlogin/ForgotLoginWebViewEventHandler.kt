/*
 * Receives the forgot-login web flow's outcomes: success, cancellation, failure, or a retrieved
 * user ID.
 */
package com.brarario.feature.pointofentry.forgotlogin

interface ForgotLoginWebViewEventHandler {
    fun onResetSuccess()
    fun onResetCancelled()
    fun onResetFailure()
    fun onUserIdRetrieved(userId: String)
}
