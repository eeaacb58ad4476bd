/*
 * Shows the login error dialog for an authentication error event after logging it. The active
 * network's capabilities decide which error is shown. A validated network maps the auth error
 * through LoginError, and anything else shows NO_INTERNET. The chosen error's info supplies the
 * title, message, optional retry button and the tag the dialog is shown under.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dalvenia.mobilebanking.R
import com.brarario.core.contract.auth.model.AuthError
import event.Event
import app.torrevio.TorreVio
import logging.externalLogger

internal class AuthErrorObserver(
    private val fragment: LoginFragment,
) : (Event<AuthError?>?) -> Unit {

    override fun invoke(event: Event<AuthError?>?) {
        event?.getContentIfNotHandled()?.let { authError ->
            externalLogger()?.getSuccessStatus("Login Experience")

            // With no attached activity nothing is shown, although the logging above has already
            // run.
            val context = fragment.activity
            if (context != null) {
                val connectivityManager =
                    fragment.requireActivity().getSystemService(ConnectivityManager::class.java)
                val networkInfo =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

                // Null capabilities, as with no active network, or a network not validated for
                // internet, give NO_INTERNET even when the auth error concerns credentials.
                val errorType = if (networkInfo != null &&
                    networkInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    LoginError.fromCredentialsError(authError)
                } else {
                    LoginError.NO_INTERNET
                }

                TorreVio.Builder(context).apply {
                    setTitle(errorType.info.titleResId)
                    setMessage(errorType.info.messageResId)

                    // The retry button is added before the OK button.
                    if (errorType.info.offerReset) {
                        addButton(R.string.label_button_retry, AuthErrorNoOpButton)
                    }

                    addButton(R.string.give_feedback_error_action_ok, AuthErrorDismissButton)
                }.build().show(
                    fragment.childFragmentManager,
                    errorType.info.tag,
                )
            }
        }
    }
}
