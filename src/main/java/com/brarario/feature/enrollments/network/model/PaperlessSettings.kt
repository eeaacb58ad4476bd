package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** Wrapper for the paperless document groups. */
@Serializable
@Parcelize
data class PaperlessSettings(
    val documentGroups: List<PaperlessDocumentGroup>?,
) : Parcelable
