/*
 * Holds one alert, with optional product, fraud, wire and account details, in a record that
 * kotlinx.serialization can decode and Android can pass between components as a Parcelable.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only the first five properties default to null, so the rest must be passed explicitly, even as
 * null, and a default-configured Json decoder rejects input missing their keys.
 */
@Serializable
@Parcelize
data class Alert(
    val type: String? = null,
    val id: String? = null,
    val title: String? = null,
    val text: String? = null,
    val sentDate: String? = null,
    val actions: List<String>?,
    val actionTaken: String?,
    val actionTakenDate: String?,
    val read: Boolean?,
    val expired: Boolean?,
    val actionable: Boolean?,
    val products: List<AlertProduct>?,
    val fraudTransactions: List<AlertFraudTransaction>?,
    val wireTransactions: List<WireTransaction>?,
    val account: Account?
) : Parcelable
