/*
 * Carries nullable hasTaxId and hasDOB flags; as a plain class rather than a data class, instances
 * compare by reference.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class DRAttributesResponse(
    val hasTaxId: Boolean?,
    val hasDOB: Boolean?
) : Parcelable
