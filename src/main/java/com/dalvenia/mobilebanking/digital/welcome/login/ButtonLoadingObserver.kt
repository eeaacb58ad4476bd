/*
 * Mirrors the loading flag onto the login form. While loading, the sign-in button plays its
 * animation, announces its loading description and disables its inner button. When not loading it
 * is reset. Afterwards every input, switch and button on the form is enabled exactly when not
 * loading.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.View

internal class ButtonLoadingObserver(
    private val fragment: LoginFragment,
) : (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        // A null flag changes nothing on screen.
        isLoading?.also {
            // The animatedButton label lets the nested apply read the sign-in button's own
            // contentDescription.
            fragment.binding.signInButton.apply animatedButton@{
                if (isLoading) {
                    contentDescription = animationContentDescription

                    binding.primaryButton.apply {
                        contentDescription = this@animatedButton.contentDescription
                        text = ""
                    }

                    binding.secondaryAnimation.apply {
                        playAnimation()
                        visibility = View.VISIBLE
                    }.also {
                        // The inner button is disabled once the animation starts, so it cannot be
                        // tapped again while loading.
                        binding.primaryButton.isEnabled = false
                    }

                    announceForAccessibility(animationContentDescription)
                } else {
                    reset()
                }
            }

            fragment.binding.apply {
                usernameInput.isEnabled = !isLoading
                passwordInput.isEnabled = !isLoading
                rememberMeSwitch.isEnabled = !isLoading
                signInButton.isEnabled = !isLoading
                forgotUsernameButton.isEnabled = !isLoading
                forgotPasswordButton.isEnabled = !isLoading
                registerButton.isEnabled = !isLoading
                helpButton.isEnabled = !isLoading

                touchIdButton.isEnabled = !isLoading
                faceIdButton.isEnabled = !isLoading
            }
        }
    }
}
