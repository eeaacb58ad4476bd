/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each onChanged value
 * straight to it. Equality and hash code follow the wrapped function, so two adapters around one
 * function count as the same observer.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CardLostStolenReviewSubmitFragmentSamObserver(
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
