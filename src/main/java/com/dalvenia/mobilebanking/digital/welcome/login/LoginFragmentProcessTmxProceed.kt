/*
 * Zero-argument callback that forwards to the fragment's proceedAfterTmx when invoked.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

class LoginFragmentProcessTmxProceed(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.proceedAfterTmx()
    }
}
