/*
 * Abstracts the network calls that upload the front and back images and then request verification
 * of a deposit; each is a suspend function whose outcome arrives as a NetworkResult, and the
 * uploads carry no payload back.
 */
package com.brarario.feature.checkdeposit.domain.repository

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.model.RCDUploadImageRequest
import com.brarario.feature.checkdeposit.domain.model.RCDVerificationResponse
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest

interface RCDDepositVerifyRepository {
    suspend fun uploadBackImage(backImagePart: RCDUploadImageRequest): NetworkResult<Unit>
    suspend fun uploadFrontImage(frontImagePart: RCDUploadImageRequest): NetworkResult<Unit>
    suspend fun verifyImageDeposit(depositVerifyRequest: RCDVerifyRequest): NetworkResult<RCDVerificationResponse>
}
