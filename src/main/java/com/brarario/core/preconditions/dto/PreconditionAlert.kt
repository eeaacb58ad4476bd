package com.brarario.core.preconditions.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Alert from the preconditions response
 */
@Parcelize
@Serializable
data class PreconditionAlert(
    @SerialName("@type")
    val type: String? = null,
    @SerialName("alertId")
    val id: String? = null,
    @SerialName("alertTitle")
    val title: String? = null,
    @SerialName("alertText")
    val text: String? = null,
    @SerialName("alertSentDate")
    val sentDate: String? = null,
    val actions: List<String>? = null,
    val actionTaken: String? = null,
    val actionTakenDate: String? = null,
    val read: Boolean? = null,
    val expired: Boolean? = null,
    val actionable: Boolean? = null,
    val products: List<PreconditionAlertProduct>? = null,
    val transactions: List<Transaction>? = null,
): Parcelable
