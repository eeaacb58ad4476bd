/*
 * Models a financial institution's details, decodable with kotlinx.serialization and passable
 * between Android components as a Parcelable.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.BffFinancialInstitutionLoginInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All fields are nullable, so callers must treat null separately from false or an empty list.
 */
@Serializable
@Parcelize
data class FinancialInstitutionInfoResponse(
    val institutionName: String?,
    val isHostInstitution: Boolean?,
    val trialDepositVerification: Boolean?,
    val realTimeVerification: Boolean?,
    val finInsLoginInfoList: List<BffFinancialInstitutionLoginInfo>?,
    val instantVerificationEnabledAcctTypes: List<String>?,
) : Parcelable
