/*
 * Turns a deposit verification request into a flow of loading, success or error states. invoke
 * emits loading and then calls the repository. A successful response goes through handleResponse,
 * and an error body goes through handleError. handleResponse combines the response's guarantee and
 * block flags, the destination account's immediate-availability setting and an amount comparison
 * to choose the fund availability type. Any exception on this path ends in a generic error state,
 * including the one handleError throws.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.common.convertToMitek
import com.brarario.feature.checkdeposit.domain.model.FundAvailabilityType
import com.brarario.feature.checkdeposit.domain.model.ImmediateFundsGuaranteeType
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDImmediateAvailabilityStatus
import com.brarario.feature.checkdeposit.domain.model.RCDVerificationResponse
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.model.error.MitekError
import com.brarario.feature.checkdeposit.domain.repository.RCDDepositVerifyRepository
import java.io.IOException
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger

class RCDVerifyDepositStateUseCase(
    private val imageVerificationRepository: RCDDepositVerifyRepository,
    private val depositToAccount: RCDEligibleAccount
) {

    companion object {
        private const val FISERV_COMMUNICATION_ERROR_CODE = "V1"
    }

    /**
     * Returns true when the decline reason contains the Fiserv communication error code,
     * meaning a Fiserv confirm call has to be sent.
     */
    private fun handleDeclineReason(ruleBreakMessage: String?): Boolean {
        // A null or empty message never asks for the confirm call. Otherwise a plain substring
        // check is used, so the code counts wherever it appears in the message.
        return if (ruleBreakMessage.isNullOrEmpty()) false else ruleBreakMessage.contains(FISERV_COMMUNICATION_ERROR_CODE)
    }

    /**
     * Builds a standard-only result carrying the Mitek status when the error has a status code,
     * otherwise throws IOException.
     */
    @Throws(IOException::class)
    private fun handleError(mitekError: MitekError?): RCDVerifiedDTO {
        // The error is usable only when its parsed body has a non-empty status code; a null body
        // counts as missing.
        if (!mitekError?.statusCode.isNullOrEmpty()) {
            return RCDVerifiedDTO(
                requiredFeeAmount = null,
                fundAvailabilityType = FundAvailabilityType.STANDARD_ONLY,
                expressTier = null,
                sendFiservConfirmCall = false,
                standardAvailabilityDate = null,
                amountMismatch = false,
                responseAmount = null,
                status = mitekError?.status,
                statusCode = mitekError?.statusCode
            )
        } else {
            // This is thrown inside invoke's try block, so invoke catches it and emits the generic
            // error state instead of one carrying a body.
            throw IOException("Verify Deposit Error")
        }
    }

    private fun handleResponse(
        depositVerifyRequest: RCDVerifyRequest,
        rcdVerificationResponse: RCDVerificationResponse
    ): RCDVerifiedDTO {
        val isApproved = ImmediateFundsGuaranteeType.Approved == rcdVerificationResponse.immediateFundsGuarantee
        val sendEmail: Boolean
        val isReject: Boolean
        // An item is rejected when the guarantee is Declined or immediate availability is
        // explicitly blocked; a null blocked flag counts as not blocked.
        if (ImmediateFundsGuaranteeType.Declined != rcdVerificationResponse.immediateFundsGuarantee &&
            rcdVerificationResponse.immediateAvailabilityBlocked != true
        ) {
            isReject = false
            sendEmail = true
        } else {
            isReject = true
            // For rejected items the confirm-call flag depends on the decline reason; for accepted
            // items it is always set.
            sendEmail = handleDeclineReason(rcdVerificationResponse.ruleBreakMessage)
        }

        val isAmountMismatch = isAmountMismatch(
            keyedAmount = depositVerifyRequest.enteredCheckAmount,
            identifiedAmount = rcdVerificationResponse.amount
        )

        // The when covers every account setting. For example, an optional account with entered
        // 50.00, identified 50 and no rejection gets both standard and immediate options.
        val fundAvailabilityType = when (depositToAccount.immediateAvailabilityStatus) {
            RCDImmediateAvailabilityStatus.NOT_AVAILABLE -> {
                FundAvailabilityType.STANDARD_ONLY
            }

            RCDImmediateAvailabilityStatus.OPTIONAL -> {
                // Immediate availability is offered only when the item is not rejected
                // and the entered amount matches the identified amount.
                if (isReject || isAmountMismatch) {
                    FundAvailabilityType.STANDARD_ONLY
                } else {
                    FundAvailabilityType.STANDARD_AND_IMMEDIATE
                }
            }

            RCDImmediateAvailabilityStatus.REQUIRED -> {
                // Get only immediate if the item is approved and not rejected
                if (isReject || !isApproved) {
                    // A guarantee that is neither Approved nor Declined leaves the item unrejected
                    // but unapproved, so an account that requires immediate availability still
                    // stops the deposit.
                    FundAvailabilityType.UNAVAILABLE_STOP_DEPOSIT
                } else {
                    FundAvailabilityType.IMMEDIATE_ONLY
                }
            }
        }

        // Status fields keep their null defaults here, and realTimeHold takes the response's value
        // even when it is null.
        return RCDVerifiedDTO(
            requiredFeeAmount = rcdVerificationResponse.requiredFeeAmount,
            fundAvailabilityType = fundAvailabilityType,
            expressTier = rcdVerificationResponse.requiredExpressTier,
            standardAvailabilityDate = rcdVerificationResponse.standardAvailabilityDate,
            sendFiservConfirmCall = sendEmail,
            amountMismatch = isAmountMismatch,
            responseAmount = rcdVerificationResponse.amount,
            realTimeHold = rcdVerificationResponse.realTimeHold,
            holdExpiration = rcdVerificationResponse.holdExpiration,
            holdReason = rcdVerificationResponse.holdReason,
            holdType = rcdVerificationResponse.holdType
        )
    }

    private fun isAmountMismatch(
        keyedAmount: BigDecimal?,
        identifiedAmount: BigDecimal?
    ): Boolean = if (keyedAmount != null) {
        // compareTo ignores scale, so 100.0 and 100.00 match where equals would not. A missing
        // entered or identified amount always counts as a mismatch.
        identifiedAmount == null || keyedAmount.compareTo(identifiedAmount) != 0
    } else {
        true
    }

    operator fun invoke(
        depositVerifyRequest: RCDVerifyRequest
    ): Flow<Resource<RCDVerifiedDTO>> {
        return flow {
            // Loading is emitted before the repository call, so collectors see it first.
            emit(Resource.Loading())
            try {
                when (val apiResult = imageVerificationRepository.verifyImageDeposit(depositVerifyRequest)) {
                    is NetworkResult.Success -> {
                        emit(Resource.Success(data = handleResponse(depositVerifyRequest, apiResult.response)))
                    }

                    is NetworkResult.Error -> {
                        // The error body is parsed into the service's error shape, which decides
                        // between a status-carrying result and the thrown exception.
                        val failure = apiResult.originalException
                        emit(
                            Resource.Error(
                                errorMessage = "MITEK_ERROR",
                                responseBody = handleError(failure.errorBody?.convertToMitek())
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // The exception is logged and an error with no body is emitted, for repository
                // failures and missing status codes alike.
                Logger.e(e, e.message)
                emit(Resource.Error("Verify Deposit Error"))
            }
        }
    }
}
