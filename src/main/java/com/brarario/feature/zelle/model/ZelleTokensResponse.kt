/*
 * Carries a list of customer tokens, serializable with kotlinx.serialization and parcelable
 * between Android components.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ZelleTokensResponse(val tokens: List<CustomerToken>) : Parcelable
