/*
 * Wraps a Customer with an optional status code and message to implement MultiStatusResource, and
 * all three fields default to null.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CustomerResource(
    override val code: Int? = null,
    override val message: String? = null,
    override val resource: Customer? = null
) : MultiStatusResource, Parcelable
