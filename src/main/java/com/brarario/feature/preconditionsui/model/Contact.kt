/*
 * A nullable id and value pair that kotlinx serialization and Android parcels can both carry.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Contact(
    val id: String?,
    val value: String?
): Parcelable
