package com.brarario.feature.preconditionsui.utils

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.BaseResponse
import kotlinx.serialization.json.Json

/**
 * Reads the error body of a failed risk call, e.g. {"status":"FAILED","statusCode":"OTP_EXPIRED"}.
 */
object BaseErrorResponseUtil {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Null when the error carries no body (a transport failure) or the body is not such JSON.
     */
    fun parserErrorBody(error: NetworkResult.Error<*>): BaseResponse? {
        val body = (error.originalException as? NetworkException.ServerResponseError)?.errorBody ?: return null
        return try {
            json.decodeFromString(BaseResponse.serializer(), body)
        } catch (e: Exception) {
            null
        }
    }
}
