/*
 * Supplies a shared no-argument callback whose invocation does nothing.
 */
package com.brarario.core.authnetwork

/** No-op handler. */
internal object BiometricButtonTappedAction : () -> Unit {
    override fun invoke() = Unit
}
