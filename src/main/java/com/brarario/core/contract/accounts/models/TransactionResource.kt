/*
 * Wraps an optional status code, message and Transaction list, each defaulting to null, so the
 * payload can be serialized and parceled.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TransactionResource(
    override val code: Int? = null,
    override val message: String? = null,
    override val resource: List<Transaction>? = null
) : MultiStatusResource, Parcelable
