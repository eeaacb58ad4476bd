/*
 * Sends an image-upload request through the given OkHttp client and returns the server's
 * ImageUploadResponse inside a NetworkResult. The flow reads the body, branches on the status,
 * decodes on success and maps any thrown exception. The raw Response is kept only on request.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.ImageUploadResponse
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

suspend fun postImageSubmit(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<ImageUploadResponse> {
    return try {
        val response = client.executeRequest(request)
        // A null body is treated as a failure: the RuntimeException here reaches the last catch
        // and becomes NetworkFailure with code 0.
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Unit and raw ResponseBody results skip deserialization
            val type: KClass<*> = ImageUploadResponse::class
            val value: ImageUploadResponse = if (type == Unit::class) {
                Unit as ImageUploadResponse
            } else if (type == ResponseBody::class) {
                body as ImageUploadResponse
            } else {
                // The body text goes through a Json built by DateComparisons.createJson(false). A
                // payload that does not match ImageUploadResponse throws and is reported as
                // NetworkFailure.
                DateComparisons.createJson(false).decodeFromString(ImageUploadResponse.serializer(), body.string())
            }
            NetworkResult.Success(value, response.code, if (includeRawResponse) response else null)
        } else {
            val errorBody = body.string()
            NetworkResult.Error(
                NetworkException.ServerResponseError(errorBody, response),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(
            NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
            e.httpCode
        )
    } catch (e: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
