/*
 * Bundles a required contactMethodId with six optional strings into one serializable, parcelable
 * value.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The null defaults let callers construct it from contactMethodId alone.
 */
@Serializable
@Parcelize
data class OOBDeliverRequestBody(
    val contactMethodId: String,
    val phoneNumber: String? = null,
    val transactionId: String? = null,
    val method: String? = null,
    val path: String? = null,
    val query: String? = null,
    val body: String? = null): Parcelable
