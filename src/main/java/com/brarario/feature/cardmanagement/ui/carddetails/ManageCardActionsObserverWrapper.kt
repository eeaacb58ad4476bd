/*
 * Lets a plain function stand where an Observer<Any?> is expected, and hands every onChanged value
 * to it unchanged.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a lambda to a LiveData Observer; equality follows the wrapped function
internal class ManageCardActionsObserverWrapper(private val function: (value: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * True only for another Observer that is also a FunctionAdapter wrapping an equal function.
     * hashCode uses the same delegate, so hash-based sets treat two wrappers of one function as a
     * single entry.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        return function(value)
    }
}
