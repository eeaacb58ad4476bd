/*
 * Callbacks that FirstTimeLoginWebClient fires for page loading and for the registration outcome
 * of the web flow.
 */
package com.brarario.feature.pointofentry.firsttimelogin

internal interface FirstTimeLoginWebViewEventHandler {
    fun onPageFinished()
    fun onPageStarted()
    fun onRegistrationCancelled()
    fun onRegistrationFailure()
    fun onRegistrationSuccess()
}
