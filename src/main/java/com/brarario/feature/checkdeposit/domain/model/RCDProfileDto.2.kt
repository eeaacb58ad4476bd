package com.brarario.feature.checkdeposit.domain.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the payload decode to null, except
 * oldDepositFlowRequired, which falls back to false.
 */
@Serializable
data class RCDProfileDto(
    val afaFlow: Boolean? = null,
    val allowImfForBusiness: Boolean? = null,
    val eligibleAccounts: List<RCDEligibleAccount>? = null,
    val maxLimits: MaxLimits? = null,
    val oldDepositFlowRequired: Boolean? = false,
    val remainingDailyDepositItems: Int? = null,
    val remainingDailyDepositLimit: String? = null,
    val remainingDepositItems: Int? = null,
    val remainingDepositLimit: String? = null,
    val remainingMonthlyDepositItems: Int? = null,
    val remainingMonthlyDepositLimit: String? = null,
    val remainingWeeklyDepositItems: Int? = null,
    val remainingWeeklyDepositLimit: String? = null,
    val status: String? = null
)
