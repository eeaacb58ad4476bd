/*
 * Submits remote check deposit verification and image uploads as JSON requests. Each call moves to
 * the injected dispatcher, wraps the domain request in its JSON body type and returns the
 * NetworkResult from submitJsonRequest.
 */
package com.brarario.feature.checkdeposit.data.repository

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.feature.checkdeposit.domain.model.RCDUploadImageRequest
import com.brarario.feature.checkdeposit.domain.model.RCDVerificationResponse
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest
import com.brarario.feature.checkdeposit.domain.model.requests.RCDUploadImageJSONBodyRequest
import com.brarario.feature.checkdeposit.domain.model.requests.RCDVerifyJSONBodyRequest
import com.brarario.feature.checkdeposit.domain.repository.RCDDepositVerifyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defaults to Dispatchers.IO; passing another dispatcher changes where every request below runs.
 */
class RCDDepositVerifyRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RCDDepositVerifyRepository {

    override suspend fun verifyImageDeposit(depositVerifyRequest: RCDVerifyRequest): NetworkResult<RCDVerificationResponse> =
        withContext(dispatcher) {
            RCDVerifyJSONBodyRequest(depositVerifyRequest).submitJsonRequest()
        }

    /**
     * The front and back uploads build the same RCDUploadImageJSONBodyRequest and add nothing that
     * marks the side, so the request passed in must say which side it is.
     */
    override suspend fun uploadFrontImage(frontImagePart: RCDUploadImageRequest): NetworkResult<Unit> =
        withContext(dispatcher) {
            RCDUploadImageJSONBodyRequest(frontImagePart).submitJsonRequest()
        }

    override suspend fun uploadBackImage(backImagePart: RCDUploadImageRequest): NetworkResult<Unit> =
        withContext(dispatcher) {
            RCDUploadImageJSONBodyRequest(backImagePart).submitJsonRequest()
        }
}
