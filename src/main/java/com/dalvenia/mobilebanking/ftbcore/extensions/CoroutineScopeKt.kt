/*
 * Launches coroutines with a shared handler attached, so uncaught failures are logged by
 * SafeExceptionHandler.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One instance serves every launchSafely call.
 */
val safeExceptionHandler = SafeExceptionHandler(CoroutineExceptionHandler.Key)
internal fun CoroutineScope.launchWithHandler(
    exceptionHandler: CoroutineExceptionHandler,
    l: suspend () -> Unit
): Job = launch(exceptionHandler) { l() }

fun CoroutineScope.launchSafely(l: suspend () -> Unit) {
    launchWithHandler(safeExceptionHandler, l)
}
