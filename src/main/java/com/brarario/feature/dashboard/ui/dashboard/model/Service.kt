/*
 * Dashboard service entry that can be parcelled or serialized; built with no arguments, it
 * defaults to opening an account with no product.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

import android.os.Parcelable
import com.brarario.core.contract.accounts.models.Product
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Service(
    val type: ServiceType? = ServiceType.OPEN_ACCOUNT,
    val product: Product? = null
) : Parcelable
