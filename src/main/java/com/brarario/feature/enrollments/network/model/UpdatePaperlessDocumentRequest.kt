package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model to update paperless document
 *
 * @property updatedSettings List of Documents to be updated.
 * */
@Serializable
@Parcelize
data class UpdatePaperlessDocumentRequest(
    @SerialName("paperlessSettings")
    val updatedSettings: List<UpdatePaperlessDocument>,
) : Parcelable
