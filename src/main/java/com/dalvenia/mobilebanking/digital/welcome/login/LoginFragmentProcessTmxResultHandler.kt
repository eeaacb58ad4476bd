/*
 * Callback for a TMXProfileResult that discards the result, so invoking it has no effect.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.brarario.core.contract.security.TMXProfileResult

object LoginFragmentProcessTmxResultHandler : Function1<TMXProfileResult, Unit> {
    override fun invoke(it: TMXProfileResult) {
        // The result is ignored
    }
}
