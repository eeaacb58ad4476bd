/*
 * Carries a nullable code, message and CardDetailsResource list, serializable with
 * kotlinx.serialization and Parcelable on Android.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardDetails(val code: Int?, val message: String?, val resource: List<CardDetailsResource>?) : Parcelable
