/*
 * Sends a prepared request that deletes an email address and returns a NetworkResult<Unit> instead
 * of throwing. A successful reply yields Unit without reading the body, which is closed unless the
 * raw Response is returned to the caller. Unsuccessful statuses are read as text and wrapped as a
 * server error with their code, and exceptions raised inside the try are converted to Error
 * results, global errors separately from all other failures.
 */
package com.brarario.feature.profile.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import util.DateComparisons
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import app.requests.RequestConfig

/**
 * Holds the client, the request and the flag controlling whether successful results carry the
 * okhttp Response; callers invoke it as a suspend function with a CoroutineScope.
 */
class ProfileRepositoryImplDeleteEmailAddressSubmitRequest(
   private val client: OkHttpClient,
   private val request: RequestConfig,
   private val includeRawResponse: Boolean
) : suspend (CoroutineScope) -> NetworkResult<Unit> {

   override suspend fun invoke(scope: CoroutineScope): NetworkResult<Unit> {
      var result: NetworkResult<Unit>
      try {
         val response: Response = executeRequest(client, request)
         val includeRawResponse: Boolean = this.includeRawResponse
         val responseBody: ResponseBody? = response.body
         // A missing body is thrown so the generic catch reports it as NetworkFailure with code 0,
         // even for a successful status.
         if (responseBody == null) {
            throw RuntimeException("Null response body")
         }

         if (response.isSuccessful) {
            val resultClass: KClass<*> = Unit::class
            val value: Unit
            // Unit and raw body results skip JSON decoding
            if (resultClass == Unit::class) {
               value = Unit
               // If the Response is returned, the caller receives the still-open body with it;
               // otherwise the body is closed here because nothing reads it.
               if (!includeRawResponse) {
                  responseBody.close()
               }
            } else if (resultClass == ResponseBody::class) {
               value = responseBody as Unit
            } else {
               val bodyText: String = responseBody.string()
               value = DateComparisons.createJson(false).decodeFromString(Unit.serializer(), bodyText)
            }

            // For example, a 200 reply with the flag unset gives Success(Unit, 200, null).
            result = if (includeRawResponse) {
               NetworkResult.Success(value, response.code, response)
            } else {
               NetworkResult.Success(value, response.code, null)
            }
         } else {
            // The error body is read fully as text, and both the text and the Response go into
            // ServerResponseError with the status code.
            val errorBody: String = responseBody.string()
            result = NetworkResult.Error(NetworkException.ServerResponseError(errorBody, response), response.code)
         }
      } catch (e: GlobalErrorException) {
         result = NetworkResult.Error(
            NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
            e.httpCode
         )
      } catch (e: Exception) {
         result = NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
      }

      return result
   }
}
