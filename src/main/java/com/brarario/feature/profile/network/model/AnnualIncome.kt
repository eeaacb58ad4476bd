/*
 * Holds an income amount as a BigDecimal, serialized via BigDecimalSerializer and Parcelable so
 * Android components can pass it around.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

@Serializable
@Parcelize
data class AnnualIncome(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal
) : Parcelable
