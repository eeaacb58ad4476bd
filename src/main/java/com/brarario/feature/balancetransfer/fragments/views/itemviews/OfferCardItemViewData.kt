package com.brarario.feature.balancetransfer.fragments.views.itemviews

import com.brarario.feature.balancetransfer.utils.StringResource

/**
 * Comprised of all the strings that make up the offer card
 */
data class OfferCardItemViewData(
    val aprStatement: StringResource,
    val feeStatement: StringResource,
    val expirationDate: StringResource,
)
