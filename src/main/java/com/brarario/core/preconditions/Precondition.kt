package com.brarario.core.preconditions

import kotlinx.coroutines.CompletableDeferred

/**
 * A precondition context containing a deferred result that will appropriately resume operation.
 * @param T The type of precondition result.
 * @param isDismissible When true, allows the precondition to be dismissed rather then completed.
 */
sealed class Precondition<T>(
  val isDismissible: Boolean) {

  /**
   * The outcome can be completed only once, and every waiter receives that same Result.
   */
  private val outcome = CompletableDeferred<Result<T>>()

  /**
   * Perform any actions necessary to complete this request, then call this method to
   * resume processing.
   */
  fun complete(result: Result<T>) {
    // A second call has no effect, because CompletableDeferred keeps the first Result. Failures
    // are passed as a failed Result, not thrown.
    outcome.complete(result)
  }

  /**
   * @return true if this precondition has been completed, false otherwise.
   */
  fun isCompleted(): Boolean = outcome.isCompleted

  /**
   * Suspends until the precondition has been completed.
   */
  suspend fun waitForResult(): Result<T> = outcome.await()
}
