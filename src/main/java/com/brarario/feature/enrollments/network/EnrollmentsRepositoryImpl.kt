/*
 * Fetches and updates overdraft coverage and paperless document settings over HTTP, turning every
 * outcome into a NetworkResult instead of throwing. Each of the four methods follows the same
 * path: build a request object, build a call from it, execute that call on Dispatchers.IO, then
 * branch on the HTTP status. Successful bodies are decoded from JSON into the method's result
 * type, while unsuccessful bodies are read as text and wrapped with the response in a
 * ServerResponseError. Exceptions are mapped at two levels: GlobalErrorException keeps its own
 * codes, and any other failure becomes NetworkFailure with code 0. The two update methods differ
 * only in taking a body and setting its type on the request before the client is built.
 */
package com.brarario.feature.enrollments.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.enrollments.network.model.GenericEnrollmentSuccessResponse
import com.brarario.feature.enrollments.network.model.OverdraftCoverageSettings
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.network.model.UpdateOverdraftSettingsRequest
import com.brarario.feature.enrollments.network.model.UpdatePaperlessDocumentRequest
import com.brarario.feature.enrollments.network.requests.GetOverdraftCoverageReq
import com.brarario.feature.enrollments.network.requests.GetPaperlessSettingsRequest
import com.brarario.feature.enrollments.network.requests.UpdateOverdraftCoverageReq
import com.brarario.feature.enrollments.network.requests.UpdatePaperlessSettingsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import util.DateComparisons

/**
 * Holds no fields, so each call builds its own request and call and nothing is shared between
 * calls or coroutines.
 */
