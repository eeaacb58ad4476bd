/*
 * Declares suspend network calls for an account-opening token and a PDF download, each returning a
 * NetworkResult.
 */
package com.brarario.feature.accountopen.network.repository

import com.brarario.core.contract.network.model.NetworkResult
import okhttp3.ResponseBody

interface AccountOpenDataSource {
    suspend fun getOpenAccountToken(): NetworkResult<Unit>
    suspend fun downloadPdf(pdfUrl: String, cookieString: String): NetworkResult<ResponseBody>
}
