/*
 * Shows a biometrics-failed dialog whose message is the string resource id carried by the event,
 * with one button labelled biometrics_button_use_username that runs the empty
 * BiometricFailedDialogAction.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.dalvenia.mobilebanking.R
import event.Event
import app.torrevio.TorreVio
import logging.externalLogger

internal class BiometricFailedObserver(
    private val fragment: LoginFragment,
) : (Event<Int>) -> Unit {

    override fun invoke(event: Event<Int>) {
        event.getContent()?.let { errorId ->
            if (errorId > -1){
                externalLogger()?.getSuccessStatus("Login Experience - Biometrics")
                TorreVio.Builder(fragment.requireContext()).apply {
                    setTitle(R.string.biometrics_failed_title)
                    setMessage(errorId)
                    addButton(
                        textId = R.string.biometrics_button_use_username,
                        action = BiometricFailedDialogAction
                    )

                }.build().show(fragment.parentFragmentManager,"biometric_failed")
            }
        }
    }
}
