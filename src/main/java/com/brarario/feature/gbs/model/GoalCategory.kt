/*
 * Serializable, Parcelable goal category whose fields default to null; only imageLocation can be
 * reassigned.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GoalCategory(
    val id: String? = null,
    val name: String? = null,
    var imageLocation: String? = null
) : Parcelable
