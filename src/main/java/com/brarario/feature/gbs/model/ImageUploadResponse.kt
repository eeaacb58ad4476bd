/*
 * Nullable signed URL and key, decodable with kotlinx.serialization and passed across parcels
 * through Parcelize.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ImageUploadResponse(
    val signedUrl: String? = null,
    val key: String? = null,
) : Parcelable
