/*
 * Carries a list of contact strings, serializable with kotlinx.serialization and parcelable
 * between Android components.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ZelleReadyContactsResponse(val contacts: List<String>) : Parcelable
