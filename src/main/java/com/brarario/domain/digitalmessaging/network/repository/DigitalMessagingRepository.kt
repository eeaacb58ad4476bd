/*
 * Declares fetching an SSO token as a raw OkHttp response wrapped in NetworkResult.
 */
package com.brarario.domain.digitalmessaging.network.repository

import com.brarario.core.contract.network.model.NetworkResult
import okhttp3.Response

interface DigitalMessagingRepository {
    suspend fun getSSOToken(): NetworkResult<Response>
}
