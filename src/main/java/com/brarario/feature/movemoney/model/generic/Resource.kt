/*
 * Success carries data, while Error carries a nullable message plus data and an error-handler
 * message that default to null.
 */
package com.brarario.feature.movemoney.model.generic

sealed class Resource<out T> {
    class Success<T>(val data: T) : Resource<T>()

    class Error<T>(val message: String?, val data: T? = null, val errorHandlerMessage: String? = null) : Resource<T>()
}
