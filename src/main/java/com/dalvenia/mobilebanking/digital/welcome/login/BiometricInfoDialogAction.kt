/*
 * Runs the info prompt's promptAccepted callback when it is not null, then dismisses the dialog,
 * so the callback always runs before dismissal.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import com.brarario.core.contract.auth.model.BiometricInfoPrompt
import app.torrevio.TorreVio

internal class BiometricInfoDialogAction(
    private val errorPrompt: BiometricInfoPrompt,
) : Function2<Button, TorreVio, Unit> {

    override fun invoke(button: Button, dialog: TorreVio) {
        errorPrompt.promptAccepted?.invoke()
        dialog.dismiss()
    }
}
