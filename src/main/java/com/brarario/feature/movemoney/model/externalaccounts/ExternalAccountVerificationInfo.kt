/*
 * Holds one external account's verification details, both institution-level (name, available
 * verification modes, login info) and account-level (status, balance, remaining attempts). The
 * class can be decoded with kotlinx.serialization and passed between Android components as a
 * Parcelable.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.serialization.BigDecimalSerializer

import java.math.BigDecimal

import kotlinx.serialization.Serializable

/**
 * The three verification flags default to false when absent from input. The two remaining-attempt
 * counts have no default, so input lacking them fails to decode. availableBalance goes through
 * BigDecimalSerializer because kotlinx.serialization has no built-in BigDecimal support.
 */
@Serializable
@Parcelize
class ExternalAccountVerificationInfo(
    val id:String?,
    val institutionName:String?,
    val isHostInstitution:Boolean?=false,
    val trialDepositVerification:Boolean=false,
    val realTimeVerification:Boolean?=false,
    val finInsLoginInfoList:List<BffFinancialInstitutionLoginInfo>?,
    val instantVerificationEnabledAcctTypes:List<String>?,
    val accountStatus:String?,
    val accountType:String?,
    @Serializable(with = BigDecimalSerializer::class)
    val availableBalance:BigDecimal?,
    val accountNickName:String?,
    val isHostAccount:String?,
    val accountGroup:String?,
    val realTimeVerificationStatus:String?,
    val realTimeRemainingAttempts:Int,
    val trialDepositRemainingAttempts:Int,
    val trialDepositStartDate:String?,
    val routingNumber:String?,
    val displayAccountNumber:String?
): Parcelable
