/*
 * Supplies a shared no-argument callback whose invocation does nothing.
 */
package com.brarario.core.authnetwork

/** No-op handler. */
internal object OnAuthErrorAction : () -> Unit {
    override fun invoke() = Unit
}
