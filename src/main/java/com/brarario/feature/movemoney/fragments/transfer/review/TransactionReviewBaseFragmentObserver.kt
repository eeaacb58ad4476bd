/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it. Identity
 * follows the wrapped function rather than the adapter instance.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class TransactionReviewBaseFragmentObserver(function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Unit = function
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Exposing the function through FunctionAdapter lets equals compare against other adapters
     * built around the same function.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function, so adapters that are equal also share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
