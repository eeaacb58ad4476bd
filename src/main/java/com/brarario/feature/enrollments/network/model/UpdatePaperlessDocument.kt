package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Model to update paperless documents
 *
 * @property id Document ID.
 * @property paperless Defines whether document is paperless.
 * */
@Serializable
@Parcelize
data class UpdatePaperlessDocument(
    val id: String,
    val paperless: Boolean = false,
) : Parcelable
