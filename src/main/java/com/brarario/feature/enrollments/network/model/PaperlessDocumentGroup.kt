package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A labeled group of paperless documents. */
@Serializable
@Parcelize
data class PaperlessDocumentGroup(
    val groupType: String,
    val groupName: String,
    val documents: List<PaperlessDocument>,
) : Parcelable
