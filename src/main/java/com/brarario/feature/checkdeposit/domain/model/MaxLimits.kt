/*
 * A serializable set of deposit caps per day, week and month, with item counts held as ints and
 * amount limits held as strings.
 */
package com.brarario.feature.checkdeposit.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MaxLimits(
    val totalMaxDailyDepositItems: Int,
    val totalMaxDailyDepositLimit: String,
    val totalMaxMonthlyDepositItems: Int,
    val totalMaxMonthlyDepositLimit: String,
    val totalMaxWeeklyDepositItems: Int,
    val totalMaxWeeklyDepositLimit: String
)
