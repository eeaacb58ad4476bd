/*
 * Collects selected-field values, stores each one as the fragment's pending message resource id,
 * then asks the fragment to refresh its error message.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import kotlinx.coroutines.flow.FlowCollector

class LoginFragmentObserveLoginViewModel6Collector(
    private val fragment: LoginFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        fragment.pendingMessageResId = value
        fragment.updateErrorMessage()
    }
}
