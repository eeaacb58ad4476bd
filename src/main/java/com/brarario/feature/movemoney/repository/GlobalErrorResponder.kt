/*
 * Turns raw API error bodies into resolver messages. errorBodyToSimpleResponse parses a body into
 * a SimpleResponse, and both getErrorMessageFromStringMap overloads pass its status and statusCode
 * to the implementer's errorHandler.
 */
package com.brarario.feature.movemoney.repository

import util.DateComparisons

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.feature.movemoney.model.network.response.SimpleResponse

interface GlobalErrorResponder {
    fun errorBodyToSimpleResponse(errorBody: String?): SimpleResponse? {
        return try {
            // Null and empty bodies skip parsing. Any decoding exception, such as one from
            // non-JSON text, is caught and yields null, so callers get no message.
            if (errorBody != null && errorBody.isNotEmpty()) {
                val json = DateComparisons.createJson(true)  // Configure JSON
                json.decodeFromString(SimpleResponse.serializer(), errorBody)  // Parse JSON object
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    val errorHandler: ErrorMessageResolver

    fun getErrorMessageFromStringMap(errorBody: SimpleResponse?): String? {
        return errorBody?.let {
            errorHandler.lookupMessage(it.status, it.statusCode)
        }
    }

    fun getErrorMessageFromStringMap(errorBody: String?): String? {
        val parsedError = errorBodyToSimpleResponse(errorBody)
        
        return parsedError?.let {
            errorHandler.lookupMessage(it.status, it.statusCode)
        }
    }
}
