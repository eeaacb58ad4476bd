/*
 * Suspends while collecting the view model's selected-field flow only when the view lifecycle is
 * at least STARTED, passing each value to the collector that updates the error message.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun LoginFragment.observeSelectedField() {
    viewModel.selectedField.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(LoginFragmentObserveLoginViewModel6Collector(fragment = this@observeSelectedField))
}
