/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that forwards each onChanged
 * value to it. Equality and hash code come from the wrapped function, so adapters around the same
 * function are treated as equal.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CardLostStolenSecurityQnsFragmentSamObserver(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    val thisFunction = getFunctionDelegate()
    val otherFunction = when (other) {
      is Observer<*> -> other as? FunctionAdapter
      else -> null
    }
    return otherFunction != null && thisFunction == otherFunction.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
