/*
 * Fetches account statements, tax documents, document-search data and document URLs from the
 * server, and downloads PDF bodies. Each method returns the outcome as a NetworkResult and does
 * not throw it. Every method follows the same path: build a request object, build a client for it
 * with buildClient, run executeRequest on Dispatchers.IO, then map the response. A successful
 * response with a body is decoded with the Json from DateComparisons.createJson(false), except in
 * the PDF download, which hands back the raw ResponseBody. A non-successful response becomes a
 * ServerResponseError with the body text and status code, GlobalErrorException maps to GlobalError
 * with its own HTTP code, and any other exception maps to NetworkFailure with code 0.
 */
package com.brarario.feature.idproof.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.idproof.models.AccountStatementModel
import com.brarario.feature.idproof.models.AccountsWithDocumentModel
import com.brarario.feature.idproof.models.DocumentSearch
import com.brarario.feature.idproof.models.DocumentSearchResponse
import com.brarario.feature.idproof.models.DocumentUrlModel
import com.brarario.feature.idproof.models.SearchCriteriaResponse
import com.brarario.feature.idproof.network.requests.AccountsDocumentsRequest
import com.brarario.feature.idproof.network.requests.AccountsWithDocumentsRequest
import com.brarario.feature.idproof.network.requests.DocumentSearchRequest
import com.brarario.feature.idproof.network.requests.DocumentsUrlRequest
import com.brarario.feature.idproof.network.requests.PdfDownloadRequest
import com.brarario.feature.idproof.network.requests.SearchCriteriaRequest
import com.brarario.feature.idproof.network.requests.TaxDocumentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.ResponseBody
import util.DateComparisons

class StatementRepository {
    /**
     * Returns the response body unread on success, so the caller owns it and must read and close
     * it; an OkHttp ResponseBody can be consumed only once. Unlike the other methods, the request
     * and the client are both built inside the IO context, so buildClient also runs off the
     * caller's thread.
     */
    suspend fun downloadPdf(
        pdfUrl: String,
    ): NetworkResult<ResponseBody> {
        return withContext(Dispatchers.IO) {
            val request = PdfDownloadRequest(pdfUrl)
            try {
                // A failure here is not covered by the inner try, so the outer catch turns it into
                // NetworkFailure with code 0.
                val client = buildClient(request)
                // Execution is already on Dispatchers.IO from the outer block, so this switch
                // keeps the same dispatcher. The inner try separates response-handling errors from
                // client-building errors, though both end as NetworkFailure with code 0.
                withContext(Dispatchers.IO) {
                    try {
                        executeRequest(client, request).let {
                            // The body is checked for presence before the status, so a response
                            // with no body yields NetworkFailure even when its code is an error
                            // code such as 500, not ServerResponseError.
                            it.body?.let { body ->
                                if (it.isSuccessful) NetworkResult.Success(
                                    body,
                                    it.code,
                                    null
                                )
                                else {
                                    // Reads the whole error body as text, consuming it. For
                                    // example, a 404 with a JSON error payload becomes
                                    // Error(ServerResponseError(that text, response), 404).
                                    val jsonResponse = body.string()
                                    NetworkResult.Error(
                                        NetworkException.ServerResponseError(jsonResponse, it),
                                        it.code
                                    )
                                }
                            } ?: run {
                                // Thrown inside the inner try, so the inner catch for Exception
                                // turns it into NetworkFailure with code 0 and it does not escape
                                // the method.
                                throw RuntimeException("Null response body")
                            }
                        }
                    } catch (e: GlobalErrorException) {
                        // GlobalErrorException is caught before the general Exception handler.
                        // Swapping the two catches would send it to NetworkFailure and lose its
                        // error, action and button codes along with its HTTP code.
                        NetworkResult.Error(
                            NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                            e.httpCode
                        )
                    } catch (e: Exception) {
                        // Reports code 0 whatever status the response may have had, e.g. also when
                        // a response arrived with no body.
                        NetworkResult.Error(
                            NetworkException.NetworkFailure(e),
                            0
                        )
                    }
                }
            } catch (e: Exception) {
                // Reached when PdfDownloadRequest or buildClient throws, since the inner try
                // already catches every Exception raised while executing and mapping the response.
                NetworkResult.Error(
                    NetworkException.NetworkFailure(e),
                    0
                )
            }
        }
    }

