/*
 * Observer of changed feature-flag names that, when the maintenance-mode flag is among them,
 * re-reads the flag state into the fragment and reconfigures the fragment for it.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

class LoginFragmentMaintenanceModeObserver(
    private val fragment: LoginFragment
) : Function1<List<String>?, Unit> {
    override fun invoke(flags: List<String>?) {
        if (flags == null) return
        if (flags.contains("mobile-maintenance-mode")) {
            fragment.maintenanceModeEnabled = fragment.featureFlags.isMaintenanceModeEnabled()
            fragment.configureForFlagState(fragment.maintenanceModeEnabled)
        }
    }
}
