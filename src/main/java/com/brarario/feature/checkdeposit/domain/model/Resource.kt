package com.brarario.feature.checkdeposit.domain.model

/**
 * The state of one step of the check deposit flow as the use cases emit it: Loading first, then
 * Success with the data or Error with a message (and, for some failures, data that describes it).
 */
sealed class Resource<T>(val data: T? = null, open val message: String? = null) {

    class Loading<T>(data: T? = null) : Resource<T>(data)

    class Success<T>(data: T?) : Resource<T>(data)

    class Error<T>(override val message: String, data: T? = null) : Resource<T>(data, message) {
        companion object {
            /** An error of the kind named by [errorMessage] with the server's answer in [responseBody]. */
            operator fun <T> invoke(errorMessage: String, responseBody: T?): Error<T> = Error(errorMessage, responseBody)
        }
    }
}