class EnrollmentsRepositoryImpl : EnrollmentsRepository {
    /**
     * For example, a 200 response with a JSON body yields Success(decoded settings, 200, null),
     * while a 404 yields Error(ServerResponseError(body text, response), 404).
     */
    override suspend fun getOverdraftCoverageSettings(): NetworkResult<OverdraftCoverageSettings> {
        val request = GetOverdraftCoverageReq()
        return try {
            // Runs on the caller's dispatcher and outside the inner try, so anything thrown here
            // is caught only by the outer handler and reported as NetworkFailure with code 0.
            val call = request.buildClient()
            // The blocking execute and body reads happen on the IO dispatcher so the caller's
            // thread is not held; the value of this block is what the method returns.
            withContext(Dispatchers.IO) {
                try {
                    val response = call.executeRequest(request)
                    // The body is checked before the status, so a failed response with no body
                    // ends in the generic catch below as NetworkFailure with code 0, not as
                    // ServerResponseError.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw ResponseBody results skip JSON decoding
                        val parsedBody =
                            when (OverdraftCoverageSettings::class) {
                                Unit::class -> Unit as OverdraftCoverageSettings
                                ResponseBody::class -> responseBody as OverdraftCoverageSettings
                                else -> DateComparisons.createJson(false).decodeFromString(
                                    OverdraftCoverageSettings.serializer(),
                                    responseBody.string(),
                                )
                            }
                        // The third Success argument is null in every method of this class.
                        NetworkResult.Success(parsedBody, response.code, null)
                    } else {
                        // The body text is read once here, since an OkHttp ResponseBody can be
                        // consumed only one time.
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody,
                                response,
                            ),
                            response.code,
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // Placed before the general Exception clause so the error code, action code,
                    // button type and HTTP code carried by the exception reach the caller; in the
                    // other order these would fall into NetworkFailure.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode,
                    )
                } catch (e: Exception) {
                    // Catches the null-body RuntimeException, I/O failures and JSON decoding
                    // errors from the success branch; 0 marks that no HTTP status is reported.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Reached when buildClient throws, or when an exception escapes the withContext block.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Follows the same flow as getOverdraftCoverageSettings, decoding the body into
     * PaperlessSettings instead.
     */
    override suspend fun getPaperlessSettings(): NetworkResult<PaperlessSettings> {
        val request = GetPaperlessSettingsRequest()
        return try {
            val call = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = call.executeRequest(request)
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw ResponseBody results skip JSON decoding
                        val parsedBody =
                            when (PaperlessSettings::class) {
                                Unit::class -> Unit as PaperlessSettings
                                ResponseBody::class -> responseBody as PaperlessSettings
                                else -> DateComparisons.createJson(false).decodeFromString(
                                    PaperlessSettings.serializer(),
                                    responseBody.string(),
                                )
                            }
                        NetworkResult.Success(parsedBody, response.code, null)
                    } else {
                        // A non-success status keeps its real code, for example 500 becomes
                        // Error(ServerResponseError(text, response), 500).
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody,
                                response,
                            ),
                            response.code,
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode,
                    )
                } catch (e: Exception) {
                    // Malformed JSON in a 200 reply lands here too, so a decoding problem is
                    // reported with code 0 even though the server answered successfully.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Wraps the caller's body in UpdateOverdraftCoverageReq and decodes the reply as
     * GenericEnrollmentSuccessResponse.
     */
    override suspend fun updateOverdraftCoverage(body: UpdateOverdraftSettingsRequest): NetworkResult<GenericEnrollmentSuccessResponse> {
        val request = UpdateOverdraftCoverageReq(body)
        // The body's class is set on the request before buildClient is called, keeping this step
        // ahead of building the call.
        request.updateRequestType(UpdateOverdraftSettingsRequest::class)
        return try {
            val call = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = call.executeRequest(request)
                    // An update answered with no body is reported as NetworkFailure with code 0,
                    // whatever status the server sent.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw ResponseBody results skip JSON decoding
                        val parsedBody =
                            when (GenericEnrollmentSuccessResponse::class) {
                                Unit::class -> Unit as GenericEnrollmentSuccessResponse
                                ResponseBody::class -> responseBody as GenericEnrollmentSuccessResponse
                                else -> DateComparisons.createJson(false).decodeFromString(
                                    GenericEnrollmentSuccessResponse.serializer(),
                                    responseBody.string(),
                                )
                            }
                        // Success carries the actual status code, so a 201 or 204 with a decodable
                        // body passes through unchanged.
                        NetworkResult.Success(parsedBody, response.code, null)
                    } else {
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody,
                                response,
                            ),
                            response.code,
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // The HTTP code comes from the exception because the response variable is out
                    // of scope inside this catch.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode,
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Covers failures from building the call for the overdraft update before any request
            // is sent.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Same flow as updateOverdraftCoverage, with the body wrapped in UpdatePaperlessSettingsReq
     * and the same GenericEnrollmentSuccessResponse result type.
     */
    override suspend fun updatePaperlessSettings(body: UpdatePaperlessDocumentRequest): NetworkResult<GenericEnrollmentSuccessResponse> {
        val request = UpdatePaperlessSettingsReq(body)
        // As in the overdraft update, the type is set before the call is built and executed.
        request.updateRequestType(UpdatePaperlessDocumentRequest::class)
        return try {
            val call = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = call.executeRequest(request)
                    // The null-body check also guards the decode below, which would otherwise have
                    // nothing to read.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw ResponseBody results skip JSON decoding
                        val parsedBody =
                            when (GenericEnrollmentSuccessResponse::class) {
                                Unit::class -> Unit as GenericEnrollmentSuccessResponse
                                ResponseBody::class -> responseBody as GenericEnrollmentSuccessResponse
                                else -> DateComparisons.createJson(false).decodeFromString(
                                    GenericEnrollmentSuccessResponse.serializer(),
                                    responseBody.string(),
                                )
                            }
                        NetworkResult.Success(parsedBody, response.code, null)
                    } else {
                        // For example, a rejected update with status 400 and a text body becomes
                        // Error(ServerResponseError(that text, response), 400).
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody,
                                response,
                            ),
                            response.code,
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // Keeps the server-directed action code and button type so the caller can act
                    // on them instead of on a generic failure.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode,
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Returned when building the call for the paperless update throws.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
