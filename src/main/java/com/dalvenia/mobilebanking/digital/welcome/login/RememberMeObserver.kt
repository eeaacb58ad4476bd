/*
 * Sets the remember-me switch from the observed value, writing only when it differs from the
 * switch's current state.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

internal class RememberMeObserver(
    private val fragment: LoginFragment,
) : (Boolean?) -> Unit {

    override operator fun invoke(isChecked: Boolean?) {
        fragment.binding.rememberMeSwitch.apply {
            if (isChecked != this.isChecked) {
                this.isChecked = isChecked!!
            }
        }
    }
}
