/*
 * Turns the user's choice in a global error prompt into an exception for a suspended caller.
 * Invoking it resumes the stored continuation with a GlobalErrorException built from the action's
 * codes and button type.
 */
package com.brarario.core.network.interceptors

import com.brarario.core.network.models.error.GlobalErrorCallbackData
import com.brarario.core.network.models.error.GlobalErrorException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class GlobalErrorCallback(
    private val interceptor: GlobalErrorHandlingInterceptor,
    private val continuation: Continuation<Unit>
): (GlobalErrorCallbackData) -> Unit  {
    /**
     * Ends the suspended caller with a GlobalErrorException carrying the chosen action.
     */
    override fun invoke(action: GlobalErrorCallbackData) {
        // A continuation may be resumed only once.
        continuation.resumeWithException(
            GlobalErrorException(
                action.errorCode,
                action.buttonType,
                action.actionCode,
                action.httpCode
            )
        )
    }

}
