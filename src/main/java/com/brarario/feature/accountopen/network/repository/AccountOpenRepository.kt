/*
 * Runs the account-opening network calls on a coroutine dispatcher. One call downloads a PDF and
 * sends a cookie string that the caller supplies. The other sends a token request and keeps the
 * raw response. Each call builds a client from its own request object, submits the request, and
 * turns any thrown exception into a NetworkResult.Error with code 0, so callers get a result value
 * instead of an exception.
 */
package com.brarario.feature.accountopen.network.repository

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.accountopen.network.requests.AccountOpenCookieRequest
import com.brarario.feature.accountopen.network.requests.PdfDownloadRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The dispatcher defaults to Dispatchers.IO and can be swapped, for example for a test dispatcher.
 */
class AccountOpenRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AccountOpenDataSource {
    override suspend fun downloadPdf(pdfUrl: String, cookieString: String): NetworkResult<ResponseBody> = withContext(dispatcher) {
        val request = PdfDownloadRequest(url = pdfUrl, cookie = cookieString)
        try {
            request.buildClient().submitRequest<ResponseBody>(request = request)
        } catch (e: Exception) {
            // Code 0 is used because a thrown exception leaves no HTTP status to report.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun getOpenAccountToken(): NetworkResult<Unit> = withContext(dispatcher) {
        val request = AccountOpenCookieRequest()
        try {
            // The raw response is kept so callers can read the returned cookies.
            request.buildClient().submitRequest<Unit>(
                request = request,
                includeRawResponse = true,
            )
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
