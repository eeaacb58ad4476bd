package com.brarario.feature.balancetransfer.utils

import android.os.Parcelable

import com.brarario.feature.balancetransfer.BalanceTransferResources

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in a Bundle. When quantity is set, the plural form is resolved
 * instead of the plain string.
 */
@Parcelize
data class StringResource(
    val stringID: Int = 0,
    val args: List<String> = emptyList(),
    val quantity: Int? = null
) : Parcelable {

    /**
     * Helper function to create a StringResource that is [BalanceTransferResources.string.any_string]
     */
    constructor(literal: String) : this(BalanceTransferResources.string.any_string, literal)

    // Wraps a single format argument; a null argument becomes an empty string.
    constructor(
        stringID: Int,
        arg: String?,
        quantity: Int? = null
    ) : this(
        stringID = stringID,
        args = listOf(arg ?: ""),
        quantity = quantity
    )
}
