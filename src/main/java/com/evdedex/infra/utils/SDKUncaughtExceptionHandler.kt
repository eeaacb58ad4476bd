package com.evdedex.infra.utils

import logging.Logger

/**
 * Logs an exception that ends a thread of the SDK, then hands it to the handler that was there
 * before (which normally ends the process).
 */
class SDKUncaughtExceptionHandler(private val previous: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.error("SDKUncaughtExceptionHandler", "Uncaught exception in ${thread.name}", throwable)
        previous?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmStatic
        var instance: SDKUncaughtExceptionHandler? = null
    }
}
