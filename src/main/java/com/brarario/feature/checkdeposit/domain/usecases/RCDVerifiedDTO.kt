/*
 * Holds the result of one deposit verification: which fund availability options apply, fee and
 * tier details, the identified amount, hold details, and any error status.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import com.brarario.feature.checkdeposit.domain.model.FundAvailabilityType
import com.brarario.feature.checkdeposit.domain.model.RCDDepositAvailabilityDate
import java.math.BigDecimal

data class RCDVerifiedDTO(
    val requiredFeeAmount: String?,
    val fundAvailabilityType: FundAvailabilityType,
    val expressTier: String?,
    val sendFiservConfirmCall: Boolean,
    val standardAvailabilityDate: RCDDepositAvailabilityDate?,
    val amountMismatch: Boolean = false,
    val responseAmount: BigDecimal?,
    val status: String? = null,
    val statusCode: String? = null,
    val realTimeHold: Boolean? = false,
    val holdExpiration: String? = null,
    val holdReason: String? = null,
    val holdType: String? = null
)
