/*
 * Logs each BiometricInfoPrompt event, then shows a failure dialog whose title, message and button
 * text come from the prompt. Its one button runs BiometricFailDialogAction, which calls
 * promptAccepted if set and dismisses the dialog. The dialog is shown on the child fragment
 * manager.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.brarario.core.contract.auth.model.BiometricInfoPrompt
import event.Event
import app.torrevio.TorreVio
import logging.externalLogger

internal class BiometricFailObserver(
    private val fragment: LoginFragment,
) : (Event<BiometricInfoPrompt>?) -> Unit {

    override fun invoke(event: Event<BiometricInfoPrompt>?) {
        event?.getContent()?.let { prompt ->
            externalLogger()?.getSuccessStatus("Login Experience - Biometrics")
            TorreVio.Builder(fragment.requireContext()).apply {
                setTitle(prompt.titleId)
                setMessage(prompt.messageId)
                addButton(
                    textId = prompt.buttonTextId,
                    action = BiometricFailDialogAction(prompt)
                )

            }.build().show(fragment.childFragmentManager,"BIOMETRIC_FAIL")
        }
    }
}
