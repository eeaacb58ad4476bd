/*
 * Request body that starts trial deposits for one account.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only accountId is required; brokerageName and routingNumber default to null.
 */
@Parcelize
@Serializable
class InitiateTrialDepositsRequestBody(
    val accountId: String,
    val brokerageName: String? = null,
    val routingNumber: String? = null
): Parcelable
