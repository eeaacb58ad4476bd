/*
 * Runs the check-deposit review submission as a cold flow: Loading, then an optional confirm call,
 * then the check call, ending in one Success or Error. An error from either call becomes a message
 * taken from the error body's status code, with a fixed fallback text. Any exception is logged and
 * yields a generic Error instead.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import logging.Logger

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.common.convertToMitek
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFAResponse
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFARequest
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.model.error.MitekError
import com.brarario.feature.checkdeposit.domain.repository.RCDReviewRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RCDReviewUseCase(private val reviewRepository: RCDReviewRepository) {
    operator fun invoke(
        checkIFARequest: RCDCheckIFARequest,
        confirmIFARequest: RCDConfirmIFARequest,
        isConfirmIFARequired: Boolean
    ): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading())
        try {
            // Runs before the check call; if it returns an error or throws, the check call
            // is skipped and the error is emitted.
            if (isConfirmIFARequired) {
                val confirmResponse = reviewRepository.postConfirmIFA(confirmIFARequest)
                if (confirmResponse is NetworkResult.Error) {
                    emit(
                        Resource.Error(
                            message = handleError(confirmResponse.originalException.errorBody?.convertToMitek()),
                            data = false
                        )
                    )
                    // Ends the flow early, so the check call is never made after a failed confirm
                    // call.
                    return@flow
                }
            }
            when (val response = reviewRepository.postCheckIFA(checkIFARequest)) {
                is NetworkResult.Success -> {
                    // Success only tells whether a non-empty transactionId came back; an empty or
                    // null id emits Success(false) rather than Error, and a payload of another
                    // type throws into the catch.
                    val requestSuccess =
                        (response.response as RCDCheckIFAResponse)?.transactionId.orEmpty()
                            .isNotEmpty()
                    emit(Resource.Success(requestSuccess))
                }
                is NetworkResult.Error -> {
                    emit(
                        Resource.Error(
                            message = handleError(response.originalException.errorBody?.convertToMitek()),
                            data = false
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
            // Unlike the Error emissions above, this one carries no data value instead of false.
            emit(Resource.Error(message = "Check Deposit Error"))
        }
    }

    private fun handleError(mitekError: MitekError?): String {
        // The status code is used only when the error and its code are non-null and the code is
        // non-empty; for example, a missing error body or a code of "" gives the fallback text.
        return if (!mitekError?.statusCode.isNullOrEmpty() == true) {
            mitekError?.statusCode!!
        } else {
            "Check Deposit Error"
        }
    }

}