    /**
     * Fetches the documents for one account as a list of AccountStatementModel. The request is
     * created outside any try, so an exception from the AccountsDocumentsRequest constructor
     * propagates to the caller and is not wrapped.
     */
    suspend fun getAccountDocuments(
        accountId: String
    ): NetworkResult<List<AccountStatementModel>> {
        val request = AccountsDocumentsRequest(accountId)
        try {
            // buildClient runs on the caller's dispatcher, and only its failures reach the outer
            // catch below.
            val client = buildClient(request)
            return withContext(Dispatchers.IO) {
                try {
                    executeRequest(client, request).let {
                        it.body?.let { body ->
                            if (it.isSuccessful) {
                                // The body is read fully into a string before decoding; an empty
                                // JSON array "[]" decodes to an empty list and still returns
                                // Success.
                                val jsonResponse = body.string()
                                // A decoding failure throws out of this branch and is caught below
                                // as NetworkFailure with code 0. A 200 response with malformed
                                // JSON therefore loses its status code.
                                val data = DateComparisons.createJson(false).decodeFromString(
                                    ListSerializer(AccountStatementModel.serializer()),
                                    jsonResponse
                                )
                                // Carries the decoded list, the HTTP code (any value in 200..299,
                                // since isSuccessful held), and null as the third argument.
                                NetworkResult.Success(
                                    data,
                                    it.code,
                                    null
                                )
                            } else {
                                val jsonResponse = body.string()
                                NetworkResult.Error(
                                    NetworkException.ServerResponseError(jsonResponse, it),
                                    it.code
                                )
                            }
                        } ?: run {
                            // Same null-body handling as in downloadPdf: the inner catch converts
                            // this into NetworkFailure with code 0.
                            throw RuntimeException("Null response body")
                        }
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            // Covers only a buildClient failure for the account-documents request; the IO block
            // maps all of its own exceptions.
            return NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Takes no arguments and decodes the response body as a JSON array of
     * AccountsWithDocumentModel. The success and error mapping match getAccountDocuments.
     */
    suspend fun getAccountsWithDocuments(): NetworkResult<List<AccountsWithDocumentModel>> {
        val request = AccountsWithDocumentsRequest()
        try {
            val client = buildClient(request)
            return withContext(Dispatchers.IO) {
                try {
                    executeRequest(client, request).let {
                        it.body?.let { body ->
                            if (it.isSuccessful) {
                                val jsonResponse = body.string()
                                val data = DateComparisons.createJson(false).decodeFromString(
                                    ListSerializer(AccountsWithDocumentModel.serializer()), jsonResponse
                                )
                                NetworkResult.Success(data,
                                    it.code,
                                    null
                                )
                            } else {
                                // A non-2xx response keeps the raw body text for the caller to
                                // interpret; nothing here decodes it.
                                val jsonResponse = body.string()
                                NetworkResult.Error(
                                    NetworkException.ServerResponseError(jsonResponse, it),
                                    it.code
                                )
                            }
                        } ?: run {
                            throw RuntimeException("Null response body")
                        }
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            // Returns NetworkFailure with code 0 when the client for AccountsWithDocumentsRequest
            // cannot be built.
            return NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Decodes a single SearchCriteriaResponse object, not a list, so a body that is a JSON array
     * fails to decode and yields NetworkFailure with code 0.
     */
    suspend fun getDocumentSearchCriteria(): NetworkResult<SearchCriteriaResponse> {
        val request = SearchCriteriaRequest()
        try {
            val client = buildClient(request)
            return withContext(Dispatchers.IO) {
                try {
                    executeRequest(client, request).let {
                        it.body?.let { body ->
                            if (it.isSuccessful) {
                                val jsonResponse = body.string()
                                val data = DateComparisons.createJson(false).decodeFromString(
                                    SearchCriteriaResponse.serializer(), jsonResponse
                                )
                                NetworkResult.Success(data,
                                    it.code,
                                    null
                                )
                            } else {
                                // The error text is passed along with the response object itself,
                                // so the caller can read headers or the code from it as well.
                                val jsonResponse = body.string()
                                NetworkResult.Error(
                                    NetworkException.ServerResponseError(jsonResponse, it),
                                    it.code
                                )
                            }
                        } ?: run {
                            throw RuntimeException("Null response body")
                        }
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            return NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Looks up one document id and returns a DocumentUrlModel. The id goes only into
     * DocumentsUrlRequest and is not validated here.
     */
    suspend fun getDocumentUrl(
        documentId: String
    ): NetworkResult<DocumentUrlModel> {
        val request = DocumentsUrlRequest(documentId)
        try {
            val client = buildClient(request)
            return withContext(Dispatchers.IO) {
                try {
                    executeRequest(client, request).let {
                        it.body?.let { body ->
                            if (it.isSuccessful) {
                                val jsonResponse = body.string()
                                // Like the other decoders, this builds a fresh Json from
                                // DateComparisons.createJson(false) on each call; the instance is
                                // not shared between methods.
                                val data = DateComparisons.createJson(false).decodeFromString(
                                    DocumentUrlModel.serializer(),
                                    jsonResponse
                                )
                                NetworkResult.Success(data,
                                    it.code,
                                    null
                                )
                            } else {
                                val jsonResponse = body.string()
                                NetworkResult.Error(
                                    NetworkException.ServerResponseError(jsonResponse, it),
                                    it.code
                                )
                            }
                        } ?: run {
                            throw RuntimeException("Null response body")
                        }
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            return NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Uses the same AccountStatementModel list decoding as getAccountDocuments but needs no
     * account id, so a change to that model's serializer affects both results.
     */
    suspend fun getTaxDocuments() : NetworkResult<List<AccountStatementModel>> {
        val request = TaxDocumentRequest()
        try {
            val client = buildClient(request)
            return withContext(Dispatchers.IO) {
                try {
                    executeRequest(client, request).let {
                        it.body?.let { body ->
                            if (it.isSuccessful) {
                                val jsonResponse = body.string()
                                val data = DateComparisons.createJson(false).decodeFromString(
                                    ListSerializer(
                                        AccountStatementModel.serializer()
                                    ), jsonResponse
                                )
                                NetworkResult.Success(
                                    data,
                                    it.code,
                                    null
                                )
                            } else {
                                val jsonResponse = body.string()
                                NetworkResult.Error(
                                    NetworkException.ServerResponseError(jsonResponse, it),
                                    it.code
                                )
                            }
                        } ?: run {
                            // With no body there is nothing to decode, and the resulting
                            // NetworkFailure carries code 0, not the response status.
                            throw RuntimeException("Null response body")
                        }
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            return NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Inside the response lambda the parameter body is shadowed by the response's body, so within
     * that lambda body means the ResponseBody and not the DocumentSearch.
     */
    suspend fun searchForDocuments(
        body: DocumentSearch
    ): NetworkResult<DocumentSearchResponse> {
        val request = DocumentSearchRequest(body)
        // Runs before buildClient, so whatever it sets on the request is in place when the client
        // is built and the request executed. Like the constructor above, it is outside the try, so
        // an exception from it reaches the caller.
        request.updateRequestType(DocumentSearch::class)
        try {
            val client = buildClient(request)
            return withContext(Dispatchers.IO) {
                try {
                    executeRequest(client, request).let {
                        it.body?.let { body ->
                            if (it.isSuccessful) {
                                val jsonResponse = body.string()
                                // Uses the same Json configuration as the other methods. If the
                                // DocumentSearchResponse serializer rejects the payload, the
                                // method ends with NetworkFailure and code 0.
                                val data = DateComparisons.createJson(false).decodeFromString(
                                    DocumentSearchResponse.serializer(), jsonResponse
                                )
                                NetworkResult.Success(data,
                                    it.code,
                                    null
                                )
                            } else {
                                val jsonResponse = body.string()
                                NetworkResult.Error(
                                    NetworkException.ServerResponseError(jsonResponse, it),
                                    it.code
                                )
                            }
                        } ?: run {
                            throw RuntimeException("Null response body")
                        }
                    }
                } catch (e: GlobalErrorException) {
                    // Keeps the HTTP code from the exception itself, so a global error can report
                    // a real status even though no response was mapped.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            // Returns NetworkFailure with code 0 when buildClient throws for the search request.
            return NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

}
