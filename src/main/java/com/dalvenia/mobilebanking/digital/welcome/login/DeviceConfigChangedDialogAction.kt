/*
 * Calls the prompt's promptButtonListener, invoked without a null check, and then dismisses the
 * dialog, so the listener runs before dismissal.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import com.brarario.core.contract.auth.model.BiometricDeviceConfigurationChangedPrompt
import app.torrevio.TorreVio

internal class DeviceConfigChangedDialogAction(
    private val prompt: BiometricDeviceConfigurationChangedPrompt,
) : Function2<Button, TorreVio, Unit> {

    override fun invoke(button: Button, dialog: TorreVio) {
        prompt.promptButtonListener.invoke()
        dialog.dismiss()
    }
}
