/*
 * Wraps a Kotlin function as a LiveData Observer whose equality follows the wrapped function, so
 * another wrapper around the same function matches it.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: (T) -> Unit
        get() = function

    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate

    override fun hashCode() = function.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
