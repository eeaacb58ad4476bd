/*
 * Executes a prepared request that creates a phone number and returns its outcome as a
 * NetworkResult<Phone> instead of throwing. invoke calls executeRequest, fails on a missing body,
 * decodes a successful JSON body with the Phone serializer, and packs an unsuccessful status plus
 * its body text into a server error. Anything thrown inside the try is caught and turned into an
 * Error result, with global errors kept apart from other failures.
 */
package com.brarario.feature.profile.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.profile.network.model.Phone
import util.DateComparisons
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import app.requests.RequestConfig

/**
 * Holds the client, the request and a flag deciding whether successful results include the okhttp
 * Response; callers invoke it as a suspend function with a CoroutineScope.
 */
class ProfileRepositoryImplCreatePhoneNumberSubmitJsonRequest(
   private val client: OkHttpClient,
   private val request: RequestConfig,
   private val includeRawResponse: Boolean
) : suspend (CoroutineScope) -> NetworkResult<Phone> {

   override suspend fun invoke(scope: CoroutineScope): NetworkResult<Phone> {
      var result: NetworkResult<Phone>
      try {
         val response: Response = executeRequest(client, request)
         val includeRawResponse: Boolean = this.includeRawResponse
         val responseBody: ResponseBody? = response.body
         // Thrown rather than returned so the generic catch reports a bodyless reply as
         // NetworkFailure with code 0, whatever the status.
         if (responseBody == null) {
            throw RuntimeException("Null response body")
         }

         if (response.isSuccessful) {
            val resultClass: KClass<*> = Phone::class
            val value: Phone
            // Unit and raw body results skip JSON decoding
            if (resultClass == Unit::class) {
               value = Unit as Phone
            } else if (resultClass == ResponseBody::class) {
               value = responseBody as Phone
            } else {
               // string() reads the entire body and closes it; if the text does not decode as
               // Phone, the decoder throws and the result is NetworkFailure with code 0.
               val bodyText: String = responseBody.string()
               value = DateComparisons.createJson(false).decodeFromString(Phone.serializer(), bodyText)
            }

            // Only when includeRawResponse is set does the result keep the Response; otherwise
            // null is passed.
            result = if (includeRawResponse) {
               NetworkResult.Success(value, response.code, response)
            } else {
               NetworkResult.Success(value, response.code, null)
            }
         } else {
            // For example, a 422 with body text T gives Error(ServerResponseError(T, response),
            // 422).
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
