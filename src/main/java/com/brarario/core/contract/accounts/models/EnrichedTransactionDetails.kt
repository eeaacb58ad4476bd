package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What is known about the merchant of a card transaction: its name and logo, category, contact
 * details and location.
 */
@Serializable
@Parcelize
data class EnrichedTransactionDetails(
    val merchantName: String? = null,
    val merchantLogoUrl: String? = null,
    val displayCategory: String? = null,
    val displayCategoryLogoText: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val websiteUrl: String? = null,
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
) : Parcelable
