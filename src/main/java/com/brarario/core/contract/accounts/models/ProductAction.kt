package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A model to provide information for how to perform an action.
 *
 * @property type Action type.
 * @property location Action location.
 */
@Serializable
@Parcelize
public data class ProductAction(
    val type: String?,
    val location: String?
) : Parcelable
