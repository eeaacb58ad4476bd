/*
 * A coroutine context element under CoroutineExceptionHandler.Key that logs uncaught exceptions
 * instead of rethrowing them.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SafeExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uses the localized message, then the plain message, then the stack-trace array's default
        // string.
        Log.e("CoroutineException", exception.localizedMessage ?: exception.message ?: exception.stackTrace.toString())
    }
}
