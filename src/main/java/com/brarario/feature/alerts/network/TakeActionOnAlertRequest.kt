/*
 * Executes one request and maps the outcome to a NetworkResult<Unit>. A status in 200..299 gives
 * Success holding Unit and the status code. Any other status gives Error wrapping the error body
 * text and the response. A GlobalErrorException becomes GlobalError with its own HTTP code, and
 * other exceptions become NetworkFailure with code 0. includeRawResponse only controls whether the
 * response is attached to Success.
 */
package com.brarario.feature.alerts.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.serialization.builtins.serializer
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

// Executes the request and maps the response, a server error or a failure to a NetworkResult.
suspend fun takeActionOnAlertRequest(
  client: OkHttpClient,
  request: RequestConfig,
  includeRawResponse: Boolean
): NetworkResult<Unit> = try {
  // Any exception from here to the end of the try, except cancellation, becomes an Error result, so
  // callers see no other throw.
  val response = client.executeRequest(request)
  if (includeRawResponse) {
    // A null body throws here and becomes NetworkFailure with code 0.
    val body = response.body ?: throw RuntimeException("Null response body")
    if (response.isSuccessful) {
      // Unit::class always matches the first branch, so the success body is never parsed.
      val data = when(Unit::class) {
        Unit::class -> Unit
        ResponseBody::class -> body
        else -> {
            val contentString = body.string()
            val json = DateComparisons.createJson(false)
            json.decodeFromString(Unit.serializer(), contentString)
        }
      } as Unit
      NetworkResult.Success(data, response.code, response)
    } else {
      // A 400 reply, for example, gives Error(ServerResponseError(text, response), 400).
      val errorBody = body.string()
      NetworkResult.Error(NetworkException.ServerResponseError(errorBody, response), response.code)
    }
  } else {
    val body = response.body ?: throw RuntimeException("Null response body")
    if (response.isSuccessful) {
      val data = when(Unit::class) {
        Unit::class -> Unit
        ResponseBody::class -> body
        else -> {
            val contentString = body.string()
            val json = DateComparisons.createJson(false)
            json.decodeFromString(Unit.serializer(), contentString)
        }
      } as Unit
      // Nothing keeps the response after this branch, so its body is closed before Success is
      // returned with null.
      body.close()
      NetworkResult.Success(data, response.code, null)
    } else {
      val errorBody = body.string()
      NetworkResult.Error(NetworkException.ServerResponseError(errorBody, response), response.code)
    }
  }
} catch (ex: GlobalErrorException) {
  // This clause is tried first, so the HTTP code comes from the exception rather than from a
  // response.
  NetworkResult.Error(NetworkException.GlobalError(ex.errorCode, ex.actionCode, ex.buttonType), ex.httpCode)
} catch (ex: CancellationException) {
  // The cancellation clause must stay above the Exception clause, which would otherwise turn
  // cancellation into NetworkFailure.
  throw ex
} catch (ex: Exception) {
  NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
}
