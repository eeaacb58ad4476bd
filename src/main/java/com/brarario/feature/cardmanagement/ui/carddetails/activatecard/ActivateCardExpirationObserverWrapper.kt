package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a lambda to a LiveData Observer; equality follows the wrapped function
internal class ActivateCardExpirationObserverWrapper(private val function: (value: Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, so a fresh wrapper matches an earlier one around it.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        // Calling invoke does the same as calling function(value) directly.
        return function.invoke(value)
    }
}
