package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import com.brarario.core.contract.auth.model.BiometricInfoPrompt
import app.torrevio.TorreVio

/**
 * Runs the prompt's accept callback, if it has one, and dismisses the biometric failure dialog
 * when its button is tapped.
 */
internal class BiometricFailDialogAction(
    private val prompt: BiometricInfoPrompt,
) : Function2<Button, TorreVio, Unit> {

    override fun invoke(button: Button, dialog: TorreVio) {
        prompt.promptAccepted?.invoke()
        dialog.dismiss()
    }
}
