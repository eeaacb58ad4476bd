/*
 * Holds a date as separate integer month, day and year; serializable and parcelable.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RCDDepositAvailabilityDate(
    val month: Int,
    val day: Int,
    val year: Int
) : Parcelable
