/*
 * Bundles a list row's name, optional distance text and icon, and its DalveNiaEntity.
 */
package com.brarario.feature.locationservices.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both distance and iconResource may be null, and DalveNiaEntity must itself be parcelable and
 * serializable.
 */
@Parcelize
@Serializable
data class EntityListItem(
    val name: String,
    val distance: String?,
    val iconResource: Int?,
    val entity: DalveNiaEntity
): Parcelable
