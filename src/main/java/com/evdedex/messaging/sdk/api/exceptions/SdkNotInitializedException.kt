/*
 * An IllegalStateException for use of the SDK before it is initialized. Constructors that take no
 * message fall back to DEFAULT_MESSAGE, with or without a cause.
 */
package com.evdedex.messaging.sdk.api.exceptions

class SdkNotInitializedException : IllegalStateException {

    constructor() : super(DEFAULT_MESSAGE)

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(DEFAULT_MESSAGE, cause)

    companion object {
        const val DEFAULT_MESSAGE = "EvdeDex SDK is not initialized."
    }
}
