/*
 * Models the body that sends an account id and two exact decimal amounts, serializable with
 * kotlinx.serialization and Parcelable for passing between Android components.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * Each BigDecimal field names BigDecimalSerializer because kotlinx.serialization has no built-in
 * serializer for BigDecimal.
 */
@Serializable
@Parcelize
class VerifyTrialDepositsRequestBody(
    val accountId: String,
    @Serializable(with = BigDecimalSerializer::class)
    val amountOne: BigDecimal,
    @Serializable(with = BigDecimalSerializer::class)
    val amountTwo: BigDecimal
) : Parcelable
