/*
 * Holds a verification result as an immutable value of nullable fields. kotlinx.serialization
 * reads and writes it, and Parcelable lets Android pass it between components.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * Every property is nullable, so callers must handle null for each. The amount field needs
 * BigDecimalSerializer because kotlinx.serialization has no built-in serializer for BigDecimal.
 */
@Serializable
@Parcelize
data class RCDVerificationResponse(
    final val requiredFeeAmount: String?,
    final val requiredExpressTier: String?,
    final val amountMismatch: Boolean?,
    final val mustRetakePhotosForImmediateAvailability: Boolean?,
    final val immediateAvailabilityBlocked: Boolean?,
    @Serializable(with = BigDecimalSerializer::class)
    final val amount: BigDecimal?,
    final val immediateFundsGuarantee: ImmediateFundsGuaranteeType?,
    final val ruleBreakMessage: String?,
    final val onUs: Boolean?,
    final val standardAvailabilityDate: RCDDepositAvailabilityDate?,
    final val realTimeHold: Boolean?,
    final val holdExpiration: String?,
    final val holdReason: String?,
    final val holdType: String?
) : Parcelable
