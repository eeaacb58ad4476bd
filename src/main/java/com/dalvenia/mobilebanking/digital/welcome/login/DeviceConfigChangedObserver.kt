/*
 * Shows a dialog for each biometric device-configuration-changed prompt event, without logging.
 * The title, message and button text come from the prompt. The button runs
 * DeviceConfigChangedDialogAction, which calls the prompt's listener and dismisses. The dialog is
 * shown on the activity's fragment manager.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.brarario.core.contract.auth.model.BiometricDeviceConfigurationChangedPrompt
import event.Event
import app.torrevio.TorreVio

internal class DeviceConfigChangedObserver(
    private val fragment: LoginFragment,
): (Event<BiometricDeviceConfigurationChangedPrompt>?) -> Unit {

    override fun invoke(event: Event<BiometricDeviceConfigurationChangedPrompt>?) {
        event?.getContent()?.let { prompt ->
            TorreVio.Builder(fragment.requireContext()).apply {
                setTitle(prompt.titleId)
                setMessage(prompt.messageId)
                addButton(
                    textId = prompt.buttonTextId,
                    action = DeviceConfigChangedDialogAction(prompt)
                )

            }.build().show(fragment.requireActivity().supportFragmentManager,"BIOMETRIC_CONFIG_CHG")
        }
    }
}
