/*
 * Starts a system biometric prompt for each biometric auth event, built from the event's prompt
 * info and bound to the login fragment, with the prompt's callback run on the main executor.
 * Authentication needs the event's crypto object. Without one the prompt is never started and the
 * user sees only a general error toast.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.dalvenia.mobilebanking.R
import com.brarario.core.contract.auth.model.BiometricAuthPrompt
import event.Event

internal class BiometricAuthObserver(
    private val fragment: LoginFragment,
) : (Event<BiometricAuthPrompt>?) -> Unit {

    override fun invoke(event: Event<BiometricAuthPrompt>?) {

        event?.getContent()?.let { prompt ->
            val executor = ContextCompat.getMainExecutor(fragment.requireActivity())
            val biometricPrompt = BiometricPrompt(fragment, executor, prompt.callback)
            var descriptionText: String? = null

            // The description is optional, and when it is null the subtitle stays null.
            prompt.info.description?.let {
                descriptionText = fragment.getString(it)
            }

            val pi = BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(prompt.info.title))
                .setSubtitle(descriptionText)
                .setNegativeButtonText(fragment.getString(prompt.info.negativeButtonText))
                .build()

            prompt.cryptoObject?.let {
                biometricPrompt.authenticate(pi, it)
            } ?: Toast.makeText(
                fragment.requireContext(),
                R.string.error_general,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
