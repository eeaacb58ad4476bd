/*
 * Adapts a Kotlin function to a LiveData Observer; two such observers compare equal and hash alike
 * when they wrap equal functions.
 */
package com.brarario.feature.profile.fragments.email

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Any>): Observer<Any?>, FunctionAdapter {
  override val functionDelegate: Function<*> = function

  override fun onChanged(p0: Any?) {
    function(p0)
  }

  override fun equals(other: Any?): Boolean = other is Observer<*>
      && other is FunctionAdapter
      && functionDelegate == other.functionDelegate

  override fun hashCode(): Int = functionDelegate.hashCode()
}
