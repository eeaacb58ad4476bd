/*
 * Decodes a deposit profile response with kotlinx.serialization and turns it into the non-null
 * RCDProfile. Each DTO property is nullable with a default, so a missing key decodes without
 * error. toRCDProfile then fills each gap with "", 0 or an empty list, and takes the total limits
 * from the nested maxLimits.
 */
package com.brarario.feature.checkdeposit.domain.model

import kotlinx.serialization.Serializable

/**
 * Only the limit, item count and account fields reach RCDProfile; afaFlow, allowImfForBusiness,
 * oldDepositFlowRequired and status are decoded but not copied.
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

/**
 * Remaining values come from top-level fields and totals from maxLimits, so a null maxLimits turns
 * all six totals into "" or 0. For example, maxLimits = null with remainingDailyDepositItems = 3
 * gives dailyVelocityLimit 0 and remainingDailyVelocity 3.
 */
fun RCDProfileDto.toRCDProfile() = RCDProfile(
    remainingDepositLimit = remainingDepositLimit ?: "",
    remainingDepositItems = remainingDepositItems?.toInt() ?: 0,
    remainingMonthlyDepositLimit = remainingMonthlyDepositLimit ?: "",
    monthlyVelocityLimit = maxLimits?.totalMaxMonthlyDepositItems ?: 0,
    remainingMonthlyVelocity = remainingMonthlyDepositItems?.toInt() ?: 0,
    monthlyDepositLimit = maxLimits?.totalMaxMonthlyDepositLimit ?: "",
    remainingDailyDepositLimit = remainingDailyDepositLimit ?: "",
    dailyDepositLimit = maxLimits?.totalMaxDailyDepositLimit ?: "",
    dailyVelocityLimit = maxLimits?.totalMaxDailyDepositItems ?: 0,
    remainingDailyVelocity = remainingDailyDepositItems?.toInt() ?: 0,
    weeklyDepositLimit = maxLimits?.totalMaxWeeklyDepositLimit ?: "",
    remainingWeeklyDepositLimit = remainingWeeklyDepositLimit ?: "",
    weeklyVelocityLimit = maxLimits?.totalMaxWeeklyDepositItems ?: 0,
    remainingWeeklyVelocity = remainingWeeklyDepositItems?.toInt() ?: 0,
    eligibleAccounts = eligibleAccounts ?: emptyList()
)
