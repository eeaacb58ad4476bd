/*
 * Tells the user that no biometric of the device's type is enrolled. It picks a title and message
 * for face, fingerprint or iris, each with a button that opens security settings. It then reports
 * biometric authentication as failed.
 */
package com.brarario.core.authnetwork

import event.Event
import com.brarario.core.contract.auth.model.BiometricDeviceConfigurationChangedPrompt
import com.brarario.core.contract.auth.model.BiometricType

internal class ShowEnrollPromptAction(private val viewModel: AuthenticationViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.biometricConfigChangedEvent.value = (Event(
            when (viewModel.biometricUtil.getBiometricType()) {
                BiometricType.FACE -> BiometricDeviceConfigurationChangedPrompt(R.string.error_face_not_enrolled_title, R.string.error_face_not_enrolled_message, R.string.security_settings, OpenSecuritySettingsAction(viewModel))
                BiometricType.FINGERPRINT -> BiometricDeviceConfigurationChangedPrompt(R.string.error_fingerprint_not_enrolled_title, R.string.error_fingerprint_not_enrolled_message, R.string.security_settings, OpenSecuritySettingsAction(viewModel))
                BiometricType.IRIS -> BiometricDeviceConfigurationChangedPrompt(R.string.error_iris_not_enrolled_title, R.string.error_iris_not_enrolled_message, R.string.security_settings, OpenSecuritySettingsAction(viewModel))
                // With no biometric type, a null prompt is still posted, so observers must handle
                // a null payload.
                BiometricType.NONE -> null
            }
        ))
        // Runs after the prompt event in every branch, including NONE.
        viewModel.biometricAuthResultEvent.value = Event(false)
    }
}
