/*
 * Holds a deposit profile in non-null form, built from RCDProfileDto by toRCDProfile: limit
 * amounts as strings, the velocity fields as item counts, and the eligible accounts.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property type, RCDEligibleAccount included,
 * must be parcelable.
 */
@Parcelize
data class RCDProfile(
    val remainingDepositLimit: String,
    val remainingDepositItems: Int,
    val remainingMonthlyDepositLimit: String,
    val monthlyVelocityLimit: Int,
    val remainingMonthlyVelocity: Int,
    val monthlyDepositLimit: String,
    val remainingDailyDepositLimit: String,
    val dailyDepositLimit: String,
    val dailyVelocityLimit: Int,
    val remainingDailyVelocity: Int,
    val weeklyDepositLimit: String,
    val remainingWeeklyDepositLimit: String,
    val weeklyVelocityLimit: Int,
    val remainingWeeklyVelocity: Int,
    val eligibleAccounts: List<RCDEligibleAccount>,
): Parcelable
