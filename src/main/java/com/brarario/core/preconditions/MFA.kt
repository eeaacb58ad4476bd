package com.brarario.core.preconditions

import com.brarario.core.preconditions.dto.PreconditionDto
import okhttp3.Request

/**
 * Precondition requiring multi-factor authentication.
 *
 * @param preconditionDto The `PreconditionDto` instance the MFA details are read from.
 * @param originalRequest Optional original [okhttp3.Request].
 * @param isDeviceRegistration Whether this is a device registration. Defaults to false
 */
class MFA(
    preconditionDto: PreconditionDto,
    val originalRequest: Request? = null,
    val isDeviceRegistration: Boolean = false
) : Precondition<String>(isDismissible = false) {

    /**
     * List of MFA options
     */
    var mfaOptions: List<String>? = preconditionDto.mfaOptions
    /**
     * Transaction id
     */
    var transactionId: String? = preconditionDto.transactionId
    /**
     * (Nullable) RiskScore from the precondition
     */
    val riskScore = preconditionDto.riskScore
    /**
     * When true, the precondition is limited
     */
    val isLimited = preconditionDto.isLimited
    /**
     * Risk token from the precondition
     */
    val riskToken = preconditionDto.riskToken
}
