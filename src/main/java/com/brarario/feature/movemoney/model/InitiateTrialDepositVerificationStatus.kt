/*
 * Holds the result of starting trial-deposit verification for an external account, with every
 * field nullable so absent values decode as null.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations use the same six constructor properties, so the JSON and Parcel forms carry the
 * same fields.
 */
@Serializable
@Parcelize
class InitiateTrialDepositVerificationStatus(
    val statusCode: String?,
    val statusDesc: String?,
    val accountNumber: String?,
    val account: ExternalAccount?,
    val verificationMode: String?,
    val verificationStatus: String?
) : Parcelable
