/*
 * Uploads a file with an HTTP PUT to a given URL using a fresh OkHttp client, and reports either
 * success or an error result from getNetworkError.
 */
package com.brarario.feature.gbs.network

import com.dynatrace.android.callback.d_2
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.models.HTTPMethod
import com.brarario.feature.gbs.util.getNetworkError
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun postToUrl(
    url: String,
    file: File
): NetworkResult<String> {
    val client = OkHttpClient.Builder().build()
    // The content type is fixed as image/jpeg whatever the file holds.
    val mediaType = "image/jpeg".toMediaTypeOrNull()
    return try {
        val fileRequestBody = file.asRequestBody(mediaType)
        val request = Request.Builder()
            .url(url)
            .method(HTTPMethod.PUT.method, fileRequestBody)
            .build()
        // use closes the returned response once the status has been checked.
        d_2.b(client.newCall(request)).use { response ->
        if (response.isSuccessful) {
            NetworkResult.Success("success", response.code, null)
        } else {
            getNetworkError(response.code)
        }
        }
    } catch (e: Exception) {
        // Any exception thrown in the try, whether while building the request or sending it, is
        // reported as if the server returned 400.
        getNetworkError(400)
    }
}
