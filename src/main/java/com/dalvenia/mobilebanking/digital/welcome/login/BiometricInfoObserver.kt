/*
 * Shows an informational biometric dialog for each BiometricInfoPrompt event, without logging. The
 * title, message and button text are taken from the prompt, and the dialog is shown on the
 * activity's fragment manager under BIOMETRIC_INFO.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.brarario.core.contract.auth.model.BiometricInfoPrompt
import event.Event
import app.torrevio.TorreVio

internal class BiometricInfoObserver(
    private val fragment: LoginFragment,
) : (Event<BiometricInfoPrompt>?) -> Unit {

    override fun invoke(event: Event<BiometricInfoPrompt>?) {
        event?.getContent()?.let { errorPrompt ->
            TorreVio.Builder(fragment.requireContext()).apply {
                setTitle(errorPrompt.titleId)
                setMessage(errorPrompt.messageId)
                // The only dialog built in these observers that is marked cancelable.
                cancelable = true
                addButton(
                    textId = errorPrompt.buttonTextId,
                    action = BiometricInfoDialogAction(errorPrompt)
                )
            }.build().show(fragment.requireActivity().supportFragmentManager, "BIOMETRIC_INFO")
        }
    }
}
