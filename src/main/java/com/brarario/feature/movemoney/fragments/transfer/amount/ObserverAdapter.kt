/*
 * Adapts a Kotlin (T) -> Unit function to an androidx Observer and forwards each onChanged value
 * to it.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<T>(
    @JvmField @JvmSuppressWildcards
    val function: Function1<@ParameterName("value")
    T, Unit>
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equality and hash code both rest on the wrapped function, so two adapters around an equal
     * function count as the same observer wherever equals is used.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
