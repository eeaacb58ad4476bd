/*
 * Adapts a lambda into a LiveData Observer that passes each value to it, and takes its equality
 * and hash from that lambda.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<VALUE>(private val function: (VALUE?) -> Unit) :
        Observer<VALUE?>,
        FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with the same lambda counts as equal, so two
        // wrappers of one lambda match.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: VALUE?) {
        function.invoke(value)
    }
}
