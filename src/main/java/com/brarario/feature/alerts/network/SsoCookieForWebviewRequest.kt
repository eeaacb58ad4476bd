/*
 * Executes one request and returns the success body, decoded as a JSON string, inside a
 * NetworkResult<String>. A status in 200..299 gives Success with the decoded string and the code.
 * Any other status gives Error wrapping the error body text and the response. GlobalErrorException
 * becomes GlobalError with its HTTP code, cancellation is rethrown, and any other failure becomes
 * NetworkFailure with code 0. includeRawResponse only decides whether Success carries the
 * response.
 */
package com.brarario.feature.alerts.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import kotlin.coroutines.cancellation.CancellationException

// Executes the request and maps the response, a server error or a failure to a NetworkResult.
suspend fun ssoCookieForWebviewRequest(
  client: OkHttpClient,
  request: RequestConfig,
  includeRawResponse: Boolean
): NetworkResult<String> = try {
  val response = client.executeRequest(request)
  if (includeRawResponse) {
    val body = response.body ?: throw RuntimeException("Null response body")
    if (response.isSuccessful) {
      // String::class matches neither listed class, so the else branch always runs and the cast
      // narrows the decoded value to String.
      val data = when(String::class) {
        Unit::class -> Unit
        ResponseBody::class -> body
        else -> {
            val contentString = body.string()
            val json = DateComparisons.createJson(false)
            // The body must be a JSON string: the body "abc", with its quotes, gives abc. A decode
            // error throws and ends as NetworkFailure with code 0.
            json.decodeFromString(String.serializer(), contentString)
        }
      } as String
      NetworkResult.Success(data, response.code, response)
    } else {
      val errorBody = body.string()
      NetworkResult.Error(NetworkException.ServerResponseError(errorBody, response), response.code)
    }
  } else {
    val body = response.body ?: throw RuntimeException("Null response body")
    if (response.isSuccessful) {
      val data = when(String::class) {
        Unit::class -> Unit
        ResponseBody::class -> body
        else -> {
            val contentString = body.string()
            val json = DateComparisons.createJson(false)
            json.decodeFromString(String.serializer(), contentString)
        }
      } as String
      // body.string() has already read and closed the body, and the response is left out of
      // Success.
      NetworkResult.Success(data, response.code, null)
    } else {
      // For example, a 401 reply gives Error(ServerResponseError(text, response), 401).
      val errorBody = body.string()
      NetworkResult.Error(NetworkException.ServerResponseError(errorBody, response), response.code)
    }
  }
} catch (ex: GlobalErrorException) {
  NetworkResult.Error(NetworkException.GlobalError(ex.errorCode, ex.actionCode, ex.buttonType), ex.httpCode)
} catch (ex: CancellationException) {
  // This clause sits before the Exception clause so coroutine cancellation propagates.
  throw ex
} catch (ex: Exception) {
  NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
}
