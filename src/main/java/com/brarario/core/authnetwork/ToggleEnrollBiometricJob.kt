/*
 * Starts enrollment by giving the status check three outcome handlers: show the enroll prompt,
 * show the not-enrolled prompt, or report an error.
 */
package com.brarario.core.authnetwork

import com.brarario.core.authnetwork.biometric.BiometricUtil

internal class ToggleEnrollBiometricJob(private val viewModel: AuthenticationViewModel) {
    fun run() {
        BiometricUtil.checkBiometricStatus(
            viewModel.biometricUtil,
            ShowBiometricPromptEnrollAction(viewModel),
            ShowEnrollPromptAction(viewModel),
            ReportEnrollErrorAction(viewModel)
        )
    }
}
